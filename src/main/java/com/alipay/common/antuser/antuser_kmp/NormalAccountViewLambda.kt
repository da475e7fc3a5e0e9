/*
 * Picks how the normal-account view is drawn from an integer mode. Mode 0 builds the layout here:
 * a column with the avatar and account header, a spacer, and a tracked action button. Mode 1 uses
 * NormalAccountComposeView, and mode 2 uses the default LoginComposables implementation. Any other
 * mode goes through render, which provides the UI-mode view model store owner and draws a new mode
 * 2 instance inside it.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner

class NormalAccountViewLambda internal constructor(
    private val viewModel: NormalAccountViewModel,
    private val mode: Int
) {

    @Composable
    operator fun invoke() {
        // Example: mode 5 reaches render, fails the mode check, and calls provideContent. That
        // builds a mode 2 instance, which draws
        // LoginComposables.defaultInstance.NormalAccountView.
        when (mode) {
            0 -> render()
            1 -> NormalAccountComposeView(viewModel)
            2 -> LoginComposables.defaultInstance.NormalAccountView(viewModel)
            else -> render()
        }
    }

    // Wraps the mode 2 content in the UI-mode view model store owner
    @Composable
    private fun provideContent() {
        LocalUIModeViewModelStoreOwner.localProvides {
            // The nested instance has mode 2, so its invoke goes straight to LoginComposables and
            // never returns to render, which keeps the call from looping.
            NormalAccountViewLambda(viewModel, 2)()
        }
    }

    @Composable
    private fun renderNormalAccountView() {
        Column(
            modifier = Modifier.containerStyle().contentStyle()
                .tagged("NormalAccountView", viewModel.componentConfig),
            horizontalAlignment = Alignment.Start,
        ) {
            // collectAsState subscribes to the view model's flows, so the column recomposes
            // whenever account data or the action state changes.
            val accountState: State<AccountData> = viewModel.accountData.collectAsState()
            val actionState = viewModel.actionState.collectAsState()
            // A missing avatar URL or shown account is passed on as an empty string. The clear and
            // change-account clicks go back to the view model.
            NormalAccountPrimaryShowView(
                Modifier.fillMaxWidth().height(NormalAccountPrimaryHeight),
                avatarUrl = accountState.value.avatarUrl ?: "",
                mainTitle = accountState.value.shownAccount ?: "",
                true,
                viewModel::onClearAccount,
                viewModel::onChangeAccountClick,
                "NormalAccountView"
            )
            // The gap height comes from the current LocalAccountDimens spacing, read as dp.
            Spacer(Modifier.height(LocalAccountDimens.current.value.spacing.dp))
            // Exposure tracking for the action button is switched by isExposureTrackEnabled.
            BehaviorTrackContainer(
                behaviorId = "a311.b134237.c438689.d630290",
                style = isExposureTrackEnabled()
            ) {
                AccountActionButton(viewModel, actionState)
            }
        }
    }

    @Composable
    fun render() {
        // Mode 0 is the only mode that draws the local layout; render is reached for other modes
        // only through invoke's fallback.
        if (mode != 0) {
            provideContent()
            return
        }
        renderNormalAccountView()
    }
}
