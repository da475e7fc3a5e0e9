/*
 * Lets window content extend into the display cutout on the short screen edges by setting that
 * cutout mode on the given layout params.
 */
package com.alipay.android.phone.scan.obfuscated;

import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;

/**
 * 用于适配刘海屏
 *
 */
public abstract class DisplayCutoutHelper {
    public static ChangeQuickRedirect quickRedirect;

    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
