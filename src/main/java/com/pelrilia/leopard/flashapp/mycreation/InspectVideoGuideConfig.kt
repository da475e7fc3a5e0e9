/*
 * Reads a JSON config naming a guide video and a fallback image, then warms both: the image
 * through the image loader, and the video by streaming it into a temporary file that is deleted
 * once the copy ends. init calls preload, which gets the URLs from getConfig and then runs the
 * image load and the blocking video download on the calling thread. getConfig falls back to
 * built-in URLs for each field on its own. scheduleDownload instead hands a DownloadVideoRunnable
 * to the IO executor, and does nothing once the guide is marked as shown.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alibaba.fastjson.JSON
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks.DownloadVideoRunnable
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.sp.InspectVideoGuideSp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

/**
 * 检查视频引导配置帮助类
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object InspectVideoGuideConfig {

    /**
     * 配置项 Key
     */
    private const val KEY = "LP_INSPECT_VIDEO_GUIDE_CONFIG"

    /**
     * 默认视频地址（如果配置获取失败）
     */
    private const val DEFAULT_VIDEO_URL =
        "https://media.cdn.example/video/inspect_guide"

    /**
     * 默认备用图片地址（如果配置获取失败）
     */
    private const val DEFAULT_FALLBACK_URL =
        "https://media.cdn.example/img/inspect_guide_fallback"

    /**
     * 视频信息
     */
    data class Config(
        val videoUrl: String,
        val fallbackUrl: String
    )

    /**
     * 初始化，执行预加载
     */
    @JvmStatic
    fun init() {
        preload()
    }

    /**
     * 预加载备用图片并下载视频
     */
    @JvmStatic
    fun preload() {
        // Failures from the image load or the download, such as a bad URL, an I/O error or a
        // timeout, are logged here and never reach the caller; if the image load throws, the video
        // download is skipped.
        try {
            val config = getConfig()
            // 预加载备用图片
            preloadImage(config.fallbackUrl)
            // 下载视频
            downloadVideo(config.videoUrl)
        } catch (e: Exception) {
            ServiceLoader.findGlobalService(Logger::class)
                .tag("InspectVideoGuideConfig")
                .error("preload error", e)
        }
    }

    /**
     * 获取配置
     */
    fun getConfig(): Config {
        return try {
            // The default handed to the config service is the same JSON built from the built-in
            // URLs, so an absent key still goes through the normal parse below.
            val configStr = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
                KEY,
                "{\"videoUrl\":\"$DEFAULT_VIDEO_URL\",\"fallbackUrl\":\"$DEFAULT_FALLBACK_URL\"}"
            )
            if (configStr.isNullOrEmpty()) {
                return Config(
                    videoUrl = DEFAULT_VIDEO_URL,
                    fallbackUrl = DEFAULT_FALLBACK_URL
                )
            }
            val jsonObject = JSON.parseObject(configStr)
            // Each field falls back separately: {"videoUrl":"v"} gives Config("v",
            // DEFAULT_FALLBACK_URL).
            val videoUrl = jsonObject.getString("videoUrl") ?: DEFAULT_VIDEO_URL
            val fallbackUrl = jsonObject.getString("fallbackUrl") ?: DEFAULT_FALLBACK_URL
            Config(videoUrl, fallbackUrl)
        } catch (e: Exception) {
            ServiceLoader.findGlobalService(Logger::class)
                .tag("InspectVideoGuideConfig")
                .error("get config error", e)
            // Malformed JSON ends up here and yields both built-in URLs.
            Config(DEFAULT_VIDEO_URL, DEFAULT_FALLBACK_URL)
        }
    }

    /**
     * 调度下载（引导未展示过时）
     */
    fun scheduleDownload() {
        // Once the guide has been shown, no download is queued.
        if (InspectVideoGuideSp.isInspectVideoGuideShown()) {
            return
        }
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
        val runnable = DownloadVideoRunnable()
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
        executor.execute(runnable)
    }

    /**
     * 预加载图片
     */
    fun preloadImage(uri: String?) {
        ImageUtils.loadImage(uri, null, null)
    }

    /**
     * 下载视频
     */
    @Throws(IOException::class)
    fun downloadVideo(uri: String?) {
        // A null uri makes URL throw MalformedURLException, which goes to the caller as declared.
        val urlConnection = URL(uri).openConnection()
        // Timeouts are in milliseconds: 10 s to connect and 15 s for each read; going past either
        // throws SocketTimeoutException.
        urlConnection.connectTimeout = 10000
        urlConnection.readTimeout = 15000

        // use closes the network stream even when creating the temp file or copying throws.
        BufferedInputStream(urlConnection.getInputStream()).use { input ->
            // 将视频保存到临时文件，写完后删除
            val tempFile = File.createTempFile("inspect_video_preload", ".tmp")

            try {
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            } finally {
                // Runs after the copy ends, whether it completes or throws, so the bytes are read
                // but not kept on disk.
                DexAOPEntry.java_io_File_delete_proxy_all(tempFile)
            }
        }
    }

}
