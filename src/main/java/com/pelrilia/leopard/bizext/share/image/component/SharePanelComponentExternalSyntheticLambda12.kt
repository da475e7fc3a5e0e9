/*
 * Listens for window insets on a view. It hands those insets, with a captured target view, a base
 * inset value and the SharePanelComponent, to SharePanelComponent.applyNavigationBarInsetLambda,
 * and the result becomes the insets returned to the caller. Like the other wrappers, construction
 * and the callback first try the patch runtime through the static changeQuickRedirect.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.view.View
import android.view.WindowInsets
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda12 : View.OnApplyWindowInsetsListener {
    @JvmField
    var targetView: View? = null

    /**
     * Stored as a plain Int; the constructor boxes it with Integer.valueOf only to fit it into the
     * patch argument array.
     */
    @JvmField
    var baseInset: Int = 0

    @JvmField
    var component: SharePanelComponent? = null

    constructor(targetView: View?, baseInset: Int, component: SharePanelComponent?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(targetView, Integer.valueOf(baseInset), component))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.targetView = targetView
        this.baseInset = baseInset
        this.component = component
    }

    override fun onApplyWindowInsets(view: View?, windowInsets: WindowInsets?): WindowInsets {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            val os = arrayOfNulls<Any>(5)
            // The slots are filled out of order, but only the index matters: 0 and 1 must stay
            // view and windowInsets, and 2 and 3 their classes.
            os[0] = view
            os[2] = View::class.java
            os[1] = windowInsets
            os[3] = WindowInsets::class.java
            os[4] = WindowInsets::class.java
            val result = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                // The patch result is cast to a non-null WindowInsets, so a null result here
                // throws instead of being returned.
                return result.result as WindowInsets
            }
        }
        return SharePanelComponent.applyNavigationBarInsetLambda(targetView, baseInset, component, view, windowInsets)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
