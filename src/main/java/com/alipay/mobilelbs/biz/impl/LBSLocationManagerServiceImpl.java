package com.alipay.mobilelbs.biz.impl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.common.lbs.LBSResidentCity;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

import java.io.IOException;
import java.util.List;

/**
 * The location service on the device's own providers: the newest last-known fix, if it is no older than the
 * request's cache interval (LAST_LOCATION_CACHETIME when the request sets none), with the address from the
 * device's geocoder when the request needs one. The resident cities are kept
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
        if (request != null && request.isNeedAddress()) {
            reGeocode(location);
        }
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

    /** Fills the address parts from the device's geocoder, where it has one; the location stays without them otherwise. */
    private static void reGeocode(LBSLocation location) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        if (context == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            ReGeocodeResult result = new ReGeocodeResult();
            result.country = address.getCountryName();
            result.province = address.getAdminArea();
            result.city = address.getLocality();
            result.chineseMainLand = "CN".equalsIgnoreCase(address.getCountryCode());
            location.setReGeocodeResult(result);
            location.setCountry(result.country);
            location.setCountryCode(address.getCountryCode());
            location.setProvince(result.province);
            location.setCity(result.city);
        } catch (IOException e) {
            LBSLogger.info(TAG, "reGeocode failed: " + e);
        }
    }

    @Override
    public LBSResidentCity getLBSResidentCity(LBSLocationRequest request) {
        return null;
    }
}
