/*
 * Two decoration lambdas with the same body. Each one receives the inner text field as a
 * composable and places it inside a Box, at the vertical center of the start edge. The Box uses
 * zero vertical padding, so it adds no height around the field.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object `ComposableSingletons$AUTextFieldKt` {
  // Decoration box that wraps the inner text field without vertical padding
  internal val lambda_1: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
      { innerTextField ->
        Box(
            modifier = Modifier.padding(vertical = 0.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
          // Calling the passed-in field is what draws the editable text; the Box only positions
          // it.
          innerTextField()
        }
      }

  /**
   * Same body as lambda_1, held as a separate instance.
   */
  internal val lambda_2: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
      { innerTextField ->
        Box(
            modifier = Modifier.padding(vertical = 0.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
          innerTextField()
        }
      }
}
