/*
 * Nine constants: NONE with ordinal 0, then eight headings listed clockwise from FORWARD (ordinal
 * 1) to FORWARD_LEFT (ordinal 8).
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * WorldModel Direction Enum
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public enum WorldModelDirection {
    NONE,
    FORWARD,
    FORWARD_RIGHT,
    RIGHT,
    BACKWARD_RIGHT,
    BACKWARD,
    BACKWARD_LEFT,
    LEFT,
    FORWARD_LEFT;

    public static ChangeQuickRedirect $redirectTarget;
}
