/*
 * Draws a rounded card of fixed height holding a scrollable list, where each row shows a one-line
 * title and a trailing icon, with dividers between rows. The card's height comes from
 * shownItemNumbers, not from the number of items, so a shorter list leaves empty space and a
 * longer one scrolls. A tap on a row reports its index and item through onItemSelected. A tap on
 * the icon runs that item's own action instead.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import org.jetbrains.compose.resources.stringResource

/**
 * 下拉列表盒子
 *
 * @param items LazyColumn Item数组
 * @param onItemSelected 列表项点击事件回调
 * @param modifier 应用在容器上的Modifier
 * @param shownItemNumbers 可见列表项数量，决定容器高度
 * @param background 容器背景色
 */
@Composable
fun AUSelectBox(
    items: List<AUSelectItem>,
    onItemSelected: (Int, AUSelectItem) -> Unit,
    modifier: Modifier = Modifier,
    shownItemNumbers: Int = 5,
    background: Color = AUColor(ColorToken.COLOR_CARD),
) {
    // The background is painted with the same rounded shape before the clip, and the clip keeps
    // row contents and press ripples inside the corners. For example, shownItemNumbers = 5 gives 5
    // * 50 - 1 = 249dp.
    Box(
        // 每项高 49dp 加 1dp 分割线，最后一项无分割线
        modifier = modifier
            .height((shownItemNumbers * 50 - 1).dp)
            .background(color = background, shape = RoundedCornerShape(12.dp))
            .clip(shape = RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopCenter
    ) {
        // fillMaxSize ties the list's viewport to the Box height, so rows past the visible count
        // are reached by scrolling.
        LazyColumn(
            Modifier.fillMaxSize()
        ) {
            // The index handed to onItemSelected is the item's position in items.
            itemsIndexed(
                items = items,
            ) { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .clickable { onItemSelected(index, item) }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the title all width the icon does not use, so the icon
                    // stays at the end. Long titles are cut to one line with an ellipsis.
                    // item.modifier is applied after the 8dp end padding.
                    AUText(
                        text = item.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp)
                            .then(item.modifier),
                        color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The icon has its own clickable with no indication, so tapping it runs
                    // item.action without a ripple, and that tap is handled there instead of by
                    // the row's onItemSelected.
                    AUIcon(
                        iconFontUnicode = stringResource(item.icon),
                        modifier = Modifier
                            .size(16.dp)
                            .then(item.iconModifier)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { item.action.invoke() },
                        color = AUColor(ColorToken.COLOR_TEXT_ASSIST)
                    )
                }
                // lastIndex is size - 1, so with three items dividers follow only indices 0 and 1.
                if (index < items.lastIndex) {
                    // The 16dp start inset lines the divider up with the row's horizontal padding.
                    AUDivider(
                        color = AUColor(DynamicColor(
                            4292401368L,
                            4292401368L
                        )),
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
