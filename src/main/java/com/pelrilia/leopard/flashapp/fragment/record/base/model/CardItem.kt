/*
 * Common interface for record list items. CardItemType has SOURCE retention, so it is absent at
 * runtime.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import kotlin.annotation.AnnotationRetention

interface CardItem {
    /**
     * 区分Item信息类型
     */
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class CardItemType

    companion object
}
