/*
 * Packages a card holder and a card key as a function that receives an MYFrameContainer. Calling
 * it passes all three to updateEmbedCardContainer and returns nothing. The holder and key are
 * captured in the initializer unless a constructor patch takes over. PatchProxy is checked first
 * both there and in invoke.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.service.card.MYFrameContainer
import com.alipay.multiplatform.kmp.service.card.updateEmbedCardContainer
import kotlin.jvm.internal.Ref

public class FrameContainerAction2(holder: Ref.ObjectRef<AECard?>, cardKey: String) :
    Function1<MYFrameContainer, Unit> {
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
        p1: MYFrameContainer,
    ): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (patchProxyResult.isSupported) {
                // Unlike the other actions, this one casts the patch result to Unit, because its
                // function type returns no value.
                return patchProxyResult.result as Unit
            }
        }
        // Each call reuses the same holder and key, so repeated container updates all refer to one
        // card entry.
        return updateEmbedCardContainer(holder, cardKey, p1)
    }

    companion object {
        // Hot-patch redirect; when set, a patch may take over a call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
