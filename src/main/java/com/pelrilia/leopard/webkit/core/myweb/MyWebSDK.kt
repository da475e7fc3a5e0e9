/*
 * Wraps the MyWeb SDK. initSDK starts the SDK service on an IO task, isReady checks the core
 * bundle's init result, and getSDKVersion reports a version only once isReady passes. Because
 * initialisation runs on another thread, isReady and getSDKVersion can still report not ready
 * right after initSDK returns.
 */
package com.pelrilia.leopard.webkit.core.myweb

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mywebview.api.MYWebCoreBundle
import com.alipay.mywebview.api.MYWebSDKService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
object MyWebSDK {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyWebSDK")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Returns the literal text "null" both when the SDK is not ready and when the bundle reports
     * no version.
     */
    public fun getSDKVersion(): String {
        val sdkVersion = if (isReady()) {
            (MYWebCoreBundle.getInstance().sdkVersion ?: "null")
        } else {
            "null"
        }
        return sdkVersion
    }

    public fun initSDK(context: Context) {
        // The work runs on an IO task so the caller's thread is not blocked. A missing service is
        // only logged, and init is then skipped.
        taskExecutor.with(TaskType.IO).execute() {
            val service = ComponentService.get(
                MYWebSDKService::class.java
            )
            if (service == null) {
                logger.info("myWeb Service is null")
                return@execute
            }
            service.init(context)
            logger.info("myWeb Service init")
        }
    }


    fun isReady(): Boolean {
        return try {
            // Any exception thrown while reading the bundle is logged and reported as not ready
            // instead of being thrown to the caller.
            if (!MYWebCoreBundle.getInstance().initResult) {
                logger.info("MyWeb is not ready")
                false
            } else true
        } catch (e: Exception) {
            logger.error("MYWebCoreBundle crash", e)
            false
        }
    }
}
