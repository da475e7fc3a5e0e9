/*
 * Holds one static EmeraldEyesShutterTabGuideManager, built with argument 0 when the class is
 * first initialized.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesShutterTabGuideManager;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class TabGuideHolder {
    public static ChangeQuickRedirect quickRedirect;
    public static final EmeraldEyesShutterTabGuideManager manager = new EmeraldEyesShutterTabGuideManager(0);
}
