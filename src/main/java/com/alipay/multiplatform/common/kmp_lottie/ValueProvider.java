/*
 * Narrows Compose's State to a getValue that returns Object.
 */
package com.alipay.multiplatform.common.kmp_lottie;

public interface ValueProvider extends androidx.compose.runtime.State {
    @Override
    Object getValue();
}
