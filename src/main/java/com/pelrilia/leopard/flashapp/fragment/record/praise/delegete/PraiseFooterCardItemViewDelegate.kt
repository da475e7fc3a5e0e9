/*
 * Supplies the praise list's footer. It holds a logger tagged with this class name, taken from the
 * global Logger service at construction. It also gives a fixed footer text.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.delegete

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.FooterCardItemViewDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class PraiseFooterCardItemViewDelegate : FooterCardItemViewDelegate() {
    /**
     * Only this class can reassign the logger.
     */
    override var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PraiseFooterCardItemViewDelegate")
        private set
    /**
     * Each read returns the same string literal.
     */
    override val footerText: String
        get() {
            return "没有更多内容啦"
        }
}
