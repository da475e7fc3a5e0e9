/*
 * Static helpers that read the user's chosen home city and current location from platform
 * services, mostly for home-page code that attaches them to its data. getCityInfo asks the city
 * picker service, getExtInfoLbs and getLocationInfo read a last known location through two
 * different location services, and isResidentCity matches one city code against the resident city
 * list. The only shared state is the LBSService looked up once when the class loads, and no method
 * needs another to run first. getExtInfoLbs and getLocationInfo log and swallow exceptions, while
 * getCityInfo and isResidentCity let them propagate.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSResidentCity;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.lbs.LBSService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;

import java.util.HashMap;
import java.util.Map;

/**
 * LBS定位帮助类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LbsHelper {

    private static final String TAG = "LbsHelper";
    /**
     * Resolved once during class initialization; if the lookup yields null then, getExtInfoLbs
     * adds nothing for as long as the class stays loaded.
     */
    private static final LBSService lbsService = ComponentService.get(LBSService.class);

    /**
     * Returns a new map with keys "cityCode" and "name", or an empty map when the picker service
     * or its current city is absent.
     */
    public static Map<String, String> getCityInfo() {
        Map<String, String> cityInfo = new HashMap<>();
        HomeCityPickerService homeCityPickerService = (HomeCityPickerService) AlipayApplication
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(HomeCityPickerService.class.getName());
        if (homeCityPickerService != null) {
            HomeCityInfo homeCityInfo = homeCityPickerService.getCurrentCity();
            if (homeCityInfo != null) {
                cityInfo.put("cityCode", homeCityInfo.code);
                cityInfo.put("name", homeCityInfo.name);
            }
            // Logs only when the service was found, so a missing service returns the empty map
            // silently.
            HomeLoggerUtils.debug(TAG, "getCityInfo: " + cityInfo.toString());
        }
        return cityInfo;
    }

    /**
     * Adds "longitude" and "latitude" to the caller's map and returns that same map; with no
     * service or no last known location the map comes back unchanged.
     */
    public static Map<String, String> getExtInfoLbs(Map<String, String> extInfo) {
        try {
            if (lbsService != null) {
                LBSLocation lbsLocation = lbsService.getLastKnownLocation(LoggerFactory.getLogContext()
                        .getApplicationContext());
                if (lbsLocation != null) {
                    // String.valueOf on the coordinate, so for example a longitude of 120.5 is
                    // stored as "120.5".
                    extInfo.put("longitude", String.valueOf(lbsLocation.getLongitude()));
                    extInfo.put("latitude", String.valueOf(lbsLocation.getLatitude()));
                    LogCatLog.d(TAG, "longitude:" + String.valueOf(lbsLocation.getLongitude())
                            + ", latitude:" + String.valueOf(lbsLocation.getLatitude()));
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, and the map is returned with whatever keys were put
            // before the failure.
            LogCatLog.e(TAG, "getExtInfoLbs" + e.getMessage());
        }

        return extInfo;
    }

    /**
     * Returns null when the service lookup fails, when it yields no location, or on any exception;
     * a missing service makes the call on it throw, which the catch turns into null.
     */
    @Nullable
    public static LBSLocation getLocationInfo(boolean needAddress) {
        LBSLocation location = null;
        try {
            LBSLocationManagerService locationManagerService = (LBSLocationManagerService) LauncherApplicationAgent
                    .getInstance().getMicroApplicationContext()
                    .findServiceByInterface(LBSLocationManagerService.class.getName());
            LBSLocationRequest request = new LBSLocationRequest();
            request.setBizType("ALIPAYHOME");
            request.setNeedAddress(needAddress);
            // Scales the configured validity time by 1000, so a setting of 300 becomes 300000; the
            // long literal makes the product a long.
            request.setCacheTimeInterval(HomeConfig.getLbsLocationValidTime() * 1000L);
            location = locationManagerService.getLastKnownLocation(request);
            HomeLoggerUtils.debug(TAG, "getLocationInfo: " + location);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
        return location;
    }

    /**
     * True only when some resident city's code equals cityCode; TextUtils.equals treats two nulls
     * as equal, so a null argument matches an entry whose code is null.
     */
    public static boolean isResidentCity(String cityCode) {
        LBSLocationManagerService locationManagerService = (LBSLocationManagerService) LauncherApplicationAgent
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName());
        // No exception handling here, so only a missing service is turned into false; errors
        // thrown by the service itself reach the caller.
        if (locationManagerService == null) {
            HomeLoggerUtils.error(TAG, "isResidentCity::NPE");
            return false;
        }
        LBSLocationRequest request = new LBSLocationRequest();
        request.setBizType("ALIPAYHOME");
        request.setNeedAddress(true);
        request.setReGeoLevel(5);//精确到市
        LBSResidentCity lbsResidentCity = locationManagerService.getLBSResidentCity(request);
        if (lbsResidentCity != null && lbsResidentCity.cityMsgList != null) {
            // Stops at the first match, so duplicate entries for the same code do not change the
            // result, and an empty list falls through to false.
            for (LBSResidentCity.ResidentCityMsg cityMsg : lbsResidentCity.cityMsgList) {
                if (TextUtils.equals(cityMsg.cityCode, cityCode)) {
                    HomeLoggerUtils.debug(TAG, "isResidentCity::true,city=" + cityMsg.cityName
                            + "/" + cityMsg.cityCode);
                    return true;
                }
            }
        } else {
            HomeLoggerUtils.debug(TAG, "isResidentCity::queryNull");
        }
        HomeLoggerUtils.debug(TAG, "isResidentCity::false");
        return false;
    }

}
