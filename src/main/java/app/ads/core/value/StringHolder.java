package app.ads.core.value;

/**
 * 广告数据封装类
 * 保存一个字符串值并提供上报入口
 */
public class StringHolder {
    /**
     * 广告数据值
     */
    public String value;

    /**
     * 获取当前保存的广告数据值
     *
     * @return 广告数据字符串
     */
    public String getValue() {
        // Returns null until setValue is called.
        return value;
    }

    /**
     * 设置广告数据值
     *
     * @param value 广告数据字符串
     */
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * 上报广告相关事件数据，此处为空实现
     */
    public void report(String message) {

    }
}
