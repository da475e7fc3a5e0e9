/*
 * One composable lambda with an empty body, kept in a singleton object.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable

object `ComposableSingletons$AUScaffoldKt` {
  // Empty composable slot content
  internal val lambda_1: @Composable () -> Unit = {}
}
