package com.alipay.multiplatform.kmp.framework.track

import com.alipay.multiplatform.kmp.framework.node.NodeInstance

/** Told of each page node's lifecycle by KMPNodeLifeCycle, in the order observers were added. */
interface KMPNodeObserver {
    fun onNodeCreate(node: NodeInstance)

    fun onNodeStart(node: NodeInstance)

    fun onNodeResume(node: NodeInstance)

    fun onNodePause(node: NodeInstance)

    fun onNodeStop(node: NodeInstance)

    fun onNodeDestroy(node: NodeInstance)
}
