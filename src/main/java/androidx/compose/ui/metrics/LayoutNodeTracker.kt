/*
 * Collects render timing and blank-screen checks for one attached node owner, keeping every figure
 * in a mutable RenderMetricsResult and mirroring key moments to the owner's track store. Draw
 * callbacks feed it: onRootWillDraw and onRootDidDraw stamp the first-draw marks and probe
 * leaf-node coverage for t2, recordDrawBegin and recordDrawCompleted time each frame for drop
 * counts, and pointer and frame-completed callbacks pair up to measure inp. Leaf nodes are found
 * by a recursive walk and their bounds merged into one rectangle, whose area share of the root
 * drives both t2 and wsDetection. Most hooks do nothing while no owner is attached, so attach must
 * come first.
 */
package androidx.compose.ui.metrics

import androidx.compose.runtime.tooling.ComposeFrameInfo
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import lib.collection.ElementVector
import lib.layout.NodeBounds
import lib.node.UiNode
import lib.node.NodeOwner
import lib.track.ValueTrackEvent
import lib.track.MarkTrackEvent
import lib.geometry.LayoutRect
import lib.time.MonotonicClock
import lib.time.ClockMark

class LayoutNodeTracker constructor(
    private var wsStrategy: WsMetricsStrategy = WsMetricsStrategy(),
    private var renderMetricsStrategy: RenderMetricsStrategy = RenderMetricsStrategy()
) {

    /**
     * Set only through attach and cleared by detach; most tracking methods check it and skip their
     * work while it is null.
     */
    private var owner: NodeOwner? = null
    /**
     * Stamped on attach and not cleared on detach; shouldEndLCPCalculation measures its timeout
     * from here.
     */
    private var attachTime: ClockMark? = null

    private var renderMetricsResult = RenderMetricsResult()

    /**
     * Counts leaf-coverage probes in onRootDidDraw so that t2 is looked for on at most t2MaxFrames
     * draws.
     */
    private var t2CheckCount = 0
    /**
     * Counts accepted pointer events; once it reaches inpCheckMaxTimes, new pointer events are
     * ignored.
     */
    private var inpCheckTimesCount = 0
    /**
     * Start of the frame being timed, written by recordDrawBegin and read by recordDrawCompleted.
     */
    private var lastVsyncArrivedTime: ClockMark? = null
    /**
     * Integer division, so with fpsExpected = 60 a frame budget is 16 ms, not 16.67.
     */
    private var oneFrameTimeExpected = 1000 / renderMetricsStrategy.fpsExpected // ms
    private var isMovementBegin = false
    /**
     * Starts with zero area, so the first attached candidate with a positive area always beats it.
     */
    private var lastMaxLCPCandidateRect = LayoutRect.Companion.zero()
    /**
     * Pending pointer instant waiting for the next completed frame; while it is set, further
     * pointer events are not recorded.
     */
    private var inpPointerEventOccurredInstant: ClockMark? = null



    /**
     * Attaches this tracker to the given [owner].
     */
    internal fun attach(owner: NodeOwner?) {
        // Throws IllegalStateException on a second attach; a null owner passes the check and
        // leaves the tracker unattached.
        check(this.owner == null) { "Cannot attach $this as it already is attached." }
        attachTime = MonotonicClock.Default.markNow()
        this.owner = owner
        owner?.getTrackStore()?.addAttr("fps", renderMetricsStrategy.fpsExpected)
    }

    /**
     * True when fewer than minLeafNodeCount leaves were found, so an empty vector counts as too
     * few.
     */
    fun checkLeafNodeCountStrategy(leafNodes: ElementVector) = leafNodes.size() < wsStrategy.minLeafNodeCount


    /**
     * True when the merged leaf rectangle covers less of the root than minLeafNodeRectProportion.
     */
    fun checkRectStrategy(proportion: Float) = proportion < wsStrategy.minLeafNodeRectProportion

    /**
     * Detaches this tracker from the [owner].
     */
    internal fun detach() {
        check(owner != null) { "Cannot detach node that is already detached!" }
        owner = null
    }

    internal fun getOwner() = owner

    internal fun getRenderMetricsResult() = renderMetricsResult

    fun getRenderMetricsStrategy() = renderMetricsStrategy

    fun getWsStrategy() = wsStrategy

    /**
     * Depth-first walk that keeps only children with no children of their own, in child order; the
     * root itself is never added, so a root without children yields an empty vector.
     */
    fun leafNodeOfRoot(root: UiNode): ElementVector {
        val result = ElementVector(arrayOfNulls<UiNode>(16), 0)
        root.getChildren().forEach { child ->
            if (child.getChildVector().size() > 0) {
                val child_leaf_nodes = leafNodeOfRoot(child)
                result.addAll(result.size(), child_leaf_nodes)
            } else {
                result.add(child)
            }
        }
        return result
    }

    /**
     * 计算LeafNodes的合并矩形
     */
    fun mergeLeafNodeRect(leafNodes: ElementVector): LayoutRect {
        // Starting from an empty rectangle works because mergeRect returns the other rectangle
        // whenever one side is empty.
        var result = LayoutRect.Companion.zero()
        leafNodes.content.let {
            for (j in 0 until leafNodes.size()) {
                // Only the first size() slots are read, since the backing array may hold spare
                // null capacity.
                val child = it[j] as UiNode
                // Bounds are read only for nodes whose node and coordinates are both attached;
                // detached leaves are logged and left out of the union.
                if (child.isAttached() && child.getCoordinates().isAttached()) {
                    result = mergeRect(result, NodeBounds.boundsOf(child.getCoordinates()))
                }else{
                    println("LayoutNodeTracker mergeLeafNodeRect child is detached ${child.getCoordinates().isAttached()} ${child.isAttached()} $child")
                }
            }
        }
        return result
    }

    /**
     * Returns the bounding box of both rectangles, e.g. (0,0,10,10) and (5,5,20,8) give
     * (0,0,20,10); an empty side is ignored, not treated as a point at the origin.
     */
    fun mergeRect(rect1: LayoutRect, rect2: LayoutRect): LayoutRect {
        if (rect1.isEmpty()) {
            return rect2
        }
        if (rect2.isEmpty()) {
            return rect1
        }
        val left = Math.min(rect1.left(), rect2.left())
        val top = Math.min(rect1.top(), rect2.top())
        val right = Math.max(rect1.right(), rect2.right())
        val bottom = Math.max(rect1.bottom(), rect2.bottom())

        return LayoutRect(left, top, right, bottom)
    }

    /**
     * Ends an inp measurement: the time from the pending pointer instant to this frame is kept
     * only if it exceeds the stored value, and -1 means none stored yet. Example: pointer at 100
     * ms, frame done at 148 ms gives 48. This happens only while an owner is attached.
     */
    internal fun onFrameDrawCompletedTracked(completedInstant: ClockMark) {
        owner?.let {
            inpPointerEventOccurredInstant?.let { occurredInstant->
                val inpCost = completedInstant.minus(occurredInstant).inWholeMilliseconds
                if (renderMetricsResult.inp == -1L || inpCost > renderMetricsResult.inp) {
                    renderMetricsResult.inp = inpCost
                    renderMetricsResult.isError = false
                    renderMetricsResult.reason = RenderMetricsReasonType.None
                    it.getTrackStore()?.let { store ->
                        val event = ValueTrackEvent("ts_inp", inpCost)
                        event.addParam("inp_check_times", "$inpCheckTimesCount")
                        store.updateEvent(event)
                    }
                }
                renderMetricsResult.inp_check_times = inpCheckTimesCount
                // Clearing the pending instant lets onPointerEventOccurredTracked start the next
                // measurement.
                inpPointerEventOccurredInstant = null
            }

        }
    }

    internal fun onPointerEventOccurredTracked(occurredInstant: ClockMark) {
        // Accepts an event only when attached, under the check limit and with no measurement
        // already pending, so each inp sample spans one event and the next completed frame.
        if (owner!= null && inpCheckTimesCount < renderMetricsStrategy.inpCheckMaxTimes && inpPointerEventOccurredInstant== null) {
            inpPointerEventOccurredInstant = occurredInstant
            inpCheckTimesCount += 1
        }
    }

    fun onRootDidDraw() {
        val didDrawInstant = MonotonicClock.Default.markNow()
        owner?.apply {
            //fcp
            if (renderMetricsResult.fcp == null) {
                renderMetricsResult.fcp = didDrawInstant
                renderMetricsResult.isError = false
                renderMetricsResult.reason = RenderMetricsReasonType.None
                getTrackStore()?.addEvent(MarkTrackEvent("ts_fcp"))
            }

            //t2
            if (renderMetricsResult.t2 == null && t2CheckCount < renderMetricsStrategy.t2MaxFrames) {
                val leafNodes = leafNodeOfRoot(root)

                val mergeRect = mergeLeafNodeRect(leafNodes)
                val rootRect = NodeBounds.boundsOf(root.getCoordinates())
                // Share of the root covered by the merged leaves, e.g. a 1080x1200 union over a
                // 1080x2400 root gives 0.5.
                val proportion = mergeRect.let {
                    (it.right() - it.left()) * (it.bottom() - it.top()) / ((rootRect.right() - rootRect.left()) * (rootRect.bottom() - rootRect.top()))
                }
                // Measures how long the leaf walk and merge took, since didDrawInstant was taken
                // before that work.
                val cost = MonotonicClock.Default.markNow().minus(didDrawInstant).inWholeMilliseconds
                // t2 becomes this draw's instant the first time coverage passes t2Proportion;
                // below it, the probe repeats on later draws until t2MaxFrames.
                if (proportion > renderMetricsStrategy.t2Proportion) {
                    renderMetricsResult.t2 = didDrawInstant
                    renderMetricsResult.isError = false
                    renderMetricsResult.reason = RenderMetricsReasonType.None
                    renderMetricsResult.t2LeafNodeCount = leafNodes.size()
                    getTrackStore()?.let { store ->
                        val event = MarkTrackEvent("ts_t2")
                        event.addParam("t2NodeCount", "${leafNodes.size()}")
                        store.addEvent(event)
                    }
                }
                val message = "LayoutNodeTracker onRootDidDraw t2CheckCount:$t2CheckCount nodeCount:${leafNodes.size()} proportion:$proportion cost:$cost rect:$mergeRect rootRect $rootRect"
                val printProxy = ComposePerfTraceHost.sPrintProxy
                if (printProxy != null) {
                    printProxy.cmpPrintln(message)
                } else {
                    println("ComposeUI: $message")
                }
                t2CheckCount += 1
            }
        }

    }

    fun onRootWillDraw() {
        owner?.apply {
            // fcp_start is stamped once, on the first root draw start while attached.
            if (renderMetricsResult.fcp_start == null) {
                println("LayoutNodeTracker onRootWillDraw ownerId:${root.getNodeId()}")
                val willDrawInstant = MonotonicClock.Default.markNow()
                renderMetricsResult.fcp_start = willDrawInstant
                renderMetricsResult.isError = false
                renderMetricsResult.reason = RenderMetricsReasonType.None
                getTrackStore()?.addEvent(MarkTrackEvent("ts_fcp_start"))
            }
        }
    }

    fun recordDrawBegin() {
        lastVsyncArrivedTime = MonotonicClock.Default.markNow()
    }

    /**
     * Counts frames and drops against the budget from oneFrameTimeExpected. The first
     * stutterSkipFrames calls only count, and once framesCounter passes stutterMaxFrames nothing
     * more is recorded. Example: a 40 ms frame with a 16 ms budget gives dropCount 2, and
     * framesCounter grows by 3.
     */
    fun recordDrawCompleted() {
        if (renderMetricsResult.framesCounter > renderMetricsStrategy.stutterMaxFrames) {
            return
        }
        //在stutterSkipFrames范围之内只计数，不统计耗时，在之外正常记录
        if (renderMetricsResult.framesCounter < renderMetricsStrategy.stutterSkipFrames) {
            renderMetricsResult.framesCounter = renderMetricsResult.framesCounter + 1
            return
        }

        // If recordDrawBegin was never called, no timing is recorded for this frame.
        lastVsyncArrivedTime?.let {
            val curTime = MonotonicClock.Default.markNow()
            val duration = curTime.minus(it).inWholeMilliseconds
            val dropCount = (duration.toInt()) / oneFrameTimeExpected
            renderMetricsResult.framesDropCounter = renderMetricsResult.framesDropCounter + dropCount
            renderMetricsResult.framesCounter = renderMetricsResult.framesCounter + dropCount + 1
            renderMetricsResult.maxTime4OneFrame =
                Math.max(
                    renderMetricsResult.maxTime4OneFrame,
                    duration
                )

            // While a movement is active, the same figures also feed the movement counters; the
            // Total pair is not cleared by resetMovementFrameRateRecords.
            if(isMovementBegin){
                renderMetricsResult.movementFramesDropCounter = renderMetricsResult.movementFramesDropCounter + dropCount //滑动中掉帧
                renderMetricsResult.movementFramesCounter = renderMetricsResult.movementFramesCounter + dropCount + 1 //滑动中帧
                renderMetricsResult.movementMaxTime4OneFrame =
                    Math.max(
                        renderMetricsResult.movementMaxTime4OneFrame,
                        duration
                    )  //滑动中最大耗时

                renderMetricsResult.movementFramesTotalCounter = renderMetricsResult.movementFramesTotalCounter + dropCount + 1 //滑动中总帧，滑动开始-结束
                renderMetricsResult.movementTotalMaxTime4OneFrame =
                    Math.max(
                        renderMetricsResult.movementTotalMaxTime4OneFrame,
                        duration
                    )  //滑动中单帧最大耗时，滑动开始-结束
            }
        }
    }

    /**
     * 记录滑动开始（多次上报以第一次为准）
     */
    fun recordMovementBegin(){
        if(!isMovementBegin){
            isMovementBegin = true
            // Registers this tracker's owner with the manager singleton as the one currently
            // moving; recordMovementEnd clears it.
            ComposeMetricsTrackerManager.instance.setCurrentMoveNodeOwner(owner)
        }
    }

    /**
     * 记录滑动结束
     */
    fun recordMovementEnd(){
        if (isMovementBegin){
            isMovementBegin = false
            ComposeMetricsTrackerManager.instance.setCurrentMoveNodeOwner(null)
        }
    }

    /**
     * Clears only the per-period movement figures; movementFramesTotalCounter and
     * movementTotalMaxTime4OneFrame keep accumulating.
     */
    fun resetMovementFrameRateRecords(){
        renderMetricsResult.movementFramesDropCounter = 0L
        renderMetricsResult.movementFramesCounter = 0L
        renderMetricsResult.movementMaxTime4OneFrame = 0L
    }

    internal fun setRenderMetricsResult(result: RenderMetricsResult) {
        // Replaces the whole result object, so references handed out earlier by
        // getRenderMetricsResult no longer receive updates.
        renderMetricsResult = result
    }


    fun shouldEndLCPCalculation(): Boolean {
        // True when never attached or when more than lcpTimeout milliseconds have passed since
        // attach.
        return attachTime == null || MonotonicClock.Default.markNow().minus(attachTime!!).inWholeMilliseconds > renderMetricsStrategy.lcpTimeout
    }

    fun updateFpsExpected(fps: Int){
        // A non-positive fps leaves the frame budget unchanged, which avoids division by zero.
        if (fps>0){
            oneFrameTimeExpected = 1000/fps
        }
        owner?.getTrackStore()?.addAttr("fps", fps)
    }

    fun updateRenderMetricsResult(node: UiNode, lcp: ClockMark?, fcp: ClockMark?, inp: ClockMark?, t2: ClockMark?,) {
        lcp?.let {
            // Only attached nodes count; among them, the one with the largest area so far sets
            // lcp, its type and the ts_lcp event.
            if (node.isAttached() && node.getCoordinates().isAttached()){
                val nodeRect = NodeBounds.boundsOf(node.getCoordinates())

                val area = (nodeRect.right() - nodeRect.left()) * (nodeRect.bottom() - nodeRect.top())
                val maxArea = (lastMaxLCPCandidateRect.right() - lastMaxLCPCandidateRect.left()) * (lastMaxLCPCandidateRect.bottom() - lastMaxLCPCandidateRect.top())
                if (area>maxArea) {
                    lastMaxLCPCandidateRect = nodeRect // 记录上一个最大LCP候选，
                    renderMetricsResult.lcp = it
                    renderMetricsResult.isError = false
                    renderMetricsResult.reason = RenderMetricsReasonType.None
                    val type = ComposeMetricsTrackerManager.instance.typeOfLeafNode(node)
                    renderMetricsResult.lcpNodeType = type
                    owner!!.getTrackStore()?.updateEvent(MarkTrackEvent("ts_lcp"))
                }
            }
        }
        // Unlike the draw hooks, fcp and t2 passed here overwrite any earlier value.
        fcp?.let {
            renderMetricsResult.fcp = it
            renderMetricsResult.isError = false
            renderMetricsResult.reason = RenderMetricsReasonType.None
        }

        t2?.let {
            renderMetricsResult.t2 = it
            renderMetricsResult.isError = false
            renderMetricsResult.reason = RenderMetricsReasonType.None
        }
    }

    /**
     * Returns null when detached. Otherwise the leaf count rule is checked first, and coverage is
     * tested only if the count passes, so a result names just one reason.
     */
    fun wsDetection(): WsResult? {
        println("LayoutNodeTracker begin wsDetection ")
        owner?.let { owner ->
            val objectsNode = leafNodeOfRoot(owner.root)
            val mergeLeafNodeRect = mergeLeafNodeRect(objectsNode)
            val rootRect = NodeBounds.boundsOf(owner.root.getCoordinates())
            val proportion = mergeLeafNodeRect.let {
                (it.right() - it.left()) * (mergeLeafNodeRect.bottom() - mergeLeafNodeRect.top()) / ((rootRect.right() - rootRect.left()) * (rootRect.bottom() - rootRect.top()))
            }
            val info = LeafNodeDetactionInfo(objectsNode.size(), mergeLeafNodeRect, rootRect, proportion)
            println("LayoutNodeTracker wsDetection info:${info.toString()}")
            if (checkLeafNodeCountStrategy(objectsNode)){
                return WsResult(true, WsReasonType.LowLeafCount, info)
            }else if(checkRectStrategy(proportion)){
                return WsResult(true, WsReasonType.LowLeafRectProportion, info)
            }
            return WsResult(false, WsReasonType.None, info)
        }?: kotlin.run {
            return null
        }
    }

    fun recordFrameInfo(frameInfo: ComposeFrameInfo) {
    }
}
