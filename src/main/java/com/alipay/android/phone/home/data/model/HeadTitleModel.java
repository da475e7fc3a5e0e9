package com.alipay.android.phone.home.data.model;

import com.alipay.android.phone.home.titlebar.SearchBarModel;
import com.alipay.android.phone.home.titlebar.WeatherModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/**
 * What the home title bar shows: layout mode, city picker (and its state), city/weather,
 * atmosphere, and the cached search bar words.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeadTitleModel extends BasicModel {
    public String currentMode;
    public boolean showCityPicker;
    public boolean isShowCityPicker;
    public boolean cityPickerStatus;
    public boolean showAtmosphere;
    public WeatherModel cityInfo;
    public WeatherModel weatherModel;
    public SearchBarModel searchBarCache;
    /** Spm of the title bar block (the one TitleBar logs for the same model). */
    public String spmId = "a14.b62.c1248";

    /** Same layout: mode, city picker and atmosphere. */
    public boolean isSameAs(HeadTitleModel other) {
        return other != null && Objects.equals(currentMode, other.currentMode)
                && showCityPicker == other.showCityPicker && isShowCityPicker == other.isShowCityPicker
                && showAtmosphere == other.showAtmosphere;
    }

    /** Same layout and the same city and weather. */
    public boolean isSameContent(HeadTitleModel other) {
        return isSameAs(other) && Objects.equals(cityInfo, other.cityInfo)
                && Objects.equals(weatherModel, other.weatherModel);
    }
}
