/*
 * Builds and binds the closing row of a list, sized by whether its FinishItem is full screen. The
 * host passes in the RecyclerView through onAttachedToView. Each bind sizes the row immediately
 * and again from a one-shot pre-draw listener, so the second pass reads screen positions after
 * layout. In full screen the height is how far the list's bottom edge passes the bottom navigation
 * bar's top edge; otherwise the row wraps its content and gets back its recorded bottom margin.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.flashApp.fragment.square.model.FinishItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * {@link FinishItem} 的 item delegate。
 *
 * 非全屏时高度为 WRAP_CONTENT 并恢复原始的 bottomMargin；<br/>
 * 全屏时高度取 recyclerView 下沿超出底部导航栏上沿的部分，bottomMargin 置 0。
 * 绑定后在下一次绘制前再计算一次高度，以拿到布局完成后的位置。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
class FinishItemViewDelegate : ItemViewDelegate<FinishItem, FinishItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FinishItemViewDelegate")
    /**
     * Null until onAttachedToView runs; while null, full-screen items keep whatever height they
     * already had.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_flash_app_item_finish, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: FinishItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder")
        updateItemHeight(viewHolder, data)
        // The immediate pass may read positions from before layout; the queued pass repeats it
        // just before the next draw.
        viewHolder.scheduleHeightUpdate { updateItemHeight(viewHolder, data) }
    }

    /**
     * 非全屏：高度自适应并恢复原始 bottomMargin；全屏：高度为与底部导航栏的重叠量。
     */
    private fun updateItemHeight(viewHolder: ViewHolder, data: FinishItem) {
        val lp = viewHolder.itemView.layoutParams ?: return
        if (!data.isFullScreen) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            applyBottomMargin(lp, viewHolder.originalBottomMargin)
            viewHolder.itemView.layoutParams = lp
            return
        }
        // When no overlap can be computed, the height and margin are left as they were rather than
        // reset.
        val overlap = getBottomNavOverlap() ?: return
        lp.height = overlap
        applyBottomMargin(lp, 0)
        viewHolder.itemView.layoutParams = lp
    }

    /**
     * recyclerView 下沿与底部导航栏上沿的差值（不小于 0）；导航栏不可见时为 0，无法计算时为 null。
     */
    private fun getBottomNavOverlap(): Int? {
        val recycler = recyclerView ?: return null
        // A list that has not been laid out gives meaningless screen positions, so null lets a
        // later pass try again.
        if (recycler.height <= 0) return null
        val bottomNaviService = ServiceLoader.findService(
            BottomNaviService::class,
            ComponentScene.SCENE_MAIN_NAVI.scene
        ) ?: return null
        val bottomNavView = bottomNaviService.getBottomNavView() ?: return null
        // A hidden bar overlaps nothing, so this returns 0 before the bar's own size is checked.
        if (bottomNavView.visibility != android.view.View.VISIBLE) return 0
        if (bottomNavView.height <= 0) return null

        val recyclerLocation = IntArray(2)
        val navLocation = IntArray(2)
        recycler.getLocationOnScreen(recyclerLocation)
        bottomNavView.getLocationOnScreen(navLocation)
        val recyclerBottom = recyclerLocation[1] + recycler.height
        val navTop = navLocation[1]
        // Example: a list top at screen y 200 with height 1600 gives a bottom of 1800; a bar top
        // at 1700 yields 100, while a bar top at 1900 gives -100, clamped to 0.
        return (recyclerBottom - navTop).coerceAtLeast(0)
    }

    private fun applyBottomMargin(layoutParams: ViewGroup.LayoutParams, bottomMargin: Int) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
    }

    class ViewHolder(itemView: android.view.View) : MultiTypeAdapter.ViewHolder(itemView) {
        private var heightUpdatePending = false
        private var pendingHeightUpdate: (() -> Unit)? = null
        /**
         * Read when the holder is created, before any full-screen bind can set the margin to 0, so
         * non-full-screen binds can restore the layout's own margin.
         */
        val originalBottomMargin: Int = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        /**
         * While a pass is queued, further calls only replace the stored lambda, so only the latest
         * binding's update runs. If the observer is dead, nothing is queued.
         */
        fun scheduleHeightUpdate(update: () -> Unit) {
            pendingHeightUpdate = update
            if (heightUpdatePending) return
            val observer = itemView.viewTreeObserver
            if (!observer.isAlive) return
            heightUpdatePending = true
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Removes itself so it fires once, and clears the flag before running the update
                // so the update can queue again. It returns true so the frame still draws.
                override fun onPreDraw(): Boolean {
                    val viewTreeObserver = itemView.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    heightUpdatePending = false
                    val latestUpdate = pendingHeightUpdate
                    pendingHeightUpdate = null
                    latestUpdate?.invoke()
                    return true
                }
            })
        }
    }

    /**
     * Runs the same sizing pass as binding for static callers and always returns Unit.
     */
    companion object {
        /** The pre-draw height pass (square/callbacks2/FinishItemFunction). */
        @JvmStatic
        fun dispatchItemHeight(delegate: FinishItemViewDelegate, holder: ViewHolder, item: FinishItem): Any {
            delegate.updateItemHeight(holder, item)
            return Unit
        }
    }
}
