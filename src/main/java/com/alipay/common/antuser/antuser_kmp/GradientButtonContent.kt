/*
 * Renders button text as a composable lambda object that runs in a box scope. The constructor
 * captures the styling and state, and invoke builds one AUText whose modifier chain adds optional
 * padding, dims the text when disabled and attaches the horizontal gradient button behaviour to
 * the given interaction source.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

class GradientButtonContent(
    private val fontSize: Color,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val text: String,
    private val cornerRadius: Float,
    private val fillWidth: Boolean,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(box: BoxScope) {
        // The text colour comes from the fontSize value, and cornerRadius is used below as the dp
        // font size.
        val textStyle = TextStyle(color = fontSize)

        // Extra padding is applied only when fillWidth is true; otherwise the chain starts from
        // the bare Modifier.
        val textModifier = if (fillWidth) Modifier.extraPadding() else Modifier
        AUText(
            text = text,
            modifier =
                textModifier
                    .alpha(if (enabled) 1f else 0.6f)
                    .horizontalGradientButton(
                        interactionSource = interactionSource,
                        enabled = enabled,
                    ),
            fontSize = cornerRadius.dp,
            textStyle = textStyle,
        )
    }
}
