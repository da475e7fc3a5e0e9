/*
 * Routes developer debug links either to an HTML preview or to the app's internal scheme handler,
 * and decides whether developer mode is on. process queues a DeveloperLaunchTask on the main
 * looper, and debugHtml exposes the parsing path to Java as a static call. That path accepts
 * either a raw JSON object string or a URI whose devInfo query parameter holds JSON. In both cases
 * the parsed object goes to one shared previewer.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.preview.DeveloperLaunchTask

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object DeveloperService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("DevTool")
    private val htmlContentPreviewer = HtmlContentPreviewer()

    private fun debugHtmlContent(context: Context, schema: String) {

        if (schema.isEmpty()) {
            logger.info("debug html fragment:context is empty.")
            return
        }
        logger.info("debug devtool schema: $schema")

        val schemaInTrim = schema.trim()

        // Only a trimmed string that opens with a brace is read as JSON. If the previewer declines
        // that object, the call just logs it and shows no toast.
        if (schemaInTrim.startsWith("{")) {  //JSON
            val devInfo = JSON.parseObject(schemaInTrim)
            if (devInfo != null) {
                logger.info("debug devtool direct JSON devInfo: $devInfo")

                if (htmlContentPreviewer.handle(context, devInfo)) {
                    return@debugHtmlContent
                }
            }
            logger.info("debug devtool JSON not handled: $schemaInTrim")

        } else {
            val schemaUri = Uri.parse(schema)
            val uriStr = schemaUri.toString()
            if (uriStr.startsWith("leopards://")) {
                LeopardBizSchemeUtil.goLpSchemeInner(schemaUri.toString())
                return
            }
            // A missing devInfo parameter makes getQueryParameter return null, and fastjson then
            // returns null, which leads to the toast branch. The previewer's result is not checked
            // here.
            val devInfo = JSON.parseObject(
                schemaUri.getQueryParameter("devInfo")
            )
            if (devInfo != null) {
                htmlContentPreviewer.handle(context, devInfo)
            } else {
                logger.info("debug devtool devInfo is empty. scheme=$schema")

                toast("暂不支持该链接")
            }
        }
    }

    /**
     * Debuggable builds are always in dev mode without reading config. Otherwise the
     * LEOPARD_OPEN_DEVMODE config flag decides, and only that case is logged.
     */
    fun isDevMode(): Boolean {
        return if (PackageUtils.isDebuggable()) {
            true
        } else {
            val openDevMode = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LEOPARD_OPEN_DEVMODE")
            logger.info("isDevMode: $openDevMode")
            openDevMode
        }
    }

    // Runs the debug handling on the main thread
    fun process(context: Context, schema: String) {
        Handler(Looper.getMainLooper()).post(DeveloperLaunchTask(context, schema))
    }

    @JvmStatic fun debugHtml(context: Context, schema: String) = debugHtmlContent(context, schema)
}
