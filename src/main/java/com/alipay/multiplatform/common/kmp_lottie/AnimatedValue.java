/*
 * Marks a Compose State value, redeclaring getValue to return Object.
 */
package com.alipay.multiplatform.common.kmp_lottie;

public interface AnimatedValue extends androidx.compose.runtime.State
{
    @Override
    Object getValue();
}
