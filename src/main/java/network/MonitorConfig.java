/*
 * Holds one registration for network change handling: a method, the object to call it on, and the
 * network types it accepts. It is plain state with getters and setters. The filter starts with all
 * three types, matching the annotation's default.
 */
package network;

import java.lang.reflect.Method;

/**
 * 监听网络链接配置
 *   target  method的对象
 *   method  目标函数
 */
public class MonitorConfig {
    public Method method;
    /**
     * 执行method方法的目标对象
     */
    public Object target;

    /**
     * 过滤网络类型
     */
    public NetworkType[] networkTypes = {NetworkType.GPRS, NetworkType.WIFI, NetworkType.NONE};

    public Method getMethod() {
        return method;
    }

    /**
     * 设置执行method(方法）的目标对象
     */
    public void setTarget(Object target) {
        this.target = target;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setNetworkTypes(NetworkType[] networkTypes) {
        this.networkTypes = networkTypes;
    }

    public NetworkType[] getNetworkTypes() {
        return networkTypes;
    }

    public Object getTarget() {
        return target;
    }
}
