/*
 * Keeps the main script's address in sync with configuration, loads that script from a local
 * shared file or downloads it, and fetches other scripts by address. mainScriptUrl is set once
 * when the object is created and replaced later by the config listener. preloadMainScript reads it
 * and fills mainScript. fetchScript blocks the calling thread and reports through its callback,
 * while downloadScript and preDownloadMainScript only queue tasks on the IO executor and return at
 * once.
 */
package com.pelrilia.leopard.appwall.util

import com.pelrilia.leopard.appwall.async.ScriptDownloadTask
import com.pelrilia.leopard.appwall.async.ScriptDownloadWithCallbackTask
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ScriptDownloader {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ScriptDownloader")
    private var taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private val defaultMainScriptUrl = "https://static.example/app-shell.html"
    /**
     * Starts empty and is filled in init from the configuration helper. It changes afterwards only
     * when the listener gets a non-empty value.
     */
    private var mainScriptUrl = ""
    /**
     * Written from an IO thread by preloadMainScript. It stays "" until a local read or download
     * succeeds, and a failed download leaves the prior value.
     */
    var mainScript = ""

    init {
        // 加载配置中的脚本地址
        mainScriptUrl = FlashAppConfigHelper.getFlashAppScript(object : LeopardConfigService.OnConfigChangeListener {
            override fun onChanged(newValue: String?) {
                // Null or empty updates are ignored, so the address stays at the last non-empty
                // value.
                if (!TextUtils.isEmpty(newValue)) {
                    logger.info("main script url changed: $newValue")
                    mainScriptUrl = newValue!!
                }
            }
        })
    }

    /**
     * 获取js文件
     */
    @JvmStatic
    fun fetchScript(url: String, callback: (String?) -> Unit) {
        // Runs on the caller's thread, and the callback is called exactly once: with the bytes
        // decoded in the platform default charset, or with null when the download fails or has no
        // body.
        val result = ResourceDownloader.downloadResource(app(), url)
        if (result.success && result.byteArray != null) {
            logger.info("downloadScript success, url: $url")
            callback(String(result.byteArray!!))
        } else {
            logger.debug("preload res $url failed")
            callback(null)
        }
    }

    /**
     * 主js文件
     */
    @JvmStatic
    fun preloadMainScript() {
        val application = app()
        // 先检查本地有没有
        val localScriptFile = WebResourceFsManager.readSharedFile(application, mainScriptUrl)
        if (localScriptFile != null && localScriptFile.exists()) {
            logger.info("main script already downloaded, url: $mainScriptUrl")
            mainScript = localScriptFile.readText()
            return
        }

        // 本地没拿到，那就去下吧
        val result = ResourceDownloader.downloadResource(application, mainScriptUrl)
        // Only a successful result with bytes replaces mainScript. A failure only logs.
        if (result.success && result.byteArray != null) {
            mainScript = String(result.byteArray!!)
            logger.debug("main script: $mainScript")
        } else {
            logger.info("preload res $mainScriptUrl failed")
        }
    }

    /**
     * Only this getter exposes the default address; mainScriptUrl is not set from it here.
     */
    fun getDefaultMainScriptUrl(): String = defaultMainScriptUrl

    /**
     * 开一个线程去做下载
     */
    fun downloadScript(url: String, callback: (String?) -> Unit) {
        logger.info("downloadScript, url: $url")
        // Returns before the download starts; the queued task is responsible for calling the
        // callback.
        taskExecutor.with(TaskType.IO).execute(ScriptDownloadWithCallbackTask(url, callback))
    }

    /** The same background download (SectionHelper and FlashAppScriptCache call it by this name). */
    fun downloadScriptAsync(url: String, callback: (String?) -> Unit) = downloadScript(url, callback)

    fun preDownloadMainScript() {
        logger.info("preDownloadMainScript, mainScriptUrl: $mainScriptUrl")
        taskExecutor.with(TaskType.IO).execute(ScriptDownloadTask())
    }
}
