/*
 * Delivers network-type changes to annotated methods on registered objects. register scans an
 * object's public methods for @NetworkMonitor ones that take a single NetworkType, and records
 * each target, method and filter. init registers a default-network callback with the system.
 * handleNetworkChange reads the current type and reflectively calls each recorded method whose
 * filter includes it. init must run before getNetworkType, which reads the stored context.
 */
package app.upgrade.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.NetUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import monitor.NetworkMonitor;
import network.MonitorConfig;
import network.NetworkType;

/**
 * 网络状态监听：网络变化时调用已注册对象中带 @NetworkMonitor 注解、且过滤条件包含当前网络类型的方法
 */
public class NetworkStateMonitor {

    public static final NetworkStateMonitor instance = new NetworkStateMonitor();

    /**
     * Copy-on-write, so handleNetworkChange can iterate while register adds entries from another
     * thread.
     */
    public final List<MonitorConfig> monitorConfigs = new CopyOnWriteArrayList<>();
    public Context context;

    public static NetworkStateMonitor getDefault() {
        return instance;
    }

    /**
     * 向 ConnectivityManager 注册网络回调
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerDefaultNetworkCallback(new NetworkChangeCallback(this));
        }
    }

    /**
     * 注册 target 中带 @NetworkMonitor 注解、参数为 NetworkType 的方法
     */
    public void register(Object target) {
        // getMethods returns only public methods, inherited ones included, so non-public annotated
        // methods are never found. Registering the same object twice records its methods twice,
        // and each is then called twice.
        for (Method method : target.getClass().getMethods()) {
            NetworkMonitor annotation = method.getAnnotation(NetworkMonitor.class);
            if (annotation == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // Methods with any other signature are logged and skipped, so one bad method does not
            // stop registration.
            if (types.length != 1 || types[0] != NetworkType.class) {
                LogUtils.e("网络监听方法参数必须为NetworkType：" + method.getName());
                continue;
            }
            MonitorConfig config = new MonitorConfig();
            config.setTarget(target);
            config.setMethod(method);
            config.setNetworkTypes(annotation.monitorFilter());
            monitorConfigs.add(config);
        }
    }

    public NetworkType getNetworkType() {
        // With no available network the type is NONE; otherwise Wi-Fi gives WIFI and any other
        // connection gives GPRS.
        if (!NetUtil.isNetworkAvailable(context)) {
            return NetworkType.NONE;
        }
        return NetUtil.isWifi(context) ? NetworkType.WIFI : NetworkType.GPRS;
    }

    public static void handleNetworkChange(NetworkStateMonitor monitor) {
        NetworkType type = monitor.getNetworkType();
        LogUtils.d("网络状态变化：" + type);
        for (MonitorConfig config : monitor.monitorConfigs) {
            // A method whose filter lacks the current type is skipped. For example, a filter of
            // WIFI alone is not called when the type is NONE.
            if (!Arrays.asList(config.getNetworkTypes()).contains(type)) {
                continue;
            }
            // Each call is caught on its own, so one failing method does not stop the rest.
            try {
                config.getMethod().invoke(config.getTarget(), type);
            } catch (Exception e) {
                LogUtils.e("网络监听方法调用失败：" + e);
            }
        }
    }
}
