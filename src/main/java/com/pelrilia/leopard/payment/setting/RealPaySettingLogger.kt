/*
 * Forwards info and error messages to the globally registered Logger under the tag
 * "PaySettingSvc". The delegate is looked up once, when the instance is constructed, and reused
 * for every call.
 */
package com.pelrilia.leopard.payment.setting

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class RealPaySettingLogger : PaySettingLogger {

    private val delegate = ServiceLoader.findGlobalService(Logger::class)
        .tag("PaySettingSvc")

    override fun info(message: String) {
        delegate.info(message)
    }

    override fun error(message: String, throwable: Throwable?) {
        delegate.error(message, throwable)
    }
}
