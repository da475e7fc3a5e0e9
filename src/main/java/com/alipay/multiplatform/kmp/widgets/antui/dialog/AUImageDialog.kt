/*
 * Builds an image-headed dialog on top of AUDialog. A convenience overload with required title,
 * content and two buttons forwards to the main overload. The main overload fills AUDialog's
 * topImage slot with ImageTitleView and its buttons slot with ButtonsView. ImageTitleView stacks
 * an image loaded from a URL, with a drawable placeholder, above optional title and message texts.
 * ButtonsView shows a full-width main button and, only when a second button is supplied, a gap and
 * an outlined pill button built in this file.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.basic.Style
import com.alipay.multiplatform.kmp.widgets.antui.basic.getButtonSize
import com.alipay.multiplatform.kmp.widgets.antui.basic.getTextSize
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisMainButton
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import org.jetbrains.compose.resources.DrawableResource

/**
 * Overload where title, content and both buttons are required; content becomes the message,
 * action1 the main button and action2 the outlined second button.
 */
@Composable
fun AUImageDialog(
    dialogState: AUDialogState,
    title: String,
    content: String,
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    imageTitle: String? = null,
    icon: DrawableResource? = null
) {
    // This positional call follows the second overload's parameter order, so title and content
    // come after icon; reordering either signature could silently swap same-typed arguments such
    // as title and imageTitle.
    AUImageDialog(
        dialogState,
        action1,
        modifier,
        imageTitle,
        icon,
        title,
        content,
        action2,
        onDismiss
    )
}

/**
 * Outlined counterpart to AUEllipsisMainButton, with a card-coloured container and a single-line
 * title.
 */
@Composable
private fun AUEllipsisOutlineButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // The disabled container reuses the card colour with its alpha set to the disable opacity read
    // from the token service.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        AUColor(ColorToken.COLOR_CARD),
        disabledContainerColor = AUColor(ColorToken.COLOR_CARD).copy(
            alpha = AUExecutorManager.tokenService.getOpacityToken(
                OpacityToken.OPACITY_DISABLE
            )
        )
    )
    val buttonSize = getButtonSize(Style.STANDARD)
    // The value 50 is a percentage, so the corners form a full pill shape whatever the button
    // height.
    val shape = RoundedCornerShape(50)
    val border = ButtonDefaults.outlinedBorder(enabled)
    // The size pair is read with second as the maximum and first as the minimum height; each is
    // unwrapped to a float and rebuilt as dp for AUButton.
    val maxHeight = buttonSize.second.value
    val minHeight = buttonSize.first.value
    AUButton(
        onClick,
        modifier,
        enabled,
        shape = shape,
        border = border,
        colors = buttonColors,
        maxHeight = maxHeight.dp,
        minHeight = minHeight.dp
    ) {
        AUText(
            title,
            color = buttonColors.contentColor(enabled).value,
            overflow = x.i3.o.b.b(),
            fontWeight = FontWeight.e.f(),
            fontSize = calculateScaledFontSize(getTextSize(Style.STANDARD)),
            maxLines = 1
        )
    }
}

@Composable
private fun ButtonsView(mainBtn: AUDialogBottomBtn, secondBtn: AUDialogBottomBtn? = null) {
    Column(modifier = Modifier) {
        // The caller's button modifier is chained after the default full width, 24dp side padding
        // and 49dp height, so its entries apply on top of these defaults.
        AUEllipsisMainButton(
            onClick = mainBtn.action,
            title = mainBtn.titleStr,
            modifier = Modifier.fillMaxWidth().padding (horizontal = 24.dp).height(49.dp)
                .then(mainBtn.modifier),
            enable = mainBtn.enable
        )
        // With a null second button only the main button is shown, and no gap is added below it.
        if (secondBtn != null) {
            Spacer(modifier = Modifier.height(12.dp))
            AUEllipsisOutlineButton(
                secondBtn.titleStr,
                onClick = secondBtn.action,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(49.dp)
                    .then(secondBtn.modifier),
                enabled = secondBtn.enable
            )
        }
    }
}


@Composable
private fun ImageTitleView(
    title: String? = null,
    message: String? = null,
    imageUrl: String? = null,
    icon: DrawableResource? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = x.m0.c_2.d.b(),
        horizontalAlignment = x.o1.e_2.a.f()
    ) {
        // The imageUrl parameter receives the dialog's imageTitle argument, and icon is passed as
        // the image placeholder.
        AUImage(
            modifier = Modifier.fillMaxWidth().size(90.dp, 180.dp),
            url = imageUrl,
            placeHolder = icon,
            contentScale = x.j2.h.a.c()
        )
        // Each text block adds its own 18dp gap above it, so a missing title or message leaves no
        // empty space.
        if (title != null) {
            Spacer(modifier = Modifier.height(18.dp))

            AUText(
                text = title,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                fontWeight = FontWeight.e.f(),
                fontSize = 20.dp,
                textAlign = TextAlign.h(TextAlign.c.a()),
                overflow = x.i3.o.b.b(),
                maxLines = 1
            )
        }
        if (message != null) {
            Spacer(modifier = Modifier.height(18.dp))
            AUText(
                text = message,
                Modifier.padding(horizontal = 24.dp),
                color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                fontSize = 16.dp,
                textAlign = TextAlign.h(TextAlign.c.d()),
            )
        }
        // This trailing 8dp gap is added every time, even when both title and message are null.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun AUImageDialog(
    dialogState: AUDialogState,
    mainBtn: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    imageTitle: String? = null,
    icon: DrawableResource? = null,
    title: String? = null,
    message: String? = null,
    secondBtn: AUDialogBottomBtn? = null,
    onDismiss: (() -> Unit)? = null
) {
    // The two private layouts fill the topImage and buttons slots, while state and onDismiss are
    // passed straight to AUDialog unchanged.
    AUDialog(
        state = dialogState,
        modifier = modifier,
        topImage = {
            ImageTitleView(title, message, imageTitle, icon)
        },
        buttons = {
            ButtonsView(mainBtn, secondBtn)
        },
        onDismiss = onDismiss
    )
}
