/*
 * Answers the "Share.panelShare" bridge call from a web view by building a share request for the
 * current flash app and handing it to ScreenShotShareFacade. onInvoked reads app metadata from the
 * BridgeContext data store, captures a screenshot of the attached WebViewCompat or of the top
 * activity's window, and merges query and scene into the SPM string before calling the facade. The
 * web view comes from onAttachView and is cleared in onFinalized, so captures fall back to the
 * decor view when none is attached. Share outcomes and error replies go back through the bridge
 * callback by way of the companion helpers.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ShareFunction
import com.pelrilia.leopard.callbacks11.SharePluginFunction
import com.pelrilia.leopard.callbacks11.ShareResultCallback

import android.app.Activity
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardScreenShotShareScene
import com.pelrilia.leopard.share.bridge.LeopardShareResult
import com.pelrilia.leopard.share.bridge.ScreenShotShareFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.chat.conversation.model.artifactInfo
import com.pelrilia.leopard.chat.list.luiList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SharePlugin : BridgePlugin, ViewAware<WebViewCompat> {

    /**
     * Set only by onAttachView; while null, captureWebViewBitmap captures the top activity's decor
     * view instead.
     */
    private var webView: WebViewCompat? = null
    private val logger: Logger = ((ServiceLoader.findGlobalService(Logger::class) as Logger).tag("SharePlugin"))

    override fun onInitialized() {
        logger.info("SharePlugin initialized")
    }

    override fun onFinalized() {
        logger.info("SharePlugin finalized")
        // Dropping the reference lets the view be released and sends any later capture down the
        // decor-view path.
        webView = null
    }

    /**
     * Only "Share.panelShare" is handled; any other funName matches no branch and no response is
     * sent on callback.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("SharePlugin invoked: $funName with params: $params")

        when (funName) {
            "Share.panelShare" -> {
                // When this config switch is off, the call ends at once with the error message
                // "disablePlatforms", before any metadata is read.
                if (!ConfigHelper.enableShareEnableWeChat()) {
                    logger.info("SharePlugin panelShare enableShareEnableWeChat is false")
                    callBackError(callback, "disablePlatforms")
                    return
                }
                val disablePlatforms = parseDisablePlatforms(params)
                val queryId = bridgeContext.queryId()
                val sessionId = bridgeContext.sessionId()
                // Used only for the log line below; the share request does not receive it.
                val appInstanceId = getAppInstanceId(bridgeContext)
                logger.info("SharePlugin panelShare queryId: $queryId, sessionId: $sessionId, appInstanceId: $appInstanceId")
                val appFlashAppInfo = getFlashAppInfo(bridgeContext)
                // Without app info nothing can be shared, so the caller gets an error reply and
                // the user sees a failure toast.
                if (appFlashAppInfo == null) {
                    callBackError(callback, "分享失败")
                    toast("分享失败", R.drawable.icon_red_fail)
                    return
                }
                logger.info("SharePlugin panelShare flashAppInfo: $appFlashAppInfo")

                // Captured before the activity check and may be null, in which case a null
                // screenshot goes into the request.
                val screenShotBitmap = captureWebViewBitmap()
                val app = appFlashAppInfo

                val artifactInfoProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                val artifactInfo = artifactInfoProvider?.artifactInfo
                val spmInfo = artifactInfo?.metadata?.spmInfo ?: ""
                val scene = artifactInfo?.metadata?.scene ?: ""
                // Null fields on the app info become empty strings so that every value in the map
                // is non-null.
                val appMap = mutableMapOf<String, Any>(
                    "instanceId" to (app.instanceId ?: ""),
                    "appName" to (app.appName ?: ""),
                    "artifactId" to (app.artifactId ?: ""),
                    "artifactVersion" to (app.version ?: ""),
                )
                if (spmInfo.length > 0) {
                    appMap["spmInfo"] = spmInfo
                }
                // Example: spmInfo empty, queryId "q1", scene empty: the parsed map is empty,
                // query_id=q1 is added, and the serialized result becomes spmInfo.
                if (queryId.length > 0 || scene.length > 0) {
                    // merge query_id & scene
                    val spmInfoKv = LpSpmBizHelper.spmStrParamsToMap((appMap["spmInfo"] as String?) ?: "")
                        .toMutableMap()
                    if (queryId.length > 0) {
                        // putIfAbsent keeps a query_id or scene already present in spmInfo, so
                        // artifact metadata wins over the context values.
                        spmInfoKv.putIfAbsent("query_id", queryId)
                    }
                    if (scene.length > 0) {
                        spmInfoKv.putIfAbsent("scene", scene)
                    }
                    val spmStr = LpSpmBizHelper.mapToSpmStrParams(spmInfoKv)
                    // An empty serialization leaves appMap unchanged instead of writing an empty
                    // spmInfo.
                    if (spmStr.length > 0) {
                        appMap["spmInfo"] = spmStr
                    }
                }

                val currentActivity = ActivityHelper.getTopActivity()

                // A null top activity, or one that is not a FragmentActivity, takes the else
                // branch and gets an error reply.
                if (currentActivity is FragmentActivity) {
                    // The share outcome is delivered later through ShareResultCallback, which
                    // holds this plugin and the bridge callback, so onInvoked itself sends no
                    // success reply.
                    ScreenShotShareFacade.shareScreenshot(
                        activity = currentActivity,
                        request = ScreenShotShareFacade.Request(
                            screenshot = screenShotBitmap,
                            isFlashApp = true,
                            flashAppMap = appMap,
                            flashAppInfo = app,
                            disablePlatforms = disablePlatforms,
                            shareScene = LeopardScreenShotShareScene.JSAPI_FLASH_GAME,
                            onResult = ShareResultCallback(this, callback) as Function3<*, *, *, Unit>,
                        ),
                    )
                } else {
                    callBackError(callback, "分享失败")
                }
            }
        }
    }

    override fun onAttachView(view: WebViewCompat) {
        this.webView = view
    }

    /**
     * 获取应用实例ID
     */
    private fun getAppInstanceId(bridgeContext: BridgeContext): String {
        // Tries the HtmlItem instanceId, then the FlashAppItem tag, skipping empty strings, then
        // the provider's artifactInfo instanceId, and returns "" when all are missing.
        return bridgeContext.getDataStore().getData(HtmlItem::class.java)?.instanceId?.takeIf {
            !TextUtils.isEmpty(it)
        } ?: bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.tag?.takeIf {
            !TextUtils.isEmpty(it)
        } ?: bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)?.artifactInfo?.instanceId
        ?: ""
    }

    /**
     * 从 DataStore 的 HtmlItem / FlashAppItem / generic ArtifactInfoProvider
     * 动态获取当前快应用元信息，用于分享内容构建。
     */
    private fun getFlashAppInfo(bridgeContext: BridgeContext): FlashAppInfoVOPB? {
        val artifactInfoProvider = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
        val messenger =
            ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val luiList = messenger?.luiList
        // FlashAppItem is tested before HtmlItem, and any other provider type falls to the generic
        // artifactInfo conversion.
        return when (artifactInfoProvider) {
            is FlashAppItem -> {
                FlashAppConvert.createFlashAppInfoVOPB(artifactInfoProvider)
            }

            is HtmlItem -> {
                // The Messenger is looked up on every call, but its luiList is needed only here,
                // where the app info is found by queryId.
                if (luiList == null) {
                    logger.error("luiList is null")
                    null
                } else
                    SectionHelper.convertFlashAppInfoByQueryId(bridgeContext.queryId(), luiList)
            }

            else -> {
                if (artifactInfoProvider == null) {
                    null
                } else {
                    val artifactInfo = artifactInfoProvider.artifactInfo
                    // Invalid or missing artifact info yields null, which onInvoked reports as a
                    // share failure.
                    if (artifactInfo == null || !artifactInfo.isValid()) {
                        null
                    } else FlashAppConvert.createFlashAppInfoVOPBFromArtifactInfo(artifactInfo)
                }
            }
        }
    }

    /**
     * 解析 params 中的 disablePlatforms 字段
     */
    fun parseDisablePlatforms(params: JSONObject): List<String> {
        // An absent key, a null or empty array, or any exception while reading it all yield an
        // empty list, so a bad parameter never stops the share.
        return try {
            if (params.containsKey("disablePlatforms")) {
                val jsonArray: JSONArray? = params.getJSONArray("disablePlatforms")
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    val platforms = ArrayList<String>()
                    for (item in jsonArray) {
                        // Null entries are skipped and others are stringified, so ["wechat", 3,
                        // null] gives ["wechat", "3"].
                        item?.toString()?.let { platforms.add(it) }
                    }
                    platforms
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            logger.error("Share.panelShare disablePlatforms parse error: ${e.message}", e)
            emptyList()
        }
    }

    fun callBackError(callback: BridgeCallback, errorMessage: String = "分享失败") {
        // The error goes out as a BridgeResponse.Success whose payload is a ShareFunction built
        // from the message and cast through fnRecv.
        callback.sendBridgeResponse(
            BridgeResponse.Success(fnRecv(ShareFunction(errorMessage))),
        )
    }

    fun captureHardwareAccelerated(view: View): Bitmap? {
        val viewCapture = ViewCapture()
        // Captures at the view's current width; a view that has not been laid out can make this
        // return null.
        val hardwareBitmap = viewCapture.capture(view, view.width, true, true)
        if (hardwareBitmap == null) {
            logger.info("captureHardwareAccelerated: ViewCapture returned null")
            return null
        }
        // A software ARGB_8888 copy is preferred, and if the conversion fails the original capture
        // is returned rather than null.
        return ViewCapture.createSoftBitmap(hardwareBitmap, Bitmap.Config.ARGB_8888)
            ?: run {
                logger.info("captureHardwareAccelerated: createSoftBitmap failed, fallback to raw")
                hardwareBitmap
            }
    }

    fun captureWebViewBitmap(): Bitmap? {
        // A null capture of the web view is not final: control falls through to the decor-view
        // attempt.
        webView?.let { webview ->
            val bitmap = captureHardwareAccelerated(webview)
            if (bitmap != null) {
                logger.info("captureWebViewBitmap: capture via WebView, non-null")
                return bitmap
            }
            logger.info("captureWebViewBitmap: WebView capture null, fallback to decorView")
        }
        // With no web view capture and no top activity, the screenshot is null.
        val currentActivity: Activity = ActivityHelper.getTopActivity() ?: return null
        val rootView: View = currentActivity.window.decorView
        return captureHardwareAccelerated(rootView)
    }

    companion object {
        // ---- The bodies the callbacks11 pieces run (Java), under the names they call ----

        @JvmStatic
        fun handlePanelShareResult(plugin: SharePlugin, callback: BridgeCallback, result: LeopardShareResult, channel: String?, extra: String?): Any {
            // Every LeopardShareResult value is handled: success gets a channel reply, and failure
            // and cancel both get the same error reply.
            plugin.logger.info("SharePlugin panelShare result: $result, channel: $channel")
            when (result) {
                LeopardShareResult.SUCCESS -> {
                    // A null channel is reported as "wechat".
                    callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(SharePluginFunction(channel ?: "wechat"))))
                }
                LeopardShareResult.FAIL, LeopardShareResult.CANCEL -> {
                    plugin.callBackError(callback, "分享失败")
                }
            }
            // Returns Unit typed as Any so that Java callers receive an object.
            return Unit
        }

        @JvmStatic
        fun buildSuccessResult(platform: String, json: JSONObject): Any {
            // Mutates the passed JSONObject in place; the returned Unit carries nothing.
            json.put("success", true)
            json.put("platform", platform)
            return Unit
        }

        @JvmStatic
        fun buildErrorResult(errorMessage: String, json: JSONObject): Any {
            // Writes a fixed error code of 100 and always names "wechat" as the platform, whatever
            // channel was used.
            json.put("success", false)
            json.put("error", 100)
            json.put("errorMessage", errorMessage)
            json.put("platform", "wechat")
            return Unit
        }

        /**
         * An unchecked cast of any function object to a receiver lambda on A; A is inferred at
         * each call site, so a mismatched object fails only when it is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
    }
}
