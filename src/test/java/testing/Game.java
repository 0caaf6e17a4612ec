package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.synono.game.sdk.JYSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.SdkServer;

/** A game started the way a game starts the SDK: its manifest's meta-data, its activity, init. */
public final class Game {
    public final SdkServer server;
    public final GameActivity activity;

    private Game(SdkServer server, GameActivity activity) {
        this.server = server;
        this.activity = activity;
    }

    /** The meta-data a game's manifest carries. */
    public static void metaData(Application app) {
        Bundle meta = new Bundle();
        meta.putString("JYGAME_PID", "1001");
        meta.putString("JYGAME_CHANNEL", "test");
        meta.putString("JYGAME_WXAPPID", "wx_app_1");
        // An int, as a numeric manifest value would be. Reading this key with getString gives
        // null.
        meta.putInt("JYGAME_QQAPPID", 1100001);
        meta.putString("JYGAME_BUGLY_APPID", "bugly_app_1");
        meta.putString("JYGAME_TOPON_APPID", "a5f0001");
        meta.putString("JYGAME_TOPON_APPKEY", "topon_key");
        meta.putString("JYGAME_TRACKER_APPKEY", "umeng_key");
        meta.putString("JYGAME_PUSH_KEY", "push_secret");
        // The package manager answers from this mutable package info. Later lookups of application
        // info see this bundle as the manifest's meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    /** Starts the server stand-in, the game's activity and JYSDK.init, and waits for the ad config list. */
    public static Game start() throws Exception {
        // Meta-data and server come first, so that init, called below, finds both.
        metaData(RuntimeEnvironment.getApplication());
        SdkServer server = Runs.startServer();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        JYSDK.getInstance().init(activity);
        // The await result is not checked. An empty config list is left for the caller to notice.
        Runs.await(() -> !JYSDK.adConfigDatas.isEmpty());
        return new Game(server, activity);
    }
}
