/*
 * Answers whether an app ID is among the apps shown on the home page. It loads the home app list
 * and trims it to the display count from the grid display model. It then compares each app's ID in
 * order. The service lifecycle and region callbacks are empty, and surviveRegionChange always
 * returns false.
 */
package com.alipay.android.phone.home.homegrid;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatform.biz.HomeAppQueryService;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppQueryServiceImpl extends HomeAppQueryService {
    private static final String TAG = "HomeAppQueryServiceImpl";

    @Override
    public boolean isAppInHomeStage(@Nullable String appId) {
        LoggerFactory.getTraceLogger().debug(TAG, "isAppInHomeStage:" + appId);
        // Rejects a null or empty ID before any list is loaded.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // A null result is treated as "not on home" and returns false.
        List<App> homeApps = DynamicResUtil.getHomeApps(0);
        if (homeApps == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "applist null");
            return false;
        }
        // Reads the number of visible grid slots from the display model built for the application
        // context.
        int mHomeDisplayCount = HomeRevisionUtils.getGridDisplayModel(LoggerFactory.getLogContext().getApplicationContext()).getmHomeDisplayCount();
        // only the apps shown on the home page are considered
        if (homeApps.size() > mHomeDisplayCount) {
            LoggerFactory.getTraceLogger().debug(TAG, "applist sublist with :" + mHomeDisplayCount);
            // For example, with 12 apps and a display count of 8, only indices 0–7 are checked, so
            // an app at index 10 returns false. A list at or below the count is used unchanged.
            homeApps = homeApps.subList(0, mHomeDisplayCount);
        }
        for (App app : homeApps) {
            // Null entries are skipped rather than causing an exception.
            if (app != null) {
                LoggerFactory.getTraceLogger().debug(TAG, "compare with " + app.getAppId());
                // TextUtils.equals is an exact, case-sensitive comparison; the first match ends
                // the search.
                if (TextUtils.equals(appId, app.getAppId())) {
                    return true;
                }
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "can not find same app id");
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy(Bundle bundle) {
    }

    @Override
    public void onRegionChangeEvent(int i, @NonNull RegionChangeParam regionChangeParam) {

    }

    @Override
    public boolean surviveRegionChange(String s, String s1) {
        return false;
    }
}
