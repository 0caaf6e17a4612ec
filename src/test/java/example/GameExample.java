/*
 * Runs a sample game against the local SdkServer. It sets the manifest meta-data, starts the
 * server and creates MainActivity, whose onCreate calls JYSDK init. After the ad config has
 * arrived it makes one call of each kind: a reward video, a login, a pay order, an event, a notice
 * pull and an online config fetch. Each call's listener prints its outcome with a "[game]" prefix.
 * Nothing is asserted; after three Runs.settle rounds the output also lists each request the
 * server received.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.synono.game.sdk.JYSDK;
import com.synono.game.sdk.ad.listener.RewardVideoListener;
import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.listener.GameNoticeListener;
import com.synono.game.sdk.listener.LoginListener;
import com.synono.game.sdk.listener.OnlineConfigListener;
import com.synono.game.sdk.listener.PayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import sdk.framework.impl.lib.data.entity.GameNoticeEntity;
import server.SdkServer;
import testing.Game;
import testing.GameActivity;
import testing.Runs;

/**
 * A game's part and no more: its manifest's meta-data, a first activity that starts the SDK, and one call
 * of each kind, against the server stand-in. It prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Calls JYSDK init from onCreate after the base class's setup, as a game's first activity
     * would.
     */
    public static class MainActivity extends GameActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            JYSDK.getInstance().init(this);
        }
    }

    /**
     * Every line the example writes carries the "[game]" prefix, keeping it apart from other
     * output.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Test
    public void playsTheGame() throws Exception {
        // Set before the activity is built, in the same order as Game.start, so init runs with the
        // meta-data in place.
        Game.metaData(RuntimeEnvironment.getApplication());
        SdkServer server = Runs.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait's result is not checked; if no config arrives, the print below shows an empty
        // key set.
        Runs.await(() -> !JYSDK.adConfigDatas.isEmpty());
        print("init: ad config for types " + JYSDK.adConfigDatas.keySet() + ", uuid " + JYSDK.getInstance().getUUID(activity));

        JYSDK.getInstance().showRewardVideo(activity, "reward_main", new RewardVideoListener() {
            public void onClick() { print("reward video: click"); }
            public void onClose() { print("reward video: close"); }
            public void onComplete() { print("reward video: complete"); }
            public void onRewardVerify() { print("reward video: reward"); }
            public void onError(int code, String msg) { print("reward video: error " + code + " " + msg); }
        });
        JYSDK.getInstance().loginQQ(activity, new LoginListener() {
            public void onSuccess(Bundle userInfo) { print("QQ login: " + userInfo.getString("nickname")); }
            public void onFailure(int code, String msg) { print("QQ login: failure " + code + " " + msg); }
        });
        // The login call starts another activity for a result, and the intent it started is
        // printed, since nothing here answers it.
        print("QQ login: the SDK opened " + shadowOf(activity).getNextStartedActivityForResult().intent);
        // Only order id, product name, price and user id are set on the order before it is passed
        // to the pay call.
        PayOrderData order = new PayOrderData();
        order.setOrderId("cp_order_1");
        order.setProductName("60钻石");
        order.setPrice(6.0);
        order.setUserId("user_1");
        JYSDK.getInstance().payByAlipay(activity, order, new PayListener() {
            public void onSuccess() { print("Alipay: paid"); }
            public void onFailure(int code, String msg) { print("Alipay: failure " + code + " " + msg); }
        });
        JYSDK.sendEvent("enter_shop");
        // Each notice returned prints its id, name and content on its own line.
        JYSDK.pullNotice(3, "desc", new GameNoticeListener() {
            public void onSuccess(List<GameNoticeEntity> notices) {
                notices.forEach(n -> print("notice " + n.getId() + ": " + n.name + " - " + n.content));
            }
            public void onFailure(int code, String msg) { print("notices: failure " + code + " " + msg); }
        });
        JYSDK.getOnlineConfig(new OnlineConfigListener() {
            public void onSuccess(Map<String, String> configs) { print("online config: " + configs); }
            public void onFailure(int code, String msg) { print("online config: failure " + code + " " + msg); }
        });
        for (int i = 0; i < 3; i++) {
            Runs.settle();
        }
        // Each request prints as its method and path.
        server.received.forEach(r -> print("server received: " + r.method + " " + r.path));
        server.stop();
    }
}
