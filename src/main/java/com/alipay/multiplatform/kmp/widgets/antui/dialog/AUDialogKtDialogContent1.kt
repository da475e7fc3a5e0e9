/*
 * Draws a full-screen dimmed mask with a centred, rounded card that stacks headerContent, a gap,
 * bodyContent and a final gap. A tap on the mask calls onDismissRequest. The card swallows its own
 * taps, so only taps outside it dismiss. When isAnimationEnabled() is true, the card sits inside
 * AUAnimatedVisibility, which is driven by visible. Otherwise the same card is drawn directly, and
 * visible is never read. The caller's modifier is chained after the clip and background, so any
 * padding or size it adds applies inside the card's painted area.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibility
import com.alipay.multiplatform.kmp.widgets.antui.basic.isAnimationEnabled
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenDialogAlpha
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui"
)
class AUDialogKtDialogContent1(
  private val onDismissRequest: () -> Unit,
  private val visible: Boolean,
  private val modifier: Modifier,
  private val headerContent: @Composable () -> Unit,
  private val spacing: Dp,
  private val bodyContent: @Composable () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // One shape is shared by clip and background, so the drawn card and its clipped content keep
    // the same 20 dp corners.
    val shape = RoundedCornerShape(20.dp)
    // This Box is drawn whatever visible is, so the mask and its dismiss-on-tap handler are
    // present whenever this composable is in composition.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = fullScreenDialogAlpha))
        // Tapping the mask outside the card dismisses the dialog
        .pointerInput(Unit) { detectTapGestures { onDismissRequest() } },
      contentAlignment = Alignment.Center
    ) {
      // This chooses between the animated and the static card. Both branches build an identical
      // Column, so a layout change must be made in both.
      if (isAnimationEnabled()) {
        // On enter, the card grows from 0.6 of its size to full size on the bezier curve at
        // Time_SPEED_3, while fading in at Time_SPEED_2. On exit, it shrinks back to 0.6 and fades
        // out, both on CURVE_OUT. This scale-and-fade is the only thing that differs from the
        // static branch.
        AUAnimatedVisibility(
          visible = visible,
          enters = listOf(
            AUAnimatedToken(
              typeToken = AUAnimatedTypeToken.TYPE_SCALE_CENTER,
              timeToken = AUAnimatedTimeToken.Time_SPEED_3,
              curveToken = AUAnimatedCurveToken.CURVE_BEZIER,
              initialValue = 0.6.toFloat()
            ),
            AUAnimatedToken(
              typeToken = AUAnimatedTypeToken.TYPE_FADE,
              timeToken = AUAnimatedTimeToken.Time_SPEED_2,
              curveToken = AUAnimatedCurveToken.CURVE_IN_OUT
            )
          ),
          exits = listOf(
            AUAnimatedToken(
              typeToken = AUAnimatedTypeToken.TYPE_SCALE_CENTER,
              timeToken = AUAnimatedTimeToken.Time_SPEED_3,
              curveToken = AUAnimatedCurveToken.CURVE_OUT,
              targetValue = 0.6.toFloat()
            ),
            AUAnimatedToken(
              typeToken = AUAnimatedTypeToken.TYPE_FADE,
              timeToken = AUAnimatedTimeToken.Time_SPEED_2,
              curveToken = AUAnimatedCurveToken.CURVE_OUT
            )
          ),
          content = {
            Column(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 37.5.dp)
                .align(Alignment.Center)
                .clip(shape)
                .background(AUColor(ColorToken.COLOR_CARD), shape)
                .then(modifier)
                .pointerInput(Unit) { detectTapGestures { } },
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              // Content order is header, gap, body, gap. For example, with spacing = 16.dp there
              // are 16 dp between header and body and 16 dp below the body, but none above the
              // header.
              headerContent()
              Spacer(modifier = Modifier.height(spacing))
              // bodyContent is laid out inside the horizontally centred column. Its width is
              // bounded by the screen width less 37.5 dp on each side.
              bodyContent()
              Spacer(modifier = Modifier.height(spacing))
            }
          }
        )
      } else {
        // This static card matches the animated one in padding, shape, colour, tap swallowing and
        // child order. Without the empty tap detector, taps inside the card would reach the mask
        // and dismiss the dialog.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 37.5.dp)
            .align(Alignment.Center)
            .clip(shape)
            .background(AUColor(ColorToken.COLOR_CARD), shape)
            .then(modifier)
            .pointerInput(Unit) { detectTapGestures { } },
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          headerContent()
          Spacer(modifier = Modifier.height(spacing))
          bodyContent()
          Spacer(modifier = Modifier.height(spacing))
        }
      }
    }
  }
}
