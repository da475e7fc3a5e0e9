/*
 * Compose screens and helpers for an account sign-in and verification flow: a title bar, several
 * verification pages that each bind a view model's flows to one of a few panel composables, a
 * bottom tab strip, an ID-number entry page, and colour, icon, label and code resolvers. Each page
 * starts its view model in a DisposableEffect keyed on Unit and stops it on disposal. It then
 * collects StateFlows with collectAsState, so every emission recomposes the page and re-runs its
 * branch choice. Branching mostly rests on two fields of the collected account data:
 * accountDataType equal to "Teenager", and whether tipsText is null or blank. Many functions first
 * consult a ChangeQuickRedirect field and return PatchProxy's result when it reports isSupported,
 * falling through to the local body otherwise.
 */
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
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import org.jetbrains.compose.resources.DrawableResource
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import x.c3.o0
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

/**
 * 标题栏：返回按钮和标题文字
 */
@Composable
fun TitleBar(viewModel: InputPanelViewModel) {
    // Remembered so the same interaction source survives recompositions; the back button receives
    // it and reports its presses through it.
    val clickInteractionSource = remember { MutableInteractionSource() }

    // The box is 76.dp high and full width, and its content defaults to CenterStart, so the back
    // button sits at the leading edge. The title overrides this with TopCenter plus 32.dp of top
    // padding, so the two children are placed independently.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp),
        contentAlignment = Alignment.CenterStart
    ) {

        // Offset 20.dp before the box start. Clicks go straight to the view model's onBackClick,
        // and the fixed spmId string travels with the button. enabled is hard-coded true, so the
        // button never greys out here.
        BackButtonIconBox(
            modifier = Modifier.offset(x = (-20).dp),
            enabled = true,
            source = clickInteractionSource,
            onClick = viewModel::onBackClick,
            spmId = "a311.b134466.c438856.d630315"
        )

        // texts is a pair; its first and second elements are both handed to
        // Localization.localized, and the returned string is what the title shows.
        val titleTexts = AccountTypeTexts.texts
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

/**
 * Binds a TrustDeviceAccountViewModel to its content. The lifecycle calls bracket the view's time
 * in composition, and the two collected flows feed the content on every emission.
 */
@Composable
fun TrustDeviceAccountView(
    viewModel: TrustDeviceAccountViewModel
) {

    // Keyed on Unit, so onCreate runs once when the view enters composition and onDispose runs
    // once when it leaves. Ordinary recompositions never repeat either call.
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose {
            viewModel.onDispose()
        }
    }
    // Delegated with by, so reading accountState inside the trailing lambda below subscribes that
    // scope, and a new value recomposes the content.
    val accountState by viewModel.accountState.collectAsState()
    val verifying by viewModel.verifying.collectAsState()

    // logExposure and logClick are both passed false for this direction string; the content is
    // supplied as the trailing lambda.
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

/**
 * Same lifecycle pattern as the trust-device page, but the content composable switches on whether
 * the account data carries tips.
 */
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
    // Null tips become an empty string so the second content always receives a non-null value.
    // That content is reached only when tipsText is non-blank, so it never actually sees the empty
    // fallback.
    val twoFaContext = appleViewData.tipsText ?: ""

    // null, empty or whitespace-only tipsText (for example "  ") shows the plain content; any
    // other text shows the variant that also renders twoFaContext. Both branches pass the same
    // direction with logClick = false, and logExposure is left at its default.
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

/**
 * Picks one of four biometric contents from two tests: teenager or not, and tips present or not.
 * Every content receives the same button text, failure prompt, loading flag and click handlers
 * from the view model.
 */
@Composable
fun VerifyBiologyView(viewModel: VerifyBiologyViewModel) {
    DisposableEffect(Unit) {
        viewModel.onCreate()
        onDispose {
            viewModel.onDispose()
        }
    }
    // Four flows are collected. An emission on any of them recomposes this function and can switch
    // which content is shown.
    val detectState by viewModel.accountData.collectAsState()
    val buttonTest by viewModel.text.collectAsState()
    val failedPrompt by viewModel.message.collectAsState()
    val faceLoading by viewModel.faceLoading.collectAsState()
    // Both tip strings fall back to empty, so the with-tips contents never receive null for them.
    val twoFaContext = detectState.tipsText ?: ""
    val twoFaContextRichText = detectState.tipsRichText ?: ""
    // pageContainer is applied before pageLogger. The logger name matches the loggerId passed to
    // all four contents.
    Box(modifier = Modifier.pageContainer().pageLogger("VerifyBiologyView", viewModel.logContext)) {
        // This is an exact, case-sensitive match on "Teenager". Any other value, including null,
        // falls to the adult branch, which adds an avatar and a change-account action.
        if (detectState.accountDataType == "Teenager") {
            if (detectState.tipsText.isNullOrBlank()){
                // Teenager without tips: a null shownAccount becomes an empty string, and neither
                // an avatar nor a change-account handler is passed.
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
                // Here shownAccount is passed through as is, so it may be null. Both tip strings
                // go in alongside the account's own promptText.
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
                // Adult without tips: avatarUrl and shownAccount each default to an empty string
                // when null, and no promptMessage is passed.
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
                // Adult with tips: the tips text is passed as promptMessage in place of
                // detectState.promptText, and the rich-text tips are not passed.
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

// Verify views for the email send page and the face page, which render the account panels
// for each owner type.

private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Email-code page. It has the same four-way split as the biometric page, but it also consults the
 * redirect before doing anything.
 */
@Composable
fun VerifyEmailSendView(viewModel: VerifyEmailSendViewModel) {
    // The redirect is read once into a local, so the null check and the proxy call see the same
    // value.
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        // The arguments are the view model, its class, and then Void.TYPE; "28" is the index
        // string handed to PatchProxy for this entry point.
        val argValues = arrayOf<Any?>(
            viewModel,
            VerifyEmailSendViewModel::class.java,
            Void.TYPE,
        )
        val patchProxyResult =
            PatchProxy.proxy(argValues, null, patchRedirect, "28")
        // When the redirect supports the call, the function returns before any effect or
        // collection is set up, so nothing below is composed in that pass.
        if (patchProxyResult.isSupported) {
            return
        }
    }
    // Keyed on Unit, so onAppear runs once per entry into composition and onDisappear once per
    // exit.
    DisposableEffect(Unit) {
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }

    // 订阅ViewModel的状态
    val currentUIState by viewModel.accountDataFlow.collectAsState()
    // sendingFlow drives isSending on whichever panel is chosen below.
    val currentIsSending by viewModel.sendingFlow.collectAsState()

    // 计算当前的文本
    val displayedTipsText = currentUIState.tipsText ?: ""
    // Kept separate from the plain tips text because only the teenager with-tips panel receives it
    // on this page.
    val displayedTipsRichText = currentUIState.tipsRichText ?: ""

    // The full-size box centres its panel. inspectionTag attaches the view name together with the
    // view model's inspectionInfo.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .inspectionTag("VerifyEmailSendView", viewModel.inspectionInfo),
        contentAlignment = Alignment.Center
    ) {
        // 根据账户类型选择显示的视图
        if ("Teenager" == currentUIState.accountDataType) {
            if (currentUIState.tipsText.isNullOrBlank()) {
                // Every panel on this page gets the same localized label, built from the first and
                // second elements of AccountTypeTexts.email.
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
                // shownAccount is passed unguarded here, while the other three panels replace null
                // with an empty string.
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
            // The adult branch tests the negated condition, so its with-tips panel comes first.
            // Both branches still agree that non-blank tips select the with-tips panel.
            if (!currentUIState.tipsText.isNullOrBlank()) {
                // Only the plain tips text is passed here. lastUsed feeds showChangeAccount on
                // both adult panels.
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
                // Adult without tips: the same inputs as the with-tips panel minus the tips text.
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
 * Face verification page. It mirrors the email page but derives the account-type label and owner
 * from byAgent, and it wraps teenager panels in a monitor.
 */
@Composable
fun VerifyFaceView(viewModel: FaceViewModel) {
    // Same redirect gate as the email page, under index "29"; a supported call returns before any
    // effect or collection is set up.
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
    // Lifecycle calls run once per entry into and exit from composition.
    DisposableEffect(Unit) {
        viewModel.onAppear()
        onDispose { viewModel.onDisappear() }
    }

    val currentUIState by viewModel.accountDataFlow.collectAsState()
    val currentIsSending by viewModel.sendingFlow.collectAsState()

    // byAgent selects both this label pair and accountOwner below, so the two always agree. For
    // example, byAgent = true gives agentFace and AccountOwner.Agent, while false gives face and
    // Yourself.
    val maskedAccountType = if (currentUIState.byAgent) AccountTypeTexts.agentFace else AccountTypeTexts.face

    // 计算当前的文本
    val displayedTipsText = currentUIState.tipsText ?: ""
    val displayedTipsRichText = currentUIState.tipsRichText ?: ""
    // Assigned but not read again; the branch below reads the field directly from currentUIState.
    val accountDataType = currentUIState.accountDataType

    val accountOwner =
        if (currentUIState.byAgent) AccountOwner.Agent else AccountOwner.Yourself
    Box(
        modifier = Modifier
            .fillMaxSize()
            .inspectionTag("VerifyFaceView", viewModel.inspectionInfo),
        contentAlignment = Alignment.Center
    ) {
        // Teenager accounts get the same panel calls as adults, wrapped in TeenagerUXMonitor with
        // the title bar and back button hidden.
        if ("Teenager" == currentUIState.accountDataType) {
            // seedKey is a fixed string only for agent-owned accounts, and it is empty for
            // Yourself.
            TeenagerUXMonitor(
                seedKey = if (accountOwner == AccountOwner.Agent) "a311.b134239.c443767" else "",
                showTitleBar = false,
                showBackButton = false,
            ) {
                // Unlike the email page, teenager panels here receive the avatar, change-account
                // handler and accountOwner, exactly as the adult panels do.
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
                    // On this page both with-tips panels receive the plain and the rich tips text.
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
            // Adult branch, with the same tips test and panel arguments as inside the monitor
            // above.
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

// Colour lookups, auth-type label, icon and spm resolvers and a click modifier helper.
// Each function first asks the patch redirect whether it supplies the result.
@JvmField
var redirectTarget: ChangeQuickRedirect? = null

/**
 * Returns a colour for the right-hand tag. A patched result arrives as a Long and is reinterpreted
 * as the ULong packed value that Compose Color stores.
 */
@Composable
fun ALUPayDeliverRightTagColorRight(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        // The current composer is the sole argument, with Composer as its class and the primitive
        // long class following it, under index "36".
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "36", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    // Both DynamicColor slots get the same parsed hex string, so the result is one fixed colour.
    return AUColor(
        DynamicColor(
            "#ff4141".parseHexColor(),
            "#ff4141".parseHexColor()
        )
    )
}

/**
 * Returns s.intValue unless the redirect under "37" supplies the result; that result is cast to
 * Int.
 */
fun resolveInt(s: p1): Int {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(s, null, changeQuickRedirect, "37", p1::class.java, Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
    }
    return s.intValue
}

/**
 * Split-line colour, using two different values in the DynamicColor slots. It follows the same
 * redirect pattern under "38".
 */
@Composable
fun ALUPayDeliverSplitLineColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "38", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFEEEEEE, 0xFF444444
        )
    )
}

/**
 * Returns the state's current value cast to o0, unless the redirect under "39" supplies one. The
 * cast throws ClassCastException if the value is of another type, and it fails on null because o0
 * is non-nullable.
 */
fun unwrapState(mutableState: r1<*>): o0 {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(mutableState, null, changeQuickRedirect, "39", r1::class.java, o0::class.java)
        if (result.isSupported) {
            return result.result as o0
        }
    }
    return mutableState.value as o0
}

/**
 * Background token colour, redirectable under "40".
 */
@Composable
fun AUBackground(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "40", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BACKGROUND)
}

/**
 * Like unwrapState, but for String values under "41". A value that is not a String, or a null
 * value, makes the cast throw.
 */
fun unwrapString(mutableState: r1<*>): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(mutableState, null, changeQuickRedirect, "41", r1::class.java, String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
    }
    return mutableState.value as String
}

/**
 * Black-change token colour, redirectable under "42"; the overlay helpers below derive translucent
 * variants from this token.
 */
@Composable
fun AUBlackChange(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "42", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BLACK_CHANGE)
}

/**
 * Maps an auth key to an icon. The only null result of the local path is "withbiology" with an
 * authType other than "fingerprint" or "faceid". Unknown keys fall back to IconResources.alipay,
 * as does "withfindpwd". Agent and non-agent keys share icons: "withsndmsgbyagent" and
 * "withsndmsg" both give snd_msg, and "withfacebyagent" and "withface" both give face.
 */
fun resolveIconResource(key: String, authType: String): DrawableResource? {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        // Here the arguments, their classes and the return class are packed into one array, and
        // the four-argument proxy overload is called.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, String::class.java, String::class.java, DrawableResource::class.java),
            null, changeQuickRedirect, "43"
        )
        if (result.isSupported) {
            return result.result as DrawableResource?
        }
    }
    return when (key) {
        "withsndmsgbyagent" ->
            IconResources.snd_msg
        "withfindpwd" ->
            IconResources.alipay
        "withsndmsg" ->
            IconResources.snd_msg
        "withsndpwd" ->
            IconResources.snd_pwd
        "withbiology" ->
            if ("fingerprint" == authType)
                IconResources.fingerprint
            else
                if ("faceid" == authType)
                    IconResources.faceid
                else
                    null
        "withcode" ->
            IconResources.code
        "withface" ->
            IconResources.face
        "withappleidentitytoken" ->
            IconResources.apple_identity_token
        "withfacebyagent" ->
            IconResources.face
        "withtbsso" ->
            IconResources.tbsso
        "withemailcode" ->
            IconResources.email_code
        "withcarriertoken" ->
            IconResources.carrier_token
        else ->
            IconResources.alipay
    }
}

/**
 * Border token colour, redirectable under "44".
 */
@Composable
fun AUBorder(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "44", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BORDER)
}

/**
 * Resolves the display label for an auth key by checking known keys in turn. isOm matters only for
 * "withsndmsg" and "withface", and authType matters only for "withbiology". Any unmatched key, or
 * "withbiology" with another authType, yields an empty string.
 */
fun resolveLabelText(key: String, authType: String, isOm: Boolean): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, isOm, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java),
            null, changeQuickRedirect, "45"
        )
        if (result.isSupported) {
            return result.result as String
        }
    }
    return if (key == "withfindpwd")
        // Each LocaleStrings entry is a pair. let hands the pair in so that its first and second
        // parts go to StringResolver.resolve.
        LocaleStrings.forget_pwd.let { StringResolver.resolve(it.first, it.second) }
    else
        if (key == "withsndmsgbyagent")
            LocaleStrings.snd_msg_by_agent.let { StringResolver.resolve(it.first, it.second) }
        else
            if (key == "withemailcode")
                LocaleStrings.email_code.let { StringResolver.resolve(it.first, it.second) }
            else
                if (key == "withfacebyagent")
                    LocaleStrings.face_by_agent.let { StringResolver.resolve(it.first, it.second) }
                else if (key == "withsndmsg") {
                    // For example, key "withsndmsg" with isOm = true resolves snd_code, while
                    // false resolves snd_code_zh.
                    if (isOm)
                        LocaleStrings.snd_code.let { StringResolver.resolve(it.first, it.second) }
                    else
                        LocaleStrings.snd_code_zh.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withtbsso") {
                    LocaleStrings.alipay_sso.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withsndpwd") {
                    LocaleStrings.snd_pwd.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withcarriertoken") {
                    LocaleStrings.carrier_token.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withcode") {
                    LocaleStrings.email_phone_code.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withface") {
                    // Same isOm split as "withsndmsg": face_recognition when true,
                    // face_recognition_zh when false.
                    if (isOm)
                        LocaleStrings.face_recognition.let { StringResolver.resolve(it.first, it.second) }
                    else
                        LocaleStrings.face_recognition_zh.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withappleidentitytoken") {
                    LocaleStrings.apple_identity_token.let { StringResolver.resolve(it.first, it.second) }
                } else
                    if (key == "withbiology") {
                        // The comparisons are exact and case-sensitive, so "Fingerprint" would not
                        // match and would fall through to the empty string.
                        if ("fingerprint" == authType)
                            LocaleStrings.fingerprint.let { StringResolver.resolve(it.first, it.second) }
                        else if ("faceid" == authType) {
                            LocaleStrings.faceid.let { StringResolver.resolve(it.first, it.second) }
                        } else
                            ""
                    } else
                        ""
}

@Composable
fun AUBrand1(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "46", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BRAND1)
}

/**
 * Returns a fixed code string per auth key. isOm chooses between two code families for
 * "withsndmsg", "withsndpwd", "withbiology" and "withface", while the other listed keys have one
 * code each. "withfindpwd" has no entry, so it returns an empty string like any unknown key.
 */
fun getSpmCode(key: String, authType: String, isOm: Boolean): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, isOm, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java),
            null, changeQuickRedirect, "47"
        )
        if (result.isSupported) {
            return result.result as String
        }
    }
    return when (key) {
        "withsndmsgbyagent" -> "a311.b134239.c443806.d638332"
        "withsndmsg" ->
            if (isOm)
                "a311.b134239.c443806.d638322"
            else
                "a311.b134239.c438695.d628842"
        "withsndpwd" ->
            if (isOm)
                "a311.b134239.c443806.d638324"
            else
                "a311.b134239.c438695.d628846"
        "withbiology" ->
            if ("fingerprint" == authType) {
                // For "withbiology", "fingerprint" gets its own pair of codes, and any other
                // authType, including "faceid", gets the second pair. The icon and label resolvers
                // return null or "" in that case instead.
                if (isOm)
                    "a311.b134239.c443806.d638331"
                else
                    "a311.b134239.c438695.d628844"
            } else if (isOm)
                "a311.b134239.c443806.d638325"
            else
                "a311.b134239.c438695.d628843"
        "withcode" -> "a311.b134239.c443806.d638334"
        "withface" ->
            if (isOm)
                "a311.b134239.c443806.d638323"
            else
                "a311.b134239.c438695.d628845"
        "withappleidentitytoken" -> "a311.b134239.c438695.d628848"
        "withfacebyagent" -> "a311.b134239.c443806.d638333"
        "withemailcode" -> "a311.b134239.c438695.d628847"
        "withcarriertoken" -> "a311.b134239.c438695.d628841"
        else ->
            ""
    }
}

/**
 * Card token colour, redirectable under "48".
 */
@Composable
fun AUCard(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "48", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_CARD)
}

// Clickable without indication, driven by the given interaction source.
fun Modifier.clickable2(interactionSource: MutableInteractionSource): Modifier {
    // The receiver Modifier is the first proxy argument, so a supported redirect can return a
    // replacement for the entire chain.
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this, interactionSource, Modifier::class.java, MutableInteractionSource::class.java, Modifier::class.java),
            null, changeQuickRedirect, "49"
        )
        if (result.isSupported) {
            return result.result as Modifier
        }
    }
    // composed builds the clickable part inside composition for each element that uses the
    // modifier. With indication set to null, presses only reach the given interaction source and
    // nothing is drawn.
    return composed {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {},
        )
    }
}

/**
 * Both DynamicColor slots hold the same value, so the close icon colour is constant.
 */
@Composable
fun AUCloseIcon(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "50", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFC5C5C5, 0xFFC5C5C5
        )
    )
}

/**
 * The two slots hold different values, so the button background varies with whatever DynamicColor
 * switches on.
 */
@Composable
fun getAppleBtnBgColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "51", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFF333333, 0xFFC5CAD1
        )
    )
}

/**
 * Gray colour, redirectable under "52", using two different slot values.
 */
@Composable
fun AUGray(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "52", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFF3F3F3, 0x4444444D
        )
    )
}

/**
 * Text colour paired with getAppleBtnBgColor, redirectable under "53".
 */
@Composable
fun getAppleBtnTextColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "53", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFFFFFFF, 0xFF2B2B2B
        )
    )
}

/**
 * Link token colour, redirectable under "54".
 */
@Composable
fun AULink(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "54", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_LINK)
}

/**
 * Like the other one-line helpers below, this forwards to a token function and has no redirect
 * check of its own.
 */
@Composable
fun getArrowFgColor(): Color = AUTextAssist()

// ===== Loading 动画封装 =====
// 两个回调参数在这里不被使用，始终取默认值
@Composable
fun AULoadingLottie(isShowLoading: Boolean, onStart: (Any?) -> Unit = {}, onEnd: (Any?) -> Unit = {}) {
    // The box always takes 30.dp, even when hidden. isShowLoading only switches alpha between 0.7
    // and 0, so the layout does not shift when loading toggles.
    Box(
        modifier = Modifier
            .size(30.dp)
            .alpha(if (isShowLoading) 0.7F else 0.0F),
        contentAlignment = Alignment.Center
    ) {
        // Three 3.dp dots are spread evenly. loadingDotAnimation receives 0/500, 200/300 and
        // 400/100, so the first argument steps up by 200 from dot to dot while each pair sums to
        // 500.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 第一个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(0,500)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )

            // 第二个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(200,300)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )

            // 第三个点
            Box(
                modifier = Modifier
                    .size(3.0F.dp)
                    .loadingDotAnimation(400,100)
                    .clip(RoundedCornerShape(0.5F.dp))
                    .background(AUWhite())
            )
        }
    }
}

@Composable
fun getBottomDialogBgColor(): Color = getBackgroundColor()

/**
 * The white-change token with its alpha replaced by 0.4.
 */
@Composable
fun AUOverlayDisable(): Color = AUWhiteChange().copy(alpha = 0.4F)

@Composable
fun getBrandBgColor(): Color = getBrand1Color()

/**
 * Like AUOverlayDisable, but built on the black-change colour.
 */
@Composable
fun AUOverlayDisableForApple(): Color = getBlackChangeColor().copy(alpha = 0.4F)

@Composable
fun getCardBgColor(): Color = getCardColor()

/**
 * lightAlpha replaces the token's alpha and defaults to 0.08. For example, AUOverlayPressed(0.2F)
 * gives the black-change colour at 0.2 alpha.
 */
@Composable
fun AUOverlayPressed(lightAlpha: Float = 0.08F): Color = getBlackChangeColor().copy(alpha = lightAlpha)

@Composable
fun getCommonTextColor(): Color = AUTextPrimary()

@Composable
fun AURed(): Color = AUColor(ColorToken.COLOR_RED)

@Composable
fun getInputViewHintTextColor(): Color = AUTextAssist()

@Composable
fun AUTextAssist(): Color = AUColor(ColorToken.COLOR_TEXT_ASSIST)

@Composable
fun getInputViewTextColor(): Color  = AUTextPrimary()

@Composable
fun AUTextPrimary(): Color = AUColor(ColorToken.COLOR_TEXT_PRIMARY)


@Composable
fun getLinkColor(): Color = getLinkBaseColor()

@Composable
fun AUWhite(): Color = AUColor(ColorToken.COLOR_WHITE)

@Composable
fun getLoginBottomLinksColor(): Color = getLinkBaseColor()

@Composable
fun AUWhiteChange(): Color = AUColor(ColorToken.COLOR_WHITE_CHANGE)

@Composable
fun getLoginCardBgColor(): Color = getCardColor()

/**
 * Horizontal row of buttons, one per stored item except the current one. A click calls switchTab
 * for that item.
 */
@Composable
fun BottomAreaPanel(
    viewModel: BottomAreaViewModel
) {
    // receiveEvent runs once when the panel enters composition. The dispose block is empty, so
    // nothing is undone when it leaves.
    DisposableEffect(Unit) {
        viewModel.receiveEvent()
        onDispose { }
    }

    val storeList by viewModel.items.collectAsState()
    // The last item counts as the current one and is left out of the row. An empty list gives
    // null, which matches no item.
    val currentStore = storeList.lastOrNull()
    val pageTag by viewModel.pageTag.collectAsState()

    Box(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).pageSeedNode("BottomAreaView", viewModel.sequenceId)) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Removes every "auth_mini_bottom_area" entry and every copy of the current item, then
            // reverses the rest, so the most recently added remaining item comes first. For
            // example, [a, auth_mini_bottom_area, b, c] gives current c and a row of b, a.
            items(
                storeList
                    .filter { store ->
                        store != "auth_mini_bottom_area" && store != currentStore
                    }
                    .reversed()
            ) { store ->
                MYButton(
                    shape = AuButtonShape,
                    onClick = {
                        viewModel.switchTab(store)
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    buttonType = AuButtonType.Default,
                    buttonSize = AuButtonSize.Small
                ) {
                    // Called while composing each button's content with the collected pageTag, so
                    // a new pageTag recomposes the buttons and queries again.
                    val tabInfo = viewModel.checkAndRefreshTabInfo(store, pageTag)
                    BottomAreaIconMatchEnum.createCustomIcon(tabInfo.localIcon)
                    // A fixed local image, 8.dp by 14.dp, placed after the tab's custom icon.
                    MYImage(
                        localUrl =  "ic_liteapp_reset_light",
                        modifier = Modifier.size(width = 8.dp, height = 14.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    // Text is shown only when tabInfo.name is non-null. A null name leaves just
                    // the icons and spacer.
                    tabInfo.name?.let {
                        Text(text = it, color = getGrayColor())
                    }
                }
            }
        }
    }
}

/**
 * Forwards to the gray colour helper.
 */
@Composable
fun getPayBackgroundColor(): Color = getGrayColor()


/**
 * ID-number entry page. It ties view model enter and exit to composition, mirrors a focus flag
 * onto the input box, and hands state holders to the form content.
 */
@Composable
fun CertNoView(viewModel: CertNoRenderViewModel) {
    DisposableEffect(Unit) {
        viewModel.onEnter()
        onDispose {
            viewModel.onExit()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // tradeInfoState and verifyErrorInfoState are kept as State objects rather than delegated
    // values, so they are read inside LoginFormContent rather than here; only theFocusFlag is read
    // in this function.
    val tradeInfoState = viewModel.tradeInfoStateFlow.collectAsState()
    val theFocusFlag by viewModel.focusFlagFlow.collectAsState()
    val verifyErrorInfoState = viewModel.verifyErrorInfoFlow.collectAsState()
    // Remembered so the focus state persists across recompositions while the LaunchedEffect below
    // drives it.
    val inputBoxFocusState = remember { AUInputBoxFocusState() }

    // Keep the input box focus in step with the view model's focus flag
    LaunchedEffect(theFocusFlag) {
        // The effect restarts whenever theFocusFlag changes and also runs once on first
        // composition. true focuses the box under the fixed id, and false clears focus with an
        // empty id.
        if (theFocusFlag) {
            inputBoxFocusState.onFocusChanged(true, activeBoxID = "a311.b134466.c438857")
        } else {
            inputBoxFocusState.onFocusChanged(false, "")
        }
    }
    // Starts empty and lives only as long as this composition. The MutableState itself is passed
    // on, not its current value.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(""))
    }

    // Exposure and click are both disabled for this spm string; the form is the trailing content.
    RegisterLoginTorch(spm = "a311.b134466.c438857", enableExposure = false, enableClick = false) {
        LoginFormContent(
            viewModel,
            tradeInfoState,
            interactionSource,
            verifyErrorInfoState,
            inputBoxFocusState,
            textFieldValueState
        )
    }
}

/**
 * Forwards to textAssist for the password-hide icon colour.
 */
@Composable
fun getPwdIconHideColor(): Color = textAssist()
