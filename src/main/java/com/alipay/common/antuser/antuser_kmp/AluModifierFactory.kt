/*
 * Builds a Modifier for a button area, chosen by an integer mode. Mode 0 only shifts the content
 * vertically by offsetY. Every other mode fills the width and sets a bottom padding taken from the
 * current LoginDimens, reduced by offsetY. The AluModifierLambdas factories are composed before
 * and after that padding. It must be called during composition, because it reads a
 * CompositionLocal.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

class AluModifierFactory(private val offsetY: Float, private val mode: Int) {

  @Composable
  private fun fadeInOutOffsetY(modifier: Modifier): Modifier =
      modifier.offsetBy(y = offsetY)

  /**
   * 主按钮底部间距减去"offsetY"
   */
  @Composable
  private fun paddingMainButtonBottom(modifier: Modifier): Modifier {
    val dimens = LocalLoginDimens.current.value
    // offsetY must stay at most mainButtonVerticalPadding, since padding rejects negative values;
    // for example, 24 and 8 give 16.dp.
    val compatibleBottom = dimens.mainButtonVerticalPadding.dp - offsetY.dp
    return modifier.fillMaxWidth()
        .composed(factory = AluModifierLambdas.beforeBottomPadding)
        .padding(bottom = compatibleBottom)
        .composed(factory = AluModifierLambdas.afterBottomPadding)
  }

  /**
   * 其它验证方式按钮底部间距减去"offsetY"
   */
  @Composable
  private fun paddingOtherVerifyButtonBottom(modifier: Modifier): Modifier {
    val dimens = LocalLoginDimens.current.value
    val compatibleBottom = dimens.verticalPadding.dp - offsetY.dp
    return modifier.fillMaxWidth()
        .composed(factory = AluModifierLambdas.beforeBottomPadding)
        .padding(bottom = compatibleBottom)
        .composed(factory = AluModifierLambdas.afterBottomPadding)
  }

  @Composable
  fun composeByMode(modifier: Modifier): Modifier {
    // Only 0 and 1 are distinct, so any other value, negative ones included, gets the other-verify
    // padding.
    return when(mode) {
      0 -> fadeInOutOffsetY(modifier)
      1 -> paddingMainButtonBottom(modifier)
      else -> paddingOtherVerifyButtonBottom(modifier)
    }
  }
}
