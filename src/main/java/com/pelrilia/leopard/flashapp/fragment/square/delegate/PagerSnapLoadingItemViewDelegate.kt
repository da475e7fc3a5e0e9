/*
 * Sizes a loading placeholder row so its height equals how far the hosting RecyclerView reaches
 * below the top of the bottom navigation bar. The RecyclerView arrives through onAttachedToView
 * and is kept in a field; until then, or while the list has no height, sizing does nothing. Each
 * bind sizes the row at once and then schedules one more try just before the next draw, through
 * PagerSnapLoadingFunction. The companion's updateHeight gives static access to the same sizing.
 * The holder keeps a pending flag so that repeated binds before a draw queue only one pre-draw
 * listener.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.flashApp.fragment.square.model.PagerSnapLoadingItem
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.square.callbacks2.PagerSnapLoadingFunction

/**
 * 页面对齐模式加载中提示的 item
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PagerSnapLoadingItemViewDelegate : ItemViewDelegate<PagerSnapLoadingItem, PagerSnapLoadingItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    /**
     * Null until onAttachedToView runs; updateItemHeight returns early while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 接收 RecyclerView 引用，便于高度计算
     */
    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
    }

    /**
     * 绑定 loading item，立即调整高度，并在下一次绘制前再次调整
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, data: PagerSnapLoadingItem, position: Int, payloads: List<Any>?) {
        updateItemHeight(viewHolder)
        // The cast lets the function object be passed as a () -> Unit. The first pass returns
        // early while the list or navigation bar is unmeasured, so a second pass runs before the
        // next draw.
        viewHolder.scheduleHeightUpdate(PagerSnapLoadingFunction(this, viewHolder) as () -> Unit)
    }

    private fun updateItemHeight(viewHolder: ViewHolder) {
        val rv = recyclerView ?: return
        if (rv.height <= 0) return

        // A null inset means the bar is missing or unmeasured, so the current height is kept
        // rather than forced to 0.
        val heightValue = computeBottomInset(rv) ?: return
        val lp = viewHolder.itemView.layoutParams ?: return
        // Layout params are reassigned only when the height changes, which avoids a new layout
        // request on every bind and pre-draw pass.
        if (lp.height != heightValue) {
            lp.height = heightValue
            viewHolder.itemView.layoutParams = lp
        }
    }

    /**
     * 计算 RecyclerView 底部超出底部导航顶部的高度（像素，最小为 0）：
     * 底部导航不可见时为 0；取不到底部导航或其高度为 0 时为 null
     */
    private fun computeBottomInset(recyclerView: RecyclerView): Int? {
        val bottomNaviService = ServiceLoader.findService(BottomNaviService::class, ComponentScene.SCENE_MAIN_NAVI.scene)
        val navView = bottomNaviService?.getBottomNavView() ?: return null
        // A hidden or gone bar covers nothing, so the row collapses to zero height.
        if (navView.visibility != View.VISIBLE) return 0
        if (navView.height <= 0) return null

        val navLocation = IntArray(2)
        val rvLocation = IntArray(2)
        recyclerView.getLocationOnScreen(rvLocation)
        navView.getLocationOnScreen(navLocation)

        // Example: a list with its top at y=200 and height 1800 has its bottom at 2000. With the
        // nav top at 1850, the inset is 150. A bar lying below the list gives a negative
        // difference, which is clamped to 0.
        val rvBottom = rvLocation[1] + recyclerView.height
        val navTop = navLocation[1]
        return (rvBottom - navTop).coerceAtLeast(0)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView adds the view itself.
        val layout = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_pager_snap_loading, viewGroup, false)
        return ViewHolder(layout)
    }

    companion object {
        /** The pre-draw height retry of a bound holder (square/callbacks2 piece). */
        @JvmStatic
        fun updateHeight(delegate: PagerSnapLoadingItemViewDelegate, viewHolder: ViewHolder): Any {
            delegate.updateItemHeight(viewHolder)
            return Unit
        }
    }

    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        /**
         * True from the moment a listener is registered until it fires, which blocks duplicate
         * listeners.
         */
        private var heightUpdatePending = false

        /**
         * 在下一次绘制前更新高度
         */
        fun scheduleHeightUpdate(update: () -> Unit) {
            if (heightUpdatePending) return
            val observer = itemView.viewTreeObserver
            // A dead observer cannot take listeners, so the update is dropped and the flag stays
            // false.
            if (!observer.isAlive) return
            heightUpdatePending = true
            observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The observer is fetched again because the one captured at registration may
                    // have died and been replaced since then.
                    val aliveObserver = itemView.viewTreeObserver
                    if (aliveObserver.isAlive) aliveObserver.removeOnPreDrawListener(this)
                    // The flag is cleared before update runs, so a later bind can schedule again.
                    // Returning true lets the current draw proceed.
                    heightUpdatePending = false
                    update()
                    return true
                }
            })
        }
    }
}
