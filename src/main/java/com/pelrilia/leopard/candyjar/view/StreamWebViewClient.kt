/*
 * Bridges a StreamWebView to its WebView callbacks, covering page lifecycle, load errors, resource
 * interception and link clicks. When a page finishes, the view is marked JS-ready, the TLV message
 * channel may be started, the ready pointcut is dispatched and queued scripts are run. Load errors
 * and HTTP errors go to FRPerfMonitor and then to the event pipeline, and a lost render process
 * resets the view. A clicked link is offered in turn to the view's URL handlers, then to a quote
 * dialog, and is finally routed to a web or flash-app detail page. The companion holds
 * fillRequestParams, whose parameter list matches the arguments given to WebResourceRequestLambda,
 * plus helpers that fill event builders.
 */
package com.pelrilia.leopard.candyjar.view

import android.graphics.Rect
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.point.Framework
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.artifactInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.reference.QuoteDialog
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.util.replaceQueryParameters
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.LoggerUtils
import com.pelrilia.leopard.utils.UrlUtils
import com.pelrilia.leopard.webkit.RenderProcessGoneDetail
import com.pelrilia.leopard.webkit.WebResourceError
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webresource.PageEventHandler
import com.pelrilia.leopard.webresource.PageStartedHandler
import com.pelrilia.leopard.webresource.ResetViewRunnable
import com.pelrilia.leopard.webresource.ResourceErrorHandler
import com.pelrilia.leopard.webresource.WebResourceRequestLambda
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator

/**
 * Holds a strong reference to the StreamWebView it serves. Nearly every callback reads that view's
 * state, such as its logger, queryId, scene and getData(HtmlItem), rather than the WebViewCompat
 * argument.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewClient(private val webView: StreamWebView) : WebViewClient() {
    /**
     * Static helpers with no state of their own. Each one takes the StreamWebView explicitly.
     */
    companion object {
        /**
         * Casts any object to a one-argument lambda. Generics are erased, so the cast only checks
         * that the object is a Function1, and it throws ClassCastException when it is not. The
         * handler objects passed to event and Router.params go through it.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        /**
         * Writes the route parameters into params for the page opened from a link. It also records
         * whether the host is official in the shared isTrusted ref, so the caller can read the
         * result after the parameters are built. The url entry may be rewritten at the end when
         * isParsExtInfo is set.
         */
        fun fillRequestParams(
            request: WebResourceRequest,
            isFlashApp: Boolean,
            webView: StreamWebView,
            flashAppInfoList: Ref.ObjectRef<Any?>,
            instanceId: String?,
            artifactId: String,
            artifactVersion: String,
            artifactName: String,
            isSourceAllowed: Boolean,
            isAuthorSelf: Ref.BooleanRef,
            isPlaygroundCustomFlashApp: Boolean,
            isCompetitionCustomFlashApp: Boolean,
            isFlashAppPublishEnable: Boolean,
            artifactCoverImage: String,
            hasFavorited: Boolean,
            isTrusted: Ref.BooleanRef,
            sharePath: String,
            isParsExtInfo: Boolean,
            params: MutableMap<String, String>
        ) {
            params["url"] = request.url.toString()
            // The flash-app keys below are written only when isFlashApp is true. In the click path
            // that slot receives canUseFlashAppDetail.
            if (isFlashApp) {
                // showFavorite and showEdit use the same test: true in the main chat scene, or
                // when the config allows editing from the collection page.
                params["showFavorite"] =
                    if (webView.scene == ComponentScene.SCENE_MAIN_CHAT.scene || ConfigHelper.myCollectPageShowFlashAppEdit()) "true" else "false"
                params["showEdit"] =
                    if (webView.scene == ComponentScene.SCENE_MAIN_CHAT.scene || ConfigHelper.myCollectPageShowFlashAppEdit()) "true" else "false"
                params["queryId"] = webView.queryId
                params["sessionId"] = webView.sessionId
                params["flashAppInfo"] = JSON.toJSONString(flashAppInfoList.element)
                params["flashAppFrom"] = "mainChat"
                // instanceId must be non-null whenever isFlashApp is true, because a null value
                // here throws a NullPointerException.
                params["instanceId"] = instanceId!!
                params["artifactId"] = artifactId
                params["artifactVersion"] = artifactVersion
                params["artifactName"] = artifactName

                webView.logger.info("isSourceAllowed:$isSourceAllowed,isAuthorSelf:${isAuthorSelf.element},isPlaygroundCustomFlashApp:$isPlaygroundCustomFlashApp isCompetitionCustomFlashApp:$isCompetitionCustomFlashApp")

                // All six conditions must hold. For example, if the user is the author and the
                // source is allowed but originScene marks a competition app, showPublish becomes
                // "false".
                val showPublish =
                    isSourceAllowed && isAuthorSelf.element && FlashAppConfigHelper.isEnabledByDefaultOn() && !isPlaygroundCustomFlashApp && !isCompetitionCustomFlashApp && isFlashAppPublishEnable
                params["showPublish"] = showPublish.toString()

                params["artifactCoverImage"] = artifactCoverImage
                params["hasFavorited"] = hasFavorited.toString()
                params["metadata"] =
                    JsonUtil.toJson(webView.getData(HtmlItem::class.java)?.metadata)
                // getQueryParameter only works on hierarchical URIs, so opaque URIs leave
                // flashHtmlUrl unset. A hierarchical URL without html_url gets an empty string.
                if (request.url.isHierarchical) {
                    params["flashHtmlUrl"] = request.url.getQueryParameter("html_url") ?: ""
                }
            }
            // A non-official host gets the tip text and is marked untrusted. Only official hosts
            // get cacheMode and the shared cache directory list.
            if (!UrlUtils.isOfficialUrlByHost(request.url.host)) {
                params["tip"] =
                    "当前页面为第三方网站提供，使用时请注意安全"
                params["isTrusted"] = "false"
                isTrusted.element = false
            } else {
                params["isTrusted"] = "true"
                isTrusted.element = true
                params["cacheMode"] = "3"
                params["shareCacheDirs"] = sharePath
            }

            // Copies selected keys from the item's htmlCtxParams JSON into the URL query. The keys
            // come from a config list that defaults to ["orientation"]. For example, htmlCtxParams
            // {"orientation":"landscape","x":1} adds orientation=landscape and ignores x.
            if (isParsExtInfo) {
                try {
                    val appArgs =
                        webView.getData(HtmlItem::class.java)?.extInfo?.entries?.find { it.key == "htmlCtxParams" }?.value
                    if (appArgs != null) {
                        val entityNew = JSON.parseObject(appArgs, object : TypeReference<Map<String, Any?>>() {})
                        val extParamsMap: MutableMap<String, String> = mutableMapOf()
                        val appendKeyList = JSON.parseArray(
                            ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
                                ConfigConst.LP_FLASHAPP_FULL_APPEND_KEY,
                                "[\"orientation\"]"
                            ), String::class.java
                        )
                        // A configured key that is missing from htmlCtxParams or null there is
                        // skipped. Present values are turned into strings with toString.
                        appendKeyList.forEach { key ->
                            if (entityNew[key] != null) {
                                val value: Any = entityNew[key]!!
                                extParamsMap[key] = value.toString()
                            }
                        }

                        // Runs only when htmlCtxParams exists and parsing succeeded. Any
                        // exception, such as malformed JSON, is logged and leaves url as the raw
                        // request URL.
                        params["url"] =
                            request.url.replaceQueryParameters(extParamsMap)
                                .toString()
                    }
                } catch (e: Exception) {
                    webView.logger.error("app flash app args failed:$e")
                }
            }
        }

        /**
         * Fills the builder for an HTTP error event. size is always -1, and errorCode is kept as
         * given, so it may be an Int or a String.
         */
        fun reportHttpError(
            url: String,
            webView: StreamWebView,
            errorCode: Any?,
            description: String?,
            builder: EventBuilder
        ) {
            builder.apply {
                eventId = "1020591"
                params = JSONObject().apply {
                    put("url", url)
                    put("queryId", webView.streamContext?.queryId)
                    put("contentType", MimeTypeCompat.getMimeTypeFromUrl(url))
                    put("size", -1)
                    put("code", errorCode)
                    put("description", description)
                }
            }
        }

        /**
         * Same event id and field layout as reportHttpError, but the code and description are
         * taken from a WebResourceError.
         */
        fun reportResourceError(
            url: String,
            webView: StreamWebView,
            error: WebResourceError,
            builder: EventBuilder
        ) {
            builder.apply {
                eventId = "1020591"
                params = JSONObject().apply {
                    put("url", url)
                    put("queryId", webView.streamContext?.queryId)
                    put("contentType", MimeTypeCompat.getMimeTypeFromUrl(url))
                    put("size", -1)
                    put("code", error.errorCode)
                    put("description", error.description)
                }
            }
        }

        /**
         * Fills a scene event that records the view's queryId and webViewInfo under a separate
         * event id.
         */
        fun reportSceneEvent(scene: String, webView: StreamWebView, builder: EventBuilder) {
            builder.apply {
                eventId = "1020599"
                params = JSONObject().apply {
                    put("scene", scene)
                    put("queryId", webView.streamContext?.queryId)
                    put("webViewInfo", webView.webViewInfo)
                }
            }
        }

        fun reloadWebView(webView: StreamWebView) {
            webView.reload()
        }
    }

    override fun onLoadResource(view: WebViewCompat, url: String) {
        super.onLoadResource(view, url)
        webView.logger.info("onLoadResource  url=$url completed")
    }

    override fun onPageCommitVisible(view: WebViewCompat, url: String) {
        super.onPageCommitVisible(view, url)
        webView.logger.info("onPageCommitVisible")
    }

    /**
     * Runs the performance hook first, inside its own try, so a failure there cannot stop the
     * state updates below.
     */
    override fun onPageFinished(view: WebViewCompat, url: String) {
        try {
            FRPerfMonitor.monitorOnPageFinished(
                webView.getData(HtmlItem::class.java),
                url,
                webView
            )
        } catch (e: java.lang.Exception) {
            webView.logger.error("onPageFinished error=${e.message}", e)
        }
        super.onPageFinished(view, url)
        webView.currentUrl = url
        webView.logger.info("onPageFinished url=$url")
        val proxy = webView.streamViewProxy
        // Flags the smooth scroller to measure again, since the content height may have changed
        // after the load.
        proxy.smoothScrollerManager?.isNeedMeasure = true
        // The listener is called for every finished URL, including about:blank, before the blank
        // check.
        webView.pageFinishedListener?.invoke(url)

        // A blank page resets the stored document height to 0 and relayouts. It then returns
        // early, so isJsReady, the TLV init, the ready pointcut and the queued scripts are all
        // skipped.
        if (url == "about:blank") {
            LoggerUtils.d(
                webView.logTag,
                "onPageFinished url=$url setNeedMeasure(true)"
            )
            webView.documentHeightRaw = 0
            webView.requestLayout()
            return
        }

        webView.isJsReady = true
        webView.isReloading = false

        // The channel is started here only when posting has not failed before, the bridge is not
        // yet ready and messages are waiting. Otherwise the pending messages are left untouched.
        if (webView.isTlvPostMessageEnabled) {
            val shouldInit =
                !webView.isPostMessageFailed &&
                        !webView.isBridgeReady &&
                        webView.pendingWebMessages.isNotEmpty()

            if (shouldInit) {
                webView.logger.info(
                    "init tlv channel onPageFinished, pending=${webView.pendingWebMessages.size}"
                )
                webView.initTlvChannel()
            }
        }

        // The ready pointcut is dispatched before the queued scripts run.
        webView.dispatchPointcut(Framework.OnReadyPointcut::class)

        if (webView.pendingJavascript.isEmpty()) {
            webView.logger.info("scriptTasks is empty")
            return
        }
        webView.logger.info("execute scriptTasks ${webView.pendingJavascript.size}")
        // Each queued entry is a pair: first is passed as the script and second as the second
        // argument of evaluateJavascript. The queue is not cleared here.
        webView.pendingJavascript.forEach {
            webView.evaluateJavascript(it.first, it.second)
        }
    }

    /**
     * Records the failure with FRPerfMonitor, then emits an event built from a
     * ResourceErrorHandler holding the URL, view and error, then logs it. A monitor exception is
     * caught so that reporting still happens.
     */
    override fun onReceivedError(
        view: WebViewCompat,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        val url = request.url
        try {
            FRPerfMonitor.monitorOnReceivedError(
                webView.getData(HtmlItem::class.java),
                error,
                webView
            )
        } catch (e: java.lang.Exception) {
            webView.logger.error("onPageFinished error=${e.message}", e)
        }
        event(fn1(ResourceErrorHandler(url.toString(), webView, error)))
        webView.logger.error(
            "onReceivedError error=${error.description},url=$url,code=${error.errorCode}"
        )
    }

    override fun onReceivedHttpError(
        view: WebViewCompat,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        try {
            FRPerfMonitor.monitorOnReceivedHttpError(
                webView.getData(HtmlItem::class.java),
                errorResponse,
                webView
            )
        } catch (e: java.lang.Exception) {
            webView.logger.error("onPageFinished error=${e.message}", e)
        }
        // With no response the code falls back to the string "-1" and the message to "unknown".
        // With a null request the URL text becomes "null".
        try {
            val code = errorResponse?.statusCode ?: "-1"
            val msg = errorResponse?.reasonPhrase ?: "unknown"
            event(fn1(PageEventHandler(request?.url.toString(), webView, code, msg)))
            webView.logger.error("onReceivedHttpError error= url=${request?.url.toString()}")
        } catch (e: Exception) {
            webView.logger.error("onReceivedHttpError exception=${e.message}", e)
        }
    }

    /**
     * Posts a ResetViewRunnable to the view's queue and reports the loss type. Returning true
     * reports the crash as handled by this client.
     */
    override fun onRenderProcessGone(view: WebViewCompat, detail: RenderProcessGoneDetail?): Boolean {
        view.post(ResetViewRunnable(webView))
        // The crash or kill distinction is only read on SDK 27 and above. A null detail is counted
        // as terminated, and older SDKs get a fixed label.
        val type: String = if (Build.VERSION.SDK_INT > 26) {
            if (detail != null && detail.didCrash()) "renderProcessCrash" else "renderProcessTerminated"
        } else {
            "低版本无相关信息"
        }
        event(fn1(PageStartedHandler(type, webView)))
        webView.logger.error("onRenderProcessGone type=$type")
        return true
    }

    /**
     * Logs each request with its resolved MIME type.
     */
    override fun shouldInterceptRequest(
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url

        webView.logger.info(
            "shouldInterceptRequest request=$url,method=${request.method},mimeType=${
                webView.resolveMimeType(
                    request.url.toString()
                )
            }}"
        )

        // When the resource loader is disabled, every request goes to the default handling.
        if (!webView.isResourceLoaderEnabled) {
            return super.shouldInterceptRequest(view, request)
        }
        // A null response from the loader also falls back to the default handling.
        val resp = webView.resourceLoader.shouldInterceptRequest(view, request)

        return resp ?: super.shouldInterceptRequest(view, request)
    }

    /**
     * Decides who handles a clicked link. The steps run in order: opaque URIs, custom URL
     * handlers, the quote dialog, and finally router navigation. Every hierarchical URL ends with
     * true, so the WebView itself never loads it.
     */
    override fun shouldOverrideUrlLoading(
        view: WebViewCompat,
        request: WebResourceRequest
    ): Boolean {
        webView.logger.info("shouldOverrideUrlLoading request=${request.url}")

        // Opaque URIs such as mailto:x are not parsed for query parameters. Returning false lets
        // the WebView handle them itself, and the monitor flag is set to "true" for them and
        // cleared otherwise.
        if (!request.url.isHierarchical) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["isHierarchical"] = "true"
            return false
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["isHierarchical"] = ""
        }

        // The first handler whose canHandle returns true takes the URL. A handler that throws is
        // logged and skipped, and the loop moves on to the next one.
        for (uh in webView.urlHandlers) {
            try {
                if (uh.canHandle(view, request.url)) {
                    uh.handle(view, request.url)
                    webView.logger.info("$uh handle url ${request.url}")
                    return true
                }
            } catch (e: Exception) {
                webView.logger.error("shouldOverrideUrlLoading error=${uh.javaClass.name}}", e)
            }
        }

        LPSpmUtil.click("a5053.b126268.c418352.d611368", hashMapOf<String, String>().apply {
            put("queryId", webView.queryId)
            put("serverTraceId", webView.traceId)
        })

        // A URL that matches reference data for this query opens the quote dialog instead of
        // navigating.
        val data = getQuoteDocument(webView, request)

        if (data != null) {
            data.queryId = webView.queryId
            data.traceId = webView.traceId
            val b = try {
                // The cast requires the context to be a FragmentActivity. A ClassCastException or
                // a show failure is caught, sets b to false and falls through to routing.
                QuoteDialog().setData(data).show(webView.context as FragmentActivity)
                true
            } catch (e: Exception) {
                webView.logger.error("show quote dialog error=${e.message}", e)
                false
            }
            webView.logger.info("show quote dialog successShow=$b")
            if (b) return true
        }

        val router = ServiceLoader.findGlobalService(Router::class)

        val path = if (webView.streamContext != null) {
            WebResourceFsManager.accessFile(webView.streamContext!!, webView.context).path
        } else null
        // Builds a JSON array of cache directories. With a stream context it holds two paths, the
        // per-stream directory first and then the shared one. Without a stream context it holds
        // only the shared path.
        val sharedPath: String = JSONArray().apply {
            path?.let { add(it) }
            add(WebResourceFsManager.accessSharedFile(webView.context).path)
        }.toJSONString()
        // Starts as true. fillRequestParams overwrites it from the host check when it runs with
        // this ref.
        val isTrusted: Ref.BooleanRef = Ref.BooleanRef().apply {
                element = true
            }

        // 取此次的instanceId
        val instanceId = webView.getData(HtmlItem::class.java)?.instanceId
        val artifactId = webView.getData(HtmlItem::class.java)?.artifactId ?: ""
        val artifactVersion = webView.getData(HtmlItem::class.java)?.artifactVersion ?: ""
        val artifactName = webView.getData(HtmlItem::class.java)?.artifactName ?: ""
        val artifactCoverImage = if (webView.getData(HtmlItem::class.java) != null) {
            ExtInfoHelper.findFlashAppExtInfo(
                webView.getData(HtmlItem::class.java)!!,
                "artifactCoverImage"
            )
        } else {
            ""
        }
        val hasFavorited = webView.getData(HtmlItem::class.java)?.isAppFavorite ?: false
        // Requires a hierarchical URL with isFlashApp=true. canUseFlashAppDetail then decides
        // between the flashAppDetail and web routes.
        val isFlashApp = request.url.isHierarchical && request.url.getQueryParameter("isFlashApp") == "true"
        val canUseFlashAppDetail =
            FlashAppConfigHelper.canUseFlashAppDetail(instanceId, isFlashApp)
        val source = webView.getData(HtmlItem::class.java)?.metadata?.source ?: ""
        val originScene =
            webView.getData(HtmlItem::class.java)?.metadata?.originScene ?: ""
        val path1 = if (canUseFlashAppDetail) {
            "flashAppDetail"
        } else {
            "web"
        }
        // Sets the TTS flag and pauses the input panel before the new page is opened.
        ViewEvent.shouldOverrideUrlWithTTS = true
        ViewEvent.onInputPanelPauseEvent()
        webView.logger.info("shouldOverrideUrlLoading instanceId=$instanceId, path=$path1, isFlashFullScreen=$canUseFlashAppDetail, artifactId=$artifactId, artifactVersion=$artifactVersion, artifactName=$artifactName, artifactCoverImage=$artifactCoverImage")

        val messenger = ServiceLoader.findService(Messenger::class, webView.scene)
        // If no Messenger exists for this scene, or its luiList is null, flashAppInfoList.element
        // stays null.
        var flashAppInfos = messenger?.luiList
        val flashAppInfoList = Ref.ObjectRef<Any?>()
        if (flashAppInfos != null) {
            flashAppInfoList.element = SectionHelper.convertFlashAppInfoByQueryId(
                webView.queryId, flashAppInfos
            )
        }

        val provider =
            webView.getData(ArtifactInfoProvider::class.java)
        val artifactInfo = provider?.artifactInfo
        // Defaults to false when the view carries no artifact info.
        val isAuthorSelf = Ref.BooleanRef()
        artifactInfo?.let {
            isAuthorSelf.element = FlashMetadataHelper.isAuthorSelf(it)
        }

        val isFlashAppPublishEnable = FlashAppConfigHelper.isEnabledByDefault()
        val isPlaygroundCustomFlashApp =
            TextUtils.equals(originScene, FlashAppScene.FEEDS.scene)

        val isCompetitionCustomFlashApp =
            TextUtils.equals(originScene, FlashAppScene.COMPETITION.scene)
        val isSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(source)
        webView.logger.info("isSourceAllowed:$isSourceAllowed,isAuthorSelf:${isAuthorSelf.element},isPlaygroundCustomFlashApp:$isPlaygroundCustomFlashApp isCompetitionCustomFlashApp:$isCompetitionCustomFlashApp isFlashAppPublishEnable:$isFlashAppPublishEnable")

        // The lambda receives the same values, in the same order, as fillRequestParams takes them,
        // minus params. In that order canUseFlashAppDetail fills the isFlashApp slot and
        // isFlashApp fills the isParsExtInfo slot.
        val card = router.from(this).path(path1).params(fn1(WebResourceRequestLambda(
                request,
                canUseFlashAppDetail,
                webView,
                flashAppInfoList,
                instanceId,
                artifactId,
                artifactVersion,
                artifactName,
                isSourceAllowed,
                isAuthorSelf,
                isPlaygroundCustomFlashApp,
                isCompetitionCustomFlashApp,
                isFlashAppPublishEnable,
                artifactCoverImage,
                hasFavorited,
                isTrusted,
                sharedPath,
                isFlashApp
            )))

        // windowAnimation=upwards makes the page slide in from the bottom.
        if (request.url.isHierarchical && request.url.getQueryParameter("windowAnimation") == "upwards") {
            card.withAnimation(R.anim.slide_in_bottom, R.anim.slide_stay)
        }

        if (isTrusted.element) {
            val isEnableWebViewReuse = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                ConfigConst.LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE,
                true
            )
            // Counts as portrait in the main chat scene whatever the orientation. In other scenes
            // it is portrait unless orientation is exactly landscape, so a missing orientation
            // also counts as portrait.
            val isPortraitView = webView.scene == ComponentScene.SCENE_MAIN_CHAT.scene || TextUtils.equals(
                    "landscape",
                    request.url.getQueryParameter("orientation")
            ).not()
            // WebView reuse needs the config flag (on by default), a hierarchical URL with
            // reusecontext=true, and a portrait view.
            if (isEnableWebViewReuse && request.url.isHierarchical && (request.url.getQueryParameter(
                    "reusecontext"
                ) == "true") && isPortraitView
            ) {
                webView.logger.info("use share webview")
                // Stores the WebView, its parent, its child index and the bridge dispatcher on
                // CandyJarActivity through static fields. The stored index keeps the view's
                // position among its parent's children, and the parent cast requires the view to
                // be attached to a ViewGroup.
                CandyJarActivity.webViewRef = WeakReference(view)
                CandyJarActivity.parentRef = WeakReference(view.parent as ViewGroup)
                CandyJarActivity.index = (view.parent as ViewGroup).indexOfChild(view)
                CandyJarActivity.bridgeDispatcher = webView.bridgeDispatcher
                // Records the view's window bounds. For example, a 1080x600 view at window
                // position (0, 200) gives Rect(0, 200, 1080, 800).
                val loc = IntArray(2)
                view.getLocationInWindow(loc)
                val left = loc[0]
                val top = loc[1]
                val right = loc[0] + view.width
                val bottom = loc[1] + view.height
                CandyJarActivity.launchBoundsInWindow = Rect(left, top, right, bottom)
            } else {
                webView.logger.info("not use share webview")
                // Without reuse, any references left by an earlier shared launch are cleared.
                FlashAppMyCreationPreviewCoordinator.clearCandyJarRefs()
            }
            card.navigation()
        } else {
            card.navigation()
        }
        return true
    }

    /**
     * Looks up reference data for the view's queryId and this URL. The Messenger is always taken
     * from the main chat scene rather than from webView.scene, and the method returns null when no
     * such service exists.
     */
    private fun getQuoteDocument(
        webView: StreamWebView,
        requestUrl: WebResourceRequest
    ): GRPCRefData? {
        val data = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.queryRefData(webView.queryId, requestUrl.url.toString())
        return data
    }
}
