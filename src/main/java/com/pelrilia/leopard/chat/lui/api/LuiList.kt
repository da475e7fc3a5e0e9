package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * LuiSection 列表接口
 * 用于管理 LuiSection 的集合和渲染
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LuiList : Node, RenderNode<LuiSection> {
    /**
     * 添加子节点
     *
     * @param sections 要添加的节点列表
     * @param front 是否添加到前面（默认false添加到后面）
     */
    fun addAll(sections: List<LuiSection>, front: Boolean = false)

    /**
     * 根据位置添加子节点
     *
     * @param sections 要添加的节点列表
     * @param front 是否添加到前面（默认false添加到后面）
     * @param position 插入位置
     */
    fun addAll(sections: List<LuiSection>, front: Boolean = false, position: Int)
    
    /**
     * 在指定位置插入节点
     *
     * @param section 要插入的节点
     * @param position 插入位置
     */
    fun insertSection(section: LuiSection, position: Int)
    
    /**
     * 移除节点
     *
     * @param item 要移除的节点
     */
    fun removeSection(item: LuiSection)
    
    /**
     * 更新节点
     *
     * @param item 要更新的节点
     */
    fun updateSection(item: LuiSection)
    
    /**
     * 获取所有节点列表
     *
     * @return 节点列表
     */
    fun getSection(): List<LuiSection>
    
    /**
     * 根据ID获取节点
     *
     * @param id 节点ID
     * @return 对应的节点，如果不存在则返回null
     */
    fun getSectionById(id: String): LuiSection?
    
    /**
     * 根据位置获取节点
     *
     * @param index 节点索引
     * @return 对应位置的节点
     */
    fun getSectionAt(index: Int): LuiSection?

    /**
     * 将节点添加到列表末尾
     *
     * @param section 要添加的节点
     */
    fun pushSection(section: LuiSection)

    /**
     * Places section directly after the existing section after. Unlike insertSection, the spot is
     * chosen by neighbour rather than by index, so the caller does not need to know the current
     * position of after in the list.
     */
    fun insertSectionAfter(section: LuiSection, after: LuiSection)

    /**
     * 清空列表
     *
     */
    fun clear()

}
