/*
 * Holds a single city code; CityViewSwitcher fills it from the city picker service and serializes
 * it to JSON.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 城市数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityModel {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "CityModel{" +
                "cityCode='" + cityCode + '\'' +
                '}';
    }
}
