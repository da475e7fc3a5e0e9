/*
 * Warms Mars resources ahead of their first use. preload runs at most once: it takes the
 * theme-dependent URI list from noStreamVoiceUrls and hands it, with the context, to a PreloadTask
 * executed on the global TaskExecutor with TaskType.IO. preloadAll walks a URI list, creating,
 * building and initializing a MarsNativeBuilder for each one, and only logs the result.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.PreloadTask
import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Mars 资源预加载辅助类。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MarsPreloadHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MarsPreloadHelper")

    /**
     * Set before the task is dispatched, so later calls return even while the first preload is
     * still running or after it has failed.
     */
    @Volatile
    private var preloaded = false

    /**
     * 获取需要预加载的语音 Mars URI 列表。
     * 根据暗黑模式返回对应版本的资源 URI。
     *
     * @return Mars 资源 URI 列表
     */
    val noStreamVoiceUrls: List<String>
        get() {
            // Recomputed on every access, so the theme is read when the getter runs. DARK gives
            // [dark voice URL, no-stream URL]; any other mode swaps in the light voice URL, and
            // the list always has two entries.
            val isDark = AppCompatDelegate.getUiMode() == UiMode.DARK
            val urls: MutableList<String> = ArrayList()
            if (isDark) {
                // 暗黑模式语音 Mars
                urls.add("https://mdn.alipayobjects.com/mars/afts/file/A*3ah9RaIsnGYAAAAAQIAAAAgAelB4AQ")
            } else {
                // 亮色模式语音 Mars
                urls.add("https://mdn.alipayobjects.com/mars/afts/file/A*dFIvTKrO3u8AAAAAQIAAAAgAelB4AQ")
            }
            // 无流语音 Mars
            urls.add("https://mdn.alipayobjects.com/mars/afts/file/A*IQxNQ6bqAIkAAAAAQMAAAAgAelB4AQ")
            return urls
        }

    /**
     * 在 IO 线程中预加载语音 Mars 资源，只执行一次。
     *
     * @param context 应用上下文
     */
    fun preload(context: Context) {
        if (preloaded) {
            return
        }
        // Set before the list is built and the task submitted, so if either step throws, preload
        // is not retried.
        preloaded = true

        // 复用已有的 URL 列表方法
        val urlList = noStreamVoiceUrls

        // The executor is looked up on each call. The work runs off the calling thread, so preload
        // returns before any resource loads.
        ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
            .execute(PreloadTask(urlList, context))
    }

    /** The IO preload task of preload (PreloadTask). */
    @JvmStatic
    fun preloadAll(urlList: List<String>, context: Context) {
                // URLs are handled one after another in list order, and an empty list does
                // nothing.
                for (url in urlList) {
                    // Each URL has its own try, so an exception on one entry is logged and the
                    // loop continues with the next.
                    try {
                        logger.info("preloading: " + url)
                        val builder = MarsNativeBuilder("leopard", url)
                        // Repeat count 0 because this builder exists only to load the resource,
                        // not to loop an animation.
                        builder.repeatCount = 0
                        builder.build(context)
                        // The outcome arrives through InitCallback and is only logged. preloadAll
                        // returns nothing and does not keep the builder.
                        builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                                if (success) {
                                    logger.info("preload success: " + url)
                                } else {
                                    logger.error("preload init failed: " + url + ", errCode: " + errCode + ", errMsg: " + errMsg)
                                }
                            }
                        })
                    } catch (e: Exception) {
                        logger.error("preload failed: " + url, e)
                    }
                }
    }


}
