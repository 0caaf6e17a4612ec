/*
 * Builds WeChat login, share, mini-program and payment requests, sends them through a lazily
 * created IWXAPI, and turns WeChat's replies into listener callbacks. Sending a request stores the
 * task's listener in the shared listener field. onResp takes and clears that field, so only the
 * most recent request receives a reply, and a reply with no waiting listener is logged and
 * dropped. A successful login reply carries only an auth code, which exchangeCode sends to the
 * login endpoint with the pid and app id to obtain a UserInfo. Replies are sorted first by error
 * code, then by reply class.
 */
package app.sdk.core.impl.auth.wechat;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.sdk.task.model.ActionListener;
import app.sdk.task.model.BaseTask;
import app.sdk.task.model.WXBaseTask;
import app.sdk.task.model.TaskManager;
import app.sdk.task.model.TaskTypes;
import app.sdk.task.model.UserInfo;
import http.HttpClient;

/**
 * 微信：登录、分享、打开小程序、支付。请求发给微信后，微信的回复由游戏的 wxapi Activity 通过
 * IWXAPIEventHandler.onResp 交回这里（api.handleIntent(intent, WXHandler.getInstance())）
 */
public class WXHandler extends TaskManager.TaskFactory implements IWXAPIEventHandler {
    public static final String LOGIN_URL = "https://sdk.example/api/v1/android/wechat/login";

    public static volatile WXHandler instance;
    public IWXAPI api;
    /**
     * 等待微信回复的任务的回调
     */
    public ActionListener listener;

    public static WXHandler getInstance() {
        if (instance == null) {
            synchronized (WXHandler.class) {
                if (instance == null) {
                    instance = new WXHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Created once from the application context and registered with the WeChat app id saved by the
     * TaskTypes builder, so that id must be set before first use.
     */
    public IWXAPI getApi(@NonNull Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), TaskTypes.wxAppId, true);
            api.registerApp(TaskTypes.wxAppId);
        }
        return api;
    }

    @NonNull
    @Override
    public <T extends BaseTask> T create(@NonNull Context context) {
        return (T) new WXTask(context);
    }

    public class WXTask extends WXBaseTask {

        public WXTask(@NonNull Context context) {
            super(context);
        }

        /**
         * prepare and build both return the task unchanged, so chaining them adds nothing.
         */
        @Override
        public WXBaseTask prepare() {
            return this;
        }

        @Override
        public WXBaseTask build() {
            return this;
        }

        @Override
        protected void run() {
            // A non-Activity context is allowed here, because start sends through getApi(context)
            // and does not use the activity.
            start(context instanceof Activity ? (Activity) context : null);
        }

        /**
         * 发出请求；结果由 onResp 回调，所以这里不返回 WXCallback
         */
        @Override
        public WXCallback start(Activity activity) {
            BaseReq req;
            // The codes follow BaseTask's list: 121 login, 132 web page share, 137 mini program,
            // 100 payment. Any other type fails with -1 before a listener is stored.
            if (type == 121) {
                SendAuth.Req auth = new SendAuth.Req();
                auth.scope = "snsapi_userinfo";
                // A fixed state value is sent with the auth request; this class does not check the
                // state in the reply.
                auth.state = "jysdk_login";
                req = auth;
            } else if (type == 132) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = title;
                message.description = desc;
                if (bitmap != null) {
                    message.setThumbImage(bitmap);
                }
                SendMessageToWX.Req share = new SendMessageToWX.Req();
                // The millisecond timestamp makes the transaction string differ between shares
                // sent at different moments.
                share.transaction = "webpage" + System.currentTimeMillis();
                share.message = message;
                // Only the exact value "timeline" selects the timeline scene. Any other value,
                // including null, sends to a chat session.
                share.scene = "timeline".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                req = share;
            } else if (type == 137) {
                WXLaunchMiniProgram.Req launch = new WXLaunchMiniProgram.Req();
                launch.userName = miniProgramId;
                launch.path = path;
                launch.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                req = launch;
            } else if (type == 100) {
                PayReq pay = new PayReq();
                // The pay fields are copied from the task, except the app id, which comes from the
                // shared TaskTypes value.
                pay.appId = TaskTypes.wxAppId;
                pay.partnerId = partnerId;
                pay.prepayId = prepayId;
                pay.packageValue = packageValue;
                pay.nonceStr = nonceStr;
                pay.timeStamp = timeStamp;
                pay.sign = sign;
                req = pay;
            } else {
                listener.onError(-1, "不支持的微信操作：" + type);
                return null;
            }
            // Inside this inner class, listener names the task's own field, so this line hands the
            // task's listener to the handler. It is stored before sendReq so that onResp can find
            // it.
            WXHandler.this.listener = listener;
            boolean sent = getApi(context).sendReq(req);
            LogUtils.d("微信请求已发出：type：" + type + " | sendReq：" + sent);
            // Returns null whether or not sendReq succeeded. A false result is only logged, and
            // the stored listener stays until the next reply arrives.
            return null;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Clearing the field before dispatch means each stored listener gets at most one reply.
        ActionListener l = listener;
        listener = null;
        if (l == null) {
            LogUtils.e("没有等待微信回复的任务：" + resp.getType());
            return;
        }
        LogUtils.d("微信回复：type：" + resp.getType() + " | errCode：" + resp.errCode);
        // A cancel on login is an error carrying the cancel code; a cancel on any other request
        // goes to onStart.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                l.onError(resp.errCode, "用户取消登录");
            } else {
                l.onStart();
            }
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            l.onError(resp.errCode, resp.errStr == null ? "微信返回错误" : resp.errStr);
        } else if (resp instanceof SendAuth.Resp) {
            exchangeCode(((SendAuth.Resp) resp).code, l);
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            l.onMiniProgramResp((WXLaunchMiniProgram.Resp) resp);
        } else if (resp instanceof PayResp) {
            l.onResult(String.valueOf(((PayResp) resp).prepayId), "wechat");
        } else {
            l.onDestroy();
        }
    }

    /**
     * 用登录授权码向服务端换取用户信息
     */
    public void exchangeCode(String code, final ActionListener l) {
        // Sends pid, app id and code as the request parameters of a GET to LOGIN_URL.
        Map<String, String> params = new HashMap<>();
        params.put("pid", TaskTypes.pid);
        params.put("appid", TaskTypes.wxAppId);
        params.put("code", code);
        HttpClient.get(LOGIN_URL, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfo userInfo = null;
                // A parse exception is logged and treated like a null result, so the caller gets
                // an error that includes the raw response.
                try {
                    userInfo = new UserInfo().parseWeChatJson(response);
                } catch (Exception e) {
                    LogUtils.e("微信用户信息解析失败：" + e);
                }
                if (userInfo != null) {
                    l.onUserInfo(userInfo);
                } else {
                    l.onError(-1, "微信登录失败：" + response);
                }
            }

            @Override
            public void onFailure(String failure, IOException error) {
                l.onError(-1, "微信登录失败：" + failure);
            }

            // Network errors report a fixed message and discard the URL, code and message they
            // receive.
            @Override
            public void onError(String requestUrl, String code, String errMsg) {
                l.onError(-1, "微信登录失败：网络错误");
            }
        });
    }
}
