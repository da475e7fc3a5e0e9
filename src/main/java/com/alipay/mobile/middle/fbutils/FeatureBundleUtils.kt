/*
 * Runs caller code once a component's bundle has been requested through ComponentService, and
 * looks up framework micro services by interface name. asyncLoadBundleClass runs the runnable at
 * once when the cloud switch is off. Otherwise it requests the component and runs the runnable
 * from the observer's onFinish, first moving the request onto an urgent executor when called on
 * the main thread. getMicroService and init share a lazily cached MicroApplicationContext. Each
 * lookup calls init itself, so callers need no setup step first.
 */
package com.alipay.mobile.middle.fbutils

import android.os.Looper
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MicroApplicationContext
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.Component
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.framework.component.core.ComponentObserver
import com.alipay.mobile.framework.component.core.Stage
import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.framework.service.common.TaskScheduleService

@Suppress("PropertyName")
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-product_mediafileeditor", Product = "拍呗")
object FeatureBundleUtils {
    /**
     * Filled by init on first use and then reused; stays null only while the agent has returned no
     * context.
     */
    private var microApplicationContext: MicroApplicationContext? = null

    fun <T : Component> asyncLoadBundleClass(serviceClass: Class<out T>, runnable: Runnable) {
        // With the switch off, the runnable runs synchronously on the caller's thread and no
        // bundle request is made.
        if (!FeatureCloudConfig.isUsingAsyncLoadBundle()) {
            runnable.run()
            return
        }
        // A thread without a Looper gets null here, so it counts as off the main thread.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (!isMainThread) {
            ComponentService.get(serviceClass, object : ComponentObserver() {
                override fun onStart(bundleCount: Int, totalSize: Long, componentName: String) {
                }

                override fun onFinish(
                    success: Boolean,
                    needRestart: Boolean,
                    stage: Stage,
                    errorCode: Int,
                    errorMsg: String,
                    componentName: String
                ) {
                    // The runnable runs whatever success, needRestart or errorCode report, so it
                    // can run even when loading failed.
                    runnable.run()
                }
            })
        } else {
            // Loading on the main thread is moved to the urgent task executor
            val exec =
                (LauncherApplicationAgent
                    .getInstance()
                    .microApplicationContext
                    .findServiceByInterface(TaskScheduleService::class.java.name) as TaskScheduleService)
                    .acquireExecutor(TaskScheduleService.ScheduleType.URGENT)

            // ComponentService.get runs on the executor, so the runnable later runs from the
            // observer callback and not on the caller's thread.
            exec.execute {
                ComponentService.get(serviceClass, object : ComponentObserver() {
                    override fun onStart(bundleCount: Int, totalSize: Long, componentName: String) {
                    }

                    override fun onFinish(
                        success: Boolean,
                        needRestart: Boolean,
                        stage: Stage,
                        errorCode: Int,
                        errorMsg: String,
                        componentName: String
                    ) {
                        runnable.run()
                    }
                })
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : MicroService?> getMicroService(clazz: Class<T>): T? {
        init()
        // A class outside MicroService returns null without any lookup, even though the context is
        // present.
        return if (MicroService::class.java.isAssignableFrom(clazz) && microApplicationContext != null) {
            microApplicationContext!!.findServiceByInterface(clazz.name) as T?
        } else null
    }

    fun init() {
        // Only fetched while the cache is null, so a null result is retried on the next call.
        if (microApplicationContext == null) {
            microApplicationContext = LauncherApplicationAgent.getInstance().microApplicationContext
        }
    }
}
