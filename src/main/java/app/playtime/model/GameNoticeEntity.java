/*
 * Plain data holder describing one reported event: app key, event name, time, type and count, plus
 * the page, network, device load, locale, address and error details around it, and the SDK
 * version. Every value is a string, counts and usage figures included, so callers format numbers
 * before setting them. Fields are public and each has a plain getter and setter; setRemark takes a
 * value and keeps none.
 */
package app.playtime.model;

public class GameNoticeEntity {
    public String appKey;
    public String eventName;
    public String eventTime;
    public String eventType;
    /**
     * Held as text rather than a number; nothing here parses or checks it, so any string is
     * accepted.
     */
    public String eventCount;
    /**
     * networkName, carrier, ipAddress and timezone are free strings as well, and their format is
     * not checked.
     */
    public String networkName;
    public String pageName;
    /**
     * memoryUsage, cpuUsage and batteryLevel carry no unit here; readers get whatever format the
     * caller wrote.
     */
    public String memoryUsage;
    public String cpuUsage;
    public String batteryLevel;
    public String screenSize;
    public String carrier;
    public String language;
    public String country;
    /**
     * Free-form extra text; this class enforces no structure on it.
     */
    public String extraData;
    public String ipAddress;
    public String errorMessage;
    public String timezone;
    /**
     * sdkVersion is set by callers like any other field, and this class fills in no default.
     */
    public String sdkVersion;


    /**
     * Accessors do no validation or conversion: a getter returns null until its setter or the
     * public field is written.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(String memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    // 传入的值不保存
    public void setRemark(String remark) {
    }

}
