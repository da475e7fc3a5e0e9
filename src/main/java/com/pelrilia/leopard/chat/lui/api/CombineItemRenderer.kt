/*
 * Renders chat items into the rows of their sections in a RecyclerView adapter. Every change is
 * sent as a notifyItemChanged payload on the section's row, never as a row insertion or removal.
 * append, insert, update, remove and replace each wrap the node in an action object and a task
 * object, cast both to function types and add the task to one RenderQueue. The companion holds the
 * adapter work (the ...Node functions) and the setup of a RenderTask's id, command and action (the
 * ...Task functions). A task counts as done only when onRenderCompleted receives a node whose id
 * matches the queue's current task; that call notifies the callbacks and schedules the next task.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.lui.core.StreamNode
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.render.AppendTask
import com.pelrilia.leopard.render.CombineItemRenderSupplier
import com.pelrilia.leopard.render.CombineItemRendererSupplier
import com.pelrilia.leopard.render.CombineItemSupplier
import com.pelrilia.leopard.render.CombineItemTaskAdapter
import com.pelrilia.leopard.render.CombineItemTaskListener
import com.pelrilia.leopard.render.InsertAction
import com.pelrilia.leopard.render.InsertTask
import com.pelrilia.leopard.render.ReplaceAction
import com.pelrilia.leopard.render.ReplaceTask
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * One instance works on a single MultiTypeAdapter, reading its data list and recyclerView. All of
 * its operations share one render queue and one callback list.
 */
@MpaasClassInfo(ExportJarName="api",Level="product",Product="默认业务",BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
class CombineItemRenderer(private val adapter: MultiTypeAdapter) : Renderer<LuiItem> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CombineItemRenderer")

    /**
     * The single queue for every operation of this renderer. Its currentTask is what
     * onRenderCompleted checks against, and its scheduleNextTask is called only from there.
     */
    private val renderQueue = RenderQueue(KEY_ITEM)

    /**
     * Listeners for onPreRender and onCompleted. This is a plain ArrayList iterated with forEach,
     * so adding or removing a callback from inside a notification throws
     * ConcurrentModificationException.
     */
    private val callbacks = arrayListOf<OnRenderCallback<LuiItem>>()

    /**
     * 添加渲染队列状态回调
     * @param callback 状态回调
     */
    override fun addOnRenderStateCallback(callback: OnRenderStateCallback) {
        renderQueue.addOnRenderStateCallback(callback)
    }

    /**
     * 添加渲染完成回调
     * @param callback 渲染完成回调
     */
    override fun addRenderCallback(callback: OnRenderCallback<LuiItem>) {
        callbacks.add(callback)
    }

    override fun insertAfter(child: LuiItem, after: LuiItem) {
    }

    override fun interrupt() {
        renderQueue.interrupt()
    }

    /**
     * 查找与该item的queryId对应的最后一个位置，若其viewHolder尚未创建，则直接完成渲染
     * @param node 渲染中的item
     */
    fun processViewHolderNotCreated(node: LuiItem) {
        // Any exception in the scan or the lookup lands in the catch below and leaves the node
        // uncompleted. That includes the cast of node to BaseChatItem when it is not one.
        try {
            var indexOfTarget = -1
            // Rows that are Node are matched against the item's queryId, not its id, and the index
            // keeps being overwritten, so the last match wins; for example, Node ids [a, q, b, q]
            // with queryId q give index 3.
            adapter.data.withIndex().forEachIndexed { index, indexedValue ->
                if (indexedValue.value is Node) {
                    if ((indexedValue.value as Node).id == (node as BaseChatItem).queryId) {
                        indexOfTarget = index
                    }
                }
            }
            // When no row matches, the method logs and returns without calling onRenderCompleted.
            if (indexOfTarget == -1) {
                logger.error("updateItem, item not found in data, id ${node.id}")
                return
            }
            // findViewHolderForAdapterPosition returns null when no view holder is laid out for
            // that position. Only in that case is the render completed here; otherwise the method
            // returns and nothing in this class completes the node.
            val viewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(indexOfTarget)
            if (viewHolder == null) {
                logger.info("viewHolder is null, id ${node.id},create viewHolder manually")
                onRenderCompleted(node)
            }
        } catch (e: Exception) {
            logger.error("updateItem, item not found in data, id ${node.id}")
        }
    }

    /**
     * 删除渲染完成回调
     * @param callback 渲染完成回调
     */
    override fun removeRenderCallback(callback: OnRenderCallback<LuiItem>) {
        callbacks.remove(callback)
    }

    /**
     * 添加item
     * @param node 要添加的item
     */
    override fun append(node: LuiItem) {
        // The casts check only that the objects are Function0 and Function1 instances. An object
        // that is neither throws ClassCastException here, before anything is queued.
        val appendAction = fn0<Unit>(CombineItemSupplier(this, node))
        renderQueue.addTask(fnRecv(AppendTask(node, appendAction)))
    }

    /**
     * 获取item的索引
     * @param node item对象
     * @return item索引，找不到返回-1
     */
    override fun indexOf(node: LuiItem): Int {
        // This looks up the item itself in adapter.data, whereas the ...Node functions look up
        // node.section. It returns -1 when the item is absent.
        return adapter.data.indexOf(node)
    }

    /**
     * 插入item
     * @param node 要插入的item
     */
    override fun insert(node: LuiItem, position: Int) {
        // position is not passed on; the task is built only from node and the InsertAction.
        val insertAction = fn0<Unit>(InsertAction(this, node))
        renderQueue.addTask(fnRecv(InsertTask(node, insertAction)))
    }

    /**
     * 渲染完成
     * @param node 渲染完成的item
     */
    override fun onRenderCompleted(node: LuiItem) {
        // Completion is accepted only for the task being run. A stale or repeated call is logged
        // and ignored, and so is a call made while the queue has no current task, whose id then
        // reads as null. As a result, callbacks fire and the queue advances once per matching
        // node.
        if (renderQueue.currentTask?.id != node.id) {
            logger.error("onChildRendered, item id ${node.id} not match current task,name: ${renderQueue.currentTask}")
            return
        }
        logger.info("onChildRendered, item id ${node.id}")
        callbacks.forEach {
            it.onCompleted(node)
        }
        // This is the only place in this class that advances the queue. Any path that skips
        // onRenderCompleted leaves the current task unfinished here.
        renderQueue.scheduleNextTask()
    }

    /**
     * 删除item
     * @param node 要删除的item
     */
    override fun remove(node: LuiItem) {
        // Remove pairs CombineItemRendererSupplier with CombineItemTaskAdapter; update uses the
        // similarly named CombineItemRenderSupplier.
        val removeAction = fn0<Unit>(CombineItemRendererSupplier(node, this))
        renderQueue.addTask(fnRecv(CombineItemTaskAdapter(node, removeAction)))
    }

    override fun replace(oldNode: LuiItem, newNode: LuiItem) {
        // ReplaceAction receives both nodes, but the ReplaceTask is built from newNode only.
        val replaceAction = fn0<Unit>(ReplaceAction(newNode, this, oldNode))
        renderQueue.addTask(fnRecv(ReplaceTask(newNode, replaceAction)))
    }

    /**
     * 更新item
     * @param node 要更新的item
     */
    override fun update(node: LuiItem) {
        val updateAction = fn0<Unit>(CombineItemRenderSupplier(node, this))
        renderQueue.addTask(fnRecv(CombineItemTaskListener(node, updateAction)))
    }

    /**
     * 批量添加item
     * @param nodes 要添加的item列表
     */
    override fun appendBatch(nodes: List<LuiItem>, front: Boolean) {
    }

    override fun appendBatchByPosition(nodes: List<LuiItem>, front: Boolean, position: Int) {

    }

    companion object {
        const val KEY_ITEM = "item"
        /**
         * Because of type erasure, only the Function1 or Function0 class is checked at runtime,
         * never the receiver type A or the result type R.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /**
         * Each ...Task helper writes the node id, a command keyed by KEY_ITEM and the action into
         * the given task. That id is what onRenderCompleted later compares.
         */
        fun appendTask(node: LuiItem, append: () -> Unit, task: RenderTask) {
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_ITEM)
            task.action = append
        }

        /**
         * This sets the same command as appendTask, so an insert is queued as an append command.
         */
        fun insertTask(node: LuiItem, append: () -> Unit, task: RenderTask) {
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_ITEM)
            task.action = append
        }

        fun updateTask(node: LuiItem, update: () -> Unit, task: RenderTask) {
            task.id = node.id
            task.cmd = RenderCommand.update(KEY_ITEM)
            task.action = update
        }

        fun removeTask(node: LuiItem, remove: () -> Unit, task: RenderTask) {
            task.id = node.id
            task.cmd = RenderCommand.remove(KEY_ITEM)
            task.action = remove
        }

        /**
         * The task takes newNode's id, so completion for a replace must be reported with newNode.
         * The command is update.
         */
        fun replaceTask(newNode: LuiItem, replace: () -> Unit, task: RenderTask) {
            task.id = newNode.id
            task.cmd = RenderCommand.update(KEY_ITEM)
            task.action = replace
        }

        /**
         * 通过adapter#notifyItemChanged追加item
         * @param node 要追加的item
         */
        fun appendNode(renderer: CombineItemRenderer, node: LuiItem) {
            // onPreRender fires before the section check, so a null section leaves listeners with
            // a pre-render and no completion.
            renderer.callbacks.forEach { it.onPreRender(node) }
            val section = node.section
            if (section == null) {
                renderer.logger.error("append, section is null, id ${node.id}")
                return
            }
            // The item does not get its own row. The section's row is notified with a
            // partial-change payload that carries the node and the operation name.
            val position = renderer.adapter.data.indexOf(section)
            renderer.adapter.notifyItemChanged(position, CombineOperator(node, "append"))
            val isStreamNode = node is StreamNode
            renderer.logger.info("appendItem，item id ${node.id}" + ",position $position" + ",streamNode: $isStreamNode")

            // 普通节点直接完成渲染；流式节点需检查viewHolder是否已创建
            if (!isStreamNode) {
                renderer.onRenderCompleted(node)
            } else {
                renderer.processViewHolderNotCreated(node)
            }
        }

        fun insertNode(renderer: CombineItemRenderer, node: LuiItem) {
            renderer.callbacks.forEach { it.onPreRender(node) }
            val section = node.section
            if (section == null) {
                renderer.logger.error("insert, section is null, id ${node.id}")
                return
            }
            val position = renderer.adapter.data.indexOf(section)
            // Insert sends the same "append" payload as appendNode, so the operation name alone
            // does not tell the two apart.
            renderer.adapter.notifyItemChanged(position, CombineOperator(node, "append"))
            val isStreamNode = node is StreamNode
            // As in append, a stream node inserted here completes only when its view holder is
            // missing.
            if (!isStreamNode) {
                renderer.onRenderCompleted(node)
            } else {
                renderer.processViewHolderNotCreated(node)
            }
            renderer.logger.info("insert，item id ${node.id}" + ",position $position,streamNode: $isStreamNode")
        }

        /**
         * 通过adapter#notifyItemChanged更新item
         * @param node 要更新的item
         */
        fun updateNode(node: LuiItem, renderer: CombineItemRenderer) {
            // Unlike append and insert, onPreRender comes after both lookups, so a missing section
            // or row never triggers it.
            val section = node.section
            if (section == null) {
                renderer.logger.error("update, section is null, id ${node.id}")
                return
            }
            val position = renderer.adapter.data.indexOf(section)
            // A section not in the adapter data completes the update without onPreRender or notify.
            if (position == -1) {
                renderer.logger.error("updateItem, item not found, id ${node.id}")
                renderer.onRenderCompleted(node)
                return
            }
            renderer.logger.info("updateItem, item id ${node.id}, hashCode ${node.hashCode()}" + ",position $position")
            renderer.callbacks.forEach { it.onPreRender(node) }

            // notify item updated
            try {
                // A failing notify is only logged; the flow still goes on to completion below.
                renderer.adapter.notifyItemChanged(position, CombineOperator(node, "update"))
            } catch (e: Exception) {
                renderer.logger.error("updateItem, error ${e.message}", e)
            }
            if (node is StreamNode) {
                renderer.processViewHolderNotCreated(node)
            } else {
                renderer.logger.info("node ${node.id} is not stream node, call onRenderCompleted directly")
                renderer.onRenderCompleted(node)
            }
        }

        /**
         * 通过adapter#notifyItemChanged删除item
         * @param node 要删除的item
         */
        fun removeNode(node: LuiItem, renderer: CombineItemRenderer) {
            // There is no stream-node branch here. Once the section row is found, the node
            // completes right after the notify.
            val section = node.section
            if (section == null) {
                renderer.logger.error("removeItem, section is null, id ${node.id}")
                return
            }
            val position = renderer.adapter.data.indexOf(section)
            if (position == -1) {
                renderer.logger.error("removeItem, item not found, id ${node.id}")
                renderer.onRenderCompleted(node)
                return
            }
            renderer.logger.info("removeItem, item id ${node.id}" + ",position $position")
            renderer.callbacks.forEach { it.onPreRender(node) }
            // notify item removed

            renderer.adapter.notifyItemChanged(position, CombineOperator(node, "remove"))
            renderer.onRenderCompleted(node)
        }

        /**
         * 通过adapter#notifyItemChanged替换item
         * @param newNode 新的item
         * @param oldNode 被替换的item
         */
        fun replaceNode(newNode: LuiItem, renderer: CombineItemRenderer, oldNode: LuiItem) {
            val section = newNode.section
            if (section == null) {
                renderer.logger.error("replace, section is null, id ${newNode.id}")
                return
            }
            val position = renderer.adapter.data.indexOf(section)
            // Unlike update and remove, a section missing from the adapter data returns here
            // without calling onRenderCompleted.
            if (position == -1) {
                renderer.logger.error("replaceItem, section not found, old id ${oldNode.id}, new id ${newNode.id}")
                return
            }
            // This is the only payload that also carries the replaced node, so the bound row can
            // see both the old and the new item.
            renderer.callbacks.forEach { it.onPreRender(newNode) }
            // notify item updated
            renderer.adapter.notifyItemChanged(
                position,
                CombineOperator(newNode, "replace", oldNode)
            )
            if (newNode !is StreamNode) {
                renderer.onRenderCompleted(newNode)
            } else {
                renderer.processViewHolderNotCreated(newNode)
            }
        }
    }
}
