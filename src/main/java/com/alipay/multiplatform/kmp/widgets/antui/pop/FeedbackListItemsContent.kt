/*
 * Renders one position of a lazily built feedback list. It looks up that position's item in the
 * shared list and draws its row view, then adds a thin divider below every row except the last.
 * The click, content and select callbacks are passed through unchanged to the row view.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider

/**
 * 反馈列表的列表项内容:渲染列表项,并在非最后一项下方绘制分割线
 *
 * @param items 列表项数据列表,包含多个AUFeedbackListItem对象
 * @param dividerColor 分割线颜色
 */
internal class FeedbackListItemsContent(
    private val items: List<AUFeedbackListItem>,
    private val onItemClick: (title: List<AUFeedbackListItem>, index: Int, item: AUFeedbackListItem) -> Unit,
    private val itemContent: (title: List<AUFeedbackListItem>, index: Int, item: AUFeedbackListItem, optionIndex: Int, option: AUFeedbackOptionItem) -> Unit,
    private val onItemSelect: (title: List<AUFeedbackListItem>, index: Int, item: AUFeedbackListItem) -> Unit,
    private val dividerColor: Color
) {
    /**
     * 渲染列表项
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, or the list lookup throws.
        val currentItem = items[index]
        // 渲染反馈列表项
        FeedbackListItemView(items, index, currentItem, onItemClick, itemContent, onItemSelect)

        // 分隔线
        if (index != items.size - 1) {
            // With three items, indices 0 and 1 get a divider and index 2 does not. The line is
            // inset 16 dp on each side and is 0.5 dp thick.
            AUDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = dividerColor,
                thickness = 0.5.dp
            )
        }
    }
}
