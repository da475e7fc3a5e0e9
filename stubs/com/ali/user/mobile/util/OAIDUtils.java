/*
 * Stand-in for the sign-in SDK's OAID helper (it reads the device's open advertising id from the
 * phone maker's id service; that service and SDK can't be had). No id service: the OAID is "".
 */
package com.ali.user.mobile.util;

import android.content.Context;

public final class OAIDUtils {
    private OAIDUtils() {
    }

    public static String getPreLoadOAID(Context context, String scene) {
        return "";
    }
}
