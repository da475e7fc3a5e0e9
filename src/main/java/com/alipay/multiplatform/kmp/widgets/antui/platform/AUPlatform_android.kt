/*
 * Android helpers for reporting the platform, checking the API level and warming up fonts.
 * preloadIconFont picks two font paths and can pre-create the font resolver, timing it. It then
 * loads both fonts in order, either on a background coroutine or inline, and only logs any
 * failure.
 */
package com.alipay.multiplatform.kmp.widgets.antui.platform

import android.os.Build
import android.os.Looper
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.FontConfig
import com.alipay.multiplatform.kmp.widgets.antui.resource.AUResourceManager
import kotlinx.coroutines.launch

public fun getPlatform(): AUPlatform = AUPlatform.ANDROID

public fun isAndroid15OrAbove(): Boolean {
    // API level 35 is Android 15.
    return Build.VERSION.SDK_INT >= 35
}

public fun preloadIconFont() {
    try {
        // When FontConfig.fontConfig is 1, both fonts use fixed relative paths. Any other value
        // builds them under AUResourceManager.dir, so a dir of "/x" gives "/x/font/default.ttf".
        val originalFontPath = if (FontConfig.fontConfig == 1) {
            "default/default.ttf"
        } else {
            AUResourceManager.dir + "/font/default.ttf"
        }
        val preloadedFontPath = if (FontConfig.fontConfig == 1) {
            "antui_res/AlipayNumber.ttf"
        } else {
            AUResourceManager.dir + "/font/AlipayNumber.ttf"
        }
        val executorManager = AUExecutorManager
        // 预创建FontFamily.Resolver
        if (executorManager.config.getConfigBoolean("ig_enable_precreate_ffr", true)) {
            val startTime = System.currentTimeMillis()
            executorManager.platform.preCreateFontFamilyResolver()
            AUExecutorManager.logger.d("AUPlatform", "preCreateFontFamilyResolver cost:" + (System.currentTimeMillis()-startTime))
        }
        // 预加载图标字体
        if (executorManager.config.getConfigBoolean("ig_enable_preload_if", true)) {
            // 如果当前是主线程，则在后台协程中加载
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Launching lets the function return before the fonts load. Exceptions inside the
                // coroutine are not caught by the surrounding try.
                executorManager.antScope.Default().launch {
                    AUExecutorManager.platform.preloadAssetsFont(originalFontPath)
                    AUExecutorManager.platform.preloadAssetsFont(preloadedFontPath)
                }

            } else {
                // Off the main thread the loads block the caller, with the original font loaded
                // first.
                executorManager.platform.preloadAssetsFont(originalFontPath)
                executorManager.platform.preloadAssetsFont(preloadedFontPath)
            }
        }
    } catch (e: Throwable) {
        // Catching Throwable means no failure in the synchronous path reaches the caller; it is
        // only logged as a warning.
        AUExecutorManager.logger.w("AUPlatform", "preloadIconFont error: ", e)
    }
}
