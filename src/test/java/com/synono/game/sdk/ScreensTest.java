/*
 * Drives the SDK's upgrade dialog, its non-Wi-Fi tip dialog, the permission request and the web
 * page activity under Robolectric, on a game that Game.start sets up before each test and whose
 * server is stopped after it. Each test starts a flow through a JYSDK entry point. It then reaches
 * into the resulting dialog, helper fragment or WebView shadow and feeds in the callback a device
 * would deliver. Finally it checks the visible text, the button state and the listener calls.
 * Connectivity is faked per test through the ConnectivityManager shadow, and the network type
 * decides whether the upgrade button downloads at once or asks first. Listener calls are collected
 * in the shared recorder and compared as its string form, such as "[onSuccess]".
 */
package com.synono.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.synono.game.sdk.base.utils.PermissionUtils;
import com.synono.game.sdk.base.view.JsBridge;
import com.synono.game.sdk.base.view.WebViewActivity;
import com.synono.game.sdk.listener.PermissionListener;
import com.synono.game.sdk.listener.WebViewListener;
import com.synono.game.sdk.permission.fragment.PermissionHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import app.upgrade.permission.PermissionChecker;
import app.upgrade.permission.PermissionRequest;
import app.upgrade.ui.UpgradeDialog;
import testing.Game;
import testing.Recorder;
import testing.Runs;

/** The upgrade dialogs, the permission request and the web page, opened the way a game opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Replaced in each setUp, so the server it holds is the one tearDown stops for that test.
     */
    private Game game;
    /**
     * Collects listener calls as strings; tests compare its toString form, e.g. "[onClose]", and
     * clear its calls between phases.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        // Game.start sets the manifest meta-data, starts the server, builds the activity and calls
        // JYSDK init before it returns.
        game = Game.start();
    }

    @After
    public void tearDown() {
        game.server.stop();
    }

    /**
     * Makes the shadowed ConnectivityManager report a connected network of the given type,
     * TYPE_WIFI or TYPE_MOBILE here, as the active one.
     */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Subtype 0 and an available, connected state keep the network usable, so only the type
        // differs between tests.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** Bugly found a new version while the game's activity is shown. */
    private Dialog upgradeArrives() {
        // Asks the SDK to check for an upgrade from the game activity, with a platform icon as the
        // icon resource; the listener call below then plays the part of Bugly answering.
        JYSDK.getInstance().checkAppUpgrade(android.R.drawable.sym_def_app_icon, game.activity);
        // UpgradeInfo takes its values from this strategy object, whose nested fields and map are
        // set before construction; the fields the dialog shows are then overwritten below.
        B strategy = new B();
        strategy.j = new y();
        strategy.k = new x();
        strategy.q = new HashMap<>();
        UpgradeInfo info = new UpgradeInfo(strategy);
        info.title = "发现新版本";
        info.versionName = "2.0.0";
        // 5 * 1024 * 1024 bytes, which the dialog shows as "5.00M" in the info text checked by the
        // first test.
        info.fileSize = 5 * 1024 * 1024;
        info.newFeature = "新增关卡";
        info.upgradeType = 1;
        // The dialog the SDK shows in answer is the latest one Robolectric has recorded, which is
        // what the helper returns.
        Beta.upgradeListener.onUpgrade(0, info, true, false);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Tests name views by their id name, e.g. "appUpgradeTitleTv", resolved in the activity's
     * package; a Button is a TextView, so the result can be cast back.
     */
    private TextView view(Dialog dialog, String name) {
        return dialog.findViewById(game.activity.getResources().getIdentifier(name, "id", game.activity.getPackageName()));
    }

    @Test
    public void anUpgradeShowsItsInfoAndTheButtonStartsTheDownloadOnWifi() {
        // On Wi-Fi the confirm click starts the download directly, with no tip dialog in between.
        network(ConnectivityManager.TYPE_WIFI);
        Dialog dialog = upgradeArrives();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", view(dialog, "appUpgradeTitleTv").getText().toString());
        String infoText = view(dialog, "appUpgradeInfoTv").getText().toString();
        // Only the start of the text is compared; whatever follows the last label is left
        // unchecked.
        assertTrue(infoText, infoText.startsWith("新版本：2.0.0\n安装包大小：5.00M\n更新时间："));
        assertEquals("新增关卡", view(dialog, "appUpgradeFeatureTv").getText().toString());
        Button confirm = (Button) view(dialog, "appUpgradeConfirmBtn");
        assertEquals("立即升级", confirm.getText().toString());
        // The text color is compared as the int the SDK's color resource resolves to.
        assertEquals(game.activity.getResources().getColor(R.color.jy_sdk_color_fc524d), confirm.getCurrentTextColor());
        confirm.performClick();
        // A disabled button marks the download as started.
        assertFalse(confirm.isEnabled());
        // No newer dialog was shown, so on Wi-Fi nothing asked before downloading.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // The download fails: the button offers it again.
        ((UpgradeDialog) dialog).downloadListener.onFailed(new DownloadTask("https://sdk.example/app.apk", "", "app.apk", "") {
            public File getSaveFile() {
                return null;
            }

            public void download() {
            }

            public void delete(boolean file) {
            }

            public void stop() {
            }

            // The task only has to exist for the callback: it reports FAILED, the other overrides
            // do nothing or return null or 0, and the call passes code -1 with a message.
            public int getStatus() {
                return DownloadTask.FAILED;
            }

            public long getCostTime() {
                return 0;
            }
        }, -1, "下载失败");
        // After the failure the button is enabled again with its original label, so the download
        // can be tried again.
        assertTrue(confirm.isEnabled());
        assertEquals("立即升级", confirm.getText().toString());
    }

    @Test
    public void offWifiTheTipDialogAsksBeforeDownloading() {
        // Mobile data makes the confirm click open a second dialog instead of downloading.
        network(ConnectivityManager.TYPE_MOBILE);
        Dialog dialog = upgradeArrives();
        Button confirm = (Button) view(dialog, "appUpgradeConfirmBtn");
        confirm.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // Until the tip is confirmed the download has not started, so the upgrade button stays
        // enabled.
        assertNotSame(dialog, tip);
        assertEquals("当前不是Wi-Fi网络，继续下载将消耗流量，是否继续？", view(tip, "msgTv").getText().toString());
        assertTrue(confirm.isEnabled());
        // Confirming the tip goes on with the download, which disables the upgrade button as the
        // Wi-Fi path does.
        view(tip, "confirmBtn").performClick();
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void aDeniedPermissionRequestNamesTheDeniedAndAGrantedOneSucceeds() throws Exception {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onSuccess() {
                recorder.calls.add("onSuccess");
            }

            @Override
            public void onFailure(String[] permissions) {
                // Arrays.toString gives the "[a, b]" form the assertion below builds.
                recorder.calls.add("onFailure" + Arrays.toString(permissions));
            }
        };
        // No system dialog appears here, so the answer is fed straight to the helper fragment that
        // the request left on the activity.
        JYSDK.getInstance().requsetPermission(game.activity, listener);
        PermissionHelper helper = PermissionRequest.findHelper(game.activity);
        // Only the permissions of PermissionGroup not yet granted are asked, and the results array
        // lines up with them index by index.
        String[] asked = PermissionChecker.getDeniedPermissions(game.activity, PermissionUtils.PermissionGroup).toArray(new String[0]);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Each location permission is denied and every other one granted, so the failure is
            // expected to name coarse and fine location, in that order.
            boolean location = asked[i].contains("LOCATION");
            results[i] = location ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // The helper's own request code, so it takes the answer as the reply to its request.
        helper.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked, results);
        assertEquals("[onFailure[" + Manifest.permission.ACCESS_COARSE_LOCATION + ", "
                + Manifest.permission.ACCESS_FINE_LOCATION + "]]", recorder.toString());

        recorder.calls.clear();
        // With the whole group granted up front, the second request has nothing left to ask and
        // reports onSuccess straight away, with no results fed in.
        shadowOf(game.activity.getApplication()).grantPermissions(PermissionUtils.PermissionGroup);
        JYSDK.getInstance().requsetPermission(game.activity, listener);
        assertEquals("[onSuccess]", recorder.toString());
        // Waits for the server to have seen exactly two bi/activate requests; the await result is
        // asserted, so a timeout fails the test.
        assertTrue(Runs.await(() -> game.server.on("bi/activate").size() == 2));
    }

    @Test
    public void theWebPageLoadsItsUrlWithALoadingDialogAndClosesFromThePage() {
        // recorder.as turns each WebViewListener call into a recorded name, so the close from the
        // page shows up as "[onClose]".
        JYSDK.mWebViewListener = recorder.as(WebViewListener.class);
        // The url extra is what the activity loads; setup takes it through create, start and
        // resume.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(game.activity, WebViewActivity.class).putExtra("url", "https://game.example/bind")).setup().get();
        assertTrue(page.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("https://game.example/bind", shadowOf(page.webView).getLastLoadedUrl());
        // The client callbacks are called by hand: page start shows the loading dialog and page
        // finish hides it.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "https://game.example/bind", null);
        assertTrue(page.progressDialog.isShowing());
        assertEquals("正在加载", ((TextView) page.progressDialog.findViewById(game.activity.getResources()
                .getIdentifier("jy_sdk_progress_msg", "id", game.activity.getPackageName()))).getText().toString());
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://game.example/bind");
        assertFalse(page.progressDialog.isShowing());
        ((JsBridge) shadowOf(page.webView).getJavascriptInterface("JYSDK")).closeWebView();
        // Calling closeWebView on the bridge the page reaches under the name JYSDK finishes the
        // activity and reports onClose to the listener.
        assertTrue(page.isFinishing());
        assertEquals("[onClose]", recorder.toString());
    }
}
