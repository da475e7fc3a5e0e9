/*
 * Wraps a card holder and a card key as a function of a Compose DisposableEffectScope, so it can
 * be used where a disposable-effect block is expected. Calling it passes all three values to
 * createDisposableEffect and returns that result. Both the constructor and invoke check PatchProxy
 * first.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.service.card.createDisposableEffect
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.DisposableEffectScope as m0

public class CardServiceAction(holder: Ref.ObjectRef<AECard?>, cardKey: String) :
    Function1<m0, Any?> {
    /**
     * The Ref itself is passed on, not its current element, so the callee sees whatever AECard the
     * Ref holds when it reads it.
     */
    lateinit var holder: Ref.ObjectRef<AECard?>
    lateinit var cardKey: String

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(holder, cardKey)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.holder = holder
            this.cardKey = cardKey
        }
    }

    override fun invoke(
        p1: m0,
    ): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A supported patch result becomes the return value in place of the effect.
            val patchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result
            }
        }
        return createDisposableEffect(holder, cardKey, p1)
    }

    companion object {
        // Hot-patch redirect; when set, a patch may take over a call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
