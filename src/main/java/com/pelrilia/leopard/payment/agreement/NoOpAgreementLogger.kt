/*
 * Implements AgreementLogger as a singleton object whose error and info calls discard their
 * arguments and return Unit.
 */
package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/** No-op [AgreementLogger]. */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api",
)
object NoOpAgreementLogger : AgreementLogger {
    /**
     * The throwable may be null and, like the message, is ignored.
     */
    override fun error(message: String, throwable: Throwable?) = Unit
    override fun info(message: String) = Unit
}
