/*
 * Drives startup preloading of CandyJar web content. preload warms up the web view factory, then
 * reads two URL lists from remote config, falling back to built-in JSON defaults, and schedules
 * one IO task per list. The first task downloads each URL that is not yet cached and stores it
 * through WebResourceFsManager. The second task hands each URL to FlashAppLoader's download queue.
 * Logger, TaskExecutor and ConfigService are looked up once, when the object is first touched, so
 * ServiceLoader must be able to provide them by then.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.res

import android.app.Application
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewFactory

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object CandyJar {
    private lateinit var logger: Logger
    private lateinit var taskExecutor: TaskExecutor
    private lateinit var configService: ConfigService

    private var application: Application? = null

    /**
     * Runs once, on first access to the object, before any preload method can use the lateinit
     * services.
     */
    init {
        ServiceLoader.apply {
            logger = findGlobalService(Logger::class).tag("CandyJarScheduler")
            taskExecutor = findGlobalService(TaskExecutor::class)
            configService = findGlobalService(ConfigService::class)
        }
    }

    // Bodies of the two IO preload tasks (also the chat/candyjar/task pieces' entry points).
    @JvmStatic fun preloadResourcesList(resList: List<String>) = preloadResourceItems(resList)

    @JvmStatic fun preloadWebResourcesList(webResourceList: List<String>) = preloadWebResourceItems(webResourceList)

    private fun preloadResourceItems(resList: List<String>) {
        // A null list never reaches this point, because preloadResources returns before scheduling
        // when the list is null.
        if (resList.isEmpty()) {
            logger.info("preload res list is empty")
            return
        }

        val context = app()

        for (url in resList) {
            // Skip resources that are already cached
            val file = WebResourceFsManager.readSharedFile(context, url)
            // A null file and a file missing on disk both count as not cached, so the URL is
            // downloaded again.
            if (file != null && file.exists()) {
                continue
            }
            // Downloads run one after another on the IO thread that runs this task; a failure only
            // logs, and the loop moves on to the next URL.
            val response = ResourceDownloader.downloadResource(context, url)
            if (response.success && response.byteArray != null) {
                // The file is stored under the URL the response reports, not the loop variable;
                // the !! relies on byteArray still being non-null right after the check.
                WebResourceFsManager.saveSharedFile(context, response.url, response.contentType, response.byteArray!!)
            } else {
                logger.info("preload res $url failed")
            }
        }
    }

    private fun preloadWebResourceItems(webResourceList: List<String>) {
        if (webResourceList.isEmpty()) {
            logger.info("preload web res list is empty")
            return
        }

        for (url in webResourceList) {
            logger.info("preload web res $url")
            // Unlike preloadResourceItems, no cache check happens here; each URL is enqueued with
            // the flag set to true.
            FlashAppLoader.enqueueDownload(app(), url, true)
        }
    }

    /**
     * Re-reads config on every access. An empty config string gives null, and a missing key gives
     * the two-URL default; "[]" gives an empty list, which the task later logs as empty.
     */
    val preloadResources: List<String>?
        get() {
            val defaultResList = "[\"https://assets.example/component-full.html\",\"https://assets-pre.example/component-full.html\"]"
            val resListJsonString = configService.getConfigString("cj_preload_res_list", defaultResList)
            if (TextUtils.isEmpty(resListJsonString)) {
                logger.info("preload res list value is empty")
                return null
            }

            return JSON.parseArray(resListJsonString, String::class.java)
        }

    /**
     * Parses the same way as preloadResources but under its own config key; the two defaults share
     * the component page, so that page appears in both preloads.
     */
    val preloadWebResources: List<String>?
        get() {
            val defaultResList = "[\"https://assets.example/app-shell.html\",\"https://assets.example/component-full.html\"]"
            val resListJsonString = configService.getConfigString("LP_WEB_CACHE_PRELOAD_LIST", defaultResList)
            if (TextUtils.isEmpty(resListJsonString)) {
                logger.info("preload res list value is empty")
                return null
            }

            return JSON.parseArray(resListJsonString, String::class.java)
        }

    fun init(application: Application) {
        this.application = application
    }

    /**
     * The factory preload and both config reads run on the caller's thread; only the downloads
     * move to IO tasks.
     */
    fun preload() {
        WebViewFactory.preload(app())
        preloadResources()
        preloadWebResources()
    }

    fun preloadResources() {
        val resList = preloadResources
        if (resList == null) {
            logger.error("preload res list is null")
            return
        }

        // The list is resolved before scheduling, so a config change after this call does not
        // alter the queued task.
        taskExecutor.with(TaskType.IO)
            .execute { preloadResourcesList(resList) }
    }

    fun preloadWebResources() {
        val resList = preloadWebResources
        // Null only when config returns an empty string; this is logged as an error and nothing is
        // scheduled.
        if (resList == null) {
            logger.error("preload web res list is null")
            return
        }

        taskExecutor.with(TaskType.IO)
            .execute { preloadWebResourcesList(resList) }
    }
}
