/*
 * Converts between Velocity and Offset by copying the x and y components unchanged.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

internal fun Velocity.toOffset(): Offset = Offset(x, y)

internal fun Offset.toVelocity(): Velocity = Velocity(x, y)
