/*
 * Holds the mutable data for the header of a post detail: title, summary, creation time, the
 * author's ids, name, avatar, gender and member flag, plus a relation type and follow-visibility
 * flag.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. An unset
 * instance has empty strings, a zero createTime, FOLLOW_UNKNOWN as relationType and followVisible
 * false.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
data class FeedPostDetailHeaderItem(
    var title: String = "",
    var summary: String = "",
    var createTime: Long = 0,
    var authorUserId: String = "",
    var authorAlipayUserId: String = "",
    var authorNickName: String = "",
    var authorAvatar: String = "",
    var authorGender: String = "",
    var svipMemberFlag: Boolean = false,
    var relationType: FlashAppUserRelationType = FlashAppUserRelationType.FOLLOW_UNKNOWN,
    var followVisible: Boolean = false
)
