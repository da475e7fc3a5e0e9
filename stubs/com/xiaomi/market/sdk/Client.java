// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk): the device facts it checks.
package com.xiaomi.market.sdk;

import android.os.Build;

public class Client {
    /** MIUI phones are Xiaomi's (the stand-in reads the manufacturer). */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
