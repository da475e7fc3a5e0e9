/*
 * Holds an author's profile strings, all defaulting to empty, and derives display values from
 * them: an empty userId marks the account as deleted, while signature and the SVIP flag are read
 * by key from extInfo.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import android.support.annotation.Keep
import android.text.TextUtils
import com.pelrilia.leopard.chat.conversation.model.MapString

@Keep
class OriginAuthor {
    var nickName: String = ""

    var mobile: String = ""

    var avatar: String = ""

    var userId: String = ""

    var alipayUserId: String = ""

    var gender: String = ""

    var extInfo = MapString()

    // 用户是否已经注销
    val isUserAccountDeleted: Boolean
        get() = TextUtils.isEmpty(userId)

    /**
     * 返回用户最终展示的名字, userId为空时返回 [已注销用户]
     */
    val displayUserName: String
        get() {
            // A deleted account shows the fixed placeholder name even if nickName is still set.
            if (isUserAccountDeleted) return "已注销用户"
            return nickName
        }

    val signature: String
        get() = extInfo.entries.find { it.key == "signature" }?.value ?: ""

    /**
     * Only the exact value "Y" counts; a missing key gives false.
     */
    val isSVipMemberFlag: Boolean
        get() = extInfo.entries.find { it.key == "svipMemberFlag" }?.value == "Y"

    /**
     * extInfo is left out of this text.
     */
    override fun toString(): String {
        return "OriginAuthor(nickName='$nickName', mobile='$mobile', avatar='$avatar', userId='$userId', alipayUserId='$alipayUserId', gender='$gender')"
    }
}
