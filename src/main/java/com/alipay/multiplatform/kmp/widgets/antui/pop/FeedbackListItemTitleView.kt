/*
 * Renders a feedback row's title at 14 sp in the primary text color, invoked as a composable.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * 反馈列表项标题视图
 *
 * @param listItem 当前列表项
 */
internal class FeedbackListItemTitleView(
    private val listItem: AUFeedbackListItem
) {
    /**
     * 渲染标题
     */
    @Composable
    operator fun invoke() {
        // Only listItem.title is read here, so other item fields do not change this view.
        AUText(
            text = listItem.title,
            fontSize = 14.sp,
            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY)
        )
    }
}
