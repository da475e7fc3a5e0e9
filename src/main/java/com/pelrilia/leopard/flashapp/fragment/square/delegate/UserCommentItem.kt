package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString

/**
 * 用户评论
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class UserCommentItem {
    var targetId: String = ""// 笔记id

    var nickName: String = "" // 昵称

    var timestamp = 0L

    /** Row drawn with the highlight background (no caller sets it yet). */
    var isHighlighted = false
    var extraInfo = MapString()

    var pictureUrl: String = "" // 图片 url

    var liked = false // 是否点赞

    var deleted = false //是否已删除

    var top = false // 是否置顶

    var hot = false // 是否热评

    var anonymous: Boolean = false // 是否匿名可见

    var subtitle: String = ""


    var comment = ""

    var avatar = ""
    var replyTo = "" // 回复的评论id

    var sourceId = "" // 来源id

    var extra = "" // 附加信息


    /**
     * Only comment is checked. A non-empty content alone still returns false.
     */
    fun hasComment(): Boolean {
        return comment.isNotEmpty()
    }

    var createTime: String = "" // 创建时间
    var displayName: String = "" // 用户名称


    var content: String = "" // 评论内容

    var userAvatar: String = "" // 用户头像

    var location: String = "" // 位置

    /**
     * 用户签名
     * 根据extraInfo判断
     */
    val signature: String
        get() {
            // A missing "signature" key yields an empty string, never null.
            val signature = extraInfo.entries.find {
                it.key == "signature"
            }?.value
            return signature ?: ""
        }

    /**
     * 是否是svip用户用户
     * 根据extraInfo判断
     */
    val isSvipMember: Boolean
        get() {
            // True only when "svipMemberFlag" is exactly "Y". A missing key or any other value,
            // such as "y", gives false.
            return extraInfo.entries.find {
                it.key == "svipMemberFlag"
            }?.value == "Y"
        }

    // Reply fields the square converters (SquareDataManager, CommentListComponent) fill from the
    // reply RPC and the comment list reads.
    var contentId: String = ""
    var replyId: String = ""
    var toReplyId: String = ""
    var gender: String = ""
    /** The writer's ext info (signature, svip flag) under the converters' name: the same map as extraInfo. */
    var extInfo: MapString
        get() = extraInfo
        set(value) { extraInfo = value }
    var foldDisplay: Boolean = false
    var userId: String = ""
    var alipayUserId: String = ""
    var ipLocation: String = ""
    var toUserAvatar: String = ""
    var toUserNickName: String = ""
    var toUserId: String = ""
    var toAlipayUserId: String = ""
    var isSelf: Boolean = false
    var isNew: Boolean = false
    var toAvatar: String
        get() = toUserAvatar
        set(value) { toUserAvatar = value }
    var toNickName: String
        get() = toUserNickName
        set(value) { toUserNickName = value }
    @set:JvmName("setIsTop")
    var isTop: Boolean
        get() = top
        set(value) { top = value }
    @set:JvmName("setIsHot")
    var isHot: Boolean
        get() = hot
        set(value) { hot = value }
    @set:JvmName("setIsDeleted")
    var isDeleted: Boolean
        get() = deleted
        set(value) { deleted = value }

    fun isAnonymous(): Boolean = anonymous

    /** A reply answers another reply; a top-level comment has no toReplyId. */
    val isReply: Boolean
        get() = toReplyId.isNotEmpty()
}
