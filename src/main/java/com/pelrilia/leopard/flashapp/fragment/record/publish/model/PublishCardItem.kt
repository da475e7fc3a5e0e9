/*
 * Defines the shared card contract, where each card reports its kind as a Long code; any
 * implementer that does not override cardType reports CARD_UNKNOWN (-1).
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
interface PublishCardItem {

    val cardType: Long
        get() = CARD_UNKNOWN

    /**
     * This annotation has source retention only, so it checks nothing at run time.
     */
    @Retention(value = AnnotationRetention.SOURCE)
    annotation class CardType()
    companion object {
        const val CARD_UNKNOWN: Long = -1
        const val CARD_IMAGE: Long = 1
        const val CARD_APP: Long = 2
        const val CARD_FOOTER: Long = 3
    }
}
