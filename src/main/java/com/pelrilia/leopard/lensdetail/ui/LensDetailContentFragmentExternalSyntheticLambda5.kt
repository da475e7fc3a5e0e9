/*
 * Wraps a Ref.IntRef as a View.OnTouchListener whose handling is done by
 * LensDetailContentFragment.`setupFloatingContainer$lambda$23$lambda$22` with the box, the view
 * and the event. onTouch never calls that method directly. Unless a patch under id "3" answers, it
 * always forwards to DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy. __onTouch_stub
 * checks id "1" and then calls __onTouch_stub_private, which checks id "2" before forwarding. All
 * three build their patch arguments with proxyArguments and read the same shared
 * `$redirectTarget`.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.MotionEvent
import android.view.View

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

import kotlin.jvm.internal.Ref

class LensDetailContentFragmentExternalSyntheticLambda5 : View.OnTouchListener, `View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub` {
    @JvmField
    var scrollState: Ref.IntRef? = null

    constructor(scrollState: Ref.IntRef) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(scrollState))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.scrollState = scrollState
    }

    override fun __onTouch_stub(view: View?, motionEvent: MotionEvent?): Boolean {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(proxyArguments(view, motionEvent), this, changeQuickRedirect, "1")
            if (proxy.isSupported) {
                // The cast throws if a supported patch returns null or a non-Boolean value.
                return proxy.result as Boolean
            }
        }
        return __onTouch_stub_private(view, motionEvent)
    }

    /**
     * Under the View.OnTouchListener contract, returning true tells the view that the event was
     * consumed.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(proxyArguments(view, motionEvent), this, changeQuickRedirect, "3")
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        // Unlike the Runnable wrappers in this package, this routing has no DexAOPCenter.sFlag
        // check, so an unpatched onTouch always goes through DexAOPEntry.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(LensDetailContentFragmentExternalSyntheticLambda5::class.java, this, view, motionEvent)
    }

    private fun __onTouch_stub_private(view: View?, motionEvent: MotionEvent?): Boolean {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(proxyArguments(view, motionEvent), this, changeQuickRedirect, "2")
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        // scrollState is null if the constructor returned early for a patch.
        return LensDetailContentFragment.`setupFloatingContainer$lambda$23$lambda$22`(this.scrollState, view, motionEvent)
    }

    // Patch arguments: the two values, then their parameter types, then the return type.
    private fun proxyArguments(view: View?, motionEvent: MotionEvent?): Array<Any?> {
        // A new array is built for every call, so no two patch calls share argument storage.
        val os = arrayOfNulls<Any>(5)
        os[0] = view
        os[2] = View::class.java
        os[1] = motionEvent
        os[3] = MotionEvent::class.java
        // The primitive boolean class, matching the Boolean return type of onTouch and the stub
        // methods.
        os[4] = java.lang.Boolean.TYPE
        return os
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
