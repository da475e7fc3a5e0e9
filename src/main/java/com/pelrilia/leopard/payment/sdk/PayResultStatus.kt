/*
 * SDK_NOT_AVAILABLE is kept apart from FAILED, so callers can tell a missing pay SDK from a
 * payment that failed.
 */
package com.pelrilia.leopard.payment.sdk

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Outcome of a pay SDK call.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PayResultStatus {
    SUCCESS,
    CANCELLED,
    FAILED,
    SDK_NOT_AVAILABLE
}
