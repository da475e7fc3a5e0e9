/*
 * Turns a payment outcome into the JSON payload sent to a callback. An instance comes either from
 * fromPayResult, which maps an SDK PayResult, or from rejected, for requests refused before
 * payment. toCallbackJson then writes the fields in a fixed set of keys, with status rendered
 * through the enum's jsStatus.
 */
package com.pelrilia.leopard.payment.notify

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.sdk.PayResult
import com.pelrilia.leopard.payment.sdk.PayResultStatus

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class PaymentResultNotification(
    val status: PaymentNotifyStatus,
    val sourceTraceId: String,
    val traceId: String = "",
    val errorCode: String = "",
    val errorMsg: String = "",
) {

    /**
     * Each call builds a new JSONObject, so the returned object can be modified without affecting
     * this instance.
     */
    fun toCallbackJson(): JSONObject {
        return JSONObject().apply {
            put("status", status.jsStatus)
            put("sourceTraceId", sourceTraceId)
            // A blank traceId falls back to sourceTraceId. For example, rejected("t1", …) leaves
            // traceId as "", so the JSON carries traceId "t1".
            put("traceId", traceId.ifBlank { sourceTraceId })
            put("errorCode", errorCode)
            put("errorMsg", errorMsg)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        fun fromPayResult(payResult: PayResult, sourceTraceId: String): PaymentResultNotification {
            // SDK_NOT_AVAILABLE is reported to the callback as FAILED, so callers cannot tell it
            // apart from an ordinary failure except through errorCode and errorMsg.
            val status = when (payResult.status) {
                PayResultStatus.SUCCESS -> PaymentNotifyStatus.PAID
                PayResultStatus.CANCELLED -> PaymentNotifyStatus.CANCELLED
                PayResultStatus.FAILED,
                PayResultStatus.SDK_NOT_AVAILABLE -> PaymentNotifyStatus.FAILED
            }
            return PaymentResultNotification(
                status = status,
                sourceTraceId = sourceTraceId,
                traceId = sourceTraceId,
                errorCode = if (status == PaymentNotifyStatus.PAID) "" else payResult.resultCode.toString(),
                errorMsg = if (status == PaymentNotifyStatus.PAID) "" else payResult.message,
            )
        }

        /**
         * traceId is left at its "" default, so toCallbackJson substitutes sourceTraceId for it.
         */
        fun rejected(sourceTraceId: String, errorCode: String, errorMsg: String): PaymentResultNotification {
            return PaymentResultNotification(
                status = PaymentNotifyStatus.REJECTED,
                sourceTraceId = sourceTraceId,
                errorCode = errorCode,
                errorMsg = errorMsg,
            )
        }
    }
}
