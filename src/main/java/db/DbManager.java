/*
 * Keeps one shared greenDAO master and session for the SDK, each created on first request.
 * setContext must be called before getDaoMaster or getDaoSession, because the open helper uses
 * that context. The database name is fixed when the class loads, from app meta-data. SQL logging
 * is turned on in debug builds when the instance is made.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.synono.game.sdk.base.utils.AppUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import app.sdk.core.impl.AppConstants;

/**
 * 操作数据库类
 */
public class DbManager {
    public Context context;
    public static volatile DbManager instance = new DbManager();
    public DbManager(){
        initLogging();
    }

    public static DbManager getInstance(){
        return instance;
    }
    /**
     * Evaluated at class load, so AppUtils must already be able to return a context at that point.
     */
    public static final String dbName = "jysdk_db_" + AppUtils.getAppMetaData(AppUtils.getContext(), "JYGAME_PID");
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    // 获取DAOMASTER
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            SQLiteOpenHelper helper = new DaoMaster.UpgradeHelper(context, dbName);
            // getWritableDatabase opens or creates the file and runs onCreate or onUpgrade before
            // the master wraps it.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    // 获取DAOSESSION
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Every later call returns this same session, so all callers share its identity scope.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void initLogging() {
        if(AppConstants.isDebug){
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }
    }

}
