/*
 * Handles an incoming video call in three steps: it clears the status-bar notification on the main
 * thread, looks up the caller's contact account on an urgent background executor, and then shows
 * the calling notification back on the main thread. exitVideoCall has an empty body.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.video

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.personalbase.util.ThreadExecutorUtil
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice.ChatRtcNoticeManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSession
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getContactAccountById
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logD
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.runOnMain

/**
 * 视频通话来电通知处理
 */
@MpaasClassInfo(
  BundleName = "multiplatform-phone-chat_rtc_kmp",
  ExportJarName = "unknown", Level = "product",
  Product = ":multiplatform-phone-chat_rtc_kmp"
)
object VideoCallCore {
    private const val TAG = "VideoCallCore"

    /**
     * incoming call入口
     */
    @JvmStatic
    fun receiveVideoCall(session: CKRTCSession) {
        // This clear is queued to the main thread before the background lookup is started.
        runOnMain {
            ChatRtcNoticeManager.clearStatusBarNotification()
        }
        val executor = ThreadExecutorUtil.acquireUrgentExecutor()
        executor.execute {
            // The lookup runs on the executor, off the main thread, and its result is handed back
            // through runOnMain.
            val contactAccount = getContactAccountById(session.targetUserId)
            logD(TAG, "<receiveVideoCall>targetAccount = $contactAccount ")
            runOnMain {
                // When no contact account is found for targetUserId, no calling notification is
                // shown.
                if (contactAccount != null) {
                    ChatRtcNoticeManager.showCallingNotification(contactAccount)
                }
            }
        }
    }

    // 暂无处理逻辑
    fun exitVideoCall() {
    }
}
