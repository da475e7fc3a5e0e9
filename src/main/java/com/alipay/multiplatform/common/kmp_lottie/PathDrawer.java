/*
 * Interface for drawers that can copy themselves and draw from a scope, a context, a float array
 * and two further values.
 */
package com.alipay.multiplatform.common.kmp_lottie;

public interface PathDrawer {

    PathDrawer copy();

    void draw(x.x1.f_2 drawScope, DrawContext drawContext, float[] values, x.v1.k1 firstValue, x.v1.k1 secondValue);
}
