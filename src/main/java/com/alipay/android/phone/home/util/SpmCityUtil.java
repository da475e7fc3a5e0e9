package com.alipay.android.phone.home.util;

import com.alipay.mobile.antyoung.AntYoungManager;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;

import java.util.HashMap;
import java.util.Map;

/** Spm log params of the home page: the selected city's code and the minor-protect (teenager) mode. */
public class SpmCityUtil {
    /** {"cityCode": code of the city selected on the home page} (empty without a city). */
    public static Map<String, String> getSelectCityCode() {
        Map<String, String> params = new HashMap<>();
        HomeCityPickerService picker = MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
        HomeCityInfo city = picker == null ? null : picker.getCurrentCity();
        if (city != null && city.code != null) params.put("cityCode", city.code);
        return params;
    }

    /** The params with "minorProtectMode" ("1" when the teenager mode is on, else "0") added. */
    public static Map<String, String> getMinorProtectMode(Map<String, String> params) {
        Map<String, String> result = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        result.put("minorProtectMode", AntYoungManager.getInstance().isOpen() ? "1" : "0");
        return result;
    }
}
