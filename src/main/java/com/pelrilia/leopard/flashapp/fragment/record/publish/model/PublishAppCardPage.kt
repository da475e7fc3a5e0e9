/*
 * Gives a page of app cards in the publish list the page type 1, and prints its card list and
 * hasMore flag.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PublishAppCardPage : AppCardPage() {
    override val cardPageType: Long
        get() = 1L

    /**
     * This prints only fields inherited from AppCardPage, since the class adds none of its own.
     */
    override fun toString(): String {
        return "PublishAppCardPage(cardItemList=$cardItemList, hasMore=$hasMore)"
    }
}
