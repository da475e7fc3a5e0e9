/*
 * Shows a bottom-anchored dialog with a paged list of versions for one flash app instance.
 * `initView` sizes the list and error views and builds the adapter. It then calls
 * `queryFlashDetails`, whose success handler stores the artifactId and current version, optionally
 * seeds a header item, and requests the first version page. Each later page is requested by the
 * load-more listener, using the version of the last item received as the cursor. Retry repeats
 * whichever step failed. `instanceId` and `existCurrentHeader` must be set before `initView` runs.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.res.Configuration
import android.content.res.Resources
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.recyclerview.VerticalSpaceItemDecoration
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashVersionDialog : AbstractDialog() {

  /**
   * 是否存在当前版本的头部
   */
  var existCurrentHeader = false

  /**
   * 当前instanceId
   */
  var instanceId: String? = null

  /**
   * 当前artifactId
   */
  private var artifactId: String? = null

  /**
   * 当前显示的版本
   */
  private var currentVersion: String? = null

  /**
   * 当前版本的信息
   */
  private var currentFlashAppInfoVOPB: FlashAppInfoVOPB? = null

  /**
   * 当前获取到的最后一个版本
   */
  private var lastFlashAppInfoVOPB: FlashAppInfoVOPB? = null

  var callback: ((FlashAppInfoVOPB) -> Unit)? = null

  var useSelectActionLabel = false

  /**
   * Assigned at the start of `initView`; `onVersionListSuccess` reads it, so no RPC result may
   * arrive before `initView`.
   */
  private lateinit var recyclerView: RecyclerView
  private var errorView: View? = null
  private var tvCount: TextView? = null
  private var groupAdapter: FlashVersionAdapter? = null

  override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashVersionDialog")

  override val layoutId = R.layout.biz_dialog_flash_version

  override fun initView(view: View) {
    recyclerView = view.findViewById<RecyclerView>(R.id.rv_flash_version_list)

    // In landscape the decor view's height, the shorter side, becomes the width, e.g. 1080 on a
    // 1920x1080 screen.
    val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val windowWidth = if (isLandscape) activity.window.decorView.height else Resources.getSystem().displayMetrics.widthPixels
    recyclerView.layoutParams.width = windowWidth
    if (isLandscape) {
      recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      val ivErrorView = view.findViewById<ImageView>(R.id.iv_flash_version_error)
      (ivErrorView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 20.dp2px()
    }
    errorView = view.findViewById(R.id.ll_flash_version_error)
    errorView!!.layoutParams.width = windowWidth
    // Invisible rather than gone, so it keeps its layout space until `updateUi` shows it.
    errorView!!.visibility = View.INVISIBLE

    tvCount = view.findViewById(R.id.tv_flash_version_count)
    // 重试的点击事件
    view.findViewById<View>(R.id.tv_flash_version_error_retry).setOnClickListener { onRetryClicked(this, it) }
    // 关闭的点击事件
    view.findViewById<ImageView>(R.id.iv_flash_version_close).setOnClickListener { onCloseClicked(this, it) }

    // The adapter is built before the null check, so it exists even when no request is made.
    groupAdapter = FlashVersionAdapter(this, null)
    groupAdapter!!.existCurrentHeader = existCurrentHeader
    // With no instanceId the dialog stays empty: no layout manager, adapter or request is
    // attached.
    if (instanceId == null) {
      logger.error("instanceId is null")
      return
    }

    // 初始化RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(view.context)
    // 添加间隔
    recyclerView.addItemDecoration(VerticalSpaceItemDecoration(0, false, 30.dp2px()))
    // 添加Adapter
    if (groupAdapter != null) {
      // Each load-more event fetches the next page with `isFirst` false.
      groupAdapter!!.setOnLoadMoreListener({ onLoadMoreRequested(this) }, recyclerView)
    }
    recyclerView.adapter = groupAdapter

    // Starts the chain: details first, then the first version page from its success handler.
    queryFlashDetails(instanceId!!)
  }

  /**
   * 查询当前版本信息
   */
  fun queryFlashDetails(instanceId: String) {
    Rpc.queryFlashAppInfo().assembleReq(instanceId).loading(activity)
      .request()
      .onSuccess { onFlashDetailsSuccess(this, it) }
      .onError { onFlashDetailsError(this, it) }
  }

  /**
   * 查询版本列表
   */
  fun queryVersionList(isFirst: Boolean) {
    // `artifactId` is only set by a successful details query, so version requests are skipped
    // until then.
    if (TextUtils.isEmpty(artifactId)) {
      logger.error("artifactId is null")
      return
    }
    if (isFirst) {
      // 第一次请求不允许加载更多
      groupAdapter?.setEnableLoadMore(false)
    }
    // The cursor is the version of the last item from the previous page, and the page size is 10.
    Rpc.queryFlashAppVersionList().assembleReq(artifactId!!, lastFlashAppInfoVOPB?.version ?: "", 10).loading(activity)
      .request()
      .onSuccess { onVersionListSuccess(this, isFirst, it) }
      .onError { onVersionListError(this, isFirst, it) }
  }

  override fun resetWindowAttribute(window: Window) {
    window.setWindowAnimations(R.style.BottomDialogAnimation)
    window.setGravity(Gravity.BOTTOM)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Together with the flags below, this lets the dialog draw behind a transparent navigation
    // bar.
    window.navigationBarColor = 0
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
  }

  /**
   * The error view appears only when there is an error and the list is empty, so rows that are
   * already loaded are never covered.
   */
  fun updateUi(isError: Boolean) {
    errorView?.let {
      it.visibility = if (isError && groupAdapter?.data?.isEmpty() == true) View.VISIBLE else View.INVISIBLE
    }
  }

  companion object {
    /**
     * If the details never arrived they are fetched again; otherwise only the first version page
     * is retried.
     */
    @JvmStatic fun onRetryClicked(dialog: FlashVersionDialog, view: View?) = with(dialog) {
      logger.info("click retry")
      if (currentFlashAppInfoVOPB == null) {
        queryFlashDetails(instanceId!!)
      } else {
        groupAdapter!!.currentVersion = currentVersion
        queryVersionList(true)
      }
    }

    @JvmStatic fun onCloseClicked(dialog: FlashVersionDialog, view: View?) = with(dialog) {
      logger.info("click close")
      dismiss()
    }

    @JvmStatic fun onLoadMoreRequested(dialog: FlashVersionDialog) = dialog.queryVersionList(false)

    /**
     * Runs before any version page, so a seeded current-version item is always the first row.
     */
    @JvmStatic fun onFlashDetailsSuccess(dialog: FlashVersionDialog, result: FlashAppInfoQueryResultPB): Any = with(dialog) {
      logger.info("queryFlashDetails success, result=$result")
      currentFlashAppInfoVOPB = result.flashAppInfo
      currentVersion = currentFlashAppInfoVOPB!!.version
      groupAdapter!!.currentVersion = currentVersion
      artifactId = result.flashAppInfo.artifactId
      if (existCurrentHeader) {
        val list = mutableListOf<FlashVersionGroupItem>()
        list.add(FlashVersionGroupItem(result.flashAppInfo))
        groupAdapter?.setNewData(list)
      }
      queryVersionList(true)
      Unit
    }

    @JvmStatic fun onFlashDetailsError(dialog: FlashVersionDialog, error: RpcError): Any = with(dialog) {
      updateUi(true)
      Unit
    }

    @JvmStatic fun onVersionListSuccess(dialog: FlashVersionDialog, isFirst: Boolean, result: FlashAppVersionQueryResultPB): Any = with(dialog) {
      logger.info("queryVersionList success, result=$result")
      val list: MutableList<FlashVersionGroupItem> = ArrayList()
      for (item in result.flashAppList) {
        list.add(FlashVersionGroupItem(item!!))
      }
      // An empty page leaves the cursor null.
      lastFlashAppInfoVOPB = result.flashAppList.lastOrNull()
      // 最后一项下标
      val oldLastIndex = groupAdapter?.data?.lastIndex ?: 0
      if (isFirst) {
        // 重新开启loadMore
        groupAdapter?.setEnableLoadMore(true)
        val data = groupAdapter?.data
        if (data != null && data.isNotEmpty()) {
          // The section header is added only when rows already exist, i.e. when the
          // current-version item was seeded.
          list.add(0, FlashVersionGroupItem(true, "版本记录"))
        }
        groupAdapter?.addData(list)
        recyclerView.invalidateItemDecorations()
        updateUi(false)
      } else {
        groupAdapter?.addData(list)
      }
      groupAdapter?.notifyItemChanged(oldLastIndex)
      if (!result.hasMore) {
        // `list.size` counts the section header. For example, a final first page with 5 entries
        // disables load-more entirely, while one with 8 shows the end state.
        if (isFirst && list.size < 6) {
          groupAdapter?.setEnableLoadMore(false)
        } else {
          groupAdapter?.loadMoreEnd()
        }
      } else {
        groupAdapter?.loadMoreComplete()
      }
      Unit
    }

    /**
     * A failed first page re-enables load-more so retrying is possible, and shows the error view
     * if the list is empty.
     */
    @JvmStatic fun onVersionListError(dialog: FlashVersionDialog, isFirst: Boolean, error: RpcError): Any = with(dialog) {
      logger.error("queryVersionList error, error=$error")
      if (isFirst) {
        groupAdapter?.setEnableLoadMore(true)
        groupAdapter?.loadMoreComplete()
        updateUi(true)
      }
      groupAdapter?.loadMoreFail()
      Unit
    }
  }
}
