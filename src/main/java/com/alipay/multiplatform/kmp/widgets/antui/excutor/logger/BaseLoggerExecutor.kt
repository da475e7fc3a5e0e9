/*
 * Implements LoggerExecutor by writing every call to standard output as one line: a level word,
 * the tag, the message if the overload takes one, and the throwable's message if it takes one.
 * Nothing is filtered by level, and null arguments are printed as the text null rather than
 * skipped.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.logger

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Logger executor that prints to standard output
 *
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-common-kmp_framework_ui", Product=":multiplatform-common-kmp_framework_ui")
class BaseLoggerExecutor : LoggerExecutor {
    override fun d(tag: String?, msg: String?) {
        // A null tag or msg is concatenated as the text null, so d(null, "x") prints "DEBUG: null:
        // x".
        println("DEBUG: " + tag + ": " + msg)
    }

    override fun e(tag: String?, msg: String?) {
        println("ERROR: " + tag + ": " + msg)
    }

    override fun i(tag: String?, msg: String?) {
        println("INFO: " + tag + ": " + msg)
    }

    override fun v(tag: String?, msg: String?) {
        println("VERBOSE: " + tag + ": " + msg)
    }

    override fun w(tag: String?, msg: String?) {
        println("WARN: " + tag + ": " + msg)
    }

    override fun d(tag: String?, tr: Throwable?) {
        // Only tr.message is printed, not its type or stack trace; a null tr, or one without a
        // message, prints "Exception: null".
        println("DEBUG: " + tag + ": " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun e(tag: String?, tr: Throwable?) {
        println("ERROR: " + tag + ": " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun i(tag: String?, msg: String?, tr: Throwable?) {
        println("INFO: " + tag + ": " + msg + " " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun v(tag: String?, tr: Throwable?) {
        println("VERBOSE: " + tag + ": " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun w(tag: String?, tr: Throwable?) {
        println("WARN: " + tag + ": " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun d(tag: String?, msg: String?, tr: Throwable?) {
        // The message and the exception part are joined by one space, so d("Net", "timeout",
        // IOException("reset")) prints "DEBUG: Net: timeout Exception: reset".
        println("DEBUG: " + tag + ": " + msg + " " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun e(tag: String?, msg: String?, tr: Throwable?) {
        println("ERROR: " + tag + ": " + msg + " " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun i(tag: String?, tr: Throwable?) {
        println("INFO: " + tag + ": " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun v(tag: String?, msg: String?, tr: Throwable?) {
        println("VERBOSE: " + tag + ": " + msg + " " + "Exception: " + if (tr == null) null else tr.message)
    }

    override fun w(tag: String?, msg: String?, tr: Throwable?) {
        println("WARN: " + tag + ": " + msg + " " + "Exception: " + if (tr == null) null else tr.message)
    }
}
