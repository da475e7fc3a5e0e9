/*
 * Draws a tappable single-line list row: a 46dp row with medium-weight text that fills the free
 * width, a trailing icon, and an optional thin divider along the bottom. The caller's modifier
 * sizes the outer Box. The inner Row carries the throttled click handler and the pressed
 * highlight, and both are tied to one shared interaction source, so the press feedback appears on
 * the same element that takes the click. Colours come from LoginComposables and the icon name
 * comes from a string resource, so Content must run inside composition.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import org.jetbrains.compose.resources.stringResource

internal class SingleLineItemContent(
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val onClick: () -> Unit,
    val showDivider: Boolean,
    val text: String,
) {
    @Composable
    fun Content() {
        // Box stacks its children, so the divider sits over the bottom edge of the Box rather than
        // being laid out after the row.
        Box( modifier, contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .height(46.dp)
                    .throttleClickable(interactionSource = interactionSource) { onClick() }
                    .pressedHighlight(interactionSource)
                    .padding(start = 16.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                AUText(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = LoginComposables.getCommonTextColor(),
                    fontSize = 16.dp,
                    fontWeight = FontWeight.Medium,
                )
                AUIcon(
                    name = stringResource(AccountStrings.trailingIconName()),
                    color = LoginComposables.getArrowFgColor(),
                    fontSize = 16.dp
                )
            }
            if (showDivider) {
                // The divider starts 16dp in, matching the text's start padding, and is 0.5dp
                // tall.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(LoginComposables.getSplitLineColor())
                )
            }
        }
    }
}
