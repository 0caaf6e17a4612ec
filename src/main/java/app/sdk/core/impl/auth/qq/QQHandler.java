/*
 * Supplies QQ login and share tasks and routes their results, which come back through the host
 * Activity's onActivityResult. Running a task checks that the context is an Activity, starts the
 * Tencent login or share with a UI listener, and stores the returned callback in the shared
 * pending field. onActivityResult then takes and clears that callback and feeds the result data to
 * Tencent, which drives the UI listener. A successful login triggers a second request for the user
 * profile before the listener gets a UserInfo. Only one task can wait at a time, because each run
 * overwrites pending.
 */
package app.sdk.core.impl.auth.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synono.game.sdk.base.utils.LogUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.sdk.task.model.ActionListener;
import app.sdk.task.model.BaseTask;
import app.sdk.task.model.QQBaseTask;
import app.sdk.task.model.TaskManager;
import app.sdk.task.model.TaskTypes;
import app.sdk.task.model.UserInfo;

/**
 * QQ：登录、分享到QQ或QQ空间。结果经由游戏 Activity 的 onActivityResult，交给
 * QQHandler.getInstance().onActivityResult
 */
public class QQHandler extends TaskManager.TaskFactory {
    public static volatile QQHandler instance;
    /**
     * Created lazily by getTencent and shared by all tasks. LoginUiListener reads this field
     * directly, so it relies on a login having been started through getTencent.
     */
    public Tencent tencent;
    /**
     * 等待 Activity 结果的任务
     */
    public QQBaseTask.QQCallback pending;

    public static QQHandler getInstance() {
        if (instance == null) {
            synchronized (QQHandler.class) {
                if (instance == null) {
                    instance = new QQHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the Tencent instance on first use from the QQ app id saved by the TaskTypes builder
     * and the application context. Later calls return that same instance, whatever context they
     * pass.
     */
    public Tencent getTencent(@NonNull Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(TaskTypes.qqAppId, context.getApplicationContext());
        }
        return tencent;
    }

    @NonNull
    @Override
    public <T extends BaseTask> T create(@NonNull Context context) {
        return (T) new QQTask(context);
    }

    /**
     * 游戏 Activity 的 onActivityResult 交给这里；返回是否由QQ处理
     */
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reads and clears pending before dispatching, so each stored callback gets at most one
        // result and a repeat call returns false.
        QQBaseTask.QQCallback callback = pending;
        if (callback == null) {
            return false;
        }
        pending = null;
        callback.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    public class QQTask extends QQBaseTask {

        public QQTask(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void run() {
            if (!(context instanceof Activity)) {
                listener.onError(-1, "QQ登录和分享需要传入Activity");
                return;
            }
            // Stores the callback for the coming Activity result. An unsupported type returns
            // null, which also clears any earlier pending callback.
            pending = start((Activity) context);
        }

        @Override
        public QQCallback start(@NonNull Activity activity) {
            final ActionListener l = listener;
            final IUiListener uiListener;
            // Per the codes listed on BaseTask, 121 is login and 133 is QQ share. Any other type
            // reports error -1 and returns no callback.
            if (type == 121) {
                uiListener = new LoginUiListener(activity, l);
                getTencent(activity).login(activity, "all", uiListener);
            } else if (type == 133) {
                uiListener = new ShareUiListener(l);
                Bundle params = new Bundle();
                params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, icon);
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
                // The same parameter bundle goes to either Qzone or a QQ chat, depending on the
                // task's shareToQZone flag.
                if (shareToQZone) {
                    getTencent(activity).shareToQzone(activity, params, uiListener);
                } else {
                    getTencent(activity).shareToQQ(activity, params, uiListener);
                }
            } else {
                l.onError(-1, "不支持的QQ操作：" + type);
                return null;
            }
            // Wraps the chosen UI listener so that both the Activity result and a cancel reach it.
            return new QQCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
                }

                @Override
                public void onCancel() {
                    uiListener.onCancel();
                }
            };
        }
    }

    /**
     * 登录成功后取用户信息
     */
    public class LoginUiListener implements IUiListener {
        public final Activity activity;
        public final ActionListener listener;

        public LoginUiListener(Activity activity, ActionListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject. Missing openid or token fields come back from
            // optString as empty strings.
            final JSONObject json = (JSONObject) response;
            final String openId = json.optString("openid");
            // Sets the id and token on the shared Tencent so that getQQToken below returns them
            // for the profile request.
            tencent.setOpenId(openId);
            tencent.setAccessToken(json.optString("access_token"), json.optString("expires_in"));
            new com.tencent.connect.UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object info) {
                    // The openid from the login response is passed in along with the profile JSON.
                    // A null result is reported as error -1.
                    UserInfo userInfo = new UserInfo().parseQqJson((JSONObject) info, openId);
                    if (userInfo != null) {
                        listener.onUserInfo(userInfo);
                    } else {
                        listener.onError(-1, "获取QQ用户信息失败");
                    }
                }

                @Override
                public void onError(UiError error) {
                    // Profile errors and cancels reuse the login listener's handlers, so the
                    // caller sees them as login failures.
                    LoginUiListener.this.onError(error);
                }

                @Override
                public void onCancel() {
                    LoginUiListener.this.onCancel();
                }
            });
        }

        @Override
        public void onError(UiError error) {
            LogUtils.e("QQ登录失败：" + error.errorMessage);
            listener.onError(error.errorCode, error.errorMessage);
        }

        @Override
        public void onCancel() {
            // A cancel is reported as error -2, whereas ShareUiListener routes a cancel to
            // onStart.
            listener.onError(-2, "用户取消登录");
        }
    }

    /**
     * Maps share outcomes onto listener calls: success goes to onDestroy, failure to onError with
     * the QQ error code and message, and cancel to onStart.
     */
    public static class ShareUiListener implements IUiListener {
        public final ActionListener listener;

        public ShareUiListener(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            listener.onDestroy();
        }

        @Override
        public void onError(UiError error) {
            listener.onError(error.errorCode, error.errorMessage);
        }

        @Override
        public void onCancel() {
            listener.onStart();
        }
    }
}
