package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * 标题栏：返回按钮和标题文字
 */
@Composable
fun TitleBar(viewModel: InputPanelViewModel) {
    // Remembered so the button's press state survives recomposition.
    val clickInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp),
        contentAlignment = Alignment.CenterStart
    ) {

        // The negative offset shifts only where the button is drawn. Its measured slot in the Box
        // stays unchanged.
        BackButtonIconBox(
            modifier = Modifier.offset(x = (-20).dp),
            enabled = true,
            source = clickInteractionSource,
            onClick = viewModel::onBackClick,
            spmId = "a311.b134466.c438856.d630315"
        )

        val titleTexts = AccountTypeTexts.texts
        // The pair supplies the two arguments to Localization.localized, in the order first,
        // second.
        val logoText = Localization.localized(titleTexts.first, titleTexts.second)
        AUText(
            text = logoText,
            color = getCommonTextColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 32.dp),
        )
    }
}

@Composable
fun TrustDeviceAccountView(
    viewModel: TrustDeviceAccountViewModel
) {

    // Keyed on Unit, so onCreate runs once when this view enters composition and onDispose once
    // when it leaves. Recomposition never re-runs it, even if a different viewModel instance is
    // passed in later.
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose {
            viewModel.onDispose()
        }
    }
    val accountState by viewModel.accountState.collectAsState()
    val verifying by viewModel.verifying.collectAsState()

    // Exposure and click logging are both turned off for this page's torch.
    RegisterLoginTorch(
        direction = "a311.b134237.c438853",
        logExposure = false,
        logClick = false,
    ) {
        TrustDeviceAccountViewContent(
            viewModel = viewModel,
            accountData = accountState,
            verifying = verifying
        )
    }
}

@Composable
fun VerifyAppleIdView(viewModel: VerifyAppleIdPage) {
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose {
            viewModel.onDispose()
        }
    }
    val appleViewData by viewModel.accountData.collectAsState()
    val verifying by viewModel.isVerifyingFlow.collectAsState()
    // Falls back to empty, but it is only read in the else branch, where tipsText is known to be
    // non-blank.
    val twoFaContext = appleViewData.tipsText ?: ""

    // Null or blank tips use the plain layout. Otherwise the layout with 2FA context is used. Both
    // log the same direction.
    if (appleViewData.tipsText.isNullOrBlank()) {
        RegisterLoginTorch(
            direction = "a311.b134239.c438868",
            logClick = false,
        ) {
            VerifyAppleIdContent(
                viewModel = viewModel,
                appleViewData = appleViewData,
                verifying = verifying
            )
        }
    } else {
        RegisterLoginTorch(
            direction = "a311.b134239.c438868",
            logClick = false,
        ) {
            VerifyAppleIdContent2(
                viewModel = viewModel,
                appleViewData = appleViewData,
                twoFaContext = twoFaContext,
                verifying = verifying
            )
        }
    }
}

@Composable
fun VerifyBiologyView(viewModel: VerifyBiologyViewModel) {
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose {
            viewModel.onDispose()
        }
    }
    val detectState by viewModel.accountData.collectAsState()
    val buttonTest by viewModel.text.collectAsState()
    val failedPrompt by viewModel.message.collectAsState()
    val faceLoading by viewModel.faceLoading.collectAsState()
    val twoFaContext = detectState.tipsText ?: ""
    // An empty string stands in when there is no rich text.
    val twoFaContextRichText = detectState.tipsRichText ?: ""
    // The same tag is passed as loggerId to every branch below, so page and content logs match.
    Box(modifier = Modifier.pageContainer().pageLogger("VerifyBiologyView", viewModel.logContext)) {
        // Exact, case-sensitive match. Any other value, null included, takes the adult layout.
        if (detectState.accountDataType == "Teenager") {
            if (detectState.tipsText.isNullOrBlank()){
                BiometricTeenagerContent(
                    visibleAccount = detectState.shownAccount ?: "",
                    buttonText = buttonTest,
                    promptMessage = detectState.promptText,
                    lastUsed = detectState.lastUsed,
                    onVerifyClick = viewModel::onMainBtnClick,
                    otherVerifyClick = viewModel::onOtherVerifyClick,
                    faceLoading = faceLoading,
                    loggerId = "VerifyBiologyView",
                    failedPrompt = failedPrompt
                )
            }else {
                // Unlike the other three branches, shownAccount is passed without an empty-string
                // fallback.
                BiometricTeenagerContent2(
                    visibleAccount = detectState.shownAccount,
                    buttonText = buttonTest,
                    promptMessage = detectState.promptText,
                    lastUsed = detectState.lastUsed,
                    tip2FaContext = twoFaContext,
                    tip2FaContextRichText = twoFaContextRichText,
                    onVerifyClick = viewModel::onMainBtnClick,
                    otherVerifyClick = viewModel::onOtherVerifyClick,
                    faceLoading = faceLoading,
                    loggerId = "VerifyBiologyView",
                    failedPrompt = failedPrompt
                )
            }
        }else{
            if (detectState.tipsText.isNullOrBlank()){
                BiometricAdultContent(
                    avatarUrl = detectState.avatarUrl ?: "",
                    visibleAccount = detectState.shownAccount ?: "",
                    buttonText = buttonTest,
                    lastUsed = detectState.lastUsed,
                    onVerifyClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    otherVerifyClick = viewModel::onOtherVerifyClick,
                    faceLoading = faceLoading,
                    loggerId = "VerifyBiologyView",
                    failedPrompt = failedPrompt
                )
            }else{
                // The adult 2FA layout gets the tips text as its prompt, not promptText.
                BiometricAdultContent2(
                    avatarUrl = detectState.avatarUrl ?: "",
                    visibleAccount = detectState.shownAccount ?: "",
                    buttonText = buttonTest,
                    promptMessage = twoFaContext,
                    lastUsed = detectState.lastUsed,
                    onVerifyClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    otherVerifyClick = viewModel::onOtherVerifyClick,
                    faceLoading = faceLoading,
                    loggerId = "VerifyBiologyView",
                    failedPrompt = failedPrompt
                )
            }
        }
    }
}
