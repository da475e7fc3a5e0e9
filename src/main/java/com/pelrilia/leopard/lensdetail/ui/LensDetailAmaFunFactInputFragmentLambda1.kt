/*
 * Turns touch events into calls to LensDetailAmaFunFactInputFragment.handleTouch with a shared
 * Ref.IntRef. A touch enters at onTouch, is handed to DexAOPEntry, comes back through
 * __onTouch_stub and reaches __onTouch_stub_private, which calls the handler. At each of these
 * three steps a set patchRedirect may answer first and end the chain.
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

class LensDetailAmaFunFactInputFragmentLambda1 : View.OnTouchListener,
    `View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub` {
    /**
     * Ref.IntRef boxes one mutable Int, so a value handleTouch writes into it is seen by every
     * other holder of the same box.
     */
    lateinit var ref: Ref.IntRef

    constructor(ref: Ref.IntRef) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(ref))
            // On this path afterSuper runs and ref is never assigned, so reading it later throws
            // UninitializedPropertyAccessException.
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.ref = ref
    }

    private fun __onTouch_stub_private(view: View?, event: MotionEvent?) : Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            // Holds the two arguments, then the View and MotionEvent classes and the primitive
            // boolean class, matching this method's signature.
            val os = arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "2")
            if (result.isSupported) {
                // The cast throws if a supported result is null or not a Boolean.
                return result.result as Boolean
            }
        }
        val _this = this.ref
        return LensDetailAmaFunFactInputFragment.handleTouch(_this, view, event)
    }

    override fun __onTouch_stub(view: View?, event: MotionEvent?) : Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val os = arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return __onTouch_stub_private(view, event)
    }

    /**
     * Unlike run in the Runnable wrappers, no sFlag test comes before the AOP hand-off here. Every
     * touch that a patch leaves alone therefore goes through DexAOPEntry.
     */
    override fun onTouch(view: View?, event: MotionEvent?) : Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val os = arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "3")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Routed through the AOP entry, which dispatches back to __onTouch_stub.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(com.pelrilia.leopard.lensdetail.ui.LensDetailAmaFunFactInputFragmentLambda1::class.java,this,view,event)
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
