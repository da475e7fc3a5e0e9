/*
 * Binds one TextResult at construction. When invoked with the clicked View, it passes both to the
 * list adapter's onTextResultPrimaryAction and returns that result. An installed patch may replace
 * either the constructor or invoke, and a patched constructor leaves textResult as the patch set
 * it.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.TextResult

class LensDetailTextListAdapterLambda0(textResult: TextResult?) : Function1<Any?, Any?> {
    @JvmField
    var textResult: TextResult? = null

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(textResult)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.textResult = textResult
        }
    }

    /**
     * A null or non-View argument makes the cast throw before the adapter is reached, while a null
     * textResult is passed on as is.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return LensDetailTextFragment.LensDetailTextViewPagerAdapter.LensDetailTextListAdapter.onTextResultPrimaryAction(
            textResult,
            o as View
        )
    }

    companion object {
        // Hot-patch redirect, set by the instant-run framework.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
