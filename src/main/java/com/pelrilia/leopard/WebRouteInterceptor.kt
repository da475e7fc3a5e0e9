/*
 * Guards router navigation to the "web" path by checking the host of the target URL against a
 * domain whitelist. The whitelist joins a JSON array bundled as an asset with a JSON array from
 * remote config. It is built on an IO task started when the interceptor is constructed. process
 * lets other paths and routes flagged with the boolean bundle param pass straight through, and
 * continues when the host matches. Otherwise it shows a confirmation dialog on the top activity
 * with two callback objects. A failure during the check interrupts the route.
 */
package com.pelrilia.leopard

import com.pelrilia.leopard.callbacks.InterceptorFunction
import com.pelrilia.leopard.callbacks.RouteInterceptFunction
import com.pelrilia.leopard.callbacks.WebRouteRunnable
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
public class WebRouteInterceptor: RouteInterceptor {
    companion object {
        private const val INTERCEPTOR_PREFIX = "url"
        private const val INTERCEPTOR_DEFAULT_PATH = "web"

        // 默认可忽略检查的参数
        private const val INTERCEPTOR_DEFAULT_PARAM = "isTrusted"
        private const val INTERCEPTOR_DEFAULT_WHITE_LIST = "whitelist.json"

        /** Builds the whitelist from the bundled asset plus the remote config. */
        @JvmStatic
        fun initWhiteList(interceptor: WebRouteInterceptor) {
            // Asset entries come first and config entries are appended with no deduplication; the
            // joined list replaces hostList in a single assignment, so process sees either the
            // previous list or the complete new one.
            interceptor.hostList = interceptor.readWhiteListFromAssets(app()).toMutableList().apply { addAll(interceptor.createWebUrlWhitListByConfig()) }
        }

        @JvmStatic
        fun continueRoute(callback: InterceptorCallback, postCard: PostCard): Any {
            // Resumes routing with the unchanged postcard; the Any return value is always Unit.
            callback.onContinue(postCard)
            return Unit
        }

        @JvmStatic
        fun cancelRoute(callback: InterceptorCallback): Any {
            callback.onInterrupt(Throwable("RouteWebInterceptor cancel"))
            return Unit
        }

        /**
         * The unchecked cast lets the callback objects be passed where the dialog takes
         * no-argument functions.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RouteWebInterceptor")
    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    /**
     * Starts empty, so until the background build assigns it, isUrlContainAnyDomain returns false
     * and every checked web route goes to the dialog.
     */
    private var hostList: List<String> = ArrayList()

    init {
        // Build the whitelist from the bundled asset plus the remote config on an IO thread
        taskExecutor.with(TaskType.IO).execute(WebRouteRunnable(this))
    }

    /**
     * 从云端控制白名单域名列表
     */
    public fun createWebUrlWhitListByConfig(): List<String> {
        // An empty default means a missing config key yields an empty list rather than an error.
        val configStr = ServiceLoader.findGlobalService(ConfigService::class).getConfigString("LP_URL_WHITE_LIST", "")
        if (TextUtils.isEmpty(configStr)) {
            logger.info("createWebUrlWhitListByConfig configStr is empty")
            return emptyList()
        }
        return try {
            // A null parse result makes !! throw, which the catch turns into an empty list the
            // same way as malformed JSON.
            JSON.parseArray(configStr, String::class.java)!!
        } catch (e: Exception) {
            logger.error("createWebUrlWhitListByConfig error", e)
            emptyList()
        }
    }

    public fun isUrlContainAnyDomain(host: String?, domainSet: List<String>): Boolean {
        if (host.isNullOrEmpty() || domainSet.isEmpty()) return false
        if (host.isBlank() || domainSet.isEmpty()) return false

        for (domain in domainSet) {
            if (domain.isBlank()) continue
            if (host.equals(domain, ignoreCase = true)) return true
            // The leading dot keeps matches on label boundaries: with domain "example.com", host
            // "m.example.com" matches but "badexample.com" does not.
            if (host.endsWith(".$domain", ignoreCase = true)) return true
        }
        return false
    }

    /**
     * 检验url中是否有任意域名存在白名单中
     */
    override fun process(postcard: PostCard, callback: InterceptorCallback) {
        if (!TextUtils.equals(INTERCEPTOR_DEFAULT_PATH, postcard.path)) {
            callback.onContinue(postcard)
            return
        }
        // A missing flag reads as false, so only an explicit true skips the whitelist check.
        if (postcard.bundle.getBoolean(INTERCEPTOR_DEFAULT_PARAM)) {
            callback.onContinue(postcard)
            return
        }
        try {
            // A missing url becomes an empty string whose host is null, so it never matches and
            // goes to the dialog.
            val uri = Uri.parse(postcard.bundle.getString("url") ?: "")
            val matched = isUrlContainAnyDomain(uri.host, hostList)
            if (matched) {
                callback.onContinue(postcard)
            } else {
                val topActivity = ServiceLoader.findGlobalService(Router::class).getTopActivity()
                CommonConfirmDialogManager.showGuideDialogWithReminder(
                    topActivity,
                    fn0(RouteInterceptFunction(callback, postcard)),
                    fn0(InterceptorFunction(callback))
                )
            }
        } catch (e: Exception) {
            // Any exception here, including one from looking up the top activity or showing the
            // dialog, interrupts the route instead of continuing it.
            logger.error("error process RouteWhiteListInterceptor:", e)
            callback.onInterrupt(e)
        }
    }

    public fun readWhiteListFromAssets(context: Context): List<String> {
        try {
            // Both streams are closed by use even on the early return inside; IO and JSON errors
            // are logged and fall through to the empty list.
            context.assets.open(INTERCEPTOR_DEFAULT_WHITE_LIST).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { br ->
                    val jsonArr = JSON.parseArray(br.readText(), String::class.java)
                    return jsonArr ?: emptyList()
                }
            }
        } catch (e: IOException) {
            logger.error("error readDomainListFromAssets $INTERCEPTOR_DEFAULT_WHITE_LIST:", e)
        } catch (e: JSONException) {
            logger.error("error readDomainListFromAssets json $INTERCEPTOR_DEFAULT_WHITE_LIST:", e)
        }
        return emptyList()
    }
}
