/*
 * Returns Bitmap.Config.HARDWARE, a constant Android provides only from API level 26 onward.
 */
package com.pelrilia.leopard.callbacks9;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class HardwareBitmapConfig {
    public static ChangeQuickRedirect patchRedirect;

    public static Bitmap.Config getHardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }
}
