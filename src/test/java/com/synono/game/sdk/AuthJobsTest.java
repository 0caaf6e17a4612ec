/*
 * Runs JYSDK's login, share, mini program and pay calls, then plays the answers of the WeChat and
 * QQ apps back into the SDK. WeChat answers go to WXHandler.getInstance().onResp as a response
 * object carrying an error code. QQ answers go back as activity results for the Intent the SDK
 * started for a result on game.activity. Listener calls are collected in logins or recorder, and
 * the requests the SDK sends are read back from game.server by path.
 */
package com.synono.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.listener.LoginListener;
import com.synono.game.sdk.listener.OpenMiniProgramListener;
import com.synono.game.sdk.listener.PayListener;
import com.synono.game.sdk.listener.ShareListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.impl.auth.wechat.WXHandler;
import testing.Game;
import testing.Recorder;
import testing.Runs;

/** Login, share, mini program and pay, from JYSDK down to the game's listener. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private Game game;
    private final Recorder recorder = new Recorder();
    /**
     * One entry per login callback: "openid/nickname" on success or "code:msg" on failure.
     */
    private final List<String> logins = new ArrayList<>();
    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(Bundle userInfo) {
            logins.add(userInfo.getString("openid") + "/" + userInfo.getString("nickname"));
        }

        @Override
        public void onFailure(int code, String msg) {
            logins.add(code + ":" + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        game = Game.start();
    }

    @After
    public void tearDown() {
        game.server.stop();
    }

    /** What the WeChat app answers, handed to the SDK as a game's wxapi activity does. */
    private static void weChatAnswers(BaseResp resp, int errCode) {
        // Sets the error code, then hands the response to the same WXHandler singleton the pay
        // test waits on; it must run after the JYSDK call it answers.
        resp.errCode = errCode;
        WXHandler.getInstance().onResp(resp);
    }

    /** The QQ activity the SDK started, and the result the QQ app gives back to the game's activity. */
    private ShadowActivity.IntentForResult qqAnswers(int resultCode, Intent data) {
        ShadowActivity activity = shadowOf(game.activity);
        // Takes the next activity the SDK started for a result and delivers the given result back
        // for that same Intent, so it must be called once per QQ call, in call order.
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        activity.receiveResult(started.intent, resultCode, data);
        return started;
    }

    /**
     * Every field is fixed except the user id; the last test passes null for it to reach the
     * refusal.
     */
    private PayOrderData order(String userId) {
        PayOrderData data = new PayOrderData();
        data.setOrderId("cp_1");
        data.setProductName("钻石");
        data.setPrice(6.0);
        data.setUserId(userId);
        data.setServerId("s1");
        data.setRoleId("r1");
        return data;
    }

    @Test
    public void weChatLoginExchangesTheCodeForTheUser() throws Exception {
        // The login is completed below by a WeChat SendAuth answer carrying the code the server
        // exchanges.
        JYSDK.getInstance().login(game.activity, loginListener);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth_code_1";
        weChatAnswers(resp, BaseResp.ErrCode.ERR_OK);
        assertTrue(Runs.await(() -> !logins.isEmpty()));
        // The expected user is derived from the code: id is the first 12 characters of the MD5
        // string of auth_code_1, the openid is "o_" plus id, and the nickname is 微信用户 plus the
        // first 4 characters of id; for example, id abcdef012345 would give o_abcdef012345 and
        // 微信用户abcd.
        String id = com.synono.game.sdk.base.utils.MD5Utils.getMD5Str("auth_code_1").substring(0, 12);
        assertEquals("[o_" + id + "/微信用户" + id.substring(0, 4) + "]", logins.toString());
        assertEquals("auth_code_1", game.server.on("wechat/login").get(0).params.get("code"));
        // The login BI record can arrive after the listener has fired, so it is awaited on its
        // own.
        assertTrue(Runs.await(() -> game.server.on("bi/log").stream().anyMatch(r -> "login".equals(r.params.get("type")))));
    }

    @Test
    public void aCancelledLoginIsAFailure() throws Exception {
        JYSDK.getInstance().loginWX(game.activity, loginListener);
        // A cancelled answer fails the login at once with -2 and the message 用户取消登录.
        weChatAnswers(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("[-2:用户取消登录]", logins.toString());
    }

    @Test
    public void qqLoginReadsTheQQAppsAnswer() throws Exception {
        JYSDK.getInstance().loginQQ(game.activity, loginListener);
        // The QQ result carries a JSON string under key_response, and the listener receives its
        // openid and nickname.
        ShadowActivity.IntentForResult started = qqAnswers(Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"openid\":\"qq_open_1\",\"access_token\":\"t1\",\"expires_in\":\"7776000\",\"nickname\":\"小企鹅\",\"figureurl_2\":\"\"}"));
        assertEquals(Tencent.ACTION_LOGIN, started.intent.getAction());
        assertTrue(Runs.await(() -> !logins.isEmpty()));
        assertEquals("[qq_open_1/小企鹅]", logins.toString());
    }

    @Test
    public void weChatSharesToSessionAndTimeline() throws Exception {
        // A 10x10 bitmap fills the thumbnail argument of both WeChat shares.
        Bitmap thumb = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        JYSDK.getInstance().shareWX(game.activity, "标题", thumb, "描述", "https://game.example/1", recorder.as(ShareListener.class));
        // Each share is answered before the next one starts: ERR_OK gives onSuccess, and
        // ERR_USER_CANCEL on the second gives onCancel.
        weChatAnswers(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        JYSDK.getInstance().shareWXTimeLine(game.activity, "标题", thumb, "描述", "https://game.example/1", recorder.as(ShareListener.class));
        weChatAnswers(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("[onSuccess, onCancel]", recorder.toString());
    }

    @Test
    public void qqSharesToQQAndQZone() throws Exception {
        JYSDK.getInstance().shareQQ(game.activity, "标题", "摘要", "https://game.example/1", "https://game.example/i.png", "游戏",
                recorder.as(ShareListener.class));
        ShadowActivity.IntentForResult toQQ = qqAnswers(Activity.RESULT_OK, new Intent());
        JYSDK.getInstance().shareQQZone(game.activity, "标题", "摘要", "https://game.example/1", "https://game.example/i.png", "游戏",
                recorder.as(ShareListener.class));
        // RESULT_OK whose data carries key_error_code 110 still counts as a failure and is
        // reported as onFailure:110.
        ShadowActivity.IntentForResult toQZone = qqAnswers(Activity.RESULT_OK,
                new Intent().putExtra("key_error_code", 110).putExtra("key_error_msg", "分享失败"));
        assertEquals(Tencent.ACTION_SHARE_TO_QQ, toQQ.intent.getAction());
        // The QQ share Intent carries the summary text under the extra named summary.
        assertEquals("摘要", toQQ.intent.getStringExtra("summary"));
        assertEquals(Tencent.ACTION_SHARE_TO_QZONE, toQZone.intent.getAction());
        assertEquals("[onSuccess, onFailure:110]", recorder.toString());
    }

    @Test
    public void aMiniProgramOpens() throws Exception {
        JYSDK.getInstance().openWXMiniProgram(game.activity, "gh_mini_1", "pages/index", recorder.as(OpenMiniProgramListener.class));
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "ok";
        weChatAnswers(resp, BaseResp.ErrCode.ERR_OK);
        // The first launch was answered OK with an extMsg; this second one is cancelled and
        // reports the WeChat cancel code, -2.
        JYSDK.getInstance().openWXMiniProgram(game.activity, "gh_mini_1", "pages/index", recorder.as(OpenMiniProgramListener.class));
        weChatAnswers(new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("[onSuccess, onFailure:-2]", recorder.toString());
    }

    @Test
    public void weChatPayGoesThroughThePreOrder() throws Exception {
        JYSDK.getInstance().payByWX(game.activity, order("u1"), recorder.as(PayListener.class));
        // The WeChat pay answer can only be delivered after the pre-order request has run and a
        // WXHandler listener is registered, so the test waits for that first.
        assertTrue(Runs.await(() -> WXHandler.getInstance().listener != null));
        weChatAnswers(new PayResp(), BaseResp.ErrCode.ERR_OK);
        assertEquals("[onSuccess]", recorder.toString());
        // The pre_orders request for WeChat pay is sent with type "1".
        assertEquals("1", game.server.on("pre_orders").get(0).params.get("type"));
        // The pay BI record is matched on status "3001" together with pay_type "1".
        assertTrue(Runs.await(() -> game.server.on("bi/log").stream().anyMatch(r -> "3001".equals(r.params.get("status"))
                && "1".equals(r.params.get("pay_type")))));
    }

    @Test
    public void alipayGoesThroughThePreOrderToPayTask() throws Exception {
        JYSDK.getInstance().payByAlipay(game.activity, order("u1"), recorder.as(PayListener.class));
        assertTrue(Runs.await(() -> !recorder.calls.isEmpty()));
        // The listener's outcome is a failure, and only its prefix is checked, because the code is
        // not pinned; the pre_orders request for this call is sent with type "2".
        assertTrue(recorder.toString(), recorder.calls.get(0).startsWith("onFailure:"));
        assertTrue(game.server.on("pre_orders").get(0).params.get("type").equals("2"));
    }

    @Test
    public void aPreOrderWithoutUserIdIsRefusedBeforeAnyRequest() throws Exception {
        // A null user id is refused with onFailure:-1, and no pre_orders request reaches the
        // server.
        JYSDK.getInstance().payByWX(game.activity, order(null), recorder.as(PayListener.class));
        Runs.settle();
        assertEquals("[onFailure:-1]", recorder.toString());
        assertTrue(game.server.on("pre_orders").isEmpty());
    }
}
