/*
 * Shared Compose pieces for the account login and verification screens. It holds small widgets
 * (dividers, tags, speech bubbles, buttons, list rows, a password field), Modifier extensions that
 * build factory objects through composed, account masking, event logging, and larger panels that
 * pick a seed id and hand off to content composables. Composables that follow the theme remember
 * AUTokenViewModel's isDarkMode state and fall back to a false state when no view model is
 * available. The delivery views pair remote images or an animation player with fallback pictures,
 * and switch over when a load callback reports success. Several composables first consult the
 * file-level changeQuickRedirect through PatchProxy and return early when the proxy claims the
 * call.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import org.jetbrains.compose.resources.stringResource
import android.os.SystemClock
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import com.alipay.common.antuser.antuser_kmp.provider.deliver.ImageSceneData
import com.alipay.instantrun.PatchProxy
import kotlin.jvm.functions.Function0
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import com.alipay.common.antuser.antuser_kmp.provider.deliver.LottieMarsSceneData
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService
import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.text.style.TextOverflow
import com.alipay.common.antuser.antuser_kmp.provider.deliver.NFCPaySceneData
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageResult
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBox
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

/**
 * The box is sized by height and width, while thickness is handed to AUDivider on its own. With
 * the defaults that is a 1dp by 16dp box with a 0.5dp thickness, drawn in the split-line color.
 */
@Composable
internal fun VerticalDivider(
    height: Dp = 16.dp,
    width: Dp = 1.dp,
    thickness: Dp = 0.5.dp,
    modifier: Modifier = Modifier,
) {
    val color = getSplitLineColor()
    AUDivider(
        modifier =
            modifier
                .height(height)
                .width(width),
        color = color,
        thickness = thickness,
    )
}

/**
 * Draws the brand as a small tag: a fixed 17dp height and a 0.5dp border with only the top-end and
 * bottom-start corners rounded by 8.5dp. Padding comes after the border, so the 11sp text sits
 * inside the outline rather than under it.
 */
@Composable
internal fun WatchBrand(brand: String) {
    val color = textAssist()
    AUText(
        text = brand,
        modifier = Modifier
            .height(17.dp)
                .border(
                    width = 0.5.dp,
                    color = Color(parseColorHex("#d1d1d1")),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.5.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 8.5.dp,
                    ),
                )
                .padding(horizontal = 4.dp, vertical = 1.dp),
            color = color,
            fontSize = 11.sp,
    )
}

/**
 * Forwards to size.toNonScalableSp() and returns its Long unchanged. Because the function is
 * marked composable, it can only be called during composition.
 */
@Composable
internal fun nonScalableSpValue(size: Float): Long {
    return size.toNonScalableSp()
}

/**
 * 账号脱敏：手机号、邮箱以及港澳台手机号
 */
internal fun String.maskAccount(): String {
    // Works on the trimmed text and tries the formats in a fixed order: an already masked mainland
    // number, an email address, then digit strings with an optional country code and hyphen.
    // Anything else, such as a plain user name, comes back trimmed but otherwise unchanged, and
    // blank input gives an empty string.
    val text = this.trim()
    if (text.isEmpty()) return text

    // 已脱敏的手机号（如 138******27），分组显示
    if (Regex("^1[3-9]\\d\\*{6}\\d{2}$").matches(text)) {
        // The pattern fixes the length at eleven characters: three digits, six asterisks and two
        // digits. For example, 138******27 becomes 138 **** **27, the same grouping the unmasked
        // mainland branch below produces.
        return try {
            val prefix = text.substring(0, 3)
            val middle = text.substring(3, 7)
            val tail = text.substring(7, 9)
            val suffix = text.substring(9)
            "$prefix $middle $tail$suffix"
        } catch (e: Exception) {
            text
        }
    }

    // 邮箱
    if (Regex(
            "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+").matches(text)
    ) {
        // The email pattern allows no @ in the name or domain parts, so this finds the only one.
        // The name part always has at least one character, which keeps atIndex above zero.
        val atIndex = text.indexOf('@')
        if (atIndex > 0) {
            val namePart = text.substring(0, atIndex)
            val domainPart = text.substring(atIndex)
            val visible = if (namePart.length > 3) namePart.take(3) else namePart.take(atIndex)
            return "$visible***$domainPart"
        }
    }

    // 纯数字，可带国家码前缀（如 852-）
    // 手机号: 显示前 3 位和后 2 位，屏蔽中间 6 位
    // 不要修改国家码
    if (Regex("^(\\d+-)?\\d+$").matches(text)) {
        // Mainland numbers are exactly eleven digits starting with 1 and carry no country code, so
        // the length check cannot fail after this pattern. The replacement keeps the first three
        // and last two digits: 13812345678 becomes 138 **** **78.
        if (Regex("^1\\d{10}$").matches(text)) {
            if (text.length != 11) {
                return text
            } else {
                return text.replace(Regex("^(\\d{3})\\d{6}(\\d{2})$"), "$1 **** **$2")
            }
        }
        // 香港手机号，屏蔽 4 位
        else if (Regex("^(00)?(852)-?0?[1569](?:\\d{7}|\\d{8}|\\d{12})$").matches(text)) {
            // The pattern allows the hyphen to be left out, but masking splits on it, so a number
            // written without one, such as 85251234567, is returned unmasked. replaceRange swaps
            // everything between the first two and last two local digits for exactly four
            // asterisks, whatever the local length. For example, 852-51234567 becomes
            // 852-51****67.
            val parts = text.split("-", limit = 2)
            if (parts.size < 2) return text // 格式异常直接返回
            val prefix = parts[0]
            val localNumber = parts[1]

            // 如果 localNumber 长度小于 5，无法屏蔽中间 4 位，直接返回原值
            if (localNumber.length < 5) return text

            // 显示开头2位和结尾2位，屏蔽中间4位
            return prefix + "-" + localNumber.replaceRange(2, localNumber.length - 2, "****")
        }
        // 澳门手机号，屏蔽 4 位
        else if (Regex("^(00)?(853)-?6\\d{7}$").matches(text)) {
            // Follows the same split-and-mask steps as the previous branch: 853-61234567 becomes
            // 853-61****67. Without a hyphen, the text comes back unmasked.
            val parts = text.split("-", limit = 2)
            if (parts.size < 2) return text
            val prefix = parts[0]
            val localNumber = parts[1]

            if (localNumber.length < 5) return text

            // 显示开头2位和结尾2位，屏蔽中间4位
            return prefix + "-" + localNumber.replaceRange(2, localNumber.length - 2, "****")
        }
        // 台湾手机号
        else if (Regex("^(00)?(886)-?0?[679](?:\\d{7}|\\d{8}|\\d{10})$").matches(text)) {
            // Unlike the two branches above, three trailing digits stay visible. For example,
            // 886-912345678 has the local part 912345678 and becomes 886-91****678.
            val parts = text.split("-", limit = 2)
            if (parts.size < 2) return text
            val prefix = parts[0]
            val localNumber = parts[1]

            if (localNumber.length < 5) return text

            // 显示开头2位和结尾3位，中间替换为 ****
            return prefix + "-" + localNumber.replaceRange(2, localNumber.length - 3, "****")
        }

        // From here the text is a digit string that matched none of the regional patterns. Strings
        // of three characters or fewer are returned as they are.
        if (text.length <= 3) return text

        val parts = text.split("-", limit = 2)
        // Without a hyphen there is no country code to split off. So plain digit strings, other
        // than the eleven-digit mainland form, are never masked.
        if (parts.size <= 1) return text

        val prefix = parts[0]
        val localNumber = parts[1]

        // 校验通过，进行通用的替换操作
        val length = localNumber.length
        // 显示前 1/3
        val showPrefixLen = (length + 2) / 3
        // 显示后 1/3
        val showSuffixLen = length / 3
        // 屏蔽中间部分
        val hideLen = length - showPrefixLen - showSuffixLen

        // The shown prefix rounds up and the shown suffix rounds down, so about a third is hidden.
        // For example, 44-12345678 has length 8: the prefix is (8+2)/3 = 3, the suffix 8/3 = 2 and
        // 3 are hidden, giving 44-123***78. A one-digit local part gives prefix 1, suffix 0 and
        // nothing to hide, so the text is returned as is.
        return if (hideLen > 0) {
            val maskedMiddle = "*".repeat(hideLen)
            val start = localNumber.replaceRange(showPrefixLen, showPrefixLen + hideLen, maskedMiddle)
            "$prefix-$start"
        } else {
            text
        }
    }

    // Reached by text that matched neither the email pattern nor the digit pattern; it is returned
    // trimmed.
    return text
}

/**
 * composed builds the modifier from the factory during composition at each use site, so anything
 * the factory remembers belongs to that element. highAlpha and the fixed value 300 go to
 * FadeInOutAlphaModifier unchanged.
 */
fun Modifier.fadeInOutAlpha(
    highAlpha: Float = 0.5F,
): Modifier {
    return this.composed(
        factory = FadeInOutAlphaModifier(highAlpha, 300),
    )
}
/**
 * Passes both offset bounds to AluFadeInOutOffset; with the defaults, both are 0f.
 */
fun Modifier.fadeInOutOffset(
    minOffset: Float = 0f,
    maxOffset: Float = 0f,
): Modifier {
    return this.composed(
        factory = AluFadeInOutOffset(minOffset, maxOffset),
    )
}

/**
 * paddingBottom and the two aluPadding helpers below all build an AluModifierFactory and differ
 * only in its arguments. Here it gets the given bottom with 0; the helpers pass 0.dp with 1 or 2.
 */
fun Modifier.paddingBottom(
    bottom: Dp,
) : Modifier {
    return this.composed(factory = AluModifierFactory(bottom, 0))
}

/**
 * Takes the caller's interaction source instead of creating one, so the highlight reacts to
 * whatever that source emits. enable and a fixed 0.6F go to HighlightAlphaModifier.
 */
fun Modifier.highlight(interactionSource: MutableInteractionSource, enable:Boolean = true): Modifier {
    return this.composed (factory = HighlightAlphaModifier(interactionSource, enable, 0.6F))
}

/**
 * The cycle length of 700 ms and the offset range from 0f to 4f are fixed. Only the start delay
 * and the pause between cycles come from the caller.
 */
fun Modifier.infiniteOffset(delay: Int, delayBetween: Int): Modifier {
    return composed(
        factory = InfiniteOffsetModifier(
        durationMs = 700,
            delayBetweenCyclesMs = delayBetween,
            startDelay = delay,
            minOffset = 0f,
            maxOffset = 4f,
        )
    )
}

/**
 * Every call reuses the single horizontalMarginModifier factory held by ModifierFactory.
 */
fun Modifier.horizontalMargin(): Modifier {
    return this.composed(
        factory = ModifierFactory.horizontalMarginModifier
    )
}

internal fun Modifier.aluPaddingMainButtonBottomDefault(): Modifier =
    this.composed(
        factory = AluModifierFactory(0.dp, 1),
    )

internal fun Modifier.aluPaddingOtherVerifyButtonBottomDefault(): Modifier =
    this.composed(
        factory = AluModifierFactory(0.dp, 2),
    )

/**
 * Entries equal to richTip get getCommonTextColor(), and all others get textAssist(); entries are
 * joined by one space, with none after the last. For example, ["Send", "code", "now"] with richTip
 * "code" gives "Send code now" with only the middle word highlighted. Every duplicate of richTip
 * is highlighted, and an empty list gives an empty string.
 */
@Composable
internal fun buildColoredText(texts: List<String>, richTip: String) :AnnotatedString {

    val secondary = textAssist()
    val highlight = getCommonTextColor()

    val builder = AnnotatedString.Builder()
    texts.forEachIndexed { index, text ->
        builder.withStyle(SpanStyle(color = if (text == richTip) highlight else secondary)) {
            append(text)
        }
        if (index != (texts.lastIndex)) {
            builder.append(" ")
        }
    }
    return builder.toAnnotatedString()
}

/**
 * featureFlag and isFeatureEnabled read different holders: FeatureFlags.enabled and
 * FeatureConfig.enabledLazy, each through value.
 */
internal fun featureFlag(): Boolean {
    return FeatureFlags.enabled.value
}

/**
 * Each accessor returns the StringKeys entry with the same suffix. defaultTextPair and the size
 * and feature helpers below are the same kind of direct read.
 */
internal fun stringPairO() = StringKeys.pairO
internal fun stringPairP() = StringKeys.pairP
internal fun stringPairQ() = StringKeys.pairQ
internal fun stringPairR() = StringKeys.pairR
internal fun stringPairS() = StringKeys.pairS
internal fun stringPairT() = StringKeys.pairT
internal fun stringPairU() = StringKeys.pairU

fun defaultTextPair(): Pair<String, String> = StringKeys.defaultTextPair

fun defaultSize(): Dp = DimensionConstants.DefaultSize

fun isFeatureEnabled(): Boolean = FeatureConfig.enabledLazy.value

/**
 * 上报投放结果及耗时，startTime 为空时不上报
 */
fun logDeliverEvent(
    scene: String,
    infoType: String?,
    styleCode: String?,
    imageUrl: String?,
    downgradeUrl: String?,
    startTime: Long?,
    deliverState: String,
    msg: String?
) {
    if (startTime != null) {
        // cost_time is currentTimeMillis() minus startTime, sent as a string, so startTime must
        // come from that same clock: a start of 1000 read at 1450 reports "450". Null optional
        // fields are sent as empty strings, so every event carries all eight keys, spelled exactly
        // as written here.
        val params = mapOf(
            "cost_time" to (currentTimeMillis() - startTime).toString(),
            "bussinessScene" to scene,
            "infoType" to (infoType ?: ""),
            "styleCode" to (styleCode ?: ""),
            "imageUrl" to (imageUrl ?: ""),
            "downgradeUrl" to (downgradeUrl ?: ""),
            "deliverState" to deliverState,
            "msg" to (msg ?: "")
        )
        // A failure inside logEvent is caught and passed to logError, so the exception never
        // reaches the caller.
        try {
            logEvent("aliloginrt", "105231", params)
        } catch (e: Exception) {
            logError("AntEventLog", "commitEventLog", e)
        }
    }
}

/**
 * 无水波纹、带防抖的点击
 */
fun Modifier.noRippleDebounceClickable(
    debounceMillis: Long = 500L,
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // A plain one-element array, not Compose state, holds the time of the last accepted click, so
    // updating it never triggers recomposition. It starts at 0, so the first click passes whenever
    // the clock reads above debounceMillis.
    val lastClickTime = remember { LongArray(1) { 0L } }
    // A caller-supplied source is used as is. Otherwise one is created and kept across
    // recompositions until the argument changes.
    val source = remember(interactionSource) { interactionSource ?: MutableInteractionSource() }
    clickable(
        interactionSource = source,
        indication = null,
        enabled = enabled
    ) {
        // The window is measured from the last accepted click, and the comparison is strict. With
        // 500 ms: a click at 1000 runs, one at 1300 is dropped (300), one at 1500 is dropped (500
        // is not greater), and one at 1600 runs (600). No ripple is drawn because indication is
        // null.
        val currentTime = currentTimeMillis()
        if (currentTime - lastClickTime[0] > debounceMillis) {
            lastClickTime[0] = currentTime
            onClick()
        }
    }
}

/**
 * 直接验证面板
 *
 * 包含账号头像区域和验证按钮的完整面板
 */
@Composable
fun AppleVerifyPanelWithTips(
    avatar: String,
    title: String,
    tips: String,
    onBtnClick: () -> Unit,
    onChangePhoneClick: () -> Unit,
    onOtherVerifyClick: () -> Unit,
    disabled: Boolean
) {
    // height is the sum of titleSpacing and sectionSpacing. It is the top offset given to both the
    // account row and the tips column, and it equals the tips column's own spacer plus text
    // height.
    val dims = LocalDimens.current.value
    val height = dims.titleSpacing + dims.sectionSpacing
    Column(
        modifier = Modifier.panelModifier(),
        verticalArrangement = Arrangement.Center,
    ) {
        // The account row has a fixed height of DimensionConstants.IconSize. onChangePhoneClick is
        // the only callback handed to it; the remaining arguments are positional values.
        AccountInfoWidget(
            Modifier
                .fillMaxWidth()
                .height(DimensionConstants.IconSize)
                .withTopOffset(height),
            avatar,
            title,
            false,
            null,
            onChangePhoneClick,
            "Verify"
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .withTopOffset(height)
                .withBottomOffset()
        ) {
            Spacer(modifier = Modifier.height(dims.titleSpacing.dp))
            AUText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dims.sectionSpacing.dp),
                color = tipsColor(),
                fontSize = 12.dp,
                align = TextAlign.Center,
                text = tips
            )
        }
        Spacer(modifier = Modifier.height(dims.tipSpacing.dp))
        // disabled blocks both the main button and, through enabled = !disabled, the other-verify
        // link, so the two always switch together.
        AppletButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(DimensionConstants.ButtonHeight),
            onClick = { onBtnClick() },
            0L,
            0L,
            0.0F,
            0L,
            0.0F,
            disabled = disabled
        )
        Spacer(modifier = Modifier.height(dims.buttonSpacing.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            otherVerifyBtn(onClick = { onOtherVerifyClick() }, enabled = !disabled)
        }
    }
}

/**
 * 首次绘制时记录距 timestamp 的耗时
 */
fun Modifier.firstDrawModifier(tag: String, timestamp: Long): Modifier = composed {
    // drawBehind runs on every redraw, so the remembered flag limits the print to the first draw
    // of this element. The flag is a plain array, so setting it causes no recomposition, and it
    // resets only when the element leaves composition and returns. The modifier itself draws
    // nothing; the printed cost is currentTimeMillis() at that draw minus timestamp.
    val drawn = remember { BooleanArray(1) }
    drawBehind {
        if (!drawn[0]) {
            drawn[0] = true
            println("$tag first draw cost ${currentTimeMillis() - timestamp}")
        }
    }
}

@Composable
fun BottomArrowWidget(text : String){
    val tmeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // 按 9sp 测量文字宽度，用于气泡中段的宽度
    val textWidthsp = with(density) {
        tmeasurer.measure(
            text = text,
            style = TextStyle(fontSize = 9.dp.value.sp)
        ).size.width.toDp()
    }
    // For text measured at 40dp wide, the middle piece becomes 47dp. Both the measurement and the
    // label below use 9 taken as sp, so the middle piece stays in step with the label.
    val arrowWidth = textWidthsp + 7.dp
    // isDarkMode() may be absent when no token view model exists. The state is remembered per
    // holder and read through by, so a theme change recomposes all four images.
    val darkModeStateHolder = AUTokenViewModel.get()?.isDarkMode()
    // 取不到主题时默认浅色
    val darkModeState by remember(darkModeStateHolder) { darkModeStateHolder ?: mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.height(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AUImage(
                modifier = Modifier.fillMaxHeight(),

                imgDRes = if (!darkModeState) IconResources.bubbleLeftLight else IconResources.bubbleLeftDark,
                contentScale = ContentScale.Fit,
            )

            // offset moves drawing without changing layout. Shifting the middle piece 0.2dp left
            // and the right cap 0.8dp left makes the drawn pieces overlap slightly at their seams.
            Box(modifier = Modifier.offset(x = (-0.2).dp, y = 0.dp)) {
                AUImage(
                    modifier = Modifier.height(14.dp).width(arrowWidth),

                    imgDRes = if (!darkModeState) IconResources.bubbleMiddleLight else IconResources.bubbleMiddleDark,
                    contentScale = ContentScale.Fit,
                )

                AUText(
                    text = text,
                    color = AccountAvatarHeader.getBrand1Color(),
                    fontSize = 9.dp.value.sp,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            AUImage(
                modifier = Modifier.fillMaxHeight().offset(x=(-0.8).dp,y=(0).dp),
                imgDRes = if (!darkModeState) IconResources.bubbleRightLight else IconResources.bubbleRightDark,
                contentScale = ContentScale.Fit,
            )
        }

        // Pulled up 1dp, so the 3dp arrow overlaps the bubble row's lower edge by 1dp.
        AUImage(

            modifier = Modifier
                .offset(y = (-1).dp)
                .height(3.dp),

            imgDRes = if (!darkModeState) IconResources.bubbleArrowLight else IconResources.bubbleArrowDark,
            contentScale = ContentScale.Fit,
        )

    }
}

/**
 * Density.toSp undoes the user's font scale, so text sized with the result keeps the same
 * on-screen size as this Dp whatever the font setting. For example, with a linear scale of 1.5,
 * 18.dp gives 12.sp.
 */
@Composable
fun Dp.toNonScalableSp(): TextUnit {
    // 1. 捕获 Composable 环境中的 Density (包含字体缩放)
    val density = LocalDensity.current

    // 2. 使用 with(density) 将当前的 Dp 数值转换为 RAW SP 数值
    return with(density) {
        // 这里利用了 Density 的 Dp.toSp() 扩展函数的逻辑，
        // 但它现在是无字体缩放的 1:1 像素换算。
        this@toNonScalableSp.toSp()
    }
}

@Composable
fun BottomSheetContent(
    onBack: () -> Unit,
    onSwitchAccount: () -> Unit,
    onTipClick: () -> Unit
){
    // The remembered dark-mode state only selects which of the two illustration keys the image
    // below loads.
    val darkModeStateHolder = AUTokenViewModel.get()?.isDarkMode()
    val darkModeState by remember(darkModeStateHolder) { darkModeStateHolder ?: mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // Created once and kept across recompositions; it is handed only to the back button.
        val interactionSource = remember { MutableInteractionSource() }

        BackButtonIconBox(
            enabled = true,
            interactionSource = interactionSource,
            onClick = onBack,
            spm = "a311.b134464.c438845.d630283"
        )


        // The column fills the sheet, leaving 32dp at the top and 53dp at the bottom. Its children
        // stack in this order: title, subtitle, a 247.5dp illustration, the switch-account button
        // and the loading content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 53.dp)
        ) {

            // Title and subtitle take dp values read as sp (20 and 16). LocaleStrings.localize
            // receives the first and second entries of each text pair.
            AUText(
                text = LocaleStrings.localize(AccountTypeTexts.bottomSheetTitle.first,AccountTypeTexts.bottomSheetTitle.second) ,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(28.dp),
                color = AccountAvatarHeader.getCommonTextColor(),
                fontSize = 20.dp.value.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(6.dp))
            AUText(
                text = LocaleStrings.localize(AccountTypeTexts.bottomSheetSubtitle.first,AccountTypeTexts.bottomSheetSubtitle.second),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(22.5.dp),
                color = AccountAvatarHeader.getSecondaryTextColor(),
                fontSize = 16.dp.value.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Only the image key depends on the theme. The height is fixed, and the width fills
            // the column.
            AUImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(247.5.dp),
                imgDKey = if(darkModeState){
                    "A*95LTQqxIC-QAAAAAAAAAAAAAeneBAQ"
                }else{
                    "A*ZHBtRJHT-n0AAAAAAAAAAAAAeneBAQ"
                },
                option = ImageOption(null, 100, ScaleType.ORIGINAL),
            )
            Spacer(modifier = Modifier.height(16.dp))
            AButton(
                "a311.b134464.c438845.d630281",
                content = {
                    RenderableWithoutModifier(
                        data = AccountInfoContent(
                            onClick = {
                                onSwitchAccount()
                            }
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ALULoadingContent(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                onTipClick = onTipClick
            )
        }


    }

}

/**
 * Read by every composable here that calls PatchProxy. While it is null, those composables run
 * their normal body; when it is set, each one passes its own id string and returns early if the
 * proxy result reports isSupported.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null

@Composable
fun ContactListItem(index: Int, data: LoginHistory, selected: Boolean, titleColor: Color, bkColor: Color, onSelectedClick: (index: Int, item: LoginHistory) -> Unit, deleteAccount: (item: LoginHistory) -> Unit, isShowDivider: Boolean, modifier: Modifier = Modifier) {
    // Unselected rows show the avatar and a delete icon around the name; a selected row shows only
    // the name. Both the avatar and the name report the same index and item through
    // onSelectedClick.
    Box(modifier = modifier) {
        Row(modifier = Modifier.background(bkColor).fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            if (selected.not()) {
                AUImage(modifier = Modifier.clickableArea(onClick = { onSelectedClick(index, data) }).size(24.dp).clip(RoundedCornerShape(4.dp)), url = data.loginPortraitUrl, resource = IconResources.placeholderIcon, contentScale = ContentScale.Crop)
                Spacer(modifier = Modifier.width(8.dp))
            }
            // A null displayName shows as empty text. weight(1f) gives the name all the space left
            // between the avatar and the delete icon.
            AUText(text = data.displayName ?: "", modifier = Modifier.clickableArea(onClick = { onSelectedClick(index, data) }).weight(1f), color = titleColor, fontSize = 18.dp.value.sp)
            if (selected.not()) {
                TrackedContainer("a311.b134466.c438856.d630313") {
                    DeleteAccountIcon(onClick = { deleteAccount(data) })
                }
            }
        }
        // The divider is overlaid on the bottom of the 48dp row. Padding comes before height and
        // background, so the 0.5dp line starts 16dp in from the start edge.
        if (isShowDivider) Spacer(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(start = 16.dp).height(0.5.dp).background(AccountAvatarHeader.getSplitLineColor()))
    }
}

@Composable
fun CornerTextWidget(text: String, modifier: Modifier) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart, so the top-start and
    // bottom-end corners are 2dp and the other two are 10dp. The padding after the border keeps
    // the text inside the outline.
    Box(modifier = modifier.border(0.5.dp, AccountAvatarHeader.getSplitLineColor(), RoundedCornerShape(2.dp, 10.dp, 2.dp, 10.dp)).padding(horizontal = 5.dp, vertical = 1.dp)) {
        AUText(text = text, color = AccountAvatarHeader.getCornerTextColor(), fontSize = 11.dp.value.sp)
    }
}

@Composable
fun DefaultDeliverView(spaceBottom: Dp, width: Dp, spaceTop: Dp, imgMarginTop: Dp, imgMarginBottom: Dp) {
    val authService = AUTokenViewModel.get()
    // Without a token view model the light image is shown.
    val darkModeState = authService?.isDarkMode()
    val isDarkMode = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }

    // darkMode holds the chosen icon, not a flag: DarkIcon() when the remembered state is true,
    // otherwise LightIcon().
    val darkMode = if (isDarkMode.value) IconResources.DarkIcon() else IconResources.LightIcon()
    // Padding sits inside the fixed spaceBottom height, so the image gets what is left. For
    // example, 200dp with spaceTop 20 and imgMarginBottom 30 leaves 150dp.
    Box(modifier = Modifier.width(width).height(spaceBottom).padding(start = 0.dp, top = spaceTop, end = 0.dp, bottom = imgMarginBottom), contentAlignment = Alignment.Center) {
        AUImage(modifier = Modifier.fillMaxSize(), resource = darkMode, contentScale = ContentScale.Fit)
    }
}

@Composable
fun EyeIcon(isShow: Boolean, onToggleEye: () -> Unit) {
    // isShow selects both the description resource and the tint: when shown, the hide-password
    // text and hide color; otherwise the show-password pair. The localized description is what
    // AUIcon receives as name.
    val rid = if (isShow) AccountStrings.hidePasswordDesc else AccountStrings.showPasswordDesc
    val description = stringResource(rid)
    val tint = if (isShow) AccountAvatarHeader.getPwdIconHideColor() else AccountAvatarHeader.getPwdIconShowColor()
    AUIcon(name = description, modifier = Modifier.clickableArea(onClick = { onToggleEye() }), tint = tint, iconSize = 16.5.dp.value.sp)
}

@Composable
public fun HorizontalGradientButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp = 24.5.dp,
    enabled: Boolean = true,
    textColor: Color = AccountAvatarHeader.white(),
    contentSize: Dp = 20.dp,
    loading: Boolean = false,
    highlight: Boolean = true,
) {
    // The proxy array lists the nine arguments, then their Java types in the same order, then
    // Void.TYPE. Dp values go in as their Float value, and the color goes in as its packed value
    // converted to Long.
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                text, modifier, onClick, cornerRadius.value, enabled, textColor.value.toLong(), contentSize.value,
                loading, highlight,
                String::class.java, Modifier::class.java, Function0::class.java, Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Void.TYPE,
            ), null, redirect, "39"
        ).isSupported
    ) {
        return
    }

    // The press feedback here and gradientButtonBackground receive this same interaction source,
    // which lives as long as the button stays composed.
    val interactionSource = remember { MutableInteractionSource() }
    // Clipping comes before the feedback, so the feedback is bounded by the rounded corners.
    val pressModifier = modifier
        .clip(RoundedCornerShape(cornerRadius))
        .composed { pressFeedback(interactionSource, enabled) }
    // The wrapper lambda is rebuilt only when onClick changes, so the background modifier gets the
    // same reference across recompositions.
    val clickAction = remember(onClick) { { onClick() } }
    Box(
        // 加载中不响应点击
        modifier = gradientButtonBackground(pressModifier, 0L, interactionSource, enabled && !loading, clickAction, 1),
    ) {
        // Only the background's click handling sees loading. The content still receives the
        // original enabled value, not enabled && !loading, and it is wrapped by LoadingContainer,
        // which gets the loading flag.
        AccountAvatarHeader.LoadingContainer(loading, null) {
            GradientButtonContent(textColor, enabled, interactionSource, text, contentSize, highlight)
        }
    }
}

@Composable
public fun IdNumberLoginTip(modifier: Modifier, onClick: () -> Unit) {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(modifier, onClick, Modifier::class.java, Function0::class.java, Void.TYPE),
            null, redirect, "40"
        ).isSupported
    ) {
        return
    }

    // The plain tip comes first in tipTextColor. Only the action text and the trailing space and
    // arrow sit between pushStringAnnotation and pop, so only that underlined span carries the
    // TAG_LOGIN annotation.
    val tipText = buildAnnotatedString {
        withStyle(SpanStyle(color = AccountAvatarHeader.tipTextColor())) {
            val tip = AccountTypeTexts.idNumberLoginTip
            append(LocaleStrings.getString(tip.first, tip.second))
        }
        // 可点击部分用 TAG_LOGIN 标记
        pushStringAnnotation("TAG_LOGIN", "go")
        withStyle(
            SpanStyle(
                color = AccountAvatarHeader.linkTextColor(),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            val action = AccountTypeTexts.idNumberLoginAction
            append(LocaleStrings.getString(action.first, action.second))
            append(" \u203a")
        }
        pop()
    }
    SpmTracking.SpmContainer("a311.b134464.c438845.d630282") {
        // A click is mapped to a character offset. Only offsets inside the annotated action span
        // call onClick, so tapping the leading tip text does nothing.
        ClickableText(text = tipText, modifier = modifier) { offset ->
            if (tipText.getStringAnnotations("TAG_LOGIN", offset, offset).isNotEmpty()) {
                onClick()
            }
        }
    }
}

@Composable
public fun ImageDeliverView(
    data: ImageSceneData?,
    maxDeliverHeight: Dp,
    maxDeliverWidth: Dp,
    marginTop: Dp,
    marginBottom: Dp,
    cornerRadius: Dp,
    startTime: Long?,
    sceneId: String,
    pageName: String,
): Unit {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                data, maxDeliverHeight.value, maxDeliverWidth.value, marginTop.value, marginBottom.value,
                cornerRadius.value, startTime, sceneId, pageName,
                ImageSceneData::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Long::class.javaObjectType, String::class.java, String::class.java, Void.TYPE,
            ), null, redirect, "41"
        ).isSupported
    ) {
        return
    }

    // data may be null; the URL is then null and the default image path below is taken.
    val imgUrl = data?.imgUrl
    // 图片是否已加载成功
    var imageLoaded by remember { mutableStateOf(false) }
    // 做深色模式的图标适配
    val darkModeState = AUTokenViewModel.get()?.isDarkMode
    // Remembered per holder; without a token view model a false state is used, so the light
    // default image shows.
    val isDarkMode = remember(darkModeState) { darkModeState ?: mutableStateOf(false) }
    // 固定尺寸模式下控制默认图层是否显示
    val rotateState = remember { mutableStateOf(false) }

    // isNullOrEmpty catches null and empty URLs, and isBlank adds whitespace-only ones. In all
    // three cases only the default image is drawn, filling the width.
    if (imgUrl.isNullOrEmpty() || imgUrl.isBlank()) {
        // 无图：显示默认图标
        AppLogger.d("ImageDeliverView", "data missing display default")
        val defaultImg = if (isDarkMode.value) IconResources.darkDefaultImage() else IconResources.lightDefaultImage()
        AUImage(
            modifier = Modifier.fillMaxWidth(),
            imgRes = defaultImg,
            contentScale = ContentScale.FillWidth,
        )
    } else {
        AppLogger.d("ImageDeliverView", "create with url: $imgUrl")
        // 有图：用 AUImage 加载
        // Fade in/out：图片淡入、默认图标淡出
        val imageAlpha = animateFloatAsState(
            targetValue = if (imageLoaded) 1f else 0f,
            animationSpec = tween(200, easing = LinearEasing),
        )
        val fallbackAlpha = animateFloatAsState(
            targetValue = if (imageLoaded) 0f else 1f,
            animationSpec = tween(200, easing = LinearEasing),
        )
        // Padding sits inside the fixed width and height, so the drawn area is maxDeliverHeight
        // minus both margins.
        val imgModifier = Modifier
            .width(maxDeliverWidth)
            .height(maxDeliverHeight)
            .padding(top = marginTop, bottom = marginBottom)
        Box(
            modifier = imgModifier,
        ) {
            // 默认图层：图片未加载成功前显示
            if (!LocaleStrings.isStaticImageMode() || !rotateState.value) {
                // In static image mode, both layers stay at full opacity, the remote image is
                // requested at a fixed IntSize(885, 480), and the default layer leaves composition
                // after the first success. In other modes the default layer is always composed and
                // fades by fallbackAlpha.
                val fallbackImg = if (isDarkMode.value) IconResources.darkDefaultImage() else IconResources.lightDefaultImage()
                AUImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (LocaleStrings.isStaticImageMode()) 1f else fallbackAlpha.value),
                    imgRes = fallbackImg,
                    contentScale = ContentScale.FillWidth,
                )
            }
            // 真实图层：异步加载完成后显示
            AUImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (LocaleStrings.isStaticImageMode()) 1f else imageAlpha.value),
                uriStr = imgUrl,
                contentScale = ContentScale.FillWidth,
                imageSize = if (LocaleStrings.isStaticImageMode()) IntSize(885, 480) else null,
                option = ImageOption(
                    loopCount = 100, // 循环100次
                    scaleType = com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType.ORIGINAL,
                ),
                onImageStatusCallback = { detail ->
                    if (detail.imageStatus == ImageStatus.FAILED) {
                        // 加载失败：只反馈不展示
                        ALog.e("AccountImageList", "[$pageName] the scene $sceneId图片加载失败 ${imgUrl}: ${detail.error}. Show fallback image");
                        // Every status other than FAILED is handled as a success below. A failure
                        // after an earlier success sets imageLoaded back to false, which fades the
                        // default layer back in outside static mode.
                        imageLoaded = false
                    } else {
                        // 加载成功：触发 fade-in/out
                        val endTime = SystemClock.elapsedRealtime()
                        // costData stays -1 when no startTime was given. Otherwise it is
                        // elapsedRealtime minus startTime, so startTime has to come from
                        // SystemClock.elapsedRealtime for the value to be a duration: 5200 minus
                        // 5000 logs 200.
                        var costData: Long = -1L
                        // 记录加载成功耗时

                        if (startTime != null) {
                            costData = endTime - startTime
                        }

                        OauthLoginStartPointUtil.logImageLoadMonitor(pageName, sceneId, costData)
                        imageLoaded = true
                        // rotateState only ever goes from false to true, so once hidden, the
                        // static-mode default layer stays hidden for the life of this composition.
                        if (!rotateState.value) {
                            rotateState.value = true
                        }
                    }
                },
            )
        }
    }
}

@Composable
fun LeftArrowPopWidget(text: String) {
    // This is the same three-piece bubble as BottomArrowWidget, but with no arrow beneath and
    // FillBounds scaling, so every piece is stretched to its box. For example, text measured at
    // 30dp gives a 37dp middle piece.
    val textMeasurer = rememberTextMeasurer()
    // Width of the stretched middle piece: measured text width plus 7dp
    val middleWidth = with(LocalDensity.current) {
        textMeasurer.measure(text, TextStyle(fontSize = 9.dp.value.sp)).size.width.toDp()
    } + 7.dp
    val darkMode = AUTokenViewModel.get()?.isDarkMode()
    val isDarkMode by remember(darkMode) { darkMode ?: mutableStateOf(false) }
    Row(
        modifier = Modifier.height(14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        AUImage(
            modifier = Modifier.fillMaxHeight(),
            drawableResource = if (isDarkMode) Img.drawables.arrowDark else Img.drawables.arrowLight,
            contentScale = ContentScale.FillBounds
        )
        Box {
            AUImage(
                modifier = Modifier
                    .height(14.dp)
                    .width(middleWidth),
                drawableResource = if (isDarkMode) Img.drawables.backDark else Img.drawables.backLight,
                contentScale = ContentScale.FillBounds
            )
            AUText(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = LoginComposables.getBrand1Color(),
                fontSize = 9.dp,
            )
        }
        AUImage(
            modifier = Modifier.fillMaxHeight(),
            drawableResource = if (isDarkMode) Img.drawables.closeDark else Img.drawables.closeLight,
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun LoginHistoryPanelView(
    loginHistoryList: List<String>,
    content: String,
    isSelectable: Boolean,
    isEnabled: Boolean,
    isExpanded: Boolean,
    onSelectedClick: (String, Int, String) -> Unit,
    deleteAccount: (String) -> Unit,
    openPanel: (Boolean) -> Unit,
) {
    // A fixed list of suggestion domains. It is recreated each composition, but it is read only
    // when content changes.
    val emailDomainList = listOf("163.com", "qq.com", "126.com", "sina.com", "hotmail.com", "gmail.com")
    // Starts from isExpanded, and the effect below clears it when the history is empty. A row
    // click also sets it to false, which switches the list from the full history to filtered
    // matches.
    val expandTransitions = remember { mutableStateOf(isExpanded) } // 用于处理邮箱列表是否展开
    LaunchedEffect(isExpanded, loginHistoryList) {
        expandTransitions.value = isExpanded && loginHistoryList.isNotEmpty()
    }
    val historyVisible = remember { mutableStateOf(false) }
    // Suggestions show only when the panel is expanded, enabled and selectable. When any one of
    // the three is false, the displayed list is emptied.
    LaunchedEffect(isExpanded, isEnabled, isSelectable) {
        historyVisible.value = isExpanded && isEnabled && isSelectable
    }
    val historyList = remember { mutableStateOf(listOf<String>()) }
    // Keeps entries that contain the input, ignoring case, and are strictly longer than it, so an
    // exact match is dropped. Empty input keeps every non-empty entry.
    LaunchedEffect(content, loginHistoryList) {
        historyList.value = loginHistoryList.filter { it.contains(content, ignoreCase = true) && it.length > content.length }
    }
    val userNameEmailVisibleList = remember { mutableStateOf(listOf<String>()) } // 存储展示用的邮箱列表
    // Domains are suggested once the input contains an @ and has more than one character. The text
    // after the first @ is matched as a case-sensitive prefix: bob@q gives qq.com, bob@ gives all
    // six, and a lone @ gives none.
    LaunchedEffect(content) {
        userNameEmailVisibleList.value = if (content.contains("@") && content.length > 1) {
            val domainInput = content.substring(content.indexOf("@") + 1)
            emailDomainList.filter { it.startsWith(domainInput) }
        } else {
            emptyList()
        }
    }
    // Remembered against the two list values and also re-derived when historyVisible changes,
    // since it reads that state. It only gates row clicks, not what is listed.
    val showSuggestions by remember(historyList.value, userNameEmailVisibleList.value) {
        derivedStateOf {
            historyVisible.value && (historyList.value.isNotEmpty() || userNameEmailVisibleList.value.isNotEmpty())
        }
    }

    val suggestOftenHistoryList = remember { mutableStateOf(listOf<String>()) }  // 提供给UI显示的列表
    LaunchedEffect(
        expandTransitions.value,
        historyVisible.value,
        historyList.value,
        userNameEmailVisibleList.value,
        loginHistoryList
    ) {
        suggestOftenHistoryList.value = when {
            !historyVisible.value -> emptyList()
            expandTransitions.value -> loginHistoryList.asReversed()
            else -> historyList.value.filter { history ->
                userNameEmailVisibleList.value.isEmpty() ||
                    userNameEmailVisibleList.value.any { domain -> history.endsWith("@$domain") }
            }
        }
    }
    val hasSuggestList by remember(suggestOftenHistoryList.value) {
        derivedStateOf { suggestOftenHistoryList.value.isNotEmpty() }
    } // 是否有要显示到界面的邮箱列表
    // The displayed list starts empty and is filled by an effect, so this calls openPanel(false)
    // on first composition. It calls it again each time the list becomes empty.
    LaunchedEffect(hasSuggestList) {
        if (!hasSuggestList) {
            openPanel.invoke(false)
        }
    }
    // The card height animates between 0 and 48dp per row, capped at 241dp. Three rows give 144dp;
    // six would give 288dp and are capped, so the LazyColumn scrolls.
    val transition = updateTransition(targetState = hasSuggestList, label = "expandTransition")
    // 增加动画效果
    val cardHeight by transition.animateDp(
        transitionSpec = { tween() },
        label = "cardHeightAnimation"
    ) { state ->
        if (state) minOf(48.dp * suggestOftenHistoryList.value.size, 241.dp) else 0.dp
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .heightIn(max = 241.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            overscrollEffect = null
        ) {
            items(suggestOftenHistoryList.value.size) { index ->
                val selectUserName = suggestOftenHistoryList.value[index]
                // index is the position in the displayed list, which may be the reversed history,
                // not the position in loginHistoryList.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 12.dp)
                        .clickable(enabled = isSelectable && showSuggestions) {
                            // Leaving the expanded state first makes the list fall back to
                            // input-filtered matches. The pick is then reported with the source
                            // string "panel".
                            expandTransitions.value = false
                            onSelectedClick.invoke(selectUserName, index, "panel")
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AUText(
                        text = selectUserName,
                        modifier = Modifier.weight(1f),
                        fontSize = 15.dp,
                    )
                    // Deleting needs only isSelectable, so it stays available even while
                    // showSuggestions disables row selection.
                    AUImage(
                        modifier = Modifier
                            .size(15.dp)
                            .clickable(enabled = isSelectable) {
                                deleteAccount.invoke(selectUserName)
                            },
                        drawableResource = Img.drawables.delete15Solid
                    )
                }
            }
        }
    }
}

@Composable
fun loginScanAccountView(
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    name: String,
    elapsed: Long,
) {
    // Clip, then background, then applyBackground with name and elapsed, so the background color
    // is clipped by PaddingDefaults.contentPadding before applyBackground wraps the chain.
    val modifier: Modifier = applyBackground(
        Modifier
            .fillMaxSize()
            .clip(PaddingDefaults.contentPadding)
            .background(AccountAvatarHeader.getBottomDialogBgColor()), name = name, elapsed = elapsed
    )

    Box(modifier = modifier) {
        // The sheet content is pinned to the bottom at a fixed 529dp height and receives the three
        // callbacks in their given order.
        Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(529.dp)) {
            bottomSheetContent(onFirstAction, onSecondAction, onThirdAction)
        }
    }
}

/**
 * Lottie马斯页面，Embed的实现方式
 */
@Composable
fun lottieMarsDeliverView(
    data: LottieMarsSceneData?,
    height: Dp,
    width: Dp,
    marginTop: Dp,
    marginBottom: Dp,
    cornerRadius: Dp,
    startTime: Long?,
    sceneId: String,
    bizType: String,
) {
    val animeUrl = data?.animeUrl
    val downgradeUrl = data?.downgradeUrl
    // A null data or field counts as true, which gives loopTime -1 below; false gives 0.
    val animationRepeat = data?.animationRepeat ?: true

    // Drives the fade between the Lottie player and the static image
    val showDefaultImage = remember { mutableStateOf(false) }
    val tokenViewModel = AUTokenViewModel.get()
    val darkModeState = tokenViewModel?.isDarkMode()
    val isInDarkModel = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }

    // Set once the downgrade image reports an error and never cleared. From then on the animation
    // player stays out of composition, and the local picture is shown instead.
    val hasShown = remember {
        mutableStateOf(false)
    }

    // Animate alpha for fade transition (200ms duration)
    val imageViewAlpha by animateFloatAsState(
        targetValue = if (showDefaultImage.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
    )
    // The two alphas are applied crosswise: lottieViewAlpha fades the local picture and
    // imageViewAlpha fades the player. Both flip over 200 ms when showDefaultImage turns true.
    val lottieViewAlpha by animateFloatAsState(
        targetValue = if (showDefaultImage.value) 0f else 1f,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
    )

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .padding(
                top = marginTop,
                bottom = marginBottom
            ),
        contentAlignment = Alignment.Center
    ) {
        // The animation is tried only when both URLs are non-blank; otherwise only the local
        // picture for the current theme is drawn.
        if (!animeUrl.isNullOrBlank() && !downgradeUrl.isNullOrBlank()) {
            AppLogger.d("LottieMarsDeliverView", "create with animeUrl: $animeUrl, downgradeUrl: $downgradeUrl")

            // Determine jsonUrl and lodUrl based on animeUrl suffix
            val jsonUrl: String?
            val lodUrl: String?

            if (animeUrl.endsWith(".json")) {
                // A case-sensitive .json suffix selects the JSON source, as in a/b.json. Any other
                // URL, such as a/b.zip, is passed as lodUrl.
                jsonUrl = animeUrl
                lodUrl = null
            } else {
                jsonUrl = null
                lodUrl = animeUrl
            }

            // Params are rebuilt only when the chosen URLs change, so a new downgradeUrl or
            // animationRepeat alone keeps the earlier params. isLoop is always true, and loopTime
            // carries the repeat choice.
            val lottieParams = remember(lodUrl, jsonUrl) {
                EmbedLottieParams(
                    jsonUrl = jsonUrl,
                    lodUrl = lodUrl,
                    downgradeUrl = downgradeUrl,
                    cacheKey = "ALULogin_KMP",
                    loadResId = downgradeUrl,
                    isLoop = true,
                    loopTime = if (animationRepeat) -1 else 0,
                    animID = "ALULogin_KMP",
                    description = "ALULogin_KMP",
                    needRemoveWhiteBorder = true
                )
            }

            Box {
                // When hasNotch() is false, the local picture is always composed and fades out as
                // the player fades in after loading. When it is true, the local picture appears
                // only after hasShown is set, and at full opacity.
                if (!hasNotch() || hasShown.value) {
                    val resource: DrawableResource =
                        if (isInDarkModel.value) Res.drawable.logind else Res.drawable.loginl
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (hasNotch()) 1f else lottieViewAlpha),
                        resource = resource,
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // The downgrade image sits above the local picture and jumps to alpha 0, without
                // animation, once the player reports success. Its onError is the only place
                // hasShown is set, so that switch happens only on this path.
                if (hasNotch()) {
                    // Downgrade image shown until the Lottie player is ready
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (showDefaultImage.value) 0f else 1f),
                        url = downgradeUrl,
                        contentScale = ContentScale.FillWidth,
                        size = if (hasNotch()) IntSize(885, 480) else null,
                        onError = { hasShown.value = true },
                    )
                }

                // The player is removed once hasShown is set. Its success callback changes
                // showDefaultImage only before that, and that flag drives both fades and the
                // downgrade image's alpha.
                if (!hasShown.value) {
                    EmbedLottieService.EmbedLottiePlayer(
                        params = lottieParams,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (!hasNotch()) imageViewAlpha else 1f),
                        onLoadSuccess = {
                            AppLogger.d(
                                "LottieMarsDeliverView",
                                "lottie loaded, sceneId: $sceneId, bizType: $bizType, animeUrl: $animeUrl, " +
                                    "downgradeUrl: $downgradeUrl, startTime: $startTime"
                            )
                            if (!hasShown.value) {
                                showDefaultImage.value = true
                            }
                        },
                    )
                }

            }
        } else {
            AppLogger.d("LottieMarsDeliverView", "data missing display default")
            // Default image when URLs are missing
            val resource: DrawableResource = if (isInDarkModel.value) Res.drawable.logind else Res.drawable.loginl
            AUImage(
                modifier = Modifier.fillMaxSize(),
                resource = resource,
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

@Composable
fun NFCPayDeliverView(
    data: NFCPaySceneData?,
    deliverHeight: Long?,
    uuid: String?,
    token: String?
) {
    val darkModeState = AUTokenViewModel.get()?.isDarkMode()
    // Falls back to a light-mode state when the token view model has none
    val isDarkMode = remember(darkModeState) { darkModeState ?: mutableStateOf(false) }
    // isLowDevice changes heights, paddings and font sizes throughout; in each pair below, the
    // low-device value comes first.
    val isLowDevice = LocaleStrings.isLowDeviceScreen()
    val isIconShow = remember { mutableStateOf(false) }
    val isTitleUrlShow = remember { mutableStateOf(false) }

    val symbols = data?.symbols
    val price = data?.price
    val merchant = data?.merchant
    val topTitle = data?.topTitle
    val titleUrlLite = data?.titleUrlLite
    val titleUrlDark = data?.titleUrlDark
    val iconUrl = data?.iconUrl

    // Runs once when the view enters composition. It clears the jump flag and the next page id on
    // the session services, then reports the appearance with uuid, token and deliverHeight.
    LaunchedEffect(Unit) {
        AccountLogSession.setJumpToChannelFromNfcPayLaunch(false)
        PublicService.getMultiStageService()?.logSession?.setJumpNextPageId(null)
        AccountAvatarHeader.reportAppear(uuid, token, deliverHeight)
    }

    // Keyed on data, so it also runs on first entry. When new data arrives, both remote layers
    // return to hidden, and the default logos show until the new images load.
    LaunchedEffect(data) {
        isIconShow.value = false
        isTitleUrlShow.value = false
    }

    // The height is 230dp on low devices and 250dp otherwise, and the width is capped at 375dp.
    Box(
        modifier = Modifier
            .height(if (isLowDevice) 230.dp else 250.dp)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top)
            .sizeIn(maxWidth = 375.dp)
            .background(Color.Transparent)
    ) {
        // One of eight fixed keys is chosen by large screen, low device and dark mode, with dark
        // mode read through readFlag. The result is loaded as the background card, and its load
        // result is reported as a failure or as ready.
        val imageUrl = if (LocaleStrings.hasLargeScreen()) {
            if (isLowDevice) {
                if (readFlag(isDarkMode)) "CNkmQqmPz7cAAAAAQaAAAAgADsKGAQFr"
                else "xgeuRIjV4A4AAAAAQbAAAAgADsKGAQFr"
            }
            else {
                if (readFlag(isDarkMode)) "BXFjR5Hji64AAAAAQcAAAAgADsKGAQFr"
                else "FjrATIlGXTQAAAAAQcAAAAgADsKGAQFr"
            }
        }
        else {
            if (isLowDevice) {
                if (readFlag(isDarkMode)) "N0LwTpebx9sAAAAAQbAAAAgADsKGAQFr"
                else "oZ85R6ptBRYAAAAAQcAAAAgADsKGAQFr"
            } else {
                if (readFlag(isDarkMode)) "cTt8S62sXKMAAAAAQdAAAAgADsKGAQFr"
                else "kRUwR5b0RvsAAAAAQdAAAAgADsKGAQFr"
            }
        }
        AUImage(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = (12).dp)
                .align(Alignment.TopCenter),
            url = imageUrl,
            contentScale = ContentScale.FillWidth,
            onImageResult = { result ->
                when (result) {
                    is ImageResult.Error -> {
                        AccountAvatarHeader.reportDeliverImageLoadFail(uuid, token, deliverHeight)
                    }
                    is ImageResult.Success -> {
                        AccountAvatarHeader.reportDeliverImageReady(uuid, token, deliverHeight)
                    }
                }
            }
        )
        // The title bar is inset 40dp on each side, at most 303dp wide, and tinted with the pay
        // background color at 30 percent alpha.
        Box(
            modifier = Modifier
                .padding(top = if (isLowDevice) (19.5).dp else (20).dp)
                .padding(horizontal = 40.dp)
                .height(if (isLowDevice) (39.5).dp else (43.5).dp)
                .fillMaxWidth()
                .sizeIn(maxWidth = 303.dp)
                .background(AccountAvatarHeader.getPayBackgroundColor().copy(alpha = 0.3f))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = (12).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon slot starts on the bundled logo and cross-fades over 200 ms to iconUrl
                // once it loads. An error changes nothing, so the logo stays.
                Box(
                    modifier = Modifier
                        .width(31.dp)
                        .height(17.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Cross-fades from the default logo to the loaded icon
                    val opacityIcon by animateFloatAsState(
                        targetValue = if (isIconShow.value) 1f else 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    val opacityDefault by animateFloatAsState(
                        targetValue = if (isIconShow.value) 0f else 1f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    val defaultDrawable = IconResources.logoResource()
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityDefault),
                        drawableResource = defaultDrawable,
                        contentScale = ContentScale.FillWidth
                    )
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityIcon),
                        url = iconUrl,
                        option = ImageOption(quality = 100, scaleType = ScaleType.ORIGINAL),
                        contentScale = ContentScale.Fit,
                        onImageResult = { result ->
                            when (result) {
                                is ImageResult.Error -> {

                                }
                                is ImageResult.Success -> {
                                    isIconShow.value = true
                                }
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // A null or blank topTitle falls back to the localized default from NfcPayTexts.
                // The title is cut to one line with an ellipsis.
                val title = if (topTitle.isNullOrBlank()) {
                    val defaultTitle = NfcPayTexts.defaultTopTitle
                    LocaleStrings.getString(defaultTitle.first, defaultTitle.second)
                } else {
                    topTitle
                }
                AUText(
                    text = title,
                    color = AccountAvatarHeader.getCommonTextColor(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontSize = (if (isLowDevice) (18).dp else (22).dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
        // 模式一，金额大屏显示
        if (!symbols.isNullOrBlank() && !price.isNullOrBlank()) {
            // Amount mode wins whenever both symbols and price are non-blank. Symbol and price
            // share a baseline, and only the price is ellipsized.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (isLowDevice) (89.5).dp else (103).dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isLowDevice) 42.dp else 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AUText(
                        text = symbols,
                        color = AccountAvatarHeader.getCommonTextColor(),
                        fontWeight = FontWeight.Medium,
                        fontSize = (if (isLowDevice) 16.dp else 28.dp),
                        maxLines = 1,
                        modifier = Modifier.alignByBaseline()
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    AUText(
                        text = price,
                        color = AccountAvatarHeader.getCommonTextColor(),
                        fontWeight = FontWeight.Medium,
                        fontSize = (if (isLowDevice) 40.dp else 44.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.alignByBaseline()
                    )
                }
            }
        }
        // 模式二，品牌 slogan
        else if (!titleUrlLite.isNullOrBlank() && !titleUrlDark.isNullOrBlank()) {
            // Slogan mode is used only when amount mode is not and both theme URLs are non-blank.
            // With neither, nothing is drawn between the title bar and the divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (isLowDevice) (89.5).dp else (103).dp)
            ) {
                Box(
                    modifier = Modifier
                        .width(295.dp)
                        .height(59.dp),
                    contentAlignment = Alignment.Center
                ) {
                    val opacityTitleUrlShow by animateFloatAsState(
                        targetValue = if (isTitleUrlShow.value) 1f else 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    val opacityTitleUrlHide by animateFloatAsState(
                        targetValue = if (isTitleUrlShow.value) 0f else 1f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    // The bundled logo layer follows dark mode through readFlag. The remote slogan
                    // picks its URL from the same state and fades in over 200 ms only on success.
                    val defaultDrawable = (if (readFlag(isDarkMode)) IconResources.logoResourceDark() else IconResources.logoResourceLite())
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityTitleUrlHide),
                        drawableResource = defaultDrawable,
                        contentScale = ContentScale.FillWidth
                    )
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityTitleUrlShow),
                        url = (if (isDarkMode.value) titleUrlDark else titleUrlLite),
                        option = ImageOption(quality = 100, scaleType = ScaleType.ORIGINAL),
                        contentScale = ContentScale.FillWidth,
                        onImageResult = { result ->
                            when (result) {
                                is ImageResult.Error -> {

                                }

                                is ImageResult.Success -> {
                                    isTitleUrlShow.value = true
                                }
                            }
                        }
                    )
                }
            }
        }
        // Anchored to the bottom, 62dp up, or 69dp on low devices; the merchant box below is also
        // bottom-anchored.
        AUDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(bottom = if (isLowDevice) 69.dp else 62.dp)
                .align(Alignment.BottomCenter),
            color = AccountAvatarHeader.getDeliverSplitLineColor(),
            thickness = (0.5).dp
        )
        // Shown only when merchant is non-blank; the text is centered on one line with an ellipsis
        // and sits 10dp above the bottom edge.
        if (!merchant.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isLowDevice) 75.dp else 68.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 36.dp),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    text = merchant,
                    color = AccountAvatarHeader.getDescriptionTextColor(),
                    textAlign = TextAlign.Center,
                    fontSize = if (isLowDevice) 14.dp else 16.dp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

// Reads a remembered boolean state; a hot patch may replace the result.
fun readFlag(state: MutableState<Boolean>): Boolean {
    // Returns state.value unless the redirect is set and the proxy reports support; in that case
    // the proxy's result is cast to Boolean.
    val redirect = changeQuickRedirect
    if (redirect != null) {
        val result = PatchProxy.proxy(state, null, redirect, "47", MutableState::class.java, java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return state.value
}

@Composable
fun NormalAccountView(viewModel: NormalAccountViewModel) {
    // Keyed on Unit, so onShow runs once when the view enters composition and onHide once when it
    // leaves, not on recomposition.
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    TrackedPage("a311.b134237.c438689", null, false, false, false, false, null, null) {
        NormalAccountContent(viewModel)
    }
}

@Composable
fun PasswordRow(
    viewModel: VerifyPwdViewModel,
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
    hint: String = LocaleStrings.localize(AccountTypeTexts.passwordHint.first as String, AccountTypeTexts.passwordHint.second as String),
    onTrailingClick: () -> Unit,
    textStyle: TextStyle = TextStyle(
        color = AccountAvatarHeader.primaryTextColor(),
        fontSize = toNonScalableSp(18.dp),
        fontWeight = FontWeights.labelWeight,
    ),
    focusState: AUInputBoxFocusState,
    enabled: Boolean,
    showPassword: Boolean,
) {
    // The field keeps its own TextFieldValue, so cursor and selection survive recomposition. text
    // seeds it, and the sync effect below replaces it only when the caller's text differs.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(text)) }
    val passwordVisible = remember { mutableStateOf(false) }
    val focused = remember { mutableStateOf(false) }
    // enabled and focusState are captured only on first composition, so later argument values do
    // not reach the field. onPasswordDone receives the enabled state object itself.
    val inputEnabled = remember { mutableStateOf(enabled) }
    val inputFocusState = remember { mutableStateOf(focusState) }

    // Each change of showPassword resets visibility. The trailing view receives the same state
    // object between changes.
    LaunchedEffect(showPassword) {
        passwordVisible.value = showPassword
    }
    // Keeps the field in sync when the caller's text changes.
    LaunchedEffect(text) {
        // When the text differs from the field, replaces the whole value and puts the cursor after
        // the last character, so "abc" gives TextRange(3); any selection made in the field is dropped.
        if (textFieldValue.value.text != text) {
            textFieldValue.value = TextFieldValue(text, TextRange(text.length))
        }
    }

    // Row focus goes to onRowFocusChanged and the inner field's focus to onPasswordFocusChanged,
    // so the view model sees both levels.
    Row(
        modifier = modifier
            .onFocusChanged { viewModel.onRowFocusChanged(it) }
            .fillMaxWidth()
            .height(AccountDimens.inputRowHeight)
            .clip(RoundedCornerShape(27.5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The local value is updated before onTextChange. When the caller echoes the same text
        // back, the sync effect finds it equal and leaves the cursor where the user put it.
        // Characters are drawn as '*' unless passwordVisible is true, and Done hands the current
        // text to onPasswordDone.
        AUInputBox(
            onValueChange = {
                textFieldValue.value = it
                onTextChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    focused.value = it.isFocused
                    viewModel.onPasswordFocusChanged(it.isFocused)
                },
            showClearIcon = false,
            value = textFieldValue.value,
            hint = hint,
            textStyle = textStyle,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation('*'),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                viewModel.onPasswordDone(textFieldValue.value.text, inputEnabled)
            }),
            focusState = inputFocusState.value,
            enabled = inputEnabled.value,
        ) {
            // The trailing slot receives the view model, the click callback and the
            // passwordVisible state object.
            PasswordTrailingView(viewModel, onTrailingClick, passwordVisible)
        }
    }
}

@Composable
fun QuickLoginItemCard(
    item: QuickLoginDataItem,
    page: String,
    onItemClick: (QuickLoginDataItem) -> Unit
) {
    // Proxy check with seven slots: three arguments, their three types and Void.TYPE.
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        val patchArgs = arrayOfNulls<Any>(7)
        patchArgs[0] = item
        patchArgs[1] = page
        patchArgs[2] = onItemClick
        patchArgs[3] = QuickLoginDataItem::class.java
        patchArgs[4] = kotlin.String::class.java
        patchArgs[5] = Function1::class.java
        patchArgs[6] = Void.TYPE
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "50"
            ).isSupported
        ) {
            return
        }
    }
    // Types outside QuickLoginType get a null icon. The carrier type reuses the user-input icon.
    val icon = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            IconResources.instance.faceLoginIcon.value
        }

        QuickLoginType.certLoginType -> {
            IconResources.instance.certLoginIcon.value
        }

        QuickLoginType.taobaoLoginType -> {
            IconResources.instance.taobaoLoginIcon.value
        }

        QuickLoginType.userInputType -> {
            IconResources.instance.userInputIcon.value
        }

        QuickLoginType.appleIdLoginType -> {
            IconResources.instance.appleIdLoginIcon.value
        }

        QuickLoginType.huaweiIdLoginType -> {
            IconResources.instance.huaweiIdLoginIcon.value
        }

        QuickLoginType.emailLoginType -> {
            IconResources.instance.emailLoginIcon.value
        }

        QuickLoginType.u16WatchLoginType -> {
            IconResources.instance.watchLoginIcon.value
        }

        QuickLoginType.carrierLoginType -> {
            IconResources.instance.userInputIcon.value
        }

        else -> {
            null
        }
    }

    // The text follows the same type table, each entry localized from its pair; an unknown type
    // gives an empty string.
    val loginText = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            val faceLoginText = AccountTypeTexts.faceLoginText
            LocaleStrings.localize(
                spmCode = faceLoginText.first,
                text = faceLoginText.second
            )
        }

        QuickLoginType.certLoginType -> {
            val certLoginText = AccountTypeTexts.certLoginText
            LocaleStrings.localize(
                spmCode = certLoginText.first,
                text = certLoginText.second
            )
        }

        QuickLoginType.taobaoLoginType -> {
            val taobaoLoginText = AccountTypeTexts.taobaoLoginText
            LocaleStrings.localize(
                spmCode = taobaoLoginText.first,
                text = taobaoLoginText.second
            )
        }

        QuickLoginType.userInputType -> {
            val userInputText = AccountTypeTexts.userInputText
            LocaleStrings.localize(
                spmCode = userInputText.first,
                text = userInputText.second
            )
        }

        QuickLoginType.appleIdLoginType -> {
            val appleIdLoginText = AccountTypeTexts.appleIdLoginText
            LocaleStrings.localize(
                spmCode = appleIdLoginText.first,
                text = appleIdLoginText.second
            )
        }

        QuickLoginType.huaweiIdLoginType -> {
            val huaweiIdLoginText = AccountTypeTexts.huaweiIdLoginText
            LocaleStrings.localize(
                spmCode = huaweiIdLoginText.first,
                text = huaweiIdLoginText.second
            )
        }

        QuickLoginType.emailLoginType -> {
            val emailLoginText = AccountTypeTexts.emailLoginText
            LocaleStrings.localize(
                spmCode = emailLoginText.first,
                text = emailLoginText.second
            )
        }

        QuickLoginType.u16WatchLoginType -> {
            val watchLoginText = AccountTypeTexts.watchLoginText
            LocaleStrings.localize(
                spmCode = watchLoginText.first,
                text = watchLoginText.second
            )
        }

        QuickLoginType.carrierLoginType -> {
            val carrierLoginText = AccountTypeTexts.carrierLoginText
            LocaleStrings.localize(
                spmCode = carrierLoginText.first,
                text = carrierLoginText.second
            )
        }

        else -> {
            ""
        }
    }

    AppLogger.debug("QuickLoginItemCard", "icon: $icon, loginText: $loginText")
    // 如果图标或文本为空，不渲染该卡片
    if (icon == null || loginText.isBlank()) {
        // A type missing from either table therefore renders nothing and only logs a warning.
        AppLogger.warn("QuickLoginItemCard", "icon or loginText is null")
        return
    }
    // The seed id depends on both type and page. Only LauncherLoginPage.QuickLoginPage and
    // LauncherPage have codes; any other page, or any type without a branch here, gets an empty
    // string, and the card is still drawn with it.
    val spmCode = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d662947"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d662948"
            } else {
                ""
            }
        }

        QuickLoginType.certLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d638216"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d638215"
            } else {
                ""
            }
        }

        QuickLoginType.taobaoLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628823"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628807"
            } else {
                ""
            }
        }

        QuickLoginType.userInputType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628820"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628804"
            } else {
                ""
            }
        }

        QuickLoginType.appleIdLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628825"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628809"
            } else {
                ""
            }
        }

        QuickLoginType.emailLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628822"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628806"
            } else {
                ""
            }
        }

        QuickLoginType.u16WatchLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628824"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628808"
            } else {
                ""
            }
        }

        QuickLoginType.carrierLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628821"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628805"
            } else {
                ""
            }
        }

        else -> {
            ""
        }
    }
    // The card renders QuickLoginItemContent inside AUButton, passing onItemClick together with
    // the item, its icon and its text.
    AUButton(
        seedId = spmCode,
        content = { QuickLoginItemContent(onItemClick, item, icon, loginText) }
    )
}

@Composable
fun QuickLoginWidget(
    items: ArrayList<QuickLoginDataItem>,
    currentLoginType: String,
    page: String,
    onClickItem: (QuickLoginDataItem) -> Unit
) {
    // Proxy check with nine slots: four arguments, their four types and Void.TYPE.
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        val patchArgs = arrayOfNulls<Any>(9)
        patchArgs[0] = items
        patchArgs[1] = currentLoginType
        patchArgs[2] = page
        patchArgs[3] = onClickItem
        patchArgs[4] = ArrayList::class.java
        patchArgs[5] = kotlin.String::class.java
        patchArgs[6] = kotlin.String::class.java
        patchArgs[7] = Function1::class.java
        patchArgs[8] = Void.TYPE
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "51"
            ).isSupported
        ) {
            return
        }
    }
    AppLogger.debug(
        TAG = "QuickLoginWidget",
        message = "QuickLoginWidget: ${items.size}"
    )
    // Spacing is 12dp on large screens and 16dp otherwise. Each item is drawn by
    // QuickLoginItemCard with this page, so an item of unknown type draws nothing in its place.
    AdapterLazyRow(
        list = items,
        padding = 0.dp,
        spaceBy = if (LocaleStrings.hasLargeScreen()) {
            12.dp
        } else {
            16.dp
        },
        currentLoginType = currentLoginType,
        content = { item -> QuickLoginItemCard(item, page, onClickItem) }
    )
}

// 支持带高亮提示的未成年人校验面板
@Composable
fun TeenagerVerifyPanelWithTips(
    title: String,
    btnText: String,
    showExtra: Boolean,
    panelType: String,
    tips: String,
    separator: String,
    extraText: String = "",
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    buttonDisabled: Boolean,
    viewName: String,
    verifyType: String = "",
    owner: AccountOwner = AccountOwner.Normal
) {
    // Proxy check with 27 slots: the thirteen arguments, their thirteen types in the same order,
    // and Void.TYPE.
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        val patchArgs = arrayOfNulls<Any>(27)
        patchArgs[0] = title
        patchArgs[1] = btnText
        patchArgs[2] = showExtra
        patchArgs[3] = panelType
        patchArgs[4] = tips
        patchArgs[5] = separator
        patchArgs[6] = extraText
        patchArgs[7] = onConfirm
        patchArgs[8] = onCancel
        patchArgs[9] = buttonDisabled
        patchArgs[10] = viewName
        patchArgs[11] = verifyType
        patchArgs[12] = owner
        patchArgs[13] = kotlin.String::class.java
        patchArgs[14] = kotlin.String::class.java
        patchArgs[15] = kotlin.Boolean::class.javaPrimitiveType
        patchArgs[16] = kotlin.String::class.java
        patchArgs[17] = kotlin.String::class.java
        patchArgs[18] = kotlin.String::class.java
        patchArgs[19] = kotlin.String::class.java
        patchArgs[20] = Function0::class.java
        patchArgs[21] = Function0::class.java
        patchArgs[22] = kotlin.Boolean::class.javaPrimitiveType
        patchArgs[23] = kotlin.String::class.java
        patchArgs[24] = kotlin.String::class.java
        patchArgs[25] = AccountOwner::class.java
        patchArgs[26] = Void.TYPE
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "52"
            ).isSupported
        ) {
            return
        }
    }
    // 拆分tips为带高亮的AnnotatedString
    val tipsParts =
        if (separator.isNotEmpty()) Regex("(?<=" + Regex.escape(separator) + ")|(?=" + Regex.escape(separator) + ")").split(tips)
        else null
    // The pattern matches the empty positions just before and just after each escaped separator,
    // so splitting keeps the separator as its own part. For example, "Tap Next to go on" with
    // separator "Next" gives ["Tap ", "Next", " to go on"]. Escaping makes characters such as . or
    // + match literally. An empty separator skips splitting, and the whole tips text is drawn in
    // the assist color.
    val highlightedTips = if (separator.isNotEmpty() && !tipsParts.isNullOrEmpty()) {
        highlightedText(list = tipsParts, separator = separator)
    } else {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = AccountAvatarHeader.textAssist())) { append(tips) }
        }
    }
    // The spm code comes from viewName; only VerifyBiologyView also depends on verifyType, and
    // unknown names give an empty code. The same table appears in the three verify panels below,
    // keyed on viewType and source, so a change to one mapping must be repeated in each.
    val spmCode = when (viewName) {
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
            if ("faceid" == verifyType) "a311.b134239.c438871" else "a311.b134239.c438870"
        }

        "VerifyFaceView" -> {
            "a311.b134239.c438869"
        }

        "VerifyPwdView" -> {
            "a311.b134239.c438866"
        }

        else -> ""
    }
    // autoExpose is off, and the computed code is passed as seedId. The formatted tips, the
    // callbacks and the disabled flag all go straight to TeenagerVerifyContent.
    AUButton(
        content = {
            TeenagerVerifyContent(
                tips = highlightedTips,
                title = title,
                panelType = panelType,
                viewName = viewName,
                verifyType = verifyType,
                owner = owner,
                showExtra = showExtra,
                btnText = btnText,
                onConfirm = onConfirm,
                buttonDisabled = buttonDisabled,
                onCancel = onCancel
            )
        },
        autoExpose = false,
        seedId = spmCode
    )
}

/**
 * These strings are compared with QuickLoginDataItem.quickLoginType in QuickLoginItemCard. An item
 * whose type is not listed here renders nothing there.
 */
object QuickLoginType {
    const val faceLoginType = "faceLogin"
    const val certLoginType = "certLogin"
    const val taobaoLoginType = "taobaoLogin"
    const val userInputType = "userInput"
    const val appleIdLoginType = "appleIdLogin"
    const val huaweiIdLoginType = "huaweiIdLogin"
    const val emailLoginType = "emailLogin"
    const val u16WatchLoginType = "u16WatchLogin"
    const val carrierLoginType = "carrierLogin"
}

/**
 * QuickLoginItemCard compares the page argument against these values to choose a seed id; any
 * other page string gets an empty one.
 */
object LauncherLoginPage {
    const val LauncherPage = "Launch"
    const val QuickLoginPage = "Account"
}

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
            // Only this view type looks at source; a null viewType falls into else and gives an
            // empty container code.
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

    // eventOn is false. The panel object is constructed on each composition and then drawn by
    // Content().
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
    // normalTips keeps the original string because tips is then rebound to the split list. A null
    // or empty highlight leaves that list null.
    val normalTips = tips
    // split around each occurrence of the highlight, keeping the highlight as its own part
    val tips = if (!highlight.isNullOrEmpty()) {
        val regex =
            """(?<=${Regex.escape(highlight)})|(?=${Regex.escape(highlight)})""".toRegex()
        normalTips.split(regex)
    } else null

    // For example, "Use face to verify" with highlight "face" splits into ["Use ", "face", " to
    // verify"], which goes to highlightedText. Otherwise the whole tips text becomes one span in
    // the assist color.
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

    // The spm mapping is the same as in the other verify panels, keyed on viewType and source. The
    // content object receives the formatted tips and every callback, and Content() draws it.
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

    // Unlike the tips variant, tips passes through as plain text, and the panel draws itself
    // through renderPanel().
    torch(container = btnCtn, eventOn = false) {
        VerifyPanel(tips,avatar,title,onChangePhoneClick,viewType,source,agentType,showExtra, btnText, onBtnClick, showTips, onOtherVerifyClick).renderPanel()
    }
}
