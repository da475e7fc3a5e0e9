package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Keeps the last weather of the chosen city; cleared when the city changes. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class WeatherModelManager {
    private static final WeatherModelManager INSTANCE = new WeatherModelManager();
    private volatile WeatherModel cache;

    public static WeatherModelManager getInstance() {
        return INSTANCE;
    }

    /** A model is shown only when it has text. */
    public static boolean isWeatherModelValid(WeatherModel model) {
        return model != null && !TextUtils.isEmpty(model.getShowInfo());
    }

    public void clearWeatherCache() {
        cache = null;
    }
}
