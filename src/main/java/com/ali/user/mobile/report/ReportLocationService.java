/*
 * Lazily created singleton tied to the application context; each getLastKnownLocation call reads
 * every enabled provider's cached fix and wraps the newest in LBSLocation, without requesting a
 * fresh fix.
 */
package com.ali.user.mobile.report;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alipay.mobile.common.lbs.LBSLocation;

/** Location reported with sign-in requests: the last fix any provider left on the device. */
public class ReportLocationService {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile ReportLocationService instance;
    private final Context context;

    private ReportLocationService(Context context) {
        // Keeping only the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; contexts passed in later calls are ignored.
     */
    public static ReportLocationService getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportLocationService.class) {
                if (instance == null) {
                    instance = new ReportLocationService(context);
                }
            }
        }
        return instance;
    }

    /** The newest last-known fix of the device's providers, or null without one (or without permission). */
    public LBSLocation getLastKnownLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            // getProviders(true) lists only enabled providers; if none are enabled the loop is
            // skipped and null is returned.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix by timestamp wins: a fix with time 1000 replaces one with time
                // 900, and null fixes are skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? null : new LBSLocation(best);
        } catch (SecurityException e) {
            return null;
        }
    }
}
