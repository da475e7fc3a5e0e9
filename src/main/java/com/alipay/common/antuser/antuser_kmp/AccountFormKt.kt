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

@Composable
internal fun nonScalableSpValue(size: Float): Long {
    return size.toNonScalableSp()
}

/**
 * 账号脱敏：手机号、邮箱以及港澳台手机号
 */
internal fun String.maskAccount(): String {
    // Every branch, including the fall-through, returns trimmed text. Blank input yields an empty
    // string.
    val text = this.trim()
    if (text.isEmpty()) return text

    // 已脱敏的手机号（如 138******27），分组显示
    if (Regex("^1[3-9]\\d\\*{6}\\d{2}$").matches(text)) {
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
        if (Regex("^1\\d{10}$").matches(text)) {
            if (text.length != 11) {
                return text
            } else {
                // The six hidden digits are shown grouped as "**** **". For example, "13812345678"
                // becomes "138 **** **78".
                return text.replace(Regex("^(\\d{3})\\d{6}(\\d{2})$"), "$1 **** **$2")
            }
        }
        // 香港手机号，屏蔽 4 位
        else if (Regex("^(00)?(852)-?0?[1569](?:\\d{7}|\\d{8}|\\d{12})$").matches(text)) {
            // Numbers matching this pattern without a '-' separator fail the size check below and
            // are returned unmasked.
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
            val parts = text.split("-", limit = 2)
            if (parts.size < 2) return text
            val prefix = parts[0]
            val localNumber = parts[1]

            if (localNumber.length < 5) return text

            // 显示开头2位和结尾3位，中间替换为 ****
            return prefix + "-" + localNumber.replaceRange(2, localNumber.length - 3, "****")
        }

        if (text.length <= 3) return text

        val parts = text.split("-", limit = 2)
        // Digit-only input with no '-' separator ends here and is returned unmasked.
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

        return if (hideLen > 0) {
            val maskedMiddle = "*".repeat(hideLen)
            val start = localNumber.replaceRange(showPrefixLen, showPrefixLen + hideLen, maskedMiddle)
            "$prefix-$start"
        } else {
            text
        }
    }

    return text
}

fun Modifier.fadeInOutAlpha(
    highAlpha: Float = 0.5F,
): Modifier {
    return this.composed(
        factory = FadeInOutAlphaModifier(highAlpha, 300),
    )
}
fun Modifier.fadeInOutOffset(
    minOffset: Float = 0f,
    maxOffset: Float = 0f,
): Modifier {
    return this.composed(
        factory = AluFadeInOutOffset(minOffset, maxOffset),
    )
}

fun Modifier.paddingBottom(
    bottom: Dp,
) : Modifier {
    return this.composed(factory = AluModifierFactory(bottom, 0))
}

fun Modifier.highlight(interactionSource: MutableInteractionSource, enable:Boolean = true): Modifier {
    return this.composed (factory = HighlightAlphaModifier(interactionSource, enable, 0.6F))
}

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

@Composable
internal fun buildColoredText(texts: List<String>, richTip: String) :AnnotatedString {

    val secondary = textAssist()
    val highlight = getCommonTextColor()

    val builder = AnnotatedString.Builder()
    // Entries equal to richTip get the highlight colour and all others the secondary colour.
    // Entries are joined by single spaces with none trailing, and an empty list gives an empty
    // string.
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

internal fun featureFlag(): Boolean {
    return FeatureFlags.enabled.value
}

internal fun stringPairO() = StringKeys.pairO
internal fun stringPairP() = StringKeys.pairP
internal fun stringPairQ() = StringKeys.pairQ
internal fun stringPairR() = StringKeys.pairR
internal fun stringPairS() = StringKeys.pairS
internal fun stringPairT() = StringKeys.pairT
internal fun stringPairU() = StringKeys.pairU
