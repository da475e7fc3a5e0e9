/*
 * Models the footer card at the end of the favorite list. It carries a mutable load status and
 * always reports CARD_FOOTER.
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
class FavoriteFooterCardItem : FavoriteCardItem {

    /**
     * Starts as STATUS_HAS_MORE, so a new footer reads as having more to load until the status is
     * changed.
     */
    @Status
    var status: Long = STATUS_HAS_MORE

    /**
     * Exists only at source level so lint can flag assignments to status that fall outside the
     * four constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @LongDef(STATUS_HAS_MORE, STATUS_NO_MORE, STATUS_ERROR, STATUS_UNKNOWN)
    annotation class Status

    companion object {
        const val STATUS_UNKNOWN = -1L
        const val STATUS_HAS_MORE = 1L
        const val STATUS_NO_MORE = 2L
        const val STATUS_ERROR = 3L
    }

    override fun toString(): String = "FavoriteFooterCardItem(status=$status)"

    /**
     * Fixed at CARD_FOOTER whatever the status is, so the footer is identified by type and not by
     * its contents.
     */
    override val cardType: Long
        @FavoriteCardItem.CardType get() = FavoriteCardItem.CARD_FOOTER
}
