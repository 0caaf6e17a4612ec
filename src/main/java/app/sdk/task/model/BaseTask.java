/*
 * Base for platform tasks. It holds the context, platform code, operation type and result
 * listener. execute stores the listener before calling the subclass's run, so run can report
 * through listener.
 */
package app.sdk.task.model;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 任务基类：platform 为平台编号（141 微信、142 QQ、143 支付宝），type 为操作类型
 * （121 登录、132 微信分享、133 QQ分享、137 小程序、100 支付）
 */
public abstract class BaseTask {
    public final Context context;
    public final int platform;
    public int requestCode;
    public int type;
    public ActionListener listener;

    public BaseTask(@NonNull Context context, int platform) {
        this.context = context;
        this.platform = platform;
    }

    @NonNull
    public BaseTask setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 执行任务，结果通过 listener 回调
     */
    public void execute(@NonNull ActionListener listener) {
        // Must come before run, since each run shown reports its outcome through listener.
        this.listener = listener;
        run();
    }

    /**
     * 由各平台的具体任务实现
     */
    protected abstract void run();
}
