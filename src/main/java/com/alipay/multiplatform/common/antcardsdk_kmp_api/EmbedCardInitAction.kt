/*
 * Packages a card holder, a card key and embed-card init params as a function of an Android
 * Context. Calling it passes them to createEmbedCardContainer and returns that result. The values
 * are captured once in the initializer, unless a constructor patch takes over, and are reused on
 * every call. Construction and invoke both let PatchProxy replace the normal path.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams
import com.alipay.multiplatform.kmp.service.card.createEmbedCardContainer
import kotlin.jvm.internal.Ref

public class EmbedCardInitAction(
    holder: Ref.ObjectRef<AECard?>,
    cardKey: String,
    initParams: EmbedCardInitParams,
) : Function1<Context?, Any?> {
    lateinit var holder: Ref.ObjectRef<AECard?>
    lateinit var cardKey: String
    lateinit var initParams: EmbedCardInitParams

    init {
        val redirect = changeQuickRedirect
        val code =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(holder, cardKey, initParams)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.holder = holder
            this.cardKey = cardKey
            // Without a patch, all three lateinit fields are set here; with a patch, they stay
            // unset unless the patch assigns them.
            this.initParams = initParams
        }
    }

    override fun invoke(
        p1: Context?,
    ): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result
            }
        }
        // The Context is nullable and is passed on unchecked, so createEmbedCardContainer decides
        // how to handle null.
        return createEmbedCardContainer(holder, cardKey, initParams, p1)
    }

    companion object {
        // Hot-patch redirect; when set, a patch may take over a call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
