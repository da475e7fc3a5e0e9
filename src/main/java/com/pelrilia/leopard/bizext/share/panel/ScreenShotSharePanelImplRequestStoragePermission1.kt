/*
 * A LeopardPermissionHelper.RunnableWithData subclass that, when run, logs through the panel's
 * logger that storage permission was granted and then calls the stored Function0. Its run path has
 * three steps that can be patched. run chooses DexAOPEntry or __run_stub_private by
 * DexAOPCenter.sFlag, __run_stub forwards to __run_stub_private, and __run_stub_private does the
 * logging and the callback.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScreenShotSharePanelImplRequestStoragePermission1(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    function0: Function0<Unit>
) : LeopardPermissionHelper.RunnableWithData(), Runnable_run__stub {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called once on each unpatched pass through __run_stub_private; its Unit result is ignored.
     */
    @JvmField
    val onGranted: Function0<Unit>
    @JvmField
    val panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, function0)) else null
        // Both fields are val, so Kotlin requires each branch to assign them. The patched branch
        // reads them from ConstructorCode before afterSuper: index 0 for the callback and index 1
        // for the panel, the reverse of the parameter order.
        if (code != null) {
            @Suppress("UNCHECKED_CAST")
            onGranted = code.getFieldValue(0) as Function0<Unit>
            panel = code.getFieldValue(1) as ScreenShotSharePanelImpl
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.onGranted = function0
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // The log line is written before the callback, so it appears even if onGranted throws.
        ScreenShotSharePanelImpl.getLogger(this.panel).info("storage permission granted")
        this.onGranted.invoke()
    }

    override fun __run_stub() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // sFlag 6 (6 and 2 is 2) routes through DexAOPEntry; sFlag 4 (4 and 2 is 0) logs and calls
        // back right here.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplRequestStoragePermission1::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
