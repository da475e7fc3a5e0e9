/*
 * Plain mutable holder of six public fields, each nullable, with no behavior of its own.
 */
package com.alipay.multiplatform.common.kmp_lottie;

public final class AnimationProperties {
    public Float alpha;
    public x.v1.k1 color;
    public x.v1.j0 filter;
    public x.v1.k0 style;
    public Integer flags;
    public x.v1.k0 secondaryStyle;
}
