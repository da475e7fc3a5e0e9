/*
 * Stand-in for the security SDK's touch-behaviour module (it collects touch events to tell real
 * clicks from scripted ones; the SDK can't be had). It collects nothing: every event is declined.
 */
package com.alipay.mobile.security.behavior;

import android.view.MotionEvent;

public final class ApsePscModule {
    private ApsePscModule() {
    }

    /** Whether the module took the event; always false here. */
    public static boolean offerEvent(MotionEvent event) {
        return false;
    }
}
