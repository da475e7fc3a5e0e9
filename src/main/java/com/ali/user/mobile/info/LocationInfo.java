/*
 * Reads the device's current GSM cell and gives its area code and cell id as text, through one
 * shared instance made on the first call.
 */
package com.ali.user.mobile.info;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/** The serving GSM cell as the sign-in requests report it; "" when it can't be read (no permission, no SIM). */
public class LocationInfo {
    private static volatile LocationInfo sInstance;
    private final Context context;

    private LocationInfo(Context context) {
        // Keeps the application context when there is one, so the shared instance does not hold
        // the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocationInfo getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first call's context is used and
        // later contexts are ignored.
        if (sInstance == null) {
            synchronized (LocationInfo.class) {
                if (sInstance == null) {
                    sInstance = new LocationInfo(context);
                }
            }
        }
        return sInstance;
    }

    private GsmCellLocation cell() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation location = tm == null ? null : tm.getCellLocation();
            return location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public String getTelLac() {
        GsmCellLocation cell = cell();
        // getLac gives -1 when unknown, so a negative value yields "", e.g. 4660 gives "4660" and
        // -1 gives "".
        return cell == null || cell.getLac() < 0 ? "" : String.valueOf(cell.getLac());
    }

    public String getCellId() {
        GsmCellLocation cell = cell();
        return cell == null || cell.getCid() < 0 ? "" : String.valueOf(cell.getCid());
    }
}
