/*
 * Answers two bridge calls from a web page. One call reports whether the current scene allows
 * shortcuts. The other builds a deep-link URL for the current flash app and pins it as a
 * home-screen shortcut, using the app's cover image as the icon. Every app detail comes from the
 * bridge context's data store: the helpers prefer an HtmlItem entry and fall back to a
 * FlashAppItem entry or a fixed default. The WebView given in onAttachView supplies the context
 * for image loading, shortcut creation and the guide dialog, and onFinalized drops it again.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.Shortcut
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ImageUtils.ImageLoadCallback
import com.pelrilia.leopard.utils.ShortcutGuideDialog
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.File

/**
 * Des:桌面快捷方式插件，处理 Bridge 调用
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
class ShortcutPlugin : BridgePlugin, ViewAware<WebViewCompat> {
    /**
     * Set by onAttachView and cleared by onFinalized; setShortCut dereferences it with !!, so it
     * has to be non-null whenever that call arrives.
     */
    private var webView: WebViewCompat? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShortcutPlugin")

    /**
     * A non-empty HtmlItem instanceId wins; an empty or missing one falls through to the
     * FlashAppItem tag, and with neither entry stored the result is "".
     */
    private fun getAppInstanceId(bridgeContext: BridgeContext): String {
        var appInstanceId = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.instanceId
        if (!TextUtils.isEmpty(appInstanceId)) {
            return appInstanceId!!
        }

        return bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getTag() ?: ""
    }

    /**
     * Unlike getAppInstanceId, only null triggers the fallback here, so an empty HtmlItem
     * artifactId is returned as is rather than the FlashAppItem URL.
     */
    private fun getArtifactId(bridgeContext: BridgeContext): String {
        return bridgeContext.getDataStore().getData(HtmlItem::class.java)?.artifactId
            ?: bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getUrl() ?: ""
    }

    /**
     * Uses the same empty-check fallback as getAppInstanceId and ends in a fixed name when neither
     * entry supplies one.
     */
    fun getAppName(bridgeContext: BridgeContext): String {
        var appName = bridgeContext.getDataStore().getData(HtmlItem::class.java)?.artifactName

        if (!TextUtils.isEmpty(appName)) {
            return appName!!
        }
        return bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getFallbackText() ?: "灵光"
    }

    /**
     * When an HtmlItem exists, the let block yields Unit rather than null, so run is skipped. An
     * HtmlItem without a cover therefore goes straight to the default URL, and the FlashAppItem
     * thumbnail is consulted only when no HtmlItem is stored.
     */
    fun getCoverImage(bridgeContext: BridgeContext): String {
        var coverImage = ""
        bridgeContext.getDataStore().getData(HtmlItem::class.java)?.let {
            coverImage = ExtInfoHelper.findFlashAppExtInfo(it, "artifactCoverImage")
            if (!TextUtils.isEmpty(coverImage)) {
                return coverImage
            }
        } ?: run {
            bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.let {
                if (!TextUtils.isEmpty(it.thumbnail)) {
                    return it.thumbnail
                }
            }
        }

        return "https://cdn.example/img/default-cover/original"
    }

    /**
     * The returns inside the lambdas leave the whole method. With an HtmlItem, the answer is the
     * "orientation" string from its htmlCtxParams JSON, or "" when the key or field is absent or
     * not a String. The FlashAppItem branch runs only without an HtmlItem and always yields
     * portrait or landscape.
     */
    fun getOrientation(bridgeContext: BridgeContext): String {
        bridgeContext.getDataStore().getData(HtmlItem::class.java)?.let { it ->
            val extInfo = it.extInfo

            return (extInfo.entries.firstOrNull { it.key == "htmlCtxParams" }?.value
                )?.let {
                    // Parsed into a generic map, so a non-String orientation value becomes null
                    // through the safe cast below.
                    val data = JSON.parseObject(it, object : TypeReference<Map<String, Any>>() {})
                    data["orientation"] as? String
                }
                ?: ""

        } ?: run {
            bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.let {
                if (SquareDataHelper.isPortrait(it)) {
                    return "portrait"
                } else {
                    return "landscape"
                }
            }
        }

        // Reached only when neither an HtmlItem nor a FlashAppItem is stored.
        return ""
    }

    /**
     * Same null-only fallback as getArtifactId: a null version falls back to the FlashAppItem
     * description.
     */
    fun getVersion(bridgeContext: BridgeContext): String {
        return bridgeContext.getDataStore().getData(HtmlItem::class.java)?.artifactVersion
            ?: bridgeContext.getDataStore().getData(FlashAppItem::class.java)?.getDescription() ?: ""
    }

    override fun onFinalized() {
        webView = null
    }

    override fun onInitialized() {
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // Unrecognised names fall out of the when without any response being sent.
        when (funName) {
            "FlashApp.setShortCut" -> {
                logger.info("call setShortCut")
                // Click tracking uses the feeds SPM with its parsed spm parameters only when
                // artifact metadata exists and comes from the feeds data source; otherwise a fixed
                // SPM is logged with no parameters.
                val metadata = bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)
                    ?.getArtifactInfo()?.metadata
                if (metadata != null && metadata.dataSource == FlashAppDataSource.FEEDS.source) {
                    LPSpmUtil.click(
                        "a5053.b145492.c455719.d665546",
                        LpSpmBizHelper.spmStrParamsToMap(metadata.spmInfo))
                } else {
                    LPSpmUtil.click("a5053.b126268.c418352.d658075", emptyMap<String, String>())
                }

                val appInstanceId = getAppInstanceId(bridgeContext)
                val coverImage = getCoverImage(bridgeContext)
                // An orientation passed by the page wins; a missing, non-String or empty value
                // falls back to getOrientation.
                var orientation = params.get("orientation") as? String
                if (TextUtils.isEmpty(orientation)) {
                    orientation = getOrientation(bridgeContext)
                }

                val appName = getAppName(bridgeContext)
                val flashHtmlUrl = params.get("flashHtmlUrl") as? String
                val encodeFlashHtmlUrl = Uri.encode(flashHtmlUrl ?: "")

                if (encodeFlashHtmlUrl.isNullOrBlank()) {
                    logger.info("flashHtmlUrl is empty, flashHtmlUrl:${encodeFlashHtmlUrl}")
                    callback.sendBridgeResponse(BridgeResponse(JSONObject().apply { put("success", false) }))
                    return
                }

                // Done only after the URL check has passed, before the image load starts.
                ViewEvent.setASRStateStop()
                // Apart from flashHtmlUrl, the values are inserted unencoded, and fullUrl is
                // always left empty.
                val appUrl =
                    "leopards://platformapi/startapp?appId=20002117&target=flashAppDetail&instanceId=${appInstanceId}&fullUrl=&flashHtmlUrl=${encodeFlashHtmlUrl}&orientation=${orientation}&chInfo=standalone&artifactVersion=${getVersion(
                        bridgeContext
                    )}&artifactId=${getArtifactId(bridgeContext)}&routeClearTop=true"
                val activity = webView!!.context
                // The cover is loaded at size 256 and becomes the shortcut icon. The success or
                // failure response is sent only from one of the two callbacks, so the page gets
                // its answer after the load finishes.
                ImageUtils.loadBitmap(activity, coverImage, 256, object : ImageLoadCallback {
                    override fun onLoadSuccess(
                        file: File?,
                        bitmap: Bitmap
                    ) {
                        // The context taken before the load is used here, so the WebView need not
                        // still be attached when the image load finishes.
                        Shortcut.createShortcut(activity, appName, appUrl, bitmap)
                        // A context that is not an Activity is passed on as null.
                        ShortcutGuideDialog.showTipsDialog(activity as? Activity)
                        callback.sendBridgeResponse(BridgeResponse(JSONObject().apply { put("success", true) }))
                    }

                    override fun onLoadFailure() {
                        callback.sendBridgeResponse(BridgeResponse(JSONObject().apply { put("success", false) }))
                    }
                })
            }

            "FlashApp.canUseShortCut" -> {
                // Reports true only for the main chat and playground scenes; the params are not
                // read.
                callback.sendBridgeResponse(BridgeResponse(JSONObject().apply {
                    put(
                        "success",
                        bridgeContext.scene() == ComponentScene.SCENE_MAIN_CHAT.scene
                                || bridgeContext.scene() == ComponentScene.SCENE_PLAY_GROUND.scene
                    )
                }))
            }
        }
    }

    /**
     * The attached view is the only source of the context that setShortCut needs.
     */
    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }
}
