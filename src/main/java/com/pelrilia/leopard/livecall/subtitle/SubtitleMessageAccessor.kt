/*
 * Reads the subtitle message wrapper out of a live-call component state passed in untyped.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal object SubtitleMessageAccessor {
  /**
   * Any other state type makes the cast throw, and a null subtitleMessage is returned as null.
   */
  fun get(state: Any): LiveCallSubtitleMessageWrap? =
    (state as LiveCallComponentState).subtitleMessage
}
