/*
 * Click listener with no captured state that sends a tap to
 * LensDetailTextFragment.onRootClickLambda, passing the tapped view straight through. The
 * constructor and each click method first offer the call to the shared changeQuickRedirect hook,
 * each with its own id string, and stop early when the patch reports the call supported. onClick
 * hands the event to DexAOPEntry, while __onClick_stub leads through __onClick_stub_private to the
 * fragment.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnClickListener_onClick_androidviewView_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda0 : View.OnClickListener, `View$OnClickListener_onClick_androidviewView_stub` {

    /**
     * There are no fields to set, so the constructor's only job is to let a patch run its
     * afterSuper step on this instance.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    public override fun __onClick_stub(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View::class.java, Void.TYPE).isSupported) {
            return
        }

        this.__onClick_stub_private(view)
    }

    public override fun onClick(v: View?) {
        try {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View::class.java, Void.TYPE).isSupported) {
                return
            }

            // onClick never calls the private stub itself. It passes this listener and its class
            // to DexAOPEntry, and the fragment callback is reached only through __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LensDetailTextFragmentLambda0::class.java, this, v)
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun `__onClick_stub_private`(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View::class.java, Void.TYPE).isSupported) {
            return
        }

        LensDetailTextFragment.onRootClickLambda(view)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
