/*
 * Offers static helpers that attach attributes and Cost or Stub events to a node's trackStore.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    Level = "base-component",
    ExportJarName = "unknown",
    Product = "CMP 框架"
)
class EventTracker {

    companion object {

        /**
         * Returns false only when there is no node to receive the attribute.
         */
        fun addAttr(node: NodeInstance?, key: String, value: String): Boolean {
            if (node == null) {
                return false
            }
            node.trackStore.addAttrToMap(key, value)
            return true
        }

        /**
         * A null node or trace id stores nothing and returns null. Otherwise the event is stored
         * and also returned, so the caller can keep a handle to it.
         */
        fun cost(node: NodeInstance?, traceId: String?, cost: Long): Event? {
            if (traceId == null || node == null) {
                return null
            }
            val event = Event.Cost(traceId, cost)
            node.trackStore.addEvent(event)
            return event
        }

        fun stub(node: NodeInstance?, traceId: String?, timestamp: Long): Event? {
            if (traceId == null || node == null) {
                return null
            }
            val event = Event.Stub(traceId, timestamp)
            node.trackStore.addEvent(event)
            return event
        }

    }
}
