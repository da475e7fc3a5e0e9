/*
 * Watches one NodeInstance page for a white screen and reports what it finds through
 * PageMonitor.whiteScreen. The host drives it with onStart, onResume, onPause and onDestroy, which
 * set private flags that canDetection reads. A qualifying onResume launches a main-scope timer
 * that calls tryWSDetection after the timeout, and onPause calls it directly. tryWSDetection runs
 * at most one detection per tracker, keyed by trackToken, and reports error reasons, a small
 * on-screen node area or a null result as a reason code with extension fields.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.ui.metrics.ComposeMetricsTrackerManager
import androidx.compose.ui.metrics.WsReasonType
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Rect as g
import androidx.compose.ui.timing.TimeSource2

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_compose")
public class WhiteScreenTracker public constructor(
    node: NodeInstance,

    // 白屏检测默认超时时间
    private var wsDetectionTimeout: Long = 3000,
) {
    var node: NodeInstance = node
        private set

    /**
     * Key passed to triggerWsDetection, taken once from the node's composeTrackStore at
     * construction.
     */
    var trackToken: String = node.composeTrackStore.uniqueId
        private set

    // 白屏检测入口时间
    private var entryTime = TimeSource2.provider.get()

    // 是否白屏检测判断
    public fun canDetection(): Boolean {
        // Requires onStart to have run, no pause since the last resume, no destroy and no
        // detection yet, so a resume before onStart starts no timer.
        return !isDestroy && !isWSDetected && !isPause && hasStarted
    }

    // 是否已超过白屏检测等待时间
    public fun inDetectionTime(): Boolean {
        // True only once more than wsDetectionTimeout ms have passed since construction; with the
        // 3000 default, a call at 2500 ms returns false and tryWSDetection skips.
        return (TimeSource2.provider.get() - entryTime).inWholeMilliseconds >
            wsDetectionTimeout
    }

    // 是否已经执行白屏检测
    private var isWSDetected = false

    // 是否已经destroy
    private var isDestroy = false

    // 是否已经pause
    private var isPause = false

    // 是否启动
    private var hasStarted = false

    // 是否已经resume过
    private var hasResumed = false

    // 是否存在resume事件(真resume)
    private var hasTrueResume = false

    fun onDestroy() {
        isDestroy = true
    }

    fun onPause() {
        // Detection runs before isPause is set, and setting it afterwards makes a pending resume
        // timer fail its post-delay check.
        tryWSDetection(DetectionScene.Pause)
        isPause = true
    }

    fun onResume() {
        // 判断当前页面是否收到fragment的真resume
        val resume = node.trackStore.getAttrFromMap("lc_resume")
        // hasTrueResume only ever turns true and is sent as true_resume with each report built
        // from a non-null result.
        if (resume != null && resume == "fragment") {
            hasTrueResume = true
        }
        // The timer starts only on a resume that passes canDetection while no timer is pending.
        // Other resumes only clear isPause.
        if (canDetection() && !hasResumed) {
            hasResumed = true
            // hasResumed stays true while this coroutine is pending, so later resumes start no
            // second timer.
            AntScope.Main().launch {
                Logger.i(
                    "WhiteScreenTracker",
                    "onResume timer appId:${node.appId} trackToken:$trackToken, isWSDetected:${isWSDetected} $wsDetectionTimeout begin"
                )

                if (!canDetection()) {
                    return@launch
                }
                delay(wsDetectionTimeout)
                if (!canDetection()) {
                    // Cleared so a later resume can start a fresh timer, for example after a pause
                    // during the wait.
                    hasResumed = false
                    return@launch
                }

                Logger.i(
                    "WhiteScreenTracker",
                    "onResume timer appId:${node.appId} trackToken:$trackToken, isWSDetected:${isWSDetected} $wsDetectionTimeout end, try ws detection"
                )
                tryWSDetection(DetectionScene.Resume)
            }
        }
        // Every resume clears the pause flag, even when no timer is started.
        isPause = false
    }

    fun onStart() {
        Logger.i("WhiteScreenTracker", "onStart. valid track. $hasStarted")
        hasStarted = true
    }

    // 简化字符串
    fun g.simpleString(): String {
        // Formats left, top, right, bottom; for example Rect(0f, 0f, 100f, 200f) becomes
        // [0.0,0.0,100.0,200.0].
        return "[${left},${top},${right},${bottom}]"
    }

    /**
     * 执行白屏检测调用
     * @param scene 执行白屏检测的场景
     * */
    fun tryWSDetection(scene: DetectionScene) {
        Logger.i(
            "WhiteScreenTracker",
            "tryWSDetection begin appId:${node.appId} trackToken:$trackToken, isWSDetected:${isWSDetected}," +
                    " isPause:${isPause}, hasStarted:$hasStarted, isDestroy:$isDestroy, hasTrueResume:$hasTrueResume, scene:$scene"
        )
        // Skips if a detection already ran or the timeout since construction has not yet passed;
        // the pause, start and destroy flags are not checked here.
        if (isWSDetected || !inDetectionTime()) {
            Logger.i("WhiteScreenTracker", "tryWSDetection appId:${node.appId} trackToken:$trackToken skip detection")
            return
        }
        // Set before the call, so even a null or error result ends detection for this tracker.
        isWSDetected = true
        val start = TimeSource2.provider.get()
        val result = ComposeMetricsTrackerManager.instance.triggerWsDetection(trackToken)
        val end = TimeSource2.provider.get()
        val cost = (end - start).inWholeMilliseconds
        Logger.i("WhiteScreenTracker", "wsDetection appId:${node.appId} trackToken:$trackToken--whiteScreenDetection cost:$cost result:$result")

        // 白屏统一埋点
        if (result != null) {
            // Extension fields shared by the error report and the platform-proportion report.
            val wsParams = mutableMapOf<String, String>().apply {
                // 把数据丢到扩展字段里
                put(EXT_NODE_COUNT, "${result.info.nodeCounts}")
                put(
                    EXT_NODES_RECT,
                    result.info.nodeRect.simpleString()
                )
                put(
                    EXT_ROOT_RECT,
                    result.info.rootRect.simpleString()
                )
                put(EXT_NODES_PROPORTION, "${result.info.proportion}")

                put(DETECTION_SCENE, "$scene")
                put(HAS_TRUE_RESUME, "$hasTrueResume")
            }
            if (result.isError) {
                // 白屏原因
                val wsReason = when (result.reason) {
                    // Maps the detector's reason to a fixed code; None yields 1000.
                    WsReasonType.LowLeafCount -> WS_REASON_LOW_NODE_COUNT
                    WsReasonType.LowLeafRectProportion -> WS_REASON_LOW_NODE_PROPORTION
                    WsReasonType.Unknow -> WS_REASON_UNKNOWN
                    WsReasonType.None -> WS_REASON_OK
                }
                PageMonitor.whiteScreen(
                    node,
                    wsReason.code,
                    wsReason.reason,
                    wsParams
                )
            } else {
                // Non-error results get a second check of the node rect against the full screen.
                val screenSize = PlatformUtils.getScreenSize()
                val width = screenSize.width.toFloat()
                val height = screenSize.height.toFloat()
                // 平台端明确比例，单独判断
                val nodeRectProportion =
                    ((result.info.nodeRect.right - result.info.nodeRect.left) * (result.info.nodeRect.bottom - result.info.nodeRect.top) /
                        (width * height))
                Logger.i(
                    "WhiteScreenTracker",
                    "wsDetection appId:${node.appId} trackToken:$trackToken--whiteScreenDetection PRO $nodeRectProportion"
                )
                // Example: a 540x960 node rect on a 1080x1920 screen gives 0.25, which is reported
                // with code 1003 only if it is below the configured minLeafNodeRectProportion.
                if (nodeRectProportion < ComposeMetricManager.instance.wsConfig.minLeafNodeRectProportion) {
                    // Added only on this path, carrying the screen-based ratio alongside the
                    // detector's own proportion.
                    wsParams[EXT_NODES_PROPORTION_WITH_SCREEN] = "$nodeRectProportion"
                    PageMonitor.whiteScreen(
                        node,
                        WS_REASON_LOW_NODE_PROPORTION_PRO.code,
                        WS_REASON_LOW_NODE_PROPORTION_PRO.reason,
                        wsParams
                    )
                }
            }
        } else {
            // 页面已销毁时忽略本次检测结果
            if (node.composeDisposed) {
                Logger.i(
                    "WhiteScreenTracker",
                    "tryWSDetection appId:${node.appId} trackToken:$trackToken ignore error."
                )
            } else {
                // A null result on a live page is reported with code 1004 and only the scene
                // field.
                PageMonitor.whiteScreen(
                    node,
                    WS_REASON_COMPOSE_VIEW_NOT_CREATE.code,
                    WS_REASON_COMPOSE_VIEW_NOT_CREATE.reason,
                    mutableMapOf(DETECTION_SCENE to "$scene")
                )
                Logger.i(
                    "WhiteScreenTracker",
                    "tryWSDetection appId:${node.appId} trackToken:$trackToken detection hit，result is null. maybe not create compose view."
                )
            }
        }
    }
}
