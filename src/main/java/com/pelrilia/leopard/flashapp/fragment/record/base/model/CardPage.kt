/*
 * Common interface for record pages. The CardPageType annotation is kept in source only and is not
 * visible at runtime.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import kotlin.annotation.AnnotationRetention

interface CardPage {
    /**
     * 卡片页面类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CardPageType

    companion object
}
