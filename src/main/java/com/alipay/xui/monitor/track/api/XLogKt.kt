/*
 * Helpers used by XLog: they format messages with a "funcName:" prefix, read a method name from
 * the current stack, and check text case-insensitively for sessionid or chatid. The file also
 * holds the trace logger that XLog writes to.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "\u667a\u80fd\u4ea4\u4e92xUI")
@file:JvmName("XLogKt")

package com.alipay.xui.monitor.track.api

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 构建错误日志标准格式
 */
fun buildErrorMessage(funcName: String, errorCode: Int, errorMsg: String) =
    "funcName:$funcName ,errorCode:$errorCode, errorMsg:$errorMsg"

/**
 * 构建日志标准格式
 */
fun buildMessage(funcName: String, message: String) =
    "funcName:$funcName ,$message"

/**
 * 文本整体是否为 sessionid 或 chatid（忽略大小写）
 */
fun containsSessionAndChatIdPairs(text: String): Boolean {
    val pattern = "sessionid|chatid"
    val regex = Regex(pattern, RegexOption.IGNORE_CASE)
    // matches requires the whole text to be one of the two words. For example, "SessionId" gives
    // true, but "sessionid=1" gives false.
    val b = regex.matches(text)
    return b;
}

/**
 * 获取函数名
 */
fun getFuncName(): String {
    // Index 5 is a fixed frame counted from the top of the stack. Any throwable, such as an
    // out-of-range index on a shorter stack, returns "unknow_func".
    return try{ Thread.currentThread().stackTrace[5].methodName } catch (e : Throwable) { "unknow_func" }
}

internal val log = LoggerFactory.getTraceLogger();
