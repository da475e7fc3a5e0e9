package com.alipay.mobilelbs.biz.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.common.lbs.LBSResidentCity;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;

/**
 * The location service on the device's own providers: the newest last-known fix, if it is no older than the
 * request's cache interval (LAST_LOCATION_CACHETIME when the request sets none). The resident cities are kept
 * by the LBS server, which this build has not, so none are known.
 */
public class LBSLocationManagerServiceImpl extends LBSLocationManagerService {
    private static final String TAG = "LBSLocationManagerService";

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public LBSLocation getLastKnownLocation(LBSLocationRequest request) {
        LBSLocation location = newestFix();
        if (location == null) {
            LBSLogger.info(TAG, "getLastKnownLocation, no fix");
            return null;
        }
        long maxAge = request != null && request.getCacheTimeInterval() > 0 ? request.getCacheTimeInterval() : LAST_LOCATION_CACHETIME;
        long age = System.currentTimeMillis() - location.getTime();
        if (age > maxAge) {
            LBSLogger.info(TAG, "getLastKnownLocation, fix too old: " + age + "ms");
            return null;
        }
        location.setLocationtime(location.getTime());
        return location;
    }

    /** The newest last-known fix of the device's enabled providers, or null without one or without permission. */
    private static LBSLocation newestFix() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
            return best == null ? null : new LBSLocation(best);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public LBSResidentCity getLBSResidentCity(LBSLocationRequest request) {
        return null;
    }
}
