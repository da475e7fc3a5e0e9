/*
 * Lays out a teenager verification panel as one centred column: a headline with an optional
 * subtitle badge, an annotated title, the main verify button with optional corner tips, and a
 * bottom action row. Spacing and title height come from LocalLoginDimens. The main button is
 * wrapped in SpmTracker with a code picked from viewName, panelType and verifyType. One
 * buttonDisabled flag is passed to both buttons.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * Holds fixed inputs only. renderContent reads them on each composition and keeps no state of its
 * own apart from the remembered click lambda.
 */
class TeenagerVerifyPanel(
    val title: AnnotatedString,
    val headline: String?,
    val subtitle: String?,
    val viewName: String,
    val verifyType: String,
    val panelType: AccountOwner,
    val showExtra: Boolean,
    val tipsText: String?,
    val onTipsClick: () -> Unit,
    val buttonDisabled: Boolean,
    val onButtonClick: () -> Unit,
) {

    @Composable
    fun renderContent(): Unit {
        Column(
            Modifier.panelRootStyle(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two insets are summed once and reused for the headline box and the title, so
            // both get the same side margins.
            val horizontalInset = LocalLoginDimens.current.value.horizontalPadding +
                LocalLoginDimens.current.value.extraHorizontalPadding
            Box(
                Modifier.align(Alignment.CenterHorizontally).panelHorizontalInset(horizontalInset),
            ) {
                // A null headline renders as empty text, but the fixed 38 dp height still reserves
                // its row.
                val headlineValue = headline ?: ""
                AUText(
                    text = headlineValue,
                    modifier = Modifier.height(38.dp),
                    color = ColorStyle.textPrimary(),
                    fontSize = 30.dp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                // The subtitle appears only when it is non-null and non-empty. The -17 dp offset
                // lifts it above the headline box's top-right corner.
                if (!subtitle.isNullOrEmpty()) {
                    Box(
                        Modifier.align(Alignment.TopEnd).offset(y = (-17).dp),
                    ) {
                        renderSubtitle(subtitle)
                    }
                }
            }
            // The gaps between headline, title, button and bottom row are read from
            // LocalLoginDimens on each composition.
            Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.headlineSpacing.dp))
            AUText(
                text = title,
                modifier = Modifier.fillMaxWidth()
                    .height(LocalLoginDimens.current.value.titleHeight.dp)
                    .panelHorizontalInset(horizontalInset)
                    .panelTitleStyle(),
                fontSize = 12.dp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.titleSpacing.dp))

            Box(
                Modifier.align(Alignment.CenterHorizontally),
            ) {
                // panelType changes the chosen code only for the SMS and face views below.
                AppLogger.d("getMainBtnSpm", "panelTextType: " + panelType)
                // Spm code of the main button depends on the verify view shown
                val spmString = when (viewName) {
                    "VerifySmsSendView" -> {
                        // Agent gets its own code, and every other AccountOwner value shares the
                        // second one.
                        if (panelType == AccountOwner.Agent) {
                            "a311.b134239.c443771.d638248"
                        } else {
                            "a311.b134239.c438864.d630347"
                        }
                    }

                    "VerifyCarrierView" -> {
                        "a311.b134239.c438865.d630348"
                    }

                    "VerifyEmailSendView" -> {
                        "a311.b134239.c438867.d630351"
                    }

                    "VerifyBiologyView" -> {
                        val facial = verifyType
                        // This is an exact, case-sensitive match: only "faceid" selects the first
                        // code, and any other verifyType selects the second.
                        if ("faceid" == facial) {
                            "a311.b134239.c438871.d630355"
                        } else {
                            "a311.b134239.c438870.d630354"
                        }
                    }

                    "VerifyFaceView" -> {
                        if (panelType == AccountOwner.Agent) {
                            "a311.b134239.c443767.d638236"
                        } else {
                            "a311.b134239.c438869.d630353"
                        }
                    }

                    "VerifyPwdView" -> {
                        "a311.b134239.c438866.d630349"
                    }

                    else -> ""
                }
                // View names not listed above fall through to an empty code. The same tips text,
                // tips callback and buttonDisabled reach MainVerifyButton whatever code is chosen.
                SpmTracker(spmString) {
                    MainVerifyButton(tipsText, onTipsClick, buttonDisabled)
                }

                // The corner tips are placed at the button box's top-right, raised 8 dp, and only
                // when showExtra is true.
                if (showExtra) {
                    Box(
                        Modifier.align(Alignment.TopEnd).offset(y = (-8).dp),
                    ) {
                        // The text pair is destructured and joined by LocaleStrings.formatTips
                        // into the string shown by cornerTextWidget.
                        val (cursText, currClickableText) = AccountTypeTexts.teenagerTipsTexts
                        val tipsHoldString = LocaleStrings.formatTips(
                            cursText,
                            currClickableText,
                        )
                        cornerTextWidget(tipsHoldString)
                    }
                }
            }
            Spacer(modifier = Modifier.height(LocalLoginDimens.current.value.buttonSpacing.dp))

            Row(
                Modifier.fillMaxWidth().height(22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // remember keyed on onButtonClick keeps one wrapper lambda across recompositions
                // and rebuilds it only when a new callback is passed.
                val clickAction = remember(onButtonClick) { { onButtonClick() } }
                // Enabled is the negation of buttonDisabled, the same flag passed to
                // MainVerifyButton above.
                renderButton(clickAction, !buttonDisabled)
            }
        }
    }

}
