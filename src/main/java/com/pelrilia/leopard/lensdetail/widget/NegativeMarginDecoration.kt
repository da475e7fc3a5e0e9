/*
 * Gives only the second RecyclerView item a top offset of negativeMargin, so a negative value
 * pulls it up over the first item; no other item's offsets are touched.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
  ExportJarName = "unknown",
  Level = "product",
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class NegativeMarginDecoration(private var negativeMargin: Int) : RecyclerView.ItemDecoration() {
  /**
   * The logger is looked up from the global service registry once, when the decoration is created.
   */
  private var logger = ServiceLoader.findGlobalService(Logger::class).tag("NegativeMarginDecoration")

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    logger.error("getItemOffsets  position=$position   negativeMargin=$negativeMargin")
    // Adapter position 1 is the second item; every other position leaves outRect unchanged.
    if (position == 1) {
      outRect.top = negativeMargin
    }
  }
}
