/*
 * Keeps one registry of trackers, one per attached owner, and routes draw, pointer, movement and
 * frame events to the tracker that matches. A tracker is created in onAttachOwner only while a
 * client is set, and onDetachOwner removes it. Events find their tracker by owner identity, by the
 * owner's root nodeId, or by the trackStore uniqueId token. Most forwarding runs only while
 * isRenderMetricsCalculationEnabled is set, and triggerWsDetection runs only while
 * isWsDetectionEnabled is set. Logging goes to ComposePerfTraceHost.sPrintProxy when it is set,
 * and to stdout with a "ComposeUI: " prefix otherwise.
 */
package androidx.compose.ui.metrics

import androidx.compose.runtime.config.ComposeConfigManager
import androidx.compose.runtime.tooling.ComposeFrameInfo
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.ui.node.Event2
import androidx.compose.ui.node.UiOwner
import androidx.compose.ui.timing.SharedProvider
import androidx.compose.ui.timing.TimeSource2

class ComposeMetricsTrackerManager {

    companion object {

        /**
         * Kotlin's default lazy builds the shared manager on first access and hands every later
         * caller that same object.
         */
        val instance: ComposeMetricsTrackerManager by lazy { ComposeMetricsTrackerManager() }
    }

    /**
     * onAttachOwner appends here without checking for an existing entry, so attaching one owner
     * twice gives two trackers. Loops then forward to both, while the lookups by token or owner
     * return only the first.
     */
    private var layoutNodeTrackers: MutableList<LayoutNodeTracker> = mutableListOf()
    /**
     * Each tracker gets this object when it is created. Reassigning the field later does not
     * change the object that existing trackers already hold.
     */
    var renderMetricsStrategy: RenderMetricsStrategy = RenderMetricsStrategy()
    var wsMetricsStrategy: WsMetricsStrategy = WsMetricsStrategy()
    /**
     * Only recordMovementEnd reads this, so it must point at the moving owner before that call.
     * While it is null, only trackers with a null owner match.
     */
    internal var currentMoveNodeOwner: UiOwner? = null

    /**
     * Acts as the switch for registration: while it is null, attached owners get no tracker, and
     * their events are dropped.
     */
    var client: ComposeMetricsTrackerClient? = null

    var isRenderMetricsCalculationEnabled = false

    var isWsDetectionEnabled = false

    // Records LCP when a text or image leaf node is drawn.
    internal fun drawChildTracker(owner: UiOwner, child: Event2) {
        // Only childless nodes count. shouldEndLCPCalculation also returns true for an owner with
        // no tracker, so untracked owners never record anything here.
        if (isRenderMetricsCalculationEnabled &&
            child.children.size == 0 &&
            !shouldEndLCPCalculation(owner)
        ) {
            val nodeType = typeOfLeafNode(child)
            if (nodeType == NodeType.Text || nodeType == NodeType.Image) {
                val time = SharedProvider.defaultContext.now()
                // The current time goes into the lcp slot; the fcp, inp and t2 slots stay null.
                updateRenderMetricsResult(owner, child, time, null, null, null)
            }
        }
    }

    /**
     * Returns the result of the first tracker whose token matches. When the feature is disabled or
     * no token matches, it logs the "failed" message and returns null.
     */
    fun getRenderMetricsResult(token: String): RenderMetricsResult? {
        val message = "ComposeMetricsTrackerManager getRenderMetricsResult token:$token"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }
        if (isRenderMetricsCalculationEnabled) {
            for (it in layoutNodeTrackers) {
                // The safe calls turn a missing owner or trackStore into null, and null never
                // equals the non-null token.
                if (it.owner?.trackStore?.uniqueId == token) {
                    return it.renderMetricsResult
                }
            }
        }
        val failedMessage = "ComposeMetricsTrackerManager getRenderMetricsResult find token:$token failed!"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(failedMessage)
            return null
        }
        println("ComposeUI: $failedMessage")
        return null
    }

    /**
     * The log line is built before the client check, so attach calls are logged even when no
     * tracker gets created.
     */
    internal fun onAttachOwner(owner: UiOwner) {
        val builder = StringBuilder("ComposeMetricsTrackerManager onAttachOwner uniqueId:")
        val message = builder.append(owner.trackStore?.uniqueId).append("  ").append(owner).append(' ')
            .append(client).toString()
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }

        if (client != null) {
            val tracker = LayoutNodeTracker(wsMetricsStrategy, renderMetricsStrategy)
            tracker.attach(owner)
            layoutNodeTrackers.add(tracker)
            // An owner without a trackStore uniqueId is reported to the client as an empty string.
            client?.onAttachOwner(owner.trackStore?.uniqueId ?: "")
        }
    }

    internal fun onDetachOwner(owner: UiOwner) {
        val message = "ComposeMetricsTrackerManager onDetachOwner $owner $client"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }

        // Trackers are detached and removed whenever any exist, even after the client was cleared.
        if (client != null || layoutNodeTrackers.isNotEmpty()) {
            // The explicit iterator lets the loop remove entries while it walks the list, which a
            // for-each loop could not do. It detaches every tracker for this owner, including
            // duplicates.
            val iterator = layoutNodeTrackers.iterator()
            while (iterator.hasNext()) {
                val tracker = iterator.next()
                if (tracker.owner == owner) {
                    tracker.detach()
                    iterator.remove()
                }
            }
            // The client is notified even if no tracker matched this owner.
            client?.onDetachOwner(owner.trackStore?.uniqueId ?: "")
        }
    }

    internal fun onFrameDrawCompletedTracked(root: Event2) {
        if (isRenderMetricsCalculationEnabled) {
            // The timestamp is read once, so every matching tracker gets the same value.
            val time = SharedProvider.defaultContext.now()
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == root.owner) {
                    tracker.onFrameDrawCompletedTracked(time)
                }
            }
        }
    }

    internal fun onPointerEventOccurredTracked(root: Event2, eventTimeMills: Long) {
        if (isRenderMetricsCalculationEnabled) {
            // The time comes from the shared clock, not from the eventTimeMills argument.
            val time = SharedProvider.defaultContext.now()
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == root.owner) {
                    tracker.onPointerEventOccurredTracked(time)
                }
            }
        }
    }

    /**
     * Pairs with onRootWillDraw, which brackets the root's draw for each tracker of the root's
     * owner.
     */
    internal fun onRootDidDraw(root: Event2) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == root.owner) {
                    tracker.onRootDidDraw()
                }
            }
        }
    }

    internal fun onRootWillDraw(root: Event2) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == root.owner) {
                    tracker.onRootWillDraw()
                }
            }
        }
    }

    /**
     * Matches on the owner's root nodeId instead of owner identity, so trackers whose owner or
     * root is null are skipped.
     */
    internal fun recordDrawBegin(ownerId: Int) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner?.root?.nodeId == ownerId) {
                    tracker.recordDrawBegin()
                }
            }
        }
    }

    internal fun recordDrawCompleted(ownerId: Int) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner?.root?.nodeId == ownerId) {
                    tracker.recordDrawCompleted()
                }
            }
        }
    }

    /**
     * Two checks must pass: the "enable-record-draw-cost-long-frame" config must be present and
     * the calculation must be enabled. A null frameInfo is ignored.
     */
    internal fun recordFrameInfo(ownerId: Int, frameInfo: ComposeFrameInfo?) {
        if (ComposeConfigManager.instance.hasConfig(
                "enable-record-draw-cost-long-frame"
            )
        ) {
            if (isRenderMetricsCalculationEnabled && frameInfo != null) {
                for (tracker in layoutNodeTrackers) {
                    if (tracker.owner?.root?.nodeId == ownerId) {
                        tracker.recordFrameInfo(frameInfo)
                    }
                }
            }
        }
    }

    internal fun recordMovementBegin(root: Event2) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == root.owner) {
                    tracker.recordMovementBegin()
                }
            }
        }
    }

    /**
     * Takes no argument and uses currentMoveNodeOwner, the field whose value the caller must set
     * beforehand.
     */
    fun recordMovementEnd() {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner == currentMoveNodeOwner) {
                    tracker.recordMovementEnd()
                }
            }
        }
    }

    /**
     * Resets every tracker that carries this token, not just the first one.
     */
    fun resetMovementFrameRateRecords(token: String) {
        if (isRenderMetricsCalculationEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner?.trackStore?.uniqueId == token) {
                    tracker.resetMovementFrameRateRecords()
                }
            }
        }
    }

    /**
     * Affects only trackers created after this call, as with the field itself.
     */
    fun setRendeMetricsStrategy(strategy: RenderMetricsStrategy) {
        val message = "ComposeMetricsTrackerManager setRendeMetricsStrategy strategy:$strategy"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }
        renderMetricsStrategy = strategy
    }

    fun setWsDetectionStrategy(strategy: WsMetricsStrategy) {
        val message = "ComposeMetricsTrackerManager setWsDetectionStrategy strategy:$strategy"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }
        wsMetricsStrategy = strategy
    }

    /**
     * The first tracker for the owner decides. With no tracker, the answer is true, meaning the
     * LCP calculation is treated as already finished.
     */
    internal fun shouldEndLCPCalculation(owner: UiOwner): Boolean {
        for (tracker in layoutNodeTrackers) {
            if (tracker.owner == owner) {
                return tracker.shouldEndLCPCalculation()
            }
        }
        return true
    }

    /**
     * Delegates to the first tracker whose token matches. A disabled feature or a missing token
     * logs failure and returns null.
     */
    fun triggerWsDetection(token: String): WsResult? {
        val message = "ComposeMetricsTrackerManager triggerWsDetection token:$token"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
        } else {
            println("ComposeUI: $message")
        }
        if (isWsDetectionEnabled) {
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner?.trackStore?.uniqueId == token) {
                    return tracker.wsDetection()
                }
            }
        }
        val failedMessage = "ComposeMetricsTrackerManager triggerWsDetection find token:$token failed!"
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(failedMessage)
            return null
        }
        println("ComposeUI: $failedMessage")
        return null
    }

    // Classifies a leaf node by the class name of its measure policy.
    internal fun typeOfLeafNode(node: Event2): NodeType {
        // Matching is done on the toString text of the measure policy, and the first substring
        // that matches wins. For example, text containing "androidx.compose.foundation.Image"
        // yields Image, and text matching none of the checks yields Unknow.
        val type = node.measurePolicy.toString()
        return when {
            type.contains("androidx.compose.foundation.text.EmptyMeasurePolicy") -> {
                NodeType.Text
            }
            type.contains("androidx.compose.foundation.Image") -> {
                NodeType.Image
            }
            type.contains("androidx.compose.ui.viewinterop") -> {
                NodeType.InteropView
            }
            type.contains("androidx.compose.foundation.layout.SpacerMeasurePolicy") -> {
                NodeType.Spacer
            }
            type.contains("androidx.compose.foundation.text.CoreTextFieldKt") -> {
                NodeType.TextField
            }
            else -> {
                NodeType.Unknow
            }
        }
    }

    internal fun updateFpsExpected(ownerId: Int, fps: Int) {
        if (isRenderMetricsCalculationEnabled) {
            // Unlike the other logs, this one always prints to stdout and bypasses sPrintProxy.
            println("updateFPSExpected $ownerId, fps: $fps")
            for (tracker in layoutNodeTrackers) {
                if (tracker.owner?.root?.nodeId == ownerId) {
                    tracker.updateFpsExpected(fps)
                }
            }
        }
    }

    /**
     * Sends the node and every timestamp slot to each tracker of this owner. Defaulted arguments
     * reach the tracker as null, and this method performs no enabled check itself.
     */
    internal fun updateRenderMetricsResult(
        owner: UiOwner,
        node: Event2,
        lcp: TimeSource2? = null,
        fcp: TimeSource2? = null,
        inp: TimeSource2? = null,
        t2: TimeSource2? = null
    ) {
        layoutNodeTrackers.forEach {
            if (it.owner == owner) {
                it.updateRenderMetricsResult(node, lcp, fcp, inp, t2)
            }
        }
    }
}
