package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep

/**
 * 搜索内容结果
 * @param contentId mini程序启动id
 * @param templateId 卡片模版id(不是应用模版id)
 * @param templateData 卡片配置数据
 * @param appName 应用名字
 * @param title 标题
 * @param appDesc 应用描述(富文本)
 * @param summary 摘要(富文本)
 * @param appSummary 摘要(富文本)
 * @param coverImageUrl 封面图
 * @param authorNickName 作者昵称
 * @param authorAvatar 作者头像
 * @param authorUserId 作者userId
 * @param authorAlipayUserId 作者账号userId
 * @param artifactId 应用id
 * @param artifactVersion 应用版本
 * @param instanceId 实例id
 * @param contentType 内容类型
 * @param spmInfo spm信息
 * @param praiseCount 点赞数
 * @param replyCount 回复数
 * @param praised 是否已点赞
 */
@Keep
data class SearchContentCardEntity(
    val contentId: String = "",
    val templateId: String = "",
    val templateData: String = "",
    val appName: String = "",
    val title: String = "",
    val appDesc: String= "",
    val summary: String = "",
    val appSummary: String = "",
    val coverImageUrl: String = "",
    val authorNickName: String = "",
    val authorAvatar: String = "",
    val authorUserId: String = "",
    val authorAlipayUserId: String = "",
    val artifactId: String = "",
    val artifactVersion: String = "",
    val instanceId: String = "",
    val contentType:String = "",
    val spmInfo: String = "",
    var praiseCount: Int = 0,
    var replyCount: Int = 0,
    var praised: Boolean  =false
)
