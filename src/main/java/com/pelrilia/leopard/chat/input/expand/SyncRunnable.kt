/*
 * Polls the host about every 200 ms and refreshes the send button. The button is enabled only when
 * the input holds non-blank text and the host either reports send enabled or is not loading.
 */
package com.pelrilia.leopard.chat.input.expand

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Sync runnable for periodic sending state check.
 * Runs every 200ms to sync sending button state.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SyncRunnable(
    private val dialog: ExpandedInputDialog
) : Runnable {

    override fun run() {
        if (dialog.isDismissing) return  // Dialog 消失时停止重复调度
        try {
            val sendEnabled = dialog.callback?.isSendEnabled() ?: false
            val loading = dialog.callback?.isLoading() ?: false
            val hasContent = dialog.etExpandedInput?.text?.isNotBlank() == true
            // For example, text present with sendEnabled false and loading true gives false, and
            // blank text always gives false.
            val shouldEnable = hasContent && (sendEnabled || !loading)
            dialog.updateSendButtonState(shouldEnable, loading)
        } catch (e: Exception) {
            dialog.logger.error("syncRunnable error", e)
        } // 继续下一次
        // Reschedules even after an exception, so an error does not stop polling; the isDismissing
        // check ends it.
        DexAOPEntry.hanlerPostDelayedProxy(dialog.handler, this, 200)
    }
}
