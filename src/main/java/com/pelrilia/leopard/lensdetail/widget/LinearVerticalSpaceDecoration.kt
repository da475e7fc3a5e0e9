/*
 * Sets the bottom gap under each RecyclerView item: the last adapter item gets bottomSpace and
 * every other item gets space.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  ExportJarName = "unknown",
  Level = "product",
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LinearVerticalSpaceDecoration(private var space: Int) : RecyclerView.ItemDecoration() {

  /**
   * Starts at 0, so the last item has no bottom gap until a caller sets it.
   */
  var bottomSpace: Int = 0

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val current = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter

    // With 5 items, position 4 gets bottomSpace and positions 0 to 3 get space.
    if (adapter != null && current == adapter.itemCount - 1) {
      outRect.bottom = bottomSpace
    } else {
      outRect.bottom = space
    }
  }
}
