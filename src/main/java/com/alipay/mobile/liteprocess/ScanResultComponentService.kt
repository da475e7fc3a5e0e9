/*
 * Holds lazily created lite-process helpers for scan handling, plus a subscriber that may start a
 * lite process when a scanned code matches certain link patterns. The companion keeps one
 * synchronized lazy instance and caches whether the scan result component is open.
 * ScanResultSubscriberApi does not use the outer instance; it reads Config and
 * LiteProcessServerManager directly and always reports the recognition to ScanAppMonitor.
 */
package com.alipay.mobile.liteprocess

import android.text.TextUtils

import com.alipay.android.phone.wallet.scan.apibundle.component.model.BundleSubscriber
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.liteprocess.perf.ScanAppMonitor

import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(BundleName = "multiplatform-phone-xriver_integration", ExportJarName = "api", Level = "container", Product = "容器")
class ScanResultComponentService {
    constructor() {
        // Both helpers are wrapped in lazy, so neither is built until its value is first read;
        // initFlag starts false.
        lazyProcessState = lazy { InitLiteCoreProcessState() }
        lazyBundleHelper = lazy { InitBundleLoaderHelper() }
        initFlag = AtomicBoolean(false)
    }

    companion object {
        const val TAG = "ScanResultComponentService"
        /**
         * Computed once, on the first scanResultComponentOpen call, and reused afterwards.
         */
        private val scanResultOpenDelegate = lazy { LiteProcessInitializeHelper.isScanResultComponentOpen() }

        @JvmStatic
        val instanceAndInit: ScanResultComponentService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScanResultComponentService() }

        @JvmStatic
        fun scanResultComponentOpen(): Boolean {
            return scanResultOpenDelegate.value
        }
    }

    @JvmField
    var lazyProcessState: Lazy<InitLiteCoreProcessState>
    @JvmField
    var lazyBundleHelper: Lazy<InitBundleLoaderHelper>
    @JvmField
    var initFlag: AtomicBoolean

    class ScanResultSubscriberApi : BundleSubscriber {
        constructor() {}

        /**
         * 匹配到应用识别码后的通知
         */
        override fun notifyCode(code: String?) {
            LoggerFactory.getTraceLogger().debug("LiteProcess", "scan notifyCode = $code")
            if (!TextUtils.isEmpty(code) && (code!!.startsWith("http://short-link.example/") || code.startsWith("http://bike-share.example/") || code.contains("charge-a.example") || code.contains("charge-b.example"))) {
                // A lite process is started only when Config.sNeedLite is set and no preloaded
                // process already exists.
                if (Config.sNeedLite && !LiteProcessServerManager.g().hasPreloadProcess()) {
                    LiteProcessServerManager.g().startLiteProcessAsync(-5)
                    LoggerFactory.getTraceLogger().debug("LiteProcess", "scan result recognized as tinyApp, start lite process")
                }
            }
            // Runs for every code, whether or not it matched.
            ScanAppMonitor.onScanCodeRecognized()
        }
    }
}
