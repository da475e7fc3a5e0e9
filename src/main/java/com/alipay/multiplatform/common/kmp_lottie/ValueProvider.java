package com.alipay.multiplatform.common.kmp_lottie;

/**
 * Re-declares getValue so it is seen with an Object result.
 */
public interface ValueProvider extends x.b1.z3 {
    @Override
    Object getValue();
}
