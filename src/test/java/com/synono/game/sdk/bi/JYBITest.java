/*
 * Checks JYBI's reporting to the server. A request made with no network is kept in the database
 * and resent once the network returns. The time an activity spends in the foreground is reported
 * when it pauses. setUp initialises JYBI with a fixed bundle and waits for its first bi/log
 * request, so each test starts after init has reached the server; tearDown stops the server.
 */
package com.synono.game.sdk.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.synono.game.sdk.JYApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import db.DbManager;
import server.SdkServer;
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
    public void aRequestMadeOfflineIsStoredAndResentWhenTheNetworkReturns() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network counts as offline, so the event is expected in the stored request
        // table instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        JYBI.sendEvent("offline_event");
        assertTrue(Runs.await(() -> DbManager.getInstance().getDaoSession().getRequestUrlEntityDao().loadAll()
                .stream().anyMatch(r -> r.getUrl().contains("event=offline_event"))));

        shadowOf(manager).setActiveNetworkInfo(online);
        // Restoring the network info alone is not taken as a reconnect here; each registered
        // callback is told the network is available by hand, which should trigger the resend.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        // The resend is done once the stored rows are gone and the server has seen the offline
        // event's log request twice in all.
        assertTrue(Runs.await(() -> DbManager.getInstance().getDaoSession().getRequestUrlEntityDao().count() == 0
                && server.on("bi/log").stream().filter(r -> "offline_event".equals(r.params.get("event"))).count() == 2));
    }

    @Test
    public void playtimeIsReportedAfterTheTicks() throws Exception {
        // setup runs create, start and resume, after which a show report is expected.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Runs.await(() -> server.on("bi/log").stream().anyMatch(r -> "show".equals(r.params.get("type")))));
        // Stays in the foreground 2.5 seconds, so the reported duration is at least 2 and the
        // running total at least 2000 in the units each uses.
        Thread.sleep(2500);
        // Pausing ends the foreground time and leads to the online report checked next.
        controller.pause();
        assertTrue(Runs.await(() -> server.on("bi/log").stream().anyMatch(r -> "online".equals(r.params.get("type")))));
        String duration = server.on("bi/log").stream().filter(r -> "online".equals(r.params.get("type")))
                .findFirst().get().params.get("duration");
        assertTrue(duration, Integer.parseInt(duration) >= 2);
        assertTrue(JYBI._sumLoginTTL >= 2000);
    }
}
