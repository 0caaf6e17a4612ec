/*
 * Handles a dislike choice on a native express ad: once the user picks a reason, the ad's views
 * are cleared from the host container and the owning adapter is told through handleDislike, while
 * cancel and refuse do nothing.
 */
package ad.loader;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 穿山甲原生模板广告dislike回调
 */
public class NativeExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ViewGroup container;
    public final TtNativeExpressAdapter owner;

    public NativeExpressDislikeListener(TtNativeExpressAdapter owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String value) {
        //用户选择不喜欢原因后，移除广告展示
        if (container != null) {
            container.removeAllViews();
        }
        owner.handleDislike(owner.adNative);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
