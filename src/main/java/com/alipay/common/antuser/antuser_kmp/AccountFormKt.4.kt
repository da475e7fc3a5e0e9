package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import org.jetbrains.compose.resources.stringResource

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

@Composable
fun ContactListItem(index: Int, data: LoginHistory, selected: Boolean, titleColor: Color, bkColor: Color, onSelectedClick: (index: Int, item: LoginHistory) -> Unit, deleteAccount: (item: LoginHistory) -> Unit, isShowDivider: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Row(modifier = Modifier.background(bkColor).fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // A selected entry shows only its name, with no portrait and no delete icon.
            if (selected.not()) {
                AUImage(modifier = Modifier.clickableArea(onClick = { onSelectedClick(index, data) }).size(24.dp).clip(RoundedCornerShape(4.dp)), url = data.loginPortraitUrl, resource = IconResources.placeholderIcon, contentScale = ContentScale.Crop)
                Spacer(modifier = Modifier.width(8.dp))
            }
            // A null displayName renders as empty text. The weight takes the remaining width,
            // which pushes the delete icon to the row's end.
            AUText(text = data.displayName ?: "", modifier = Modifier.clickableArea(onClick = { onSelectedClick(index, data) }).weight(1f), color = titleColor, fontSize = 18.dp.value.sp)
            if (selected.not()) {
                TrackedContainer("a311.b134466.c438856.d630313") {
                    DeleteAccountIcon(onClick = { deleteAccount(data) })
                }
            }
        }
        // The divider is drawn over the bottom edge of the 48dp row. It is inset 16dp to line up
        // with the row's start padding.
        if (isShowDivider) Spacer(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(start = 16.dp).height(0.5.dp).background(AccountAvatarHeader.getSplitLineColor()))
    }
}

@Composable
fun CornerTextWidget(text: String, modifier: Modifier) {
    // Corners run top-start, top-end, bottom-end, bottom-start, so the top-end and bottom-start
    // corners get the 10dp rounding.
    Box(modifier = modifier.border(0.5.dp, AccountAvatarHeader.getSplitLineColor(), RoundedCornerShape(2.dp, 10.dp, 2.dp, 10.dp)).padding(horizontal = 5.dp, vertical = 1.dp)) {
        AUText(text = text, color = AccountAvatarHeader.getCornerTextColor(), fontSize = 11.dp.value.sp)
    }
}

@Composable
fun DefaultDeliverView(spaceBottom: Dp, width: Dp, spaceTop: Dp, imgMarginTop: Dp, imgMarginBottom: Dp) {
    val authService = AUTokenViewModel.get()
    // Without a token view model the light image is shown.
    val darkModeState = authService?.isDarkMode()
    // Keyed on the state object, so a different state from the token view model replaces the
    // cached one. The false fallback is only used when there is none.
    val isDarkMode = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }

    val darkMode = if (isDarkMode.value) IconResources.DarkIcon() else IconResources.LightIcon()
    // Padding sits inside the fixed spaceBottom height, so the image gets what is left. For
    // example, 200dp with spaceTop 20 and imgMarginTop 30 leaves 150dp.
    Box(modifier = Modifier.width(width).height(spaceBottom).padding(start = 0.dp, top = spaceTop, end = 0.dp, bottom = imgMarginTop), contentAlignment = Alignment.Center) {
        AUImage(modifier = Modifier.fillMaxSize(), resource = darkMode, contentScale = ContentScale.Fit)
    }
}

@Composable
fun EyeIcon(isShow: Boolean, onToggleEye: () -> Unit) {
    // The description names the action a tap performs, so a shown password is labelled with the
    // hide text.
    val rid = if (isShow) AccountStrings.hidePasswordDesc else AccountStrings.showPasswordDesc
    val description = stringResource(rid)
    val tint = if (isShow) AccountAvatarHeader.getPwdIconHideColor() else AccountAvatarHeader.getPwdIconShowColor()
    // The dp number is reused as sp, giving a 16.5sp icon.
    AUIcon(name = description, modifier = Modifier.clickableArea(onClick = { onToggleEye() }), tint = tint, iconSize = 16.5.dp.value.sp)
}
