/*
 * Relays system connectivity events to a NetworkStateMonitor. onAvailable, onLost and
 * onUnavailable each pass the monitor held here to the static
 * NetworkStateMonitor.handleNetworkChange. Capability, link-property and losing events are only
 * logged. One monitor is fixed at construction and shared by every callback on this instance.
 */
package app.upgrade.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 网络切换回调
 */
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Passed unchanged to handleNetworkChange on each event that changes whether a network exists.
     */
    public final NetworkStateMonitor monitor;

    public NetworkChangeCallback(NetworkStateMonitor monitor){
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // 在网络可以使用的情况下调用，这意味着你现在应该有一个网络连接
        LogUtils.d("NetworkCallback >> onAvailable");
        NetworkStateMonitor.handleNetworkChange(monitor);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only logged, so a change of capabilities alone does not reach the monitor.
        LogUtils.i("NetworkCallback >> onCapabilitiesChanged");
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        LogUtils.i("NetworkCallback >> onLinkPropertiesChanged");
    }

    /**
     * 网络即将断开
     *
     * @param maxMsToLive 连接预计在maxMsToLive毫秒内断开
     */
    @Override
    public void onLosing(Network network, int maxMsToLive) {
        // Only a warning is logged here; the monitor is told about the change only when onLost
        // arrives.
        super.onLosing(network, maxMsToLive);
        LogUtils.e("NetworkCallback >> onLosing");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogUtils.e("NetworkCallback >> onLost");
        NetworkStateMonitor.handleNetworkChange(monitor);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        LogUtils.e("NetworkCallback >> onUnavailable");
        NetworkStateMonitor.handleNetworkChange(monitor);
    }

}
