/*
 * Two composable overloads wrap AUBottomSheetDialog around a white card column that can hold a
 * title bar and a close icon, placed above the sheet content the caller supplies. The first
 * overload is driven by a visible flag, sets a top-rounded shape and forwards a separate content
 * lambda. The second is driven by a BottomSheetController and forwards an onHide callback. Both
 * build the same sheet body, so any change to the title bar must be made in both.
 */
@file:JvmName("AUPopFloatDialogKt")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

import org.jetbrains.compose.resources.stringResource

/**
 * The caller's boolean controls visibility. Only the top corners are rounded, by 24dp. The default
 * empty titleText drops the whole title bar.
 */
@Composable
fun AUPopFloatDialog(
    visible: Boolean,
    sheetContent: @Composable ColumnScope.() -> Unit,
    titleText: String = "",
    onClose: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    AUBottomSheetDialog(
        visible,
        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        {
            // The background sits on the column, so everything sheetContent draws lies on the
            // white card. The column fills the width and takes its height from its children.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AUColor(ColorToken.COLOR_WHITE_CARD))
            ) {
                // Title bar with a close icon, shown only when a title is given
                if (titleText.isNotEmpty()) {
                    // A fixed 57dp height with 16dp padding on every side leaves 57 − 32 = 25dp of
                    // vertical room for the title and icon.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(57.dp)
                            .padding(16.dp)
                    ) {
                        // The 24dp horizontal padding keeps a centered title clear of the 20dp
                        // icon at the end. maxLines = 1 keeps a long title from overflowing the
                        // fixed-height bar.
                        AUText(
                            titleText,
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 24.dp),
                            AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                            18.dp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                        // The glyph is looked up from a string resource by the close key. Because
                        // onClose is optional, a tap on the icon does nothing when it is null.
                        AUIcon(
                            stringResource(StringResources.CLOSE_STRING_KEY),
                            Modifier
                                .size(20.dp)
                                .align(Alignment.CenterEnd)
                                .clickable { onClose?.invoke() },
                            AUColor(ColorToken.COLOR_TEXT_ASSIST),
                            20.dp
                        )
                    }
                }
                // Running in ColumnScope, sheetContent's children stack below the title bar, or
                // start at the top of the card when no title is given.
                sheetContent()
            }
        },
        content
    )
}

/**
 * In this overload the BottomSheetController holds the show and hide state, and onHide defaults to
 * a no-op. No shape is passed to AUBottomSheetDialog here, unlike the flag-driven overload.
 */
@Composable
fun AUPopFloatDialog(
    controller: BottomSheetController,
    titleText: String = "",
    onClose: (() -> Unit)? = null,
    onHide: () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    AUBottomSheetDialog(controller, onHide, {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AUColor(ColorToken.COLOR_WHITE_CARD))
        ) {
            // Title bar with a close icon, shown only when a title is given
            if (titleText.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(57.dp)
                        .padding(16.dp)
                ) {
                    AUText(
                        titleText,
                        Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 24.dp),
                        AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                        18.dp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    // The tap handler is the same as in the flag-driven overload: with a null
                    // onClose the icon is inert.
                    AUIcon(
                        stringResource(StringResources.CLOSE_STRING_KEY),
                        Modifier
                            .size(20.dp)
                            .align(Alignment.CenterEnd)
                            .clickable { onClose?.invoke() },
                        AUColor(ColorToken.COLOR_TEXT_ASSIST),
                        20.dp
                    )
                }
            }
            sheetContent()
        }
    })
}
