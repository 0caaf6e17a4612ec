/*
 * Loads and shows a reward video through KSATRewardedVideoAdapter directly, with no SDK in
 * between, and records each load and show callback as a word in one StringBuilder. The main looper
 * is idled after the load and again after the show so posted callbacks run. The test fails unless
 * the ad is ready after loading and the words read exactly "loaded start end reward closed".
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.network.ks.KSATRewardedVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsdk.core.common.AdLoadListener;
import adsdk.core.common.RewardedVideoEventListener;
import adsdk.core.common.TrackingInfo;
import adsdk.core.common.model.AdLoadResult;

/**
 * TopOn's part and no more: it creates the Kuaishou plug-in's reward video adapter with its listeners, loads,
 * shows when loaded, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class ToponKuaishouExample {

    @Test
    public void loadsAndShowsARewardVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KSATRewardedVideoAdapter adapter = new KSATRewardedVideoAdapter();
        StringBuilder events = new StringBuilder();
        // The load results themselves are ignored; only the word "loaded" or the error's code and
        // message are recorded.
        adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010107", new TrackingInfo("source_7"), new AdLoadListener() {
            public void onAdLoaded(AdLoadResult... results) { events.append("loaded "); }
            public void onAdLoadError(String code, String msg) { events.append("load error " + code + " " + msg); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // An ad that is not ready means loading failed or never finished; the recorded words go
        // into the failure message.
        if (!adapter.isAdReady()) {
            throw new AssertionError("not loaded: " + events);
        }
        adapter.show(activity, new RewardedVideoEventListener() {
            public void onVideoStart() { events.append("start "); }
            public void onVideoEnd() { events.append("end "); }
            public void onVideoError(String code, String msg) { events.append("error " + code); }
            public void onReward() { events.append("reward "); }
            public void onAdClicked() { events.append("click "); }
            public void onAdClosed() { events.append("closed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[topon] " + events);
        // Any click or error, or a missing or reordered step, makes the text differ, e.g. "loaded
        // start error 5" fails.
        if (!"loaded start end reward closed".equals(events.toString())) {
            throw new AssertionError(events.toString());
        }
    }
}
