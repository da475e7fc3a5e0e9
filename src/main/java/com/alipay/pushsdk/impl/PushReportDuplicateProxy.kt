/*
 * Sends duplicate-report work for a NotifierInfo to PushStateRunnable off the calling thread: in
 * the main process through PushAppUtils.runAtBgUrgent with mode 0, elsewhere on a new thread with
 * mode 1.
 */
package com.alipay.pushsdk.impl

import android.content.Context
import app.push.service.PushStateRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.data.NotifierInfo
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
class PushReportDuplicateProxy {
    companion object{
        val instance = PushReportDuplicateProxy()
        internal val TAG = "PushReportDuplicateProxy"
    }
    /**
     * Must be assigned before reportEventIfDuplicate, which reads it first and would otherwise
     * throw UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    /**
     * PushData equality ignores receiveTime, so lookups in this list match by title, content and
     * templateCode.
     */
    internal val records = ArrayList<PushData>()

    fun reportEventIfDuplicate(notifierInfo: NotifierInfo) {
        val isMainProcess = PushUtil.isMainProcessNew(context)
        if (isMainProcess) {
            PushLogUtils.i(TAG, "reportEventIfDuplicateAsync under mainProcess")
            PushAppUtils.runAtBgUrgent(PushStateRunnable(this, notifierInfo, 0))
        } else {
            PushLogUtils.i(TAG, "reportEventIfDuplicateAsync under un-mainProcess")
            Thread(PushStateRunnable(this, notifierInfo, 1)).start()
        }
    }
}
