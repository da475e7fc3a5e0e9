/*
 * A LeopardPermissionHelper.RunnableWithData subclass whose run logs a storage-permission-denied
 * message through ScreenShotSharePanelImpl.getLogger(panel) and then calls the stored onDenied
 * Function0. run goes through DexAOPEntry or straight to __run_stub_private, depending on
 * DexAOPCenter.sFlag, and __run_stub always goes to __run_stub_private. Each of the three returns
 * early if PatchProxy reports the call supported.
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
class ScreenShotSharePanelImplRequestStoragePermission2(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    function0: Function0<Unit>
) : LeopardPermissionHelper.RunnableWithData(), Runnable_run__stub {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called with no arguments after the log line; its Unit result is not used.
     */
    @JvmField
    val onDenied: Function0<Unit>
    @JvmField
    val panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, function0)) else null
        // Because onDenied and panel are val, both branches must assign them. On the patched
        // branch, ConstructorCode field 0 supplies onDenied and field 1 the panel, the opposite of
        // the constructor's parameter order.
        if (code != null) {
            @Suppress("UNCHECKED_CAST")
            onDenied = code.getFieldValue(0) as Function0<Unit>
            panel = code.getFieldValue(1) as ScreenShotSharePanelImpl
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.onDenied = function0
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // This class only writes the fallback message; whatever happens next is left entirely to
        // onDenied.
        ScreenShotSharePanelImpl.getLogger(this.panel).info("storage permission denied, fallback to copy link and launch")
        this.onDenied.invoke()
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
        // Example: sFlag 10 has the 2 bit set (10 and 2 is 2) and routes to DexAOPEntry, while
        // sFlag 8 gives 0 and runs __run_stub_private here.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplRequestStoragePermission2::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
