/*
 * Draws the trailing part of one feedback list row, chosen by the row's item type: nothing, a
 * small arrow image, or a rounded tappable button. Each instance holds one row together with the
 * whole list and its index. Calling it as a composable through invoke renders the right element,
 * and a tap on the button hands that same list, index and row to onItemClick.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.iconArrowRight
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * 反馈列表项右侧视图,根据列表项类型显示空内容、箭头图标或按钮
 *
 * @param listItem 当前列表项
 * @param onItemClick 按钮点击回调,参数为列表、索引和当前列表项
 * @param items 列表项数据列表
 * @param index 当前列表项索引
 */
internal class FeedbackListItemRightView(
    private val listItem: AUFeedbackListItem,
    private val onItemClick: (List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit,
    private val items: List<AUFeedbackListItem>,
    private val index: Int
) {
    /**
     * 渲染右侧视图
     */
    @Composable
    operator fun invoke() {
        // Each item type maps to exactly one branch, and only the button branch reacts to taps.
        when (listItem.itemType) {
            // A normal row emits no trailing content at all.
            AUFeedbackItemType.ITEM_NORMAL -> {}
            // The arrow is a fixed 12 by 12 dp image with no click handler attached to the arrow
            // itself.
            AUFeedbackItemType.ITEM_NEXT -> AUImage(
                modifier = Modifier.width(12.dp)
                    .height(12.dp),
                resource = Res.drawable.iconArrowRight
            )

            AUFeedbackItemType.ITEM_BUTTON -> {
                // The background and the clip use the same 8 dp radius, and the clip comes before
                // clickable, so the press feedback stays inside the rounded corners. The tap
                // passes items, index and listItem unchanged to onItemClick.
                Box(
                    modifier = Modifier
                        .background(
                            color = AUColor(ColorToken.COLOR_BACKGROUND),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onItemClick(items, index, listItem) },
                    contentAlignment = Alignment.Center
                ) {
                    // The button's size comes from its text plus the padding: 12 dp on each side
                    // and 6 dp above and below, so the box is the text width plus 24 dp.
                    AUText(
                        text = listItem.rightButtonText,
                        modifier = Modifier
                            .padding(horizontal = 12.dp,vertical = 6.dp),
                        color = AUColor(ColorToken.COLOR_BLACK),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
