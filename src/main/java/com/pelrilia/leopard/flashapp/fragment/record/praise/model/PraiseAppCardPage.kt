/*
 * Page model that reports the constant page type 2. Its string form lists cardItemList and
 * hasMore.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.model

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * Stops code shrinking from removing or renaming this model.
 */
@Keep
class PraiseAppCardPage : AppCardPage() {
    override val cardPageType: Long
        get() {
            return 2
        }

    override fun toString(): String {
        return "PraiseAppCardPage(cardItemList=$cardItemList, hasMore=$hasMore)"
    }

}
