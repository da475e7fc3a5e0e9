/*
 * Click listener that captures a fragment and sends each tap to
 * LensDetailTextFragment.onRetryClickLambda, together with the tapped view. The constructor and
 * the three click methods each ask the changeQuickRedirect hook first with their own id string,
 * and return when the patch reports the call supported. onClick passes the event to DexAOPEntry,
 * while __onClick_stub leads through __onClick_stub_private to the fragment.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnClickListener_onClick_androidviewView_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda5(fragment: LensDetailTextFragment) : View.OnClickListener, `View$OnClickListener_onClick_androidviewView_stub` {
    @JvmField
    var fragment: LensDetailTextFragment? = null

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // If a patch took over construction, fragment stays null and the private stub forwards
            // that null.
            this.fragment = fragment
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

            // onClick does not call the private stub itself. It hands this listener, its class and
            // the view to DexAOPEntry, and the fragment is reached only via __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LensDetailTextFragmentLambda5::class.java, this, v)
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun `__onClick_stub_private`(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View::class.java, Void.TYPE).isSupported) {
            return
        }

        LensDetailTextFragment.onRetryClickLambda(this.fragment, view)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
