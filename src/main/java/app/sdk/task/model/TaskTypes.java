/*
 * Entry points for creating per-platform tasks, plus a builder that sets them up.
 * AuthBuilder.build copies the app ids and pid into the static fields the handlers read, and
 * registers the three handlers under codes 141, 142 and 143. build must therefore run before
 * wechat, qq or alipay, which otherwise throw from TaskManager.create.
 */
package app.sdk.task.model;

import android.content.Context;

import androidx.annotation.NonNull;

import app.sdk.core.impl.auth.alipay.AlipayHandler;
import app.sdk.core.impl.auth.qq.QQHandler;
import app.sdk.core.impl.auth.wechat.WXHandler;

/**
 * 各平台任务的入口：微信（登录、分享、小程序、支付）、QQ（登录、分享）、支付宝（支付）
 */
public class TaskTypes {
    public static String wxAppId;
    public static String qqAppId;
    public static String pid;

    @NonNull
    public static WXBaseTask wechat(@NonNull Context context) {
        // The task's class comes from whatever factory is registered for 141; with WXHandler
        // registered, it is a WXTask.
        return TaskManager.create(141, context);
    }

    @NonNull
    public static QQBaseTask qq(@NonNull Context context) {
        return TaskManager.create(142, context);
    }

    @NonNull
    public static AlipayBaseTask alipay(@NonNull Context context) {
        return TaskManager.create(143, context);
    }

    @NonNull
    public static AuthBuilder authBuilder() {
        return new AuthBuilder();
    }

    public static class AuthBuilder {
        public String wxAppId, qqAppId, pid;
        public WXHandler wxHandler;
        public QQHandler qqHandler;
        public AlipayHandler alipayHandler;

        public void setWXAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public void setQQAppId(String qqAppId) {
            this.qqAppId = qqAppId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setWXHandler(WXHandler wxHandler) {
            this.wxHandler = wxHandler;
        }

        public void setQQHandler(QQHandler qqHandler) {
            this.qqHandler = qqHandler;
        }

        public void setAlipayHandler(AlipayHandler alipayHandler) {
            this.alipayHandler = alipayHandler;
        }

        /**
         * 保存各平台配置，登记各平台的任务工厂
         */
        public void build() {
            TaskTypes.wxAppId = wxAppId;
            TaskTypes.qqAppId = qqAppId;
            TaskTypes.pid = pid;
            TaskManager.register(141, wxHandler);
            TaskManager.register(142, qqHandler);
            TaskManager.register(143, alipayHandler);
        }
    }
}
