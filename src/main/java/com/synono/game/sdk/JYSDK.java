/*
 * Gives a game one entry point, partly static and partly a singleton, to start analytics, crash
 * reporting, push, ad and third-party auth services, and then to report events, sign in, pay,
 * share and show ads. init must run first, because initJYBi reads the pid and channel from
 * manifest metadata into static fields that the later init steps and the ad requests read. Ad
 * calls look up a cached token in adConfigDatas by ad type and scene id, and on a hit they set it
 * on the shared AdConfigManager before calling the matching loader. On a miss they clear the
 * cache, start a refetch of the whole config list and fetch that one ad's config from the server.
 * Login, share, mini-program and payment calls build a task from TaskTypes, set its type and
 * fields, and run it with a callback object that wraps the caller's listener, while reporting
 * methods log locally and forward to JYBI.
 */
package com.synono.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.BannerListener;
import com.synono.game.sdk.ad.listener.BaseListener;
import com.synono.game.sdk.ad.listener.FullScreenVideoListener;
import com.synono.game.sdk.ad.listener.InteractionExpressListener;
import com.synono.game.sdk.ad.listener.NativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.ad.listener.RewardVideoListener;
import com.synono.game.sdk.ad.listener.SplashListener;
import com.synono.game.sdk.auth.entity.AlipayOrderEntity;
import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.auth.entity.WXPayOrderEntity;
import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.PermissionUtils;
import com.synono.game.sdk.base.utils.UUIDUtils;
import com.synono.game.sdk.bi.JYBI;
import com.synono.game.sdk.listener.FuncStatusListener;
import com.synono.game.sdk.listener.GameNoticeListener;
import com.synono.game.sdk.listener.LoginListener;
import com.synono.game.sdk.listener.OnlineConfigListener;
import com.synono.game.sdk.listener.OpenMiniProgramListener;
import com.synono.game.sdk.listener.PayListener;
import com.synono.game.sdk.listener.PermissionListener;
import com.synono.game.sdk.listener.ShareListener;
import com.synono.game.sdk.listener.WebViewListener;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import app.sdk.core.impl.AppConstants;
import app.ads.core.AdConfigManager;
import app.ads.core.value.StringHolder;
import app.sdk.core.impl.auth.alipay.AlipayHandler;
import app.sdk.core.impl.auth.qq.QQHandler;
import app.sdk.task.model.AlipayBaseTask;
import app.sdk.task.model.QQBaseTask;
import app.sdk.task.model.PayOrderCreator;
import app.sdk.task.model.WXBaseTask;
import app.sdk.task.model.TaskTypes;
import app.sdk.core.impl.auth.wechat.WXHandler;
import app.playtime.SessionId;
import app.upgrade.HotfixInitializer;
import app.upgrade.UpgradeManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All SDK state lives in static fields, so any JYSDK object, whether it comes from getInstance or
 * a direct constructor call, sees the same pid, channel and ad cache.
 */
public class JYSDK {

        /**
         * Set from JYGAME_CHANNEL metadata by initJYBi, but only when a pid is present. While it
         * is empty, initBugly takes its no-channel branch, and initTranker passes it unchanged to
         * UMConfigure.
         */
        public static String channel;
        /**
         * Created lazily by getInstance.
         */
        public static JYSDK instance;
        // Ad configs keyed by ad type (1000 splash, 1001 banner, 1002 interaction, 1003 reward video,
        // 1004 full screen video, 1005 native express), then by ad scene id
        public static Map<String, Map<String, StringHolder>> adConfigDatas = new ConcurrentHashMap();
        public static boolean isShowFullWebView = false;
        /**
         * Set from JYGAME_PID metadata by initJYBi and stays null until then. The auth setup, the
         * config-list request and each server ad request pass it on unchanged, with no check of
         * their own.
         */
        public static String pid;
        public static WebViewListener mWebViewListener = null;

    /**
     * Only logs the key; the lookup and the listener callback are left to JYBI.
     */
    public static void getFuncStatus(String key, FuncStatusListener funcStatusListener) {
            LogUtils.d("获取功能开关：key：" + key);
            JYBI.getFuncStatus(key, funcStatusListener);
    }

    public static JYSDK getInstance() {
        // The second null check inside the class lock stops two threads that both saw null outside
        // it from creating two instances.
        if (instance == null) {
            synchronized (JYSDK.class) {
                if (instance == null) {
                    instance = new JYSDK();
                }
            }
        }
        return instance;
    }

    public static void getOnlineConfig(OnlineConfigListener onlineConfigListener) {
            LogUtils.d("获取在线参数配置");
            JYBI.getOnlineConfig(onlineConfigListener);
    }

    /**
     * Drops the cached configs of every ad type, not just one, before asking for a fresh list.
     * Until the list request answers, every cache lookup in the show and preload methods misses.
     * The context argument is not used.
     */
    private void initAD(Context context) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            adConfigDatas.clear();
        }
        requestADConfigData(pid);
    }

    /**
     * Collects the WeChat and QQ app ids from manifest metadata, the pid, and the WeChat, QQ and
     * Alipay handler singletons into one auth builder, and calls build() last, after all setters.
     * Missing metadata is not checked here, so an absent id is passed on as whatever AppUtils
     * returns.
     */
    private void initAuth(Context context) {
        String wxAppId = AppUtils.getAppMetaData(context, "JYGAME_WXAPPID");
        String qqAppId = AppUtils.getAppMetaData(context, "JYGAME_QQAPPID");
        TaskTypes.AuthBuilder authBuilder = TaskTypes.authBuilder();
        authBuilder.setWXAppId(wxAppId);
        authBuilder.setQQAppId(qqAppId);
        authBuilder.setPid(pid);
        authBuilder.setWXHandler(WXHandler.getInstance());
        authBuilder.setQQHandler(QQHandler.getInstance());
        authBuilder.setAlipayHandler(AlipayHandler.getInstance());
        authBuilder.build();
    }

    private void initBugly(Context context) {
        String buglyAppId = AppUtils.getAppMetaData(context, "JYGAME_BUGLY_APPID");
        // Without a Bugly app id, hotfix, upgrade and Bugly setup are all skipped and only an
        // error is logged.
        if (!TextUtils.isEmpty(buglyAppId)) {
            // Hotfix is enabled and upgrade initialised before Bugly.init, inside the same guard.
            HotfixInitializer.enableHotfix();
            UpgradeManager.initUpgrade(context);
            // With no channel, Bugly starts with its default settings; otherwise a BuglyStrategy
            // carries the channel. Both branches pass the shared debug flag.
            if (TextUtils.isEmpty(channel)) {
                Bugly.init(context, buglyAppId, AppConstants.isDebug);
            } else {
                BuglyStrategy buglyStrategy = new BuglyStrategy();
                buglyStrategy.setAppChannel(channel);
                Bugly.init(context, buglyAppId, AppConstants.isDebug, buglyStrategy);
            }
        } else {
            LogUtils.e("Bugly APPID为空，将不进行Bugly加载");
        }
    }

    private void initTopOn(Context context) {
        String topOnAppId = AppUtils.getAppMetaData(context, "JYGAME_TOPON_APPID");
        String topOnAppKey = AppUtils.getAppMetaData(context, "JYGAME_TOPON_APPKEY");
        // Setup runs only when both the app id and the app key metadata are present; otherwise the
        // method does nothing and logs nothing.
        if (!TextUtils.isEmpty(topOnAppId) && !TextUtils.isEmpty(topOnAppKey)) {
            // From Android P on, WebView refuses to share one data directory between processes,
            // and the suffix must be set before any WebView is used in the process. The Build
            // check also guards Application.getProcessName, which needs the same API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // The main process has the package name as its process name and keeps the default
                // directory; every other process gets a directory suffixed with its own name.
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            e.d.c.b.j.a(AppConstants.isDebug);
            e.d.c.b.j.a(context);
            e.d.c.b.j.a(context, topOnAppId, topOnAppKey);
        }
    }

    /**
     * Starts UMeng analytics with the tracker key, the channel read by initJYBi and the push
     * secret, passing 1 as the device type. It then switches page collection to automatic, ties
     * UMeng logging to the debug flag and registers for push with a callback that holds this
     * instance.
     */
    private void initTranker(Context context) {
        String trackerAppKey = AppUtils.getAppMetaData(context, "JYGAME_TRACKER_APPKEY");
        String pushKey = AppUtils.getAppMetaData(context, "JYGAME_PUSH_KEY");
        UMConfigure.init(context, trackerAppKey, channel, 1, pushKey);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(AppConstants.isDebug);
        PushAgent.getInstance(context).register(new PushRegisterCallback(this));
    }

    public static void pullNotice(int num, String sort, GameNoticeListener gameNoticeListener) {
            LogUtils.d("获取游戏公告：num：" + num + " | sort：" + sort);
            JYBI.pullNotice(num, sort, gameNoticeListener);
    }

    /**
     * The result arrives asynchronously through AdConfigLoadCallback. Callers that read
     * adConfigDatas right after this call still see it empty.
     */
    private void requestADConfigData(String pid) {
        AdConfigManager.getDefault().fetchConfigList(pid, new AdConfigLoadCallback(this));
    }

    /**
     * The full arguments of the show or preload call are packed into AdLoadCallback, while only
     * pid, scene id and ad type go to the server request. Show calls pass 0 as preLoadType, and
     * preload calls pass their ad type plus 1000, for example 1003 + 1000 = 2003 for reward video.
     */
    private void requestADFromServer(Activity activity, String pid, String adSceneId, int adType, int preLoadType, ADSize adSize, ViewGroup viewGroup, BaseListener baseListener) {
        LogUtils.d("从服务端获取广告数据");
        AdConfigManager.getDefault().fetchAdConfig(pid, adSceneId, adType, new AdLoadCallback(this, preLoadType, viewGroup, adSceneId, activity, baseListener, adSize, adType));
    }

    public static void restartApp(Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP removes any activities above the launcher activity if it is already in the
        // task. The start request is made before killProcess, because nothing after killProcess
        // runs in this process.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntentForPackage);
        Process.killProcess(Process.myPid());
    }

    public static void sendADTrackLog(String event) {
            LogUtils.d("广告转化分析事件日志上报：event：" + event);
            JYBI.sendADTrackLog(event);
    }

    public static void sendErrorLog(String event, String level, String filePath, int errorLine, String errorMsg) {
            LogUtils.d("错误日志上报：event：" + event + " | level：" + level + " | filePath：" + filePath + " | errorLine：" + errorLine + " | errorMsg：" + errorMsg);
            JYBI.sendErrorLog(event, level, filePath, errorLine, errorMsg);
    }

    public static void sendEvent(String event) {
            LogUtils.d("自定义事件上报：" + event);
            JYBI.sendEvent(event);
    }

    /**
     * The map must be non-null here because its toString builds the log line, whereas sentry logs
     * an empty string for a null map.
     */
    public static void sendEvent(String event, Map<String, Object> map) {
            LogUtils.d("自定义事件上报：" + event + " | " + map.toString());
            JYBI.sendEvent(event, map);
    }

    public static void sendGameLoginLog() {
            LogUtils.d("游戏登录完成上报");
            JYBI.sendGameLoginLog();
    }

    public static void sendNoticeAction(int noticeId, String action, String event) {
            LogUtils.d("游戏公告动作行为上报：noticeId：" + noticeId + " | action：" + action + " | event：" + event);
            JYBI.sendNoticeAction(noticeId, action, event);
    }

    public static void sentry(String event, String level, Map<String, Object> map) {
            LogUtils.d("监控报警：event：" + event + " | level：" + level + " | extra：" + (map != null ? map.toString() : ""));
            JYBI.sentry(event, level, map);
    }

    /**
     * Toggles local logging and the SDK debug switch that init reads, then re-initialises BI
     * logging so that it picks up the new setting.
     */
    public static void setDebug(boolean debug) {
        LogUtils.openDebug(debug);
        AppConstants.isDebug = debug;
        JYBI._initSDKLog();
    }

    /**
     * Exceptions from the upgrade check are logged instead of being thrown to the caller.
     */
    public void checkAppUpgrade(int appLogResourceId, Activity activity) {
        try {
            UpgradeManager.startUpgradeCheck(appLogResourceId, activity);
        } catch (Exception e) {
            LogUtils.e("检测应用更新失败：" + e.getMessage());
        }
    }

    public String getUUID(Context context) {
        return UUIDUtils.getUUID(context);
    }

    /**
     * Hides by scene id alone; unlike the show methods, no cache lookup or token is involved.
     */
    public void hideBanner(String adSceneId) {
        AdConfigManager.getDefault().getComponents().getBannerLoader().hideBanner(adSceneId);
    }

    /**
     * The order matters: initJYBi sets pid and channel, which initTranker, initBugly, initAuth and
     * initAD read afterwards.
     */
    public void init(Context context) {
            LogUtils.d("JYSDK初始化");
            // If the pid metadata is empty, initJYBi returns early but the later steps still run,
            // with that empty pid and without reading the channel.
            initJYBi(context);
            initTranker(context);
            initTopOn(context);
            initBugly(context);
        initAuth(context);
        // initAD comes last, so its config-list request uses the pid set by initJYBi.
        initAD(context);
    }

    public void initJYBi(Context context) {
        pid = AppUtils.getAppMetaData(context, "JYGAME_PID");
        // An empty pid stops the BI setup here, so the channel is not read and JYBI.init is never
        // called.
        if (TextUtils.isEmpty(pid)) {
            LogUtils.e("请检查SDK PID是否配置正确");
            return;
        }
            LogUtils.d("当前PID: " + pid);
            channel = AppUtils.getAppMetaData(context, "JYGAME_CHANNEL");
            // The bundle carries the pid, a hard-coded SDK version string, the channel, and the
            // session id from SessionId as trace_id.
            Bundle bundle = new Bundle();
            bundle.putString("pid", pid);
            bundle.putString("ver", "1.2.8");
            bundle.putString("channel", channel);
            bundle.putString("trace_id", SessionId.getInstance().getSessionId());
            JYBI.init(context, bundle);

    }

    /**
     * Uses the same task, type 121 and flow as loginWX, but without its log line and with
     * WechatLoginCallback instead of WechatLoginSafeCallback.
     */
    public void login(Context context, LoginListener loginListener) {
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(121);
        wxTask.execute(new WechatLoginCallback(this, loginListener));
    }

    /**
     * Runs a QQ task with type 121, the value the WeChat logins also use, and reports to the
     * listener through QqLoginCallback.
     */
    public void loginQQ(Context context, LoginListener loginListener) {
        LogUtils.d("本地信息解析失败，或者为空，触发第三方授权登录");
        QQBaseTask qqTask = TaskTypes.qq(context);
        qqTask.setType(121);
        qqTask.execute(new QqLoginCallback(this, loginListener));
    }

    public void loginWX(Context context, LoginListener loginListener) {
        LogUtils.d("本地信息解析失败，或者为空，触发第三方授权登录");
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(121);
        wxTask.execute(new WechatLoginSafeCallback(this, loginListener));
    }

    public void openDev(boolean dev) {
        JYBI._initEnv(dev);
    }

    /**
     * Runs a WeChat task with type 137 that carries the mini program id and path; the outcome
     * reaches the listener through OpenMiniProgramCallback.
     */
    public void openWXMiniProgram(Context context, String miniProgramId, String path, OpenMiniProgramListener openMiniProgramListener) {
        LogUtils.d("微信分享");
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(137);
        wxTask.setMiniProgramId(miniProgramId);
        wxTask.setPath(path);
        wxTask.execute(new OpenMiniProgramCallback(this, openMiniProgramListener));
    }

    /**
     * Requests an order with code 2 (payByWX uses 1) and returns once the request is handed over.
     * The callback receives the context, order data and listener for use when the order result
     * arrives.
     */
    public void payByAlipay(Context context, PayOrderData payOrderData, PayListener payListener) {
        LogUtils.d("支付宝支付");
        PayOrderCreator.createOrder(2, payOrderData, new AlipayOrderCallback(this, context, payOrderData, payListener));
    }

    /**
     * Takes an order that already exists: only getOrderInfo() of the entity goes into the task,
     * while orderId, productName and amount are passed only to PayResultCallback along with the
     * listener.
     */
    public void payByAlipay(Context context, String orderId, String productName, double amount, AlipayOrderEntity alipayOrderEntity, PayListener payListener) {
        LogUtils.d("支付宝支付");
        // A null entity ends the call with onFailure(-1, ...) when a listener is given, and
        // silently otherwise; no task is built in either case.
        if (alipayOrderEntity == null) {
            LogUtils.e("支付实体不能为null，请检查！");
            if (payListener != null) {
                payListener.onFailure(-1, "支付实体不能为null");
                return;
            }
            return;
        }
        AlipayBaseTask alipayTask = TaskTypes.alipay(context);
        alipayTask.setType(100);
        // The Alipay task is set to show a dialog; the WeChat payment task below gets no such
        // setting.
        alipayTask.setShowDialog(true);
        alipayTask.setOrderInfo(alipayOrderEntity.getOrderInfo());
        alipayTask.execute(new PayResultCallback(this, payListener, orderId, productName, amount));
    }

    public void payByWX(Context context, PayOrderData payOrderData, PayListener payListener) {
        LogUtils.d("微信支付");
        PayOrderCreator.createOrder(1, payOrderData, new WXPayOrderCallback(this, context, payOrderData, payListener));
    }

    /**
     * Copies the six order fields from the entity one by one into a type-100 WeChat task. orderId,
     * productName and amount are not put into the task; they only reach WXPayCallback with the
     * listener.
     */
    public void payByWX(Context context, String orderId, String productName, double amount, WXPayOrderEntity wXPayOrderEntity, PayListener payListener) {
        LogUtils.d("微信支付");
        // Handles a null entity the same way as the Alipay overload: failure code -1 when a
        // listener exists, otherwise a silent return.
        if (wXPayOrderEntity == null) {
            LogUtils.e("支付实体不能为null，请检查！");
            if (payListener != null) {
                payListener.onFailure(-1, "支付实体不能为null");
                return;
            }
            return;
        }
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(100);
        wxTask.setPrepayId(wXPayOrderEntity.getPrepayId());
        wxTask.setPartnerId(wXPayOrderEntity.getPartnerId());
        wxTask.setPackageValue(wXPayOrderEntity.getPackageValue());
        wxTask.setNonceStr(wXPayOrderEntity.getNonceStr());
        wxTask.setTimeStamp(wXPayOrderEntity.getTimeStamp());
        wxTask.setSign(wXPayOrderEntity.getSign());
        wxTask.execute(new WXPayCallback(this, payListener, orderId, productName, amount));
    }

    /**
     * A cache hit needs a non-empty cache, a map for type 1001 and a non-null token for this
     * scene. setToken runs right before the loader call and writes shared state, so each hit
     * replaces the token left by the previous one.
     */
    public void preLoadBanner(Activity activity, String adSceneId, ViewGroup viewGroup, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1001));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getBannerLoader().preLoadBanner(adSceneId, viewGroup, activity, preLoadADListener);
                    return;
                }
            }
        }
        // A miss clears and reloads the whole cache and fetches this one ad directly. For example,
        // a missed banner scene also empties cached reward-video tokens until the list request
        // answers. This overload passes the container and leaves the size null.
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1001, 2001, null, viewGroup, preLoadADListener);
    }

    /**
     * Works like the container overload but with a size: a hit calls preLoadBannerWithSize, and a
     * miss passes adSize with a null container.
     */
    public void preLoadBanner(Activity activity, String adSceneId, ADSize adSize, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1001));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getBannerLoader().preLoadBannerWithSize(adSceneId, adSize, activity, preLoadADListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1001, 2001, adSize, null, preLoadADListener);
    }

    /**
     * Looks up type 1004 in the cache, and on a miss requests type 1004 with preload type 2004 and
     * no size or container.
     */
    public void preLoadFullScreenVideo(Activity activity, String adSceneId, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1004));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getFullScreenVideoLoader().preLoadFullScreenAd(activity, adSceneId, preLoadADListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1004, 2004, null, null, preLoadADListener);
    }

    /**
     * Looks up type 1002 in the cache, and on a miss requests type 1002 with preload type 2002 and
     * no size or container.
     */
    public void preLoadInteractionExpress(Activity activity, String adSceneId, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1002));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getInteractionAdLoader().preloadAd(activity, adSceneId, preLoadADListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1002, 2002, null, null, preLoadADListener);
    }

    /**
     * Looks up type 1005 in the cache. The size goes to the loader on a hit and into
     * AdLoadCallback on a miss, with preload type 2005.
     */
    public void preLoadNativeExpress(Activity activity, String adSceneId, ADSize adSize, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1005));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getNativeExpressLoader().preloadNativeExpressAd(activity, adSize, adSceneId, preLoadADListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1005, 2005, adSize, null, preLoadADListener);
    }

    /**
     * Looks up type 1003 in the cache, and on a miss requests type 1003 with preload type 2003 and
     * no size or container.
     */
    public void preLoadRewardVideo(Activity activity, String adSceneId, PreLoadADListener preLoadADListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1003));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getRewardVideoLoader().preload(activity, adSceneId, preLoadADListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1003, 2003, null, null, preLoadADListener);
    }

    public void requsetPermission(Activity activity, PermissionListener permissionListener) {
            LogUtils.d("开启权限申请");
            PermissionUtils.requsetPermission(activity, permissionListener);
    }

    /**
     * The three empty strings fill JYBI.sendADLog fields this method has no value for, so only the
     * scene id, style and action carry data.
     */
    public void sendAdLog(String adSceneId, int adStyle, int adAction) {
            LogUtils.d("广告日志上报：adSceneId：" + adSceneId + " | adStyle：" + adStyle + " | adAction：" + adAction);
            JYBI.sendADLog(adSceneId, "", "", adStyle, "", adAction);
    }

    public void sendLevelLog(int level) {
            LogUtils.d("等级上报：level：" + level);
            JYBI.sendLevelLog(level);
    }

    public void sendLoadingLog(String event) {
            LogUtils.d("性能分析：" + event);
            JYBI.sendLoadingLog(event);
    }

    public void sendStageLog(String type, int stageId, String event) {
            LogUtils.d("关卡上报：type：" + type + " | stageId：" + stageId + " | event：" + event);
            JYBI.sendStageLog(type, stageId, event);
    }

    /**
     * Runs a type-133 QQ task that carries the title, summary, target url, the image url as icon,
     * and the app name; shareQQZone differs only by setShareToQZone(true) and its callback class.
     */
    public void shareQQ(Context context, String title, String summary, String targetUrl, String imageUrl, String appName, ShareListener shareListener) {
        LogUtils.d("QQ分享");
        QQBaseTask qqTask = TaskTypes.qq(context);
        qqTask.setType(133);
        qqTask.setTitle(title);
        qqTask.setSummary(summary);
        qqTask.setUrl(targetUrl);
        qqTask.setIcon(imageUrl);
        qqTask.setAppName(appName);
        qqTask.execute(new QqShareCallback(this, shareListener));
    }

    public void shareQQZone(Context context, String title, String summary, String targetUrl, String imageUrl, String appName, ShareListener shareListener) {
        LogUtils.d("QQ分享");
        QQBaseTask qqTask = TaskTypes.qq(context);
        qqTask.setType(133);
        qqTask.setShareToQZone(true);
        qqTask.setTitle(title);
        qqTask.setSummary(summary);
        qqTask.setUrl(targetUrl);
        qqTask.setIcon(imageUrl);
        qqTask.setAppName(appName);
        qqTask.execute(new QQZoneShareCallback(this, shareListener));
    }

    /**
     * Runs a type-132 WeChat task with title, bitmap, description and url, sent to a chat via
     * toSession(). shareWXTimeLine is the same except for toTimeLine() and WechatShareCallback.
     */
    public void shareWX(Context context, String title, Bitmap bitmap, String description, String webpageUrl, ShareListener shareListener) {
        LogUtils.d("微信分享");
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(132);
        wxTask.setTitle(title);
        wxTask.setBitmap(bitmap);
        wxTask.setDesc(description);
        wxTask.setUrl(webpageUrl);
        wxTask.toSession();
        wxTask.execute(new WechatSessionShareCallback(this, shareListener));
    }

    public void shareWXTimeLine(Context context, String title, Bitmap bitmap, String description, String webpageUrl, ShareListener shareListener) {
        LogUtils.d("微信分享");
        WXBaseTask wxTask = TaskTypes.wechat(context);
        wxTask.setType(132);
        wxTask.setTitle(title);
        wxTask.setBitmap(bitmap);
        wxTask.setDesc(description);
        wxTask.setUrl(webpageUrl);
        wxTask.toTimeLine();
        wxTask.execute(new WechatShareCallback(this, shareListener));
    }

    /**
     * Follows the banner preload lookup, but a hit calls loadBanner into the given container, and
     * a miss passes 0 as the preload type.
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String adSceneId, BannerListener bannerListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1001));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getBannerLoader().loadBanner(activity, viewGroup, adSceneId, bannerListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1001, 0, null, viewGroup, bannerListener);
    }

    /**
     * Sized banner: a hit calls loadBannerWithSize, and a miss passes adSize with a null container
     * and preload type 0.
     */
    public void showBanner(Activity activity, ADSize adSize, String adSceneId, BannerListener bannerListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1001));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getBannerLoader().loadBannerWithSize(activity, adSize, adSceneId, bannerListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1001, 0, adSize, null, bannerListener);
    }

    /**
     * Looks up type 1004; a miss requests it with preload type 0 and no size or container.
     */
    public void showFullScreenVideo(Activity activity, String adSceneId, FullScreenVideoListener fullScreenVideoListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1004));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getFullScreenVideoLoader().loadFullScreenAd(activity, adSceneId, fullScreenVideoListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1004, 0, null, null, fullScreenVideoListener);
    }

    /**
     * Looks up type 1002; a miss requests it with preload type 0 and no size or container.
     */
    public void showInteractionExpress(Activity activity, String adSceneId, InteractionExpressListener interactionExpressListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1002));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getInteractionAdLoader().loadInteractionAd(activity, adSceneId, interactionExpressListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1002, 0, null, null, interactionExpressListener);
    }

    /**
     * Looks up type 1005; the size goes to the loader on a hit and into AdLoadCallback on a miss,
     * with preload type 0.
     */
    public void showNativeExpress(Activity activity, ADSize adSize, String adSceneId, NativeExpressListener nativeExpressListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1005));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getNativeExpressLoader().loadNativeExpressAd(activity, adSize, adSceneId, nativeExpressListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1005, 0, adSize, null, nativeExpressListener);
    }

    /**
     * Looks up type 1003; a miss requests it with preload type 0 and no size or container.
     */
    public void showRewardVideo(Activity activity, String adSceneId, RewardVideoListener rewardVideoListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1003));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getRewardVideoLoader().load(activity, adSceneId, rewardVideoListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1003, 0, null, null, rewardVideoListener);
    }

    /**
     * Splash ads use type 1000. This overload hands the container to the loader on a hit and to
     * AdLoadCallback on a miss.
     */
    public void showSplash(Activity activity, ViewGroup viewGroup, String adSceneId, SplashListener splashListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1000));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getSplashLoader().loadSplash(activity, viewGroup, adSceneId, splashListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1000, 0, null, viewGroup, splashListener);
    }

    /**
     * The overload without a container: the loader gets only the activity, scene id and listener,
     * and a miss passes null for both size and container.
     */
    public void showSplash(Activity activity, String adSceneId, SplashListener splashListener) {
        if (adConfigDatas != null && !adConfigDatas.isEmpty()) {
            Map<String, StringHolder> typeConfigs = adConfigDatas.get(String.valueOf(1000));
            if (typeConfigs != null) {
                StringHolder stringHolder = typeConfigs.get(adSceneId);
                if (stringHolder != null && stringHolder.getValue() != null) {
                    AdConfigManager.getDefault().setToken(stringHolder.getValue());
                    AdConfigManager.getDefault().getComponents().getSplashLoader().loadSplash(activity, adSceneId, splashListener);
                    return;
                }
            }
        }
        initAD(activity);
        requestADFromServer(activity, pid, adSceneId, 1000, 0, null, null, splashListener);
    }
}
