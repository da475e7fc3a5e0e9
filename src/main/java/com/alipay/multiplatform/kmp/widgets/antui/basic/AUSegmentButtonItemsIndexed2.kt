package com.alipay.multiplatform.kmp.widgets.antui.basic

/**
 * Content type provider of the segment row: reads the item at the index and reports no content type.
 */
class AUSegmentButtonItemsIndexed2(
    val items: List<Any?>,
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The result is discarded, but an index outside items still throws here.
        items[index]
        return null
    }
}
