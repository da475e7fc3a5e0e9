/*
 * Feeds a RecyclerView a mixed list whose items are drawn by delegates chosen from each item's
 * runtime class. Classes are registered with a factory in two parallel lists. getItemViewType maps
 * an item to a view type and creates one delegate per type, caching it in typePool.
 * onCreateViewHolder and the bind path then read that cache, so the type lookup must come first,
 * which is the order RecyclerView uses. The data mutators only change the backing list, so callers
 * must send the matching notify call themselves.
 */
package com.pelrilia.leopard.chat.lui.render

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * RecycleView的包装类，通过delegate的不同，实现多种不同元素的展示
 */
open class MultiTypeAdapter : RecyclerView.Adapter<MultiTypeAdapter.ViewHolder>() {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("MultiTypeAdapter")

    lateinit var recyclerView: RecyclerView

    /**
     * Parallel to delegateTypes: the factory at index i serves the class at index i, and that
     * index is the default view type.
     */
    private val delegateFactories: MutableList<DelegateFactory<*, *>> = mutableListOf()

    private val delegateTypes: MutableList<Class<*>> = mutableListOf()

    /**
     * Maps each view type to a delegate, filled lazily by getItemViewType. Each type keeps the
     * first delegate created for it.
     */
    private val typePool = LinkedHashMap<Int, ItemViewDelegate<*, *>>()

    private val dataList = mutableListOf<Any>()

    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (position < getData().size) {
            val data = getData()[position]
            // Matches the exact runtime class, so subclasses of a registered class are not found.
            // If a class is registered twice, only its first entry is used.
            return delegateTypes.indexOf(data::class.java).takeIf {
                it != -1
            }?.let {
                val factory = delegateFactories[it]
                // A factory result of -1 falls back to the registration index. For example, with
                // String at 0 and Int at 1, an Int whose factory returns -1 gets type 1, while a
                // factory returning 7 gives type 7.
                val factoryViewType = factory.getViewType(data, position).takeIf { type -> type != -1 } ?: it
                if (!typePool.containsKey(factoryViewType)) {
                    val delegate = factory.create()
                    typePool[factoryViewType] = delegate
                }
                factoryViewType
            } ?: run {
                -1
            }
        }
        // Out-of-range positions and unregistered classes both give -1, which has no delegate in
        // typePool.
        return -1
    }

    fun removeAll() {
        dataList.clear()
    }

    fun getDelegateByPosition(position: Int): ItemViewDelegate<Any, ViewHolder> {
        // Goes through getItemViewType so the delegate is created if needed. The !! fails when the
        // item's class is unregistered.
        return typePool[getItemViewType(position)]!! as ItemViewDelegate<Any, ViewHolder>
    }

    fun getData() = dataList
    val data: MutableList<Any> @JvmName("data") get() = dataList

    fun insertData(items: Any, position: Int) {
        // Like the other mutators, this only edits the list and sends no notify call.
        dataList.add(position, items)
    }

    fun removeData(position: Int) = dataList.removeAt(position)

    fun addData(items: Any) = dataList.add(items)

    fun addData(items: List<Any>) = dataList.addAll(items)

    fun addData(index: Int, items: List<Any>) = dataList.addAll(index, items)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Saved for ViewAware delegates in onCreateViewHolder. Creating holders before attachment
        // would read the uninitialised lateinit.
        this.recyclerView = recyclerView
        registerAdapterDataObserver()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The entry exists because RecyclerView asks getItemViewType for this type before creating
        // a holder.
        val delegate = typePool[viewType]!!
        if (delegate is ViewAware<*>) {
            (delegate as? ViewAware<RecyclerView>)?.onAttachedToView(recyclerView)
        }
        val viewHolder = delegate.onCreateViewHolder(parent, viewType)
        logger.info("onCreateViewHolder delegate = ${delegate.javaClass.simpleName}，viewHolder = ${viewHolder.hashCode()}，viewType = $viewType")
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBindPosition(position)
        // Passes an empty payload list, so delegates do a full bind on this path.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.setBindPosition(position)
        val itemId = getData()[position]
        logger.info("onBindViewHolder position = $position,itemId:$itemId，viewHolder = ${holder.hashCode()}")
        getDelegateByPosition(position).onBindViewHolder(holder, itemId, position, payloads)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    fun register(clazz: Class<*>, delegate: ItemViewDelegate<*, *>) {
        // Wraps one shared instance: create returns the same delegate each time, and -1 makes the
        // view type the registration index.
        register(clazz, object : DelegateFactory<Any, ViewHolder> {
            override fun create(): ItemViewDelegate<Any, ViewHolder> {
                return delegate as ItemViewDelegate<Any, ViewHolder>
            }

            override fun <T> getViewType(data: T, position: Int): Int {
                return -1
            }
        })
    }

    fun register(clazz: Class<*>, factory: DelegateFactory<*, *>) {
        delegateFactories.add(factory)
        delegateTypes.add(clazz)
    }

    fun registerAdapterDataObserver() {
        // Keeps a repeat attachment from registering a second observer. The observer only logs
        // changes.
        if (dataObserver != null) return
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                logger.info("onChanged")
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                logger.info("onItemRangeChanged positionStart = $positionStart, itemCount = $itemCount")
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                logger.info("onItemRangeInserted positionStart = $positionStart, itemCount = $itemCount")
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                logger.info("onItemRangeMoved fromPosition = $fromPosition, toPosition = $toPosition, itemCount = $itemCount")
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                logger.info("onItemRangeRemoved positionStart = $positionStart, itemCount = $itemCount")
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                logger.info("onItemRangeChanged positionStart = $positionStart, itemCount = $itemCount, payload = $payload")
            }
        }
        registerAdapterDataObserver(dataObserver!!)
    }


    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stays -1 until the first bind. After that it holds the position at the last bind, which
         * can go stale after inserts or moves without a rebind.
         */
        @JvmField var bindPosition = -1

        fun getBindPosition() = bindPosition

        fun setBindPosition(bindPosition: Int) {
            this.bindPosition = bindPosition
        }

        open fun onViewRecycled() {}

    }
}
