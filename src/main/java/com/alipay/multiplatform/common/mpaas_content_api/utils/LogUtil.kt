/*
 * Every level helper and String extension funnels into log, which forwards to Logger with PREFIX
 * as its tag and the caller's tag prepended to the message.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.LogLevel
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.log

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object LogUtil {

    /**
     * Mutable and read on each call, so reassigning it changes the tag of every later log.
     */
    var PREFIX: String = "[content_base]"

    fun debug(tag: String, message: String) {
        log(tag, LogLevel.LOG_DEBUG, message)
    }

    fun error(tag: String, message: String) {
        log(tag, LogLevel.LOG_ERROR, message)
    }

    fun info(tag: String, message: String) {
        log(tag, LogLevel.LOG_INFO, message)
    }

    fun warn(tag: String, message: String) {
        log(tag, LogLevel.LOG_WARN, message)
    }

    fun log(tag: String, level: LogLevel, message: String) {
        // For tag "JumpUtil" and message "jump failed", Logger gets tag "[content_base]" and text
        // "JumpUtil jump failed".
        Logger.log(PREFIX, level, "$tag $message")
    }

    /**
     * With the default empty tag, the forwarded text begins with a space.
     */
    fun String.logD(tag: String = "") {
        debug(tag, this)
    }

    fun String.logE(tag: String = "") {
        error(tag, this)
    }

    fun String.logI(tag: String = "") {
        info(tag, this)
    }
}
