/*
 * Renders a toast's body inside its dialog host, centered in a transparent full-height box. It
 * first calls the platform hooks that set the dialog's dim amount to zero and make it not
 * focusable. When animations are enabled, a scale-plus-fade enter and exit is driven by the
 * caller's showState. With animations off, the content is shown directly and showState is not read
 * here.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken.CURVE_BEZIER
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken.CURVE_IN_OUT
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken.CURVE_OUT
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken.Time_SPEED_1
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken.Time_SPEED_2
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken.TYPE_FADE
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken.TYPE_SCALE_CENTER
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.setToastDialogNotFocusable
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.updateDialogDimAmount

@Composable
internal fun AUToastContent(
  modifier: Modifier,
  content: @Composable () -> Unit,
  showState: MutableState<Boolean>,
) {
  // These hooks run on every recomposition, before the box is laid out, so they apply even when
  // animations are off.
  updateDialogDimAmount(0f)
  setToastDialogNotFocusable()
  Box(
    modifier = modifier.fillMaxHeight().background(Color.Transparent),
    contentAlignment = Alignment.Center,
  ) {
    if (isAnimationEnabled()) {
      // Enter scales up from 0.6 while fading in; scale and fade use different time tokens, so
      // they may finish at different moments.
      val enterAnimationTokens =
        listOf(
          AUAnimatedToken(
            typeToken = TYPE_SCALE_CENTER,
            timeToken = Time_SPEED_2,
            curveToken = CURVE_BEZIER,
            initialValue = 0.6f,
          ),
          AUAnimatedToken(typeToken = TYPE_FADE, timeToken = Time_SPEED_1, curveToken = CURVE_IN_OUT),
        )
      // Exit shrinks to 0.6 and fades out, both on Time_SPEED_2. AUToastShowLoop waits that same
      // token before dropping the lifecycle flag, so changing the exit timing here means changing
      // it there too.
      val exitAnimationTokens =
        listOf(
          AUAnimatedToken(
            typeToken = TYPE_SCALE_CENTER,
            timeToken = Time_SPEED_2,
            curveToken = CURVE_OUT,
            targetValue = 0.6f,
          ),
          AUAnimatedToken(typeToken = TYPE_FADE, timeToken = Time_SPEED_2, curveToken = CURVE_OUT),
        )
      // showState is the render flag that AUToastShowLoop sets to true only after a short delay,
      // so the enter transition starts from the hidden state.
      AUAnimatedVisibility(
        visible = showState.value,
        enters = enterAnimationTokens,
        exits = exitAnimationTokens,
        content = AUToastAnimatedContent(content),
      )
    } else {
      // Without animations the content is composed unconditionally, and hiding depends on the
      // caller removing this composable.
      content()
    }
  }
}
