/*
 * Handles one drag step for a banner. Each call adds the drag amount to a shared float offset
 * state. It then passes a follow-up object, built from the banner state and the same amount, to
 * i.d together with the stored coroutine scope. The scope, offset state and banner state are set
 * at construction and read on every call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as r1
import x.f2.a0
import x.n6.i
import x.o0.b0

class BannerDragHandler(
    scope: CoroutineScope,
    offsetState: r1<Float>,
    bannerState: b0
) :
    Function2<Any?, Any?, Any?> {
    lateinit var scope: CoroutineScope
    lateinit var offsetState: r1<Float>
    lateinit var bannerState: b0

    init {
        // A hot patch may take over construction
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(scope, offsetState, bannerState)) else null
        // In the patched branch only afterSuper runs. The three lateinit fields stay unset unless
        // that call sets them, and Kotlin throws on reading an unset one.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.scope = scope
            this.offsetState = offsetState
            this.bannerState = bannerState
        }
    }

    override fun invoke(pointerChange: Any?, dragAmount: Any?): Any? {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    pointerChange, dragAmount,
                    java.lang.Object::class.java, java.lang.Object::class.java, java.lang.Object::class.java
                ),
                this,
                changeQuickRedirect,
                "1"
            )
            if (proxyResult.isSupported) return proxyResult.result
        }
        // Both casts throw if an argument is null or of another type, so callers must pass an a0
        // change and a Float amount.
        val change = pointerChange as a0
        val floatValue = dragAmount as Float
        change.a()
        val state = offsetState
        // The new offset is the current offset plus the drag amount: an offset of 10f and a drag
        // of -4f stores 6f.
        `_access$AUBanner_n0MH7yg$lambda$15`(state, `_access$AUBanner_n0MH7yg$lambda$14`(state) + floatValue)
        val settle = `AUBannerViewKt$AUBanner$6$1$1$3$1`(bannerState, floatValue, null)
        i.d(scope, null, null, settle, 3, null)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
