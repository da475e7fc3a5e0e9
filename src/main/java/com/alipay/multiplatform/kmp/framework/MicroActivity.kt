/*
 * Hosts a page and forwards each lifecycle callback to a MicroActivityDelegate, after the
 * NodeInstance page node has handled the same event. For onCreate, onStart, onResume and onPause,
 * the delegate call is timed and wrapped in a perf trace section when tracing is on, and its cost
 * is stored as a CostEvent in the node's compose track store. activityDelegate must be assigned
 * before onCreate reaches it. keyboardListener is created at the end of onCreate and released in
 * onDestroy. setContentView attaches the node's track store to the ComposeView under the content
 * root.
 */
package com.alipay.multiplatform.kmp.framework

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.setTrackStore
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.util.SystemBarUtils
import com.alipay.multiplatform.kmp.framework.monitor.TraceReport
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.utils.KMPInitialize
import com.alipay.multiplatform.kmp.utils.KeyboardVisibilityListener
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.disableAcci
import com.alipay.multiplatform.kmp.utils.simpleName
import androidx.tracing.Trace
import app.model.CostEvent
import kotlin.time.TimeSource

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
internal open class MicroActivity : KMPBaseActivity(), MicroActivityOperator {

    /**
     * Prefix used on every log line this class writes.
     */
    private var tag: String = "KMP_MicroActivity:"

    /**
     * lateinit, so it must be assigned before onCreate reaches it; every lifecycle override here
     * dereferences it, and an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var activityDelegate: MicroActivityDelegate
    /**
     * Assigned only on the last line of onCreate, so it exists only when the delegate's onCreate
     * returned normally.
     */
    lateinit var keyboardListener: KeyboardVisibilityListener

    /**
     * One node per activity instance, created at construction; the private setter stops outside
     * code from swapping it.
     */
    var pageNode: NodeInstance = NodeInstance()
        private set

    /**
     * Runs at construction, so KMPInitialize.init has completed before any lifecycle callback.
     */
    init {
        KMPInitialize.init()
    }

    /**
     * Both values of useAnimation lead to the same plain finish() call.
     */
    override fun finishActivity(useAnimation: Boolean) {
        finish()
    }

    /**
     * Recomputed and logged on every read from the application context; nothing is cached.
     */
    val statusBarHeight: Int
        get() {
            val statusBarHeight = SystemBarUtils.getStatusBarHeight(LoggerFactory.getLogContext().applicationContext)
            Logger.i(tag, "getStatusBarHeight $statusBarHeight")
            return statusBarHeight
        }

    /**
     * Untracked nodes get no attributes; otherwise four fixed keys are added, two of them
     * constants ("0" and "ma").
     */
    fun initActivityInfo() {
        if (!pageNode.isTracked) {
            return
        }
        val trackStore = pageNode.trackStore
        trackStore.addAttrToMap("app_id", appId)
        trackStore.addAttrToMap("nav_page_id", "0")
        trackStore.addAttrToMap("page_type", "ma")
        trackStore.addAttrToMap("kmp_page_tag", simpleName())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onEnter, so the accessibility config is already in the store when the node
        // starts.
        if (disableAcci(appId)) {
            pageNode.composeTrackStore.configStore.appendConfig("disable-accessibility")
        }
        // The node receives appId before onEnter and onContentStart run.
        pageNode.appId = appId
        pageNode.onEnter()
        pageNode.onContentStart()
        initActivityInfo()
        activityDelegate.appId = appId
        // Nullable, hence the safe call below; read once before the timer starts.
        val composeTrackStore = pageNode.composeTrackStore
        val timeStart = TimeSource.Monotonic.markNow()
        if (Trace.isEnabled()) {
            val host = ComposePerfTraceHost
            if (host.sPerfTrace != null) {
                host.sPerfTrace!!.beginSection("ts_pd_create")
            }
        }
        // The finally block closes the trace section and records the cost even if the delegate
        // throws; the exception still propagates.
        try {
            activityDelegate.onCreate()
        } finally {
            if (Trace.isEnabled()) {
                val host = ComposePerfTraceHost
                if (host.sPerfTrace != null) {
                    host.sPerfTrace!!.endSection("ts_pd_create")
                }
            }
            // 记录耗时
            composeTrackStore?.addEvent(CostEvent("ts_pd_create", timeStart.elapsedNow().inWholeMilliseconds))
        }
        // Skipped if the delegate's onCreate throws, which leaves the lateinit unset.
        keyboardListener = KeyboardVisibilityListener.setupKeyboardListener(this)
    }

    /**
     * super first, then node, then delegate, then listener release; unlike creation, this path is
     * not timed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageNode.onDestroy()
        activityDelegate.onDestroy()
        KeyboardVisibilityListener.releaseKeyboardListener(keyboardListener)
    }

    override fun onPause() {
        super.onPause()
        pageNode.onPause()
        val composeTrackStore = pageNode.composeTrackStore
        val timeStart = TimeSource.Monotonic.markNow()
        if (Trace.isEnabled()) {
            val host = ComposePerfTraceHost
            if (host.sPerfTrace != null) {
                host.sPerfTrace!!.beginSection("ts_pd_pause")
            }
        }
        try {
            activityDelegate.onPause()
        } finally {
            if (Trace.isEnabled()) {
                val host = ComposePerfTraceHost
                if (host.sPerfTrace != null) {
                    host.sPerfTrace!!.endSection("ts_pd_pause")
                }
            }
            // 记录耗时
            composeTrackStore?.addEvent(CostEvent("ts_pd_pause", timeStart.elapsedNow().inWholeMilliseconds))
        }
    }

    override fun onResume() {
        super.onResume()
        pageNode.onResume()
        val composeTrackStore = pageNode.composeTrackStore
        val timeStart = TimeSource.Monotonic.markNow()
        if (Trace.isEnabled()) {
            val host = ComposePerfTraceHost
            if (host.sPerfTrace != null) {
                host.sPerfTrace!!.beginSection("ts_pd_resume")
            }
        }
        try {
            activityDelegate.onResume()
        } finally {
            if (Trace.isEnabled()) {
                val host = ComposePerfTraceHost
                if (host.sPerfTrace != null) {
                    host.sPerfTrace!!.endSection("ts_pd_resume")
                }
            }
            // 记录耗时
            composeTrackStore?.addEvent(CostEvent("ts_pd_resume", timeStart.elapsedNow().inWholeMilliseconds))
        }
        // Runs after the timed resume, marking this page's appId as current in TraceReport.
        TraceReport.setCurrentAppId(appId)
    }


    override fun onStart() {
        super.onStart()
        pageNode.onStart()
        val composeTrackStore = pageNode.composeTrackStore
        val timeStart = TimeSource.Monotonic.markNow()
        if (Trace.isEnabled()) {
            val host = ComposePerfTraceHost
            if (host.sPerfTrace != null) {
                host.sPerfTrace!!.beginSection("ts_pd_start")
            }
        }
        try {
            activityDelegate.onStart()
        } finally {
            if (Trace.isEnabled()) {
                val host = ComposePerfTraceHost
                if (host.sPerfTrace != null) {
                    host.sPerfTrace!!.endSection("ts_pd_start")
                }
            }
            // 记录耗时
            composeTrackStore?.addEvent(CostEvent("ts_pd_start", timeStart.elapsedNow().inWholeMilliseconds))
        }
    }

    /**
     * Node then delegate, with no timing or trace section, unlike onStart.
     */
    override fun onStop() {
        super.onStop()
        pageNode.onStop()
        activityDelegate.onStop()
    }

    // 在MicroActivity中增加setContentView的重写
    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        // 调用原来的setContentView方法设置布局
        super.setContentView(view, params)
        // 获取自定义的ComposeView，并设置trackStore

        // 获取 findViewById 的结果并与 View 类进行类型匹配
        val existingComposeView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        // Only two depths are checked: the content root's first child itself, or that child's
        // first child. For content > FrameLayout > ComposeView, the inner branch attaches the
        // store. An empty content root gives null, which fails both checks and logs a warning,
        // leaving the store unattached.
        if (existingComposeView !is ComposeView) {
            val composeView = (existingComposeView as? ViewGroup)?.getChildAt(0)
            if (composeView is ComposeView) {
                composeView.setTrackStore(pageNode.composeTrackStore)
            } else {
                Logger.w(tag, " set composeTrackStore failed, existingComposeView:$composeView")
            }
        } else {
            existingComposeView.setTrackStore(pageNode.composeTrackStore)
        }

    }
}
