/*
 * Android implementations of the platform inset hooks that shared code calls, for example
 * androidSystemBars reaching platformSystemBars.
 */
@file:JvmName("AUWindowInsets_androidKt")

package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable

/**
 * Android versions; each returns the matching Compose WindowInsets unchanged.
 */
@Composable
internal fun platformStatusBars(): WindowInsets {
    return WindowInsets.statusBars
}

/**
 * This one and platformNavigationBars are public, unlike platformStatusBars, so they can be used
 * outside this module.
 */
@Composable
fun platformSystemBars(): WindowInsets {
    return WindowInsets.systemBars
}

@Composable
fun platformNavigationBars(): WindowInsets {
    return WindowInsets.navigationBars
}
