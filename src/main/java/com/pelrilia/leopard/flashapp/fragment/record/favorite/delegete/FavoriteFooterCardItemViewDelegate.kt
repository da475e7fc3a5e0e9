/*
 * Supplies the favorites list's footer card delegate. It reuses the shared footer card behaviour
 * and overrides only the logger tag and the text returned for the empty state.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete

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
class FavoriteFooterCardItemViewDelegate
    : FooterCardItemViewDelegate() {

    override val logger: Logger = ServiceLoader
        .findGlobalService(Logger::class)
        .tag("FavoriteFooterCardItemViewDelegate")

    // Returns a fixed message rather than a computed one.
    override fun getEmptyText(): String {
        return "没有更多应用了"
    }
}
