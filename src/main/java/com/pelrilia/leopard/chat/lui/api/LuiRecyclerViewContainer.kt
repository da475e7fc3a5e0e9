/*
 * Keeps the DefaultList tree of LuiSection children in step with a MultiTypeAdapter bound to a
 * RecyclerView. Each add, insert or push first sets the section's parent to this list and its
 * renderer to the shared CombineItemRenderer, updates the tree, then hands the same sections to
 * the CombineSectionRenderer. attachView must run before any method that uses adapter or the
 * renderers, since those lateinit fields are only assigned there, through initRenderer.
 * isMainScene can hang a CreateFlashAppDataObserver on the adapter, and both attachView and
 * destroy call destroy on it.
 */
package com.pelrilia.leopard.chat.lui.api

import android.support.v7.widget.RecyclerView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.list.CreateFlashAppDataObserver
import com.pelrilia.leopard.chat.lui.core.DefaultList
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LuiRecyclerViewContainer : DefaultList() {
    private var id: String? = null
    /**
     * Reassigned on every attachView call, so anything registered on an earlier adapter does not
     * carry over.
     */
    private lateinit var adapter: MultiTypeAdapter // RecyclerView.Adapter()绑定的adapter数据
    private lateinit var sectionRenderer: CombineSectionRenderer
    private lateinit var itemRenderer: CombineItemRenderer

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LuiRecyclerViewContainer")
    private var observer: CreateFlashAppDataObserver?=null

    /**
     * Needs attachView first, and must be repeated after each later attachView because a fresh
     * adapter replaces this one.
     */
    fun registerItemView(clazz: Class<*>, delegate: ItemViewDelegate<*, *>) {
        adapter.register(clazz, delegate)
    }

    override fun getId(): String {
        // Falls back to an empty string while setId has not been called.
        return id ?: ""
    }

    fun setId(id: String): String {
        logger.info("setId, id: ${id}")
        this.id = id
        return id
    }

    override fun setRenderer(renderer: Renderer<LuiSection>) {
    }

    /**
     * setRenderer above ignores its argument, so this always returns the renderer built in
     * initRenderer.
     */
    override fun getRenderer(): Renderer<LuiSection> {
        return sectionRenderer
    }

    /**
     * 区域数据变化
     */
    override fun addAll(sections: List<LuiSection>, front: Boolean) {
        logger.info("addAll size: ${sections.size},front: $front${hashCode()}")
        // With front, section i goes to child index i, keeping batch order on top: adding [A, B]
        // before existing C gives A, B, C. Otherwise each section is appended in turn.
        sections.forEachIndexed { index, section ->
            section.setParentNode(this)
            section.setRenderer(itemRenderer)
            if (front) { // 刷新列表新增数据信息在顶部
                insertChild( index,section)
            } else { // 追加卡片
                pushChild(section)
            }
        }
        // The whole batch reaches the renderer in one call, after the tree already holds it.
        sectionRenderer.appendBatch(sections, front)
    }

    override fun updateSection(item: LuiSection) {
        sectionRenderer.update(item)
    }

    fun isMainScene(isMainScene: Boolean) {
        // Only true registers an observer; false leaves any existing one as it is.
        if (isMainScene) {
            observer = CreateFlashAppDataObserver(adapter)
            adapter.registerAdapterDataObserver(observer!!)
        }
    }

    /**
     * 区域数据变化
     */
    override fun pushSection(section: LuiSection) {
        // The tree is updated through DefaultList before the section gets its parent and renderer.
        super<DefaultList>.pushSection(section)
        section.setParentNode(this)
        section.setRenderer(itemRenderer)
        logger.info("pushSection, section: ${section.getId()}")
        sectionRenderer.append(section)
    }
    fun attachView(recyclerView: RecyclerView) {
        observer?.destroy()
        recyclerView.adapter = MultiTypeAdapter()
        adapter =  recyclerView.adapter as MultiTypeAdapter
        initRenderer(adapter)
        logger.info("attachView, recyclerView: ${recyclerView.hashCode()},hashCode: ${hashCode()}")

    }
    fun initRenderer(adapter: MultiTypeAdapter) {
        sectionRenderer = CombineSectionRenderer(adapter)
        itemRenderer = CombineItemRenderer(adapter)
        // Only interruption is forwarded, so pending item rendering stops with the section
        // rendering; completion needs no action here.
        sectionRenderer.addOnRenderStateCallback(object : OnRenderStateCallback {
            override fun onCompleted() {

            }

            override fun onInterrupted() {
                itemRenderer.interrupt()
            }

        })
    }

    override fun insertSection(section: LuiSection, position: Int) {
        section.setParentNode(this)
        section.setRenderer(itemRenderer)
        logger.info("insertSection, position:${position} ,section: ${section.getId()}")
        insertChild(position, section)
        sectionRenderer.insert(section, position)
    }

    override fun removeSection(item: LuiSection) {
        super<DefaultList>.remove(item)
        sectionRenderer.remove(item)
    }


    override fun addAll(sections: List<LuiSection>, front: Boolean, position: Int) {
        logger.info("addAll position size: ${sections.size},front: $front, position: $position${hashCode()}")
        sections.forEachIndexed { index, section ->
            section.setParentNode(this)
            section.setRenderer(itemRenderer)
            if (front) { // 刷新列表新增数据信息在顶部
                // The batch is placed starting at position: with position 3, two sections land at
                // child indexes 3 and 4.
                insertChild( index + position ,section)
            } else { // 追加卡片
                pushChild(section)
            }
        }
        sectionRenderer.appendBatchByPosition(sections, front, position)
    }

    override fun getSectionById(id: String): LuiSection? {
        val section = super.getSectionById(id)
        // A missing section is only logged; callers still receive null and must handle it.
        if (section==null) {
            logger.error("getSectionById, id: ${id}, section: null;${hashCode()}")

        }
        return section
    }

    override fun clear() {
        super.clear()
        // The tree, then the adapter's backing data, are emptied before a full refresh so the view
        // shows no stale rows.
        adapter.data.clear()
        adapter?.notifyDataSetChanged()
    }

    fun destroy() {
        logger.info("destroy, hashCode: ${hashCode()}")
        observer?.destroy()
    }
}
