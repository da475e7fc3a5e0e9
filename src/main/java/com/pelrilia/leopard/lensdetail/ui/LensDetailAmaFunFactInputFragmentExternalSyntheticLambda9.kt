/*
 * Adapts a captured fragment to LeopardLensDetailCallback, forwarding each notifyLeopardEvent with
 * its event type and extra info to `lambda9$lambda_9`. The constructor checks changeQuickRedirect
 * under id "0" and the callback under id "1". A supported patch ends the call without forwarding
 * anything.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.api.callback.LeopardLensDetailCallback

class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda9 : LeopardLensDetailCallback {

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

    override fun notifyLeopardEvent(eventType: Int, eventExtInfo: Map<*, *>?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Boxes eventType, then lists the primitive int and Map parameter types and Void.TYPE
            // as the return type; eventExtInfo may be null.
            val os = arrayOf<Any?>(eventType, eventExtInfo, Int::class.javaPrimitiveType, Map::class.java, Void.TYPE)
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return
            }
        }
        LensDetailAmaFunFactInputFragment.`lambda9$lambda_9`(fragment, eventType, eventExtInfo)
    }

    companion object {
        // Hot-patch redirect, looked up by name by the patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
