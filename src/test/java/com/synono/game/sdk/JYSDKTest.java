/*
 * Checks JYSDK's remaining public calls after Game.start(): activation and the ad config list
 * loaded at init, the UUID, every BI log sender, notices, online config and function switches, the
 * debug and dev switches, app restart and one pay refusal. Most calls answer asynchronously, so
 * tests poll with Runs.await for one of two things: their own listener replies collected in
 * answers, or requests recorded by game.server under a path such as bi/log. The log helper pairs
 * the two by waiting for a bi/log record of one type and returning the first.
 */
package com.synono.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.SPUtils;
import com.synono.game.sdk.bi.JYBI;
import com.synono.game.sdk.listener.FuncStatusListener;
import com.synono.game.sdk.listener.GameNoticeListener;
import com.synono.game.sdk.listener.OnlineConfigListener;
import com.synono.game.sdk.listener.PayListener;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.sdk.core.impl.AppConstants;
import sdk.framework.impl.lib.data.entity.GameNoticeEntity;
import server.SdkServer;
import testing.Game;
import testing.Recorder;
import testing.Runs;

/** JYSDK's public jobs, as a game calls them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JYSDKTest {

    private Game game;
    /**
     * Listener replies as strings in arrival order; tests wait on its size to know when a reply
     * has come.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        game = Game.start();
    }

    @After
    public void tearDown() {
        game.server.stop();
    }

    /**
     * Waits until a bi/log record of this type has been recorded, then returns the first such
     * record; if none arrives before the wait ends, the result is null.
     */
    private SdkServer.Received log(String type) throws InterruptedException {
        Runs.await(() -> game.server.on("bi/log").stream().anyMatch(r -> type.equals(r.params.get("type"))));
        return game.server.on("bi/log").stream().filter(r -> type.equals(r.params.get("type"))).findFirst().orElse(null);
    }

    @Test
    public void initActivatesAndLoadsTheAdConfigList() throws Exception {
        // login_times appearing in JYBI.appInfo is the signal used here that init has gone far
        // enough for the checks below.
        assertTrue(Runs.await(() -> JYBI.appInfo.containsKey("login_times")));
        SdkServer.Received activation = game.server.on("bi/activate").get(0);
        assertEquals("1001", activation.params.get("pid"));
        assertEquals("test", activation.params.get("channel"));
        assertEquals("1.2.8", activation.params.get("ver"));
        assertEquals(JYSDK.getInstance().getUUID(game.activity), activation.params.get("uuid"));
        // appInfo must mirror the counters SPUtils holds under active_num and active_create_time,
        // read here with defaults of 0.
        assertEquals(String.valueOf(SPUtils.getInstance(game.activity).getInt("active_num", 0)), JYBI.appInfo.get("login_times"));
        assertEquals(String.valueOf(SPUtils.getInstance(game.activity).getLong("active_create_time", 0)), JYBI.appInfo.get("create_time"));
        assertEquals("1", JYBI.appInfo.get("utag"));
        assertNotNull(log("active"));
        assertTrue(JYSDK.adConfigDatas.get("1003").containsKey("reward_main"));
        // After init the config map has 6 keys, and the one under "1003" holds the reward_main
        // scene.
        assertEquals(6, JYSDK.adConfigDatas.size());
        // Only the presence of a sign parameter on the config list request is checked, not its
        // value.
        assertTrue(game.server.on("ad/config_list").get(0).params.containsKey("sign"));
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void theUUIDIsStable() {
        String uuid = JYSDK.getInstance().getUUID(game.activity);
        // The UUID has 32 characters and is the same whether asked for with the activity or with
        // the application context.
        assertEquals(32, uuid.length());
        assertEquals(uuid, JYSDK.getInstance().getUUID(game.activity.getApplicationContext()));
    }

    @Test
    public void everyBILogReachesTheServerWithItsFields() throws Exception {
        // A singleton map gives the extra exactly one entry, so it must arrive serialised as
        // {"gold":5}.
        Map<String, Object> extra = Collections.singletonMap("gold", 5);
        JYSDK.sendEvent("open_shop");
        JYSDK.sendEvent("buy", extra);
        // The ad action 11 is read back below from the ad log as the string "11".
        JYSDK.getInstance().sendAdLog("reward_main", 1003, 11);
        JYSDK.getInstance().sendLevelLog(7);
        JYSDK.getInstance().sendStageLog("main", 3, "start");
        JYSDK.getInstance().sendLoadingLog("loaded");
        JYSDK.sendGameLoginLog();
        JYSDK.sendErrorLog("crash", "high", "Main.java", 12, "NPE");
        JYSDK.sendADTrackLog("install");
        JYSDK.sendNoticeAction(2, "show", "open");
        // sentry goes to alarm/report, not bi/log, so it is awaited on that path.
        JYSDK.sentry("lag", "warn", null);
        assertTrue(Runs.await(() -> game.server.on("bi/log").stream().anyMatch(r -> "buy".equals(r.params.get("event"))
                && "{\"gold\":5}".equals(r.params.get("extra")))));
        assertEquals("11", log("ad").params.get("ad_action"));
        assertEquals("7", log("level").params.get("level"));
        assertEquals("3", log("stage").params.get("stage_id"));
        assertNotNull(log("loading").params.get("ttl"));
        assertNotNull(log("game_login").params.get("ttl"));
        assertEquals("12", log("error").params.get("error_line"));
        assertEquals("install", log("ad_track").params.get("event"));
        assertEquals("show", log("notice_action").params.get("action"));
        assertTrue(Runs.await(() -> game.server.on("alarm/report").stream().anyMatch(r -> "lag".equals(r.params.get("event")))));
        // Each BI record carries the pid; here it is checked on the level log.
        assertEquals("1001", log("level").params.get("pid"));
    }

    @Test
    public void noticesComeBackFilteredSortedAndCapped() throws Exception {
        GameNoticeListener listener = new GameNoticeListener() {
            @Override
            public void onSuccess(List<GameNoticeEntity> notices) {
                List<String> ids = new ArrayList<>();
                notices.forEach(n -> ids.add(n.getId()));
                answers.add(ids.toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add(code + ":" + msg);
            }
        };
        // The first pull asks for 2 in desc order and gets 2 ids; the second asks for 10 in asc
        // order yet gets only 3, so some notices are filtered out before the cap applies. Waiting
        // on the size after each call keeps the two answers in call order.
        JYSDK.pullNotice(2, "desc", listener);
        assertTrue(Runs.await(() -> answers.size() == 1));
        JYSDK.pullNotice(10, "asc", listener);
        assertTrue(Runs.await(() -> answers.size() == 2));
        assertEquals("[[2, 6], [2, 6, 1]]", answers.toString());
    }

    @Test
    public void onlineConfigAndFuncStatus() throws Exception {
        JYSDK.getOnlineConfig(new OnlineConfigListener() {
            @Override
            public void onSuccess(Map<String, String> configs) {
                answers.add(configs.get("share_title"));
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add("failure:" + code);
            }
        });
        FuncStatusListener status = new FuncStatusListener() {
            @Override
            public void onSuccess(Map<String, String> funcStatus) {
                answers.add(funcStatus.get("key") + "=" + funcStatus.get("status"));
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add("failure:" + code);
            }
        };
        // The pay switch answers with its key and status, while the unknown switch below fails
        // with -1; the online config and the first switch may answer in either order, hence
        // containsAll.
        JYSDK.getFuncStatus("pay", status);
        assertTrue(Runs.await(() -> answers.size() == 2));
        JYSDK.getFuncStatus("no_such_switch", status);
        assertTrue(Runs.await(() -> answers.size() == 3));
        assertTrue(answers.toString(), answers.containsAll(List.of("一起来玩", "pay=1", "failure:-1")));
    }

    @Test
    public void setDebugTurnsBothSwitchesAndTheOnlineFlagTurnsLoggingOn() throws Exception {
        // setDebug(true) turns on both LogUtils.enable and AppConstants.isDebug; after
        // setDebug(false) only isDebug is checked off, and logging is awaited to come back on
        // through the online flag.
        JYSDK.setDebug(true);
        assertTrue(LogUtils.enable && AppConstants.isDebug);
        JYSDK.setDebug(false);
        assertTrue(!AppConstants.isDebug);
        assertTrue(Runs.await(() -> LogUtils.enable));
    }

    @Test
    public void openDevSendsToTheDevPaths() throws Exception {
        // While dev is open, every request carrying dev_event must go to a path containing
        // /android/dev/.
        JYSDK.getInstance().openDev(true);
        JYSDK.sendEvent("dev_event");
        assertTrue(Runs.await(() -> game.server.received.stream().anyMatch(r -> "dev_event".equals(r.params.get("event")))));
        // Switched back so that later requests use the normal paths.
        JYSDK.getInstance().openDev(false);
        assertTrue(game.server.received.stream().filter(r -> "dev_event".equals(r.params.get("event")))
                .allMatch(r -> r.path.contains("/android/dev/")));
    }

    @Test
    public void restartAppStartsTheLauncherActivityAgain() {
        ComponentName launcher = new ComponentName(game.activity, testing.GameActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers GameActivity as a MAIN/LAUNCHER activity in the shadow package manager, so
        // restartApp has a launcher to resolve.
        shadowOf(game.activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(game.activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        JYSDK.restartApp(game.activity);
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // The restart Intent must include FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void payByAlipayRefusesANullEntity() {
        Recorder recorder = new Recorder();
        // Null as the fifth argument is refused at once with onFailure:-1, which the test checks
        // without waiting.
        JYSDK.getInstance().payByAlipay(game.activity, "cp_1", "钻石", 6.0, null, recorder.as(PayListener.class));
        assertEquals("[onFailure:-1]", recorder.toString());
    }
}
