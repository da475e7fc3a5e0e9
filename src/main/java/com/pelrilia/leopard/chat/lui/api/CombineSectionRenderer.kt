package com.pelrilia.leopard.chat.lui.api

import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CombineSectionRenderer(private val adapter: MultiTypeAdapter) : Renderer<LuiSection> {
    private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("SectionRenderer")
    /**
     * Created on first use; every task here shares the section key.
     */
    val renderQueue: RenderQueue by lazy { RenderQueue(KEY_SECTION) }

    companion object {
        const val KEY_SECTION = "section"
    }

    override fun addOnRenderStateCallback(callback: OnRenderStateCallback) {
        renderQueue.addOnRenderStateCallback(callback)
    }

    /**
     * Called in the order they were added.
     */
    private val callbacks = mutableListOf<OnRenderCallback<LuiSection>>()

    override fun addRenderCallback(callback: OnRenderCallback<LuiSection>) {
        callbacks.add(callback)
    }

    override fun appendBatch(nodes: List<LuiSection>, front: Boolean) {
        logger.info("invoke appendBatch")
        renderQueue.addTask {
            // nodes must not be empty: first() throws when the task is built, and the first node's
            // string form becomes the task id.
            id = nodes.first().toString()
            cmd = RenderCommand.append(KEY_SECTION)
            action = {
                if (adapter.data.size > 0) {
                    // Only a holder already laid out for the last position is found; otherwise the
                    // cast yields null and no height changes.
                    val holder = adapter.recyclerView
                            .findViewHolderForAdapterPosition(adapter.itemCount - 1)
                    val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                    holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                val position = if (front) {
                    adapter.addData(0, nodes)
                    0
                } else {
                    adapter.addData(nodes)
                    // Index of the first appended node, e.g. 5 existing plus 3 new gives 8 - 3 =
                    // 5.
                    adapter.data.size - nodes.size
                }

                logger.info("appendBatch，start section id ${nodes.first().id},end section id ${nodes.last().id},size ${nodes.size},front:$front, index: $position")

                adapter.notifyDataSetChanged()
                logger.info("appendBatch notify success")

                renderQueue.scheduleNextTask()
                onRenderCompleted(nodes.first())
            }
        }
    }

    override fun appendBatchByPosition(nodes: List<LuiSection>, front: Boolean, position: Int) {
        logger.info("invoke appendBatchByPosition, position $position")
        renderQueue.addTask {
            id = nodes.first().toString()
            cmd = RenderCommand.append(KEY_SECTION)
            action = {
                if (adapter.data.size > 0) {
                    val holder = adapter.recyclerView
                            .findViewHolderForAdapterPosition(adapter.itemCount - 1)
                    val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                    holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                val index = if (front) {
                    adapter.addData(position, nodes)
                    0
                } else {
                    adapter.addData(nodes)
                    adapter.data.size - nodes.size
                }

                logger.info("appendBatchByPosition，start section id ${nodes.first().id},end section id ${nodes.last().id},size ${nodes.size},front:$front, index: $index")

                adapter.notifyDataSetChanged()
                logger.info("appendBatchByPosition notify success")

                renderQueue.scheduleNextTask()
                onRenderCompleted(nodes.first())
            }
        }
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
        renderQueue.addTask {
            id = node.id
            cmd = RenderCommand.append(KEY_SECTION)
            action = appendSection@{
                // A section already held is only logged; it is not added a second time.
                if (adapter.data.contains(node)) {
                    logger.error("appendSection, section already exist, id ${node.id}")
                    return@appendSection
                }

                // 插入前将RecyclerView最后一个viewHolder的高度设为wrap_content
                if (adapter.data.size > 0) {
                    val holder = adapter.recyclerView
                            .findViewHolderForAdapterPosition(adapter.itemCount - 1)
                    val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                    holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                adapter.addData(node)

                // onPreRender runs after the node is in the data but before the item is notified.
                for (callback in callbacks) {
                    callback.onPreRender(node)
                }
                // The position is looked up after adding, so append and insert share the same
                // notify step.
                val index = adapter.data.indexOf(node)
                adapter.notifyItemChanged(index)
                onRenderCompleted(node)
            }
        }
    }

    /**
     * A section with no items reports -1 even when it is in the adapter, so remove and update
     * treat it as not found.
     */
    override fun indexOf(node: LuiSection): Int {
        if (node.items.isEmpty()) {
            logger.error("indexOf child is empty")
            return -1
        }
        return adapter.data.indexOf(node)
    }

    override fun insert(node: LuiSection, position: Int) {
        renderQueue.addTask {
            id = node.id
            cmd = RenderCommand.append(KEY_SECTION)
            action = insertSection@{
                if (adapter.data.contains(node)) {
                    logger.error("insertSection, section already exist, id ${node.id}")
                    return@insertSection
                }

                // 插入前将RecyclerView最后一个viewHolder的高度设为wrap_content
                if (adapter.data.size > 0) {
                    val holder = adapter.recyclerView
                            .findViewHolderForAdapterPosition(adapter.itemCount - 1)
                    val holderDelegate = holder as? SectionItemViewDelegate.ViewHolder
                    holderDelegate?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // The final index comes from the adapter, so it is read back below instead of
                // using position.
                adapter.insertData(node, position)

                for (callback in callbacks) {
                    callback.onPreRender(node)
                }
                val index = adapter.data.indexOf(node)
                adapter.notifyItemChanged(index)
                onRenderCompleted(node)
            }
        }
    }

    /**
     * Callbacks hear of completion first, then the queue moves on; a task that never reaches here
     * leaves later tasks waiting.
     */
    override fun onRenderCompleted(node: LuiSection) {
        for (callback in callbacks) {
            callback.onCompleted(node)
        }
        renderQueue.scheduleNextTask()
    }

    /**
     * Runs at once rather than through the render queue, so it can act between queued tasks.
     */
    override fun remove(node: LuiSection) {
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
        // The lookup happens when the task runs, so the position reflects any inserts or removals
        // queued before it.
        val renderSection: () -> Unit = {
            val positionStart = indexOf(node)
            if (positionStart == -1) {
                logger.error("updateSection, section not found, id ${node.id}")
                onRenderCompleted(node)
            } else {
                logger.info("updateSection，section id ${node.id},positionStart $positionStart,size ${node.items.size}")
                adapter.notifyItemChanged(positionStart)
                onRenderCompleted(node)
            }
        }
        renderQueue.addTask {
            id = node.id
            cmd = RenderCommand.update(KEY_SECTION)
            action = renderSection
        }
    }
}
