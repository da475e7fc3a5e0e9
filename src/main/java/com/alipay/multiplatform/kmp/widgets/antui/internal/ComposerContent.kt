package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable [content] on an explicit [Composer]: the lambda holders of the widget library implement
 * `invoke(..., composer, changed)` by hand and call their composable bodies through this.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.content(changed: Int = 0, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, changed)
