/*
 * Android side of Logger: each level writes tag and message to the framework's trace logger, and
 * log routes a LogLevel to it.
 */
package com.alipay.multiplatform.common.tecla

import com.alipay.mobile.common.logging.api.LoggerFactory

fun Logger.d(tag: String, message: String) = LoggerFactory.getTraceLogger().debug(tag, message)

fun Logger.i(tag: String, message: String) = LoggerFactory.getTraceLogger().info(tag, message)

fun Logger.w(tag: String, message: String) = LoggerFactory.getTraceLogger().warn(tag, message)

fun Logger.e(tag: String, message: String) = LoggerFactory.getTraceLogger().error(tag, message)

/**
 * The when is exhaustive over LogLevel, so a new level must get a branch here.
 */
fun Logger.log(tag: String, level: LogLevel, message: String) = when (level) {
    LogLevel.LOG_DEBUG -> d(tag, message)
    LogLevel.LOG_INFO -> i(tag, message)
    LogLevel.LOG_WARN -> w(tag, message)
    LogLevel.LOG_ERROR -> e(tag, message)
}
