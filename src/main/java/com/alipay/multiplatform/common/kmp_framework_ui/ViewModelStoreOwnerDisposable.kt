/*
 * Chooses, by an index fixed at construction, which dispose handle a DisposableEffect gets for a
 * UIModeViewModelStoreOwner. Index 0 gives an AUDialogDisposable, 1 an AUTokenDisposable, and any
 * other value a LocalUIModeDisposable. Each branch casts its argument to DisposableEffectScope
 * only as a type check and passes the stored owner to the handle. Construction and invoke both
 * consult the static changeQuickRedirect hook first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.DisposableEffectScope
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogDisposable
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenDisposable
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeDisposable
import com.alipay.multiplatform.kmp.widgets.antui.tokens.UIModeViewModelStoreOwner
import com.alipay.multiplatform.kmp.widgets.antui.tokens.darkModeLazy

class ViewModelStoreOwnerDisposable(
    owner: UIModeViewModelStoreOwner,
    index: Int
) : Function1<Any?, Any?> {

    @JvmField
    val index: Int

    @JvmField
    val owner: UIModeViewModelStoreOwner

    /**
     * A hook result, when present, supplies index from slot 0 and owner from slot 1 before
     * afterSuper runs; otherwise the arguments are kept.
     */
    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(owner, index)) else null
        if (code != null) {
            this.index = code.getFieldValue(0) as Int
            this.owner = code.getFieldValue(1) as UIModeViewModelStoreOwner
            code.afterSuper(this)
        } else {
            this.index = index
            this.owner = owner
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A non-DisposableEffectScope or null p1 makes the branch's cast throw before any handle is
     * created.
     */
    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) return result.result
        }
        // A new handle is built on every call, so invoking twice yields two distinct disposables
        // for the same owner.
        return when (index) {
            0 -> {
                (p1 as DisposableEffectScope)
                AUDialogDisposable(owner)
            }
            1 -> {
                (p1 as DisposableEffectScope)
                // Reads the token widget's lazy holder before handing out its dispose handle
                darkModeLazy
                AUTokenDisposable(owner)
            }
            else -> {
                (p1 as DisposableEffectScope)
                // Covers every index other than 0 and 1, negatives included.
                LocalUIModeDisposable(owner)
            }
        }
    }
}
