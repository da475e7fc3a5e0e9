package com.pelrilia.leopard.chat.conversation.model.flash

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What a flash app carries about where it came from and what it holds, for tracking, editing and
 * sharing. sceneStep lists the pages passed on the way to a query (last one read by the monitor).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashMetadata(
    var dataSource: String = "",
    var scene: String = "",
    var originScene: String = "",
    var source: String = "",
    var spmInfo: String = "",
    var packageUrl: String = "",
    var sceneStep: MutableList<String> = mutableListOf(),
    var createTime: Long = 0L,
    var mainScript: String = "",
    var prompt: String = "",
    var relatedBizId: String = "",
    var summary: String = "",
    var artifactDesc: String = "",
    var interactInfo: String = "",
    var status: String = "",
    var author: String = "",
    var authorAvatar: String = "",
    var originInstanceId: String = "",
    var apiInfo: String = "",
    var settingParams: String = ""
)
