/*
 * Draws a dark loading card with a white looping Lottie spinner above a message. The first
 * overload hands a 120dp card to AUToast as its custom view, with a duration of 0 and visibility
 * left to the given toastState. The second overload draws a separate 160dp card straight into the
 * layout, with no toast state. Both overloads are marked deprecated.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToast
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastState
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AUResLottie
import com.alipay.multiplatform.kmp.widgets.antui.lottie.utils.AULottieFileUtils
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

@Deprecated(message = "请使用AUToast")
@Composable
fun AUProgressDialog(toastState: AUToastState, message: String, modifier: Modifier) {
        // This overload only supplies the content and a zero duration. Whether and when the card
        // is shown is decided by AUToast through toastState.
        AUToast(toastState, durationMillis = 0L, customView = {
            AUProgressDialogContent(message, modifier)
        })

}

@Deprecated(message = "请使用AUToast")
@Composable
fun AUProgressDialog(message: String, modifier: Modifier) {
    // The caller's modifier comes first, so the fixed 160dp size and the 8dp rounded background
    // are applied after it. Clip uses the same shape, so the children are also cut to the rounded
    // corners.
    Box(
        modifier
            .size(160.dp)
            .background(AUColor(ColorToken.COLOR_BLACK_CARD), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
    ) {
        // The 16dp padding on each side leaves 128dp of height. The 40dp spinner, 8dp spacer and
        // 20dp text take 68dp of that, so top arrangement leaves the space below them empty.
        Column(
            modifier = Modifier
                .size(160.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AUResLottie(res = AULottieFileUtils.getFullLoadingAnimationWhite(), modifier = Modifier.size(40.dp))
            Spacer(Modifier.height(8.dp))
            // The text height is fixed at 20dp, so a message longer than that height is cut off
            // rather than growing the card.
            AUText(
                text = message,
                modifier = Modifier.height(20.dp),
                color = AUColor(ColorToken.COLOR_WHITE),
                fontSize = 15.dp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun AUProgressDialogContent(message: String, modifier: Modifier) {
    // This card has no clip, only the rounded background. Its children are placed by alignment
    // inside the fixed 120dp box.
    Box(
        modifier = modifier
            .size(120.dp)
            .background(color = AUColor(ColorToken.COLOR_BLACK), RoundedCornerShape(16.dp))
    ) {
        // Loading Box
        Box(
            modifier = Modifier.padding(top = 27.dp).align(Alignment.TopCenter).size(40.dp)
        ) {
            AUResLottie(
                res = AULottieFileUtils.getFullLoadingAnimationWhite(),
                modifier = Modifier.size(40.dp).align(Alignment.Center)
            )

        }

        // Text
        Box(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 27.dp)
        ) {
            // Text is limited to two lines and is at least 60dp wide. It is anchored 27dp above
            // the bottom, which mirrors the spinner's 27dp top offset.
            AUText(
                text = message,
                modifier = Modifier.defaultMinSize(minWidth = 60.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.dp,
                color = AUColor(ColorToken.COLOR_WHITE),
                maxLines = 2,
            )
        }
    }
}
