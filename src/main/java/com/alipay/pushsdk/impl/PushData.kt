/*
 * Holds one push message's template code, title, content and receive time, with equality and
 * hashing based only on title, content and templateCode, so two copies received at different times
 * compare equal.
 */
package com.alipay.pushsdk.impl

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
data class PushData (
    var templateCode: String?,
    val title: String?,
    val content: String?,
    val receiveTime: Long,
) {
    // Equality ignores receiveTime.
    override fun equals(other: Any?): Boolean {
        if (other !is PushData) {
            return false
        }
        return isSameContent(this, other)
    }
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (templateCode?.hashCode() ?: 0)
        return result
    }
    companion object {
        fun isSameContent(a: PushData?, b: PushData?): Boolean {
            // Because && binds tighter than ||, two nulls are equal, a single null is not, and
            // otherwise all three fields must match.
            return (a == null && b == null) || (a != null && b != null) && a.title == b.title && a.content == b.content  && a.templateCode == b.templateCode
        }
    }
}
