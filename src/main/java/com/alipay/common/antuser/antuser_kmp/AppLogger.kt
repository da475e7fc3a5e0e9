/*
 * A Kotlin object whose @JvmStatic functions give Java callers static calls into the trace logger.
 * debug forwards to d and c forwards to error, so each pair logs the same way.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.mobile.common.logging.api.LoggerFactory

/** Log of the sign-in Compose pages, through the trace logger. */
object AppLogger {
    @JvmStatic
    fun d(TAG: String, message: String) = LoggerFactory.getTraceLogger().debug(TAG, message)

    @JvmStatic
    fun debug(TAG: String, message: String) = d(TAG, message)

    @JvmStatic
    fun warn(TAG: String, message: String) = LoggerFactory.getTraceLogger().warn(TAG, message)

    @JvmStatic
    fun e(TAG: String, message: String) = LoggerFactory.getTraceLogger().error(TAG, message)

    /**
     * Logs the text and the throwable together, and a null throwable is handed on as it is.
     */
    @JvmStatic
    fun e(TAG: String, message: String, t: Throwable?) = LoggerFactory.getTraceLogger().error(TAG, message, t)

    @JvmStatic
    fun error(TAG: String, t: Throwable?) = LoggerFactory.getTraceLogger().error(TAG, t)

    /** A caught exception, logged with its stack. */
    @JvmStatic
    fun c(TAG: String, t: Throwable?) = error(TAG, t)
}
