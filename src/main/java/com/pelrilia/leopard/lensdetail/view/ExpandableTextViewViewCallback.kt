/*
 * Adapts ExpandableTextView.onViewCallback into a (View) -> Any? function bound to one view, so it
 * can be passed wherever such a function is expected. The PatchProxy hook may supply the result
 * instead; otherwise whatever onViewCallback returns is passed back unchanged.
 */
package com.pelrilia.leopard.lensdetail.view

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class ExpandableTextViewViewCallback : Function1<View, Any?> {
    @JvmField
    public var textView: ExpandableTextView

    public constructor(textView: ExpandableTextView) : super() {
        this.`textView` = textView
    }

    override fun invoke(arg1: View): Any? {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(`arg1`, this, changeQuickRedirect, "1", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        return ExpandableTextView.onViewCallback(`textView`, `arg1`)
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
