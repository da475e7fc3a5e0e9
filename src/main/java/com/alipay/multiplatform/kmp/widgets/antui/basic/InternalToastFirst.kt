/*
 * Returns a composable lambda that renders InternalContent with the given close text, open text
 * and icon.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable

internal fun InternalToastFirst(
  closeText: String,
  openText: String,
  iconType: AUToastIcon,
): @Composable () -> Unit {
  return { InternalContent(closeText, openText, iconType) }
}
