/*
 * The widgets' logging interface, with five levels. Each level takes a message, a throwable or
 * both. Every argument is nullable, so an implementation must accept null tags and messages.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.logger

import com.alipay.mobile.framework.MpaasClassInfo

/** Logging used by the widgets; the host sets its own through AUExecutorManager.setLoggerExecutor. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface LoggerExecutor {
    /**
     * Message-only overloads.
     */
    fun d(tag: String?, message: String?)
    fun e(tag: String?, message: String?)
    fun i(tag: String?, message: String?)
    fun v(tag: String?, message: String?)
    fun w(tag: String?, message: String?)
    /**
     * Throwable-only overloads. A Kotlin call like d(tag, null) is ambiguous between these and the
     * message-only ones, so the null needs a cast.
     */
    fun d(tag: String?, tr: Throwable?)
    fun e(tag: String?, tr: Throwable?)
    fun i(tag: String?, tr: Throwable?)
    fun v(tag: String?, tr: Throwable?)
    fun w(tag: String?, tr: Throwable?)
    /**
     * A message together with its throwable.
     */
    fun d(tag: String?, msg: String?, tr: Throwable?)
    fun e(tag: String?, msg: String?, tr: Throwable?)
    fun i(tag: String?, msg: String?, tr: Throwable?)
    fun v(tag: String?, msg: String?, tr: Throwable?)
    fun w(tag: String?, msg: String?, tr: Throwable?)
}
