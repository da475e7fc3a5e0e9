/*
 * Wraps a page's lifecycle around a MicroPageDelegate and a NodeInstance that collects tracking
 * data. The constructor stores the delegate, parameters and appId, hands the delegate a
 * MicroPageHelper, then creates and enters the node and seeds its trackStore with page attributes.
 * Lifecycle calls log, forward to the delegate and, except onCreate, then to the node. onCreate,
 * onStart, onResume and onPause also time the delegate call into composeTrackStore. Message
 * methods pass page messages to the delegate, either on the caller's thread or on a background
 * coroutine.
 */
package com.alipay.multiplatform.kmp.framework

import androidx.compose.runtime.tooling.ComposePerfTraceHost
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_compose.BasePageLambda
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.kmp.framework.monitor.TraceReport
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils
import com.alipay.multiplatform.kmp.utils.simpleName
import kotlinx.coroutines.launch
import androidx.tracing.Trace
import app.model.CostEvent
import kotlin.time.TimeSource

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@ObjCExport
public open class BasePage(appId: String, createParams: Map<String, Any>?, delegate: MicroPageDelegate) {
  private var tag: String = "KMP_BasePage"

  public var pageDelegate: MicroPageDelegate? = null

  public var createParams: Map<String, Any>? = null
    private set

  public var appId: String = ""

  /**
   * Stays null if initialization throws before the node is built; every later use is null-safe, so
   * lifecycle calls then skip node work.
   */
  public var pageNode: NodeInstance? = null
    private set

  init {
    try {
      pageDelegate = delegate
      this.createParams = createParams
      this.appId = appId
      // An empty appId falls back to the top application's appId, which the node and the track
      // attributes then use.
      if (this.appId.isEmpty()) {
        this.appId = MicroApplicationContext.getTopApplicationAppId()
      }
      // 懒加载
      val pageHelper: MicroPageHelper by lazy(BasePageLambda(this) as () -> MicroPageHelper)
      delegate.setPageHelper(pageHelper)
      // init node
      pageNode = NodeInstance(this.appId)
      pageNode!!.onEnter()
      // When trackStore is null, none of the page attributes are recorded.
      val trackStore = pageNode!!.trackStore
      trackStore?.let {
        it.addAttrToMap("nav_page_id", "0")
        it.addAttrToMap("page_type", "mp")
        it.addAttrToMap("app_id", this.appId)
        it.addAttrToMap("kmp_page_tag", simpleName())
        // A non-null reading is stored with an MB suffix, e.g. 128 becomes "128MB" under SMI;
        // onPause records a second reading under EMI.
        val memory = PlatformUtils.getKNMemoryInfo()
        if (memory != null) {
          it.addAttrToMap("SMI", "${memory}MB")
        }
      }
    } catch (e: Throwable) {
      Logger.e(tag, "Unexpected error during initialization" , e)
      PageMonitor.frameworkAbnormal(1000, "MicroPage init failed",
        mutableMapOf("exp" to e.toString()), appId)
    }
  }

  /**
   * createParams is not read here. The early return happens only when isTracked is exactly false;
   * a null node also falls through, and the null-safe call then does nothing.
   */
  public fun initPageInfo(createParams: Map<String, Any>?) {
    if (pageNode?.isTracked == false) {
      return
    }
    // appId 补充
    pageNode?.trackStore?.addAttrToMap("app_id", this.appId)
  }

  public open fun onCreate() {
    Logger.i(tag, "onCreate createParams = $createParams appId=$appId page=$this")
    // 初始化trackStore
    initPageInfo(createParams)
    // 调用delegate，需要埋点
    val composeTrackStore = pageNode?.composeTrackStore
    // The mark is taken before the trace section and read in finally, so the cost is recorded even
    // when the delegate throws, and the exception still propagates; a 42 ms delegate call yields
    // CostEvent("ts_pd_create", 42).
    val mark = TimeSource.Monotonic.markNow()
    // A trace section is opened only when tracing is enabled and a perf tracer is installed; the
    // finally block checks both again before closing it.
    if (Trace.isEnabled()) {
      if (ComposePerfTraceHost.sPerfTrace != null) {
        ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_pd_create")
      }
    }
    try {
      pageDelegate?.onCreate(createParams)
    } finally {
      if (Trace.isEnabled()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
          ComposePerfTraceHost.sPerfTrace!!.endSection("ts_pd_create")
        }
      }
      composeTrackStore?.addEvent(CostEvent("ts_pd_create", mark.elapsedNow().inWholeMilliseconds))
    }
  }

  public open fun onDestroy() {
    Logger.i(tag, "onDestroy appId=$appId page=$this")
    // Teardown runs delegate first, then node, without timing.
    pageDelegate?.onDestroy()
    pageNode?.onDestroy()
  }

  public open fun onPause() {
    Logger.i(tag, "onPause appId=$appId page=$this")
    val composeTrackStore = pageNode?.composeTrackStore
    val mark = TimeSource.Monotonic.markNow()
    if (Trace.isEnabled()) {
      if (ComposePerfTraceHost.sPerfTrace != null) {
        ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_pd_pause")
      }
    }
    try {
      pageDelegate?.onPause()
    } finally {
      if (Trace.isEnabled()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
          ComposePerfTraceHost.sPerfTrace!!.endSection("ts_pd_pause")
        }
      }
      composeTrackStore?.addEvent(CostEvent("ts_pd_pause", mark.elapsedNow().inWholeMilliseconds))
    }
    // 取一次内存，如果有的话，上报
    val memory = PlatformUtils.getKNMemoryInfo()
    if (memory != null) {
      pageNode?.trackStore?.addAttrToMap("EMI", "${memory}MB")
    }
    pageNode?.onPause()
  }

  public open fun onResume() {
    Logger.i(tag, "onResume appId=$appId page=$this")
    val composeTrackStore = pageNode?.composeTrackStore
    val mark = TimeSource.Monotonic.markNow()
    if (Trace.isEnabled()) {
      if (ComposePerfTraceHost.sPerfTrace != null) {
        ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_pd_resume")
      }
    }
    try {
      pageDelegate?.onResume()
    } finally {
      if (Trace.isEnabled()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
          ComposePerfTraceHost.sPerfTrace!!.endSection("ts_pd_resume")
        }
      }
      composeTrackStore?.addEvent(CostEvent("ts_pd_resume", mark.elapsedNow().inWholeMilliseconds))
    }
    pageNode?.onResume()

    // Runs after the node resumes, marking this page's appId as current for trace reporting.
    TraceReport.setCurrentAppId(appId)
  }

  public open fun onStart() {
    Logger.i(tag, "onStart appId=$appId page=$this")
    val composeTrackStore = pageNode?.composeTrackStore
    val mark = TimeSource.Monotonic.markNow()
    if (Trace.isEnabled()) {
      if (ComposePerfTraceHost.sPerfTrace != null) {
        ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_pd_start")
      }
    }
    try {
      pageDelegate?.onStart()
    } finally {
      if (Trace.isEnabled()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
          ComposePerfTraceHost.sPerfTrace!!.endSection("ts_pd_start")
        }
      }
      composeTrackStore?.addEvent(CostEvent("ts_pd_start", mark.elapsedNow().inWholeMilliseconds))
    }
    pageNode?.onStart()
  }

  public open fun onStop() {
    Logger.i(tag, "onStop appId=$appId page=$this")
    pageDelegate?.onStop()
    pageNode?.onStop()
  }

  public fun sendMessageToDelegate(msg: String?) {
    Logger.i(tag, "sendMessageToDelegate $msg appId=$appId page=$this")
    pageDelegate?.onReceivedMessageFromPage(msg)
  }

  public fun sendMessageToDelegateAsync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
    // Returns at once; pageDelegate is read when the coroutine runs, and cb is left to the
    // delegate to invoke.
    AntScope.Default().launch {
      pageDelegate?.onReceivedMessageFromPageAsync(msg, cb)
    }
  }

  /**
   * Empty hook for subclasses; nothing in this class calls it.
   */
  public open fun onReceivedMsgFromPageDelegateAsync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
  }

  public fun sendMessageToDelegateSync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
    // Runs on the caller's thread, unlike the async variant.
    pageDelegate?.onReceivedMessageFromPageSync(msg, cb)
  }

  public open fun onReceivedMsgFromPageDelegateSync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
  }

  public fun sendMessageToDelegate(msg: Map<String, Any?>?) {
    Logger.i(tag, "sendMessageToDelegate $msg appId=$appId page=$this")
    pageDelegate?.onReceivedMessageFromPage(msg)
  }


  companion object {
    /**
     * Builds a new MicroPageHelper on each call, separate from the one created during
     * construction.
     */
    @JvmStatic
    fun getPageHelper(page: BasePage): MicroPageHelper = MicroPageHelper(page)
  }
}
