/*
 * Keeps one process-wide Tencent instance. init creates it from the application context, and
 * getTencent hands it out, returning null and logging an error when it is absent. release drops
 * the reference so that a later init builds a new one. init must succeed before getTencent returns
 * anything usable.
 */
package com.pelrilia.leopard.middleware.thridshare

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.tencent.tauth.Tencent
import kotlin.jvm.JvmStatic

/**
 * 分享 SDK 初始化管理类
 * 统一管理第三方分享 SDK 的初始化，避免重复初始化和引用泄漏
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ShareSDK {
    
    private val logger: Logger = LoggerImpl().tag("ShareSDK")
    
    /**
     * Null until init succeeds, and null again after a failed creation or after release.
     */
    private var sTencent: Tencent? = null
    
    /**
     * 初始化腾讯 SDK
     * 使用 applicationContext 避免 Activity 泄漏
     */
    @JvmStatic
    fun init(context: Context, appId: String, authorities: String) {
        // A later init returns here even with a different appId or authorities, and those
        // arguments are ignored until release clears the field.
        if (sTencent != null) {
            logger.info("Tencent SDK already initialized")
            return
        }

        try {
            // 使用 applicationContext 而不是 Activity context
            val appContext = context.applicationContext
           // If this returns null or throws, sTencent stays null, so a later init call tries
           // again.
           sTencent = Tencent.createInstance(appId, appContext,authorities)
            if (sTencent == null){
                logger.info("Tencent instance create fail!")
                return
            }
            logger.info("Tencent SDK initialized successfully, appId: $appId")
        } catch (e: Exception) {
            // The exception is logged and swallowed, so callers can only see the failure through
            // getTencent returning null.
            logger.error("Failed to initialize Tencent SDK", e)
        }
    }
    
    /**
     * 获取 Tencent 实例
     * 如果未初始化，返回 null 并打印错误日志
     */
    @JvmStatic
    fun getTencent(): Tencent? {
        // Only logs, it does not throw, so callers must null-check the result.
        if (sTencent == null) {
            logger.error("Tencent SDK not initialized, please call init() first")
        }
        return sTencent
    }
    
    /**
     * 释放资源
     * 在不再需要分享功能时调用，避免内存泄漏
     */
    @JvmStatic
    fun release() {
        if (sTencent != null) {
            // Only clears the reference and makes no teardown call on the Tencent object.
            sTencent = null
            logger.info("Tencent SDK references released")
        }
    }
}
