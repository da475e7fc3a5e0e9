/*
 * Sends debug, info, warn and error messages to the shared trace logger, with every tag prefixed
 * "XLog_" plus the caller's sub-tag. Most methods first look up a method name with getFuncName and
 * wrap it into the text with buildMessage or buildErrorMessage. The two-argument error overloads
 * skip this and log the raw message or exception.
 */
package com.alipay.xui.monitor.track.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 打印日志
 */

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
object XLog {
    const val TAG = "XLog"

    /**
     * debug
     */
    @JvmStatic
    fun d(subTag: String, message: String) {
        // getFuncName reads a fixed stack index, so it has to be called directly in each logging
        // method; the call depth, and so the reported frame, then stays the same for d, i, w and
        // e.
        val funcName = getFuncName()
        log.debug("${TAG}_$subTag", buildMessage(funcName, message))
    }

    /**
     * error
     */
    @JvmStatic
    fun e(subTag: String, errorCode : Int, errorMsg : String) {
        val funcName = getFuncName()
        log.error("${TAG}_$subTag", buildErrorMessage(funcName, errorCode, errorMsg))
    }

    /**
     * info
     */
    @JvmStatic
    fun i(subTag: String, message: String) {
        val funcName = getFuncName()
        log.info("${TAG}_$subTag", buildMessage(funcName, message))
    }

    /**
     * warn
     */
    @JvmStatic
    fun w(subTag: String, message: String) {
        val funcName = getFuncName()
        log.warn("${TAG}_$subTag", buildMessage(funcName, message))
    }

    /**
     * error
     */
    @JvmStatic
    fun e(subTag:String, msg:String , exception: Throwable) {
        val funcName = getFuncName()
        // The message gets a "msg =" prefix, and the throwable goes to the logger as a separate
        // argument.
        log.error("${TAG}_$subTag", buildMessage(funcName, "msg =$msg"), exception)
    }

    /**
     * error
     */
    @JvmStatic
    fun e(subTag:String, exception: Throwable) {
        // No method name is looked up here, so this line holds only the tag and the exception.
        log.error("${TAG}_$subTag", exception);
    }

    /**
     * error
     */
    @JvmStatic
    fun e(subTag:String, msg: String) {
        log.error("${TAG}_$subTag", msg);
    }


}
