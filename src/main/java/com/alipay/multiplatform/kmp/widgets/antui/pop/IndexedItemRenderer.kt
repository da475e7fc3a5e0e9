/*
 * Adapts an index-only callback to content(index, item) by first reading the item from items.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

private class IndexedItemRenderer<T : Any>(
    private val content: (Int, T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return content(index, item)
    }
}
