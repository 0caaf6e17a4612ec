/*
 * Plain data holder for session, user, app, channel and device details, kept as eight public
 * strings with matching accessors; setName, setType, setStatus, setDescription and setRemark
 * accept a value but keep nothing, so those values can never be read back.
 */
package app.playtime.model;

public class FuncStatus {
    /**
     * All fields start null and the setters do no validation, so readers must handle null for any
     * field that was never set.
     */
    public String sessionKey;
    public String userId;
    public String version;
    public String deviceId;
    public String osVersion;
    public String model;
    public String appId;
    public String channel;

    /**
     * Each getter returns the field as stored; writing the public field directly has the same
     * effect as calling the setter.
     */
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    // 传入的值不保存
    public void setName(String name) {
    }

    // 传入的值不保存
    public void setType(String type) {
    }

    // 传入的值不保存
    public void setStatus(String status) {
    }

    // 传入的值不保存
    public void setDescription(String description) {
    }

    // 传入的值不保存
    public void setRemark(String remark) {
    }
}
