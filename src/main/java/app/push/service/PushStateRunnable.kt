/*
 * Runnable carrying one push job picked by action: codes 0 and 1 run the duplicate check for a
 * notification against a PushReportDuplicateProxy, and any other code handles a framework start
 * Intent for a ServiceManager. run either hands itself to the DexAOP runnable proxy or calls
 * __run_stub_private directly, and __run_stub from the stub interface reaches the same body. Each
 * entry point first lets the hot-patch hook take over, each under its own id.
 */
package app.push.service

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import ap.sps.push.PushStateReportTask
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.pushsdk.ServiceManager
import com.alipay.pushsdk.data.NotifierInfo
import com.alipay.pushsdk.impl.PushReportDuplicateProxy
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

class PushStateRunnable(target: Any, payload: Parcelable?, action: Int) : Runnable_run__stub, Runnable {

    companion object {
        // Hot-patch hook; PatchProxy consults it before each member runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val action: Int

    @JvmField
    val target: Any

    @JvmField
    val payload: Parcelable?

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(target, payload, action)) else null
        if (code != null) {
            this.action = code.getFieldValue(0) as Int
            this.target = code.getFieldValue(1)
            this.payload = code.getFieldValue(2) as Parcelable?
            code.afterSuper(this)
        } else {
            this.action = action
            this.target = target
            this.payload = payload
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }

        when (action) {
            // Holding the proxy's monitor keeps two runnables sharing a proxy from changing its
            // record list at the same time; the dedup task is built with action 0 under both
            // codes, so both do the same work.
            0 -> {
                val proxy = target as PushReportDuplicateProxy
                val info = payload as NotifierInfo?
                synchronized(proxy) {
                    PushAppUtils.safetyRunTask(PushDataDedupTask(info, proxy, 0))
                }
            }
            1 -> {
                val proxy = target as PushReportDuplicateProxy
                val info = payload as NotifierInfo?
                synchronized(proxy) {
                    PushAppUtils.safetyRunTask(PushDataDedupTask(info, proxy, 0))
                }
            }
            else -> {
                // Here payload must be an Intent; any other Parcelable makes the cast throw.
                val manager = target as ServiceManager
                if (TextUtils.equals((payload as Intent).action, "com.alipay.mobile.framework.mainprocess.start")) {
                    val context = manager.context!!
                    // The flag defaults to true, so the state report runs only when the config
                    // sets it false, and only for the main-process start action.
                    if (!PushConfigUtils.getBoolConf(context, "Push_SystemPermission_rb_10_7_76", true)) {
                        PushLogUtils.i("ServiceManager", "ServiceManager::reportPushStateEvent start")
                        PushUtil.safetyRunTask(PushStateReportTask(context), null)
                        PushLogUtils.i("ServiceManager", "ServiceManager::reportPushStateEvent finish")
                    }
                }
            }
        }

    }

    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PushStateRunnable::class.java, this)
            return
        }
        // With bit 2 of sFlag clear, the body runs directly on the calling thread.
        __run_stub_private()
    }
}
