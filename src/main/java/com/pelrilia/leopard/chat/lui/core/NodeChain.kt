/*
 * Describes a node's place in a tree: one parent link and an ordered list of children, read by
 * index or id, inserted at a position, removed, or used through stack-style push, peek and pop.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.Node

/**
 *
 * @className NodeChain
 */
@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
interface NodeChain {
    fun getParentNode(): Node?
    fun setParentNode(parent: Node?)
    fun getChildAt(index: Int): Node?
    fun getChildById(id: String): Node?
    val childCount: Int

    fun getChildren(): List<Node>;

    fun indexOf(node: Node): Int
    fun insertChild(position: Int, node: Node)
    fun popChild(): Node?
    fun peekChild(): Node?
    fun pushChild(node: Node)
    fun remove(node: Node)
    fun clear()

}
