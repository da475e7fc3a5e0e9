package com.alipay.common.antuser.antuser_kmp

import com.alipay.mobile.common.logging.api.behavor.Behavor

/**
 * Reports how a delivered view of the sign-in pages (image, Lottie, pay, NFC pay) fared: its type, the four ids the
 * view holds, the time it started, the result ("success", "failOnCreate") and the error message.
 */
fun reportDeliverResult(
    deliverType: String, id1: String?, id2: String?, id3: String?, id4: String?, startTime: Long?, result: String,
    errorMsg: String?
) {
    val cost = if (startTime != null && startTime > 0) (System.currentTimeMillis() - startTime).toString() else ""
    Behavor.Builder("antuser_kmp_deliver").setSeedID(deliverType).setParam1(result).setParam2(errorMsg ?: "")
        .setParam3(cost).addExtParam("id1", id1 ?: "").addExtParam("id2", id2 ?: "").addExtParam("id3", id3 ?: "")
        .addExtParam("id4", id4 ?: "").submit()
}

fun reportFailure(
    deliverType: String, id1: String?, id2: String?, id3: String?, id4: String?, startTime: Long?, result: String,
    errorMsg: String?
) = reportDeliverResult(deliverType, id1, id2, id3, id4, startTime, result, errorMsg)

fun reportBizEvent(
    deliverType: String, id1: String?, id2: String?, id3: String?, id4: String?, startTime: Long?, result: String,
    errorMsg: String?
) = reportDeliverResult(deliverType, id1, id2, id3, id4, startTime, result, errorMsg)
