/*
 * Defers the handling of one MainChatEvent. The fragment and the event are captured at
 * construction and passed, in that order, to LensDetailAmaFunFactInputFragment.handleChatEvent
 * each time invoke runs. Invoking twice handles the same event twice.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.chat.input.MainChatEvent

class LensDetailAmaFunFactInputFragmentLambda12 : Function0<Any?>{
    lateinit var fragment: LensDetailAmaFunFactInputFragment
    lateinit var event: MainChatEvent

    constructor(fragment: LensDetailAmaFunFactInputFragment, event: MainChatEvent) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment, event))
            // Both arguments go to the redirect. On a non-null ConstructorCode neither lateinit
            // field is assigned, and invoke's fallback would throw on reading fragment.
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
        this.event = event
    }

    override fun invoke(): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            // Only this is passed, since the captured state lives in the fields.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val _this = this.fragment
        val p1 = this.event
        return LensDetailAmaFunFactInputFragment.handleChatEvent(_this, p1)
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
