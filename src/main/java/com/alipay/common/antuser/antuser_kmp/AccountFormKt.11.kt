package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize

/**
 * The view-type-to-spm mapping is repeated in all three panels, so change all three together.
 */
@Composable
fun teenagerVerifyPanelWithoutTips(title: String,
                       btnText: String,
                       showExtra: Boolean,
                       subtitle: String?,
                       onBtnClick: (() -> Unit)?,
                       onChangePhoneClick: (() -> Unit)?,
                       showTips: Boolean,
                       viewType: String?,
                       source: String = "",
                        agentType: AgentType = AgentType.Normal) {
   // tracking spm of the button for the verify view type
   val btnCtn = when (viewType) {
        "VerifySmsSendView" -> {
            "a311.b134239.c438864"
        }
        "VerifyCarrierView" -> {
           "a311.b134239.c438865"
        }
        "VerifyEmailSendView" -> {
           "a311.b134239.c438867"
        }
        "VerifyBiologyView" -> {
            // Only the "faceid" source gets its own code here; the default empty source falls to
            // the else branch.
            if ("faceid" == source) {
                "a311.b134239.c438871"
            } else {
               "a311.b134239.c438870"
            }
        }
        "VerifyFaceView" -> {
           "a311.b134239.c438869"
        }
        "VerifyPwdView" -> {
           "a311.b134239.c438866"
        }
        else -> ""
    }

    // A null or unlisted viewType passes an empty container.
    torch(container = btnCtn, eventOn = false) {
        TeenagerVerifyPanel2(title,subtitle,viewType,source,agentType,showExtra,btnText,onBtnClick,showTips,onChangePhoneClick).Content()
    }
}

@Composable
fun verifyPanelWithTips(
    avatar: String,
        title: String,
                btnText: String,
                tips: String,
                highlight: String? = "",
                subTips: String = "",
                showExtra: Boolean,
                onBtnClick: () -> Unit,
                onChangePhoneClick: () -> Unit,
                onOtherVerifyClick: () -> Unit,
                showTips: Boolean,
                viewType: String?,
                source: String = "",
                        agentType: AgentType = AgentType.Normal) {
    val onChangePwd = remember {
        mutableStateOf(IntSize.Zero)
    }
    // Keeps the original text, because the name tips is shadowed below by the split list.
    val normalTips = tips
    // split around each occurrence of the highlight, keeping the highlight as its own part
    val tips = if (!highlight.isNullOrEmpty()) {
        // Lookbehind and lookahead split at the zero-width edges of each occurrence, so the
        // highlight stays as its own part; Regex.escape makes it match literally. For example,
        // tips "pay 100 now" with highlight "100" gives ["pay ", "100", " now"].
        val regex =
            """(?<=${Regex.escape(highlight)})|(?=${Regex.escape(highlight)})""".toRegex()
        normalTips.split(regex)
    } else null

    // Without a highlight, the whole text is drawn in the assist color as one span.
    val formatTips = if (!highlight.isNullOrEmpty() && tips != null && tips.isNotEmpty()) {
        highlightedText(tips, highlight)
    } else {
        val formatStyle = SpanStyle(
            color = AccountAvatarHeader.textAssist()
        )

        buildAnnotatedString {
            withStyle(
                style = formatStyle
            ){
                append(normalTips)
            }
        }
    }

    // tracking spm of the button for the verify view type
    val btnCtn = when (viewType) {
        "VerifySmsSendView" -> {
            "a311.b134239.c438864"
        }
        "VerifyCarrierView" -> {
            "a311.b134239.c438865"
        }
        "VerifyEmailSendView" -> {
            "a311.b134239.c438867"
        }
        "VerifyBiologyView" -> {
            // Same source split as the other panels; source defaults to "".
            if ("faceid" == source) {
                "a311.b134239.c438871"
            } else {
                "a311.b134239.c438870"
            }
        }
        "VerifyFaceView" -> {
            "a311.b134239.c438869"
        }
        "VerifyPwdView" -> {
            "a311.b134239.c438866"
        }
        else -> ""
    }

    // Also gets an empty container for an unlisted viewType.
    torch(container = btnCtn, eventOn = false) {
        VerifyPanelWithTipsContent(formatTips,
            subTips,
            avatar, title,
            onChangePhoneClick,
            viewType,
            source,
            agentType,
            showExtra,
            btnText,
            onBtnClick,
            showTips,
            onOtherVerifyClick).Content()
    }
}

/**
 * Unlike verifyPanelWithTips, tips is passed through unchanged, with no highlighting or styling.
 */
@Composable
fun verifyPanelWithoutTips(
    avatar: String,
                           title: String,
                           btnText: String,
                           tips: String = "",
                           showExtra: Boolean,
                           onBtnClick: () -> Unit,
                           onChangePhoneClick: () -> Unit,
                           onOtherVerifyClick: () -> Unit,
                           showTips: Boolean,
                           viewType: String?,
                           source: String = "",
                        agentType: AgentType = AgentType.Normal) {

    // tracking spm of the button for the verify view type
    val btnCtn = when (viewType) {
        "VerifySmsSendView" -> {
            "a311.b134239.c438864"
        }
        "VerifyCarrierView" -> {
            "a311.b134239.c438865"
        }
        "VerifyEmailSendView" -> {
            "a311.b134239.c438867"
        }
        "VerifyBiologyView" -> {
            if ("faceid" == source) {
                "a311.b134239.c438871"
            } else {
                "a311.b134239.c438870"
            }
        }
        "VerifyFaceView" -> {
            "a311.b134239.c438869"
        }
        "VerifyPwdView" -> {
            "a311.b134239.c438866"
        }
        else -> ""
    }

    torch(container = btnCtn, eventOn = false) {
        VerifyPanel(tips,avatar,title,onChangePhoneClick,viewType,source,agentType,showExtra, btnText, onBtnClick, showTips, onOtherVerifyClick).renderPanel()
    }
}
