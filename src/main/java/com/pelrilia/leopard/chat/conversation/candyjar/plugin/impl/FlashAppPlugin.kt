/*
 * Connects a flash-app page in a web view to native chat features: favorites, sharing, editing and
 * remixing, publishing, remote skill RPCs, load metrics and an error toast with a repair action.
 * FlashAppPlugin receives each JS call in onInvoked. It reads the card's context (HtmlItem,
 * FlashAppItem or ArtifactInfoProvider) from the bridge data store and answers through the
 * BridgeCallback. Two read-only APIs are also served synchronously through onJsSideInvoke. The
 * attached web view and the last known favorite status are kept as plugin state, so later native
 * events can be pushed back to JS. Companion functions hold the bodies that the callbacks11 pieces
 * and the posted tasks run, including the RPC on the task executor and the toast on the UI
 * handler.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.*

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.ChatRpcFacade
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatApiInvokeReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatApiInvokeResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeFastPathExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeFastPathResults
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationBridgeService
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationFallbackHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.webkit.WebViewCompat
import com.evdetra.account.manager.SmartAssistantUserManager
import com.pelrilia.leopard.chat.conversation.model.artifactInfo

/**
 * One instance serves one web view. onAttachView stores the view, onFinalized clears it along with
 * the status-listener flag, and onFavoriteStatusChange uses it to reach the page's
 * MessagePosterPlugin. Calls are matched by exact API name; a name that no branch matches gets no
 * response from onInvoked.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class FlashAppPlugin : BridgePlugin, ViewAware<WebViewCompat>, BridgeFastPathExtension {
    /**
     * Public so the companion functions, which run through with(plugin), log under the same tag as
     * the instance.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPlugin")
    /**
     * A separate tag for the error-toast path, so overlay resolution, skips and repair clicks can
     * be followed on their own.
     */
    private val errorToastRepairLogger = ServiceLoader.findGlobalService(Logger::class).tag(ERROR_TOAST_REPAIR_LOG_TAG)
    /**
     * Consulted after the onload branch and before any instance-id lookup, so the names it claims
     * never reach the favorite id checks below.
     */
    private val myCreationBridgeHelper = FlashAppMyCreationBridgeHelper()
    /**
     * Set by onAttachView and cleared in onFinalized. While it is null, showErrorToast replies
     * success without showing anything and onFavoriteStatusChange posts nothing.
     */
    private var webView: WebViewCompat? = null
    /**
     * Baseline for onFavoriteStatusChange: queryIsFavorite seeds it from the cache, and a change
     * event reaches JS only when the new value differs. It starts as false, so a first change to
     * true is posted even without a prior query.
     */
    private var lastFavoriteStatus: Boolean = false
    /**
     * Turned on by FlashApp.addArtifactStatusListener, read through
     * isArtifactStatusListenerEnabled and reset to false on finalize.
     */
    private var artifactStatusListenerEnabled = false
    /**
     * Names served synchronously by onJsSideInvoke; both also have branches in onInvoked that
     * answer through the callback.
     */
    override fun BridgeFastPathApis() = arrayOf("FlashApp.getSettings", "FlashApp.getSceneContext")

    fun isArtifactStatusListenerEnabled(): Boolean = artifactStatusListenerEnabled

    /**
     * Only logs; the plugin has no state that must be prepared before the first call.
     */
    override fun onInitialized() {
        logger.info("FlashAppPlugin initialized")
    }

    /**
     * Drops the view reference, so a finalized plugin keeps no web view and can post no favorite
     * updates.
     */
    override fun onFinalized() {
        webView = null
        artifactStatusListenerEnabled = false
        logger.info("FlashAppPlugin finalized")
    }

    /**
     * Answers the fast-path APIs without a callback. It needs an ArtifactInfoProvider with a
     * non-null artifactInfo in the data store; otherwise, and for any other API name, it returns
     * null. getSettings here yields the same two fields as getSettings(callback) gives when an
     * artifact exists, and getSceneContext reuses buildSceneContext.
     */
    override fun onJsSideInvoke(apiName: String, dataStore: DataStore?): JSONObject? {
        val artifactInfoProvider = dataStore?.getData(ArtifactInfoProvider::class.java) ?: return null
        val artifactInfo = artifactInfoProvider.artifactInfo ?: return null
        return when (apiName) {
            "FlashApp.getSettings" -> {
                val isEnableRemix = canRemix(artifactInfo)
                JSONObject().apply {
                    put("enableRemix", isEnableRemix)
                    put("editPathOptGroup", FlashAppConfigHelper.isEditPathOptEnable())
                }.let { BridgeFastPathResults.fixed(it) }
            }
            "FlashApp.getSceneContext" -> {
                BridgeFastPathResults.fixed(
                    buildSceneContext(artifactInfo),
                    1
                )
            }
            else -> null
        }
    }

    /**
     * Dispatches a JS call by name. The early branches (remote stream, promo flag, error toast,
     * settings, remote skill, onload, the my-creation helper, status listener) return before any
     * ids are resolved. The rest share appInstanceId, cancelAppInstanceId, queryId, sessionId,
     * artifact id, version and chat type. Most branches answer through callback, but edit, share,
     * publish and onload send no bridge response.
     */
    override fun onInvoked(
            funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback
    ) {
        logger.info("FlashAppPlugin invoked: $funName with params: $params")
        // The stream request is handed to RemoteStreamRequest, and the bridge gets an empty
        // success at once without waiting for the stream.
        if (funName == "FlashApp.remoteStreamSkill") {
            RemoteStreamRequest.onInvoked(funName, bridgeContext, params)
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }
        // The promo flag is read from the market config on every call; the response body is filled
        // by FlashAppBooleanJsonCallback.
        if (funName == "FlashApp.flashPromoOn") {
            val isPromoOn = FlashMarketConfigHelperV2.isPromoOn()
            logger.info("FlashApp.flashPromoOn: $isPromoOn")
            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppBooleanJsonCallback(isPromoOn))))
            return
        }
        if (funName == "FlashApp.errorToast") {
            showErrorToast(callback, bridgeContext, params)
            return
        }
        if (funName == "FlashApp.getSettings") {
            getSettings(callback, bridgeContext)
            return
        }
        // invokeRemoteSkill validates the call and sends it off the bridge thread; its response
        // arrives later on the same callback.
        if (funName == "FlashApp.remoteSkill") {
            invokeRemoteSkill(params, callback)
            return
        }
        // When the CJ_ENABLE_FLASH_APP_ONLOADER config is on (default true) and the call has a
        // type key, only the DOMContentLoaded mark is recorded, and other types do nothing. When
        // the config is off or the type key is missing, the call is treated as the page's load
        // result and committed to the perf monitor.
        if (funName == "FlashApp.onload") {
            val isValidOnloadParams = params.containsKey("type")
            if (ServiceLoader.findGlobalService(ConfigService::class)
                    .getConfigBoolean("CJ_ENABLE_FLASH_APP_ONLOADER", true) && isValidOnloadParams
            ) {
                if (params.getString("type") == "DOMContentLoaded") {
                    FlashAppPerfMonitor.markDomContentLoaded(
                        bridgeContext.queryId(),
                        FlashAppPerfMonitor.monitorKey(this@FlashAppPlugin.webView)
                    )
                }
            } else {
                // A missing success flag counts as a successful load. The local params maps below
                // shadow the JSON params argument.
                val success = params.getBoolean("success") ?: true
                val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
                // Chat cards that are flash apps commit under the card's own query id.
                // is_streaming is the inverse of history: a card with history=false gives "true".
                if (htmlItem != null && htmlItem.isFlashApp) {
                    val params = HashMap<String, String>()
                    params["queryId"] = htmlItem.queryId
                    params["is_streaming"] = (!htmlItem.history).toString()
                    // Records whether the attached web view lies within the screen bounds when the
                    // load result arrives.
                    params["is_onscreen"] = FRPerfMonitor.isViewInScreenBounds(this@FlashAppPlugin.webView)
                        .toString()
                    FlashAppPerfMonitor.commitChatPackageOnload(
                        htmlItem,
                        params,
                        success,
                        FlashAppPerfMonitor.monitorKey(this@FlashAppPlugin.webView)
                    )
                } else if (bridgeContext.findAdvice(FlashAppExtension::class) == null) {
                    // Reached only when no FlashAppExtension advice is present. The load is then
                    // treated as a fullscreen detail page: the artifact is bound under the query
                    // id with scene fullscreen_detail before the onload commit, and is_onscreen is
                    // fixed to true. Nothing is committed without an artifact or a query id.
                    val artifactProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                    val artifactInfo = artifactProvider?.artifactInfo
                    val queryId = bridgeContext.queryId()
                    if (artifactInfo != null && queryId.isNotEmpty()) {
                        val params = HashMap<String, String>()
                        params["queryId"] = queryId
                        params["is_streaming"] = false.toString()
                        params["is_onscreen"] = true.toString()
                        // The same monitor key is passed both as the key argument and as the last
                        // argument of commitPackageOnload.
                        val monitorKey = FlashAppPerfMonitor.monitorKey(this@FlashAppPlugin.webView)
                        FlashAppPerfMonitor.bindArtifactInfo(queryId, artifactInfo, "fullscreen_detail", 0L, monitorKey)
                        FlashAppPerfMonitor.commitPackageOnload(
                            queryId,
                            monitorKey,
                            params,
                            success,
                            monitorKey
                        )
                    }
                }
                // The extension, when present, is told the load result after any metric commit
                // above, in every case that is not the DOMContentLoaded mark.
                val flashAppExtension =
                    bridgeContext.findAdvice(FlashAppExtension::class)
                flashAppExtension?.onAppLoaded(success)
            }
            return
        }
        // Names claimed by the my-creation helper are answered entirely by it.
        if (myCreationBridgeHelper.canHandle(funName)) {
            myCreationBridgeHelper.onInvoked(funName, bridgeContext, params, callback)
            return
        }
        // Enables the status listener. When the card is an HtmlItem for which ArtifactStatusEvent
        // builds an event, the current status is posted to the page right away instead of waiting
        // for a later change.
        if (funName == "FlashApp.addArtifactStatusListener") {
            artifactStatusListenerEnabled = true
            val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
            if (htmlItem != null) {
                val event = ArtifactStatusEvent.build(htmlItem)
                if (event != null) {
                    bridgeContext.postMessage(event.name, event.payload)
                }
            }
            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppJsonFunction2())))
            return
        }
        // Both ids come from the HtmlItem first, then the FlashAppItem. cancelAppInstanceId is
        // read from the item's ext info and, when empty, is replaced by appInstanceId. For
        // example, an HtmlItem with no appInstanceId ext entry removes favorites by its
        // instanceId.
        val appInstanceId = getAppInstanceId(bridgeContext)
        var cancelAppInstanceId = getCancelAppInstanceId(bridgeContext)
        if (TextUtils.isEmpty(cancelAppInstanceId)) {
            logger.info("cancelAppInstanceId is empty, use appInstanceId: $appInstanceId")
            cancelAppInstanceId = appInstanceId
        }
        // True for every scene except the query-favorite scene, where share, edit and favorite
        // availability are reported as off.
        val isNotFavorite = bridgeContext.scene() != ComponentScene.SCENE_QUERY_FAVORITE.scene
        // Pages whose artifact comes from the my-chat favorite source (see isFavoritePage) get the
        // fixed answer from FlashAppRJsonCallback. Elsewhere, favorites need the entry config on,
        // a non-empty instance id and a non-favorite scene; for example, entry enabled and id
        // present but scene query-favorite gives false.
        if (funName == "FlashApp.canUseFavorite") {
            if (isFavoritePage(bridgeContext)) {
                logger.info("FlashApp.canUseFavorite scene=${bridgeContext.scene()}")
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppRJsonCallback())))
            } else {
                val flashAppEntryEnable = FlashAppConfigHelper.isFlashAppEntryEnable(FlashAppConfigChangeListener())
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(
                    FlashAppEnableFunction(flashAppEntryEnable && TextUtils.isEmpty(appInstanceId).not() && isNotFavorite))))
                logger.info("canUseFavorite: " + (!flashAppEntryEnable || TextUtils.isEmpty(appInstanceId)).not() + ", isNotFavorite=$isNotFavorite, queryId=${bridgeContext.queryId()}")
            }
            return
        }
        // Same split as canUseFavorite: favorite pages get FlashAppFunction's answer, and other
        // pages get the isNotFavorite value through FlashAppToggleFunction.
        if (funName == "FlashApp.canUseShare") {
            logger.info("canUseShare: isNotFavorite=$isNotFavorite")
            if (isFavoritePage(bridgeContext)) {
                logger.info("FlashApp.canUseShare scene=${bridgeContext.scene()}")
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppFunction())))
            } else {
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppToggleFunction(isNotFavorite))))
            }
            return
        }
        // Same split again: favorite pages get FlashAppQueryFunction's answer, and other pages
        // pass isNotFavorite to FlashAppInvokedTwelveCallback.
        if (funName == "FlashApp.canUseEdit") {
            logger.info("canUseEdit: isNotFavorite=$isNotFavorite")
            if (isFavoritePage(bridgeContext)) {
                logger.info("FlashApp.canUseEdit scene=${bridgeContext.scene()}")
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppQueryFunction())))
            } else {
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppInvokedTwelveCallback(isNotFavorite))))
            }
            return
        }
        // Removal goes by cancelAppInstanceId, which falls back to appInstanceId.
        if (TextUtils.isEmpty(if (funName == "FlashApp.removeFromFavorite") cancelAppInstanceId else appInstanceId) && funName in listOf("FlashApp.addToFavorite", "FlashApp.removeFromFavorite", "FlashApp.queryIsFavorite")) {
            // Error code 1 is returned only for the three favorite APIs when the id they use is
            // empty. Every other call continues even with empty ids.
            logger.error("appInstanceId is null")
            callback.sendBridgeResponse(BridgeResponse.Error(1, "FlashAppPlugin appInstanceId is null"))
            return
        }
        // Read after the id checks. The when below has no else branch, so names it does not list
        // get no response.
        val queryId = bridgeContext.queryId()
        val sessionId = bridgeContext.sessionId()

        val artifactId = getArtifactId(bridgeContext)
        val artifactVersion = getArtifactVersion(bridgeContext)
        val chatType = getType(bridgeContext)
        when (funName) {
            "FlashApp.addToFavorite" -> {
                // checkAndLogin returning true means a guest user and a started login. The call
                // then answers at once with FlashAppJsonCallback's body, and the favorite is not
                // changed.
                if (AccountManagerService.checkAndLogin("flashapp_add_to_favorite", null)) {
                    logger.info("FlashApp.addToFavorite guest mode, login triggered")
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppJsonCallback())))
                    return
                }
                // The data center answers through onUpdate, which shows the toast and sends the
                // bridge response. The click is logged right after the request is issued, without
                // waiting for that result.
                AppWallFavoriteDataCenter.addFavorite(appInstanceId,
                    object : AppWallFavoriteDataCenter.FavoriteUpdateCallBack {
                        override fun onUpdate(success: Boolean, isFavorite: Boolean) {
                            logger.info("addAppWallFavorite onUpdate: $success, isFavorite: $isFavorite")
                            showToast(success, isFavorite)
                            callback.sendBridgeResponse(BridgeResponse.Success {
                                // favorite is null when the update failed and the reported status
                                // when it succeeded. For example, success=false gives null, and
                                // success=true with isFavorite=true gives true.
                                put("favorite", success.takeIf { it }?.let { isFavorite })
                                put("status", "success")
                                put("appInstanceId", appInstanceId)
                            })
                        }
                    })
                val params = hashMapOf(
                    "chat_session_id" to sessionId,
                    "query_id" to queryId,
                    "type" to chatType,
                    "artifact_id" to artifactId,
                    "artifact_version" to artifactVersion,
                )
                LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FAVORITE_SAVE_IN_MAIN, params)
            }

            "FlashApp.removeFromFavorite" -> {
                // Same guest gate as addToFavorite, with its own login scene name and response
                // body.
                if (AccountManagerService.checkAndLogin(
                        "flashapp_remove_from_favorite",
                        null
                    )
                ) {
                    logger.info("FlashApp.removeFromFavorite guest mode, login triggered")
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppKJsonCallback())))
                    return
                }
                // Removal goes by the cancel id, while appInstanceId is passed as an extra
                // argument and echoed in the response, so JS gets back the id it knows even when
                // the two differ.
                AppWallFavoriteDataCenter.removeFavorite(cancelAppInstanceId, object :
                    AppWallFavoriteDataCenter.FavoriteUpdateCallBack {
                    override fun onUpdate(success: Boolean, isFavorite: Boolean) {
                        logger.info("removeFromFavorite onUpdate: $success, isFavorite: $isFavorite")
                        showToast(success, isFavorite)
                        callback.sendBridgeResponse(BridgeResponse.Success {
                            put("status", "success")
                            put("favorite", success.takeIf { it }?.let { isFavorite })
                            put("appInstanceId", appInstanceId)
                        })
                    }
                }, appInstanceId)
                //应用收藏取消收藏
                val params = hashMapOf<String,String>()
                // Unlike the add click, the cancel click also carries the current scene.
                params["scene"] = bridgeContext.scene()
                params["chat_session_id"] = sessionId
                params["query_id"] = queryId
                params["type"] = chatType
                params["artifact_id"] = artifactId
                params["artifact_version"] = artifactVersion
                LPSpmUtil.click(PerfMonitorConst.SPM_CODE_CANCEL_FAVORITE_SAVE_IN_MAIN, params)
            }

            "FlashApp.queryIsFavorite" -> {
                // Reads the status from AppWallFavoriteCache and stores it in lastFavoriteStatus,
                // the baseline that onFavoriteStatusChange compares against. This happens before
                // FlashAppPluginFunction builds the response from this plugin.
                val isFavorite = AppWallFavoriteCache.getStatus(appInstanceId)
                lastFavoriteStatus = isFavorite
                logger.info("queryIsFavorite: $isFavorite, appInstanceId: $appInstanceId")
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppPluginFunction(this@FlashAppPlugin))))
            }

            "FlashApp.getSceneContext" -> {
                // Callback version of buildSceneContext, with three outcomes: no artifact or no
                // spmInfo; spmInfo that yields no entries or fails to parse; and a non-empty spm
                // map passed along with the artifact.
                val artifactInfoProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                val artifactInfo = artifactInfoProvider?.artifactInfo
                logger.info("FlashApp.getAppInfo queryId: $queryId  &data: $artifactInfo")

                if (artifactInfo == null || artifactInfo.metadata?.spmInfo == null) {
                    logger.info("FlashApp.getAppInfo spmInfo is null")
                    callback.sendBridgeResponse(
                        BridgeResponse.Success(fnRecv(ArtifactFunction(artifactInfo)))
                    )
                    return
                }

                val spmInfo = artifactInfo.metadata.spmInfo
                logger.info("FlashApp.getAppInfo scene: ${artifactInfo.metadata.scene}")
                // Each top-level JSON entry is copied into an insertion-ordered map through
                // FlashAppBiConsumer and FlashAppMapLookup. A parse exception is logged and
                // treated as an empty map, so malformed spmInfo falls back to the artifact-only
                // answer.
                val spmMap: Map<String, String> = try {
                    val json = JSON.parseObject(spmInfo)
                    val map = LinkedHashMap<String, String>()
                    json?.forEach(FlashAppBiConsumer(FlashAppMapLookup(map)))
                    map
                } catch (e: Exception) {
                    logger.error(
                        "FlashApp.getAppInfo parse spmInfo failed, spmInfo=$spmInfo",
                        e
                    )
                    emptyMap()
                }

                // Reached when spmInfo parsed to an object with no entries, parsed to null, or
                // failed to parse.
                if (spmMap.isEmpty()) {
                    callback.sendBridgeResponse(
                        BridgeResponse.Success(fnRecv(ArtifactInfoFunction(artifactInfo)))
                    )
                    return
                }

                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(ArtifactMapFunction(artifactInfo, spmMap))))
            }

            "FlashApp.edit" -> {
                // Guests get a login prompt and no bridge response; signed-in edits send none
                // either.
                if (AccountManagerService.checkAndLogin("flashapp_edit", null)) {
                    logger.info("FlashApp.edit guest mode, login triggered")
                    return
                }
                val artifactInfoProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                val artifactInfo = artifactInfoProvider?.artifactInfo
                // 判断二次创作开关
                if (artifactInfo != null && !canRemix(artifactInfo)) {
                    // When the artifact does not allow this user to remix, the edit stops here and
                    // FlashAppRunnable is posted to the UI thread. With no artifact at all, the
                    // edit goes ahead.
                    UiHandler.post(FlashAppRunnable())
                    return
                }
                // Set when the info comes from a FlashAppItem. The top activity is then finished
                // after the fallback editor opens, unless the my-creation editor took over.
                var jumpToFullWebView = false
                // The main-chat list is looked up whatever the current scene, and its LUI list is
                // required even when a FlashAppItem later replaces the info taken from it.
                val listComponent = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                val luiList = listComponent?.getLuiList()
                logger.info("FlashApp.edit queryId: $queryId, luiList: $luiList")

                // Without a query id or a main-chat LUI list, nothing opens and only a log line
                // records the call.
                if (queryId.isNotEmpty() && luiList != null) {
                    // Looked up in the main-chat list by query id. It may be null, and it is
                    // overridden below when a FlashAppItem exists.
                    var flashAppInfo = SectionHelper.convertFlashAppInfoByQueryId(queryId, luiList)
                    logger.info("FlashApp.edit flashAppInfo: $flashAppInfo")

                    var createdFromFlashAppItem = false
                    // 存在 flashAppItem 时，改由 flashAppItem 构建
                    val flashAppItem = bridgeContext.getDataStore().getData(FlashAppItem::class.java)
                    // A FlashAppItem in the data store always replaces the list lookup, whatever
                    // that lookup returned.
                    if (flashAppItem != null) {
                        logger.info("FlashApp.edit flashAppInfo is null, create FlashAppInfoVOPB")
                        flashAppInfo = FlashAppConvert.createFlashAppInfoVOPB(flashAppItem)
                        jumpToFullWebView = true
                        createdFromFlashAppItem = true
                    }

                    // RemixLauncher runs only with a FragmentActivity on top and some flash-app
                    // info; otherwise editResult is null and one of the fallback paths below runs.
                    val topActivity = ActivityHelper.getTopActivity()
                    val editResult = if (topActivity is FragmentActivity && flashAppInfo != null) {
                        val data = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                        val originMetadata = data?.artifactInfo?.metadata?.copy()
                        // The editor source is in_fr_edit when either the artifact metadata or the
                        // flash-app info has source fr, and chat_edit otherwise.
                        val metadata = if (originMetadata?.source == "fr" || flashAppInfo.source == "fr") "in_fr_edit" else "chat_edit"
                        RemixLauncher.launch(RemixLauncher.RemixLaunchRequest(topActivity, flashAppInfo).apply {
                            val currentScene = bridgeContext.scene()
                            // The editor opens automatically, and the web-view handoff callback is
                            // registered, only in the main chat with a non-blank query id.
                            val hasPreviewQueryId = currentScene == ComponentScene.SCENE_MAIN_CHAT.scene &&
                                queryId.isNotBlank()
                            setMetadata(originMetadata)
                            setSourceScene("flashAppPlugin")
                            setEditorSource(metadata)
                            setShowGuide(false)
                            setPreviewQueryId(queryId)
                            setPreviewScene(currentScene)
                            setAutoOpenEditor(hasPreviewQueryId)
                            if (hasPreviewQueryId) {
                                setCallback(fn1(FlashAppNavigationFunction(this@FlashAppPlugin, currentScene, queryId)))
                            }
                        })
                    } else {
                        null
                    }
                    // A launch result with scheme id flashAppMyCreation means the my-creation
                    // editor handles the edit. In that case neither fallback below runs and no
                    // activity is finished.
                    val useMyCreation = editResult?.getSchemeId() == "flashAppMyCreation"

                    // 从 flashAppItem 构建时走全屏编辑
                    if (createdFromFlashAppItem && flashAppInfo != null && !useMyCreation) {
                        // Infos built from a FlashAppItem go to editFlashApp, with the artifact
                        // metadata's copy() (or a new FlashMetadata) whose scene is set to
                        // TEMP_EDIT.
                        val params = hashMapOf("flash_from_action_source" to FromSource.EDIT.value)
                        logger.info("FlashApp.edit editFlashApp")
                        val artifactInfoData = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                        val flashAppInfoOutside = FlashAppInfo().apply {
                            flashAppInfoPB = flashAppInfo
                            metadata = (artifactInfoData?.artifactInfo?.metadata?.copy() ?: FlashMetadata()).apply {
                                scene = FlashAppScene.TEMP_EDIT.scene
                            }
                        }
                        FlashAppMyCreationFallbackHelper.editFlashApp(
                            flashAppInfoOutside,
                            false,
                            params
                        )
                    } else if (!useMyCreation) {
                        // Other infos open in the card editor 50 ms later on the UI handler; a
                        // null info opens nothing.
                        logger.info("FlashApp.edit editFlashAppInFrCard")
                        if (flashAppInfo != null) {
                            UiHandler.postDelayed({
                                val params = hashMapOf("flash_from_action_source" to FromSource.EDIT.value)
                                FlashAppMyCreationFallbackHelper.editFlashAppInFrCard(flashAppInfo, jumpToFullWebView, params)
                            }, 50L)
                        }
                    }
                    // After an item-based edit went to a fallback editor, the activity on top at
                    // this moment is closed.
                    if (jumpToFullWebView && !useMyCreation) {
                        ActivityHelper.getTopActivity().finish()
                    }
                    // Feeds artifacts log the feeds edit click with params parsed from spmInfo.
                    // All others log the chat edit click with id, version, query, session, chat
                    // type and scene, using empty strings when the info is missing.
                    val artifactProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                    val artifactInfo = artifactProvider?.artifactInfo
                    val metadata = artifactInfo?.metadata
                    if (metadata != null && metadata.dataSource == FlashAppDataSource.FEEDS.source) {
                        // 精选应用再编辑
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d665547", LpSpmBizHelper.spmStrParamsToMap(
                                metadata.spmInfo
                            )
                        )

                    } else {
                        val params = hashMapOf(
                            "artifact_id" to (flashAppInfo?.artifactId ?: ""),
                            "artifact_version" to (flashAppInfo?.version ?: ""),
                            "query_id" to queryId,
                            "chat_session_id" to sessionId,
                            "type" to chatType,
                            "scene" to bridgeContext.scene()
                        )
                        // 应用再编辑
                        LPSpmUtil.click("a5053.b126268.c418352.d647406", params)
                    }

                    // 更新首屏性能监控 queryScene，便于区分场景
                    if (metadata != null) {
                        // The last scene step chooses the queryScene label for first-screen
                        // monitoring, and unknown steps leave the current value. For example, a
                        // path ending in FLASH_APP_SHARE_PAGE gives click_edit_share.
                        when (metadata.sceneStep.last()) {
                            "FLASH_APP_DETAIL_PAGE" -> {
                                PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "click_edit_flashwall_full"
                            }
                            "FLASH_APP_SHARE_PAGE" -> {
                                PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "click_edit_share"
                            }
                            "FLASH_APP_LIST_PAGE" -> {
                                PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "click_edit_flashapp_wall_save"
                            }
                            else -> {}
                        }
                    }
                } else {
                    logger.info("FlashApp.edit queryId is empty or luiList is null")
                }
            }

            "FlashApp.canUsePublish" -> {
                // Answers in order of precedence: guest, favorite page, publish switch off, no
                // artifact, then the computed flag.
                if (AccountManagerService.isGuestMode()) {
                    logger.info("FlashApp.canUsePublish guest mode")
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppFailedInvoker())))
                    return
                }
                if (isFavoritePage(bridgeContext)) {
                    logger.info("FlashApp.canUsePublish scene=${bridgeContext.scene()}")
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppInvoker2())))
                    return
                }
                if (!FlashAppConfigHelper.isEnabledByDefault()) {
                    logger.info("FlashApp.canUsePublish isFlashAppPublishEnable false")
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppHandlerFunction())))
                    return
                }
                val provider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                val data = provider?.artifactInfo
                logger.info("FlashApp.canUsePublish queryId: $queryId &data $data")
                if (data == null) {
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppInvoker3())))
                    return
                }
                // Publishing is offered only to the author, for an allowed source, with
                // isEnabledByDefaultOn true, and not for artifacts whose origin scene is feeds or
                // competition. For example, the author's own artifact that came from feeds still
                // gets false.
                val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(data)
                val isPublishSource = FlashAppConfigHelper.isPublishSourceAllowed(data.metadata.source)
                val isFromFeeds = data.metadata.originScene == FlashAppScene.FEEDS.scene
                val isFromCompetition = data.metadata.originScene == FlashAppScene.COMPETITION.scene
                callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppInvokedFourteenCallback(
                    isPublishSource && isAuthorSelf && FlashAppConfigHelper.isEnabledByDefaultOn() &&
                        !isFromFeeds && !isFromCompetition
                ))))
            }

            "FlashApp.share" -> {
                // Guests get a login prompt. Signed-in calls also end without a bridge response.
                if (AccountManagerService.checkAndLogin("flashapp_share", null)) {
                    logger.info("FlashApp.share guest mode, login triggered")
                    return
                }
                val listComponent = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                val luiList = listComponent?.getLuiList()
                logger.info("FlashApp.share queryId: $queryId, luiList: $luiList")

                // queryId and the main-chat LUI list must both be present, even though
                // getFlashAppInfo uses the list only for HtmlItem providers.
                if (queryId.isNotEmpty() && luiList != null) {
                    val flashAppInfo = getFlashAppInfo(bridgeContext)
                    logger.info("FlashApp.share flashAppInfo: $flashAppInfo")

                    // 分享前拼装 authorUserId
                    if (flashAppInfo!=null){
                        // A missing original author gives an empty authorUserId. Inside apply,
                        // this refers to the parameter map handed to flashAppShare.
                        val authorUserId = getFlashAppAuthorUserId(bridgeContext)
                        HashMap<String, String>().apply {
                            put("authorUserId", authorUserId)
                            put("query_id", queryId)
                            put("scene", bridgeContext.scene())

                            // 分享应用
                            ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                                ?.flashAppShare(flashAppInfo,this)
                        }
                    }
                    // Click logging runs even when no flash-app info was found. Feeds artifacts
                    // use their spmInfo params, and others use the fixed field set with empty id
                    // and version.
                    val artifactProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                    val artifactInfo = artifactProvider?.artifactInfo
                    val metadata = artifactInfo?.metadata
                    if (metadata != null && metadata.dataSource == FlashAppDataSource.FEEDS.source) {
                        // 精选应用分享
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d665543", LpSpmBizHelper.spmStrParamsToMap(
                                metadata.spmInfo
                            )
                        )
                    } else {
                        val params = hashMapOf(
                            "artifact_id" to (flashAppInfo?.artifactId ?: ""),
                            "artifact_version" to (flashAppInfo?.version ?: ""),
                            "query_id" to queryId,
                            "chat_session_id" to sessionId,
                            "type" to chatType,
                            "scene" to bridgeContext.scene()
                        )
                        // 点击分享
                        LPSpmUtil.click("a5053.b126268.c418352.d652987", params)
                    }
                }

            }

            "FlashApp.publish" -> {
                // Guests get a login prompt. Otherwise the call ends with only a toast or a
                // navigation and sends no bridge response.
                if (AccountManagerService.checkAndLogin("flashapp_publish", null)) {
                    logger.info("FlashApp.publish guest mode, login triggered")
                    return
                }
                val provider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                val data = provider?.artifactInfo
                // Both config gates show the same toast. Only with both switches on does the
                // router open flashAppPublish, with route params filled from the artifact (which
                // may be null) by FlashAppArtifactMapCallback.
                if (!FlashAppConfigHelper.isEnabledByDefaultOn()) {
                    logger.info("FlashApp.publish isFlashAppSquareEnable false")
                    toast("无法完成此操作")
                } else if (!FlashAppConfigHelper.isEnabledByDefault()) {
                    logger.info("FlashApp.publish isFlashAppPublishEnable false")
                    toast("无法完成此操作")
                } else {
                    // 跳转发布页面
                    ServiceLoader.findGlobalService(Router::class)
                        .from(this)
                        .path("flashAppPublish")
                        .params(fn1(FlashAppArtifactMapCallback(data)))
                        .navigation()
                }
            }
        }
    }

    /**
     * Stores the hosting view; onFavoriteStatusChange and showErrorToast later use this reference.
     */
    override fun onAttachView(view: WebViewCompat) {
        this.webView = view
    }

    /**
     * Chat type for click logging, either direct or infr. An HtmlItem of type flashApp is direct
     * and any other HtmlItem is infr. Without an HtmlItem, a FlashAppItem with appType custom is
     * direct, and anything else, including no item at all, is infr.
     */
    private fun getType(bridgeContext: BridgeContext): String {
        val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
        if (htmlItem != null) {
            return if (htmlItem.type == "flashApp") "direct" else "infr"
        } else {
            val flashAppItem = bridgeContext.getDataStore().getData(FlashAppItem::class.java);
            return if (TextUtils.equals(flashAppItem?.appType, "custom")) "direct" else "infr"
        }
    }

    /**
     * Builds the share info from the provider's runtime type. A FlashAppItem is converted
     * directly, and an HtmlItem is looked up in the main-chat LUI list by query id. Any other
     * provider, or a missing list, yields null.
     */
    private fun getFlashAppInfo(bridgeContext: BridgeContext): FlashAppInfoVOPB? {
        val provider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
        val listComponent = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val luiList = listComponent?.getLuiList()
        return when (provider) {
            is FlashAppItem -> {
                FlashAppConvert.createFlashAppInfoVOPB(provider)
            }
            is HtmlItem -> {
                luiList?.let {
                    SectionHelper.convertFlashAppInfoByQueryId(bridgeContext.queryId(), it)
                } ?: run {
                    logger.error("luiList is null")
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The HtmlItem's instanceId wins when non-empty. Otherwise the FlashAppItem's artifact info
     * supplies it, and the result is an empty string, never null, when neither does.
     */
    private fun getAppInstanceId(bridgeContext: BridgeContext): String {
        // 卡片上直接获取
        var appInstanceId = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.instanceId
        if (!appInstanceId.isNullOrEmpty()) {
            return appInstanceId
        }
        appInstanceId = bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getArtifactInfo()?.instanceId ?: ""
        return appInstanceId
    }
    /**
     * Same precedence as getAppInstanceId, applied to the artifact id.
     */
    private fun getArtifactId(bridgeContext: BridgeContext): String {
        var artifactId = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.artifactId
        if (!artifactId.isNullOrEmpty()) {
            return artifactId
        }
        artifactId = bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getArtifactInfo()?.artifactId ?: ""
        return artifactId
    }
    /**
     * Same precedence, but the FlashAppItem fallback reads the item's own artifactVersion field,
     * not its artifact info.
     */
    private fun getArtifactVersion(bridgeContext: BridgeContext): String {
        var artifactVersion = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.artifactVersion
        if (!artifactVersion.isNullOrEmpty()) {
            return artifactVersion
        }
        artifactVersion = bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.artifactVersion ?: ""
        return artifactVersion
    }
    /**
     * Reads appInstanceId from ext info. An HtmlItem ends the search even when its ext info lacks
     * the key, so the FlashAppItem is consulted only when no HtmlItem exists. With neither, the
     * result is empty and onInvoked falls back to appInstanceId.
     */
    private fun getCancelAppInstanceId(bridgeContext: BridgeContext): String {
        // 卡片上直接获取
        val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
        if (htmlItem != null) {
            var appInstanceId =
                ExtInfoHelper.findFlashAppExtInfo(htmlItem, "appInstanceId")
            logger.info("getCancelAppInstanceId htmlItem appInstanceId: $appInstanceId")
            return appInstanceId
        }
        val flashAppItem = bridgeContext.getDataStore().getData(FlashAppItem::class.java)
        if (flashAppItem != null) {
            var appInstanceId =
                ExtInfoHelper.findMapString(flashAppItem.extInfo, "appInstanceId")
            logger.info("getCancelAppInstanceId flashAppItem appInstanceId: $appInstanceId")
            return appInstanceId
        }
        return ""
    }
    /**
     * Uses the original author's user id. A missing provider, artifact or author gives an empty
     * string.
     */
    private fun getFlashAppAuthorUserId(bridgeContext: BridgeContext): String {
        val provider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
        val metadata = provider?.artifactInfo?.originAuthor
        return metadata?.alipayUserId ?: ""
    }
    /**
     * Without an artifact, the page gets FlashAppJsonFunction's body. Otherwise it gets
     * enableRemix from canRemix and the edit-path flag from the config, the same fields
     * onJsSideInvoke returns.
     */
    private fun getSettings(callback: BridgeCallback, bridgeContext: BridgeContext) {
        logger.info("FlashApp.getSettings")
        val artifactProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
        val artifactInfo = artifactProvider?.artifactInfo
        if (artifactInfo == null) {
            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(FlashAppJsonFunction())))
            return
        }
        val isEnableRemix = canRemix(artifactInfo)
        logger.info("FlashApp.getSettings isEnableRemix: $isEnableRemix")
        callback.sendBridgeResponse(BridgeResponse.Success {
            put("enableRemix", isEnableRemix)
            put("editPathOptGroup", FlashAppConfigHelper.isEditPathOptEnable())
        })
    }

    /**
     * The author may always remix. For everyone else, the answer comes from the artifact's
     * settingParams as read by FlashAppInfoHelper.
     */
    private fun canRemix(artifactInfo: ArtifactInfo): Boolean {
        logger.info("FlashApp.canRemix ")
        val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(artifactInfo)
        FlashMetadataHelper.isCustom(artifactInfo.metadata)
        if (isAuthorSelf) {
            logger.info("FlashApp.getSettings isAuthorSelf true")
            return true
        }
        val enableRemix = FlashAppInfoHelper.canRemixFromSetting(artifactInfo.metadata.settingParams)
        return enableRemix
    }

    // Scene context handed to the JS side; spmInfo entries are appended when present
    private fun buildSceneContext(data: ArtifactInfo): JSONObject {
        // Parses spmInfo into an ordered string map. A null parse result leaves the map empty, and
        // an exception is logged and also treated as empty.
        val spmInfo = data.metadata.spmInfo
        val spmMap: Map<String, String> = try {
            val json = JSON.parseObject(spmInfo)
            val map = LinkedHashMap<String, String>()
            json?.forEach(FlashAppCallbackConsumer(FlashAppMapQuery(map)))
            map
        } catch (e: Exception) {
            logger.error("buildSceneContext parse spmInfo failed", e)
            emptyMap()
        }
        val sceneContext = JSONObject()
        // Without spm entries, only the four base fields are set. With them, from_scene and
        // from_content_id are filled for TEMP_EDIT artifacts and left empty otherwise. Every spm
        // entry is copied in last, so an spm key with the same name as a base field replaces it.
        // Example: TEMP_EDIT with spmInfo {"content_id":"c1"} gives from_scene = originScene,
        // from_content_id = c1 and content_id = c1.
        if (spmMap.isEmpty()) {
            sceneContext["instance_id"] = data.instanceId ?: ""
            sceneContext["scene"] = data.metadata?.scene ?: ""
            sceneContext["artifact_id"] = data.artifactId ?: ""
            sceneContext["artifact_version"] = data.artifactVersion ?: ""
        } else {
            if (data.metadata.scene == FlashAppScene.TEMP_EDIT.scene) {
                sceneContext["from_scene"] = data.metadata.originScene
                sceneContext["from_content_id"] = spmMap["content_id"]
            } else {
                sceneContext["from_scene"] = ""
                sceneContext["from_content_id"] = ""
            }
            sceneContext["scene"] = data.metadata?.scene ?: ""
            sceneContext["instance_id"] = data.instanceId ?: ""
            sceneContext["artifact_id"] = data.artifactId ?: ""
            sceneContext["artifact_version"] = data.artifactVersion ?: ""
            for ((key, value) in spmMap) {
                sceneContext[key] = value
            }
        }
        return sceneContext
    }

    /**
     * Gives the main chat's live flash-app web view for queryId to the my-creation preview. It
     * skips, with a log, on a blank scene or query id, when the scene's Messenger is not a
     * ListComponent, or when the list lends no view. The coordinator receives two Boolean
     * suppliers built from this list, query id and view.
     */
    private fun handoffMainChatFlashAppWebViewToMyCreation(
        scene: String,
        queryId: String
    ) {
        if (scene.isBlank() || queryId.isBlank()) {
            logger.info("handoffMainChatFlashAppWebViewToMyCreation skipped, scene=$scene queryId=$queryId")
            return
        }
        val listComponent = ServiceLoader.findService(
            Messenger::class,
            scene
        ) as? ListComponent
        if (listComponent == null) {
            logger.info("handoffMainChatFlashAppWebViewToMyCreation skipped, listComponent null, scene=$scene queryId=$queryId")
            return
        }
        val webView = listComponent.borrowActiveFlashAppWebView(queryId)
        if (webView == null) {
            logger.info("handoffMainChatFlashAppWebViewToMyCreation skipped, webView null, scene=$scene queryId=$queryId")
            return
        }
        FlashAppMyCreationPreviewCoordinator.handoffWebView(
            queryId = queryId,
            webView = webView,
            isWebViewAttached = fnB(FlashAppSupplier(listComponent, queryId, webView)),
            isWebViewDetached = fnB(FlashAppLoadInvoker(listComponent, queryId, webView))
        )
        logger.info("handoffMainChatFlashAppWebViewToMyCreation success, scene=$scene queryId=$queryId")
    }

    /**
     * Pushes a favorite change to the page only when it differs from lastFavoriteStatus, which is
     * updated first. For example, with baseline false, a change to true posts once and a repeated
     * true posts nothing. A StreamWebView exposes its dispatcher directly, while other views reach
     * it through a CJWebViewClient. Without a view, client or MessagePosterPlugin nothing is
     * posted, but the baseline is still updated.
     */
    fun onFavoriteStatusChange(isFavorite: Boolean) {
        logger.info("onFavoriteStatusChange: $isFavorite, lastFavoriteStatus=$lastFavoriteStatus")
        if (lastFavoriteStatus != isFavorite) {
            lastFavoriteStatus = isFavorite
            val nativeWebView = webView
            if (nativeWebView is StreamWebView) {
                val dispatcher = nativeWebView.bridgeDispatcher
                val messagePosterPlugin =
                    dispatcher.findPlugin(MessagePosterPlugin::class)
                // 发送收藏状态给js
                messagePosterPlugin?.postMessage("CandyJar.FlashApp.onFavorite",
                    JSONObject().apply(fnRecv(FlashAppInvoker(isFavorite))))
            } else {
                val webViewClient = nativeWebView?.getWebViewClient()
                val dispatcher = (webViewClient as? CJWebViewClient)?.getBridgeDispatcher()
                dispatcher?.let {
                    val messagePosterPlugin =
                        it.findPlugin(MessagePosterPlugin::class)
                    // 发送收藏状态给js
                    messagePosterPlugin?.postMessage("CandyJar.FlashApp.onFavorite",
                        JSONObject().apply(fnRecv(FlashAppInvoker(isFavorite))))
                }
            }
        }
    }

    /**
     * The LP_FLASH_PLUGIN_PAGE_FAV config (default true) gates the check. When it is on, the page
     * counts as a favorite page only if the artifact metadata's dataSource equals the
     * my-chat-favorite source; missing metadata gives false.
     */
    private fun isFavoritePage(bridgeContext: BridgeContext): Boolean {
        val isFlashAppPluginPageFavEnable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASH_PLUGIN_PAGE_FAV", true)
        if(!isFlashAppPluginPageFavEnable){
            logger.info("isFavoritePage LP_FLASH_PLUGIN_PAGE_FAV enable is false")
            return false
        }

        val artifactInfoProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
        val metaData = artifactInfoProvider?.artifactInfo?.metadata
        if (metaData != null) {
            logger.info("isFavoritePage metaData.dataSource: " + metaData.dataSource)
            val b = TextUtils.equals(metaData.dataSource, FlashAppDataSource.MY_CHAT_FAVORITE.source)
            return b
        }
        return false
    }


    /**
     * Shows a green check icon on success and a red fail icon otherwise, with text from
     * getToastContent. Called from both favorite data-center callbacks.
     */
    fun showToast(success: Boolean, isFavorite: Boolean) {
        val mipmapIcon = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
        ToastUtils.showCustomToast(app(), getToastContent(success, isFavorite), mipmapIcon,0)
    }

    /**
     * Picks one of six texts from isFavorite, success and, for successes only,
     * isEnabledByDefaultOn. For example, favorite plus success gives FAVORITE_SUCCESS_NEW with the
     * switch on and FAVORITE_SUCCESS with it off; failures ignore the switch.
     */
    private fun getToastContent(success: Boolean, isFavorite: Boolean) =    // favorite
        if (isFavorite) {
            if (success) {
                if (FlashAppConfigHelper.isEnabledByDefaultOn()) {
                    FAVORITE_SUCCESS_NEW
                } else {
                    FAVORITE_SUCCESS
                }
            } else FAVORITE_FAIL
        } else {
            if (success) { // unfavorite
                if (FlashAppConfigHelper.isEnabledByDefaultOn()) {
                    REMOVE_FAVORITE_SUCCESS_NEW
                } else {
                    REMOVE_FAVORITE_SUCCESS
                }
            } else
                REMOVE_FAVORITE_FAIL
        }

    /**
     * Only the action key is checked here, and error 1 is sent if it is absent. The request is
     * then built and sent on the RPC executor by FlashAppTaskRunnable, and the bridge response
     * comes later from that task.
     */
    private  fun invokeRemoteSkill(params: JSONObject,callback:BridgeCallback) {
        if (!params.containsKey("action")) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "action is empty"))
            return
        }
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.RPC).execute(FlashAppTaskRunnable(this, params, callback))
    }

    /**
     * Maps the RPC result to a bridge response. A null result gives error 1, an unsuccessful
     * result gives its own code and message, and a success gives a body filled by
     * ChatResultInvoker with the trace id.
     */
    private fun assembleBridgeResponse(
        result: ChatApiInvokeResultPB?, traceId: String
    ): BridgeResponse {
        if( result == null) {
            return BridgeResponse.Error(1, "response is null")
        }
        if (!result.success) {
            return BridgeResponse.Error(result.resultCode.toInt(), result.resultMsg)
        }
        val response = BridgeResponse.Success(fnRecv(ChatResultInvoker(result, traceId)))
        if (result.extInfo != null && result.extInfo.entries != null && !result.extInfo.entries
                .isEmpty()
        ) {
            val extInfo = JSONObject()
            for (entry in result.extInfo.entries) {
                extInfo[entry.key] = entry.value
            }
            // Added to the success value after construction, next to what ChatResultInvoker filled
            // in. For example, extInfo entries {k: v} give value()["extInfo"] = {"k":"v"}; a null
            // or empty entry list adds nothing.
            response.value()["extInfo"] = extInfo
        }
        return response
    }

    /**
     * Copies action, payload and source into the request; getString leaves fields null for missing
     * keys. When extInfo is present, it is read as a JSON object, and each entry becomes a pair
     * with the key in tag 1 and the value in tag 2. The list goes into a MapStringString under tag
     * 1.
     */
    private fun assembleRequest(params: JSONObject): ChatApiInvokeReqPB {
        val req = ChatApiInvokeReqPB()
        req.apiName = params.getString("action")
        req.inputParams = params.getString("payload")
        req.source = params.getString("source")
        if (!params.containsKey("extInfo")) {
            return req
        }
        val extInfo = ArrayList<com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString>()
        for (entry in params.getJSONObject("extInfo").entries) {
            val entryStringString = com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString()
            entryStringString.fillTagValue(1, entry.key)
            entryStringString.fillTagValue(2, entry.value)
            extInfo.add(entryStringString)
        }
        val mapStringString = MapStringString()
        mapStringString.fillTagValue(1, extInfo)
        req.extParams = mapStringString
        return req
    }

    /**
     * Searches the web view parent's view tree for fl_html_iframe_layer. Returns null when the
     * view has no ViewGroup parent or no such view exists.
     */
    private fun findFlHtmlIframeLayerInWebViewParent(webView: View): View? {
        val parent = webView.parent as? ViewGroup ?: return null
        return parent.findViewById<View>(R.id.fl_html_iframe_layer)
    }

    // Uses the overlay already in the WebView's parent, else attaches one to a FrameLayout parent
    private fun resolveErrorToastOverlay(webView: View, topActivity: Any?): View? {

        // An existing layer is reused first. If there is none, a FrameLayout parent gets one
        // attached through attachIfAbsent, while any other parent gives null and no toast.
        // topActivity is used only in the log lines.
        val directOverlay = findFlHtmlIframeLayerInWebViewParent(webView)
        if (directOverlay != null) {
            errorToastRepairLogger.info(
                "resolveErrorToastOverlay success, source=directParent topActivity=${topActivity?.javaClass?.simpleName}"
            )
            return directOverlay
        }

        val parent = webView.parent as? FrameLayout ?: run {
            errorToastRepairLogger.info(
                "resolveErrorToastOverlay failed, parent is not FrameLayout, parent=${(webView.parent as? ViewGroup)?.javaClass?.simpleName} topActivity=${topActivity?.javaClass?.simpleName}"
            )
            return null
        }

        val overlay = HtmlIframeToastOverlay.attachIfAbsent(parent, parent.context)
        errorToastRepairLogger.info(
            "resolveErrorToastOverlay success, source=attachFallback parent=${parent.javaClass.simpleName} childCount=${parent.childCount} topActivity=${topActivity?.javaClass?.simpleName}"
        )
        return overlay
    }


    /**
     * Reads the texts with empty defaults and, when a view is attached, posts FlashAppTask to the
     * UI thread. The bridge gets success right away in both cases, and the posted work can later
     * send an error on the same callback when no overlay is found.
     */
    private fun showErrorToast(callback: BridgeCallback,bridgeContext: BridgeContext,params: JSONObject) {
        var type = params.getString("type") ?: "";
        val leftText = params.getString("leftText") ?: "";
        val rightText = params.getString("rightText") ?: "";
        val query = params.getString("query") ?: "";
        logger.info("showErrorToast, type: $type, leftText: $leftText, rightText: $rightText, query: $query")
        val bottomToast = webView
        if (bottomToast == null) {
            logger.info("showErrorToast: webView is null")
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }

        UiHandler.post(FlashAppTask(this, bottomToast, callback, bridgeContext, query, leftText, rightText, params))
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * Holds the toast texts and the static bodies that the callbacks11 pieces and the posted tasks
     * call. Functions that take a plugin run with(plugin), so they can use its private members and
     * loggers.
     */
    companion object {
        /**
         * Toast texts. The _NEW variants are chosen when isEnabledByDefaultOn is true; the two
         * failure texts have a single form.
         */
        const val FAVORITE_SUCCESS = "已收藏至我的闪应用"
        const val FAVORITE_SUCCESS_NEW = "收藏成功"
        const val REMOVE_FAVORITE_SUCCESS = "已从闪应用中取消收藏"
        const val REMOVE_FAVORITE_SUCCESS_NEW = "已取消收藏"
        private const val FAVORITE_FAIL = "收藏失败"
        private const val REMOVE_FAVORITE_FAIL = "取消收藏失败"
        private const val ERROR_TOAST_REPAIR_LOG_TAG = "FlashAppErrorToastRepair"

        // ---- The answers the callbacks11 pieces fill in (Java), under the names they call ----

        /** The flash-app entry is not offered here: success=false. */
        @JvmStatic
        fun putUnsupported(json: JSONObject): Any = putFailed(json)

        @JvmStatic
        fun putUnavailable(json: JSONObject): Any = putFailed(json)

        @JvmStatic
        fun putBlocked(json: JSONObject): Any = putFailed(json)

        @JvmStatic
        fun putDenied(json: JSONObject): Any = putFailed(json)

        @JvmStatic
        fun putFailureFlag(json: JSONObject): Any = putFailed(json)

        @JvmStatic
        fun putFailedResponse(json: JSONObject): Any = putFailed(json)

        /**
         * Every failure alias above ends here: success=false is written into the given JSON, and
         * Unit is returned as Any.
         */
        @JvmStatic
        fun putFailed(json: JSONObject): Any {
            json.put("success", false)
            return Unit
        }

        /** The repair query goes out in the target scene, 64 ms after the tap. */
        @JvmStatic
        fun handleMessage(targetScene: String, message: Message) {
            // The order is fixed: the message is sent, the input panel switches to the user-sent
            // state, then the list scrolls to the bottom. If the scene has no Messenger or no
            // input panel, that step is skipped.
            ServiceLoader.findService(Messenger::class, targetScene)?.sendMessage(message)
            ServiceLoader.findService(InputPanelControl::class, targetScene)
                ?.onSwitchInputState(MainChatEvent.UserSendMessage)
            ServiceLoader.findService(Messenger::class, targetScene)?.onScroolToBottom(true)
        }

        /** Publishing is switched off: success=false. */
        @JvmStatic
        fun transformFlashAppJson(json: JSONObject): Any = putFailed(json)

        /** No artifact to publish: success=false. */
        @JvmStatic
        fun handleJson(json: JSONObject): Any = putFailed(json)

        /** Settings without an artifact: no remix, and the edit-path group from the config. */
        @JvmStatic
        fun onJsonResult(json: JSONObject): Any {
            json.put("enableRemix", false)
            json.put("editPathOptGroup", FlashAppConfigHelper.isEditPathOptEnable())
            return Unit
        }

        @JvmStatic
        fun putSuccessResponse(json: JSONObject): Any = putSuccessFlag(true, json)

        /**
         * Shared writer for the success flag, used by the success, enable and success-value
         * answers.
         */
        @JvmStatic
        fun putSuccessFlag(flag: Boolean, json: JSONObject): Any {
            json.put("success", flag)
            return Unit
        }

        /** Config changes of the entry switch need nothing here: the value is read on each call. */
        @JvmStatic
        fun ignoreCallback(newValue: String?) = Unit

        @JvmStatic
        fun onEnableResult(enabled: Boolean, json: JSONObject): Any = putSuccessFlag(enabled, json)

        /**
         * Writes the given status under appFavorited; putFavoriteStatus uses the same key with the
         * plugin's stored status.
         */
        @JvmStatic
        fun putFavoriteResult(isFavorite: Boolean, json: JSONObject): Any {
            json.put("appFavorited", isFavorite)
            return Unit
        }

        /**
         * Applies a two-argument action to one key and value pair; invokeFunction is an alias.
         */
        @JvmStatic
        fun invokeAction(action: (Any?, Any?) -> Any?, key: Any?, value: Any?) {
            action(key, value)
        }

        @JvmStatic
        fun invokeFunction(callback: (Any?, Any?) -> Any?, key: Any?, value: Any?) = invokeAction(callback, key, value)

        /** Each spm entry as a string: null values become "" and null keys are dropped. */
        @JvmStatic
        fun putSceneContextEntry(map: MutableMap<String, String>, key: String?, value: Any?): Any {
            // Example: spm {"a":1,"b":null} gives a -> "1" and b -> "".
            if (key != null) {
                map[key] = value?.toString() ?: ""
            }
            return Unit
        }

        @JvmStatic
        fun putMapEntry(map: MutableMap<String, String>, key: String?, value: Any?): Any = putSceneContextEntry(map, key, value)

        @JvmStatic
        fun showAuthorPermissionToast() {
            toast("此闪应用作者没有开启改一下权限")
        }

        /** The remote skill's RPC, on the RPC executor; the answer goes back through the bridge callback. */
        @JvmStatic
        fun sendRemoteSkillResult(plugin: FlashAppPlugin, params: JSONObject, callback: BridgeCallback): Unit = with(plugin) {
            // Looks up the RPC service and a ChatRpcFacade proxy, then builds the request from the
            // bridge params before calling.
            val rpcService: RpcService = LauncherApplicationAgent.getInstance().microApplicationContext
                .findServiceByInterface(RpcService::class.java.name)
            val rpcProxy = rpcService.getRpcProxy(ChatRpcFacade::class.java)
            val invokeReqPB = assembleRequest(params)
            // Guests get the guest header on the proxy's invoke context. If that fails, it is only
            // logged and the call still goes out.
            try {
                if (AccountManagerService.isGuestMode()) {
                    SmartAssistantUserManager.addGuestHeaderForRpcHeader(rpcService.getRpcInvokeContext(rpcProxy))
                }
                logger.info("set guest mode header for alipay.cognicore.chat.api.invoke")
            } catch (e: Exception) {
                logger.error("set guest mode header for alipay.cognicore.chat.api.invoke error", e)
            }
            try {
                val result = rpcProxy.invokeApi(invokeReqPB)
                // The trace id comes from the mgw-traceid response header. It is empty when the
                // context or header is missing or reading it throws.
                val traceId = try {
                    rpcService.getRpcInvokeContext(rpcProxy)?.responseHeaders?.get("mgw-traceid") ?: ""
                } catch (e: Exception) {
                    ""
                }
                callback.sendBridgeResponse(assembleBridgeResponse(result, traceId))
            } catch (e: Exception) {
                // Any failure during the call becomes a bridge error. An RpcException keeps its
                // code and, when present, its message; anything else gets code -1 and "unknown
                // error".
                logger.error("invokeRemoteSkill error", e)
                var message = "unknown error"
                val code: Int
                if (e is RpcException) {
                    code = e.code
                    e.message?.let { message = it }
                } else {
                    code = -1
                }
                callback.sendBridgeResponse(BridgeResponse.Error(code, message))
            }
        }

        @JvmStatic
        fun putSuccessValue(success: Boolean, json: JSONObject): Any = putSuccessFlag(success, json)

        /**
         * Reads the plugin's lastFavoriteStatus when the answer is built, not when the call
         * arrived.
         */
        @JvmStatic
        fun putFavoriteStatus(plugin: FlashAppPlugin, json: JSONObject): Any {
            json.put("appFavorited", plugin.lastFavoriteStatus)
            return Unit
        }

        /** The four base fields, with empty strings for missing values. */
        @JvmStatic
        fun putArtifactIdentity(artifact: ArtifactInfo?, json: JSONObject): Any {
            json.put("instance_id", artifact?.instanceId ?: "")
            json.put("scene", artifact?.metadata?.scene ?: "")
            json.put("artifact_id", artifact?.artifactId ?: "")
            json.put("artifact_version", artifact?.artifactVersion ?: "")
            return Unit
        }

        @JvmStatic
        fun putArtifactAppInfo(artifact: ArtifactInfo, json: JSONObject): Any = putArtifactIdentity(artifact, json)

        /**
         * Same layout as buildSceneContext's spm case: from_scene and from_content_id only for
         * TEMP_EDIT, then the base fields, then every extra. An extra with the same name as a base
         * field overwrites it.
         */
        @JvmStatic
        fun putFromSceneInfo(artifact: ArtifactInfo, extras: Map<String, String>, json: JSONObject): Any {
            if (artifact.metadata.scene == FlashAppScene.TEMP_EDIT.scene) {
                json.put("from_scene", artifact.metadata.originScene)
                json.put("from_content_id", extras["content_id"])
            } else {
                json.put("from_scene", "")
                json.put("from_content_id", "")
            }
            json.put("scene", artifact.metadata?.scene ?: "")
            json.put("instance_id", artifact.instanceId ?: "")
            json.put("artifact_id", artifact.artifactId ?: "")
            json.put("artifact_version", artifact.artifactVersion ?: "")
            for ((key, value) in extras) {
                json.put(key, value)
            }
            return Unit
        }

        @JvmStatic
        fun putInvokeResult(result: ChatApiInvokeResultPB, traceId: String, json: JSONObject): Any {
            json.put("success", true)
            json.put("content", result.output)
            json.put("traceId", traceId)
            return Unit
        }

        /** The error toast over the page, on the UI thread: its texts, then its repair click. */
        @JvmStatic
        fun showErrorToastOnView(plugin: FlashAppPlugin, bottomToast: View, callback: BridgeCallback, bridgeContext: BridgeContext, query: String, leftText: String, rightText: String, params: JSONObject): Unit = with(plugin) {
            // Three checks run before the toast shows. A missing overlay answers the bridge with
            // error -1. An empty scene or the playground scene returns without any further
            // response, so the earlier success stands.
            val topActivity = ActivityHelper.getTopActivity()
            val overlay = resolveErrorToastOverlay(bottomToast, topActivity)
            if (overlay == null) {
                errorToastRepairLogger.info(
                    "showErrorToast skipped, overlay missing, topActivity=${topActivity?.javaClass?.simpleName} webViewParent=${(bottomToast.parent as? ViewGroup)?.javaClass?.simpleName}"
                )
                callback.sendBridgeResponse(BridgeResponse.Error(-1, "not support this scene"))
                return@with
            }
            if (TextUtils.isEmpty(bridgeContext.scene())) {
                errorToastRepairLogger.info(
                    "showErrorToast skipped, scene empty, topActivity=${topActivity?.javaClass?.simpleName}"
                )
                return@with
            }
            val currentScene = bridgeContext.scene()
            if (currentScene == ComponentScene.SCENE_PLAY_GROUND.scene) {
                errorToastRepairLogger.info("showErrorToast skipped, playground scene")
                return@with
            }
            errorToastRepairLogger.info(
                "showErrorToast ready, currentScene=$currentScene topActivity=${topActivity?.javaClass?.simpleName} queryBlank=${query.isBlank()} leftText=$leftText rightText=$rightText"
            )
            // Missing text views are tolerated: the left text is set only if toast_text exists,
            // and the click handler only if toast_text_click exists. The overlay is made visible
            // either way.
            val toastText = overlay.findViewById<TextView>(R.id.toast_text)
            toastText?.text = leftText
            val toastClick = overlay.findViewById<TextView>(R.id.toast_text_click)
            if (toastClick != null) {
                toastClick.text = rightText
                toastClick.setOnClickListener(FlashAppClickListener(currentScene, plugin, query, params, overlay, bridgeContext, toastClick))
            }
            overlay.visibility = View.VISIBLE
        }

        /** The toast's repair tap: the my-creation editor gets the query, else it is sent as a chat message. */
        @JvmStatic
        fun onFlashAppClicked(currentScene: String, plugin: FlashAppPlugin, query: String, params: JSONObject, overlay: View, bridgeContext: BridgeContext, toastClick: TextView, view: View): Unit = with(plugin) {
            // The target scene is chosen in this order: my-creation when that activity is on top
            // and its bridge service exists, then main chat or playground when that is the current
            // scene. Any other scene also maps to my-creation. For example, a card in the main
            // chat without the my-creation activity on top repairs in the main chat.
            val clickTopActivity = ActivityHelper.getTopActivity()
            val myCreationScene = ComponentScene.SCENE_FLASH_APP_MY_CREATION
            val bridgeService = ServiceLoader.findService(
                FlashAppMyCreationBridgeService::class,
                myCreationScene.scene
            )
            val useMyCreationRepair = clickTopActivity is FlashAppMyCreationActivity && bridgeService != null
            val targetScene = when {
                useMyCreationRepair -> myCreationScene.scene
                currentScene == ComponentScene.SCENE_MAIN_CHAT.scene -> ComponentScene.SCENE_MAIN_CHAT.scene
                currentScene == ComponentScene.SCENE_PLAY_GROUND.scene -> ComponentScene.SCENE_PLAY_GROUND.scene
                else -> myCreationScene.scene
            }
            errorToastRepairLogger.info(
                "showErrorToast click, currentScene=$currentScene targetScene=$targetScene useMyCreationRepair=$useMyCreationRepair topActivity=${clickTopActivity?.javaClass?.simpleName} isPreviewFullscreen=${bridgeService?.isPreviewFullscreen} queryBlank=${query.isBlank()} extInfoLength=${(params.getString("extInfo") ?: "").length}"
            )
            // In my-creation with a bridge service, the query goes to the editor overlay, the
            // toast hides, and a detail activity on top is finished. With no service, control
            // falls through to the chat-message path in the my-creation scene.
            if (targetScene == myCreationScene.scene) {
                logger.info("showErrorToast click in MY_CREATION scene, finding bridgeService...")
                logger.info("showErrorToast bridgeService=$bridgeService")
                if (bridgeService != null) {
                    logger.info("showErrorToast calling openEditorOverlayAndSendInstruction, query=$query")
                    errorToastRepairLogger.info(
                        "showErrorToast open myCreation overlay, isPreviewFullscreen=${bridgeService.isPreviewFullscreen} queryBlank=${query.isBlank()}"
                    )
                    // The editor receives the raw query and the extInfo string, which is empty
                    // when absent.
                    bridgeService.openEditorOverlayAndSendInstruction(query, params.getString("extInfo") ?: "")
                    overlay.visibility = View.GONE
                    if (clickTopActivity is AppFlashDetailActivity) {
                        logger.info("showErrorToast click in AppFlashDetailActivity, finish activity")
                        clickTopActivity.finish()
                    }
                    return@with
                }
            }
            // Fall back to sending the query as a chat message in the target scene
            val message = MessageFactory.createMessage()
            // The creation time uses server time, and htmlContentCtx carries the page's extInfo
            // string, empty when absent.
            message.createTime = ServerTimeUtils.getCurrentServerTime()
            message.grpcParams["htmlContentCtx"] = params.getString("extInfo") ?: ""
            val artifactInfo = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)?.artifactInfo
            // With an artifact, a quote hint that references this query, session and artifact is
            // attached as JSON under queryHint. Its source defaults to answer when empty.
            if (artifactInfo != null) {
                val queryHint = QueryHint()
                val refChatContent = RefChatContent()
                refChatContent.itemId = ""
                refChatContent.queryId = bridgeContext.queryId()
                refChatContent.sessionId = bridgeContext.sessionId()
                val source = artifactInfo.source
                refChatContent.source = if (source.isEmpty()) "answer" else source
                refChatContent.content = ""
                refChatContent.sceneCode = "LEOPARD"
                val refParams = RefParams()
                refParams.artifactId = artifactInfo.artifactId
                refParams.artifactVersion = artifactInfo.artifactVersion
                refParams.artifactName = artifactInfo.artifactName
                refParams.appInstanceId = artifactInfo.instanceId
                // Numbers and the favorite flag are sent as strings.
                refParams.createTime = artifactInfo.createTime.toString()
                refParams.author = artifactInfo.author
                refParams.relatedBizId = artifactInfo.relatedBizId
                refParams.appFavorited = artifactInfo.isFavorite.toString()
                refParams.prompt = artifactInfo.prompt
                refChatContent.params = refParams
                queryHint.refChatContent = refChatContent
                message.grpcParams["queryHint"] = JSON.toJSONString(queryHint)
            }
            val textContent = TextContent()
            textContent.text = query
            message.contents.add(textContent)
            // Only the main chat turns the query hint into a quote on the message.
            if (targetScene == ComponentScene.SCENE_MAIN_CHAT.scene) {
                SectionHelper.attachQuoteFromQueryHint(message)
            }
            errorToastRepairLogger.info(
                "showErrorToast send fallback message, targetScene=$targetScene queryBlank=${query.isBlank()} hasQueryHint=${message.grpcParams.containsKey("queryHint")} hasQuote=${textContent.quote != null}"
            )
            // Any in-flight message in the target scene is aborted first. The send then runs 64 ms
            // later on the click view's handler through FlashAppPluginTask.
            ServiceLoader.findService(Messenger::class, targetScene)?.abortMessage(true)
            toastClick.handler.postDelayed(FlashAppPluginTask(targetScene, message), 64L)
            // A detail activity on top is finished in this path too, and the overlay is hidden
            // last.
            if (clickTopActivity is AppFlashDetailActivity) {
                logger.info("showErrorToast click in AppFlashDetailActivity, finish activity")
                clickTopActivity.finish()
            }
            overlay.visibility = View.GONE
        }

        /** The publish page's route params, from the artifact of the page. */
        @JvmStatic
        fun putArtifactParams(data: ArtifactInfo?, params: MutableMap<String, String>): Any {
            params["instanceId"] = data?.instanceId ?: ""
            params["title"] = data?.artifactName ?: ""
            // remixSwitch is Y or N from the artifact's settingParams alone, not from canRemix, so
            // the author exception does not apply here.
            params["remixSwitch"] =
                if (FlashAppInfoHelper.canRemixFromSetting(data?.metadata?.settingParams)) "Y" else "N"
            params["coverImageUrl"] = data?.coverImageUrl ?: ""
            params["coverImageWidth"] = data?.coverImageWidth.toString()
            params["coverImageHeight"] = data?.coverImageHeight.toString()
            params["fromSource"] = data?.fromSource.toString()
            params["scene"] = data?.metadata?.scene ?: ""
            params["artifact_id"] = data?.artifactId ?: ""
            params["artifact_version"] = data?.artifactVersion ?: ""
            // queryId is the third segment of relatedBizId split on '|'. For example, "a|b|c|d"
            // gives "c"; fewer than three segments, or no id, give "".
            params["queryId"] = data?.relatedBizId?.split('|')?.getOrNull(2) ?: ""
            return Unit
        }

        /** The my-creation editor opened: the main chat's live web view is handed over to it. */
        @JvmStatic
        fun handoffFromNavigationTarget(plugin: FlashAppPlugin, currentScene: String, queryId: String, target: FlashAppMyCreationNavigationTarget?): Any {
            // The navigation target itself is not used. Only the scene and query id bound when the
            // launch callback was set matter.
            plugin.handoffMainChatFlashAppWebViewToMyCreation(currentScene, queryId)
            return Unit
        }

        /** Whether the main chat's flash-app web view is still attached, for the handoff. */
        @JvmStatic
        fun createForList(listComponent: ListComponent, queryId: String, webView: StreamWebView): Boolean =
            listComponent.isActiveFlashAppWebViewAttached(queryId, webView)

        /**
         * True only when detaching returns the very same instance (identity check), so a different
         * or missing view counts as not detached.
         */
        @JvmStatic
        fun isFlashAppWebViewDetached(listComponent: ListComponent, queryId: String, webView: StreamWebView): Boolean =
            listComponent.detachActiveFlashAppWebView(queryId, webView) === webView

        /**
         * Unchecked casts that let the callbacks11 objects stand where Kotlin function types are
         * expected. On the JVM, a receiver type A.() -> Unit and a plain (A) -> Unit are both
         * Function1, so fnRecv and fn1 need Function1 objects and fnB a Function0. Any other
         * object fails the cast with ClassCastException, and argument types are not checked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnB(f: Any) = f as () -> Boolean
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
