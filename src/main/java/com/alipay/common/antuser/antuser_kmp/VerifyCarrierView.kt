/*
 * Renders the carrier verification screen from the flows of a VerifyCarrierViewModel2, tying the
 * view model's onCreate and onDispose to composition. Account data and loading state are collected
 * as Compose state, so each new emission recomposes the screen. It builds a localized account
 * label and an agreement text, then chooses one of four content composables from the account type
 * ("Teenager" or anything else) and from whether tips text is non-blank. Every variant gets the
 * same agreement and login handlers; only the non-teenager ones also get a close handler.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.alipay.multiplatform.common.tecla.ConfigUtils
import com.alipay.multiplatform.common.tecla.getString

@Composable
fun VerifyCarrierView(
    viewModel: VerifyCarrierViewModel2
) {
    // Keyed on Unit, so onCreate runs once when the view enters composition, not on every
    // recomposition. onDispose runs when the view leaves composition.
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose { viewModel.onDispose() }
    }

    // The delegated values are read again on each access, so the branches below always see the
    // latest emission.
    val accountData by viewModel.getAccountData().collectAsState()
    val isLoading by viewModel.getLoadingFlow().collectAsState()

    // Built from shownAccountLabel rather than from account data, so every branch shows the same
    // label.
    val shownLabel = I18nHelper.localize(shownAccountLabel.first, shownAccountLabel.second)

    // The agreement text is empty when the account has no agreement (null or blank); otherwise the
    // remote config switch below decides which text to show.
    val carrierAgreementLabel =
        if (accountData.carrierAgreement.isNullOrBlank()) {
            ""
        } else {
            // 读取配置失败时按未配置处理
            val carrierTips = try {
                // takeIf turns an empty config value into null, so "unset" and "empty" take the
                // same path.
                ConfigUtils.getString("alu_kmp_carrier_tips", "").takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                AppLogger.e("ConfigUtil", "getConfig error, key=alu_kmp_carrier_tips, error:${e.message}")
                null
            }
            // Only the exact string "true" shows the account's own agreement; null, "false" or any
            // other value uses the localized carrierAgreementText.
            when (carrierTips) {
                "true" -> {
                    accountData.carrierAgreement ?: ""
                }

                else -> {
                    I18nHelper.localize(carrierAgreementText.first, carrierAgreementText.second)
                }
            }
        }

    // These default to empty strings for parameters that cannot be null; tipsText is only passed
    // in branches where it was checked as non-blank, while tipsRichText may still be empty there.
    val tipsText = accountData.tipsText ?: ""
    val tipsRichText = accountData.tipsRichText ?: ""

    // The page is tagged with a fixed id and the view model's timestamp, so each instance of the
    // screen gets its own binding key.
    Box(
        modifier = Modifier
            .pageRoot()
            .pageTag(
                pageId = "VerifyCarrierView",
                viewBindingKey = viewModel.getTimestampMillis()
            )
    ) {
        // Any value other than "Teenager", including null, falls through to the standard layouts.
        when (accountData.accountDataType) {
            "Teenager" -> {
                // Blank tips count as absent: for example, tipsText " " goes to the plain teenager
                // layout.
                if (accountData.tipsText?.isNotBlank() == true) {
                    // shownAccount is passed as the title without an empty-string default, unlike
                    // the other three variants.
                    TeenagerTipsCarrierContent(
                        title = accountData.shownAccount,
                        desc = shownLabel,
                        lastLoginTip = accountData.lastUsed,
                        buttonPrefix = accountData.promptText,
                        subText = tipsText,
                        richSubText = tipsRichText,
                        agreement = carrierAgreementLabel,
                        onLinkClick = viewModel::onCarrierAgreementClick,
                        onButtonClick = viewModel::onCarrierLoginClick,
                        isLoading = isLoading,
                        pageId = "VerifyCarrierView"
                    )
                } else {
                    // The teenager layout without tips gets neither the agreement text nor a close
                    // handler.
                    TeenagerCarrierContent(
                        accountNum = accountData.shownAccount ?: "",
                        shownLabel = shownLabel,
                        lastLoginTag = accountData.lastUsed,
                        buttonPrefix = accountData.promptText,
                        onLinkClick = viewModel::onCarrierAgreementClick,
                        onButtonClick = viewModel::onCarrierLoginClick,
                        isLoading = isLoading,
                        pageId = "VerifyCarrierView"
                    )
                }

            }

            else -> if (accountData.tipsText?.isNotBlank() == true) {
                // The standard layout with tips is the only one that shows both tips and the
                // avatar next to the agreement text.
                TipsCarrierContent(
                    avatarUrl = accountData.avatarUrl ?: "",
                    accountNum = accountData.shownAccount ?: "",
                    shownLabel = shownLabel,
                    tips = tipsText,
                    linkText = carrierAgreementLabel,
                    lastLoginTag = accountData.lastUsed,
                    onLinkClick = viewModel::onCarrierAgreementClick,
                    onButtonClick = viewModel::onCarrierLoginClick,
                    onCloseClick = viewModel::onCarrierCloseClick,
                    isLoading = isLoading,
                    pageId = "VerifyCarrierView"
                )
            } else {
                // This is the fallback for non-teenager accounts whose tipsText is null or blank.
                CarrierContent(
                    avatarUrl = accountData.avatarUrl ?: "",
                    accountNum = accountData.shownAccount ?: "",
                    shownLabel = shownLabel,
                    linkText = carrierAgreementLabel,
                    lastLoginTag = accountData.lastUsed,
                    onLinkClick = viewModel::onCarrierAgreementClick,
                    onButtonClick = viewModel::onCarrierLoginClick,
                    onCloseClick = viewModel::onCarrierCloseClick,
                    isLoading = isLoading,
                    pageId = "VerifyCarrierView"
                )
            }
        }
    }
}
