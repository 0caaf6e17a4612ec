/*
 * Holds one session's DAO for request URL rows. It copies the shared config from DaoMaster's map,
 * gives the copy its own identity scope, and builds the DAO against this session.
 */
package db;

import com.synono.game.sdk.base.db.RequestURLEntityDao;

import network.RequestUrl;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig requestUrlEntityDaoConfig;

    public final RequestURLEntityDao requestUrlEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays apart from other sessions
        // built from the same map.
        requestUrlEntityDaoConfig = daoConfigMap.get(RequestURLEntityDao.class).clone();
        requestUrlEntityDaoConfig.initIdentityScope(type);

        requestUrlEntityDao = new RequestURLEntityDao(requestUrlEntityDaoConfig, this);

        // Maps RequestUrl to this DAO, so generic session calls on RequestUrl objects go through
        // it.
        registerDao(RequestUrl.class, requestUrlEntityDao);
    }

    public RequestURLEntityDao getRequestUrlEntityDao() {
        return requestUrlEntityDao;
    }

}
