/*
 * Implements NodeChain over a private mutable list of children and a single parent reference.
 * getChildById passes forEachChild a NodeInvoker built from the id and a Ref holder, then reads
 * the holder once the scan ends. insertChild and pushChild refuse any node whose id is already
 * among the children. The stack methods work on the tail of the list. setParentNode only stores
 * the reference and does not add this node to the parent's children.
 */
package com.pelrilia.leopard.chat.lui.core

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.Node
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.lui.bridge.NodeInvoker
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
abstract class NodeInstance : NodeChain {
    private val childNodes: MutableList<Node> = mutableListOf()

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("NodeInstance")

    private var parentNode: Node? = null
    override fun getParentNode(): Node? = parentNode
    override fun setParentNode(parent: Node?) { parentNode = parent }


    override fun clear() {
        if (childNodes.isEmpty()) {
            return
        }
        childNodes.clear()
    }

    fun forEachChild(
        children: List<Node>, block: (index: Int, node: Node) -> Unit
    ) {
        children.forEachIndexed { index, node ->
            block(index, node)
        }
    }

    override fun getChildAt(index: Int): Node? {
        // An out-of-range index makes List.get throw IndexOutOfBoundsException rather than return
        // null.
        return childNodes[index]
    }

    override fun getChildById(id: String): Node? {
        val ret = Ref.ObjectRef<Any?>()
        forEachChild(childNodes, NodeInvoker(id, ret))
        return ret.element as Node?
    }

    override val childCount: Int
        get() = childNodes.size

    override fun getChildren(): List<Node> {
        // Returns the backing list itself, so later changes to the children show through it.
        return childNodes
    }

    override fun indexOf(node: Node): Int {
        // Compares ids, not identity, so a different instance with the same id is found; -1 when
        // none matches.
        return childNodes.indexOfFirst { it.id == node.id }
    }

    override fun insertChild(position: Int, node: Node) {
        if (getChildById(node.id) != null) {
            logger.error("pushChild error, node already exist, id: ${node.id}")
            return
        }
        // Any position outside 0..size appends, including pushChild's -1; with 3 children,
        // positions 3 and 5 both append, while 0 puts the node first.
        if (position <0 || position > childNodes.size) {
            childNodes.add(node)
        } else {
            childNodes.add(position, node)
        }

    }

    override fun peekChild(): Node? {
        // Returns the last child without removing it, or null when there are none.
        return if (childNodes.size == 0) null else childNodes[childNodes.size - 1]
    }

    override fun popChild(): Node? {
        return if (childNodes.size == 0) null else childNodes.removeAt(childNodes.size - 1)
    }

    override fun pushChild(node: Node) {
        insertChild(-1, node)
    }

    override fun remove(node: Node) {
        // Removal by equality comes first; if that fails, a stored child sharing the node's id is
        // removed instead.
        if (!childNodes.remove(node)) {
            val target = getChildById(node.id)
            if (target != null) {
                childNodes.remove(target)
            }
        }
    }

    companion object {
        /** One step of getChildById's scan (NodeInvoker): a child with the id becomes the result. */
        @JvmStatic
        fun matchChildById(id: String, result: Ref.ObjectRef<Any?>, index: Int, node: Node) {
            // The scan does not stop at a match, so a later child with the same id overwrites the
            // result.
            if (TextUtils.equals(id, node.id)) {
                result.element = node
            }
        }
    }
}
