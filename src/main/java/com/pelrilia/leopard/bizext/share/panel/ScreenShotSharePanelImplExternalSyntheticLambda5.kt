/*
 * A touch listener bound to a panel that ends in ScreenShotSharePanelImpl.lambdaBody5, whose
 * Boolean result onTouch returns as whether the touch was consumed. onTouch hands itself to
 * DexAOPEntry. __onTouch_stub leads to __onTouch_stub_private, the only method that calls
 * lambdaBody5. When changeQuickRedirect is set, each of the three first builds a PatchProxy
 * argument array and returns the patch's Boolean if the call is supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.MotionEvent
import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda5(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : View.OnTouchListener,
    `View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub` {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            panel = screenShotSharePanelImpl
        }
    }

    private fun __onTouch_stub_private(view: View, motionEvent: MotionEvent): Boolean {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            // Same layout in all three methods: view and event in slots 0 and 1, their classes in
            // 2 and 3, and the primitive boolean class for the return type in 4.
            val os = arrayOfNulls<Any>(5)
            os[0] = view
            os[2] = View::class.java
            os[1] = motionEvent
            os[3] = MotionEvent::class.java
            os[4] = Boolean::class.javaPrimitiveType
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "2")
            if (result.isSupported) {
                // The patched result is cast to Boolean, so a supported patch has to return a
                // non-null Boolean or this cast throws.
                return result.result as Boolean
            }
        }
        return ScreenShotSharePanelImpl.lambdaBody5(panel, view, motionEvent)
    }

    override fun __onTouch_stub(view: View, motionEvent: MotionEvent): Boolean {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            os[0] = view
            os[2] = View::class.java
            os[1] = motionEvent
            os[3] = MotionEvent::class.java
            os[4] = Boolean::class.javaPrimitiveType
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // The keys differ between the three methods, so a patch can take over one step and leave
        // the others alone.
        return __onTouch_stub_private(view, motionEvent)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            os[0] = view
            os[2] = View::class.java
            os[1] = motionEvent
            os[3] = MotionEvent::class.java
            os[4] = Boolean::class.javaPrimitiveType
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "3")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Unlike the Runnables in this package, this call has no DexAOPCenter.sFlag test. Without
        // a patch, every touch goes through DexAOPEntry with this class, the listener, the view
        // and the event.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ScreenShotSharePanelImplExternalSyntheticLambda5::class.java, this, view, motionEvent)
    }
}
