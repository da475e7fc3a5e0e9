/*
 * Renders LuiItem cards into a MultiTypeAdapter by turning each append, update or remove into a
 * task on one RenderQueue. The companion functions make the actual adapter changes. Each one first
 * gives every registered callback onPreRender, then changes the adapter. A non-StreamNode item, or
 * one not found, is completed at once, while a StreamNode append or update waits for a later
 * onRenderCompleted. onRenderCompleted advances the queue only when the item id equals the id of
 * the queue's current task.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.StreamNode
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.render.ItemDirectRenderCall
import com.pelrilia.leopard.render.ItemRenderAction
import com.pelrilia.leopard.render.ItemRenderCall
import com.pelrilia.leopard.render.ItemRendererTaskAdapter
import com.pelrilia.leopard.render.ItemTaskRenderAction
import com.pelrilia.leopard.render.ItemTaskRenderCall
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 卡片渲染器
 * 负责 LuiItem 类型卡片的增量渲染、更新和删除
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ItemRenderer(
    private val adapter: MultiTypeAdapter
) : Renderer<LuiItem> {
    
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ItemRenderer")
    /**
     * All item tasks share this queue; the id of its current task decides which completion may
     * advance it.
     */
    private val renderQueue: RenderQueue = RenderQueue("item")
    /**
     * Listeners in registration order; each gets onPreRender before an adapter change and
     * onCompleted once the matching task completes.
     */
    private val callbacks: MutableList<OnRenderCallback<LuiItem>> = mutableListOf()

    companion object {
        const val KEY_ITEM = "item"
        // Unchecked cast of any object to a receiver function type; nothing checks the receiver
        // type here.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        // A missing item is still completed so that scheduleNextTask runs and later queued tasks
        // are not held back.
        fun updateItemOnRender(renderer: ItemRenderer, item: LuiItem) {
            val index = renderer.indexOf(item)
            if (index == -1) {
                renderer.logger.error("updateItem, item not found, id ${item.id}")
                renderer.onRenderCompleted(item)
                return
            }
            renderer.logger.info("updateItem, item id ${item.id}, hashCode ${item.hashCode()}" +
                    ",position $index")
            renderer.callbacks.forEach { it.onPreRender(item) }
            // Only the single found position is notified, with 1 passed as the second argument.
            renderer.adapter.notifyItemChanged(index, 1)

            // 如果item不是streamNode，直接调用onRenderCompleted
            if (item !is StreamNode) {
                renderer.logger.info("node ${item.id} is not stream node, call onRenderCompleted " +
                        "directly")
                renderer.onRenderCompleted(item)
            }
        }

        // addData must come first: notifyItemChanged looks the item up with indexOf, which would
        // return -1 before it is in data.
        fun appendItemInternal(renderer: ItemRenderer, item: LuiItem) {
            renderer.adapter.addData(item)
            renderer.callbacks.forEach { it.onPreRender(item) }
            renderer.notifyItemChanged(item)

            // StreamNode items stay the current task until onRenderCompleted is called for them
            // elsewhere.
            if (item !is StreamNode) {
                renderer.onRenderCompleted(item)
            }
            renderer.logger.info("appendItem，item id ${item.id}," +
                    "position ${renderer.indexOf(item)}" +
                    ",streamNode: ${item is StreamNode}")
        }

        /**
         * 移除单个item
         * 1.Adapter移除item
         */
        fun removeItemInternal(renderer: ItemRenderer, item: LuiItem) {
            // The position is read before removal, since indexOf returns -1 once the item leaves
            // data; an item at 2 gives notifyItemRemoved(2).
            val index = renderer.indexOf(item)
            if (index == -1) {
                renderer.logger.error("removeItem, item not found, id ${item.id}")
                renderer.onRenderCompleted(item)
                return
            }
            renderer.logger.info("removeItem, item id ${item.id},position $index")
            renderer.callbacks.forEach { it.onPreRender(item) }
            renderer.adapter.data.remove(item)
            renderer.adapter.notifyItemRemoved(index)
            // Removal completes synchronously for every item, StreamNode or not.
            renderer.onRenderCompleted(item)
        }

        @JvmStatic
        fun addAppendTask(item: LuiItem, action: () -> Unit, task: RenderTask): Any {
            // Fills the supplied task in place; its id is what onRenderCompleted later matches
            // against the current task.
            task.id = item.id
            task.cmd = RenderCommand.append(KEY_ITEM)
            task.action = action
            return Unit
        }

        @JvmStatic
        fun addRemoveTask(item: LuiItem, action: () -> Unit, task: RenderTask): Any {
            // Same as addAppendTask but tags the task with the remove command.
            task.id = item.id
            task.cmd = RenderCommand.remove(KEY_ITEM)
            task.action = action
            return Unit
        }

        @JvmStatic
        fun addUpdateTask(item: LuiItem, action: () -> Unit, task: RenderTask): Any {
            // Same filling, tagged with the update command.
            task.id = item.id
            task.cmd = RenderCommand.update(KEY_ITEM)
            task.action = action
            return Unit
        }
    }

    /**
     * State callbacks are held by the queue, not by this renderer.
     */
    override fun addOnRenderStateCallback(callback: OnRenderStateCallback) {
        renderQueue.addOnRenderStateCallback(callback)
    }

    override fun addRenderCallback(callback: OnRenderCallback<LuiItem>) {
        callbacks.add(callback)
    }

    /**
     * Nothing reaches the adapter here; the call only runs when the queue executes the task.
     */
    override fun append(node: LuiItem) {
        val function = fn0<Unit>(ItemDirectRenderCall(this, node))
        renderQueue.addTask(fnRecv(ItemTaskRenderAction(node, function)))
    }

    override fun insert(nodes: LuiItem, position: Int) {

    }

    override fun insertAfter(child: LuiItem, after: LuiItem) {

    }

    override fun interrupt() {
        renderQueue.interrupt()
    }

    /**
     * The recycled-view lookup only feeds a log line; notifyItemChanged is issued whether or not a
     * holder exists.
     */
    fun notifyItemChanged(node: LuiItem) {
        val index = indexOf(node)
        val viewType = adapter.getItemViewType(index)
        val viewHolder = adapter.recyclerView.recycledViewPool.getRecycledView(viewType)
        if (viewHolder == null) {
            logger.info("viewHolder is null, id ${node.id}," +
                    "create viewHolder manually")
        }
        adapter.notifyItemChanged(index)
    }

    override fun removeRenderCallback(callback: OnRenderCallback<LuiItem>) {
        callbacks.remove(callback)
    }

    /**
     * First element equal to node in adapter data, or -1 when absent.
     */
    override fun indexOf(node: LuiItem): Int {
        return adapter.data.indexOf(node)
    }

    /**
     * A null current task also fails the check, so the completion is logged and dropped without
     * callbacks. With current task id "a", completing "b" neither notifies listeners nor advances
     * the queue.
     */
    override fun onRenderCompleted(node: LuiItem) {
        val currentTask = renderQueue.getCurrentTask()
        if (currentTask?.id != node.id) {
            logger.error("onChildRendered, item id ${node.id} not match current task,name: ${renderQueue.getCurrentTask()}")
            return
        }
        logger.info("onChildRendered, item id ${node.id}")
        callbacks.forEach {
            it.onCompleted(node)
        }
        renderQueue.scheduleNextTask()
    }

    /**
     * Queued like append, but through the task-call and task-adapter wrappers.
     */
    override fun remove(node: LuiItem) {
        val function = fn0<Unit>(ItemTaskRenderCall(this, node))
        renderQueue.addTask(fnRecv(ItemRendererTaskAdapter(node, function)))
    }

    override fun update(node: LuiItem) {
        val function = fn0<Unit>(ItemRenderCall(this, node))
        renderQueue.addTask(fnRecv(ItemRenderAction(node, function)))
    }

    override fun appendBatch(nodes: List<LuiItem>, front: Boolean) {

    }

    override fun appendBatchByPosition(nodes: List<LuiItem>, front: Boolean, position: Int) {

    }
}
