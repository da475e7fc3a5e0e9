/*
 * Reads the query-loading info out of a live-call component state passed in untyped.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.QueryLoading

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal object QueryLoadingInfoAccessor {
  /**
   * The cast throws ClassCastException for any other state type, and a null queryLoadingInfo is
   * returned unchanged.
   */
  fun get(state: Any): QueryLoading? = (state as LiveCallComponentState).queryLoadingInfo
}
