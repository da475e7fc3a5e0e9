/*
 * Serves WebView requests from the app's packaged assets. URLs under the local assets prefix map
 * to an asset path by stripping that prefix. URLs ending in the two named script files map to
 * bundled copies when the config switch allows it. For the two framework bundle paths, a
 * configured shared file read through WebResourceFsManager wins, and the packaged asset is the
 * fallback. Config is read once in init, so a change to a switch only affects handlers created
 * after it; a null from handle means this handler does not serve the request.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import android.content.Context
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AssetsPathHandler :  WebViewResourceLoader.PathHandler {
    // 本地assets资源URL前缀
    companion object {

        /**
         * Matched with a plain startsWith, so all text after the prefix, including any query,
         * becomes the asset path in the generic case.
         */
        private const val ASSETS_BASE_URL = "http://localhost/assert/"
        /**
         * Any URL that starts with the prefix plus this path gets exactly this asset whatever
         * follows, so viewer query parameters never reach the asset lookup.
         */
        private const val ASSETS_PDF_PATH = "pdf/viewer.html"
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AssetsPathHandler")

    /**
     * Both fields are assigned only in init and are never re-read from config afterwards.
     */
    private var enableBundleJs = true
    private var dynamicBundleJs = ""

    init {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // 内置js库配置开关
        enableBundleJs = configService.getConfigBoolean("lp_enable_bundle_js", true)

        // A null from config becomes empty, and an empty value turns off the dynamic override for
        // both framework bundle paths.
        dynamicBundleJs = configService.getConfigString("lp_dynamic_bundle_js", "") ?: ""
    }

    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // 处理本地静态资源请求
        val url = request.url.toString()
        // The two suffix checks accept those scripts from any host. If enableBundleJs is off and
        // the URL lacks the prefix, assetPath stays empty and the method returns null.
        if (url.startsWith(ASSETS_BASE_URL)||
            url.endsWith("katex.min.js")||
            url.endsWith("morphdom-umd.min.js")) {

            // 从URL中提取资源路径
            var assetPath =
                when {
                    // Must come before the generic prefix case, which would otherwise yield the
                    // viewer path with any trailing query attached.
                    url.startsWith(ASSETS_BASE_URL + ASSETS_PDF_PATH) -> ASSETS_PDF_PATH
                    url.startsWith(ASSETS_BASE_URL) -> url.substring(ASSETS_BASE_URL.length)
                    else -> ""
                }

            // Example: a URL from any host ending in katex.min.js, with the switch on, is served
            // from the bundled copy. With the switch off it keeps the prefix-derived or empty
            // path.
            if (enableBundleJs && url.endsWith("katex.min.js")){
                assetPath = "candyJar/libs/katex/katex.min.js"
            } else if (enableBundleJs && url.endsWith("morphdom-umd.min.js")){
                assetPath = "candyJar/libs/morphdom/morphdom-umd.min.js"
            }else if(TextUtils.equals(assetPath,"candyJar/framework/bundle.js")) {
                // 用动态加载的bundle.js替换assetPath
                if (!TextUtils.isEmpty(dynamicBundleJs)) {
                    // A null from loadShareFile (no extension, unknown MIME type, missing or empty
                    // file) falls through to the packaged asset below.
                    loadShareFile(view.context, dynamicBundleJs)?.let {
                        logger.info("use dynamic bundle js")
                        return it
                    }
                }
                logger.debug("use framework assetPath:$assetPath")
            }
            else if(TextUtils.equals(assetPath,"candyJar/framework/bundle-direct.js")){
                if (!TextUtils.isEmpty(dynamicBundleJs)) {
                    loadShareFile(view.context, dynamicBundleJs)?.let {
                        logger.info("use dynamic bundle-direct js")
                        return it
                    }
                }
                logger.debug("use framework assetPath:$assetPath")
            }


            // A missing asset makes assets.open throw IOException, which becomes null here.
            // readAssetResource itself returns null when no MIME type can be resolved.
            if (!TextUtils.isEmpty(assetPath)) {
                try {
                    val response = readAssetResource(
                        view.context,
                        url,
                        assetPath
                    )
                    return response
                } catch (e: IOException) {
                    logger.error("failed to load asset: $url", e)
                    return null
                }
            }
        }

        return null
    }

    /**
     * Reads the whole shared file into memory, so the response stream holds no open file. The MIME
     * type comes from the extension of the configured value itself.
     */
    fun loadShareFile(
        context: Context,
        url: String
    ): WebResourceResponse? {

        // 获取扩展名
        val extension = MimeTypeCompat.getFileExtensionFromUrl(url)

        if (extension.isEmpty()) {
            logger.error("failed to get extension for asset: $url")
            return null
        }
        // 通过扩展名获取 MimeType
        val mimeType = MimeTypeCompat.getMimeTypeFromExtension(extension)

        if (mimeType.isNullOrEmpty()) {
            logger.error("failed to get mimeType for asset: $url")
            return null
        }

        val encoding = MimeTypeCompat.getEncodingByMimeType(mimeType)
        // 创建响应头
        val headers = mutableMapOf<String, String>()
        // Same permissive CORS and no-cache header set as readAssetResource, so a change to one
        // should be made to both.
        headers["Access-Control-Allow-Origin"] = "*" // 添加CORS支持
        headers["Access-Control-Allow-Methods"] = "GET, POST, OPTIONS"
        headers["Access-Control-Allow-Headers"] = "Content-Type"
        headers["Content-Type"] = mimeType
        headers["Cache-Control"] = "no-cache"

        val zipFile = WebResourceFsManager.readSharedFile(context, url)
        if (zipFile == null || !zipFile.exists()) {
            return null
        }
        val fileData = zipFile.readBytes()
        if (fileData.isEmpty()) {
            return null
        }

        logger.info("handle assets success,url:$url,mimeType:$mimeType")
        return WebResourceResponse(
            mimeType,
            encoding,
            HttpURLConnection.HTTP_OK,
            "OK",
            headers,
            ByteArrayInputStream(fileData)
        )
    }

    /**
     * Opens the asset first and closes it on each early null return; on success the unread stream
     * is handed to the response. The MIME type comes from the request URL's extension, not from
     * assetPath, so the URL's suffix decides the Content-Type.
     */
    @Throws(IOException::class)
    fun readAssetResource(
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
     * The handler holds no resources, so there is nothing to release.
     */
    override fun release() {
    }
}
