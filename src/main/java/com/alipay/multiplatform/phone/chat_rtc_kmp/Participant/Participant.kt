/*
 * Holds one call participant's profile fields, keyed by userId; equality and hashing use userId
 * alone, so the mutable profile fields never affect set or map lookups.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.Participant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
// 参与者
data class Participant(val userId: String) {
    var authStatus: String? = null

    var avatarURL: String? = null

    var displayName: String? = null

    var gender: String? = null

    var memoName: String? = null

    var nickName: String? = null

    var realName: String? = null

    override fun equals(other: Any?): Boolean {
        // Same userId means equal even when names or avatar differ; anything that is not a
        // Participant casts to null and compares false.
        return this === other || userId == (other as? Participant)?.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
