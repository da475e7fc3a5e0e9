/*
 * Holds RenderTask objects in a LinkedHashMap keyed by id, so it acts as a FIFO queue without
 * duplicate ids: enqueue appends or replaces in place, offer puts a new task at the head, and peek
 * and dequeue read the head.
 */
package com.pelrilia.leopard.chat.lui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.RenderTask

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class RenderTaskQueue {

    private var linkedHashMap: LinkedHashMap<String, RenderTask> = LinkedHashMap()

    fun clear() {
        linkedHashMap.clear()
    }

    fun contains(task: RenderTask): Boolean {
        return linkedHashMap.contains(task.id)
    }

    fun dequeue(): RenderTask? {
        // The head is the first entry in iteration order; an empty queue yields null.
        val iterator = linkedHashMap.iterator()
        if (iterator.hasNext()) {
            val entry = iterator.next()
            linkedHashMap.remove(entry.key)
            return entry.value
        }
        return null
    }

    fun enqueue(task: RenderTask) {
        // An existing id keeps its position, and only the task stored under it is replaced.
        linkedHashMap[task.id] = task
    }

    fun get(id: String): RenderTask? {
        return linkedHashMap[id]
    }

    fun isEmpty(): Boolean {
        return linkedHashMap.isEmpty()
    }

    // 已存在则原位替换，否则插入到队首
    fun offer(task: RenderTask) {
        if (linkedHashMap.containsKey(task.id)) {
            linkedHashMap[task.id] = task
        } else {
            // LinkedHashMap cannot insert at the head, so the task goes into a new map first and
            // the old entries follow; a queue A,B plus offer C gives C,A,B.
            val newMap = LinkedHashMap<String, RenderTask>()
            newMap[task.id] = task
            val iterator = linkedHashMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                newMap[entry.key] = entry.value
            }
            linkedHashMap = newMap
        }
    }

    fun peek(): RenderTask? {
        val iterator = linkedHashMap.iterator()
        if (iterator.hasNext()) {
            val entry = iterator.next()
            return entry.value
        }
        return null
    }

    fun size(): Int {
        return linkedHashMap.size
    }
}
