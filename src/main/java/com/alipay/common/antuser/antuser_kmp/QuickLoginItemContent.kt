/*
 * Holds a fixed label and click callback, so each QuickLoginDataItem can be rendered as a card by
 * invoking this object with the item.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

class QuickLoginItemContent(
    private val text: String,
    private val onItemClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(item: QuickLoginDataItem) {
        QuickLoginItemCard(item, text, onItemClick)
    }
}
