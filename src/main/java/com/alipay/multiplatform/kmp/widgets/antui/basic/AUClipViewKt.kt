/*
 * Converts between Dp and pixel Float values through the current LocalDensity, so both extensions
 * must be called during composition.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.dp2px(): Float = LocalDensity.current.run { this@dp2px.toPx() }

@Composable
fun Float.px2dp(): Dp = LocalDensity.current.run { this@px2dp.toDp() }
