/*
 * Two number-keyboard composables built from the same parts. The first lays out a 4×3 grid whose
 * bottom row is the style symbol, 0 and a delete key. The second puts the digits in a left column
 * and a delete key over a confirm button in a right column. Both can show KeyBoardTopBar above the
 * keys, use a fixed height of 300dp with the top bar or 260dp without it, and report key text
 * through inputAction. Delete fires once on press and then repeats every 150ms until release, on a
 * composition-scoped coroutine that always calls the latest deleteAction. getSymbolForStyle
 * supplies the style-dependent symbol to both.
 */
package com.alipay.multiplatform.kmp.widgets.antui.keyboard

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.basic.supportNavigationBarsSafeArea
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * 数字键盘
 * @param style 数字键盘的样式
 * @param deleteAction 删除操作
 * @param showTopBar 是否显示顶部栏
 * @param topbarTips 顶部栏提示
 * @param onClear 清除操作
 */
@Composable
fun AUNumberKeyboard(
    style: KeyboradStyle = KeyboradStyle.POINT,
    inputAction: (String) -> Unit,
    deleteAction: () -> Unit,
    modifier: Modifier = Modifier,
    showTopBar: Boolean = false,
    topbarTips: String = "",
    onClear: (() -> Unit)? = null
) {
    // For KeyboradStyle.NONE this is "", so the bottom-left key has no label but is still a
    // clickable key that calls inputAction("").
    val leftSymbol = getSymbolForStyle(style)

    // 键盘行列配置
    val rows = listOf(
        listOf("1", "2", "3"),
        listOf("4", "5", "6"),
        listOf("7", "8", "9"),
        listOf(leftSymbol, "0", "\u232B")
    )

    // 计算总体尺寸
    val totalHeight = if (showTopBar) 300.dp else 260.dp

    // Scope tied to this composition; the repeating-delete jobs run here, so they are cancelled if
    // the keyboard leaves composition while a key is held.
    val coroutineScope = rememberCoroutineScope()
    // pointerInput(Unit) below is never restarted on recomposition, so its gesture block reads
    // deleteAction through this state to call the newest lambda rather than the one captured
    // first.
    val currentOnDelete by rememberUpdatedState(deleteAction)

    Column(
        modifier = modifier
            .supportNavigationBarsSafeArea()
            .fillMaxWidth()
            .height(totalHeight)
            .background(color = AUColor(ColorToken.COLOR_WHITE))
    ) {
        // The top bar is 40dp tall, and totalHeight grows by the same 40dp, so the weighted key
        // rows keep roughly the height they have without the bar.
        if (showTopBar) {
            KeyBoardTopBar(topbarTips = topbarTips, onClear = onClear)
            AUDivider(color = AUColor(ColorToken.COLOR_BORDER))
        }
        // 构建键盘按键部分
        rows.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // 创建每个按键
                row.forEachIndexed { colIndex, key ->

                    val backGroundColorToken = when (key) {
                        "\u232B", leftSymbol -> ColorToken.COLOR_BACKGROUND
                        else -> ColorToken.COLOR_WHITE
                    }

                    // weight(1f) gives all three keys in a row an equal share of the width left
                    // after the two 1dp dividers.
                    val baseModifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(color = AUColor(backGroundColorToken))

                    // The delete key uses raw pointer input instead of clickable, so it shows no
                    // press indication; every other key, including the left symbol, uses clickable
                    // with the default indication.
                    val feedbackModifier = when (key) {
                        "\u232B" -> {
                            Modifier.pointerInput(Unit) {
                                // onPress runs on every pointer down, independent of tap or
                                // long-press detection, so the repeat logic below starts as soon
                                // as the finger touches the key.
                                detectTapGestures(
                                    onLongPress = {},
                                    onPress = {
                                        if (key == "\u232B") {
                                            // Example of a 400ms hold: delete runs at 0ms, then at
                                            // 150ms and 300ms; the next one, due at 450ms, is
                                            // cancelled by the release, giving 3 deletes in total.
                                            currentOnDelete()
                                            // 按住时每 150ms 重复删除
                                            val repeatJob = coroutineScope.launch {
                                                delay(150)
                                                while (true) {
                                                    currentOnDelete()
                                                    delay(150)
                                                }
                                            }
                                            // Suspends until the pointer is lifted or the gesture
                                            // is cancelled; the job is cancelled in both cases, so
                                            // the loop cannot outlive the press.
                                            tryAwaitRelease()
                                            repeatJob.cancel()
                                        }
                                    }
                                )
                            }
                        }
                        else -> Modifier.clickable {
                            // The key's display string is passed unchanged, so callers receive
                            // "1"–"0" or the style symbol (".", "X", "-", or "").
                            inputAction(key)
                        }
                    }


                    Box(
                        modifier = baseModifier.then(feedbackModifier),
                        contentAlignment = Alignment.Center
                    ) {

                        // The label is the same string that is sent to inputAction; the delete
                        // glyph key shows the erase symbol.
                        AUText(text = key, color = AUColor(ColorToken.COLOR_TEXT_PRIMARY), fontSize = 25.sp, fontWeight = FontWeight.Normal)
                    }
                    // 最后一列(删除键不显示分割线)的垂直分割线
                    if (colIndex < row.size - 1) {
                        // Drawn only between columns, so each row has two 1dp vertical dividers
                        // and none after the delete column.
                        AUDivider(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxHeight()
                                .width(1.dp),
                            color = AUColor(ColorToken.COLOR_BORDER)
                        )
                    }
                }
            }

            // 除了最后一行的水平分割线
            if (rowIndex < rows.size - 1) {
                // Three horizontal dividers in total, one under each of the first three rows.
                AUDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AUColor(ColorToken.COLOR_BORDER)
                )
            }
        }
    }
}

/**
 * Tapping anywhere on the bar inside its horizontal padding calls onClear; when onClear is null,
 * the tap is consumed and nothing happens.
 */
@Composable
fun KeyBoardTopBar(
    topbarTips: String,
    onClear: (() -> Unit)? = null
) {
    // Used with indication = null, so the bar gives no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // fillMaxWidth and height(40.dp) already fix the constraints, so the later size(14.dp) is
    // coerced into them, and the clickable area stays the full padded bar.
    val modifier = Modifier
        .fillMaxWidth()
        .height(40.dp)
        .padding(horizontal = 12.dp)
        .size(14.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClear?.invoke() }
        )
    // With tips, the content starts at the left; without tips, the lone icon is centred.
    Box(
        modifier = modifier,
        contentAlignment = if (topbarTips.isNotEmpty()) Alignment.CenterStart else Alignment.Center
    ) {
        if (topbarTips.isNotEmpty()) {
            // SpaceEvenly spreads equal gaps around the tips text and the icon across the bar's
            // width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AUText(text = topbarTips, color = AUColor(ColorToken.COLOR_TEXT_ASSIST), fontSize = 14.sp)
                // Icon-font glyph whose text comes from a shared string resource; it is the same
                // glyph as in the no-tips branch.
                AUIcon(
                    text = stringResource(StringResources.stringResourceK10.value),
                    modifier = Modifier.size(14.dp),
                    color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                    size = 14.sp
                )
            }
        } else {
            AUIcon(
                text = stringResource(StringResources.stringResourceK10.value),
                modifier = Modifier.size(14.dp),
                color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                size = 14.sp
            )
        }
    }
}

/**
 * 根据键盘类型返回对应的符号
 */
fun getSymbolForStyle(style: KeyboradStyle): String {
    // An exhaustive when with no else, so adding a KeyboradStyle constant will not compile until
    // it is mapped here.
    return when (style) {
        KeyboradStyle.POINT -> "."
        KeyboradStyle.X -> "X"
        KeyboradStyle.NONE -> ""
        KeyboradStyle.PHONE -> "-"
    }
}

/**
 * Variant with a confirm button: digits take the left three quarters, and delete and confirm share
 * the right quarter; withIndication controls press feedback on the digit and confirm keys only.
 */
@Composable
fun AUNumberKeyboard(
    style: KeyboradStyle = KeyboradStyle.POINT,
    inputAction: (String) -> Unit,
    deleteAction: () -> Unit,
    confirmStr: String,
    isEnabled: Boolean,
    confirmAction: () -> Unit,
    modifier: Modifier = Modifier,
    withIndication: Boolean = true,
    showTopBar: Boolean = false,
    topbarTips: String = "",
    onClear: (() -> Unit)? = null
) {
    // Here the symbol sits to the right of 0 in the bottom row instead of the left.
    val leftSymbol = getSymbolForStyle(style)

    // 键盘行列配置
    val rows = listOf(
        listOf("1", "2", "3"),
        listOf("4", "5", "6"),
        listOf("7", "8", "9"),
        listOf("0", leftSymbol)
    )
    // Same fixed heights as the first variant: 300dp with the top bar, 260dp without it.
    val totalHeight = if (showTopBar) 300.dp else 260.dp

    // Hosts the repeating-delete job of the right-column delete key; see the press handler below.
    val coroutineScope = rememberCoroutineScope()
    // Gives the non-restarting pointerInput block access to the current deleteAction.
    val currentOnDelete by rememberUpdatedState(deleteAction)
    // null removes ripple or highlight from digit and confirm presses; the delete key never has an
    // indication because it uses pointerInput.
    val indication = if (withIndication) LocalIndication.current else null
    
    Column(
        modifier = modifier
            .supportNavigationBarsSafeArea()
            .fillMaxWidth()
            .height(totalHeight)
            .background(color = AUColor(ColorToken.COLOR_WHITE))
    ) {
        if (showTopBar) {
            KeyBoardTopBar(topbarTips = topbarTips, onClear = onClear)
            AUDivider(color = AUColor(ColorToken.COLOR_BORDER))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AUColor(ColorToken.COLOR_WHITE))
        ) {
            // Weights 3f and 1f split the width: the digit grid gets 3/4 and the action column
            // 1/4.
            Column(
                modifier = Modifier.weight(3f)
            ) {
                // In the bottom row, "0" has weight 2f and the symbol 1f, so "0" is as wide as two
                // ordinary keys and the row still lines up with the three-key rows above it.
                rows.forEachIndexed { rowIndex, row ->
                    Row(
                        modifier = Modifier.fillMaxWidth().weight(1f)
                    ) {
                        // 创建每个按键
                        row.forEachIndexed { colIndex, key ->

                            val interactionSource = remember { MutableInteractionSource() }
                            // "0" 键占两格宽度
                            val itemModifier = Modifier
                                .weight(if (key == "0") 2f else 1f)
                                .fillMaxHeight()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = indication,
                                    onClick = {
                                        inputAction(key)
                                    }
                                )

                            Box(
                                modifier = itemModifier,
                                contentAlignment = Alignment.Center
                            ) {
                                // With an empty symbol (NONE), the box shows nothing but keeps its
                                // clickable area and still reports "".
                                if (key.isNotEmpty()) {
                                        AUText(
                                            text = key,
                                            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                                            fontSize = 25.sp,
                                            fontWeight = FontWeight.Normal
                                        )

                                }
                            }
                            // 每个按键右侧的垂直分割线
                            if (colIndex < row.size) {
                                // colIndex is always below row.size, so a divider follows every
                                // key, including the last one, which separates the grid from the
                                // right column.
                                AUDivider(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .fillMaxHeight()
                                        .width(1.dp),
                                    color = AUColor(ColorToken.COLOR_BORDER)
                                )
                            }
                        }
                    }
                    
                    // 除了最后一行的水平分割线
                    if (rowIndex < rows.size - 1) {
                        // Three 1dp dividers between the four grid rows.
                        AUDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp),
                            color = AUColor(ColorToken.COLOR_BORDER)
                        )
                    }
                }
            }

            // The action column is not split by dividers; its two boxes are sized by weight alone.
            Column (
                modifier = Modifier.weight(1f)
            ) {
                // Delete has weight 1f and confirm 3f, so delete takes a quarter of the column
                // height, about one grid row, and confirm the other three quarters.
                val itemModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(color = AUColor(ColorToken.COLOR_WHITE))
                    .pointerInput(Unit) {
                        // Same press-and-hold behaviour as the first variant: one delete
                        // immediately, then one every 150ms until release.
                        detectTapGestures(
                            onLongPress = {},
                            onPress = {
                                currentOnDelete()
                                // 按住时每 150ms 重复删除
                                val repeatJob = coroutineScope.launch {
                                    delay(150)
                                    while (true) {
                                        currentOnDelete()
                                        delay(150)
                                    }
                                }
                                tryAwaitRelease()
                                repeatJob.cancel()
                            }
                        )
                    }

                // The erase glyph is drawn as text in the same size as the digits.
                Box(
                    modifier = itemModifier,
                    contentAlignment = Alignment.Center
                ) {
                    AUText(
                        text = "\u232B", 
                        color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // A separate interaction source so confirm presses do not share state with the
                // digit keys.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(3f)
                        .background(
                            if (isEnabled) {
                                // The full brand colour marks the enabled state.
                                AUColor(ColorToken.COLOR_BRAND1)
                            } else {
                                // The same colour at 40% alpha shows the disabled state, and
                                // clickable(enabled = false) ignores taps, so confirmAction runs
                                // only while isEnabled is true.
                                AUColor(ColorToken.COLOR_BRAND1).copy(alpha = 0.4f)
                            }
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = isEnabled,
                            onClick = { confirmAction() }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // White 18sp label over the brand background; the text is shown whether or not
                    // the button is enabled.
                    AUText(
                        text = confirmStr,
                        color = AUColor(ColorToken.COLOR_WHITE),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
