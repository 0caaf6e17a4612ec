/*
 * Clears or hides a banner after the user picks a dislike reason. It sets the static
 * BannerHolder.states entry for the container to false, and it decides between hiding and clearing
 * from the adapter's flag for that container.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup container;
    public final TtBannerAdapter adapter;

    public BannerDislikeListener(TtBannerAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String value) {
        BannerHolder.states.put(container, false);
        //点击“不喜欢”后隐藏或清空bannerView
        if (adapter.flags.containsKey(container) && adapter.flags.get(container)) {
            // Reached when the container's flag is true: the view is only hidden and keeps its
            // children, so requestBanner's reuse branch can make it visible again.
            container.setVisibility(View.GONE);
        } else {
            // Without a true flag the children are removed.
            if (container != null) container.removeAllViews();
        }
    }

    @Override
    public void onCancel() {
        // 用户取消选择
    }

    @Override
    public void onRefuse() {
    }
}
