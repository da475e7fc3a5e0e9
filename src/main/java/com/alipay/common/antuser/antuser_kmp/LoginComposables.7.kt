package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

object LoginComposables {

    @Composable
    fun deliverRightTagColorLeft(): Color {
        // Light and dark use the same value, so the tag color does not change with the theme.
        return AUColor(
            dynamic = DynamicColor(
                light = parseHexColor("#ff56a6"),
                dark = parseHexColor("#ff56a6"),
            )
        )
    }

    /**
     * 发送验证码界面
     */
    @Composable
    fun verifySmsSendView(
        viewModel: VerifySmsSendViewModel,
    ) {
        // Keyed on Unit, onAppear runs once when the view enters composition, not on
        // recomposition. onDisappear runs once when it leaves.
        DisposableEffect(Unit) {
            viewModel.onAppear()
            onDispose { viewModel.onDisappear() }
        }
        val accountData by viewModel.accountDataFlow.collectAsState()
        val sendingView by viewModel.sendingView.collectAsState()
        // The pair's first and second parts are passed together to LocaleStrings.getString. The
        // agent variant is chosen when verifying on someone else's behalf.
        val accountDesc = if (accountData.byAgent) StringKeys.smsVerifyByAgent else StringKeys.smsVerify
        accountData.accountDataType
        val accountOwner = if (accountData.byAgent) AccountOwner.Agent else AccountOwner.Yourself
        Box(
            modifier = Modifier.pageFrame()
                .tagged(name = "VerifySmsSendView", reference = viewModel.sessionId),
            contentAlignment = Alignment.TopCenter
        ) {
            // Missing tips become empty strings so the panel always receives non-null text.
            val tips1 = accountData.tipsText ?: ""
            val tips2 = accountData.tipsRichText ?: ""
            // Teenager accounts always use the tips panel, even when both tips are blank. It sits
            // inside the teenager container with the back button and bottom tip hidden.
            if ("Teenager" == accountData.accountDataType) {
                // The tracking id is sent only when an agent verifies; otherwise it is empty.
                val spm = if (accountOwner == AccountOwner.Agent) "a311.b134239.c443771" else ""
                TeenagerVerifyContainer(spm, showBack = false, showBottomTip = false) {
                    verifyPanelWithTips(
                        avatarUrl = accountData.avatarUrl ?: "",
                        showAccount = accountData.shownAccount ?: "",
                        accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                        tipsText1 = tips1,
                        tipsText2 = tips2,
                        lastUsed = accountData.lastUsed,
                        primaryBtnCallback = viewModel::onMainBtnClick,
                        changeAccountCallback = viewModel::onChangeAccountClick,
                        otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                        sending = sendingView,
                        accountType = "VerifySmsSendView",
                        accountOwner = accountOwner,
                    )
                }
            } else {
                // Only the plain tips text decides the layout. Rich tips alone, with blank plain
                // text, take the panel without tips.
                if (accountData.tipsText.isNullOrBlank()) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        verifyPanelWithoutTips(
                            avatarUrl = accountData.avatarUrl ?: "",
                            showAccount = accountData.shownAccount ?: "",
                            accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                            lastUsed = accountData.lastUsed,
                            primaryBtnCallback = viewModel::onMainBtnClick,
                            changeAccountCallback = viewModel::onChangeAccountClick,
                            otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                            sending = sendingView,
                            accountType = "VerifySmsSendView",
                            accountOwner = accountOwner,
                        )
                    }
                } else {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        verifyPanelWithTips(
                            avatarUrl = accountData.avatarUrl ?: "",
                            showAccount = accountData.shownAccount ?: "",
                            accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                            tipsText1 = tips1,
                            tipsText2 = tips2,
                            lastUsed = accountData.lastUsed,
                            primaryBtnCallback = viewModel::onMainBtnClick,
                            changeAccountCallback = viewModel::onChangeAccountClick,
                            otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                            sending = sendingView,
                            accountType = "VerifySmsSendView",
                            accountOwner = accountOwner,
                        )
                    }
                }
            }
        }
    }

    /**
     * 扫码进入的验证界面
     */
    @Composable
    fun verifyScanCodeView(
        viewModel: VerifyScanCodeViewModel,
    ) {
        // Keyed on Unit, so appear and disappear fire once per entry into and exit from
        // composition.
        DisposableEffect(Unit) {
            viewModel.onAppear()
            onDispose { viewModel.onDisappear() }
        }
        val accountDataState by viewModel.accountDataFlow.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val accountId = accountDataState.shownAccount
        // Asterisks become digits so a masked number still counts as a phone number, and an
        // optional "digits-" prefix admits an area code. For example, "86-138****1234" becomes
        // "86-13888881234" and matches. A null account yields null.
        val isPhoneNum = accountId?.replace('*', '8')?.matches(Regex("^(\\d+-)?\\d+$")) // 判断是手机号还是账号 ,区号匹配
        // Null is not false, so a missing account also takes the phone branch. Its length counts
        // as 0, so it gets size 28. Only phone numbers of at most 11 characters get 28; everything
        // else gets 24.
        val fontSize = if (isPhoneNum != false) {
            if ((accountDataState.shownAccount?.length ?: 0) <= 11) {
                28
            } else {
                24
            }
        } else {
            24
        }

        Column(
            modifier = Modifier.fillMaxHeight().pageInsets().pagePadding()
                .tagged(name = "VerifyScanCodeView", reference = viewModel.sceneId),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The row height matches the 31dp avatar.
            Row(
                modifier = Modifier.fillMaxWidth().height(31.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AUImage(
                    Modifier.size(31.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    accountDataState.avatarUrl ?: "",
                    Res.drawable.avatar,
                )
                Spacer(modifier = Modifier.width(12.dp))
                val maskedAccount =
                    accountDataState.shownAccount?.let { maskAccount(it) } ?: ""
                AUText(
                    text = maskedAccount,
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = fontSize.dp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = getCommonTextColor(), fontWeight = FontWeight.Bold)
                )
            }
            Spacer(modifier = Modifier.height(LocalPageMetrics.current.value.sectionSpacing.dp))

            ScanCodeMainButton(
                text = LocaleStrings.getString(StringKeys.scanCodeConfirm.first, StringKeys.scanCodeConfirm.second),
                modifier = Modifier.fillMaxWidth().height(MainButtonHeight),
                click = {
                    viewModel.onMainBtnClick()
                }, enabled = loading
            )
        }
    }
}
