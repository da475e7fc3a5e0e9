package com.pelrilia.aijk.android.ijkchat.biz.input.util

import com.alipay.mobile.common.logging.api.LoggerFactory

/** Log lines of the ijk chat modules, through the framework's trace logger. */
object ChatLogUtils {
    fun i(tag: String, msg: String) = LoggerFactory.getTraceLogger().info(tag, msg)

    fun e(tag: String, msg: String, t: Throwable? = null) =
        if (t == null) LoggerFactory.getTraceLogger().error(tag, msg) else LoggerFactory.getTraceLogger().error(tag, msg, t)
}
