/*
 * SectionRenderer shows LuiSection objects in a MultiTypeAdapter through a lazily built render
 * queue. The public append, insert and update methods wrap a section in task objects and add them
 * to that queue. The companion helpers fill a RenderTask's id, command and action, or change the
 * adapter directly. A direct change adds items, runs pre-render callbacks, notifies the adapter's
 * range and finishes in onRenderCompleted. In this class, only onRenderCompleted schedules the
 * queue's next task. Sections holding a StreamNode skip the queue and forward each child to the
 * section's own renderer.
 */
package com.pelrilia.leopard.chat.lui.api

import com.pelrilia.leopard.chat.lui.core.StreamNode
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.render.AppendSectionAction
import com.pelrilia.leopard.render.AppendSectionTask
import com.pelrilia.leopard.render.InsertSectionTask
import com.pelrilia.leopard.render.RenderQueueFactory
import com.pelrilia.leopard.render.SectionRenderSupplier
import com.pelrilia.leopard.render.UpdateSectionCallback
import com.pelrilia.leopard.render.UpdateSectionTask
import com.pelrilia.leopard.spi.api.ServiceLoader

class SectionRenderer(private val adapter: MultiTypeAdapter) : Renderer<LuiSection> {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SectionRenderer")
    //渲染队列
    private val renderQueue by lazy(fn0<RenderQueue>(RenderQueueFactory()))

    /**
     * onPreRender runs before the adapter is notified, and onCompleted runs from
     * onRenderCompleted. This is a plain list, so a callback added twice fires twice.
     */
    private val callbacks = mutableListOf<OnRenderCallback<LuiSection>>()

    companion object {
        const val KEY_SECTION = "section"

        // Unchecked casts that let task, action and factory objects be used as Kotlin function
        // types; the generic types are not verified.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun createRenderQueue(): Any = RenderQueue(KEY_SECTION)

        @JvmStatic
        fun appendSectionTask(node: LuiSection, renderer: SectionRenderer, task: RenderTask): Any {
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(AppendSectionAction(renderer, node))
            return Unit
        }

        @JvmStatic
        fun appendSectionNow(renderer: SectionRenderer, node: LuiSection): Any {
            val adapter = renderer.adapter
            val size = if (adapter.data.isNotEmpty()) adapter.data.size else 0
            renderer.logger.info("appendSection, id ${node.id}, positionStart $size, child count ${node.items.size}")
            //添加到渲染数据中
            adapter.addData(node.items)
            // Pre-render callbacks see the data already added but not yet announced to the
            // adapter.
            for (callback in renderer.callbacks) {
                callback.onPreRender(node)
            }
            adapter.notifyItemRangeInserted(size, node.items.size)
            renderer.onRenderCompleted(node)
            return Unit
        }

        @JvmStatic
        fun insertSectionTask(node: LuiSection, renderer: SectionRenderer, position: Int, task: RenderTask): Any {
            task.id = node.id
            task.cmd = RenderCommand.append(KEY_SECTION)
            task.action = fn0(SectionRenderSupplier(renderer, node, position))
            return Unit
        }

        @JvmStatic
        fun insertSectionNow(renderer: SectionRenderer, node: LuiSection, position: Int): Any {
            val adapter = renderer.adapter
            adapter.insertData(node.items, position)
            val size = if (adapter.data.isNotEmpty()) renderer.indexOf(node) else 0
            renderer.logger.info("appendSection, id ${node.id}, positionStart $size, child count ${node.items.size}")
            for (callback in renderer.callbacks) {
                callback.onPreRender(node)
            }
            adapter.notifyItemRangeInserted(size, node.items.size)
            renderer.onRenderCompleted(node)
            return Unit
        }

        @JvmStatic
        fun updateSectionNow(renderer: SectionRenderer, node: LuiSection): Any {
            // -1 means the section has no items or its first item is absent from the adapter data.
            val positionStart = renderer.indexOf(node)
            if (positionStart == -1) {
                renderer.logger.error("updateSection, section not found, id ${node.id}")
                // Completion still runs so callbacks fire and the next queued task is scheduled.
                renderer.onRenderCompleted(node)
                return Unit
            }
            renderer.logger.info("updateSection，section id ${node.id},positionStart $positionStart,size ${node.items.size}")
            // The section's items are treated as contiguous, starting at its first item's index.
            renderer.adapter.notifyItemRangeChanged(positionStart, node.items.size)
            renderer.onRenderCompleted(node)
            return Unit
        }

        @JvmStatic
        fun updateSectionWithTask(node: LuiSection, callback: () -> Unit, task: RenderTask): Any {
            task.id = node.id
            task.cmd = RenderCommand.update(KEY_SECTION)
            task.action = callback
            return Unit
        }
    }

    override fun addOnRenderStateCallback(callback: OnRenderStateCallback) {
        // State callbacks are kept by the queue, not in callbacks.
        renderQueue.addOnRenderStateCallback(callback)
    }

    override fun addRenderCallback(callback: OnRenderCallback<LuiSection>) {
        callbacks += callback
    }

    override fun insertAfter(node: LuiSection, after: LuiSection) {

    }

    override fun interrupt() {
        renderQueue.interrupt()
    }

    override fun remove(node: LuiSection) {
    }

    override fun removeRenderCallback(callback: OnRenderCallback<LuiSection>) {
        callbacks -= callback
    }

    override fun append(node: LuiSection) {
        // Streaming sections are not queued. Each child goes to node.renderer.append, and nothing
        // happens when that renderer is null.
        if (node.items.any { it is StreamNode }) {
            logger.info("appendSection, contain streaming node, id ${node.id},child count ${node.items.size}")
            for (section in node.items) {
                node.renderer?.append(section)
            }
            return
        }
        renderQueue.addTask(fnRecv(AppendSectionTask(node, this)))
    }

    override fun indexOf(node: LuiSection): Int {
        if (node.items.isEmpty()) {
            logger.error("indexOf child is empty")
            return -1
        }
        // Found by equality on the first item, so a section is located only while its first child
        // is still in the adapter.
        return adapter.data.indexOf(node.items.first())
    }

    override fun insert(node: LuiSection, position: Int) {
        // For streaming sections, the children are appended through node.renderer and position is
        // not passed on.
        if (node.items.any { it is StreamNode }) {
            logger.info("insertSection, contain streaming node, id ${node.id},child count ${node.items.size}")
            for (section in node.items) {
                node.renderer?.append(section)
            }
            return
        }
        renderQueue.addTask(fnRecv(InsertSectionTask(node, this, position)))
    }

    override fun onRenderCompleted(node: LuiSection) {
        for (callback in callbacks) {
            callback.onCompleted(node)
        }
        // Advances the queue after every completion, including the not-found update path.
        renderQueue.scheduleNextTask()
    }

    override fun update(node: LuiSection) {
        if (node.items.any { it is StreamNode }) {
            for (child in node.items) {
                node.renderer?.update(child)
            }
            return
        }
        // The UpdateSectionCallback is used as the task's action through the
        // updateSectionWithTask-style fields.
        val callback: () -> Unit = fn0(UpdateSectionCallback(this, node))
        renderQueue.addTask(fnRecv(UpdateSectionTask(node, callback)))
    }

    override fun appendBatch(nodes: List<LuiSection>, front: Boolean) {
    }

    override fun appendBatchByPosition(nodes: List<LuiSection>, front: Boolean, position: Int) {
    }
}
