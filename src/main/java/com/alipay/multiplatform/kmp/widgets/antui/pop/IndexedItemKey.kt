/*
 * Implements Function1<Int, Any?> as an index-to-key lookup.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

/**
 * 按下标取出列表元素，结果固定为 null
 */
private class IndexedItemKey<T>(
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
