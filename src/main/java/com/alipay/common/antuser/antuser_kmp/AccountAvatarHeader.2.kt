package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

// Verify views for the email send page and the face page, which render the account panels
// for each owner type.

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Renders the email-send verification panel, choosing the teenager or regular layout, each with or
 * without a tips block.
 */
@Composable
fun VerifyEmailSendView(viewModel: VerifyEmailSendViewModel) {
    // If a redirect is installed and its result reports isSupported, this function returns before
    // any effect or state subscription is set up, so nothing below runs.
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        // Argument order is the view model, its declared class, then Void.TYPE for the Unit
        // return; each function passes its own id string to the proxy call.
        val argValues = arrayOf<Any?>(
            viewModel,
            VerifyEmailSendViewModel::class.java,
            Void.TYPE,
        )
        val patchProxyResult =
            PatchProxy.proxy(argValues, null, patchRedirect, "28")
        if (patchProxyResult.isSupported) {
            return
        }
    }
    // Keyed on Unit, so onAppear runs once when this enters composition and onDisappear once when
    // it leaves; recompositions do not repeat them, and a new viewModel instance does not restart
    // the effect.
    DisposableEffect(Unit) {
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }

    // 订阅ViewModel的状态
    val currentUIState by viewModel.accountDataFlow.collectAsState()
    // Drives isSending on every panel so the send button reflects an in-flight request.
    val currentIsSending by viewModel.sendingFlow.collectAsState()

    // 计算当前的文本
    val displayedTipsText = currentUIState.tipsText ?: ""
    // Null texts become empty strings so the tips panels always receive non-null values.
    val displayedTipsRichText = currentUIState.tipsRichText ?: ""

    Box(
        modifier = Modifier
            .fillMaxSize()
            .inspectionTag("VerifyEmailSendView", viewModel.inspectionInfo),
        contentAlignment = Alignment.Center
    ) {
        // 根据账户类型选择显示的视图
        if ("Teenager" == currentUIState.accountDataType) {
            // A tips text that is only whitespace counts as absent, so the panel without tips is
            // shown.
            if (currentUIState.tipsText.isNullOrBlank()) {
                teenagerVerifyPanelWithoutTips(
                    maskedAccount = currentUIState.shownAccount ?: "",
                    maskedAccountType = Localizer.localize(AccountTypeTexts.email.first, AccountTypeTexts.email.second),
                    lastUsed = currentUIState.lastUsed,
                    prompt = currentUIState.promptText,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    viewId = "VerifyEmailSendView"
                )
            } else {
                TeenagerVerifyPanelWithTips(
                    maskedAccount = currentUIState.shownAccount,
                    maskedAccountType = Localizer.localize(AccountTypeTexts.email.first, AccountTypeTexts.email.second),
                    prompt = currentUIState.promptText,
                    lastUsed = currentUIState.lastUsed,
                    tipsText = displayedTipsText,
                    tipsRichText = displayedTipsRichText,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    viewId = "VerifyEmailSendView"
                )
            }
        } else {
            // Same blank rule as the teenager branch, with the condition inverted: the tips panel
            // shows only for non-blank tips text.
            if (!currentUIState.tipsText.isNullOrBlank()) {
                VerifyPanelWithTips(
                    avatarUrl = currentUIState.avatarUrl ?: "",
                    maskedAccount = currentUIState.shownAccount ?: "",
                    maskedAccountType = Localizer.localize(AccountTypeTexts.email.first, AccountTypeTexts.email.second),
                    displayedTipsText = displayedTipsText,
                    showChangeAccount = currentUIState.lastUsed,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    viewId = "VerifyEmailSendView"
                )
            } else {
                VerifyPanelWithoutTips(
                    avatarUrl = currentUIState.avatarUrl ?: "",
                    maskedAccount = currentUIState.shownAccount ?: "",
                    maskedAccountType = Localizer.localize(AccountTypeTexts.email.first, AccountTypeTexts.email.second),
                    showChangeAccount = currentUIState.lastUsed,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    viewId = "VerifyEmailSendView"
                )
            }
        }
    }
}

/**
 * Renders the face verification panel; the label and owner switch to the agent variants when
 * byAgent is set.
 */
@Composable
fun VerifyFaceView(viewModel: FaceViewModel) {
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        val argValues = arrayOf<Any?>(
            viewModel,
            FaceViewModel::class.java,
            Void.TYPE,
        )
        val patchProxyResult =
            PatchProxy.proxy(argValues, null, patchRedirect, "29")
        if (patchProxyResult.isSupported) {
            return
        }
    }
    DisposableEffect(Unit) {
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }

    val currentUIState by viewModel.accountDataFlow.collectAsState()
    val currentIsSending by viewModel.sendingFlow.collectAsState()

    // Both this label and accountOwner come from byAgent, so the agent label and
    // AccountOwner.Agent always appear together.
    val maskedAccountType = if (currentUIState.byAgent) AccountTypeTexts.agentFace else AccountTypeTexts.face

    // 计算当前的文本
    val displayedTipsText = currentUIState.tipsText ?: ""
    val displayedTipsRichText = currentUIState.tipsRichText ?: ""
    val accountDataType = currentUIState.accountDataType

    val accountOwner =
        if (currentUIState.byAgent) AccountOwner.Agent else AccountOwner.Yourself
    Box(
        modifier = Modifier
            .fillMaxSize()
            .inspectionTag("VerifyFaceView", viewModel.inspectionInfo),
        contentAlignment = Alignment.Center
    ) {
        // Teenager accounts get the same panels as other accounts, wrapped in TeenagerUXMonitor
        // with the title bar and back button hidden.
        if ("Teenager" == currentUIState.accountDataType) {
            // Only an agent owner passes a non-empty seed key; for the account's own owner the key
            // is an empty string.
            TeenagerUXMonitor(
                seedKey = if (accountOwner == AccountOwner.Agent) "a311.b134239.c443767" else "",
                showTitleBar = false,
                showBackButton = false,
            ) {
                // Blank or null tips text selects the panel without tips, matching the
                // non-teenager branch.
                if (currentUIState.tipsText.isNullOrBlank()) {
                    VerifyPanelWithoutTips(
                        avatarUrl = currentUIState.avatarUrl ?: "",
                        maskedAccount = currentUIState.shownAccount ?: "",
                        maskedAccountType = Localizer.localize(maskedAccountType.first, maskedAccountType.second),
                        showChangeAccount = currentUIState.lastUsed,
                        onSendCodeClick = viewModel::onMainBtnClick,
                        onChangeAccountClick = viewModel::onChangeAccountClick,
                        onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                        isSending = currentIsSending,
                        accountOwner = accountOwner,
                        viewId = "VerifyFaceView"
                    )
                } else {
                    // Unlike the email view's regular tips panel, both face tips panels receive
                    // the rich tips text as well.
                    VerifyPanelWithTips(
                        avatarUrl = currentUIState.avatarUrl ?: "",
                        maskedAccount = currentUIState.shownAccount ?: "",
                        maskedAccountType = Localizer.localize(maskedAccountType.first, maskedAccountType.second),
                        displayedTipsText = displayedTipsText,
                        displayedTipsRichText = displayedTipsRichText,
                        showChangeAccount = currentUIState.lastUsed,
                        onSendCodeClick = viewModel::onMainBtnClick,
                        onChangeAccountClick = viewModel::onChangeAccountClick,
                        onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                        isSending = currentIsSending,
                        accountOwner = accountOwner,
                        viewId = "VerifyFaceView"
                    )
                }
            }
        } else {
            if (currentUIState.tipsText.isNullOrBlank()) {
                VerifyPanelWithoutTips(
                    avatarUrl = currentUIState.avatarUrl ?: "",
                    maskedAccount = currentUIState.shownAccount ?: "",
                    maskedAccountType = Localizer.localize(maskedAccountType.first, maskedAccountType.second),
                    showChangeAccount = currentUIState.lastUsed,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    accountOwner = accountOwner,
                    viewId = "VerifyFaceView"
                )
            } else {
                VerifyPanelWithTips(
                    avatarUrl = currentUIState.avatarUrl ?: "",
                    maskedAccount = currentUIState.shownAccount ?: "",
                    maskedAccountType = Localizer.localize(maskedAccountType.first, maskedAccountType.second),
                    displayedTipsText = displayedTipsText,
                    displayedTipsRichText = displayedTipsRichText,
                    showChangeAccount = currentUIState.lastUsed,
                    onSendCodeClick = viewModel::onMainBtnClick,
                    onChangeAccountClick = viewModel::onChangeAccountClick,
                    onOtherVerifyMethodClick = viewModel::onOtherVerifyClick,
                    isSending = currentIsSending,
                    accountOwner = accountOwner,
                    viewId = "VerifyFaceView"
                )
            }
        }
    }
}
