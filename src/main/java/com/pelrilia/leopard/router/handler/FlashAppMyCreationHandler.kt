/*
 * Handles the "flashAppMyCreation" scheme action by reading four optional string extras and
 * filling in defaults. It then either opens my-creation through RemixLauncher or routes to the
 * page of the same name through the global Router. Any exception from reading extras or navigating
 * is caught and returned as a Failure with code -1, so dispatch does not throw.
 */
package com.pelrilia.leopard.router.handler

import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.collection.FlashAppMyCreationFunction

/**
 * 我的创作 flashAppMyCreation 参数说明：
 * {
 *      url: 'flashAppMyCreation',
 *      isCreateMode: "true", //为 true 时通过 RemixLauncher 打开，否则路由到我的创作页，默认 false
 *      sourceScene: "mobilechat_back_my_workroom", //来源scene，默认 FlashAppDataSource.IMMERSIVE_EDIT
 *      editorSource: "mobilechat_back_my_workroom", //埋点用，不填为空，默认为空
 *      autoOpenEditor: "true", //是否自动打开编辑，默认true
 * }
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppMyCreationHandler : TargetHandler {
    private val logger = ServiceLoader.findGlobalService<Logger>().tag("FlashAppMyCreationHandler")

    private val handledKeys = setOf("flashAppMyCreation")

    override fun getActions(): Set<String> = handledKeys

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("flashAppMyCreation: begin handle")
        return try {
            val extras = params.extras

            // 提取参数，提供默认值
            val isCreateMode = extras.getString("isCreateMode")?.toBoolean() ?: false
            val sourceScene = extras.getString("sourceScene") ?: FlashAppDataSource.IMMERSIVE_EDIT.source
            // toBoolean is true only for "true" ignoring case, so a present value such as "yes"
            // gives false, while a missing key keeps the default true.
            val autoOpenEditor = extras.getString("autoOpenEditor")?.toBoolean() ?: true
            val editorSource = extras.getString("editorSource") ?: ""

            logger.info("flashAppMyCreation, isCreateMode=$isCreateMode sourceScene=$sourceScene autoOpenEditor=$autoOpenEditor")

            // isCreateMode defaults to false, so without this extra the handler routes instead of
            // calling RemixLauncher.
            if(isCreateMode) {
                // 调用 RemixLauncher 打开我的创作页
                RemixLauncher.openMyCreation(
                    activity = activity,
                    sourceScene = sourceScene,
                    editorSource = editorSource,
                    autoOpenEditor = autoOpenEditor
                )
            } else {
                val router = ServiceLoader.findGlobalService<Router>()
                // FlashAppMyCreationFunction is given the full parameter Bundle, not just the four
                // values parsed above.
                val bundle = params.toBundle()
                router
                    .from(activity)
                    .path("flashAppMyCreation")
                    .params(fn1(FlashAppMyCreationFunction(bundle)))
                    .navigation()
            }

            // Success is returned once either branch completes without throwing.
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "Failed to handle flashAppMyCreation",
                throwable = e
            )
        }
    }

    companion object {
        /**
         * Because P is erased, the cast checks only that f is a one-argument function, and the
         * caller's expected type decides P.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** 把 Bundle 中所有字符串类型的 extras 复制到路由参数中 */
        @JvmStatic
        fun copyStringExtras(bundle: Bundle, params: MutableMap<String, String>): Any {
            // Bundle.getString yields null for keys holding non-String values, so those keys are
            // skipped, and keys already in params are overwritten; for example {a="x", b=5} adds
            // only a=x.
            bundle.keySet().forEach { key ->
                bundle.getString(key)?.let { value ->
                    params[key] = value
                }
            }
            return Unit
        }
    }
}
