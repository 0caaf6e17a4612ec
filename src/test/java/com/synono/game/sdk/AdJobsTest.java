/*
 * Drives each ad entry point of JYSDK end to end. setUp starts a Game, which supplies an activity
 * with a container and a server that records each request by path. Each test calls a show or
 * preload method with a Recorder proxy as the listener, lets pending work settle, and compares the
 * recorded callback order. Some tests first change shared state: they clear the reward loader's
 * preloaded models, remove adapter registry providers, drop a scene from JYSDK.adConfigDatas or
 * replace HttpClient.okHttpClient. tearDown stops the server after every test.
 */
package com.synono.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.BannerListener;
import com.synono.game.sdk.ad.listener.FullScreenVideoListener;
import com.synono.game.sdk.ad.listener.InteractionExpressListener;
import com.synono.game.sdk.ad.listener.NativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.ad.listener.RewardVideoListener;
import com.synono.game.sdk.ad.listener.SplashListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.ads.core.registry.BannerAdapterRegistry;
import app.ads.core.registry.FullScreenVideoAdapterRegistry;
import app.ads.core.registry.InteractionAdapterRegistry;
import app.ads.core.registry.NativeExpressAdapterRegistry;
import app.ads.core.registry.RewardVideoAdapterRegistry;
import http.HttpClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import testing.Game;
import testing.GameActivity;
import testing.Recorder;
import testing.Runs;

/** Each ad job as a game calls it through JYSDK, with the config list the stand-in serves at init. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Fresh from Game.start() before each test; every test uses its activity and container, and
     * several read its server's recorded requests.
     */
    private Game game;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        game = Game.start();
    }

    @After
    public void tearDown() {
        game.server.stop();
    }

    /**
     * Each callback-order assertion is made only after this returns, so callbacks that arrive off
     * the calling thread are counted too.
     */
    private void idle() throws InterruptedException {
        Runs.settle();
    }

    @Test
    public void splashInAContainerAndOnTheWholeScreen() throws Exception {
        // Two splashes on the same scene, one into the activity's container and one on the whole
        // screen; both load before either one times out.
        JYSDK.getInstance().showSplash(game.activity, game.activity.container, "splash_main", recorder.as(SplashListener.class));
        JYSDK.getInstance().showSplash(game.activity, "splash_main", recorder.as(SplashListener.class));
        idle();
        // Three seconds of looper time lets both splash timers expire, which gives the two
        // onTimeOver entries at the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[onLoadSuccess, onLoadSuccess, onTimeOver, onTimeOver]", recorder.toString());
        // Only the container form adds a view here; the whole-screen splash does not add one to
        // this container.
        assertEquals(1, game.activity.container.getChildCount());
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        // A child FrameLayout of its own lets the hide below be checked on the banner's container
        // and not on the activity's container.
        FrameLayout container = new FrameLayout(game.activity);
        game.activity.container.addView(container);
        JYSDK.getInstance().showBanner(game.activity, container, "banner_main", recorder.as(BannerListener.class));
        idle();
        assertEquals("[onShow]", recorder.toString());
        // hideBanner takes only the scene name, yet it hides the container given at show time by
        // setting it to GONE.
        JYSDK.getInstance().hideBanner("banner_main");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerPreloads() throws Exception {
        JYSDK.getInstance().preLoadBanner(game.activity, "banner_main", new ADSize(game.activity, 0, 0, 640, 100),
                recorder.as(PreLoadADListener.class));
        idle();
        // Every preload in this class answers with these two callbacks in this order.
        assertEquals("[onPreWillLoad, onPerLoadSuccess]", recorder.toString());
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        JYSDK.getInstance().showInteractionExpress(game.activity, "interaction_main", recorder.as(InteractionExpressListener.class));
        idle();
        // The interstitial appears as a dialog; dismissing it produces onClose, and the second
        // settle lets that callback arrive.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[onShow, onClose]", recorder.toString());
    }

    @Test
    public void rewardVideoShowsThenPreloads() throws Exception {
        // Show first, then preload the same scene; the preload gets its own Recorder, so its
        // events stay apart from the show's.
        JYSDK.getInstance().showRewardVideo(game.activity, "reward_main", recorder.as(RewardVideoListener.class));
        idle();
        assertEquals("[onComplete, onRewardVerify, onClose]", recorder.toString());
        Recorder preload = new Recorder();
        JYSDK.getInstance().preLoadRewardVideo(game.activity, "reward_main", preload.as(PreLoadADListener.class));
        idle();
        assertEquals("[onPreWillLoad, onPerLoadSuccess]", preload.toString());
    }

    @Test
    public void fullScreenVideoShowsThenPreloads() throws Exception {
        JYSDK.getInstance().showFullScreenVideo(game.activity, "fullscreen_main", recorder.as(FullScreenVideoListener.class));
        idle();
        assertEquals("[onComplete, onClose]", recorder.toString());
        Recorder preload = new Recorder();
        JYSDK.getInstance().preLoadFullScreenVideo(game.activity, "fullscreen_main", preload.as(PreLoadADListener.class));
        idle();
        assertEquals("[onPreWillLoad, onPerLoadSuccess]", preload.toString());
    }

    @Test
    public void nativeExpressShowsThenPreloadsForTheActivityThatAsks() throws Exception {
        // The same ADSize is reused for every call in this test, before and after recreation.
        ADSize size = new ADSize(game.activity, 0, 0, 600, 300);
        JYSDK.getInstance().showNativeExpress(game.activity, size, "native_main", recorder.as(NativeExpressListener.class));
        idle();
        assertEquals("[onShow]", recorder.toString());
        // The game's activity is recreated: the preload and the next show use the new one.
        GameActivity recreated = Robolectric.buildActivity(GameActivity.class).setup().get();
        Recorder preload = new Recorder();
        JYSDK.getInstance().preLoadNativeExpress(recreated, "native_main", size, preload.as(PreLoadADListener.class));
        idle();
        assertEquals("[onPreWillLoad, onPerLoadSuccess]", preload.toString());
        JYSDK.getInstance().showNativeExpress(recreated, size, "native_main", recorder.as(NativeExpressListener.class));
        idle();
        assertEquals("[onShow, onShow]", recorder.toString());
        // Child 1 of recreated's content frame must exist and hold exactly one view: the native ad
        // the second show placed there.
        ViewGroup content = recreated.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(1)).getChildCount());
    }

    @Test
    public void theWaterfallFallsThroughToTheNextPlatform() throws Exception {
        // No platform preloaded by an earlier show may take the first turn.
        app.ads.core.AdConfigManager.getDefault().getComponents().getRewardVideoLoader().getModels().clear();
        // The reward show has to succeed on this scene without a preloaded model, because the
        // loader's models were just cleared.
        JYSDK.getInstance().showRewardVideo(game.activity, "reward_waterfall", recorder.as(RewardVideoListener.class));
        idle();
        assertEquals("[onComplete, onRewardVerify, onClose]", recorder.toString());
        // The scene's bi/log record must name platform ksad with ad_action "1", which shows the
        // loader moved past earlier platforms to this one.
        assertTrue(game.server.on("bi/log").stream().anyMatch(r -> "reward_waterfall".equals(r.params.get("ad_pos"))
                && "ksad".equals(r.params.get("ad_platform")) && "1".equals(r.params.get("ad_action"))));
    }

    @Test
    public void aPlatformWithoutAnAdapterIsSkippedByTheRewardLoadAndEachPreload() throws Exception {
        // As when a build leaves out a network's adapter: the first platform of each scene has none.
        app.ads.holder.BannerHolder banner = BannerAdapterRegistry.providers.remove("gdt");
        // Each removed provider is kept in a local so the finally block can put it back; the
        // registries are static maps shared with every later test.
        app.ads.holder.InteractionExpressHolder interaction = InteractionAdapterRegistry.providers.remove("topon");
        app.ads.holder.NativeExpressHolder nativeExpress = NativeExpressAdapterRegistry.providers.remove("gdt");
        app.ads.holder.FullScreenVideoHolder fullScreen = FullScreenVideoAdapterRegistry.providers.remove("ksad");
        app.ads.holder.RewardVideoHolder reward = RewardVideoAdapterRegistry.providers.remove("ttad");
        try {
            // Cleared so that the show starts a fresh load and has to skip the missing ttad
            // adapter by itself.
            app.ads.core.AdConfigManager.getDefault().getComponents().getRewardVideoLoader().getModels().clear();
            JYSDK.getInstance().showRewardVideo(game.activity, "reward_main", recorder.as(RewardVideoListener.class));
            idle();
            assertEquals("[onComplete, onRewardVerify, onClose]", recorder.toString());

            ADSize size = new ADSize(game.activity, 0, 0, 600, 300);
            // One Recorder per scene, so Arrays.toString shows each preload's events apart.
            Recorder[] preloads = {new Recorder(), new Recorder(), new Recorder(), new Recorder(), new Recorder()};
            JYSDK.getInstance().preLoadBanner(game.activity, "banner_main", size, preloads[0].as(PreLoadADListener.class));
            JYSDK.getInstance().preLoadInteractionExpress(game.activity, "interaction_main", preloads[1].as(PreLoadADListener.class));
            JYSDK.getInstance().preLoadNativeExpress(game.activity, "native_main", size, preloads[2].as(PreLoadADListener.class));
            JYSDK.getInstance().preLoadFullScreenVideo(game.activity, "fullscreen_main", preloads[3].as(PreLoadADListener.class));
            JYSDK.getInstance().preLoadRewardVideo(game.activity, "reward_main", preloads[4].as(PreLoadADListener.class));
            idle();
            // All five preloads succeed even though the first platform of each scene has no
            // adapter.
            assertEquals("[[onPreWillLoad, onPerLoadSuccess], [onPreWillLoad, onPerLoadSuccess], [onPreWillLoad, onPerLoadSuccess], "
                    + "[onPreWillLoad, onPerLoadSuccess], [onPreWillLoad, onPerLoadSuccess]]", Arrays.toString(preloads));
        } finally {
            // Runs even when an assertion fails, so the registries always hold every provider
            // again for the other tests.
            BannerAdapterRegistry.providers.put("gdt", banner);
            InteractionAdapterRegistry.providers.put("topon", interaction);
            NativeExpressAdapterRegistry.providers.put("gdt", nativeExpress);
            FullScreenVideoAdapterRegistry.providers.put("ksad", fullScreen);
            RewardVideoAdapterRegistry.providers.put("ttad", reward);
        }
    }

    @Test
    public void aSizedBannerPreloadOnAFinishingActivityReturns() throws Exception {
        // finish() marks the activity as finishing before the preload; the empty recorder below
        // shows the preload returns without calling its listener at all.
        game.activity.finish();
        JYSDK.getInstance().preLoadBanner(game.activity, "banner_main", new ADSize(game.activity, 0, 0, 640, 100),
                recorder.as(PreLoadADListener.class));
        idle();
        assertEquals("[]", recorder.toString());
    }

    @Test
    public void anAdConfigAnswerWithoutACodeIsAnError() throws Exception {
        // Dropping the cached scene forces a config request; the interceptor then answers every
        // call through HttpClient.okHttpClient with status 200 and an HTML body.
        JYSDK.adConfigDatas.get("1003").remove("reward_main");
        HttpClient.okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/html"), "<html>维护中</html>")).build()).build();
        JYSDK.getInstance().showRewardVideo(game.activity, "reward_main", recorder.as(RewardVideoListener.class));
        // Polls until the first callback arrives; the unusable config answer must surface as a
        // single onError with -10.
        Runs.await(() -> !recorder.calls.isEmpty());
        assertEquals("[onError:-10]", recorder.toString());
    }

    @Test
    public void aDisabledConfigAndAnEmptySortListAreRefused() throws Exception {
        // Errors arrive in call order: -400 for banner_disabled, then -300 for banner_empty with
        // its empty sort list.
        JYSDK.getInstance().showBanner(game.activity, game.activity.container, "banner_disabled", recorder.as(BannerListener.class));
        JYSDK.getInstance().showBanner(game.activity, game.activity.container, "banner_empty", recorder.as(BannerListener.class));
        idle();
        assertEquals("[onError:-400, onError:-300]", recorder.toString());
    }

    @Test
    public void aSceneMissingFromTheCacheIsFetchedFromTheServer() throws Exception {
        // With the scene gone from the "1003" map, the show has to ask ad/config for it, and that
        // first request must carry reward_main as ad_pos.
        JYSDK.adConfigDatas.get("1003").remove("reward_main");
        JYSDK.getInstance().showRewardVideo(game.activity, "reward_main", recorder.as(RewardVideoListener.class));
        // Waits for three callbacks, the full reward show sequence.
        Runs.await(() -> recorder.calls.size() == 3);
        assertEquals("[onComplete, onRewardVerify, onClose]", recorder.toString());
        assertEquals("reward_main", game.server.on("ad/config").get(0).params.get("ad_pos"));
    }
}
