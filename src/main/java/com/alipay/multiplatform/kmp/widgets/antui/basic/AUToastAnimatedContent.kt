/*
 * Adapts a plain composable into AnimatedVisibilityScope content that ignores its receiver and
 * just calls it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal fun AUToastAnimatedContent(content: @Composable () -> Unit): @Composable
AnimatedVisibilityScope.() -> Unit {
  return { content() }
}
