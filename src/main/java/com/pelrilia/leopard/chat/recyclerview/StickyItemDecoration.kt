package com.pelrilia.leopard.chat.recyclerview

import android.graphics.Canvas
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.chad.library.adapter.base.BaseSectionQuickAdapter

/**
 * Pins the section header of the first visible row into a StickyHeadContainer. Headers are the rows of
 * stickyType (the section-header type of BaseSectionQuickAdapter by default). When the next header reaches
 * the container's bottom, the container is pushed up by the overlap; above the first header it is hidden.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class StickyItemDecoration @JvmOverloads constructor(
    private val container: StickyHeadContainer,
    private val stickyType: Int = BaseSectionQuickAdapter.SECTION_HEADER_VIEW
) : RecyclerView.ItemDecoration() {

    private var listener: OnStickyChangeListener? = null

    fun setOnStickyChangeListener(listener: OnStickyChangeListener?) {
        this.listener = listener
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        val first = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (first == RecyclerView.NO_POSITION) return
        var header = -1
        for (p in first downTo 0) {
            if (p < adapter.itemCount && adapter.getItemViewType(p) == stickyType) { header = p; break }
        }
        // The first row is itself the first header and fully shown, or there is no header above: hide.
        val firstView = parent.findViewHolderForAdapterPosition(first)?.itemView
        if (header == -1 || (header == first && firstView != null && firstView.top >= 0)) {
            listener?.onInVisible()
            return
        }
        container.onDataChange(header)
        var offset = 0
        val height = container.getChildHeight()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos > first && pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == stickyType) {
                if (child.top in 1 until height) offset = child.top - height
                break
            }
        }
        listener?.onScrollable(offset)
    }
}
