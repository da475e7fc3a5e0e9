/*
 * Renders a confirmation dialog in a bottom sheet, hosted by AUPopFloatDialog. The string overload
 * wraps its text in a secondary-colour AUText and passes it to the slot overload, which lays out a
 * title, the content and a row of two buttons. Buttons draws the left button as an outlined
 * AUButton and the right button as an AUEllipsisMainButton, sharing the row width equally.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.basic.Style
import com.alipay.multiplatform.kmp.widgets.antui.basic.getButtonSize
import com.alipay.multiplatform.kmp.widgets.antui.basic.getTextSize
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisMainButton
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * Bottom confirmation dialog with a title, a text body and two buttons.
 */
@Composable
fun AUConfirmBottomDialog(
    controller: BottomSheetController,
    title: String,
    content: String,
    leftBottomBtn: AUDialogBottomBtn,
    rightBottomBtn: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    close: () -> Unit = {}
) {
    // Delegates to the slot overload so both entry points share one layout.
    AUConfirmBottomDialog(controller, title, leftBottomBtn, rightBottomBtn, modifier, close) {
        AUText(text = content, modifier = Modifier.fillMaxWidth(), color = AUColor(ColorToken.COLOR_TEXT_SECONDARY), fontSize = 14.dp)
    }
}

/**
 * Slot variant for callers whose body needs more than plain text; the body is drawn inside a Box
 * padded 4dp on every side.
 */
@Composable
fun AUConfirmBottomDialog(
    controller: BottomSheetController,
    title: String,
    leftBottomBtn: AUDialogBottomBtn,
    rightBottomBtn: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    close: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // onDismiss is given an empty lambda, so only close passes on the caller's callback.
    AUPopFloatDialog(
        controller = controller,
        onDismiss = {},
        close = close,
        contentContainer = {
            Column(
                modifier = modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is kept to one line with an ellipsis. Its 4dp horizontal padding plus
                // the column's 16dp puts the title text 20dp in, the same inset as the 4dp-padded
                // content box.
                AUText(
                    modifier = Modifier.padding(vertical = 20.dp, horizontal = 4.dp).fillMaxWidth(),
                    text = title,
                    color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                    fontSize = 18.dp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Box(modifier = Modifier.padding(4.dp)) {
                    content()
                }
                // The button row carries no extra horizontal padding, so it sits 16dp in, wider
                // than the title and body above it.
                Buttons(leftBottomBtn, rightBottomBtn)
            }
        })

}

/**
 * Button order is fixed: negativeBtn on the left, affirmativeBtn on the right.
 */
@Composable
private fun Buttons(negativeBtn: AUDialogBottomBtn, affirmativeBtn: AUDialogBottomBtn) {
    Row(
        modifier = Modifier.padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both values are read once and shared by the left button's colours, height and text size.
        val colors = ButtonDefaults.outlinedButtonColors()
        // The code uses the pair's first item as the text size and its second as the height, each
        // unwrapped with value.
        val size = getButtonSize(Style.STANDARD)
        // The left button gets a 1dp border in the border colour token and no elevation, giving an
        // outlined look.
        AUButton(
            action = negativeBtn.action,
            modifier = Modifier.weight(1f).then(negativeBtn.modifier),
            enabled = negativeBtn.enable,
            elevation = null,
            border = BorderStroke(width = 1.dp, color = AUColor(ColorToken.COLOR_BORDER)),
            colors = colors,
            height = size.second.value,
            textSizeSp = size.first.value,
            content = {
                AUText(
                    negativeBtn.titleStr,
                    color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                    fontSize = getTextSize(Style.STANDARD),
                    maxLines = 1,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                )
            })

        // Because both buttons have weight 1f, a 328dp row leaves 312dp after this spacer, so each
        // button gets 156dp.
        Spacer(Modifier.width(16.dp))

        // The main button takes its title directly, while the left button builds its own
        // single-line, ellipsized AUText.
        AUEllipsisMainButton(
            action = affirmativeBtn.action,
            title = affirmativeBtn.titleStr,
            modifier = Modifier.weight(1f).then(affirmativeBtn.modifier),
            enabled = affirmativeBtn.enable
        )
    }
}
