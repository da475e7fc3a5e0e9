/*
 * Bundles what a feed post's detail view needs: template data and IDs, the current comment, praise
 * and favorite counts and flags, the card's list position, metadata, optional extras, and whether
 * to open the comment panel.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata

/**
 * 动态详情参数描述类
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every field except extras is non-null, so callers must supply real strings and a metadata
 * object.
 */
data class FeedPostDetailParams(
    // 模板数据
    val templateData : String,
    // 内容id
    val contentId: String,
    // 评论数
    val commentCount: Int,
    // 点赞数
    val praiseCount: Int,
    // 是否已点赞
    val isPraise: Boolean,
    // 内容收藏
    val contentFavorite: Boolean,
    // 收藏数
    val contentFavoriteCount: Int,
    // 列表卡片的位置
    val position: Int,
    // 内容的visitId
    val visitId: String,
    // 子分类标识
    val category: String,
    // 元数据
    val metadata: FlashMetadata,
    // 额外数据
    val extras: Bundle?,
    // 是否拉起评论面板
    val focusComment: Boolean
)
