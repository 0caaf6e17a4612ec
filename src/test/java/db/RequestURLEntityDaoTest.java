/*
 * Round-trips RequestUrl rows through the generated DAO on a database named dao_test. It inserts
 * two rows, reads them all and reads one by id. It then deletes that one by key, checks that only
 * the other is left and deletes the rest.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.synono.game.sdk.base.db.RequestURLEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import network.RequestUrl;

@RunWith(RobolectricTestRunner.class)
public class RequestURLEntityDaoTest {

    @Test
    public void storesReadsAndDeletesARequestUrl() {
        DaoMaster.UpgradeHelper helper = new DaoMaster.UpgradeHelper(RuntimeEnvironment.getApplication(), "dao_test");
        RequestURLEntityDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getRequestUrlEntityDao();

        // A null id lets insert assign one and return it, and that key drives the lookup and
        // delete below.
        long id = dao.insert(new RequestUrl(null, "https://sdk.example/api/v1/log?a=1", "log"));
        dao.insert(new RequestUrl(null, "https://sdk.example/api/v1/active", "active"));

        List<RequestUrl> all = dao.loadAll();
        assertEquals(2, all.size());
        RequestUrl first = dao.queryBuilder().where(RequestURLEntityDao.Properties.Id.eq(id)).unique();
        assertNotNull(first);
        assertEquals("https://sdk.example/api/v1/log?a=1", first.getUrl());
        assertEquals("log", first.getName());

        dao.deleteByKey(id);
        // detachAll clears the session's cached entities, so the next loadAll reads from the table
        // rather than from cache.
        dao.detachAll();
        all = dao.loadAll();
        assertEquals(1, all.size());
        assertEquals("active", all.get(0).getName());
        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }
}
