/*
 * Loads each KSAT adapter under Robolectric with one shared AdLoadListener, then checks what
 * reaches the listeners. That listener stores the result array in loaded and appends a line to
 * recorder. Each load or show is followed by idling the main looper, so posted callbacks have run
 * before anything is asserted. The interstitial and splash tests also show the ad and check the
 * full event order. The feed, draw and native test casts the loaded results and checks that a
 * click on the ad's view reaches a BaseAd.EventListener. The last test drives the empty-result
 * path of every kind.
 */
package com.anythink.network.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import adsdk.core.common.AdLoadListener;
import adsdk.core.common.InterstitialEventListener;
import adsdk.core.common.SplashEventListener;
import adsdk.core.common.TrackingInfo;
import adsdk.core.common.model.AdLoadResult;
import adsdk.core.nativead.custom.base.BaseAd;
import testing.Recorder;

/** TopOn's part: each kind of the Kuaishou plug-in created with TopOn's listeners, loaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class KSATAdaptersTest {

    /**
     * Rebuilt in setUp before each test, so every test's views and adapters attach to a fresh
     * activity that Robolectric has taken through setup().
     */
    private FragmentActivity activity;
    private final Recorder recorder = new Recorder();
    /**
     * Overwritten by every onAdLoaded call; tests read it right after idling, so only the latest
     * load's results are visible here.
     */
    private AdLoadResult[] loaded;
    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void onAdLoaded(AdLoadResult... results) {
            loaded = results;
            // Recording the array length makes the count of returned ads part of the expected
            // string: for example, onAdLoaded2 after the feed request for 2 ads.
            recorder.calls.add("onAdLoaded" + results.length);
        }

        @Override
        public void onAdLoadError(String code, String msg) {
            // Code and message are joined with colons, so an answer with no code shows two colons
            // in a row in the expected strings below.
            recorder.calls.add("onAdLoadError:" + code + ":" + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs every task already queued on the main looper; a callback posted there reaches the
     * listeners only once this has run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsThenShowsToTheImpressionListener() {
        KSATInterstitialAdapter adapter = new KSATInterstitialAdapter();
        adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010101", new TrackingInfo("source_1"), loadListener);
        idle();
        // After the load, the adapter's ad is the same object KSATInitManager holds under the
        // TrackingInfo's source id; the last assertion shows that entry is gone once the ad has
        // been shown and closed.
        assertSame(adapter.ad, KSATInitManager.getInstance().loadedAds.get("source_1"));
        adapter.show(activity, recorder.as(InterstitialEventListener.class));
        idle();
        // onAdLoaded0 means the interstitial reports success with an empty result array; the show
        // then runs from onAdShow through video start and end to onAdClose.
        assertEquals("[onAdLoaded0, onAdShow, onVideoStart, onVideoEnd, onAdClose]", recorder.toString());
        assertNull(KSATInitManager.getInstance().loadedAds.get("source_1"));
    }

    @Test
    public void splashLoadsIntoItsContainerAndShows() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        new KSATSplashAdapter().loadCustomNetworkAd(activity, "ks_app_1", "90010102", container, loadListener,
                recorder.as(SplashEventListener.class));
        idle();
        // Plain idle runs only what is due now; advancing the looper clock three seconds also runs
        // splash events scheduled with a delay, such as the dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash adds exactly one view to the container it was given.
        assertEquals(1, container.getChildCount());
        assertEquals("[onAdLoaded0, onAdShow, onAdDismiss]", recorder.toString());
    }

    /**
     * Installs a fresh Recorder as the ad's event listener so that only the click made here is
     * counted, then clicks the given view and expects exactly one onAdClicked.
     */
    private void clickReachesTopOn(BaseAd ad, View view) {
        Recorder events = new Recorder();
        ad.setEventListener(events.as(BaseAd.EventListener.class));
        view.performClick();
        assertEquals("[onAdClicked]", events.toString());
    }

    @Test
    public void feedDrawAndNativeAdsLoadAndTheirClicksReachTopOn() {
        KSATAdapter adapter = new KSATAdapter();
        // Feed request for 2 ads; reading loaded[1] below only works because both ads reached the
        // listener.
        adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010103", KSATAdapter.TYPE_FEED, 2, false, loadListener);
        idle();
        KSATFeedAd feed = (KSATFeedAd) loaded[1];
        clickReachesTopOn(feed, feed.getAdMediaView());

        adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010104", KSATAdapter.TYPE_DRAW, 1, false, loadListener);
        idle();
        KSATDrawAd draw = (KSATDrawAd) loaded[0];
        clickReachesTopOn(draw, draw.getAdMediaView());

        // The native request passes true where the feed and draw requests pass false; its click
        // only reaches the listener after prepare has registered the title view as clickable.
        adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010105", KSATAdapter.TYPE_NATIVE, 1, true, loadListener);
        idle();
        KSATNativeAd nativeAd = (KSATNativeAd) loaded[0];
        View title = new View(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(title);
        nativeAd.prepare(layout, Collections.singletonList(title));
        clickReachesTopOn(nativeAd, title);
        // One line per load, in request order: 2 feed ads, then 1 draw ad, then 1 native ad.
        assertEquals("[onAdLoaded2, onAdLoaded1, onAdLoaded1]", recorder.toString());
    }

    @Test
    public void anEmptyListIsNoFillForEachKind() {
        KSATAdapter adapter = new KSATAdapter();
        // A count of 0 for each list kind; each must answer with a no-fill error, not with
        // onAdLoaded0.
        for (int type : new int[]{KSATAdapter.TYPE_FEED, KSATAdapter.TYPE_DRAW, KSATAdapter.TYPE_NATIVE}) {
            adapter.loadCustomNetworkAd(activity, "ks_app_1", "90010106", type, 0, false, loadListener);
        }
        idle();
        // The interstitial and rewarded video scenes ask for one ad; the SDK answering none is the same no fill.
        KSATInterstitialAdapter interstitial = new KSATInterstitialAdapter();
        // Setting loadListener directly lets the test call the load listeners without a real load;
        // the interstitial gets an empty list and the rewarded video null, and both end in the
        // same error.
        interstitial.loadListener = loadListener;
        new InterstitialLoadListener(interstitial).onFullScreenVideoAdLoad(Collections.emptyList());
        KSATRewardedVideoAdapter reward = new KSATRewardedVideoAdapter();
        reward.loadListener = loadListener;
        new RewardedVideoLoadListener(reward).onRewardVideoAdLoad(null);
        // Five identical errors: the three list kinds, then the interstitial, then the rewarded
        // video.
        assertEquals("[onAdLoadError::kuaishou no fill, onAdLoadError::kuaishou no fill, onAdLoadError::kuaishou no fill, "
                + "onAdLoadError::kuaishou no fill, onAdLoadError::kuaishou no fill]", recorder.toString());
    }
}
