/*
 * Draws a toast bubble: a Box with an 80%-opaque black background that wraps one white AUText of
 * at most two lines, aligned to the top-start corner. The text's onSizeChanged writes its measured
 * pixel width into the caller's widthState. The Box reads that state to pick its corner radius, so
 * each new width triggers a recomposition. The caller owns widthState, and its starting value sets
 * the shape of the first frame.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

class AUTextToastContent1(
    private val widthState: MutableState<Int>,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(
                    color = AUColor(ColorToken.COLOR_BLACK).copy(alpha = 0.8f),
                    // Larger corner radius while the measured text width is at most 24dp
                    shape = RoundedCornerShape(if (widthState.value <= 24.dp.dp2px()) 22.5.dp else 12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // onSizeChanged comes after widthIn, so the stored width is the clamped text width (60
            // to 180dp when the constraints allow) and the 16dp padding is not included.
            AUText(
                text,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .widthIn(min = 60.dp, max = 180.dp)
                    .onSizeChanged { widthState.value = it.width },
                color = AUColor(ColorToken.COLOR_WHITE),
                fontSize = 14.dp,
                maxLines = 2,
            )
        }
    }
}
