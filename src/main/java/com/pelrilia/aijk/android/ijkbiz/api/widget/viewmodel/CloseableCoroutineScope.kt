/*
 * Turns a coroutine context into a scope that can be cancelled through Closeable. A holder that
 * closes its Closeable values, such as IJKBaseViewModel.clear through closeIt, therefore also
 * cancels every coroutine launched in the scope. The context given to the constructor is stored as
 * it is and returned as coroutineContext, and close() cancels the Job inside it.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.viewmodel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var scopeContext: CoroutineContext

    init {
        val redirectTarget = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirectTarget != null) PatchProxy.proxy(redirectTarget, "0", arrayOf<Any?>(context)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            scopeContext = context
        }
    }

    override val coroutineContext: CoroutineContext
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                // As in every member of this package, a set changeQuickRedirect lets PatchProxy
                // supply the result when it reports the call as supported; otherwise the stored
                // context is returned.
                val proxy = PatchProxy.proxy(this, redirectTarget, "2", CoroutineContext::class.java)
                if (proxy.isSupported) {
                    return proxy.result as CoroutineContext
                }
            }
            return scopeContext
        }

    override fun close() {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // Cancels the Job found in the context, if there is one, and does nothing when there is
        // none; calling close again is harmless because cancelling an already cancelled Job has no
        // effect.
        coroutineContext.cancel()
    }
}
