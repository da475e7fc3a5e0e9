/*
 * Lays out one verification panel in a vertically centred column: an account info row, an optional
 * centred caption, a tracked action button with an optional tag over its corner, and a cancel
 * footer. VerifyPanel only stores its inputs. renderPanel reads them during composition and passes
 * the action parts to VerifyPanelContent and the cancel callback to the footer.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * 验证面板
 */
class VerifyPanel(
    val title: String,
    val inputText: String,
    val hintText: String,
    val onClick: () -> Unit,
    val viewType: String,
    val verifyMethod: String,
    val agentRole: AgentType,
    val showLink: Boolean,
    val message: String,
    val onAction: () -> Unit,
    val isLoading: Boolean,
    val onCancel: () -> Unit,
) {
    /**
     * When a title is shown, the account row gets top padding equal to titleHeight plus
     * titleSpacing, which matches the spacer and caption heights added below it. For example, 20
     * and 16 give 36dp. The +0f makes the sum floating-point before .dp is applied.
     */
    @Composable
    fun renderPanel() {
        // 调整内容的上下位置
        val padding = if (title.isNotBlank()) {
            (LocalLoginDimens.current.value.titleHeight + LocalLoginDimens.current.value.titleSpacing + 0f).dp
        } else 0.dp

        Column(
            modifier = ComposeCompanionHelper.panelModifier(Modifier),
            verticalArrangement = Arrangement.Center,
        ) {
            AccountInfoWidget(
                modifier = ComposeCompanionHelper.paddingTop(
                    Modifier.fillMaxWidth().height(AccountInfoHeight),
                    padding
                ),
                title = inputText,
                description = hintText,
                showArrow = false,
                showDivider = null,
                onClick = onClick,
                widgetId = "Verify",
            )

            // 标题上外边距
            if (title.isNotBlank()) {
                // The spacer uses titleHeight and the caption box uses titleSpacing, the same pair
                // that is summed into the padding above.
                Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.titleHeight.dp))

                AUText(
                    text = title,
                    modifier = ComposeCompanionHelper.textModifier(
                        Modifier.fillMaxWidth().height(LocalLoginDimens.current.value.titleSpacing.dp),
                        0f,
                        3
                    ),
                    color = tipsTextColor(),
                    fontSize = 12.dp,
                    textAlign = TextAlign.Center
                )
            }

            // 按钮上外边距
            Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.bodyTop.dp))

            // The Box lets the optional tag overlay the button instead of taking its own row.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // The overrideElemParam string is chosen from viewType and, for some views, from
                // agentRole or verifyMethod. Any unlisted viewType passes an empty string. The
                // callback builds the button from message, onAction and isLoading.
                RegisterLoginTorch(
                    overrideElemParam = when (viewType) {
                        "VerifySmsSendView" -> if (agentRole == AgentType.Agent)
                            "a311.b134239.c443771.d638248" else
                            "a311.b134239.c438864.d630347"
                        "VerifyCarrierView" -> {
                            "a311.b134239.c438865.d630348"
                        }
                        "VerifyEmailSendView" -> {
                            "a311.b134239.c438867.d630351"
                        }
                        "VerifyBiologyView" -> {
                            // Only the exact lowercase value faceid selects the first string;
                            // every other verifyMethod gets the second.
                            if ("faceid" == verifyMethod) {
                                "a311.b134239.c438871.d630355"
                            } else {
                                "a311.b134239.c438870.d630354"
                            }
                        }
                        "VerifyFaceView" -> {
                            // This uses the same Agent test as the SMS branch, with its own pair
                            // of strings.
                            if (agentRole == AgentType.Agent) {
                                "a311.b134239.c443767.d638236"
                            } else {
                                "a311.b134239.c438869.d630353"
                            }
                        }
                        "VerifyPwdView" -> "a311.b134239.c438866.d630349"
                        else -> ""
                    },
                    callback = {
                        val verifyPanelContent = VerifyPanelContent(
                            message = message,
                            onAction = onAction,
                            isLoading = isLoading,
                            widgetId = 3,
                        )
                        verifyPanelContent.render()
                    }
                )

                // The tag is aligned to the Box's top-end corner and lifted 8dp, so it overlaps
                // the button's upper edge.
                if (showLink) {
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd).offset(y = (-8).dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ComposeCompanionHelper.tagLabel(
                            content = LocaleStrings.text(
                                AccountTypeTexts.linkTagText.first,
                                AccountTypeTexts.linkTagText.second
                            ),
                        )
                    }
                }
            }

            // This is a fixed 20dp gap between the button area and the footer, independent of the
            // dimens used above.
            Spacer(modifier = Modifier.height(20.dp))

            // 底部操作按钮 (Footer)
            Row(
                modifier = Modifier.fillMaxWidth().height(22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember keyed on onCancel keeps the same wrapper lambda across recompositions
                // and rebuilds it only when a different onCancel arrives.
                val onCancelClick = remember(onCancel) { { onCancel() } }
                // The second argument is !isLoading, so it is false while loading.
                ComposeUiUtils.footerButton(
                    onCancelClick,
                    !isLoading
                )
            }
        }
    }

}
