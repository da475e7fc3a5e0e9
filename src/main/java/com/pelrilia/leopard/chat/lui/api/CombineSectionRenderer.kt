/*
 * Renders chat sections into a RecyclerView adapter by passing each change through a serial render
 * queue. The public Renderer methods wrap work in task objects and enqueue them. Companion
 * builders fill a RenderTask's id, command and action, and companion action functions mutate the
 * adapter when the queue runs them. Each action and remove ends in onRenderCompleted, which
 * notifies the registered callbacks and asks the queue to schedule its next task. The adapter's
 * data list is the shared state, and remove changes it directly instead of through the queue.
 */
package com.pelrilia.leopard.chat.lui.api

import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.render.CombineAppendBatchAction
import com.pelrilia.leopard.render.CombineAppendBatchByPositionAction
import com.pelrilia.leopard.render.CombineAppendBatchByPositionTask
import com.pelrilia.leopard.render.CombineAppendSectionTask
import com.pelrilia.leopard.render.CombineRenderQueueFactory
import com.pelrilia.leopard.render.CombineUpdateSectionAction
import com.pelrilia.leopard.render.SectionCombineAction
import com.pelrilia.leopard.render.SectionIndexedRenderAction
import com.pelrilia.leopard.render.SectionIndexedRenderCall
import com.pelrilia.leopard.render.SectionListRenderAction
import com.pelrilia.leopard.render.SectionRenderCall
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Implements Renderer for LuiSection over one MultiTypeAdapter; every section change except remove
 * is queued on renderQueue.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CombineSectionRenderer(private val adapter: MultiTypeAdapter) : Renderer<LuiSection> {
    /**
     * Fetched from the global service loader and tagged so all entries from this renderer share
     * one tag.
     */
    private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("SectionRenderer")
    /**
     * Built on first access by casting a CombineRenderQueueFactory to a no-argument function and
     * invoking it; any member touching renderQueue, addOnRenderStateCallback included, triggers
     * creation.
     */
    val renderQueue: RenderQueue by lazy(fn0<RenderQueue>(CombineRenderQueueFactory()))

    companion object {
        // Serves both as the queue key in createRenderQueue and as the command key of every task
        // built below.
        const val KEY_SECTION = "section"

        // Unchecked casts let task objects be passed where function types are expected; the object
        // must implement the matching function interface or the cast fails at runtime.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun createRenderQueue(): Any = RenderQueue(KEY_SECTION)

        @JvmStatic
        fun appendBatchTask(nodes: List<LuiSection>, renderer: CombineSectionRenderer, front: Boolean, task: RenderTask): Any {
            // nodes must be non-empty because first() throws on an empty list; the task id is the
            // first section's toString(), whereas single-section builders use its id.
            task.id = nodes.first().toString()
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(CombineAppendBatchAction(renderer, front, nodes))
            return Unit
        }

        @JvmStatic
        fun appendBatchAction(renderer: CombineSectionRenderer, front: Boolean, nodes: List<LuiSection>): Any {
            // findViewHolderForAdapterPosition returns null when the last position isn't attached,
            // and the as? cast yields null for other holder types; in both cases no height is
            // changed.
            if (renderer.adapter.data.size > 0) {
                val holder = renderer.adapter.recyclerView
                        .findViewHolderForAdapterPosition(renderer.adapter.itemCount - 1)
                val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // position is only logged: front inserts at 0; otherwise it is the old size, e.g. 5
            // existing plus 3 new gives 8 - 3 = 5.
            val position = if (front) {
                renderer.adapter.addData(0, nodes)
                0
            } else {
                renderer.adapter.addData(nodes)
                renderer.adapter.data.size - nodes.size
            }

            renderer.logger.info("appendBatch，start section id ${nodes.first().id},end section id ${nodes.last().id},size ${nodes.size},front:$front, index: $position")

            // The whole list is refreshed; unlike single append and insert, the batch paths never
            // call onPreRender on callbacks.
            renderer.adapter.notifyDataSetChanged()
            renderer.logger.info("appendBatch notify success")

            // scheduleNextTask is requested here and again inside onRenderCompleted.
            renderer.renderQueue.scheduleNextTask()
            renderer.onRenderCompleted(nodes.first())
            return Unit
        }

        @JvmStatic
        fun appendBatchByPositionTask(nodes: List<LuiSection>, renderer: CombineSectionRenderer, front: Boolean, position: Int, task: RenderTask): Any {
            task.id = nodes.first().toString()
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(CombineAppendBatchByPositionAction(renderer, front, position, nodes))
            return Unit
        }

        @JvmStatic
        fun appendBatchByPositionAction(renderer: CombineSectionRenderer, front: Boolean, position: Int, nodes: List<LuiSection>): Any {
            if (renderer.adapter.data.size > 0) {
                val holder = renderer.adapter.recyclerView
                        .findViewHolderForAdapterPosition(renderer.adapter.itemCount - 1)
                val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // With front the batch goes in at position while the logged index stays 0; otherwise
            // index is the old size, as in appendBatchAction.
            val index = if (front) {
                renderer.adapter.addData(position, nodes)
                0
            } else {
                renderer.adapter.addData(nodes)
                renderer.adapter.data.size - nodes.size
            }

            renderer.logger.info("appendBatchByPosition，start section id ${nodes.first().id},end section id ${nodes.last().id},size ${nodes.size},front:$front, index: $index")

            renderer.adapter.notifyDataSetChanged()
            renderer.logger.info("appendBatchByPosition notify success")

            renderer.renderQueue.scheduleNextTask()
            renderer.onRenderCompleted(nodes.first())
            return Unit
        }

        @JvmStatic
        fun appendTask(node: LuiSection, renderer: CombineSectionRenderer, task: RenderTask): Any {
            // Single-section tasks use the section id as the task id.
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(SectionRenderCall(renderer, node))
            return Unit
        }

        @JvmStatic
        fun appendSectionAction(renderer: CombineSectionRenderer, node: LuiSection): Any {
            // Duplicates are found with the list's contains, i.e. equals; a duplicate still
            // reports completion so the queue can move on.
            if (renderer.adapter.data.contains(node)) {
                renderer.logger.error("appendSection, section already exist, id ${node.id}")
                renderer.onRenderCompleted(node)
                return Unit
            }

            // 插入前将RecyclerView最后一个viewHolder的高度设为wrap_content
            if (renderer.adapter.data.size > 0) {
                val holder = renderer.adapter.recyclerView
                        .findViewHolderForAdapterPosition(renderer.adapter.itemCount - 1)
                val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            renderer.adapter.addData(node)

            // onPreRender runs after the section is in the data list but before the change
            // notification.
            for (callback in renderer.callbacks) {
                callback.onPreRender(node)
            }
            // With equal sections rejected above, indexOf returns the position where addData
            // placed this section.
            val index = renderer.adapter.data.indexOf(node)
            renderer.adapter.notifyItemChanged(index)
            renderer.onRenderCompleted(node)
            return Unit
        }

        @JvmStatic
        fun insertTask(node: LuiSection, renderer: CombineSectionRenderer, position: Int, task: RenderTask): Any {
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(SectionIndexedRenderCall(renderer, node, position))
            return Unit
        }

        @JvmStatic
        fun insertSectionAction(renderer: CombineSectionRenderer, node: LuiSection, position: Int): Any {
            if (renderer.adapter.data.contains(node)) {
                renderer.logger.error("insertSection, section already exist, id ${node.id}")
                renderer.onRenderCompleted(node)
                return Unit
            }

            // 插入前将RecyclerView最后一个viewHolder的高度设为wrap_content
            if (renderer.adapter.data.size > 0) {
                val holder = renderer.adapter.recyclerView
                        .findViewHolderForAdapterPosition(renderer.adapter.itemCount - 1)
                val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Same flow as appendSectionAction, except that the section goes in at position via
            // insertData.
            renderer.adapter.insertData(node, position)

            for (callback in renderer.callbacks) {
                callback.onPreRender(node)
            }
            val index = renderer.adapter.data.indexOf(node)
            renderer.adapter.notifyItemChanged(index)
            renderer.onRenderCompleted(node)
            return Unit
        }

        @JvmStatic
        fun updateSectionAction(renderer: CombineSectionRenderer, node: LuiSection): Any {
            // Goes through renderer.indexOf, so a section that is in the adapter but has no items
            // gets -1 and is logged as not found.
            val positionStart = renderer.indexOf(node)
            if (positionStart == -1) {
                renderer.logger.error("updateSection, section not found, id ${node.id}")
                renderer.onRenderCompleted(node)
            } else {
                renderer.logger.info("updateSection，section id ${node.id},positionStart $positionStart,size ${node.items.size}")
                // Only this one position is rebound; no data is replaced here, so the node's
                // content must already hold the new state.
                renderer.adapter.notifyItemChanged(positionStart)
                renderer.onRenderCompleted(node)
            }
            return Unit
        }

        @JvmStatic
        fun updateTask(node: LuiSection, renderSection: () -> Unit, task: RenderTask): Any {
            task.id = node.id
            // Update tasks carry an update command, unlike the append command set by the other
            // builders; the given lambda is used as the action unchanged.
            task.cmd = RenderCommand.update(KEY_SECTION)
            task.action = renderSection
            return Unit
        }
    }

    override fun addOnRenderStateCallback(callback: OnRenderStateCallback) {
        // Forwards to the queue, creating it if it doesn't exist yet.
        renderQueue.addOnRenderStateCallback(callback)
    }

    /**
     * Listeners that receive onPreRender for single append and insert and onCompleted for every
     * finished section.
     */
    private val callbacks = mutableListOf<OnRenderCallback<LuiSection>>()

    override fun addRenderCallback(callback: OnRenderCallback<LuiSection>) {
        callbacks.add(callback)
    }

    override fun appendBatch(nodes: List<LuiSection>, front: Boolean) {
        logger.info("invoke appendBatch")
        // The SectionListRenderAction object becomes the receiver lambda that the queue runs
        // against a new task.
        renderQueue.addTask(fnRecv(SectionListRenderAction(nodes, this, front)))
    }

    override fun appendBatchByPosition(nodes: List<LuiSection>, front: Boolean, position: Int) {
        logger.info("invoke appendBatchByPosition, position $position")
        renderQueue.addTask(fnRecv(CombineAppendBatchByPositionTask(nodes, this, front, position)))
    }

    override fun insertAfter(node: LuiSection, after: LuiSection) {
    }

    override fun interrupt() {
        renderQueue.interrupt()
    }

    override fun removeRenderCallback(callback: OnRenderCallback<LuiSection>) {
        callbacks.remove(callback)
    }

    override fun append(node: LuiSection) {
        renderQueue.addTask(fnRecv(CombineAppendSectionTask(node, this)))
    }

    override fun indexOf(node: LuiSection): Int {
        // An itemless section yields -1 even when it is in the adapter, e.g. an empty section at
        // position 3 still returns -1; otherwise the position is found by equals.
        if (node.items.isEmpty()) {
            logger.error("indexOf child is empty")
            return -1
        }
        return adapter.data.indexOf(node)
    }

    override fun insert(node: LuiSection, position: Int) {
        renderQueue.addTask(fnRecv(SectionIndexedRenderAction(node, this, position)))
    }

    /**
     * Each companion action and remove ends here, so callbacks hear about every finished section
     * before the queue is asked for its next task.
     */
    override fun onRenderCompleted(node: LuiSection) {
        for (callback in callbacks) {
            callback.onCompleted(node)
        }
        renderQueue.scheduleNextTask()
    }

    override fun remove(node: LuiSection) {
        // Runs immediately instead of being queued, yet still calls onRenderCompleted, which asks
        // the queue to schedule its next task.
        val childPosition = indexOf(node)
        if (childPosition == -1) {
            logger.error("remove, section not found, id ${node.id}")
            onRenderCompleted(node)
        } else {
            logger.info("remove，section id ${node.id},positionStart $childPosition,size ${node.items.size}")
            adapter.removeData(childPosition)
            adapter.notifyItemRemoved(childPosition)
            onRenderCompleted(node)
        }
    }

    override fun update(node: LuiSection) {
        // The update action is cast to a plain function and handed to SectionCombineAction, which
        // is what gets queued.
        val renderSection: () -> Unit = fn0(CombineUpdateSectionAction(this, node))
        renderQueue.addTask(fnRecv(SectionCombineAction(node, renderSection)))
    }
}
