/*
 * Defines the common type for favorite list cards. Each card reports a Long type code from a fixed
 * set of companion constants, and the CardType annotation limits the values lint accepts.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.model

import androidx.annotation.LongDef
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface FavoriteCardItem {
    @Retention(AnnotationRetention.SOURCE)
    @LongDef(CARD_IMAGE, CARD_APP, CARD_FOOTER, CARD_HEADER, CARD_UNKNOWN)
    annotation class CardType

    companion object {
        const val CARD_UNKNOWN = -1L
        const val CARD_IMAGE = 1L
        const val CARD_APP = 2L
        const val CARD_FOOTER = 3L
        const val CARD_HEADER = 4L
    }

    val cardType: Long
        /**
         * The default getter returns CARD_UNKNOWN, so a card that does not override cardType is
         * treated as the unknown case.
         */
        @CardType get() = CARD_UNKNOWN
}
