/*
 * Plain holder for one game notice, the element type of the list passed to
 * GameNoticeListener.onSuccess. Every field is a public String, including the time windows,
 * limits, weight and status, so nothing is parsed or checked here and readers convert values
 * themselves.
 */
package sdk.framework.impl.lib.data.entity;

/**
 * 游戏公告
 */
public class GameNoticeEntity {
    public String id;
    public String pid;
    public String name;
    public String content;
    public String webUrl;
    /**
     * These user and version targets are single strings, so any list format inside them is agreed
     * between whoever fills them and whoever reads them.
     */
    public String targetVersions;
    public String targetUsers;
    public String blacklistUsers;
    /**
     * Two separate windows, effect and enabled, each kept as a from/to pair of strings; nothing
     * here checks that either end is set or that from comes before to.
     */
    public String effectFrom;
    public String effectTo;
    public String enabledFrom;
    public String enabledTo;
    public String area;
    public String areaType;
    /**
     * Kept as text, so a caller counting displays against these limits must parse them, and what
     * null or empty means is not decided here.
     */
    public String showLimit;
    public String showLimitDaily;
    /**
     * Compared as strings, "10" sorts before "9", so ordering notices by weight needs a numeric
     * parse first.
     */
    public String weight;
    public String status;
    public String targetUtag;
    public String extraInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTargetVersions(String targetVersions) {
        this.targetVersions = targetVersions;
    }

    public void setTargetUsers(String targetUsers) {
        this.targetUsers = targetUsers;
    }

    public void setBlacklistUsers(String blacklistUsers) {
        this.blacklistUsers = blacklistUsers;
    }

    public String getEffectFrom() {
        return effectFrom;
    }

    public void setEffectFrom(String effectFrom) {
        this.effectFrom = effectFrom;
    }

    public String getEffectTo() {
        return effectTo;
    }

    public void setEffectTo(String effectTo) {
        this.effectTo = effectTo;
    }

    public String getEnabledFrom() {
        return enabledFrom;
    }

    public void setEnabledFrom(String enabledFrom) {
        this.enabledFrom = enabledFrom;
    }

    public String getEnabledTo() {
        return enabledTo;
    }

    public void setEnabledTo(String enabledTo) {
        this.enabledTo = enabledTo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setShowLimit(String showLimit) {
        this.showLimit = showLimit;
    }

    public void setShowLimitDaily(String showLimitDaily) {
        this.showLimitDaily = showLimitDaily;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetUtag(String targetUtag) {
        this.targetUtag = targetUtag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
