/*
 * Adapts the static ExpandableTextView.onViewFunction into a (View) -> Any? function. Unlike the
 * Action and Callback adapters it holds no view and forwards only its argument. The PatchProxy
 * hook may return its own result first.
 */
package com.pelrilia.leopard.lensdetail.view

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class ExpandableTextViewViewFunction :
        Function1<View, Any?> {

    override fun invoke(arg1: View): Any? {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(`arg1`, this, changeQuickRedirect, "1", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        return ExpandableTextView.onViewFunction(`arg1`)
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
