/*
 * Stand-in for the pay SDK's set-up entry; there is no SDK to set up, so init does nothing.
 */
package com.alipay.android.init;

import android.app.Application;

public class PaySdkConfiguration {
    public static void init(Application application) {
    }
}
