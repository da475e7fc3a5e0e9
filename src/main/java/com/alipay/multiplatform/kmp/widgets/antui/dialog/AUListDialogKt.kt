/*
 * Builds a list dialog on top of AUDialog. Both AUListDialog overloads wrap AUListDialogContent in
 * a lambda and hand it to AUDialog as the dialog body. The content stacks an optional title and
 * message header above AUListView. AUListView sizes a LazyColumn to at most maxVisibleItems rows
 * and draws each row with AUListDialogItemView, which shows press feedback and runs the item's
 * action on release. The deprecated overload keeps its own remembered visibility flag, while the
 * newer one takes an AUDialogState from the caller.
 */
@file:JvmName("AUListDialogKt")

@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadge
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * AUListDialog 列表弹框组件。
 *
 * 用于在弹框中展示可滚动的列表项。列表内容超过最大高度时可滚动。
 *
 * **设计规范**
 *
 * | 区域     | 属性         | 值              |
 * |----------|--------------|-----------------|
 * | 标题     | 字号         | 20dp            |
 * | 标题     | 字重         | Bold            |
 * | 标题     | 对齐         | 居中            |
 * | 副标题   | 字号         | 15dp            |
 * | 副标题   | 对齐         | 左对齐          |
 * | 列表项   | 宽度         | 填充            |
 * | 列表项   | 内边距       | 水平16dp，垂直12dp |
 */
@Deprecated("请改用带 dialogState 参数的AUListDialog")
@Composable
fun AUListDialog(
    items: List<AUListDialogItem>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    maxVisibleItems: Int = 5,
    title: String? = null,
    message: String? = null,
) {
    // The flag starts true and is remembered across recompositions; the dialog is composed only
    // while it stays true.
    val dialogState = remember {
        mutableStateOf(true)
    }
    if (dialogState.value) {
        // Wrapped in a lambda so AUDialog decides where and when the list content is composed.
        val contentView: @Composable () -> Unit = {
            AUListDialogContent(
                items = items,
                modifier = modifier,
                maxVisibleItems = maxVisibleItems,
                title = title,
                message = message,
            )
        }
        // The caller's onDismissRequest and modifier are passed straight through, with an empty
        // trailing lambda.
        AUDialog(onDismissRequest, modifier, 0.dp, contentView) {}
    }
}

/**
 * Draws one tappable row: optional icon, a single-line title and an optional badge, with a
 * highlighted background while a finger is down.
 */
@Composable
fun AUListDialogItemView(item: AUListDialogItem) {
    val isPressed: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val backgroundColor = if (isPressed.value) {
        // ARGB value with alpha 0x33 over black, a translucent dark overlay drawn on top of
        // nothing else, so the row tints while pressed.
        Color(0x33000000.toInt())
    } else {
        AUColor(ColorToken.COLOR_CARD)
    }
    // Modifier order matters here: the background and item.modifier come before pointerInput, and
    // padding comes last, so the tap area and the pressed tint both cover the padding as well as
    // the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(item.modifier)
            .pointerInput(item) {
                // tryAwaitRelease returns false when the gesture is cancelled, for example when
                // the list starts scrolling, so the pressed state is cleared either way but the
                // action runs only on a real release.
                detectTapGestures(
                    onPress = {
                        isPressed.value = true
                        val released = tryAwaitRelease()
                        isPressed.value = false
                        if (released) {
                            item.action?.invoke()
                        }
                    }
                )
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its 8dp gap appear only for a non-null, non-empty icon string, so rows
            // without icons start the title at the left padding.
            if (item.iconStr != null && item.iconStr.isNotEmpty()) {
                AUIcon(
                    item.iconStr,
                    modifier = Modifier.size(calculateScaledFontSize(24.dp)),
                    size = calculateScaledFontSize(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight with fill = false lets a long title shrink and ellipsize without stretching,
            // keeping the badge directly after the text.
            AUText(
                item.titleStr,
                modifier = Modifier
                    .height(calculateScaledFontSize(24.dp))
                    .weight(1f, fill = false),
                color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                fontSize = calculateScaledFontSize(15.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The badge and its leading spacer are skipped for a null or empty badge string.
            if (item.badge != null && item.badge.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                AUBadge(
                    item.badge,
                    size = 10.dp,
                    modifier = Modifier
                        .padding(if (item.badge.isNotEmpty()) 3.dp else 0.dp)
                        .size(
                            10.dp,
                            calculateScaledFontSize(60.dp)
                        ),
                    style = Style.POINT_NO_BOARD
                )
            }
        }
    }
}

/**
 * Fixes the list height from a row estimate. With a font scale giving 24dp, a row is 49dp: 8 items
 * with maxVisibleItems 5 gives 245dp and scrolls, while 3 items gives 147dp. An empty list gives
 * height 0.
 */
@Composable
fun AUListView(
    items: List<AUListDialogItem>,
    maxVisibleItems: Int,
    modifier: Modifier = Modifier,
) {
    // 每行高度为缩放后的 24dp 加 25dp，最多显示 maxVisibleItems 行
    val displayHeight: Dp = if (items.size > maxVisibleItems) {
        (calculateScaledFontSize(24.dp) + 25.dp) * maxVisibleItems
    } else {
        (calculateScaledFontSize(24.dp) + 25.dp) * items.size
    }
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(displayHeight)
    ) {
        // Items are looked up by index into the same list whose size sets the count.
        items(items.size) { index ->
            if (index < items.size) {
                val item = items[index]
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AUListDialogItemView(item)
                    // A divider follows every row except the last, so n rows get n − 1 dividers.
                    if (index < items.size - 1) {
                        AUDivider(color = AUColor(ColorToken.COLOR_BORDER))
                    }
                }
            }
        }
    }
}

/**
 * Lays out the dialog body top to bottom. The 24dp top spacer appears only when a title or a
 * message is present. The title is followed by 16dp. The message is followed by 16dp and a divider
 * separating it from the list. The list is composed only when items is non-empty, so a dialog with
 * no items shows just the header.
 */
@Composable
internal fun AUListDialogContent(
    items: List<AUListDialogItem>,
    modifier: Modifier = Modifier,
    maxVisibleItems: Int = 5,
    title: String? = null,
    message: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrEmpty() || !message.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        if (!title.isNullOrEmpty()) {
            AUText(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                fontSize = calculateScaledFontSize(20.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (!message.isNullOrEmpty()) {
            AUText(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AUColor(ColorToken.COLOR_TEXT_SECONDARY),
                fontSize = calculateScaledFontSize(15.dp),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(16.dp))
            AUDivider(color = AUColor(ColorToken.COLOR_BORDER))
        }
        if (items.isNotEmpty()) {
            AUListView(items, maxVisibleItems)
        }
    }
}

/**
 * Preferred overload: whether the dialog is visible is driven by the caller's AUDialogState rather
 * than an internal flag, and onDismissRequest is optional.
 */
@Composable
fun AUListDialog(
    dialogState: AUDialogState,
    items: List<AUListDialogItem>,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    maxVisibleItems: Int = 5,
    title: String? = null,
    message: String? = null,
) {
    val contentView: @Composable () -> Unit = {
        AUListDialogContent(
            items = items,
            modifier = modifier,
            maxVisibleItems = maxVisibleItems,
            title = title,
            message = message,
        )
    }
    AUDialog(dialogState, modifier, onDismissRequest, 0.dp, contentView) {}
}
