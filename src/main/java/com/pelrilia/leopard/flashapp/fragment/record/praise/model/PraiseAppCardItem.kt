/*
 * Card item model that reports the constant item type 6. Equality, hash code and string form all
 * depend only on cardInfo.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.model

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * Stops code shrinking from removing or renaming this model.
 */
@Keep
class PraiseAppCardItem : AppCardItem() {
    override val cardItemType: Long
        get() {
            return 6
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass is never equal to this
        // item.
        if (javaClass != other?.javaClass) return false

        other as PraiseAppCardItem

        // Only cardInfo is compared, in line with hashCode.
        if (cardInfo != other.cardInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return cardInfo.hashCode()
    }

    override fun toString(): String {
        return "PraiseAppCardItem(cardInfo=$cardInfo)"
    }

}
