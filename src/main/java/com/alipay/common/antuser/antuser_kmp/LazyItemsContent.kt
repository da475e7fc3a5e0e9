/*
 * Renders one list element, picked by index, through the supplied composable content.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemsContent<T : Any>(
    private val items: List<T>,
    private val itemContent: @Composable (T) -> Unit
) {
    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        itemContent(items[index])
    }
}
