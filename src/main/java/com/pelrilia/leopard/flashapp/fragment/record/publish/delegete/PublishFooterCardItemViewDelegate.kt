/*
 * Footer card delegate for the published list: it takes a logger from the global service loader,
 * tagged with its class name, and returns a fixed message saying there are no more published items
 * as its empty text.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.FooterCardItemViewDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 发布底部卡片委托
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", ExportJarName = "api", Level = "product")
class PublishFooterCardItemViewDelegate : FooterCardItemViewDelegate() {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishFooterCardItemViewDelegate")

    override fun getEmptyText(): String {
        return "没有更多已发布的了"
    }

}
