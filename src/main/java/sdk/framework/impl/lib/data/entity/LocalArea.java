/*
 * Holds a province and a city, each as a code plus a display name, all public strings filled by
 * setters or directly.
 */
package sdk.framework.impl.lib.data.entity;

/**
 * 所在地区
 */
public class LocalArea {
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
