package com.pelrilia.leopard.lpmarkdown.internal.util

import com.pelrilia.leopard.middleware.api.util.MwLogUtil

/**
 * LP模块统一日志工具类
 * 
 * 用于统一管理lpmarkdown模块的日志打印
 * 
 * @ClassName LpLogger
 */
object LpLogger {
    
    // 统一的日志标签前缀
    private const val TAG_PREFIX = "LpMd_"
    
    /**
     * Debug级别日志
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun d(tag: String, message: String) {
        // The tag is passed through unchanged. The "LpMd_" prefix appears only if the caller built
        // the tag with getTag.
        MwLogUtil.d(tag, message)
    }
    
    /**
     * Error级别日志
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun e(tag: String, message: String) {
        MwLogUtil.e(tag, message)
    }
    
    /**
     * 获取统一的日志标签
     * @param className 类名
     * @return 格式化后的日志标签
     */
    @JvmStatic
    fun getTag(className: String): String {
        // For example, getTag("Foo") returns "LpMd_Foo".
        return TAG_PREFIX + className
    }
    
    /**
     * Info级别日志
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun i(tag: String, message: String) {
        MwLogUtil.i(tag, message)
    }
    
    /**
     * Warn级别日志
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun w(tag: String, message: String) {
        MwLogUtil.w(tag, message)
    }

    /**
     * Error级别日志
     * @param tag 日志标签
     * @param message 日志内容
     * @param throwable throwable
     */
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) {
        // A null throwable is forwarded to MwLogUtil as is.
        MwLogUtil.e(tag, message, throwable)
    }
}
