/*
 * Footer card for the favorited-post list: it reuses the base footer delegate, replaces its logger
 * with a tagged one and supplies the empty-state tip.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.FooterCardItemViewDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoritedPostFooterCardItemViewDelegate : FooterCardItemViewDelegate() {
    override var logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostFooterCardItemViewDelegate")

    /**
     * The property already produces a JVM getter named getLogger, so this function gets a
     * different JVM name to avoid the clash.
     */
    @JvmName("tagLogger")
    fun getLogger(): Logger  {
        return logger
    }

    /**
     * Tip text meaning that there are no more favorited posts.
     */
    override fun getEmptyTip(): String  {
        return "没有更多收藏的帖子了"
    }

}
