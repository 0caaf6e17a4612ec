package com.synono.game.sdk.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.synono.game.sdk.JYApplication;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.SPUtils;
import com.synono.game.sdk.listener.GameNoticeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import db.DbManager;
import server.SdkServer;
import sdk.framework.impl.lib.data.entity.GameNoticeEntity;
import testing.Runs;

@RunWith(RobolectricTestRunner.class)
public class JYBITest {

    private SdkServer server;
    private JYApplication app;

    @Before
    public void setUp() throws Exception {
        app = (JYApplication) RuntimeEnvironment.getApplication();
        server = Runs.startServer();
        Bundle bundle = new Bundle();
        bundle.putString("pid", "1001");
        bundle.putString("ver", "1.2.8");
        bundle.putString("channel", "test");
        bundle.putString("trace_id", "trace");
        JYBI.init(app, bundle);
        assertTrue(Runs.await(() -> !server.on("bi/log").isEmpty()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activationFillsAppInfoAndPreferences() {
        assertEquals("1", JYBI.appInfo.get("login_times"));
        long created = SPUtils.getInstance(app).getLong("active_create_time", 0);
        assertEquals(String.valueOf(created), JYBI.appInfo.get("create_time"));
        assertEquals(1, SPUtils.getInstance(app).getInt("active_num", 0));
        assertEquals("1", JYBI.appInfo.get("utag"));
        assertEquals(JYApplication.oaid, JYBI.appInfo.get("oaid"));
        assertFalse(JYApplication.oaid.isEmpty());
        SdkServer.Received activation = server.on("bi/activate").get(0);
        assertEquals("1001", activation.params.get("pid"));
        assertEquals(JYBI.appInfo.get("uuid"), activation.params.get("uuid"));
        assertEquals("active", server.on("bi/log").get(0).params.get("type"));
    }

    @Test
    public void aLogReachesTheServerWithItsFields() throws Exception {
        JYBI.sendADLog("scene1", "app1", "ad1", 1003, "ttad", 200);
        assertTrue(Runs.await(() -> server.on("bi/log").size() == 2));
        SdkServer.Received log = server.on("bi/log").get(1);
        assertEquals("ad", log.params.get("type"));
        assertEquals("scene1", log.params.get("ad_pos"));
        assertEquals("1003", log.params.get("ad_type"));
        assertEquals("ttad", log.params.get("ad_platform"));
        assertEquals("200", log.params.get("ad_action"));
        assertEquals("test", log.params.get("channel"));
    }

    @Test
    public void aRequestMadeOfflineIsStoredAndResentWhenTheNetworkReturns() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        JYBI.sendEvent("offline_event");
        assertTrue(Runs.await(() -> DbManager.getInstance().getDaoSession().getRequestUrlEntityDao().loadAll()
                .stream().anyMatch(r -> r.getUrl().contains("event=offline_event"))));

        shadowOf(manager).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        assertTrue(Runs.await(() -> DbManager.getInstance().getDaoSession().getRequestUrlEntityDao().count() == 0
                && server.on("bi/log").stream().filter(r -> "offline_event".equals(r.params.get("event"))).count() == 2));
    }

    @Test
    public void noticesComeBackFilteredSortedAndCapped() throws Exception {
        final List<String> names = new ArrayList<>();
        GameNoticeListener listener = new GameNoticeListener() {
            @Override
            public void onSuccess(List<GameNoticeEntity> notices) {
                for (GameNoticeEntity notice : notices) {
                    names.add(notice.getId());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                names.add("failure:" + msg);
            }
        };
        JYBI.pullNotice(2, "desc", listener);
        assertTrue(Runs.await(() -> !names.isEmpty()));
        assertEquals("[2, 6]", names.toString());
        names.clear();
        JYBI.pullNotice(10, "asc", listener);
        assertTrue(Runs.await(() -> !names.isEmpty()));
        assertEquals("[2, 6, 1]", names.toString());
    }

    @Test
    public void theOnlineConfigDebugFlagTurnsLoggingOn() throws Exception {
        LogUtils.openDebug(false);
        JYBI._initSDKLog();
        assertTrue(Runs.await(() -> LogUtils.enable));
    }

    @Test
    public void playtimeIsReportedAfterTheTicks() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Runs.await(() -> server.on("bi/log").stream().anyMatch(r -> "show".equals(r.params.get("type")))));
        Thread.sleep(2500);
        controller.pause();
        assertTrue(Runs.await(() -> server.on("bi/log").stream().anyMatch(r -> "online".equals(r.params.get("type")))));
        String duration = server.on("bi/log").stream().filter(r -> "online".equals(r.params.get("type")))
                .findFirst().get().params.get("duration");
        assertTrue(duration, Integer.parseInt(duration) >= 2);
        assertTrue(JYBI._sumLoginTTL >= 2000);
    }
}
