/*
 * Decides, when a dialog is being built on the main thread, whether to hand it the top activity's
 * WindowManager. fix drives the whole path: it scans the current stack for an android.app.Dialog
 * constructor frame, asks resolveSkipReason whether the top activity can host the dialog, and
 * either logs a skip and returns null or returns that activity's WindowManager. Only
 * CandyJarActivity and FlashAppMyCreationActivity are accepted as hosts, and only while not
 * finishing. Off the main thread fix returns null without inspecting anything.
 */
package com.pelrilia.leopard.utils

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * WebView 对话框窗口管理器
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object FixWebViewDialogWindowManager {
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FixWebViewDialogWindowManager")

    /**
     * 在主线程创建对话框时，若栈顶 activity 可作为对话框宿主，则返回其 WindowManager，否则返回 null
     */
    fun fix(): WindowManager? {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val stackTrace = Thread.currentThread().stackTrace
            val dialogElement = findDialogElement(stackTrace)
            val topActivity = ActivityHelper.getTopActivity()
            val skipReason = resolveSkipReason(topActivity)
            // A skip is logged only when a Dialog constructor frame was found; otherwise the skip
            // is silent.
            if (skipReason != null) {
                logDialogFixSkip(skipReason, dialogElement)
                return null
            } else {
                // A valid host without a Dialog frame in the scanned range logs the full current
                // stack and still returns null.
                if (dialogElement == null) {
                    logger.info("trace:" + Log.getStackTraceString(Exception()))
                    return null
                }
                logger.info(
                    "use top activity windowManager, topActivity=${topActivity?.javaClass?.simpleName}, dialogStack=${
                        formatStackElement(dialogElement)
                    }",
                )
                // topActivity is non-null here because resolveSkipReason returns a reason for
                // null.
                return topActivity?.windowManager
            }
        }
        return null
    }

    fun findDialogElement(elements: Array<StackTraceElement>): StackTraceElement? {
        // Only the first ten frames are scanned; with 25 frames, indices 0 to 9 are checked and a
        // Dialog constructor deeper in the stack is missed.
        val count = Math.min(elements.size, 10)
        for (index in 0 until count) {
            val element = elements[index]
            if (isDialog(element)) {
                return element
            }
        }
        return null
    }

    fun isDialog(element: StackTraceElement): Boolean {
        // The match needs the exact class name and the constructor method name, so only the Dialog
        // constructor frame itself qualifies.
        return element.className == "android.app.Dialog" &&
            element.methodName == "<init>"
    }

    fun resolveSkipReason(topActivity: Activity?): String? {
        if (topActivity == null) {
            return "topActivity=null"
        }
        // An unsupported host is reported before the finishing check, so a supported but finishing
        // host gets the shorter reason; the destroyed state is only reported, never checked on its
        // own.
        if (!isSupportedDialogHost(topActivity)) {
            return "topActivity=${topActivity.javaClass.simpleName}, finishing=${topActivity.isFinishing}, " +
                "destroyed=${topActivity.isDestroyed}"
        }
        if (topActivity.isFinishing) {
            return "topActivity=${topActivity.javaClass.simpleName}, finishing=true"
        }
        return null
    }

    fun isSupportedDialogHost(topActivity: Activity?): Boolean {
        // An is check on null is false, so a null activity is not a supported host.
        return topActivity is CandyJarActivity ||
            topActivity is FlashAppMyCreationActivity
    }

    fun logDialogFixSkip(reason: String, dialogElement: StackTraceElement?) {
        if (dialogElement == null) {
            return
        }
        logger.info(
            "skip webView dialog windowManager fix, reason=$reason, dialogStack=${formatStackElement(dialogElement)}",
        )
    }

    fun formatStackElement(element: StackTraceElement): String {
        return "${element.className}.${element.methodName}:${element.lineNumber}"
    }
}
