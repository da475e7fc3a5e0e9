/*
 * Turns taps on flash-app links inside web views into navigation, either to the "flashAppDetail"
 * route or, when enabled and in portrait, to a fullscreen my-creation preview. A caller must first
 * hand the handler a DataStore through setDataStore. handle then reads an HtmlItem from it when
 * the view is a StreamWebView, or a FlashAppItem otherwise. It may rewrite the URL with configured
 * htmlCtxParams fields and builds router parameters in the companion helpers. Before each
 * navigation, useShareWebView either stores the tapped WebView, its parent, its child index, its
 * window bounds and the bridge dispatcher in static fields on CandyJarActivity, or clears them.
 */
package com.pelrilia.leopard.candyjar.view.web.handler

import com.pelrilia.leopard.callbacks2.FlashAppCallbackD
import com.pelrilia.leopard.callbacks2.FlashAppCallbackE
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.replaceQueryParameters
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import com.pelrilia.leopard.flashApp.mycreation.FlashAppOrientationHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UrlUtils
import com.pelrilia.leopard.webkit.WebViewCompat

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.chat.conversation.model.artifactInfo
import com.pelrilia.leopard.chat.list.luiList

/**
 * 专门用于处理闪应用相关 url 的处理器
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * Holds one mutable DataStore, which is replaced by setDataStore and read on every handle call.
 * The bridgeDispatcher given here is copied into CandyJarActivity each time a web view is shared.
 */
class FlashAppHandler(private val bridgeDispatcher: BridgeDispatcher) : UriHandler {
    private val logger = ServiceLoader.findGlobalService<Logger>().tag("FlashAppHandler")
    private val configService = ServiceLoader.findGlobalService<ConfigService>()
    // 当前处理的 DataStore
    private var dataStore: DataStore? = null

    /**
     * Opaque URIs are rejected first because Android's Uri.getQueryParameter throws on
     * non-hierarchical URIs. Only official hosts whose isFlashApp query value is exactly "true"
     * qualify; "TRUE" or "1" do not.
     */
    override fun canHandle(view: WebViewCompat, uri: Uri): Boolean {
        if (!(uri.isHierarchical && UrlUtils.isOfficialUrlByHost(uri.host))) return false
        return TextUtils.equals(uri.getQueryParameter("isFlashApp"), "true")
    }

    override fun handle(view: WebViewCompat, uri: Uri) {
        // Until setDataStore has been called, handle silently does nothing, so the call order
        // setDataStore before handle is required.
        val currentDataStore = dataStore ?: return
        if (view is StreamWebView) {
            handleByHtmlItem(currentDataStore, view, uri)
        } else {
            handleByFlashAppItem(currentDataStore, view, uri)
        }
    }

    /**
     * 清除 CandyJarActivity 持有的共享 WebView 相关引用
     */
    fun clearCandyJarRefs() {
        FlashAppMyCreationPreviewCoordinator.clearCandyJarRefs()
    }

    /**
     * Shared by both fullscreen paths: optionally shares the source view, prepares the active
     * preview, then performs the navigation, in that order.
     */
    fun navigateToMyCreation(
        activity: FragmentActivity,
        target: FlashAppMyCreationNavigationTarget,
        scene: String,
        queryId: String,
        sourceView: WebViewCompat
    ) {
        // A finishing activity gets no navigation and no static WebView refs.
        if (activity.isFinishing) {
            return
        }
        // A StreamWebView is not shared here; openActivePreview reuses it itself through
        // reuseSourceWebView when no active list WebView can be borrowed.
        if (sourceView !is StreamWebView) {
            useShareWebView(sourceView, true)
        }
        // The preview is prepared before performNavigation, so the cover-removal work is already
        // scheduled when the target page starts.
        openActivePreview(scene, queryId, sourceView)
        FlashAppMyCreationNavigator.performNavigation(activity, target)
    }

    /**
     * 获取数据存储
     */
    fun getDataStore(): DataStore? {
        return dataStore
    }

    /**
     * 负责处理闪应用整页广场 tab 点击事件的子方法，也就是 FlashAppItem
     */
    fun handleByFlashAppItem(dataStore: DataStore, view: WebViewCompat, uri: Uri) {
        // Every field is read from the same FlashAppItem with safe defaults; when the store has no
        // FlashAppItem, strings become "", booleans false and instanceId null.
        val sceneCode = dataStore.getData(FlashAppItem::class.java)?.sceneCode ?: ""
        val logId = dataStore.getData(FlashAppItem::class.java)?.logId ?: ""
        val instanceId = dataStore.getData(FlashAppItem::class.java)?.tag
        // The artifact id, version and name come from the item's url, description and fallbackText
        // fields respectively.
        val artifactId = dataStore.getData(FlashAppItem::class.java)?.url ?: ""
        val artifactVersion = dataStore.getData(FlashAppItem::class.java)?.description ?: ""
        val artifactName = dataStore.getData(FlashAppItem::class.java)?.fallbackText?:""
        val isPinned = dataStore.getData(FlashAppItem::class.java)?.isPinned ?: false
        val isExpanded = dataStore.getData(FlashAppItem::class.java)?.isExpanded?: false
        var url = uri.toString() //默认使用原地址
        // 提取自定义参数，支持自定义值透传上层
        val extras = dataStore.getData(FlashAppItem::class.java)?.extras
        // When extras carry an htmlCtxParams JSON string, only the field names listed in the
        // config (default ["orientation"]) are copied into the URL. For example,
        // {"orientation":"landscape","x":1} yields customParams {orientation=landscape}, and the
        // new url is built by replaceQueryParameters from those pairs.
        extras?.entries?.let { entries ->
            entries.firstOrNull { entity -> entity.key == "htmlCtxParams" }?.value?.let{
                htmlCtxParams ->
                val htmlCtxParamsMap = JSON.parseObject(htmlCtxParams, object : TypeReference<Map<String, Any>>() {})
                val customParams = mutableMapOf<String, String>()

                // 从配置读取要透传的字段列表，默认为 orientation
                val configService = ServiceLoader.findGlobalService<ConfigService>()
                val configFieldsJson = configService.getConfigString(
                    ConfigConst.LP_FLASHAPP_FULL_APPEND_KEY,
                    "[\"orientation\"]"
                )
                val fieldsToTransfer = JSON.parseArray(configFieldsJson, String::class.java) as List<String>

                fieldsToTransfer.forEach { fieldName ->
                    if (htmlCtxParamsMap[fieldName] != null) {
                        customParams[fieldName] = htmlCtxParamsMap[fieldName]!!.toString()
                    }
                }
                url = uri.replaceQueryParameters(customParams).toString()
            }
        }
        // 转换 FlashAppItem 为 FlashAppInfoVOPB
        val flashAppItem = dataStore.getData(FlashAppItem::class.java)
        val flashAppInfo = flashAppItem?.let { FlashAppConvert.createFlashAppInfoVOPB(it) }
        // A blank or missing metadata dataSource falls back to the FEEDS source.
        val dataSource = flashAppItem?.metadata?.dataSource?.takeIf{it.isNotBlank()}?: FlashAppDataSource.FEEDS.source
        val contentId = flashAppItem?.appName ?: ""

        // Arguments are positional: sceneCode fills the queryId slot, dataSource the sourceScene
        // slot and contentId the scene slot. forceLaunchFullscreen is whatever
        // canUseFlashAppDetail returns, so a fullscreen query flag is not needed on this path.
        if (navigateToMyCreationFullscreenIfNeeded(view, uri, flashAppInfo, flashAppItem?.metadata, sceneCode, dataSource, contentId, FlashAppConfigHelper.canUseFlashAppDetail(instanceId, true))) {
            return
        }

        val appInstanceId = flashAppItem?.appInstanceId
        // When the item has no appInstanceId (null or empty), the tag-based instanceId is used in
        // its place.
        val appInstanceIdLocalVariable = Ref.ObjectRef<String>()
        appInstanceIdLocalVariable.element = appInstanceId ?: ""
        if(TextUtils.isEmpty(appInstanceId)){
            // appInstanceId 为空时使用 instanceId 兜底
            appInstanceIdLocalVariable.element = instanceId!!
        }
        val activity = view.context as? Activity
        // The post-activity extras are read only when the hosting Activity's simple class name is
        // FlashAppPostActivity; otherwise all three are "" and createFlashAppDetailParams leaves
        // them out.
        val isFlashAppPostActivity = activity?.javaClass?.simpleName == "FlashAppPostActivity"
        val intent: Intent? = activity?.intent
        val flashAppPostFrom = if(isFlashAppPostActivity) intent?.getStringExtra("from")?:"" else ""
        val flashAppPostEditorSource = if(isFlashAppPostActivity) intent?.getStringExtra("editorSource")?:"" else ""
        val flashAppPostChInfo = if(isFlashAppPostActivity) intent?.getStringExtra("chInfo")?:"" else ""
        val postCard = ServiceLoader.findGlobalService<Router>()
            .from(this@FlashAppHandler)
            .path("flashAppDetail")
            .params {
                // Positional mapping into the detail params: sceneCode goes in as queryId, logId
                // as sessionId, isPinned as hasFavorited and isExpanded as audioAbility.
                createFlashAppDetailParams(
                    url,
                    sceneCode,
                    logId,
                    flashAppInfo,
                    instanceId,
                    appInstanceIdLocalVariable.element,
                    artifactId,
                    artifactVersion,
                    artifactName,
                    isPinned,
                    isExpanded,
                    dataStore,
                    flashAppPostFrom,
                    flashAppPostEditorSource,
                    flashAppPostChInfo,
                    it
                )
            }
        // The shared WebView refs are written before navigation() starts the detail route.
        useShareWebView(view, true)
        postCard.navigation()

        // The click is logged only when artifact metadata exists. A contentId that starts with the
        // post scene prefix selects the post event id; any other contentId selects the card event
        // id.
        dataStore.getData(ArtifactInfoProvider::class.java)?.artifactInfo?.metadata?.let {
            if( contentId.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene)){
                logger.info("click post detail")
                LPSpmUtil.click("a5053.b156002.c462374.d677691", LpSpmBizHelper.spmStrParamsToMap(it.spmInfo))
            }else{
                logger.info("click card detail")
                LPSpmUtil.click("a5053.b145492.c455719.d665550", LpSpmBizHelper.spmStrParamsToMap(it.spmInfo))
            }
        }
    }

    /**
     * 处理 Html 片段，也就是 HtmlItem
     */
    fun handleByHtmlItem(dataStore: DataStore, view: WebViewCompat, uri: Uri) {
        // The dataStore's toString is logged, so its format decides what appears in the log.
        logger.info("handleByHtmlItem dataStore:$dataStore")
        val htmlItem = dataStore.getData(HtmlItem::class.java)

        // An item that the artifact status marks as blocked only shows an "expired" toast; no URL
        // rewrite, sharing or navigation follows.
        if (htmlItem != null && ArtifactStatusEvent.shouldBlockFullscreen(htmlItem)) {
            ToastUtils.showCustomToast(view.context, "闪应用已失效")
            return
        }

        val queryId = htmlItem?.queryId ?: ""
        val sessionId = htmlItem?.sessionId ?: ""

        val instanceId = htmlItem?.instanceId

        val artifactId = htmlItem?.artifactId ?: ""
        val artifactVersion = htmlItem?.artifactVersion ?: ""
        val artifactName = htmlItem?.artifactName ?: ""
        val hasFavorited = htmlItem?.isAppFavorite ?: false // 是否已收藏
        val canUseFlashAppDetail = FlashAppConfigHelper.canUseFlashAppDetail(instanceId, true)
        // Only an explicit empty fromSource yields true; a null HtmlItem yields false, because
        // null == "" is false.
        val isFromSourceEmpty = htmlItem?.fromSource == ""
        val originScene = htmlItem?.metadata?.originScene ?: ""
        val source = htmlItem?.metadata?.source ?: "" // 用于判断发布来源

        var url = uri.toString()
        // Uses the same config-driven htmlCtxParams filtering as the FlashAppItem path, but reads
        // from the HtmlItem's extInfo.
        htmlItem?.extInfo?.entries?.let { entities->
            entities.firstOrNull { entity-> entity.key == "htmlCtxParams" }?.value?.let{
                htmlCtxParams ->
                val htmlCtxParamsMap = JSON.parseObject(htmlCtxParams, object : TypeReference<Map<String, Any>>() {})
                val customParams = mutableMapOf<String, String>()

                // 从配置读取要透传的字段列表，默认为 orientation
                val configService = ServiceLoader.findGlobalService<ConfigService>()
                val configFieldsJson = configService.getConfigString(
                    ConfigConst.LP_FLASHAPP_FULL_APPEND_KEY,
                    "[\"orientation\"]"
                )
                val fieldsToTransfer = JSON.parseArray(configFieldsJson, String::class.java) as List<String>

                fieldsToTransfer.forEach { fieldName ->
                    if (htmlCtxParamsMap[fieldName] != null) {
                        customParams[fieldName] = htmlCtxParamsMap[fieldName]!!.toString()
                    }
                }
                url = uri.replaceQueryParameters(customParams).toString()
            }
        }

        val flashAppInfoLocalVariable = Ref.ObjectRef<FlashAppInfoVOPB?>()
        // The flash app info is rebuilt from the main chat list by queryId, whatever scene this
        // view belongs to. With no main chat Messenger it stays null, which makes the fullscreen
        // check below return false.
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.luiList?.let { luiList ->
            val flashAppInfoVOPB = SectionHelper.convertFlashAppInfoByQueryId(queryId, luiList)
            // 将 flashAppInfoVOPB 赋值给 Ref.ObjectRef
            flashAppInfoLocalVariable.element = flashAppInfoVOPB
        }
        val metadata = htmlItem?.metadata

        // 从 StreamWebView 获取 scene
        val scene = (view as? StreamWebView)?.scene
        val flashAppInfo = flashAppInfoLocalVariable.element
        // Chat cards with a blank or missing dataSource are attributed to MY_CHAT_HISTORY.
        val dataSource = metadata?.dataSource?.takeIf{it.isNotBlank()}?: FlashAppDataSource.MY_CHAT_HISTORY.source
        val currentScene = scene?: ""
        // This call uses no forced fullscreen, so it goes ahead only when the URL carries
        // fullscreen=true.
        if (navigateToMyCreationFullscreenIfNeeded(view, uri, flashAppInfo, metadata, queryId, dataSource, currentScene)) {
            return
        }

        val artifactInfo = dataStore.getData(ArtifactInfoProvider::class.java)?.artifactInfo
        val isPlaygroundCustomFlashApp = TextUtils.equals(originScene, FlashAppScene.FEEDS.scene)
        val isCompetitionCustomFlashApp = TextUtils.equals(originScene, FlashAppScene.COMPETITION.scene)
        val isSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(source)
        // Without artifact info, authorship is treated as false, which later turns off the publish
        // button.
        val isAuthorSelf = artifactInfo?.let { FlashMetadataHelper.isAuthorSelf(it) } ?: false
        val isFlashAppPublishEnable = FlashAppConfigHelper.isEnabledByDefault()
        // Being in the query-favorite scene is passed on as hideShare.
        val isQueryFavorite = scene == ComponentScene.SCENE_QUERY_FAVORITE.scene

        // 处理点击闪应用卡片，跳转详情页
        val postCard = ServiceLoader.findGlobalService<Router>()
            .from(this@FlashAppHandler)
            .path("flashAppDetail")
            .params {
                createMainChatParams(
                    url,
                    scene,
                    queryId,
                    sessionId,
                    flashAppInfoLocalVariable.element,
                    instanceId,
                    artifactId,
                    artifactVersion,
                    artifactName,
                    isQueryFavorite,
                    hasFavorited,
                    this@FlashAppHandler,
                    isSourceAllowed,
                    isAuthorSelf,
                    isPlaygroundCustomFlashApp,
                    isCompetitionCustomFlashApp,
                    isFlashAppPublishEnable,
                    uri,
                    metadata,
                    it
                )
            }

        // Sharing happens only with reusecontext=true, and then only in main chat or when
        // orientation is not "landscape". Example: reusecontext=true, a non-main scene and
        // orientation=landscape give false, so the refs are cleared; without reusecontext the flag
        // is false as well.
        val reuseContext = uri.getQueryParameter("reusecontext") == "true"
        useShareWebView(
            view,
            if (reuseContext)
                scene == ComponentScene.SCENE_MAIN_CHAT.scene || !TextUtils.equals("landscape", uri.getQueryParameter("orientation"))
            else
                reuseContext
        )
        postCard.navigation()
    }

    /**
     * Both arguments must be non-blank. Otherwise nothing is prepared, not even reuse of the
     * source view.
     */
    fun openActivePreview(
        scene: String,
        queryId: String,
        sourceView: WebViewCompat
    ) {
        if (scene.isBlank() || queryId.isBlank()) {
            return
        }
        // The Messenger registered for this scene must also be a ListComponent. When it is not, or
        // when it has no active WebView for queryId, a StreamWebView source is reused instead.
        val messenger = ServiceLoader.findService(Messenger::class, scene)
        val activeComponent = messenger as? ListComponent
        if (activeComponent == null) {
            if (sourceView is StreamWebView) {
                reuseSourceWebView(sourceView)
            }
            return
        }
        val activeWebView: StreamWebView? = activeComponent.borrowActiveFlashAppWebView(queryId)
        if (activeWebView == null) {
            if (sourceView is StreamWebView) {
                reuseSourceWebView(sourceView)
            }
            return
        }
        // The coordinator gets the borrowed WebView together with two boolean callbacks, each
        // built from the same component, queryId and WebView.
        FlashAppMyCreationPreviewCoordinator.scheduleCoverRemoval(
            sourceQueryId = queryId,
            activeWebView = activeWebView,
            isWebViewAttached = fnb(FlashAppCallbackD(activeComponent, queryId, activeWebView)),
            detachWebView = fnb(FlashAppCallbackE(activeComponent, queryId, activeWebView))
        )
    }

    /**
     * This guard keeps the ViewGroup casts in useShareWebView from running on a detached or oddly
     * parented view; the result is false in that case.
     */
    fun reuseSourceWebView(sourceView: StreamWebView): Boolean {
        if (sourceView.parent !is ViewGroup) {
            return false
        }
        return useShareWebView(sourceView, true)
    }

    /**
     * Returns true only when it has actually navigated, so callers stop their own detail
     * navigation. Every skip returns false and lets the normal path continue.
     */
    fun navigateToMyCreationFullscreenIfNeeded(
        view: WebViewCompat,
        uri: Uri,
        flashAppInfo: FlashAppInfoVOPB?,
        metadata: FlashMetadata?,
        queryId: String,
        sourceScene: String,
        scene: String,
        forceLaunchFullscreen: Boolean = false
    ): Boolean {
        // This path is off entirely when the edit-path option is disabled. When it is enabled, a
        // caller must either force it or the URL must carry fullscreen=true; for example,
        // fullscreen=false with no force returns false.
        if (!FlashAppConfigHelper.isEditPathOptEnable() || (!forceLaunchFullscreen && uri.getQueryParameter("fullscreen") != "true")) {
            return false
        }
        // The view's context must itself be a FragmentActivity. A wrapped context fails the cast
        // and returns false.
        val activity = view.context as? FragmentActivity ?: return false
        if (flashAppInfo == null) {
            logger.error("navigateToMyCreationFullscreenIfNeeded skipped, flashAppInfo is null")
            return false
        }
        // The orientation is resolved from the app info, the orientation query value and the full
        // URL string.
        val orientationValue = FlashAppOrientationHelper.resolveOrientation(
            flashAppInfo,
            uri.getQueryParameter("orientation"),
            listOf(uri.toString())
        )
        // Landscape, whether resolved or the device's current configuration, always falls back to
        // the normal path; the route below is built with isLandscape false.
        if (FlashAppOrientationHelper.isLandscape(orientationValue) ||
            view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            logger.info(
                "navigateToMyCreationFullscreenIfNeeded skipped by landscape, " +
                    "queryId=$queryId instanceId=${flashAppInfo.instanceId} " +
                    "orientation=$orientationValue configuration=${view.resources.configuration.orientation}"
            )
            return false
        }
        val target = FlashAppMyCreationNavigator.buildRouteWithDefaults(
            flashAppInfo = flashAppInfo,
            metadata = metadata,
            instanceId = flashAppInfo.instanceId ?: "",
            queryId = queryId,
            sceneCode = scene,
            fromSource = sourceScene,
            isLandscape = false,
            fullscreen = true,
            reuseWebView = true,
            extInfo = null
        )
        // The navigator may return some other route. Only a target whose path is
        // flashAppMyCreation is followed here.
        if (target.path != "flashAppMyCreation") {
            return false
        }
        navigateToMyCreation(activity, target, scene, queryId, view)
        return true
    }

    /**
     * Bounds are in window coordinates. Example: location (10, 200) with width 300 and height 400
     * gives Rect(10, 200, 310, 600).
     */
    fun getLaunchBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
    }

    /**
     * Guest mode always clears and returns false, whatever the config or the argument. Otherwise
     * sharing requires both the reuse config (default true) and reuseContext.
     */
    fun useShareWebView(webView: WebViewCompat, reuseContext: Boolean): Boolean {
        val enableWebViewReuse = configService.getConfigBoolean(ConfigConst.LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE, true)
        if (AccountManagerService.isGuestMode) {
            logger.info("not use share webview in guest mode")
            clearCandyJarRefs()
            return false
        }
        if (enableWebViewReuse && reuseContext) {
            logger.info("use share webView")
            // The WebView and its parent are held weakly, but index, bounds and bridgeDispatcher
            // are stored as plain static values. The parent casts require the WebView to be
            // attached to a ViewGroup.
            CandyJarActivity.webViewRef = WeakReference(webView)
            CandyJarActivity.parentRef = WeakReference(webView.parent as ViewGroup)
            CandyJarActivity.index = (webView.parent as ViewGroup).indexOfChild(webView)
            CandyJarActivity.bridgeDispatcher = bridgeDispatcher
            CandyJarActivity.launchBoundsInWindow = getLaunchBounds(webView)
            return true
        } else {
            logger.info("not use share webview")
            clearCandyJarRefs()
            return false
        }
    }

    
    /**
     * 设置数据存储
     */
    fun setDataStore(dataStore: DataStore) {
        // Replaces any earlier store, so each later handle call reads the most recent one.
        this.dataStore = dataStore
    }
    
    companion object {
        // The cover-removal checks handed to the preview coordinator (callbacks2 pieces).
        @JvmStatic
        fun isFlashAppWebViewAttachedEntry(component: ListComponent, queryId: String, webView: StreamWebView): Boolean =
            isActiveFlashAppWebViewAttached(component, queryId, webView)

        @JvmStatic
        fun isFlashAppWebViewDetachedEntry(component: ListComponent, queryId: String, webView: StreamWebView): Boolean =
            detachActiveFlashAppWebView(component, queryId, webView)

        /**
         * Casts an untyped callback object to a no-argument Boolean function. The unchecked
         * warning is suppressed because the function type's generics are erased.
         */
        @Suppress("UNCHECKED_CAST") private fun fnb(f: Any) = f as () -> Boolean

        /**
         * Fills the router map for the square detail page. showFavorite and showEdit are always
         * "true", and flashAppFrom is always the square source.
         */
        private fun createFlashAppDetailParams(
            url: String,
            queryId: String,
            sessionId: String,
            flashAppInfo: FlashAppInfoVOPB?,
            instanceId: String?,
            appInstanceId: String,
            artifactId: String,
            artifactVersion: String,
            artifactName: String,
            hasFavorited: Boolean,
            audioAbility: Boolean,
            dataStore: DataStore,
            from: String,
            editorSource: String,
            chInfo: String,
            params: MutableMap<String, String>
        ) {
            params["url"] = url
            params["showFavorite"] = "true"
            params["showEdit"] = "true"
            params["queryId"] = queryId
            params["sessionId"] = sessionId
            // When no app info exists, the value is "" rather than serialized JSON.
            params["flashAppInfo"] = flashAppInfo?.let{ info ->
                JSON.toJSONString(info)
            } ?: ""
            params["flashAppFrom"] = FlashAppFrom.FROM_SQUARE.from
            // instanceId is required here; the caller's fallback only covers appInstanceId.
            params["instanceId"] = instanceId!!
            params["appInstanceId"] = appInstanceId
            params["artifactId"] = artifactId
            params["artifactVersion"] = artifactVersion
            params["artifactName"] = artifactName
            params["hasFavorited"] = hasFavorited.toString()
            params["audioAbility"] = audioAbility.toString()
            // Metadata is read from the store's FlashAppItem again rather than being passed in, so
            // it reflects the same store the caller used.
            val flashAppItem: FlashAppItem? = dataStore.getData(FlashAppItem::class.java)
            val metaData: FlashMetadata? = flashAppItem?.metadata
            params["metadata"] = JsonUtil.toJson(metaData)

            // The three post-activity values are added only when non-empty, so the detail route
            // sees those keys as absent otherwise.
            if (from.isNotEmpty()) {
                params["from"] = from
            }
            if (editorSource.isNotEmpty()) {
                params["editorSource"] = editorSource
            }
            if (chInfo.isNotEmpty()) {
                params["chInfo"] = chInfo
            }
        }

        private fun isActiveFlashAppWebViewAttached(
            component: ListComponent,
            queryId: String,
            webView: StreamWebView
        ): Boolean {
            return component.isActiveFlashAppWebViewAttached(queryId, webView)
        }

        private fun detachActiveFlashAppWebView(
            component: ListComponent,
            queryId: String,
            webView: StreamWebView
        ): Boolean {
            // Detachment counts as successful only when the component returns this exact WebView
            // instance (identity comparison, not equals).
            return component.detachActiveFlashAppWebView(queryId, webView) === webView
        }

        /**
         * Fills the router map for the main chat detail page; flashAppFrom is always "mainChat",
         * and hideShare carries the query-favorite flag.
         */
        private fun createMainChatParams(
            url: String,
            scene: String?,
            queryId: String,
            sessionId: String,
            flashAppInfo: FlashAppInfoVOPB?,
            instanceId: String?,
            artifactId: String,
            artifactVersion: String,
            artifactName: String,
            hideShare: Boolean,
            hasFavorited: Boolean,
            handler: FlashAppHandler,
            isSourceAllowed: Boolean,
            isAuthorSelf: Boolean,
            isPlaygroundCustomFlashApp: Boolean,
            isCompetitionCustomFlashApp: Boolean,
            isFlashAppPublishEnable: Boolean,
            uri: Uri,
            flashMetaData: FlashMetadata?,
            params: MutableMap<String, String>
        ) {
            params["url"] = url
            // 非主聊天场景且未开启配置时，不展示收藏与编辑
            params["showFavorite"] = if (scene != ComponentScene.SCENE_MAIN_CHAT.scene && !ConfigHelper.myCollectPageShowFlashAppEdit()) "false" else "true"
            params["showEdit"] = if (scene != ComponentScene.SCENE_MAIN_CHAT.scene && !ConfigHelper.myCollectPageShowFlashAppEdit()) "false" else "true"

            params["queryId"] = queryId
            params["sessionId"] = sessionId
            // Unlike the square params, the app info is serialized even when it is null, with no
            // "" fallback.
            params["flashAppInfo"] = JSON.toJSONString(flashAppInfo)
            params["flashAppFrom"] = "mainChat"
            params["instanceId"] = instanceId!!
            params["artifactId"] = artifactId
            params["artifactVersion"] = artifactVersion
            params["artifactName"] = artifactName
            params["hideShare"] = hideShare.toString()
            params["hasFavorited"] = hasFavorited.toString()

            handler.logger.info("isSourceAllowed:$isSourceAllowed,isAuthorSelf:$isAuthorSelf,isPlaygroundCustomFlashApp:$isPlaygroundCustomFlashApp" +
                " isCompetitionCustomFlashApp:$isCompetitionCustomFlashApp, isFlashAppPublishEnable:$isFlashAppPublishEnable")
            // Publish is shown only when all six checks agree: the source is allowed, the author
            // is self, both enable configs are on, and the app is neither a playground (FEEDS
            // origin) nor a competition copy.
            val isPublishAllowed = isSourceAllowed && isAuthorSelf && FlashAppConfigHelper.isEnabledByDefaultOn() && !isPlaygroundCustomFlashApp && !isCompetitionCustomFlashApp && isFlashAppPublishEnable
            params["showPublish"] = isPublishAllowed.toString()
            // The hierarchical check again protects getQueryParameter; a missing html_url becomes
            // "", and opaque URIs get no flashHtmlUrl key at all.
            if (uri.isHierarchical) {
                // 获取 html_url 参数的值
                val htmlUrl = uri.getQueryParameter("html_url") ?: ""
                // 将获取到的值存到 params 里
                params["flashHtmlUrl"] = htmlUrl
            }

            // Metadata comes from the HtmlItem and is passed in by the caller, unlike the square
            // params, which read it from the store.
            params["metadata"] = JsonUtil.toJson(flashMetaData)
        }
    }
}
