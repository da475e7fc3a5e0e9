/*
 * Renders one LuiSection as a single RecyclerView row whose LinearLayout holds one child view per
 * section item. Each child is bound by its own ItemViewDelegate, chosen from class-to-factory
 * registrations. register fills two parallel lists, and resolveDelegateIndex maps an item class to
 * an index in them. getItemViewType and getDelegateByPosition turn that index into a view type and
 * a delegate cached in typePool. onBindViewHolder either rebinds every child or applies
 * CombineOperator payloads one at a time, and restRootViewMinHeight stretches the last row while
 * other rows wrap. onAttachedToView must run before binding, because the height logic dereferences
 * recyclerView.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.SectionItemDelegateFunction
import com.pelrilia.leopard.callbacks4.SectionItemFunction

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.lui.api.CombineOperator
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class SectionItemViewDelegate : ItemViewDelegate<LuiSection, SectionItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    /**
     * Outer row holder: it remembers the section it last showed in sectionId, and keeps its child
     * holders in viewPool, which is built on llRootView.
     */
    open class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        var sectionId: String? = null
        /*"""
        用于懒加载高度设置
        """*/
        var minimumHeight: Int = 0
            set(minimumHeight) {
                field = minimumHeight
            }
        val logger = ServiceLoader.findGlobalService(Logger::class).tag("SectionItemViewDelegate.ViewHolder")
        /**
         * True only after setHeight(MATCH_PARENT); the outer setMinimumHeight reads it to decide
         * whether a new height reaches the view at once.
         */
        var stretched: Boolean = false
            private set

        val llRootView: LinearLayout

        var viewPool: ViewHolderPool

        init {
            // The inflated layout must contain ll_root_view; child holders are inflated against
            // this same container in the companion functions.
            llRootView = itemView.findViewById(R.id.ll_root_view)
            viewPool = ViewHolderPool(llRootView)
        }

        /*"""
        用于记录高度
        """*/
        fun getContentHeight(): Int {
            // Returns the container's last measured height, so it is 0 before the first measure
            // pass and can lag behind a change until layout runs again.
            return llRootView.measuredHeight;
        }

        fun setHeight(height: Int) {
            // WRAP_CONTENT and MATCH_PARENT are negative Android constants, so any other value is
            // taken as a pixel minimum; e.g. setHeight(300) sets itemView.minimumHeight to 300 and
            // clears stretched.
            when (height) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    logger.info("setHeight, WRAP_CONTENT")
                    stretched = false
                    itemView.minimumHeight = 0
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    logger.info("set minimumHeight, MATCH_PARENT minimumHeight=${minimumHeight}")
                    stretched = true
                    // Uses the value copied in from the outer delegate during bind, so a stretched
                    // row is only as tall as the last minimumHeight that was bound.
                    itemView.minimumHeight = minimumHeight
                }
                else -> {
                    logger.info("setHeight, custom $height")
                    stretched = false
                    itemView.minimumHeight = height
                }
            }
        }
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SectionItemViewDelegate")

    /**
     * The factory at index i serves the class at index i in delegateTypes, and that index is also
     * the fallback view type.
     */
    private var delegateFactories = mutableListOf<DelegateFactory<*, *>>()

    /**
     * Registration order decides which supertype wins in resolveDelegateIndex when no exact class
     * matches.
     */
    private var delegateTypes = mutableListOf<Class<*>>()

    /**
     * One delegate per view type; getItemViewType fills it as a side effect, so
     * getDelegateByPosition usually finds the delegate already cached.
     */
    private var typePool = mutableMapOf<Int, ItemViewDelegate<*, *>>()

    /*"""
    用于懒加载高度设置
    """*/
    @JvmField var minimumHeight: Int = 0

    /**
     * Stores the height for later binds and updates only the holder at the last adapter position;
     * e.g. with 5 items it looks up position 4. If that holder is not laid out, the lookup gives
     * null and only the stored value changes. With no recyclerView or an empty adapter the count
     * is 0 and the lookup is skipped.
     */
    fun setMinimumHeight(height: Int) {
        minimumHeight = height
        logger.info("setMinimumHeight, $height")
        val viewCount = recyclerView?.adapter?.itemCount ?:0

        if (viewCount - 1 >= 0) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(viewCount - 1) as? ViewHolder
            holder?.apply {
                this.minimumHeight = height
                // The new height is pushed straight away only if the view is stretched or already
                // has a minimum (minimumHeight > 0). Wrapped views keep 0.
                if (stretched || itemView.minimumHeight > 0) {
                    itemView.setMinimumHeight(height)
                    itemView.requestLayout()
                }
            }
        }
    }

    var recyclerView: RecyclerView? = null

    fun getDelegateByPosition(data: LuiItem, position: Int): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>? {
        // -1 here means no registered class, exact or supertype, matches the item.
        val viewType = getItemViewType(data, position)
        if (viewType == -1) {
            logger.error(
                "getDelegateByPosition invalid viewType, "
                        + "data=${data::class.java.name}, "
                        + "position=$position"
            )
            return null
        }

        val cache = typePool[viewType]
        if (cache != null) {
            return cache as ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>
        }
        // Reached only when the view type is not cached yet; the class is resolved again to pick
        // the factory.
        val index = resolveDelegateIndex(data::class.java)
        if (index < 0 || index >= delegateFactories.size) {
            logger.error(
                "getDelegateByPosition delegate null, "
                        + "data=${data::class.java.name}, "
                        + "position=$position, "
                        + "viewType=$viewType"
            )
            return null
        }
        val delegate =
            delegateFactories[index].create() as ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>
        typePool[viewType] = delegate
        return delegate
    }

    fun getItemViewType(data: LuiItem, position: Int): Int {
        logger.info("getItemViewType, data: ${data::class.java.name}, position: $position")
        val index = resolveDelegateIndex(data::class.java)
        if (index == -1) {
            logger.error("getItemViewType, index: -1, data=${data::class.java.name}")
            return -1
        }
        val delegate = delegateFactories[index]
        // A factory may choose its own view type; -1 falls back to the registration index, e.g.
        // the second registered class gets type 1. Factory types and fallback indices share
        // typePool's keys.
        var viewType = delegate.getViewType(data, position)
        if (viewType == -1) {
            viewType = index
            logger.info("getItemViewType, viewType: -1, index: $index")
        }
        // create runs only for the first item of a view type; later items reuse the cached
        // delegate, so one delegate instance serves every child of that type.
        if (!typePool.containsKey(viewType)) {
            typePool[viewType] = delegate.create()
        }
        return viewType
    }

    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
    }

    override fun onBindViewHolder(
        parent: ViewHolder, section: LuiSection, position: Int, payloads: List<Any>?
    ) {
        //内外槽位bind
        parent.minimumHeight = minimumHeight
        logger.info("onBindViewHolder")
        // A holder reused for another section resets its height and rebinds all children. A fresh
        // holder records the id first. The same section may apply payloads as deltas instead of a
        // full rebind.
        if ((parent.sectionId != null) && (parent.sectionId != section.id)) {
            logger.info(
                "diff sectionId restRootViewMinHeight: ${parent.sectionId} ,sectionId: ${section.id}，section：${section.hashCode()}"
            )
            restRootViewMinHeight(parent, position, section)
            parent.sectionId = section.id
            onBatchBindChildViewHolder(parent, section, position)
        } else if (parent.sectionId == null) {
            logger.info("new sectionId restRootViewMinHeight: ${section.id},section:${section.hashCode()}")
            parent.sectionId = section.id
            restRootViewMinHeight(parent, position, section)
            onBatchBindChildViewHolder(parent, section, position)
        } else {
            if (parent.sectionId == section.id) {
                restRootViewMinHeight(parent, position, section)
                logger.info("the same sectionId restRootViewMinHeight: ${section.id},section:${section.hashCode()}")
            }
            if (payloads.isNullOrEmpty()) {
                onBatchBindChildViewHolder(parent, section, position)
            } else {
                if (payloads.isNotEmpty()) {
                    // Every payload must be a CombineOperator; any other object makes the cast
                    // throw.
                    payloads.forEach { data ->
                        val combineOperator = data as CombineOperator
                        // indexOf gives -1 when the item is not in section.items, and that -1 is
                        // still passed on as the child index.
                        val index = section.items.indexOf(combineOperator.item)
                        logger.info(
                            "onBindViewHolder by payloads, operator: ${combineOperator.cmd}," + "position: $position ," + "${combineOperator.item?.id}"
                        )

                        // append and update bind the item directly. replace first recycles the
                        // pool entry keyed by the old item's class hash, or 0 when oldItem is
                        // null. remove only recycles, and any other command is ignored.
                        if (combineOperator.cmd == "append" || combineOperator.cmd == "update") {
                            if (combineOperator.item != null) {
                                onBindChildViewHolder(parent, combineOperator.item!!, section, index, position)
                            }
                        } else if (combineOperator.cmd == "replace") {
                            if (combineOperator.item != null) {
                                parent.viewPool.recycleView(combineOperator.oldItem?.javaClass?.hashCode() ?: 0)
                                onBindChildViewHolder(parent, combineOperator.item!!, section, index, position)
                            }
                        } else if (combineOperator.cmd == "remove") {
                            parent.viewPool.recycleView(combineOperator.item?.javaClass?.hashCode() ?: 0)
                        }
                    }
                }
            }
        }
    }

    override fun onViewRecycled(parent: ViewHolder, section: LuiSection, position: Int) {
        // Each child item is then passed in order to onRecycleChildViewHolder, so every child
        // delegate runs its own recycle step.
        super.onViewRecycled(parent, section, position)
        //内外bind,return 逻辑
        section.items.forEachIndexed() { index, it ->
            logger.info("onViewRecycled, position: $position ,index: $index, item: item: ${it.id}")
            onRecycleChildViewHolder(parent, it, section, index, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Every outer view type inflates the same container layout; viewType is not read.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_combine, viewGroup, false)
        return ViewHolder(view)
    }

    fun onBatchBindChildViewHolder(parent: ViewHolder, section: LuiSection, position: Int) {
        parent.viewPool.recycleView()
        // The pool's recycleView is called with no key just before this loop, on every full
        // rebind.
        section.items.forEachIndexed() { index, it ->
            logger.info("onBindChildViewHolder, position: $position ,index: $index, item: item: ${it.id}")
            onBindChildViewHolder(parent, it, section, index, position)
        }
    }

    /**
     * The child index is what the delegate lookup sees as position, while the child's
     * onBindViewHolder receives the outer adapter position. Pool entries are keyed by the hashCode
     * of the item's class, so all items of one class share a key.
     */
    open fun onBindChildViewHolder(
        parent: ViewHolder,
        item: LuiItem,
        section: LuiSection,
        index: Int,
        position: Int,
    ) {
        //内部复用组件
        val delegate = getDelegateByPosition(item, index)
        if (delegate == null) {
            logger.error("onBindChildViewHolder delegate missing, " + "item=${item::class.java.name}, " + "index=$index")
            // With no delegate, the pool entry for this item's class is recycled before returning.
            parent.viewPool.recycleView(item.javaClass.hashCode())
            return
        }

        // ViewAware child delegates are attached on every bind to the outer RecyclerView, not to
        // the inner container.
        recyclerView?.let {
            if (delegate is ViewAware<*>) {
                @Suppress("UNCHECKED_CAST")
                (delegate as ViewAware<RecyclerView>).onAttachedToView(it)
            }
        }
        //子卡片viewType分配下来后，复用父卡片员工
        @Suppress("UNCHECKED_CAST")
        val viewHolderTemp = parent.viewPool.getView(item.javaClass.hashCode(), SectionItemFunction(this, delegate, parent, item, index) as () -> MultiTypeAdapter.ViewHolder)

        delegate.onBindViewHolder(viewHolderTemp as MultiTypeAdapter.ViewHolder, item, position, null)
    }

    /**
     * Mirrors onBindChildViewHolder, with the same delegate lookup, ViewAware attachment and
     * class-hash key. When the pool gives back null, no child onViewRecycled is called.
     */
    fun onRecycleChildViewHolder(
        parent: ViewHolder,
        item: LuiItem,
        section: LuiSection,
        index: Int,
        position: Int,
    ) {
        //内部复用组件
        val delegate = getDelegateByPosition(item, index)
        if (delegate == null) {
            logger.error("onRecycleChildViewHolder delegate missing, " + "item=${item::class.java.name}, " + "index=$index")
            parent.viewPool.recycleView(item.javaClass.hashCode())
            return
        }

        recyclerView?.let {
            if (delegate is ViewAware<*>) {
                @Suppress("UNCHECKED_CAST")
                (delegate as ViewAware<RecyclerView>).onAttachedToView(it)
            }
        }
        //子卡片viewType分配下来后，复用父卡片员工
        // Recycling may create a child holder here, only so that onViewRecycled can be called on it.
        @Suppress("UNCHECKED_CAST")
        val viewHolderTemp = parent.viewPool.getView(item.javaClass.hashCode(), SectionItemDelegateFunction(this, delegate, parent, item, index) as () -> MultiTypeAdapter.ViewHolder)
        (viewHolderTemp as MultiTypeAdapter.ViewHolder?)?.onViewRecycled()
    }

    /**
     * 不要放到被回收的地方
     *
     */
    fun restRootViewMinHeight(viewHolder: ViewHolder, position: Int, section: LuiSection) {
        // Dividers always wrap, even as the last row; only a non-divider last row is stretched.
        when {
            SectionHelper.isAIDivider(section) -> {
                logger.info("restRootViewMinHeight now is AIDivider WRAP_CONTENT")
                viewHolder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            SectionHelper.isHistoryDivider(section) -> {
                logger.info("restRootViewMinHeight now is HistoryDivider WRAP_CONTENT")
                viewHolder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Requires onAttachedToView and an adapter first, since both are dereferenced with !!.
            // E.g. with 3 items and position 2, this row becomes MATCH_PARENT.
            position == recyclerView!!.adapter!!.itemCount - 1 -> {
                viewHolder.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                // When the list has more than one item, the holder that is now second-to-last is
                // set back to wrap. This stops the stretch from staying on it after an item is
                // appended.
                if (recyclerView!!.adapter!!.itemCount > 1) {
                    logger.info("real restRootViewMinHeight")
                    val recyclerLastView =
                        recyclerView!!.findViewHolderForAdapterPosition(recyclerView!!.adapter!!.itemCount - 2) as? ViewHolder
                    recyclerLastView?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            else -> {
                logger.info("real restRootViewMinHeight position: $position")
                viewHolder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Wraps a single delegate in a factory whose getViewType always returns -1, so its view type
     * is its registration index. create hands back the same instance on every call.
     */
    fun register(clazz: Class<*>, delegate: ItemViewDelegate<*, *>) {
        register(clazz, object : DelegateFactory<Any, MultiTypeAdapter.ViewHolder> {
            override fun <T> getViewType(data: T, position: Int): Int = -1
            override fun create(): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder> =
                delegate as ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>
        })
    }

    /**
     * Appends without a duplicate check; a class registered twice keeps its first index, because
     * indexOf returns the first match.
     */
    fun register(clazz: Class<*>, factory: DelegateFactory<*, *>) {
        delegateFactories.add(factory)
        delegateTypes.add(clazz)
    }

    /**
     * An exact class match wins first; otherwise the first registered supertype is used. E.g. with
     * [A, B] registered and C extending B, indexOf(C) is -1, A fails isAssignableFrom, B matches,
     * and the result is 1.
     */
    fun resolveDelegateIndex(clazz: Class<*>): Int {
        val exact = delegateTypes.indexOf(clazz)
        if (exact >= 0) return exact
        delegateTypes.forEachIndexed { index, existing ->
            if (existing.isAssignableFrom(clazz)) return index
        }
        return -1
    }

    companion object {
        // ---- 内部创建逻辑: the child holders the callbacks4 pieces create ----

        @JvmStatic
        fun createBoundChildViewHolder(
            sectionDelegate: SectionItemViewDelegate, delegate: ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>,
            parent: ViewHolder, item: LuiItem, index: Int
        ): Any {
            sectionDelegate.logger.info("onBindChildViewHolder, create viewHolder ")
            // Inflates against the outer row's container, with the view type computed again
            // through getItemViewType for this item and index.
            return delegate.onCreateViewHolder(parent.llRootView, sectionDelegate.getItemViewType(item, index))
        }

        @JvmStatic
        fun createRecycledChildViewHolder(
            sectionDelegate: SectionItemViewDelegate, delegate: ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>,
            parent: ViewHolder, item: LuiItem, index: Int
        ): Any {
            // Same creation as the bound variant, differing only in its log line, so a holder made
            // during recycling has the same view type as one made during bind.
            sectionDelegate.logger.info("onViewRecycled, create viewHolder ")
            return delegate.onCreateViewHolder(parent.llRootView, sectionDelegate.getItemViewType(item, index))
        }
    }
}
