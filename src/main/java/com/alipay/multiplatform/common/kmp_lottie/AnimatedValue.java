package com.alipay.multiplatform.common.kmp_lottie;

public interface AnimatedValue extends x.b1.z3
{
    /**
     * Redeclares getValue so callers can use this type alone.
     */
    @Override
    Object getValue();
}
