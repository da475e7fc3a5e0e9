/*
 * Forwards RecyclerView scroll-state changes to FlashAppSearchFragment. As the list scrolls, it
 * asks the fragment to load more items once the last visible position nears the end of the
 * adapter. It reads the fragment's hasMore and isLoading flags before calling loadItems, so a load
 * starts only when more data remains and no load is running. Both callbacks and the constructor
 * first offer their call to PatchProxy through the static quickRedirect.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScrollLoadListener(fragment: FlashAppSearchFragment) : RecyclerView.OnScrollListener() {
    private val fragment: FlashAppSearchFragment

    init {
        val redirect = quickRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", fragment) else null
        if (code != null) {
            this.fragment = code.getFieldValue(0) as FlashAppSearchFragment
            code.afterSuper(this)
        } else {
            this.fragment = fragment
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, newState, RecyclerView::class.java, Int::class.java, Void.TYPE),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            return
        }

        super.onScrollStateChanged(recyclerView, newState)
        // The fragment receives only the new state, not the RecyclerView.
        fragment.onScrollStateChanged(newState)
    }

    // 业务层面的滑动处理，判定是否需要加载数据，滑动方向无所谓
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    rv,
                    dx,
                    dy,
                    RecyclerView::class.java,
                    Int::class.java,
                    Int::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "2"
            ).isSupported
        ) {
            return
        }

        super.onScrolled(rv, dx, dy)
        val layoutManager = rv.layoutManager
        // Only a StaggeredGridLayoutManager is handled; with any other layout manager, no items
        // are loaded from here.
        if (layoutManager is StaggeredGridLayoutManager) {
            val positions = IntArray(
                layoutManager.spanCount
            )
            // Each span reports its own last visible position, so the largest across all spans is
            // used.
            layoutManager.findLastVisibleItemPositions(
                positions
            )
            val maxVisibleItem: Int = positions.max()
            val itemCount: Int = fragment.adapter.itemCount

            // 服务端是否还有数据
            val hasMore: Boolean = fragment.hasMore
            // 判断是否正在加载数据
            val loading: Boolean = fragment.isLoading
            if (hasMore && !loading) {
                // With 20 items the threshold is 17, so seeing position 17, 18 or 19 triggers
                // loadItems. With an empty adapter the threshold is -3, so even no visible item
                // (-1) triggers a load. This runs on every scroll step, and repeated calls are
                // held back only while isLoading is true.
                if (maxVisibleItem >= itemCount - 3) {
                    // 小于等于3 的时候加载数据
                    fragment.loadItems()
                }
            }
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
