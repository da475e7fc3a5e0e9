/*
 * Touch listener that passes each touch on a view, together with the captured fragment, to the
 * fragment class's static `lambda6$lambda_6`. onTouch checks changeQuickRedirect under id "3" and
 * then passes itself, the view and the event to DexAOPEntry's onTouch proxy. __onTouch_stub (id
 * "1") calls the private body (id "2"), which makes the real call. The boolean returned comes from
 * the patch result or the lambda.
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

class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda6 : View.OnTouchListener,
    `View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub` {

    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    private fun __onTouch_stub_private(v: View?, event: MotionEvent?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Packs the two arguments, followed by their parameter types and the primitive boolean
            // return type.
            val os = arrayOf<Any?>(v, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "2")
            if (result.isSupported) {
                // The cast throws if a supported patch result is null or is not a Boolean.
                return result.result as Boolean
            }
        }
        return LensDetailAmaFunFactInputFragment.`lambda6$lambda_6`(fragment, v, event)
    }

    override fun __onTouch_stub(v: View?, event: MotionEvent?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOf<Any?>(v, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return __onTouch_stub_private(v, event)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOf<Any?>(v, event, View::class.java, MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "3")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // No flag is tested here: unless patched, every touch goes through the AOP proxy, which
        // receives this class and listener, and its boolean becomes the touch result.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(
            LensDetailAmaFunFactInputFragmentExternalSyntheticLambda6::class.java, this, v, event
        )
    }

    companion object {
        // Hot-patch redirect, looked up by name by the patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
