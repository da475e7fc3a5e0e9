/*
 * Static helper that reports whether the given Vibrator can vary its vibration strength; a null
 * vibrator throws NullPointerException.
 */
package com.pelrilia.leopard.feedback2;

import android.os.Vibrator;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class HapticSupport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean supportsAmplitudeControl(Vibrator vibrator) {
        return vibrator.hasAmplitudeControl();
    }
}
