package com.pelrilia.leopard.flashApp.fragment.square.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * The paged square list. A fling goes to the attached [CompatPagerSnapHelper] first (it links
 * itself in attachToRecyclerView) and reaches the plain RecyclerView fling only when the helper
 * does not take it.
 */
class PagerSnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var pagerSnapHelper: CompatPagerSnapHelper? = null

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (pagerSnapHelper?.onFling(velocityX, velocityY) == true) return true
        return super.fling(velocityX, velocityY)
    }
}
