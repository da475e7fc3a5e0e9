/*
 * Drawable content: one call draws with a matrix and alpha, the other with a matrix, an enabled
 * flag and options.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import x.u1.c_2;
import drawscope.f_2;

public interface Drawable2 extends Content2
{
    void drawLayer(final f_2 scope, final float[] matrix, final float alpha, final DrawContext context);
    
    void drawMasked(final f_2 scope, final float[] matrix, final boolean enabled, final DrawContext context, final c_2 options);
}
