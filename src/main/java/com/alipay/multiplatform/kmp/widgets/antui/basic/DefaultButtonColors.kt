/*
 * Gives a button its background and content colors from four fixed values, picking the enabled or
 * disabled pair by a flag. Each color comes back as Compose State through rememberUpdatedState, so
 * a recomposition with a changed flag updates the remembered State instead of creating a new one.
 * Equality and hashing use all four colors.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultButtonColors(
  private val enabledBackground: Color,
  private val enabledContent: Color,
  private val disabledBackground: Color,
  private val disabledContent: Color,
) : ButtonColors {
  @Composable
  override fun backgroundColor(enabled: Boolean): State<Color> =
      rememberUpdatedState(if (enabled) enabledBackground else disabledBackground)

  @Composable
  override fun contentColor(enabled: Boolean): State<Color> =
      rememberUpdatedState(if (enabled) enabledContent else disabledContent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires exactly the same runtime class, not just any ButtonColors.
    if (other == null || this::class != other::class) return false

    other as DefaultButtonColors

    if (enabledBackground != other.enabledBackground) return false
    if (enabledContent != other.enabledContent) return false
    if (disabledBackground != other.disabledBackground) return false
    if (disabledContent != other.disabledContent) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes in each color with the multiplier 31, using the same fields that equals compares.
    var result = enabledBackground.hashCode()
    result = 31 * result + enabledContent.hashCode()
    result = 31 * result + disabledBackground.hashCode()
    result = 31 * result + disabledContent.hashCode()
    return result
  }
}
