/*
 * Picks the trust-device UI from renderMode: 0 shows the account view, 1 shows the micro page
 * content, 2 shows that micro page inside a UI-mode view model store owner provider, and any other
 * value shows a centered link row. Mode 2 works by building a fresh instance with mode 1 inside
 * the provider. The link row calls the controller's manageTrustDevice when tapped, and its text
 * and icon share one interaction source so they dim together.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import org.jetbrains.compose.resources.stringResource

class TrustDeviceViewContent(
    private val controller: TrustDeviceAccountViewModel,
    private val renderMode: Int
) {

    @Composable
    operator fun invoke() {
        when (renderMode) {
            0 -> TrustDeviceAccountView(controller)
            1 -> TrustDeviceMicroPage.Content(controller)
            else -> render()
        }
    }

    @Composable
    fun render() {
        // Reached from invoke only for modes other than 0 and 1, so a value such as 5 lands in the
        // link row.
        if (renderMode == 2) {
            wrapWithLocalProvider()
        } else {
            trustDeviceContent()
        }
    }

    // Provides the UI mode view model store owner around the micro page content.
    @Composable
    private fun wrapWithLocalProvider() {
        LocalUIModeViewModelStoreOwner.localProvides {
            // The new instance uses mode 1, so it renders the micro page and does not loop back
            // into this provider.
            TrustDeviceViewContent(controller, 1)()
        }
    }

    @Composable
    private fun trustDeviceContent() {
        // The same source goes to the clickable row and to both children's pressedAlpha, so a
        // press anywhere on the row dims both the text and the icon.
        val interactionSource = rememberInteractionSource()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .singleClickable(
                    interactionSource = interactionSource,
                    onClick = controller::manageTrustDevice
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AUText(
                localizedString(manageTrustDeviceText.first, manageTrustDeviceText.second),
                Modifier.wrapContent().pressedAlpha(interactionSource),
                linkColor(),
                16.dp
            )
            Spacer(Modifier.width(2.dp))
            // The 2 dp top padding moves the 13 dp icon down compared with the 16 dp text, which
            // is centered on its own.
            AUIcon(
                stringResource(manageTrustDeviceIcon()),
                Modifier.padding(top = 2.dp).pressedAlpha(interactionSource),
                linkColor(),
                13.dp
            )
        }
    }
}
