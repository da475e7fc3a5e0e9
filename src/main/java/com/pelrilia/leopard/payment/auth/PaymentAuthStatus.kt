package com.pelrilia.leopard.payment.auth

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Outcome of the account binding check before paying.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PaymentAuthStatus {
    SUCCESS,
    NEED_LOGIN,
    BIND_FAILED,
    BIND_TIMEOUT,
    ERROR
}
