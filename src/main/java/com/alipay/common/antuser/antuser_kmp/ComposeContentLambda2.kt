/*
 * Draws one part of a login-method dialog, chosen by the integer mode fixed at construction: the
 * dialog itself, the loading animation either directly or wrapped in a composition-local provider,
 * or a tappable row that forwards to the presenter's unused-phone handler. Each invocation reads
 * the same mode, so a given instance always draws the same branch.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner

class `ComposeContentLambda2`(
    private val presenter: LoginMethodDialogViewModel,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    @Composable
    private fun renderDialogHost() {
        // Draws the same loadingLottie content that mode 1 draws directly, but inside the UI-mode
        // view-model store owner local; this wrapper is the only difference between mode 2 and
        // mode 1.
        LocalUIModeViewModelStoreOwner.localProvides { AccountAvatarHeader.Companion.defaultInstance.loadingLottie(presenter) }
    }

    @Composable
    private fun renderUnusePhoneView() {
        val container = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(x.v1.j0.d.i())
        // Taps on the row are sent to presenter.onUnusePhoneClick through a method reference.
        val row = container.customClickable(onClick = presenter::onUnusePhoneClick)
        Row(
            modifier = row,
            horizontalArrangement = x.m0.c_2.d.b(),
            verticalAlignment = x.o1.e_2.a.h(),
        ) {
            val linkStyle = TextStyle(color = AccountAvatarHeader.linkColor)
            AUText("原手机号不用了，无法登录", fontSize = 16.dp, style = linkStyle)
        }
    }

    @Composable
    private fun render() {
        // Only modes other than 0 and 1 reach this check, so mode 2 takes the provider path, while
        // modes such as 3 or -1 draw the unused-phone row.
        if (mode != 2) {
            renderUnusePhoneView()
            return
        }
        renderDialogHost()
    }

    // mode 0: dialog view, 1: content inside the provider, 2: provider host, otherwise the unused-phone row
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // The composer and flag arguments are ignored; only the constructor mode decides the
        // branch.
        when (mode) {
            0 -> AccountAvatarHeader.Companion.renderLoginMethodDialog(presenter)
            1 -> AccountAvatarHeader.defaultInstance.loadingLottie(presenter)
            else -> render()
        }
    }
}
