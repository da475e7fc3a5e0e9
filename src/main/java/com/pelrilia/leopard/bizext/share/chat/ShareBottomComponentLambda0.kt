/*
 * Adapts a touch listener onto ShareBottomComponent.handleTouch while letting a hot patch replace
 * any step. Android calls onTouch, which hands the event to DexAOPEntry together with this class
 * and instance. __onTouch_stub is the override the stub interface demands, and it forwards to
 * __onTouch_stub_private, which calls handleTouch. Each of the three methods first checks the
 * shared static patchRedirect and, when a patch reports that it supports the call, returns the
 * patch's Boolean instead.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.view.MotionEvent
import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda0 : View.OnTouchListener, `View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub` {
    private fun __onTouch_stub_private(view: View?, event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, java.lang.Boolean.TYPE), this, redirect, "2")
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        return ShareBottomComponent.handleTouch(view, event);
    }


    override fun __onTouch_stub(view: View?, event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, java.lang.Boolean.TYPE), this, redirect, "1")
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        return __onTouch_stub_private(view, event)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, event, View::class.java, MotionEvent::class.java, java.lang.Boolean.TYPE), this, redirect, "3")
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        // Every touch, patched or not, passes through DexAOPEntry; this method never calls
        // handleTouch itself.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ShareBottomComponentLambda0::class.java, this, view, event)
    }

    companion object {
        // Set by the hot patch runtime; when present, calls are routed through PatchProxy first.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            // With a patch present, afterSuper lets it act on the new instance; there are no
            // fields to fill here.
            val code = PatchProxy.proxy(redirect, "0")
            code?.afterSuper(this)
        }
    }
}
