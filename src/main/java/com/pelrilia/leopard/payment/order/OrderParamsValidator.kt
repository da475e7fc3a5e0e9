/*
 * Checks order parameters and returns the first problem as a message, or null when all four are
 * present.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object OrderParamsValidator {
    fun invalidMessage(
        amount: String,
        sceneCode: String,
        sourceTraceId: String,
        queryId: String
    ): String? = when {
        // Checks run in a fixed order. If both amount and queryId are blank, only "amount is
        // empty" is returned. Whitespace-only text counts as blank.
        amount.isBlank() -> "amount is empty"
        queryId.isBlank() -> "queryId is empty"
        sourceTraceId.isBlank() -> "sourceTraceId is empty"
        sceneCode.isBlank() -> "sceneCode is empty"
        else -> null
    }
}
