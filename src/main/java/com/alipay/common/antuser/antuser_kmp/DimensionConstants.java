/*
 * Holds fixed Dp sizes for buttons, input fields and icons as float constants. Each is computed
 * once through DpKt.getDp when the class initialises.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DimensionConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float ButtonHeight = androidx.compose.ui.unit.DpKt.getDp(49);
    public static final float InputHeight = androidx.compose.ui.unit.DpKt.getDp(55);
    public static final float IconSize = androidx.compose.ui.unit.DpKt.getDp(31);

    static {
        androidx.compose.ui.unit.DpKt.getDp(38);
    }
}
