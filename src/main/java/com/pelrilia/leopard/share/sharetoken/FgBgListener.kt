/*
 * Resets the clipboard-share state held in ClipboardShareLinkRecognizer when the app changes
 * between foreground and background. Moving to the background marks hasGoneBackground, drops any
 * deferred clipboard share, notifies InvokeDetector and posts a FgBgListenerTask on UiHandler with
 * a 300 ms delay, keeping it in pendingBackgroundClear. Moving to the foreground removes that
 * stored task, so a return within 300 ms keeps the scheme flags, and then shows any deferred
 * toast.
 */
package com.pelrilia.leopard.share.sharetoken

import com.pelrilia.leopard.share.sharetoken.listeners.FgBgListenerTask
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.launch.InvokeDetector
import com.pelrilia.leopard.utils.UiHandler

/**
 * 前后台监听器，用于检测App前后台切换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FgBgListener : FgBgMonitor.FgBgListener {
    
    override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
        ClipboardShareLinkRecognizer.logger.info("LP_ClipboardShare onMoveToBackground enter, schemeInvocation=${ClipboardShareLinkRecognizer.isSchemeInvocation()}, schemeInvokedInForeground=${ClipboardShareLinkRecognizer.schemeInvokedInForeground}, lastProcessedShareId=${ClipboardShareLinkRecognizer.lastProcessedShareId}, thread=${Thread.currentThread().name}")
        
        // This flag is set at once rather than after the delay, so a return within 300 ms still
        // sees hasGoneBackground true while the scheme flags survive.
        ClipboardShareLinkRecognizer.hasGoneBackground = true
        ClipboardShareLinkRecognizer.clearDeferredClipboardShare("app background")
        InvokeDetector.onAppMovedToBackground()
        
        // 300ms 后才执行清理；在此之前回到前台会取消此任务
        val task = FgBgListenerTask()
        // 记录待执行的清理任务，onMoveToForeground 回前台时取消
        ClipboardShareLinkRecognizer.pendingBackgroundClear = task
        UiHandler.postDelayed(task, 300L)
        ClipboardShareLinkRecognizer.logger.info("LP_ClipboardShare onMoveToBackground done, flag clear scheduled in 300ms")
    }
    
    override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
        val hadPendingClear = ClipboardShareLinkRecognizer.pendingBackgroundClear != null
        val pending = ClipboardShareLinkRecognizer.pendingBackgroundClear
        if (pending != null) {
            UiHandler.remove(pending)
        }
        // Set to null even when nothing was pending, so the next background move starts from an
        // empty slot.
        ClipboardShareLinkRecognizer.pendingBackgroundClear = null
        AlipayBindClipboardSuppressor.showDeferredToast()
        ClipboardShareLinkRecognizer.logger.info("LP_ClipboardShare onMoveToForeground, cancelledPendingClear=$hadPendingClear, schemeInvocation=${ClipboardShareLinkRecognizer.isSchemeInvocation()}, schemeInvokedInForeground=${ClipboardShareLinkRecognizer.schemeInvokedInForeground}, lastProcessedShareId=${ClipboardShareLinkRecognizer.lastProcessedShareId}, hasGoneBackground=${ClipboardShareLinkRecognizer.hasGoneBackground}, thread=${Thread.currentThread().name}")
    }

    companion object {
        /** The background clear, 300 ms after the move to the background. */
        @JvmStatic
        fun clearFlags() {
            // Dropping the reference means a later onMoveToForeground does not try to remove a
            // task that has already run.
            ClipboardShareLinkRecognizer.pendingBackgroundClear = null
            ClipboardShareLinkRecognizer.schemeInvocation = false
            ClipboardShareLinkRecognizer.schemeInvokedInForeground = false
            ClipboardShareLinkRecognizer.clearFlags()
            ClipboardShareLinkRecognizer.logger.info("LP_ClipboardShare bg clear executed after 300ms, all flags cleared (real background confirmed)")
        }
    }
}
