/*
 * Reacts to the process moving between foreground and background. Going to the background only
 * logs. Coming to the foreground submits a guest-data RPC fetch to a thread pool, then asks
 * AccountManagerService to query base info.
 */
package com.pelrilia.leopard.middleware.api.account

import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.middleware.api.util.ThreadUtil

/**
 * On return to the foreground, refreshes the guest data and the current user's base info.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class AccountForegroundListener : FgBgMonitor.FgBgListener {
    override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
        MwLogUtil.d(TAG, "onMoveToBackground")
    }

    override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
        MwLogUtil.d(TAG, "onMoveToForeground")
        // The fetch runs on the thread pool so this callback does not wait on the RPC; an
        // Exception it throws is logged rather than propagated.
        Runnable {
            try {
                GuestDataManager.getInstance().getGuestDataFromRpc(KEY_GUEST_TOKEN)
            } catch (e: Exception) {
                MwLogUtil.e(TAG, "getGuestDataFromRpc error:${e.message}", e)
            }
        }.also { ThreadUtil.runByThreadPoolExecutor(it) }
        // Runs right after the fetch is submitted, with no wait, so this query and the guest RPC
        // have no set order.
        AccountManagerService.queryBaseInfo()
    }

    companion object {
        private const val KEY_GUEST_TOKEN = "guest_token"
        /**
         * Logs from this listener appear under the AccountManagerService tag.
         */
        private const val TAG = "AccountManagerService"
    }

}
