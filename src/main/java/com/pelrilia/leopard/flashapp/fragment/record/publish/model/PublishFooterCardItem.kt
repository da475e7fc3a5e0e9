/*
 * Represents the footer card, whose mutable status code starts at STATUS_HAS_MORE and can be
 * changed to another state, while cardType always reports CARD_FOOTER.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class PublishFooterCardItem : PublishCardItem {

    /**
     * Any Long can be stored here, because the source-only Status annotation does not limit the
     * values.
     */
    @Status
    var status: Long = STATUS_HAS_MORE

    override val cardType: Long
        get() = PublishCardItem.CARD_FOOTER

    override fun toString(): String = "PublishFooterCardItem(status=$status)"

    @Retention(value = AnnotationRetention.SOURCE)
    annotation class Status()
    companion object {
        const val STATUS_UNKNOWN: Long = -1
        const val STATUS_HAS_MORE: Long = 1
        const val STATUS_NO_MORE: Long = 2
        const val STATUS_ERROR: Long = 3
        const val STATUS_HIDE: Long = 4
    }
}
