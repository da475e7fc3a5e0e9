/*
 * Opens a native preview for image links clicked inside stream web views. canHandle accepts only a
 * StreamWebView whose URI starts with the local image-preview prefix, and handle posts
 * showImagePreview onto the view's message queue. showImagePreview decodes the imgUrl parameter,
 * looks for a locally stored copy, and collects ids from the view's HtmlItem into an ImageInfo and
 * a RefChatContent. It then reports a click and opens either the graffiti-result preview through
 * MainFragment or the plain photo preview. Which of the two runs, and in what style, depends on
 * whether the view's scene is the main chat.
 */
package com.pelrilia.leopard.candyjar.view.web.handler

import android.net.Uri
import android.support.v4.app.FragmentActivity
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.util.AFTSUtils
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.webkit.WebViewCompat
import java.net.URLDecoder

class ImagePreviewHandler: UriHandler {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ImagePreviewClientInterceptor")

    override fun canHandle(view: WebViewCompat, uri: Uri): Boolean {
        if (view !is StreamWebView) {
            return false
        }
        val uriStr = uri.toString()
        return uriStr.startsWith("http://localhost/page/image-preview")
    }

    override fun handle(view: WebViewCompat, uri: Uri) {
        // Defer opening the preview to the view's message queue
        view.post { openImagePreview(this, view, uri) }
    }

    companion object {
        /**
         * Forwards to the private showImagePreview of the given handler.
         */
        @JvmStatic
        fun openImagePreview(handler: ImagePreviewHandler, webView: WebViewCompat, uri: Uri) = handler.showImagePreview(webView, uri)
    }

    private fun showImagePreview(webView: WebViewCompat, uri: Uri) {
        // A missing imgUrl becomes "" and is logged and dropped. getQueryParameter already decodes
        // once, so URLDecoder decodes a second time: "a%2520b" becomes "a b", and a '+' becomes a
        // space.
        val imgUrl = URLDecoder.decode(uri.getQueryParameter("imgUrl") ?: "", "utf-8")
        if (imgUrl.isEmpty()) {
            logger.error("imgUrl is empty $uri")
            return
        }
        // The posted call runs later and apart from canHandle, so the view type is checked again
        // here.
        if (webView !is StreamWebView) {
            return
        }

        val streamWebView = webView as StreamWebView
        // streamContext must be set by now; a null value throws NullPointerException.
        val streamContext = streamWebView.streamContext!!
        val context = streamWebView.context
        val localFile = WebResourceFsManager.readFile(
            streamContext, context, imgUrl
        )
        // readFile may give null, and then imagePathString is "" and the preview has only the
        // remote URL.
        val localPath = localFile?.path
        logger.info("localPath: $localPath")

        // Each id falls back to "" when the view holds no HtmlItem.
        val queryId = streamWebView.getData(HtmlItem::class.java)?.queryId ?: ""
        val refMessageId = streamWebView.getData(HtmlItem::class.java)?.queryId ?: ""
        val sessionId = streamWebView.getData(HtmlItem::class.java)?.sessionId ?: ""
        val sceneCode = streamWebView.getData(HtmlItem::class.java)?.sceneCode ?: ""
        val streamId = streamWebView.getData(HtmlItem::class.java)?.traceId ?: ""

        val imageInfo = ImageInfo()
        imageInfo.imageUrl = imgUrl
        imageInfo.imagePathString = localPath ?: ""
        imageInfo.imageCloudId = AFTSUtils.extractFileId(imgUrl)
        imageInfo.queryId = queryId
        imageInfo.sessionId = sessionId
        imageInfo.sceneCode = sceneCode

        // The image is wrapped as the single attachment of an "answer" reference and passed to the
        // preview as JSON.
        val refChatContent = RefChatContent().also {
            it.itemId = refMessageId
            it.queryId = queryId
            it.sessionId = sessionId
            it.sceneCode = sceneCode
            it.source = "answer"
            it.attachmentList = arrayListOf<RefAttachment>().also { attachments ->
                attachments.add(RefAttachment().also { attachment ->
                    attachment.fileUrl = imgUrl
                    attachment.fileId = AFTSUtils.extractFileId(imgUrl)
                })
            }
        }

        val trackSpmMap = HashMap<String, String>().also {
            it["queryId"] = queryId
            it["serverTraceId"] = streamId
        }
        LPSpmUtil.click("a5053.b126268.c418352.d611370", trackSpmMap)

        // The main chat scene gets the full style and every other scene gets download-only.
        val previewStyle = PreviewStyle.STYLE_FULL.value
        val scene = webView.scene
        logger.info("scene: $scene")
        val isMainScene = scene == ComponentScene.SCENE_MAIN_CHAT.scene
        val style = if (!isMainScene) {
            PreviewStyle.STYLE_ONLY_DOWNLOAD.value
        } else {
            previewStyle
        }

        // 仅主场景支持自有涂抹：
        val actTmp = (webView.context) as? FragmentActivity
        val fm = actTmp?.supportFragmentManager
        // This is null when the context is not a FragmentActivity or no MainFragment is attached.
        val mainFragment = fm?.fragments?.firstOrNull { it is MainFragment }

        if (isMainScene && mainFragment != null) {
            val extras = GraffitiPreviewParams.buildLaunchMap(
                enabled = true,
                needResult = true,
                itemId = "graffiti_${imgUrl.hashCode()}",
                imagePosition = 0,
                source = GraffitiSource.FAST_RESEARCH.value,
            )
            PhotoHelper.previewPhotoForGraffitiResult(
                list = arrayListOf(imageInfo),
                position = 0,
                fragment = mainFragment,
                refChatContent = JsonUtil.toJson(refChatContent),
                graffitiParamsExtras = extras,
            )
        } else {
            // In the main scene without a MainFragment, graffiti preview extras are still passed;
            // other scenes pass null.
            PhotoHelper.previewPhoto(
                list = arrayListOf(imageInfo),
                position = 0,
                context = webView.context,
                refChatContent = JsonUtil.toJson(refChatContent),
                needWatermark = false,
                style = style,
                graffitiParamsExtras = if (isMainScene) GraffitiPreviewParams.extrasGraffitiPreviewEnabled() else null,
            )
        }
    }
}
