package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import androidx.compose.ui.graphics.Color

/**
 * Shares the assist text token with the input hint colour, so changing one changes both.
 */
@Composable
fun getArrowFgColor(): Color = AUTextAssist()

// ===== Loading 动画封装 =====
// 两个回调参数在这里不被使用，始终取默认值
@Composable
fun AULoadingLottie(isShowLoading: Boolean, onStart: (Any?) -> Unit = {}, onEnd: (Any?) -> Unit = {}) {
    // Alpha 0 hides the dots but keeps the 30dp box in the layout, so toggling isShowLoading never
    // shifts neighbouring content.
    Box(
        modifier = Modifier
            .size(30.dp)
            .alpha(if (isShowLoading) 0.7F else 0.0F),
        contentAlignment = Alignment.Center
    ) {
        // Each dot's two animation arguments sum to 500 (0+500, 200+300, 400+100), so raising one
        // means lowering the other to keep that total.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 第一个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(0,500)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )

            // 第二个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(200,300)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )

            // 第三个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(400,100)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )
        }
    }
}

@Composable
fun getBottomDialogBgColor(): Color = getBackgroundColor()

@Composable
fun AUOverlayDisable(): Color = AUWhiteChange().copy(alpha = 0.4F)

@Composable
fun getBrandBgColor(): Color = getBrand1Color()

/**
 * Same 0.4 alpha as AUOverlayDisable but over the black-change colour instead of white-change.
 */
@Composable
fun AUOverlayDisableForApple(): Color = getBlackChangeColor().copy(alpha = 0.4F)

@Composable
fun getCardBgColor(): Color = getCardColor()

/**
 * Defaults to 8% of the black-change colour; callers pass lightAlpha for a stronger press tint.
 */
@Composable
fun AUOverlayPressed(lightAlpha: Float = 0.08F): Color = getBlackChangeColor().copy(alpha = lightAlpha)

@Composable
fun getCommonTextColor(): Color = AUTextPrimary()

@Composable
fun AURed(): Color = AUColor(ColorToken.COLOR_RED)

@Composable
fun getInputViewHintTextColor(): Color = AUTextAssist()

@Composable
fun AUTextAssist(): Color = AUColor(ColorToken.COLOR_TEXT_ASSIST)

@Composable
fun getInputViewTextColor(): Color  = AUTextPrimary()

@Composable
fun AUTextPrimary(): Color = AUColor(ColorToken.COLOR_TEXT_PRIMARY)


/**
 * Login bottom links use the same base colour.
 */
@Composable
fun getLinkColor(): Color = getLinkBaseColor()

@Composable
fun AUWhite(): Color = AUColor(ColorToken.COLOR_WHITE)

@Composable
fun getLoginBottomLinksColor(): Color = getLinkBaseColor()

@Composable
fun AUWhiteChange(): Color = AUColor(ColorToken.COLOR_WHITE_CHANGE)

@Composable
fun getLoginCardBgColor(): Color = getCardColor()
