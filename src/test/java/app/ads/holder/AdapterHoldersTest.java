/*
 * Runs each ad adapter under Robolectric for the ttad, gdt, topon and ksad platforms and checks
 * the exact order of the listener callbacks it emits. Each test builds an AdInfo through a
 * platform helper and gives the adapter a listener made by the shared Recorder. It then idles the
 * main looper so posted callbacks run, and may click a child of the container, advance the clock
 * or dismiss the newest dialog. Expected strings list callback names in order, with a code after a
 * colon for failures.
 */
package app.ads.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ad.loader.PangleRewardVideoAdapter;
import ad.loader.TtBannerAdapter;
import ad.loader.TtFullScreenVideoAdapter;
import ad.loader.TtInteractionAdapter;
import ad.loader.TtNativeExpressAdapter;
import ad.loader.TtSplashAdapter;
import app.ad.loader.KsFullScreenVideoAdapter;
import app.ad.loader.KsNativeExpressAdapter;
import app.ad.loader.KsRewardVideoAdapter;
import app.ads.core.config.AdInfo;
import server.SdkServer;
import testing.Recorder;
import testing.Runs;

/** Each Pangle and Kuaishou adapter, driven as its holder, reaching the AD*Listener in a real ad's order. */
@RunWith(RobolectricTestRunner.class)
public class AdapterHoldersTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private SdkServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * JUnit builds a new test instance for each method, so this recorder starts empty in every
     * test. All listeners made from it append to one ordered list, so a test driving two adapters
     * also asserts how their calls interleave.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = Runs.startServer();
        // setup() takes the activity through create, start and resume. The container becomes its
        // content view, so ads have an attached parent to render into.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Runs before every test with the same app id that the topon() helper puts in its AdInfo.
        e.d.c.b.j.a(activity, "a5f0001", "topon_key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the AdInfo each test passes to setLogInfo, and sceneId is derived from the style:
     * style 1003 gives "scene_1003". Across the tests the styles pair with adapter kinds: 1000
     * splash, 1001 banner, 1002 interaction, 1003 reward video, 1004 full-screen video and 1005
     * native express.
     */
    private AdInfo info(String platform, String appId, String adId, int style) {
        AdInfo info = new AdInfo();
        info.sceneId = "scene_" + style;
        info.adStyle = style;
        info.appId = appId;
        info.adId = adId;
        info.platform = platform;
        info.size = new ADSize(activity, 0, 0, 600, 150);
        return info;
    }

    /**
     * Each platform helper fixes the platform string, app id and slot id. The failure tests call
     * info directly with a slot such as "not-a-slot" or "0" instead.
     */
    private AdInfo pangle(int style) {
        return info("ttad", "5001121", "887654321", style);
    }

    private AdInfo gdt(int style) {
        return info("gdt", "1110001", "4020001", style);
    }

    private AdInfo topon(int style) {
        return info("topon", "a5f0001", "b5f0001", style);
    }

    private AdInfo kuaishou(int style) {
        return info("ksad", "ks_app_1", "90010001", style);
    }

    /**
     * Runs the tasks already queued on the main looper. Adapters deliver callbacks through it, so
     * every recorder assertion follows an idle().
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pangleBannerRendersIntoItsContainerAndReportsTheClick() {
        TtBannerAdapter adapter = new TtBannerAdapter();
        adapter.setLogInfo(pangle(1001));
        // Each banner test puts the container into BannerHolder.states as true before calling
        // showBanner.
        BannerHolder.states.put(container, true);
        adapter.showBanner("887654321", activity, container, recorder.as(ADBannerListener.class));
        idle();
        assertEquals(1, container.getChildCount());
        // The banner is clicked twice, but the expected list holds one onAdClicked, so a repeated
        // click must not be reported again.
        container.getChildAt(0).performClick();
        container.getChildAt(0).performClick();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdRenderSuccess, onAdShowSuccess, onAdClicked]", recorder.toString());
    }

    @Test
    public void pangleSplashShowsThenTimesOver() {
        TtSplashAdapter adapter = new TtSplashAdapter();
        adapter.setLogInfo(pangle(1000));
        adapter.loadSplash(activity, container, recorder.as(ADSplashListener.class));
        idle();
        container.getChildAt(0).performClick();
        // idleFor moves the looper clock three seconds ahead so delayed tasks run. This splash
        // ends with onAdTimeOver, while the gdt and topon splash tests expect onAdClose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClicked, onAdTimeOver]", recorder.toString());
    }

    @Test
    public void pangleInteractionShowsAndClosesWithItsDialog() {
        TtInteractionAdapter adapter = new TtInteractionAdapter();
        adapter.setLogInfo(pangle(1002));
        adapter.loadInteraction(activity, recorder.as(ADInteractionExpressListener.class));
        idle();
        // Dismissing the newest dialog is what produces onAdClose, and the second idle delivers
        // it. Here show comes before render, the reverse of the banner and native order.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdRenderSuccess, onAdClose]", recorder.toString());
    }

    @Test
    public void pangleNativeExpressRendersIntoItsContainer() {
        TtNativeExpressAdapter adapter = new TtNativeExpressAdapter();
        adapter.setLogInfo(pangle(1005));
        adapter.loadNative(activity, container, recorder.as(ADNativeExpressListener.class));
        idle();
        assertEquals(1, container.getChildCount());
        // For this native ad render comes before show, unlike the interaction adapter above.
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdRenderSuccess, onAdShowSuccess]", recorder.toString());
    }

    @Test
    public void pangleFullScreenVideoPlaysThrough() {
        TtFullScreenVideoAdapter adapter = new TtFullScreenVideoAdapter();
        adapter.setLogInfo(pangle(1004));
        adapter.loadVideo(activity, recorder.as(ADFullScreenVideoListener.class));
        idle();
        // No view interaction is needed, because loading alone plays the video through to
        // onAdClose once the looper runs.
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdClose]", recorder.toString());
    }

    @Test
    public void pangleRewardVideoPlaysThroughAndPreloadsTheNext() {
        PangleRewardVideoAdapter adapter = new PangleRewardVideoAdapter();
        adapter.setLogInfo(pangle(1003));
        adapter.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdRewardVerify, onAdClose]",
                recorder.toString());
        // After a full play, the adapter's preloaded flag must be true.
        assertEquals(true, adapter.preloaded);
    }

    @Test
    public void kuaishouFullScreenVideoPlaysThrough() {
        KsFullScreenVideoAdapter adapter = new KsFullScreenVideoAdapter();
        adapter.setLogInfo(kuaishou(1004));
        adapter.loadVideo(activity, recorder.as(ADFullScreenVideoListener.class));
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdClose]", recorder.toString());
    }

    @Test
    public void kuaishouRewardVideoPlaysThrough() {
        KsRewardVideoAdapter adapter = new KsRewardVideoAdapter();
        adapter.setLogInfo(kuaishou(1003));
        adapter.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        // The same reward order as the ttad adapter is expected, without the preloaded check.
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdRewardVerify, onAdClose]",
                recorder.toString());
    }

    @Test
    public void kuaishouNativeExpressShowsInItsContainerAndReportsOneClick() {
        KsNativeExpressAdapter adapter = new KsNativeExpressAdapter();
        adapter.setLogInfo(kuaishou(1005));
        adapter.loadNative(activity, container, recorder.as(ADNativeExpressListener.class));
        idle();
        container.getChildAt(0).performClick();
        container.getChildAt(0).performClick();
        // As with the ttad banner, two clicks give one onAdClicked, and this native ad reports no
        // onAdRenderSuccess.
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClicked]", recorder.toString());
    }

    @Test
    public void aSlotTheNetworkRejectsIsAFailureToTryTheNextPlatform() {
        TtFullScreenVideoAdapter pangle = new TtFullScreenVideoAdapter();
        pangle.setLogInfo(info("ttad", "5001121", "not-a-slot", 1004));
        pangle.loadVideo(activity, recorder.as(ADFullScreenVideoListener.class));
        KsRewardVideoAdapter kuaishou = new KsRewardVideoAdapter();
        kuaishou.setLogInfo(info("ksad", "ks_app_1", "0", 1003));
        kuaishou.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        // Both loads start before the looper runs, so both onAdWillLoad calls come before either
        // failure. The ttad adapter rejects "not-a-slot" with 40006 and the ksad one rejects slot
        // "0" with 40003, each through onAdFailed.
        idle();
        assertEquals("[onAdWillLoad, onAdWillLoad, onAdFailed:40006, onAdFailed:40003]", recorder.toString());
    }

    @Test
    public void gdtBannerShowsInItsContainerAndReportsTheClick() {
        ads.gdt.core.BannerLoader adapter = new ads.gdt.core.BannerLoader();
        adapter.setLogInfo(gdt(1001));
        BannerHolder.states.put(container, true);
        adapter.showBanner("4020001", activity, container, recorder.as(ADBannerListener.class));
        // After idling, the clickable view sits one level deeper, as the first child of the
        // container's first child, so the click goes to that grandchild.
        idle();
        ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClicked]", recorder.toString());
    }

    @Test
    public void gdtSplashShowsThenCloses() {
        ads.gdt.core.SplashAdapter adapter = new ads.gdt.core.SplashAdapter();
        adapter.setLogInfo(gdt(1000));
        adapter.loadSplash(activity, container, recorder.as(ADSplashListener.class));
        idle();
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClicked, onAdClose]", recorder.toString());
    }

    @Test
    public void gdtInterstitialShowsAndClosesWithItsDialog() {
        ads.gdt.core.InterstitialAdLoader adapter = new ads.gdt.core.InterstitialAdLoader();
        adapter.setLogInfo(gdt(1002));
        adapter.loadInteraction(activity, recorder.as(ADInteractionExpressListener.class));
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Unlike the ttad interaction adapter, no onAdRenderSuccess is expected.
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClose]", recorder.toString());
    }

    @Test
    public void gdtNativeExpressRendersIntoItsContainer() {
        ads.gdt.core.NativeAdLoader adapter = new ads.gdt.core.NativeAdLoader();
        adapter.setLogInfo(gdt(1005));
        adapter.loadNative(activity, container, recorder.as(ADNativeExpressListener.class));
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdRenderSuccess, onAdShowSuccess]", recorder.toString());
    }

    @Test
    public void gdtNativeExpressPreloadedAgainLoadsAFreshAdBeforeTheNewOneArrives() {
        ads.gdt.core.NativeAdLoader adapter = new ads.gdt.core.NativeAdLoader();
        adapter.setLogInfo(gdt(1005));
        adapter.preloadNative(activity, container, recorder.as(PreLoadADListener.class));
        idle();
        // The second preload is still pending when loadNative starts, so onAdWillLoad follows its
        // onPreWillLoad at once. After idling, the second onPerLoadSuccess lands before the load's
        // own success, render and show.
        adapter.preloadNative(activity, container, recorder.as(PreLoadADListener.class));
        adapter.loadNative(activity, container, recorder.as(ADNativeExpressListener.class));
        idle();
        assertEquals("[onPreWillLoad, onPerLoadSuccess, onPreWillLoad, onAdWillLoad, onPerLoadSuccess, onAdLoadSuccess, "
                + "onAdRenderSuccess, onAdShowSuccess]", recorder.toString());
    }

    @Test
    public void gdtRewardVideoPreloadFailsToItsListenerAndAShowDuringAPreloadLoadsAFreshAd() {
        ads.gdt.core.RewardVideoAdapter failing = new ads.gdt.core.RewardVideoAdapter();
        failing.setLogInfo(info("gdt", "1110001", "not-a-slot", 1003));
        failing.preloadReward(activity, recorder.as(PreLoadADListener.class));
        idle();
        // The rejected slot reaches the preload listener as onPerLoadFailure with code 5004.
        assertEquals("[onPreWillLoad, onPerLoadFailure:5004]", recorder.toString());

        // Clearing drops the failure calls so the next assertion covers only the second adapter.
        recorder.calls.clear();
        ads.gdt.core.RewardVideoAdapter adapter = new ads.gdt.core.RewardVideoAdapter();
        adapter.setLogInfo(gdt(1003));
        // The preloads report to separate recorders, so only the loadReward listener's calls reach
        // the asserted list, even with a second preload in flight.
        adapter.preloadReward(activity, new Recorder().as(PreLoadADListener.class));
        idle();
        adapter.preloadReward(activity, new Recorder().as(PreLoadADListener.class));
        adapter.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdRewardVerify, onAdClose]",
                recorder.toString());
    }

    @Test
    public void gdtRewardVideoPlaysThrough() {
        ads.gdt.core.RewardVideoAdapter adapter = new ads.gdt.core.RewardVideoAdapter();
        adapter.setLogInfo(gdt(1003));
        adapter.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdRewardVerify, onAdClose]",
                recorder.toString());
    }

    @Test
    public void toponBannerShowsInItsContainerAndReportsTheClick() {
        ads.topon.adapter.BannerAdLoader adapter = new ads.topon.adapter.BannerAdLoader();
        adapter.setLogInfo(topon(1001));
        BannerHolder.states.put(container, true);
        adapter.showBanner("b5f0001", activity, container, recorder.as(ADBannerListener.class));
        // The clickable view is nested the same way as in the gdt banner.
        idle();
        ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClicked]", recorder.toString());
    }

    @Test
    public void toponSplashShowsThenCloses() {
        ads.topon.adapter.ToponSplashAdapter adapter = new ads.topon.adapter.ToponSplashAdapter();
        adapter.setLogInfo(topon(1000));
        adapter.loadSplash(activity, container, recorder.as(ADSplashListener.class));
        idle();
        // There is no click here, and after three seconds of looper time the splash closes with
        // onAdClose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClose]", recorder.toString());
    }

    @Test
    public void toponInterstitialShowsAndClosesWithItsDialog() {
        ads.topon.adapter.InterstitialAdapter adapter = new ads.topon.adapter.InterstitialAdapter();
        adapter.setLogInfo(topon(1002));
        adapter.loadInteraction(activity, recorder.as(ADInteractionExpressListener.class));
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdShowSuccess, onAdClose]", recorder.toString());
    }

    @Test
    public void toponFullScreenVideoPlaysThroughTheReadableListener() {
        ads.topon.adapter.FullScreenVideoAdapter adapter = new ads.topon.adapter.FullScreenVideoAdapter();
        adapter.setLogInfo(topon(1004));
        adapter.loadVideo(activity, recorder.as(ADFullScreenVideoListener.class));
        idle();
        // Unlike the ttad and ksad full-screen adapters, this one needs its dialog dismissed
        // before onAdClose arrives.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdClose]", recorder.toString());
    }

    @Test
    public void toponRewardVideoPlaysThrough() {
        ads.topon.adapter.RewardVideoAdapter adapter = new ads.topon.adapter.RewardVideoAdapter();
        adapter.setLogInfo(topon(1003));
        adapter.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        idle();
        assertEquals("[onAdWillLoad, onAdLoadSuccess, onAdPlaySuccess, onAdPlayComplete, onAdRewardVerify, onAdClose]",
                recorder.toString());
    }

    @Test
    public void gdtAndToponLoadFailures() {
        ads.gdt.core.RewardVideoAdapter gdt = new ads.gdt.core.RewardVideoAdapter();
        gdt.setLogInfo(info("gdt", "1110001", "not-a-slot", 1003));
        gdt.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        ads.topon.adapter.RewardVideoAdapter topon = new ads.topon.adapter.RewardVideoAdapter();
        topon.setLogInfo(info("topon", "a5f0001", "not-a-slot", 1003));
        topon.loadReward(activity, recorder.as(ADRewardVideoListener.class));
        idle();
        // The two networks report a bad slot through different callbacks: gdt calls onAdFailed
        // with -2 and topon calls onAdLoadFailed with 4001.
        assertEquals("[onAdWillLoad, onAdWillLoad, onAdFailed:-2, onAdLoadFailed:4001]", recorder.toString());
    }
}
