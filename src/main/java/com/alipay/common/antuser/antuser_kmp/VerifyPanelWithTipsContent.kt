/*
 * Lays out a verification panel as a composable lambda object, stacking an account card, an
 * optional centred title and subtitle, an analytics-tracked tips area with an optional corner tag,
 * and a link to another verification method. The constructor captures all texts, callbacks and
 * flags. invoke reads spacing from LocalLoginDimens, so the layout follows whatever dimensions
 * that composition local provides. A placeholder height is computed first and passed to
 * horizontalMargin on both the account card and the title column, so both use the same value.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

class VerifyPanelWithTipsContent(
    private val title: AnnotatedString,
    private val subtitle: String,
    private val accountName: String,
    private val accountMask: String,
    private val onAccountClick: () -> Unit,
    private val viewName: String,
    private val verifyType: String,
    private val owner: AccountOwner,
    private val showTeenagerTip: Boolean,
    private val tipText: String,
    private val onTipClick: () -> Unit,
    private val isEnabled: Boolean,
    private val onOtherVerify: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.horizontalPadding(),
            verticalArrangement = Arrangement.Center,
        ) {
            // 预留账户信息区与标题区占位高度
            var titlePlaceholderHeight = 0.dp
            // Each non-blank line adds its own spacing plus one tipsLineHeight. For example, with
            // titleSpacing 8, subtitleSpacing 4 and tipsLineHeight 18 dp, a title and a subtitle
            // give 8+18+4+18 = 48 dp, while two blank strings leave 0 dp.
            if (title.text.isNotBlank()) {
                titlePlaceholderHeight += LocalLoginDimens.current.value.titleSpacing + LocalLoginDimens.current.value.tipsLineHeight
            }
            if (subtitle.isNotBlank()) {
                titlePlaceholderHeight += LocalLoginDimens.current.value.subtitleSpacing + LocalLoginDimens.current.value.tipsLineHeight
            }
            // 账户信息卡
            AccountInfoWidget(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(ButtonHeight)
                        .horizontalMargin(titlePlaceholderHeight),
                name = accountName,
                displayMask = accountMask,
                showArrow = false,
                null,
                onClick = onAccountClick,
                viewTag = "Verify",
            )
            // 标题区
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .horizontalMargin(titlePlaceholderHeight)
                        .extraPadding(0.dp),
            ) {
                // This uses the same isNotBlank checks as the height sum, so the spacers and lines
                // drawn here match the placeholder; whitespace-only text counts as absent.
                if (title.text.isNotBlank()) {
                    Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.titleSpacing))
                    // No color argument is passed for the title, unlike the subtitle, which sets
                    // primaryTextColor.
                    AUText(
                        text = title,
                        modifier = Modifier.fillMaxWidth().height(LocalLoginDimens.current.value.tipsLineHeight),
                        fontSize = 12.dp,
                        textAlign = TextAlign.Center,
                    )
                }
                if (subtitle.isNotBlank()) {
                    Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.subtitleSpacing))
                    AUText(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth().height(LocalLoginDimens.current.value.tipsLineHeight),
                        color = primaryTextColor,
                        fontSize = 12.dp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.tipsBottomSpacing))
            // The spm id depends on viewName. For the SMS and face views it also depends on
            // whether owner is Agent, and for the biology view on whether verifyType is exactly
            // "faceid". Any other viewName yields an empty id.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // 根据校验视图类型确定埋点 spm
                RegisterLoginTorch(
                    spmId =
                        when (viewName) {
                            "VerifySmsSendView" -> if (owner == AccountOwner.Agent) "a311.b134239.c443771.d638248" else "a311.b134239.c438864.d630347"
                            "VerifyCarrierView" -> "a311.b134239.c438865.d630348"
                            "VerifyEmailSendView" -> "a311.b134239.c438867.d630351"
                            "VerifyBiologyView" -> if ("faceid" == verifyType) "a311.b134239.c438871.d630355" else "a311.b134239.c438870.d630354"
                            "VerifyFaceView" -> if (owner == AccountOwner.Agent) "a311.b134239.c443767.d638236" else "a311.b134239.c438869.d630353"
                            "VerifyPwdView" -> "a311.b134239.c438866.d630349"
                            else -> ""
                        },
                    subTitle =
                        @Composable {
                            // The teenager tips fill the torch's subtitle slot and share the
                            // panel's isEnabled flag.
                            TeenagerPanelTips(
                                tipText = tipText,
                                onClick = onTipClick,
                                isEnabled = isEnabled,
                            )
                        },
                )
                // The tag is drawn only when showTeenagerTip is true. It is aligned top-end and
                // raised 8 dp, so it overlaps the top edge of the tips box.
                if (showTeenagerTip) {
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(y = (-8).dp),
                    ) {
                        // Both components of teenagerTagText are passed to localizedString to get
                        // the label.
                        CornerTag(localizedString(teenagerTagText.first, teenagerTagText.second))
                    }
                }
            }
            // This fixed 20 dp gap and the 22 dp row do not come from LocalLoginDimens, so they
            // stay the same whatever that local provides.
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth().height(22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clicking calls onOtherVerify. The same isEnabled flag that gates the tips is
                // also passed here as enabled.
                VerifyOtherWay(onClick = { onOtherVerify() }, enabled = isEnabled)
            }
        }
    }
}
