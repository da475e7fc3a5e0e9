/*
 * Adapts a map-taking card callback into a call to processCardsCallback, passing it the stored
 * result reference, init params, SDK id and block along with each incoming map.
 */
package com.alipay.multiplatform.kmp.service.card

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

class LaunchedJobFunction<T, R, K>(val resultRef: Ref.ObjectRef<*>, val params: EmbedCardInitParams, val bizCardSDKId: String, val block: Function3<Card<K>, T, (R) -> Unit, Unit>) :
    ((Map<String, Any?>) -> Unit) {
    override fun invoke(data: Map<String, Any?>) {
        return processCardsCallback(resultRef, params, bizCardSDKId, block, data)
    }
}
