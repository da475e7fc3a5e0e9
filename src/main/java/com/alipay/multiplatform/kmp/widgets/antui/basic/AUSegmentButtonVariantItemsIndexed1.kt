package com.alipay.multiplatform.kmp.widgets.antui.basic

/**
 * Key provider of the segment row: calls [itemContent] with the index and the item at that index.
 */
class AUSegmentButtonVariantItemsIndexed1(
    val itemContent: kotlin.jvm.functions.Function2<Int, Any?, Any?>,
    val items: List<Any?>,
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException before itemContent
        // runs.
        val item = items[index]
        return itemContent.invoke(index, item);
    }
}
