package com.pelrilia.antuserx.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Device facts the sign-in security entries carry. */
public final class AntUserXCommonUtil {
    private AntUserXCommonUtil() {
    }

    /** "latitude;longitude;accuracy" of the last known position, "" when none is known or allowed. */
    public static String getClientPosition() {
        try {
            Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            return location == null ? "" : location.getLatitude() + ";" + location.getLongitude() + ";" + location.getAccuracy();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** "true" when the device is rooted. */
    public static String isPrisonBreak() {
        return String.valueOf(DeviceInfo.getInstance().ismRooted());
    }
}
