/*
 * Keeps an activity's screen awake during loading, gated by a boolean config. switchScreenOn
 * checks the activity and posts a ScreenRunnable to the main thread. switchScreenOnStatic changes
 * the window and content-view flags under a lock and keeps a per-activity count. The config is
 * read once when the object is initialised, and onStayLightConfigChanged overwrites it afterwards.
 */
package com.pelrilia.leopard.chat.util

import com.pelrilia.leopard.capture.ScreenConfigListener
import com.pelrilia.leopard.capture.ScreenRunnable
import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.WeakHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ScreenUtil {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ScreenUtil")
    private var loadingStayLight: Boolean = true
    /**
     * Weak keys let a destroyed activity's entry disappear without an explicit removal.
     */
    private val refCounts: WeakHashMap<Activity, Int> = WeakHashMap()

    private val lock = Any()

    fun switchScreenOn(
        activity: Activity?,
        keepOn: Boolean
    ) {
        logger.info("switchScreenOn, keepOn: $keepOn")
        // This check applies to both keepOn=true and keepOn=false requests.
        if (!loadingStayLight) {
            logger.info("loadingStayLight is false, ignore switchScreenOn")
            return
        }
        if (activity == null) {
            logger.info("activity is null, ignore switchScreenOn")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            logger.info("activity is finishing or destroyed, ignore switchScreenOn")
            return
        }
        if (activity.window == null) {
            logger.info("activity window is null, ignore switchScreenOn")
            return
        }
        // 所有 Window/View 操作必须在主线程执行
        UiHandler.post(ScreenRunnable(activity, keepOn))
    }

    @JvmStatic
    fun switchScreenOnStatic(activity: Activity, keepOn: Boolean) {
        try {
            synchronized(lock) {
                val refCount = refCounts[activity] ?: 0
                // Turning on increments the count, but turning off drops it straight to zero: two
                // on-calls and one off-call go 0 -> 1 -> 2 -> 0 and release the screen.
                val newRefCount = if (keepOn) refCount + 1 else 0

                if (newRefCount > 0) {
                    refCounts[activity] = newRefCount
                    // The flag is set on both the window and the content view, and the off branch
                    // clears both, so neither keeps the screen on by itself.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    activity.findViewById<View>(android.R.id.content).keepScreenOn = true
                    logger.info("apply keepScreenOn=true, refCount=$newRefCount")
                } else {
                    refCounts.remove(activity)
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    activity.findViewById<View>(android.R.id.content).keepScreenOn = false
                    logger.info("apply keepScreenOn=false, refCount=0")
                }
            }
        } catch (e: Exception) {
            logger.error("switchScreenOn error", e)
        }
    }

    init {
        try {
            // The value defaults to true if the key is absent, and if the config service throws,
            // the initial true stays.
            loadingStayLight = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_LOADING_STAY_LIGHT, true, ScreenConfigListener())
            logger.info("init config LP_LOADING_STAY_LIGHT: $loadingStayLight")
        } catch (e: Exception) {
            logger.error("init LP_LOADING_STAY_LIGHT error", e)
        }
    }

    @JvmStatic
    fun onStayLightConfigChanged(value: String?) {
        // Any value other than "true" in any letter case, including null, turns the feature off.
        loadingStayLight = "true".equals(value, ignoreCase = true)
        logger.info("init config LP_LOADING_STAY_LIGHT changed: $loadingStayLight")
    }

}
