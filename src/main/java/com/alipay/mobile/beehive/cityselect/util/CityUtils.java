package com.alipay.mobile.beehive.cityselect.util;

import com.alipay.mobile.beehive.cityselect.service.CitySelectService;

/** Holds the callback of the city picker that is showing. */
public final class CityUtils {
    private static CitySelectService.ICityCallBack sCityCallBack;

    private CityUtils() {
    }

    public static CitySelectService.ICityCallBack getCityCallBack() {
        return sCityCallBack;
    }

    public static void setCityCallBack(CitySelectService.ICityCallBack callBack) {
        sCityCallBack = callBack;
    }
}
