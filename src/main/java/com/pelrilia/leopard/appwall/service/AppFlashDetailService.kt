package com.pelrilia.leopard.appwall.service

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 灵应详情服务
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
interface AppFlashDetailService : ComponentService {
    /** What the detail page shows: the flash app, its author, artifact and the query it came from. */
    var appName: String
    var coverImageUrl: String
    var nickname: String
    var avatarUrl: String
    var alipayUserId: String
    var appDesc: String
    var appNameV2: String
    var artifactVersion: String
    var artifactId: String
    var artifactCoverImage: String
    var appInstanceId: String?
    var metaData: FlashMetadata
    var instanceId: String
    var queryId: String
    var sessionId: String
    var flashAppFrom: String
    var detailEditorSource: String

    /**
     * Defaults to a no-op, so implementers need not override it.
     */
    fun finishActivity() {}

    fun tryInterruptBySync(queryId: String, data: String)

    /** Plays the favorite / cancel-favorite animation of the page's favorite button. */
    fun animFavoriteLottie()

    fun animCancelFavoriteLottie()

    /** Takes over what the menu needs from a freshly queried flash app info. */
    fun applyQueriedFlashAppMenuState(queriedInfo: FlashAppInfoVOPB)
}
