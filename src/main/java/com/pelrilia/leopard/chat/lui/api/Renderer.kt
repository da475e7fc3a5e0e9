/*
 * Declares the operations a renderer exposes for a generic node type: adding, inserting, updating,
 * removing and locating nodes, plus completion and callback hooks.
 */
package com.pelrilia.leopard.chat.lui.api

interface Renderer<Node> {

    fun appendBatch(nodes: List<Node>, front: Boolean = false) : Unit

    fun appendBatchByPosition(nodes: List<Node>, front: Boolean = false, position: Int) : Unit

    fun append(nodes: Node) : Unit

    fun insertAfter(node: Node, after: Node) : Unit

    fun insert(nodes: Node, position: Int) : Unit

    fun update(node: Node) : Unit

    /**
     * By default oldNode is ignored and newNode is passed straight to update.
     */
    fun replace(oldNode: Node, newNode: Node) = update(newNode)

    fun interrupt() : Unit

    fun remove(node: Node) : Unit

    fun onRenderCompleted(node: Node) : Unit

    fun addRenderCallback(callback: OnRenderCallback<Node>) : Unit

    fun removeRenderCallback(callback: OnRenderCallback<Node>) : Unit

    fun addOnRenderStateCallback(callback: OnRenderStateCallback) : Unit

    fun indexOf(node: Node): Int
}
