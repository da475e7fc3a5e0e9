/*
 * Holds one call's data as a serializable data class: session and room ids, caller, optional group
 * members, call and expiry times, message and status codes, display details, risk text, and the
 * rtoken, biz, subbiz and signature strings.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.lck

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, properties that have defaults may be missing from the input, and
 * decoding then uses those defaults. Properties without defaults, such as sessionId, callTime or
 * signature, must be present, or decoding fails.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class CallLCKModel(
    val sessionId: String,
    val roomId: String,
    val callType: Int = 1,
    val participateType: Int = 0,
    //邀请人id
    val callerId: String,
    val groupId: String? = "",
    val groupParticipateIds: MutableList<String>? = mutableListOf(),
    val callTime: Long,
    val expireTime: Long,
    val msgOptType: String,
    val callingStatus: Int,
    val clientMsgId: String? = "",
    val headImg: String? = "",
    val nickName: String? = "",
    val name: String? = "",
    val gender: Int = 0,
    val realNameStatus: Int = 0,
    val remarkName: String? = "",
    val riskWindowDesc: String? = "",
    val riskTips: String? = "",

    val rtoken: String,
    val biz: String,
    val subbiz: String,
    val signature: String,
)
