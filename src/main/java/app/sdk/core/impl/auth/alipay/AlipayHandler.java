/*
 * Supplies Alipay payment tasks to the platform task registry and turns Alipay's result map into
 * listener callbacks. Running a task first checks that its context is an Activity. start then
 * calls the blocking payV2 on a new background thread and posts the result map to report through
 * ThreadHelper, so listener callbacks come from the posted runnable rather than the worker thread.
 * The singleton is created lazily with double-checked locking on the class.
 */
package app.sdk.core.impl.auth.alipay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.Map;

import app.sdk.task.model.ActionListener;
import app.sdk.task.model.BaseTask;
import app.sdk.task.model.AlipayBaseTask;
import app.sdk.task.model.TaskManager;
import thread.ThreadHelper;

/**
 * 支付宝支付：在工作线程调用 PayTask.payV2，结果回到主线程
 */
public class AlipayHandler extends TaskManager.TaskFactory {
    public static volatile AlipayHandler instance;

    public static AlipayHandler getInstance() {
        if (instance == null) {
            synchronized (AlipayHandler.class) {
                if (instance == null) {
                    instance = new AlipayHandler();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends BaseTask> T create(@NonNull Context context) {
        // Unchecked cast: the caller always gets an AlipayTask whatever T it asks for, so T must
        // be a supertype of AlipayTask such as AlipayBaseTask.
        return (T) new AlipayTask(context);
    }

    /**
     * 9000 支付成功，6001 用户取消，其余为失败
     */
    public static void report(Map<String, String> result, ActionListener listener) {
        // String.valueOf turns a missing key into the text "null". That matches neither code, so
        // it falls to the error branch, where parsing fails and the code becomes -1.
        String status = String.valueOf(result.get("resultStatus"));
        LogUtils.d("支付宝支付结果：" + result);
        if ("9000".equals(status)) {
            listener.onResult(String.valueOf(result.get("result")), "alipay");
        } else if ("6001".equals(status)) {
            listener.onStart();
        } else {
            int code;
            try {
                code = Integer.parseInt(status);
            } catch (NumberFormatException e) {
                code = -1;
            }
            listener.onError(code, "支付宝支付失败：" + result.get("memo"));
        }
    }

    public class AlipayTask extends AlipayBaseTask {

        public AlipayTask(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void run() {
            if (!(context instanceof Activity)) {
                listener.onError(-1, "支付宝支付需要传入Activity");
                return;
            }
            start((Activity) context);
        }

        @Override
        public void start(@NonNull final Activity activity) {
            // Copies the task fields into finals before the thread starts, so the worker uses the
            // values held when start was called.
            final ActionListener l = listener;
            final String orderInfo = content;
            final boolean showLoading = showDialog;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Map<String, String> result = new PayTask(activity).payV2(orderInfo, showLoading);
                    ThreadHelper.post(() -> report(result, l));
                }
            }, "jysdk-alipay").start();
        }
    }
}
