/*
 * Holds one related user's profile as mutable strings that all default to empty, plus a string map
 * of extra attributes. The getters work out display values from these fields on each call instead
 * of storing them. A status of exactly "C" swaps the display name for a fixed placeholder label,
 * and gender and the svip flag are looked up by key in extInfo.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep
import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
class UserRelationUserInfo {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationUserInfo")

    var nickName: String = ""
    var mobile: String = ""
    var avatar: String = ""
    var alipayUserId: String = ""
    var desc: String = ""
    var status: String = ""
    var extInfo: MapString = MapString()

    fun getDisplayUserName(): String {
        // TextUtils.equals is case-sensitive, so an empty status or "c" falls through to nickName;
        // this is the same check that isUserAccountDeleted makes.
        return if (TextUtils.equals(status, "C")) { "已注销用户" } else { nickName }
    }

    fun getGender(): String {
        // Takes the first entry whose key is "gender"; a missing key or a null value gives "".
        return extInfo.entries.firstOrNull { it.key == "gender" }?.value ?: ""
    }

    fun getSignature(): String {
        return desc
    }

    fun isSVipMemberFlag(): Boolean {
        // True only for the exact value "Y"; a missing key, null, "y" or "yes" all give false.
        return extInfo.entries.firstOrNull { it.key == "svipMemberFlag" }?.value == "Y"
    }

    fun isUserAccountDeleted(): Boolean {
        return TextUtils.equals(status, "C")
    }

    override fun toString(): String {
        return "UserRelationUserInfo(" +
                "nickName='$nickName', " +
                "mobile='$mobile', " +
                "avatar='$avatar', " +
                "alipayUserId='$alipayUserId', " +
                "desc='$desc', " +
                "status='$status', " +
                "extInfo=$extInfo" +
                ")"
    }
}
