/*
 * When run, logs an info message through the held ShareImageActivityImpl's logger and then calls
 * its initComponents. ShareImageActivityImplCheckStoragePermissionAndInit1_2 has the same shape
 * but hides loading and finishes instead. run may hand itself to DexAOPEntry, while __run_stub
 * always goes straight to __run_stub_private. Each of these three methods first lets patchRedirect
 * take over.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShareImageActivityImplCheckStoragePermissionAndInit1_1 : LeopardPermissionHelper.RunnableWithData, Runnable_run__stub {
    private val activity: ShareImageActivityImpl

    /**
     * With a patch hook set, a returned ConstructorCode supplies the activity field and is given
     * afterSuper(this); otherwise impl is stored as passed in.
     */
    public constructor(impl: ShareImageActivityImpl) : super() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(impl)) else null
        if (code != null) {
            this.activity = code.getFieldValue(0) as ShareImageActivityImpl
            code.afterSuper(this)
        } else {
            this.activity = impl
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // The message is logged before initComponents, so it is written even if initialisation
        // throws.
        ShareImageActivityImpl.`access$getLogger$p`(this.activity).info("已有存储权限")
        ShareImageActivityImpl.`access$initComponents`(this.activity)
    }

    public override fun __run_stub() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        this.__run_stub_private()
    }

    public override fun run() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Hand the call to the AOP center when Runnable interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageActivityImplCheckStoragePermissionAndInit1_1::class.java, this)
            return
        }
        // This direct path is taken when bit 2 of sFlag is clear; for example, sFlag = 5 gives 5
        // and 2 = 0.
        this.__run_stub_private()
    }

    public companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
