/*
 * Holds the state of one call for syncing: session and room ids, caller, optional group members,
 * call and expiry times, operation type and status, in a form kotlinx.serialization can read and
 * write.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.sync

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

/**
 * Fields with defaults, such as callType 1 and participateType 0, may be left out of the
 * serialized input; the fields without defaults must be present.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class CallSyncModel(
    val sessionId: String,
    val roomId: String,
    val callType: Int = 1,
    val participateType: Int = 0,
    val callerId: String,             // 发起方用户id
    val groupId: String? = "",        // 群id
    val groupParticipateIds: List<String>? = arrayListOf(),
    val callTime: Long,               // 呼叫时间
    val expireTime: Long,             // 过期时间
    val msgOptType: String,           // 操作类型
    val callingStatus: Int,
    val biz: String? = "",
    val clientMsgId: String? = ""

)
