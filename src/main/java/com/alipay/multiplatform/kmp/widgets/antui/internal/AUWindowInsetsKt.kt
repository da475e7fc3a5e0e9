/*
 * Returns system-bar insets on Android and zero insets on every other platform, so bars add no
 * padding outside Android.
 */
@file:JvmName("AUWindowInsetsKt")

package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.getPlatform

@Composable
internal fun androidSystemBars(): WindowInsets {
    if (getPlatform() == AUPlatform.ANDROID) {
        return platformSystemBars()
    } else {
        return WindowInsets(0, 0, 0, 0)
    }
}
