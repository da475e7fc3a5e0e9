/*
 * Runs ExpandableTextView.runAfterLayout on a stored view when executed as a Runnable. run() first
 * tries the PatchProxy hook, then either hands itself to DexAOPEntry when the AOP flag bit is set
 * or calls run_stub directly. __run_stub, the Runnable_run__stub entry, skips that flag test and
 * goes straight to run_stub, so it never re-enters DexAOPEntry from this class.
 */
package com.pelrilia.leopard.lensdetail.view

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

public class ExpandableTextViewRunnable : Runnable_run__stub, Runnable {
    @JvmField
    public var textView: ExpandableTextView

    public constructor(textView: ExpandableTextView) : super() {
        this.`textView` = textView
    }

    override fun run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", java.lang.Void.TYPE).isSupported) {
            return
        }
        // Route through the DexAOP proxy when the AOP flag is switched on
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ExpandableTextViewRunnable::class.java, this)
            return
        }
        run_stub()
    }

    override fun __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", java.lang.Void.TYPE).isSupported) {
            return
        }
        run_stub()
    }

    /**
     * The one place the real work happens, reached from both run and __run_stub.
     */
    private fun run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", java.lang.Void.TYPE).isSupported) {
            return
        }
        ExpandableTextView.runAfterLayout(`textView`)
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
