/*
 * Lays out a check icon and a text label side by side in one vertically centered row, separated by
 * a fixed 4 dp gap, with the caller's modifier applied to the row only and the label styling
 * forwarded to AUText.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alipay.multiplatform.kmp.widgets.antui.common.AUCheckIcon
import com.alipay.multiplatform.kmp.widgets.antui.common.State
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

@Composable
fun AUCheckBox(
    text: String,
    initialState: State,
    onStateChange: (State) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    lineHeight: Dp? = null,
    fontWeight: FontWeight? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The starting state and callback go to AUCheckIcon unchanged; this function holds no
        // state itself, so any state tracking rests with AUCheckIcon or the caller.
        AUCheckIcon(initialState, onStateChange)
        Spacer(modifier = Modifier.width(4.dp))
        // Null lineHeight and fontWeight are forwarded as they are, leaving their handling to
        // AUText.
        AUText(
            text = text,
            color = color,
            lineHeight = lineHeight,
            fontWeight = fontWeight
        )
    }
}
