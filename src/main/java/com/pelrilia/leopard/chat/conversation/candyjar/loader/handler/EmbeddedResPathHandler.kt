/*
 * Answers GET requests for a fixed set of remote script, stylesheet and font URLs with copies
 * packaged under candyJar/res in the assets, so those files load without the network. handle
 * checks the method and then the lazily computed enable flag. It normalises HTML URLs by dropping
 * query and fragment, looks the exact URL up in urlResNameMapping, and reads the mapped file
 * through readAssetResource. A miss, a non-GET method, a disabled flag or a read failure each
 * yields null.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.IOException
import java.net.HttpURLConnection
import com.pelrilia.leopard.flashapp2.EmbeddedResPathSupplier

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class EmbeddedResPathHandler : WebViewResourceLoader.PathHandler {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EmbeddedResPathHandler")

    /**
     * Lookup is containsKey on the full string, so a request must equal a key exactly, scheme and
     * path included. Values are file names relative to candyJar/res/.
     */
    private val urlResNameMapping: HashMap<String, String> = hashMapOf(
        "https://gw.alipayobjects.com/render/p/yuyan/180023180000534978/tailwind3.4.14.js"
                to "tailwind3.4.14.js",
        "https://gw.alipayobjects.com/render/p/yuyan/180023180000534978/tailwind4.1.13.js"
                to "tailwind4.1.13.js",
        "https://mdn.alipayobjects.com/asap_serivce/uri/file/as/google_icon.css"
                to "google_icon.css",
        "https://mdn.alipayobjects.com/asap_serivce/uri/file/as/material-icons-v145.woff2"
                to "material-icons-v145.woff2",
        "https://gw.alipayobjects.com/os/lib/three/0.176.0/build/three.module.min.js"
                to "three.module.min.js",
        "https://gw.alipayobjects.com/os/lib/mathjs/11.11.0/lib/browser/math.js"
                to "math.js",
    )

    /**
     * Opens the stream first and closes it on each early null return; otherwise the returned
     * response owns it. The MIME type comes from the URL's suffix, so an entry ending in .woff2
     * gets its type from that extension.
     */
    @Throws(IOException::class)
    private fun readAssetResource(
        context: Context,
        url: String,
        assetPath: String
    ): WebResourceResponse? {
        // 从assets读取资源
        val inputStream = context.assets.open(assetPath)

        // 获取扩展名
        val extension = MimeTypeCompat.getFileExtensionFromUrl(url)

        if (extension.isEmpty()) {
            logger.error("failed to get extension for asset: $url")
            inputStream.close()
            return null
        }
        // 通过扩展名获取 MimeType
        val mimeType = MimeTypeCompat.getMimeTypeFromExtension(extension)

        if (mimeType.isNullOrEmpty()) {
            logger.error("failed to get mimeType for asset: $assetPath")
            inputStream.close()
            return null
        }

        val encoding = MimeTypeCompat.getEncodingByMimeType(mimeType)

        // 创建响应头
        val headers = mutableMapOf<String, String>()
        headers["Access-Control-Allow-Origin"] = "*" // 添加CORS支持
        headers["Access-Control-Allow-Methods"] = "GET, POST, OPTIONS"
        headers["Access-Control-Allow-Headers"] = "Content-Type"
        headers["Content-Type"] = mimeType
        headers["Cache-Control"] = "no-cache"

        logger.info("handle assets success,url:$url,assetPath:$assetPath,mimeType:$mimeType")
        return WebResourceResponse(
            mimeType,
            encoding,
            HttpURLConnection.HTTP_OK,
            "OK",
            headers,
            inputStream
        )
    }

    /**
     * The supplier runs at most once per handler instance, on the first read of enableLocalRes, so
     * later config changes do not affect an existing handler.
     */
    @Suppress("UNCHECKED_CAST")
    private val enableLocalResDelegate = lazy(EmbeddedResPathSupplier() as () -> Boolean)

    val enableLocalRes: Boolean
        get() {
            val enableLocalRes = enableLocalResDelegate.value
            return enableLocalRes
        }

    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        // Checked before the enable flag, so non-GET requests never trigger the lazy
        // initialisation.
        if (request.method != "GET") {
            // 只处理GET请求
            logger.info("request method is not get:${request.url}")
            return null
        }

        if (!enableLocalRes) {
            logger.info("local res is disabled")
            return null
        }

        // html 需要忽略query 和 fragment
        val uri =
            if (MimeTypeCompat.getFileExtensionFromUrl(url) == MimeTypeCompat.MimeType.HTML.extension) {
                request.url.buildUpon().clearQuery().fragment(null).build().toString()
            } else url
        if (urlResNameMapping.containsKey(uri)) {
            val assetPath = "candyJar/res/${urlResNameMapping[uri]}"
            // Catches any exception, including a missing asset, and turns it into null instead of
            // letting it reach the WebView.
            try {
                val response = readAssetResource(
                    view.context,
                    uri,
                    assetPath
                )
                return response
            } catch (e: Exception) {
                logger.error("failed to read asset: $assetPath, url:$uri, error:$e")
                return null
            }
        }
        return null
    }

    override fun release() {
    }

    companion object {
        /**
         * Reads config on every call, with true as the default for the key.
         */
        @JvmStatic
        fun isLocalResEnabled(): Boolean {
            // 配置是否启用本地化资源，默认开启
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
            val enableLocalRes = configService.getConfigBoolean("CJ_ENABLE_LOCAL_RES", true)
            return enableLocalRes
        }
    }
}
