/*
 * Starts the view model's subscription to its repository's session-entity flow. It logs first,
 * then passes every emitted LiveCallSessionEntity to a SubscribeEntity11 collector built around
 * the same model, and holds its coroutine while collecting.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSessionEntity
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallViewModelSubscribeEntity(private val model: LiveCallViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.logger.info("start subscribeEntityFlow")
        // The entity flow never completes, so this collect does not return.
        model.repoOpt.entityFlow.collect(SubscribeEntity11<LiveCallSessionEntity>(model))
    }
}
