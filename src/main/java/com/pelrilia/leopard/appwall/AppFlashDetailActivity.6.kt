package com.pelrilia.leopard.appwall

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.dexaop.stub.android.app.`Activity_onActivityResult_int$int$androidcontentIntent_stub`
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.dexaop.stub.android.app.Activity_onSaveInstanceState_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onStop__stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.view.`Window$Callback_onWindowFocusChanged_boolean_stub`
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.mycreation.EditorSource
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UrlUtils
import java.util.HashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class AppFlashDetailActivity : CandyJarActivity(),
    `Activity_onActivityResult_int$int$androidcontentIntent_stub`,
    Activity_onBackPressed__stub,
    Activity_onCreate_androidosBundle_stub,
    Activity_onDestroy__stub,
    Activity_onNewIntent_androidcontentIntent_stub,
    Activity_onPause__stub,
    Activity_onResume__stub,
    Activity_onSaveInstanceState_androidosBundle_stub,
    Activity_onStop__stub,
    ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub,
    `Window$Callback_onWindowFocusChanged_boolean_stub`,
    AppFlashDetailService,
    FlashAppAuthorizeExtension,
    FlashAppModifyEventService {

    private lateinit var logger: Logger

    private lateinit var instanceId: String

    private lateinit var artifactId: String

    private lateinit var artifactVersion: String

    private lateinit var appName: String

    private lateinit var artifactCoverImage: String

    private lateinit var contentId: String

    private lateinit var mUrl: String

    var showFavorite = false

    var onlyShowFavorite = false

    var showEdit = false

    private var appInstanceId: String? = null

    var hideShare = false

    var hideDesktop = false

    private var metaData: FlashMetadata = FlashMetadata()

    private lateinit var queryId: String

    private lateinit var sessionId: String

    private lateinit var flashAppFrom: String

    private lateinit var detailEditorSource: String

    private lateinit var entryFrom: String

    private lateinit var schemeTarget: String

    var showPublish = false
    var showUnpublish = false
    var hasFavorited = false
    var flashAppInfo: FlashAppInfoVOPB? = null
    private var needCheckWebSettingByPRC = false

    // 是否以独立入口（chInfo=standalone）打开
    private var fromShortcut = false

    private var audioAbility = false

    private var skipPromotionOnNextBack = false

    /**
     * 记录页面打开时的收藏状态。
     */
    private var pageOpenFavorited = false

    private var invalidFlashAppStatusHandled = false

    override fun assembleWebViewSetting(bundle: Bundle): WebPageSetting {
        showFavorite = bundle.getBoolean("showFavorite")
        onlyShowFavorite = bundle.getBoolean("onlySave")
        showEdit = bundle.getBoolean("showEdit")
        hideShare = bundle.getBoolean("hideShare")
        hideDesktop = bundle.getBoolean("hideDesktop")
        showPublish = bundle.getBoolean("showPublish")
        showUnpublish = bundle.getBoolean("showUnpublish")
        audioAbility = bundle.getBoolean("audioAbility")
        instanceId = bundle.getString("instanceId") ?: ""
        appName = bundle.getString("artifactName") ?: ""
        artifactCoverImage = bundle.getString("artifactCoverImage") ?: ""
        artifactId = bundle.getString("artifactId") ?: ""
        // artifactVersion may be passed as int or string
        artifactVersion =
            bundle.getInt("artifactVersion", -1).takeIf { it != -1 }?.toString()
                ?: bundle.getString("artifactVersion") ?: ""
        contentId = bundle.getString("contentId") ?: ""
        val flashAppInfoStr = bundle.getString("flashAppInfo")
        flashAppFrom = bundle.getString("flashAppFrom") ?: ""
        detailEditorSource = bundle.getString("editorSource").orEmpty()
        if (detailEditorSource.isBlank()) {
            detailEditorSource = bundle.getString("editor_source").orEmpty()
        }
        entryFrom = bundle.getString("from") ?: ""
        schemeTarget = bundle.getString("target") ?: ""
        appInstanceId = bundle.getString("appInstanceId") ?: ""
        queryId = bundle.getString("queryId") ?: ""
        sessionId = bundle.getString("sessionId") ?: ""
        // metadata
        try {
            // A missing "metadata" string gives null from parseObject and falls back to a new
            // FlashMetadata. A parse exception is logged and metaData keeps its field default.
            metaData =
                JSON.parseObject(bundle.getString("metadata"), FlashMetadata::class.java)
                    ?: FlashMetadata()
        } catch (e: Exception) {
            logger.error("assembleWebViewSetting, parse metadata error", e)
        }
        // The editor source is chosen in this order: "editorSource", "editor_source", chInfo
        // "share", the mapped flashAppFrom, then one resolved from metaData.dataSource. This step
        // must run after metadata parsing because the last fallback reads metaData.
        if (detailEditorSource.isBlank()) {
            val chInfoFromInput = bundle.getString("chInfo") ?: ""
            detailEditorSource = if (chInfoFromInput == "share") {
                "post_share_edit"
            } else {
                EditorSource.mapFlashAppFrom(flashAppFrom).ifBlank {
                    EditorSource.resolveEditorSource("", "", metaData.dataSource, false)
                }
            }
        }
        if (!TextUtils.isEmpty(flashAppInfoStr)) {
            try {
                flashAppInfo = JSON.parseObject(flashAppInfoStr, FlashAppInfoVOPB::class.java)
                FlashAppInfoHelper.fillExtInfo(flashAppInfo, flashAppInfoStr ?: "")
                updateArtifactInfo()
                // Values from flashAppInfo replace the ones read from the bundle above. A null
                // field becomes an empty string rather than keeping the bundle value.
                instanceId = flashAppInfo?.instanceId ?: ""
                appName = flashAppInfo?.appName ?: ""
                artifactId = flashAppInfo?.artifactId ?: ""
                artifactVersion = flashAppInfo?.version ?: ""
                setFlashAppInfo()
                // 从 relatedBizId 拆分出 sessionId、queryId
                val relatedBizId = flashAppInfo?.relatedBizId ?: ""
                if (!TextUtils.isEmpty(relatedBizId)) {
                    try {
                        // This expects at least three '|'-separated parts. With fewer, the indexed
                        // read throws and is logged, and sessionId and queryId keep their bundle
                        // values.
                        val split = relatedBizId.split('|')
                        bundle.putString("sessionId", split[1])
                        bundle.putString("queryId", split[2])
                        sessionId = split.getOrNull(1) ?: ""
                        queryId = split.getOrNull(2) ?: ""
                    } catch (e: Exception) {
                        logger.error("createRefChatContent, relatedBizId: $relatedBizId", e)
                    }
                }
                if (flashAppInfo?.extInfo != null) {
                    val extContent = flashAppInfo!!.extInfo!!
                    val htmlContextParams = ExtInfoHelper.findValue(
                        extContent,
                        "htmlCtxParams",
                    )
                    if (!TextUtils.isEmpty(htmlContextParams)) {
                        val htmlCtxParamsObject = JSON.parseObject(htmlContextParams)
                        val keys = htmlCtxParamsObject.keys
                        // Every htmlCtxParams key is copied into the bundle and overwrites any
                        // existing key of the same name. That includes "url", which is read only
                        // after this point.
                        for (key in keys) {
                            bundle.putString(key, htmlCtxParamsObject.getString(key))
                        }
                    } else {
                        logger.error("assembleWebViewSetting, parse htmlCtxParams error htmlCtxParams is null")
                    }
                }
            } catch (e: Exception) {
                logger.error("assembleWebViewSetting, parse flashAppInfo or htmlCtxParams error", e)
            }
        }

        // 以独立入口（chInfo=standalone）打开时，重新查询闪应用信息
        if (bundle.getString("chInfo") == "standalone") {
            // Standalone entry always re-queries the app info, even when flashAppInfo came in the
            // bundle.
            fromShortcut = true
            queryFlashAppInfo(instanceId)
        }
        updateArtifactInfo()
        // The later RPC check is only requested when there is neither a standalone query nor a
        // passed flashAppInfo.
        if (!TextUtils.equals(bundle.getString("chInfo"), "standalone") && TextUtils.isEmpty(flashAppInfoStr)) {
            logger.info("flashAppInfoStr empty & chInfo not standalone, checkWebSettingByPRC")
            needCheckWebSettingByPRC = true
        }
        // Fullscreen defaults to the string "true" only when the key is absent, so an explicit
        // value from the caller is kept.
        if (!bundle.containsKey("fullscreen")) {
            logger.info("assembleWebViewSetting put fullscreen=true to bundle")
            bundle.putString("fullscreen", "true")
        }
        mUrl = bundle.getString("url") ?: ""
        val isOfficialByUrl = UrlUtils.isOfficialByUrl(mUrl)
        // 非官方域名时提示用户注意安全
        if (!isOfficialByUrl) {
            bundle.putString("tip", "当前页面为第三方网站提供，使用时请注意安全")
        }
        // isTrusted is always written, unlike "tip", which is added only for non-official URLs.
        bundle.putBoolean("isTrusted", isOfficialByUrl)
        bundle.putString("assetId", instanceId)
        hasFavorited = bundle.getBoolean("hasFavorited")
        // This snapshots the favorite state at open, so later changes to hasFavorited can be
        // compared against it.
        pageOpenFavorited = hasFavorited
        AppWallFavoriteCache.instance.updateFavorited(instanceId, hasFavorited)
        logger.info(
            "assembleWebViewSetting showFavorite=$showFavorite, " +
                "onlyShowFavorite=$onlyShowFavorite, " +
                "showEdit=$showEdit, hideShare=$hideShare, hideDesktop=$hideDesktop, " +
                "showPublish=$showPublish, showUnpublish=$showUnpublish, " +
                "hasFavorited=$hasFavorited, isTrusted=$isOfficialByUrl, " +
                "instanceId=$instanceId, artifactCoverImage=$artifactCoverImage, " +
                "contentId=$contentId",
        )

        supplementSpmInfoIfEmpty(artifactId, artifactVersion)
        // FEEDS 来源直接使用 spmInfo 中的埋点参数
        if (metaData.dataSource == FlashAppDataSource.FEEDS.source) {
            updateLogParams(LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else {
            // 补充闪应用版本、ID 与实例 ID 到埋点参数
            val map = (LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>).apply {
                put("artifact_version", artifactVersion)
                put("artifact_id", artifactId)
                put("instance_id", instanceId)
            }
            updateLogParams(map)
        }
        // The parent call comes last so it sees every key written into the bundle above.
        return super.assembleWebViewSetting(bundle)
    }

    fun canShowPublishAfterInfoQuery(queriedInfo: FlashAppInfoVOPB): Boolean {
        val isSelf = FlashMetadataHelper.isAuthorSelf(
            queriedInfo.originAuthor?.alipayUserId.orEmpty(),
        )
        val isPublishSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(metaData.source)
        // Publishing shows only when the scene is allowed, the source is allowed, the viewer is
        // the original author, and both config switches are on.
        return canShowPublishForCurrentScene() &&
            isPublishSourceAllowed &&
            isSelf &&
            FlashAppConfigHelper.isEnabledByDefaultOn() &&
            FlashAppConfigHelper.isEnabledByDefault()
    }

    /**
     * 当前来源、原始场景和入口都不在排除列表中时，才允许展示发布入口。
     */
    fun canShowPublishForCurrentScene(): Boolean {
        val excludedDataSource = setOf(
            FlashAppDataSource.FEEDS.source,
            FlashAppDataSource.POST_DETAIL.source,
            FlashAppDataSource.MY_PUBLISH.source,
            FlashAppDataSource.APP_COMPETITION.source,
        )
        val excludedOriginScene = setOf(
            FlashAppScene.FEEDS.scene,
            FlashAppScene.COMPETITION.scene,
            FlashAppScene.POST_DETAIL.scene,
            FlashAppScene.MY_POSTED_APPS.scene,
        )
        val excludedFrom = setOf(
            FlashAppFrom.FROM_SQUARE.from,
            FlashAppFrom.FROM_MINE_PUBLISH_LIST.from,
        )
        // One match in any of the three exclusion sets hides the publish entry.
        return metaData.dataSource !in excludedDataSource &&
            metaData.originScene !in excludedOriginScene &&
            flashAppFrom !in excludedFrom
    }

    fun captureLaunchSnapshot(view: View): Bitmap? = ViewCapture().capture(view)

    fun checkWebSettingByPRC() {
        logger.info("checkWebSettingByPRC")
        val enable = ServiceLoader
            .findGlobalService<ConfigService>(ConfigService::class)
            .getConfigBoolean("LP_ULINK_DETAIL_RPC_ENABLE", true)
        if (!enable) {
            logger.info("checkWebSettingByPRC, enable is false")
            return
        }
        Rpc.queryFlashAppInfo().assembleReq(instanceId)
            .request2(object : RpcCallback<FlashAppInfoQueryResultPB> {
                override fun onSuccess(result: FlashAppInfoQueryResultPB) {
                    // Without flashAppInfo in the result, showPublish keeps its current value.
                    val queriedInfo = result.flashAppInfo ?: return
                    // An invalid status closes the page and skips the publish evaluation.
                    if (closeForInvalidFlashAppStatusIfNeeded(queriedInfo.artifactStatus.orEmpty())) {
                        return
                    }
                    showPublish = canShowPublishAfterInfoQuery(queriedInfo)
                }

                override fun onError(error: RpcError<FlashAppInfoQueryResultPB>) {
                    // Only resultCode 160001 closes the page. Any other error leaves it open with
                    // no change, and the returned flag is not used here.
                    closeForInvalidFlashAppResultCodeIfNeeded(error)
                }
            })
    }

    fun closeDirectlyWithoutPromotion() {
        // The flag must be set before onBackPressed is called so it is already in place during
        // that call.
        skipPromotionOnNextBack = true
        onBackPressed()
    }

    fun closeForInvalidFlashAppResultCodeIfNeeded(error: RpcError<FlashAppInfoQueryResultPB>): Boolean {
        // A null error.data never matches, so the page stays open.
        if (error.data?.resultCode != 160001) {
            return false
        }
        return closeInvalidFlashAppIfNeeded("resultCode=${error.data?.resultCode}")
    }

    fun closeForInvalidFlashAppStatusIfNeeded(status: String): Boolean {
        if (!shouldCloseForInvalidFlashAppStatus(status)) {
            return false
        }
        return closeInvalidFlashAppIfNeeded("artifactStatus=$status")
    }

    fun closeInvalidFlashAppIfNeeded(reason: String): Boolean {
        // The toast and finish run at most once per activity, even if several query results report
        // an invalid app. When the page is already finishing or destroyed, this returns false and
        // does nothing.
        if (isFinishing || isDestroyed || invalidFlashAppStatusHandled) {
            return false
        }
        invalidFlashAppStatusHandled = true
        logger.info("close invalid flash app detail, queryId=$queryId $reason")
        ToastUtils.showCustomToast(
            this,
            "闪应用已失效",
        )
        finish()
        return true
    }

}
