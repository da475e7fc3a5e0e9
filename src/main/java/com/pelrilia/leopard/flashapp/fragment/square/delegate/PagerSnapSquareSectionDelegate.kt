/*
 * Renders one section as a vertical row of child cards, where each child item gets its own nested
 * delegate chosen by the item's exact class. Factories must be registered through addFactory or
 * register before binding. On bind, resolveViewType turns each item into a view type and caches
 * one delegate per type, and the ViewHolder reuses or rebuilds child views by position. Then
 * updateLayout sizes the section from the attached RecyclerView and the bottom navigation overlap,
 * narrows children on foldable large screens, and sets gravity. The RecyclerView reference is
 * shared state; until it is set, height adjustment is skipped.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNavDeviceClassifier
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.flashApp.fragment.square.model.PagerSnapLoadingItem
import com.pelrilia.leopard.flashApp.fragment.square.model.PagerSnapSquareSection
import com.pelrilia.leopard.flashApp.fragment.square.model.UserInfoItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PagerSnapSquareSectionDelegate : ItemViewDelegate<PagerSnapSquareSection, PagerSnapSquareSectionDelegate.ViewHolder>,
    com.pelrilia.leopard.chat.lui.render.ViewAware<RecyclerView> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PagerSnapSquareSectionDelegate")
    /**
     * Set by onAttachedToView; while null, updateItemHeight returns early, getContainerWidth falls
     * back to view widths, and nested ViewAware delegates receive nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Parallel to itemClasses: factories[i] serves itemClasses[i], and addFactory appends to both
     * so the indices stay aligned.
     */
    private val factories = ArrayList<DelegateFactory<Any, MultiTypeAdapter.ViewHolder>>()
    /**
     * Matched with indexOf, so only the exact class matches and a class registered twice always
     * resolves to its first registration.
     */
    private val itemClasses = ArrayList<Class<*>>()
    /**
     * Filled lazily by resolveViewType, so each view type calls factory.create at most once;
     * factory types and index fallbacks share this one key space.
     */
    private val delegates = LinkedHashMap<Int, ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>>()

    /**
     * Unchecked cast that relies on resolveViewType having already stored an entry for this view
     * type.
     */
    private fun getDelegate(viewType: Int): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder> =
        delegates[viewType] as ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>

    /**
     * Example: if NoteItem was the second class registered through register, its factory returns
     * INVALID_TYPE, so the view type falls back to index 1.
     */
    private fun resolveViewType(data: Any, position: Int): Int {
        val index = itemClasses.indexOf(data::class.java)
        if (index == -1) return RecyclerView.INVALID_TYPE
        val factory = factories[index]
        val viewType = factory.getViewType(data, position).takeIf { it != RecyclerView.INVALID_TYPE } ?: index
        delegates.getOrPut(viewType) { factory.create() }
        return viewType
    }

    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
    }

    /**
     * position is the child's index inside the section, while adapterPosition is the section's own
     * position and is what nested delegates receive.
     */
    private fun onBindChildViewHolder(viewHolder: ViewHolder, data: Any, position: Int, adapterPosition: Int, payloads: List<Any>) {
        val viewType = resolveViewType(data, position)
        if (viewType == RecyclerView.INVALID_TYPE) {
            logger.error("onBindChildViewHolder, unsupported item=${data::class.java.name}")
            return
        }
        val delegate = getDelegate(viewType)
        (delegate as? com.pelrilia.leopard.chat.lui.render.ViewAware<RecyclerView>)?.let { aware ->
            recyclerView?.let(aware::onAttachedToView)
        }
        val childViewHolder = viewHolder.getOrCreateChild(position, viewType) {
            delegate.onCreateViewHolder(viewHolder.container, viewType)
        }
        delegate.onBindViewHolder(childViewHolder, data, adapterPosition, payloads)
        // Records the child view under its data class for getVisibleBounds; a later child of the
        // same class overwrites an earlier one.
        viewHolder.putChildView(data::class.java, childViewHolder.itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: PagerSnapSquareSection, adapterPosition: Int, payloads: List<Any>?) {
        // An empty item list gives lastOrNull() == null, so neither flag is set.
        viewHolder.hasLoadingItem = data.items.lastOrNull() is PagerSnapLoadingItem
        viewHolder.fillsViewport = data.hasMore || viewHolder.hasLoadingItem
        data.items.forEachIndexed { index, item ->
            onBindChildViewHolder(viewHolder, item, index, adapterPosition, payloads ?: emptyList())
        }
        // Drops children left over from a larger earlier bind; for example, going from 4 items to
        // 3 removes index 3.
        viewHolder.removeChildrenFrom(data.items.size)
        // Runs after all children exist, because width adjustment walks every child holder.
        updateLayout(viewHolder)
        logger.info("onBindViewHolder, sectionPosition=${data.sectionPosition}, childSize=${data.items.size}, adapterPosition=$adapterPosition")
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.biz_flash_app_item_pager_snap_section,
            viewGroup,
            false
        )
        return ViewHolder(view)
    }


    /**
     * Registration order fixes each class's index, which is also its fallback view type.
     */
    fun addFactory(clazz: Class<*>, factory: DelegateFactory<Any, MultiTypeAdapter.ViewHolder>) {
        factories.add(factory)
        itemClasses.add(clazz)
    }

    /**
     * Wraps a fixed delegate whose view type is always its registration index, and returns the
     * same instance from create.
     */
    fun register(clazz: Class<*>, delegate: ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>) {
        addFactory(clazz, object : DelegateFactory<Any, MultiTypeAdapter.ViewHolder> {
            override fun getViewType(data: Any, position: Int): Int = RecyclerView.INVALID_TYPE

            override fun create(): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder> = delegate
        })
    }

    @Suppress("DEPRECATION")
    private fun findBottomNavView(): View? {
        val bottomView = ServiceLoader.findService(
            BottomNaviService::class,
            ComponentScene.SCENE_MAIN_NAVI.getScene()
        )?.bottomNavView
        return bottomView
    }

    /**
     * Returns null (skip resizing) when the navigation view is missing or not yet measured, and 0
     * when it is hidden. Example: the RecyclerView top at y=100 with height 1800 ends at 1900; a
     * navigation view starting at 1760 gives 140. A navigation view below the RecyclerView gives a
     * negative value, clamped to 0.
     */
    private fun resolveBottomNavigationHeight(recyclerView: RecyclerView): Int? {
        val bottomNavigationView = findBottomNavView()
        if (bottomNavigationView == null) {
            logger.error("resolveBottomNavigationHeight, bottom navigation not found")
            return null
        }
        if (bottomNavigationView.visibility != View.VISIBLE) return 0
        if (bottomNavigationView.height <= 0) return null
        val recyclerViewLocation = IntArray(2)
        val bottomNavigationLocation = IntArray(2)
        recyclerView.getLocationOnScreen(recyclerViewLocation)
        bottomNavigationView.getLocationOnScreen(bottomNavigationLocation)
        // 导航占用高度从 RecyclerView 底部与底部导航的重叠区域推导。
        return (recyclerViewLocation[1] + recyclerView.height - bottomNavigationLocation[1])
            .coerceAtLeast(0)
    }

    /**
     * Takes the first positive width from the RecyclerView, the container, then the root view, or
     * 0 before any of them is laid out.
     */
    private fun getContainerWidth(viewHolder: ViewHolder): Int {
        return recyclerView?.width?.takeIf { it > 0 }
            ?: viewHolder.container.width.takeIf { it > 0 }
            ?: viewHolder.itemView.rootView.width.takeIf { it > 0 }
            ?: 0
    }

    /**
     * Example: containerWidth 2000 gives a target of 1200. A width of 1 gives 1*3/5 = 0, which
     * resets the layout instead.
     */
    private fun adjustChildWidth(viewHolder: ViewHolder) {
        val containerWidth = getContainerWidth(viewHolder).takeIf { it > 0 } ?: return
        // 仅在折叠屏大屏上把子卡片宽度收窄为容器宽度的 3/5，否则恢复原始布局。
        if (!BottomNavDeviceClassifier.isFoldableLargeScreen(viewHolder.itemView.context, containerWidth)) {
            viewHolder.resetLayout()
            return
        }
        val targetWidth = (containerWidth * 3 / 5).coerceAtMost(containerWidth)
        if (targetWidth <= 0 || targetWidth >= containerWidth) {
            viewHolder.resetLayout()
            return
        }
        viewHolder.setChildWidth(targetWidth)
    }

    /**
     * The flag passed in is fillsViewport from updateLayout. Example: a RecyclerView of height
     * 1800 with a navigation overlap of 140 gives 1800 when the flag is set and 1660 otherwise. A
     * zero overlap leaves the height untouched.
     */
    private fun updateItemHeight(itemView: View, hasLoadingItem: Boolean) {
        val recyclerView = recyclerView ?: return
        if (recyclerView.height <= 0) return
        val currentBottomNavigationHeight = resolveBottomNavigationHeight(recyclerView) ?: return
        if (currentBottomNavigationHeight == 0) return
        // 有加载项时 item 撑满 RecyclerView，否则扣除底部导航遮挡的高度。
        val targetHeight = if (hasLoadingItem) {
            recyclerView.height
        } else {
            recyclerView.height - currentBottomNavigationHeight
        }
        if (targetHeight <= 0) return
        val layoutParams = itemView.layoutParams ?: return
        // Skipping an equal height avoids reassigning layoutParams, which would request a new
        // layout.
        if (layoutParams.height == targetHeight) return
        layoutParams.height = targetHeight
        itemView.layoutParams = layoutParams
    }

    /**
     * Order matters: setChildWidth writes container.gravity, and applyGravity runs last to replace
     * it, keeping horizontal centering only while widths are overridden.
     */
    private fun updateLayout(viewHolder: ViewHolder) {
        updateItemHeight(viewHolder.itemView, viewHolder.fillsViewport)
        adjustChildWidth(viewHolder)
        viewHolder.applyGravity(viewHolder.fillsViewport)
    }

    /**
     * Remembers the view type each child holder was created for, so getOrCreateChild can tell
     * whether it can be reused.
     */
    private data class ChildViewHolder(
        val viewType: Int,
        val viewHolder: MultiTypeAdapter.ViewHolder
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.ll_pager_snap_section_container)
        /**
         * Index i matches the i-th view in container; getOrCreateChild and removeChildrenFrom keep
         * the two in step.
         */
        private val childHolders = mutableListOf<ChildViewHolder>()
        private val childViewsByType = mutableMapOf<Class<*>, View>()
        // 覆写宽度前子视图的原始宽度，用于恢复。
        private val originalWidths = mutableMapOf<View, Int>()

        /**
         * 面板容器是否撑满 RecyclerView 视口高度；撑满时 gravity 取 TOP，否则垂直居中。
         */
        var fillsViewport: Boolean = false

        /**
         * 最后一个子项是否为分页加载项。
         */
        var hasLoadingItem = false

        /**
         * Example: with holders [A type 0, B type 1], a request for index 1 with type 2 removes B
         * and inserts a new holder at 1. When index equals the size, nothing is removed and the
         * child is appended. Binding in index order keeps index within the current size.
         */
        fun getOrCreateChild(index: Int, viewType: Int, create: () -> MultiTypeAdapter.ViewHolder): MultiTypeAdapter.ViewHolder {
            childHolders.getOrNull(index)?.takeIf { it.viewType == viewType }?.let { return it.viewHolder }
            removeChildrenFrom(index)
            return create().also { viewHolder ->
                container.addView(viewHolder.itemView, index)
                childHolders.add(index, ChildViewHolder(viewType, viewHolder))
            }
        }

        /**
         * Returns null when none of these children is visible on screen.
         */
        fun getVisibleBounds(): Rect? {
            // 只对 NoteItem、UserInfoItem、MenuItem 对应子视图的可见区域取并集。
            var bounds: Rect? = null
            for (clazz in supportedTypes) {
                val view = childViewsByType[clazz] ?: continue
                val rect = Rect()
                // Views that are off screen or fully clipped are skipped.
                if (!view.getGlobalVisibleRect(rect) || rect.isEmpty) continue
                if (bounds == null) bounds = Rect(rect) else bounds.union(rect)
            }
            return bounds
        }

        fun putChildView(dataType: Class<*>, childItemView: View) {
            childViewsByType[dataType] = childItemView
        }

        /**
         * Walks backwards so removeAt never shifts indices still to be visited; a startIndex past
         * the end does nothing.
         */
        fun removeChildrenFrom(startIndex: Int) {
            for (i in childHolders.lastIndex downTo startIndex) {
                val childViewHolder = childHolders.removeAt(i).viewHolder
                val itemView = childViewHolder.itemView
                // Restores the width first so originalWidths does not keep an entry for a detached
                // view.
                restoreChildWidth(itemView)
                childViewsByType.entries.removeAll { (_, view) -> view === itemView }
                // Recycles the nested holder before its view leaves the container.
                childViewHolder.onViewRecycled()
                container.removeView(childViewHolder.itemView)
            }
        }

        fun setChildWidth(childWidth: Int) {
            // 容器居中，记录子卡片原始宽度后统一设置为 childWidth。
            container.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            childHolders.forEach { holder ->
                val itemView = holder.viewHolder.itemView
                val layoutParams = itemView.layoutParams ?: return@forEach
                // putIfAbsent keeps the first width seen, so repeated calls never record the
                // narrowed width as the original.
                originalWidths.putIfAbsent(itemView, layoutParams.width)
                if (layoutParams.width != childWidth) {
                    layoutParams.width = childWidth
                    itemView.layoutParams = layoutParams
                }
            }
        }

        private fun restoreChildWidth(childView: View) {
            // Views that were never narrowed have no entry and are left unchanged.
            val originalWidth = originalWidths.remove(childView) ?: return
            val layoutParams = childView.layoutParams ?: return
            if (layoutParams.width == originalWidth) return
            layoutParams.width = originalWidth
            childView.layoutParams = layoutParams
        }

        /**
         * Clears the current children's entries from originalWidths, so applyGravity stops adding
         * horizontal centering.
         */
        fun resetLayout() {
            childHolders.forEach { holder ->
                restoreChildWidth(holder.viewHolder.itemView)
            }
            container.gravity = Gravity.CENTER_VERTICAL
        }

        fun applyGravity(fillsViewport: Boolean) {
            // Example: when the section fills the viewport and widths are overridden, the result
            // is TOP or CENTER_HORIZONTAL.
            val gravity = if (fillsViewport) Gravity.TOP else Gravity.CENTER_VERTICAL
            // 子卡片宽度被覆写过时，在垂直方向的 gravity 之外再水平居中。
            container.gravity = if (originalWidths.isNotEmpty()) {
                gravity or Gravity.CENTER_HORIZONTAL
            } else {
                gravity
            }
        }

        override fun onViewRecycled() {
            // Widths are restored before the children are recycled and removed; removeAllViews
            // then clears anything left in the container.
            resetLayout()
            removeChildrenFrom(0)
            container.removeAllViews()
        }

        companion object {
            /**
             * The order only affects iteration; the union of the bounds is the same in any order.
             */
            private val supportedTypes = listOf(
                NoteItem::class.java,
                UserInfoItem::class.java,
                MenuItem::class.java
            )
        }
    }
}
