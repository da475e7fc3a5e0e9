/*
 * Holds one snapshot of session data for the repository: a subtitle message wrap and a load-more
 * status event, both with defaults.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallVMEvent
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageWrap

/**
 * The defaults allow an entity with no arguments, built from a wrap of null and false and an event
 * of false, and the data class copy can replace one field at a time.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallSessionEntity(
    val subtitleWrap: LiveCallSubtitleMessageWrap = LiveCallSubtitleMessageWrap(null, false),
    val updateLoadMoreStatus: LiveCallVMEvent.UpdateLoadMoreStatusEvent = LiveCallVMEvent.UpdateLoadMoreStatusEvent(false)
)
