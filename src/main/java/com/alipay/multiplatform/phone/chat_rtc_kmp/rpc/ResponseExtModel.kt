/*
 * Holds optional ringtone identifiers from a response, serializable with kotlinx.serialization.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.rpc

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be absent.
 */
@Serializable
public data class ResponseExtModel (
    val ringtoneId: String? = null,
    val ringtoneFid: String? = null,
)
