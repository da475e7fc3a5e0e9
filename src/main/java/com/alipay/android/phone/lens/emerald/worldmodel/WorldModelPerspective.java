/*
 * Enumerates nine perspectives: NONE, then eight directions stepping clockwise from FORWARD
 * through RIGHT, BACKWARD and LEFT.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public enum WorldModelPerspective {

    NONE,

    FORWARD,

    FORWARD_RIGHT,

    RIGHT,

    BACKWARD_RIGHT,

    BACKWARD,

    BACKWARD_LEFT,

    LEFT,

    FORWARD_LEFT
}
