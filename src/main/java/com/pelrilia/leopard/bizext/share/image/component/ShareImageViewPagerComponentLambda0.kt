/*
 * Adapts ShareImageViewPagerComponent.handleUri to a (Uri) -> Unit function. The constructor
 * stores the component, and invoke forwards each Uri to handleUri together with that component.
 * Both the constructor and invoke first consult the shared changeQuickRedirect. When it is set and
 * the patch takes the call, the class's own body is skipped.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

// Lambda implementation: (Uri) -> Unit bound to a ShareImageViewPagerComponent.
class ShareImageViewPagerComponentLambda0(component: ShareImageViewPagerComponent) : (Uri) -> Unit {
    /**
     * Static and shared by all instances. While it stays null, every call runs the class's own
     * code.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var component: ShareImageViewPagerComponent

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component)) else null
        // A patched constructor replaces the field assignment.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
        }
    }

    override fun invoke(p1: Uri): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return
            }
        }
        return ShareImageViewPagerComponent.handleUri(component, p1)
    }
}
