/*
 * Shows the user's own flash apps in a two-column grid so one can be picked as the flash app for
 * the publish flow, or handed on to a scheme-driven publish page. onCreate wires the views, then
 * calls dataSource.refresh and asks for the first page. The data source answers through onSuccess
 * or onFail, and each answer is posted to UiHandler. There, applySuccess or handleFail update the
 * shared data list, the loading flags and the refresh spinners, and then call updateEmpty to
 * choose between the grid, the normal empty layout and the error layout. Edits made to an app
 * elsewhere arrive through a modify listener that is registered in onCreate, removed in onDestroy,
 * and also posted to the UI before it patches the matching card.
 */
package com.pelrilia.leopard.creative.my.flash

import com.pelrilia.leopard.creative.flash.callbacks.ModifyListenerRunnable
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.publish.component.PublishController
import com.pelrilia.leopard.publish.component.PublishEditService
import com.pelrilia.leopard.publish.component.PublishTitleBarController
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.UiHandler
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.creative.flash.callbacks.*
import com.pelrilia.leopard.creative.flash.callbacks.SelectFlashAppBatchRunnable
import com.pelrilia.leopard.creative.flash.callbacks.SelectFlashAppToggleRunnable

/**
 * The activity is both the paging callback of its data source and the pull-to-refresh and
 * load-more listener of its SmartRefreshLayout, so paging is driven from both sides through the
 * same isLoading and hasMore fields.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SelectMyCreativeFlashAppActivity : AppCompatActivity(), FlashAppListDataSource.Callback,
    OnRefreshLoadMoreListener {

    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("SelectMyCreativeFlashAppActivity")

    private var toolbar: FrameLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null
    private var emptyContainer: FrameLayout? = null
    private var layoutFlashAppEmptyNormal: View? = null
    private var layoutFlashAppEmptyError: View? = null
    /**
     * Set by requestFirstPage and requestMore and cleared on each success or failure; onLoadMore
     * uses it so two page loads never overlap.
     */
    private var isLoading = false
    /**
     * True only when the intent's fromSource extra is exactly "scheme"; it makes a picked version
     * open the publish page instead of updating the publish-scene services.
     */
    private var needJumpPublish = false
    private var ignoreNextInputBarFocus = false
    private var titleView: TextView? = null
    /**
     * Set only when a first-page load fails while no cards are held; updateEmpty then shows the
     * error layout instead of the normal empty layout.
     */
    private var firstPageEmptyDueToError = false
    private var firstPageEmptyErrorIsNetwork = false
    /**
     * Guards against adding the listener twice or removing it when it was never added, because
     * onCreate and onDestroy may each reach the helper only once per registration.
     */
    private var hasRegisterModifyListener = false

    private val modifyListener = `SelectMyCreativeFlashAppActivity$modifyListener$1`(this)

    /**
     * The first page is loaded in onCreate from whatever source this holds at that moment, so
     * setDataSource must be called before onCreate if it is to affect the initial load.
     */
    private var dataSource: FlashAppListDataSource = MyCreativeFlashAppListDataSource()
    /**
     * This list is passed to the adapter when the adapter is built; the shown code only changes it
     * in place (clear, addAll, sort) and then notifies the adapter, and never assigns a new list.
     */
    private var data: MutableList<FlashAppInfoVOPB> = mutableListOf()

    private var adapter = CreativeFlashAppCardAdapter(
        CreativeFlashAppCardAdapter.Mode.SELECT,
        data,
        fn0(SelectActivityFunction(this)),
        fn1<FlashAppInfoVOPB>(SelectAppMapFunction(this))
    )

    /**
     * Reset to true before every first-page request and overwritten by each success; once false,
     * onLoadMore only closes the spinner.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_my_creative_flash_app_grid)

        // TextUtils.equals accepts nulls, so a missing intent or extra simply leaves
        // needJumpPublish false.
        needJumpPublish = TextUtils.equals(FROM_SOURCE_SCHEME, intent?.getStringExtra(EXTRA_FROM_SOURCE))

        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        (findViewById<View>(R.id.root_container) as LinearLayout).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)

        toolbar = findViewById<View>(R.id.toolbar) as FrameLayout
        titleView = findViewById<View>(R.id.brand_title) as TextView
        setupToolbar()

        refreshLayout = findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        tvEmpty = findViewById<View>(R.id.tv_empty) as TextView
        emptyContainer = findViewById<View>(R.id.fl_empty_container) as FrameLayout
        layoutFlashAppEmptyNormal = findViewById(R.id.flash_app_empty_normal)
        layoutFlashAppEmptyError = findViewById(R.id.flash_app_empty_error)
        layoutFlashAppEmptyError?.let { error ->
            error.findViewById<View>(R.id.retry)?.setOnClickListener(SelectAppClickListener(this))
        }
        emptyContainer?.findViewById<View>(R.id.fl_square_button)?.setOnClickListener(SelectFlashAppClickListener(this))
        emptyContainer?.let { configPublishButton(it) }

        initRefreshLayout()
        initRecyclerView()

        // Data is still empty here, and no error flag is set, so the normal empty layout shows
        // until the first page arrives.
        updateEmpty()
        // Refresh comes before loadFirstPage here, as it does in onRefresh and onRetryClick, so
        // each first-page request starts from a reset source.
        dataSource.refresh(this)
        requestFirstPage()
        registerFlashAppModifyListenerIfNeed()
    }

    override fun onDestroy() {
        unregisterFlashAppModifyListenerIfNeed()
        super.onDestroy()
    }

    private fun makeStatusBarTransparent() {
        val window: Window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets the content draw behind the now transparent status bar;
        // LAYOUT_STABLE keeps the insets from changing when system bars toggle.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Raises the flag and posts a runnable to the decor view; without a decor view nothing could
     * run later, so the flag is dropped at once instead of staying set.
     */
    private fun ignoreNextInputBarFocusOnce() {
        ignoreNextInputBarFocus = true
        val decorView = window?.decorView
        if (decorView != null) {
            decorView.post(FlashActivityRunnable(this))
        } else {
            ignoreNextInputBarFocus = false
        }
    }

    /**
     * Fills the error layout from firstPageEmptyErrorIsNetwork: the network icon and
     * internet-error text when true, otherwise the airplane icon and the creation-failed text;
     * retry and tip are always made visible.
     */
    fun bindFlashAppEmptyErrorUi() {
        val root = layoutFlashAppEmptyError ?: return
        root.findViewById<ImageView?>(R.id.image)
            ?.setImageResource(
                if (firstPageEmptyErrorIsNetwork) R.drawable.icon_empty_network else R.drawable.icon_empty_airplane
            )
        root.findViewById<TextView?>(R.id.title)
            ?.setText(
                if (firstPageEmptyErrorIsNetwork) {
                    R.string.app_wall_internet_error_main_tips
                } else {
                    R.string.my_creation_empty_failed
                }
            )
        root.findViewById<View?>(R.id.retry)?.visibility = View.VISIBLE
        root.findViewById<View?>(R.id.tv_tip)?.visibility = View.VISIBLE
    }

    /**
     * Read on each access from the intent's visit_id extra; a missing intent or extra gives an
     * empty string, so tracking calls always get a non-null value.
     */
    val visitIdForTrack: String
        get() {
            val intent: Intent? = intent
            val visitId: String? = intent?.getStringExtra("visit_id")
            return visitId ?: ""
        }

    /**
     * Styles the create button of the empty container through the market style helpers; the label
     * is then set from the config, which replaces whatever text the view had before.
     */
    fun configPublishButton(emptyContainer: View) {
        val squareButton: View? = emptyContainer.findViewById(R.id.fl_square_button)
        val tvAdd: TextView? = emptyContainer.findViewById(R.id.tv_add)
        val ivAddIcon: ImageView? = emptyContainer.findViewById(R.id.iv_add_icon)

        squareButton?.let { button: View ->
            FlashMarketStyleHelper.applyButtonMarketStyleV2(dp2px(20f), button)
        }
        tvAdd?.let { textView: TextView ->
            FlashMarketStyleHelper.applyTextMarketStyleV2(textView, "创建赢大奖")
            textView.text = FlashMarketConfigHelperV2.getCreateButtonString()
        }
        ivAddIcon?.let { imageView: ImageView ->
            FlashMarketStyleHelper.applyImageTintV2(imageView)
            if (FlashMarketConfigHelperV2.isPromoOn()) {
                imageView.setImageResource(R.drawable.icon_market_add)
            }
        }
        // With the promo on, the flash image is pushed down to a 123 dp top margin, but only when
        // its params are LinearLayout params; any exception here is logged and the rest of the
        // page still builds.
        if (FlashMarketConfigHelperV2.isPromoOn()) {
            try {
                val ivFlashApp: ImageView? = emptyContainer.findViewById(R.id.iv_flash_app)
                val layoutParams: ViewGroup.LayoutParams? = ivFlashApp?.layoutParams
                val params: LinearLayout.LayoutParams? =
                    if (layoutParams is LinearLayout.LayoutParams) layoutParams else null
                params?.topMargin = dp2px(123)
            } catch (e: Exception) {
                this.logger.error("configPublishButton error", e)
            }
        }
    }

    /**
     * Finds the edited app by instanceId in data and patches it in place. An id that is not
     * loaded, or an unknown type, is only logged.
     */
    fun handleFlashAppModify(
        modifyType: String, instanceId: String, appName: String,
        imageUrl: String, width: Int, height: Int, remixStatus: Boolean
    ) {
        // A linear scan; if several entries share an instanceId, only the first one is updated.
        val index = data.indexOfFirst { vopb: FlashAppInfoVOPB -> vopb.instanceId == instanceId }
        if (index < 0) {
            this.logger.info(
                "handleFlashAppModify, ignore, instanceId not found, type=" + modifyType + " instanceId=" + instanceId
            )
            return
        }
        this.logger.info(
            "handleFlashAppModify, index=$index, instanceId=$instanceId, type=$modifyType imageUrl=$imageUrl"
        )
        val item = data[index]
        // adapter positions are shifted by one leading item before the list data
        when (modifyType) {
            "MODIFY_COVER" -> {
                // With no cover object nothing is written, but the card is still notified below.
                val cover = item.coverImage
                if (cover != null) {
                    cover.imageUrl = imageUrl
                    cover.width = width
                    cover.height = height
                }
                // Example: an app at data index 3 is redrawn at adapter position 4.
                adapter.notifyItemChanged(index + 1)
            }

            "MODIFY_NAME" -> {
                item.appName = appName
                adapter.notifyItemChanged(index + 1)
            }

            "MODIFY_REMIX_STATUS" -> {
                com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper.updateRemixSwitch(
                    item,
                    remixStatus
                )
                adapter.notifyItemChanged(index + 1)
            }

            else -> this.logger.info(
                "handleFlashAppModify, unknown type=" + modifyType + ", instanceId=" + instanceId
            )
        }
    }

    fun initRecyclerView() {
        val recyclerView: RecyclerView = this.recyclerView ?: return
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from reshuffling items to fill
        // gaps, and the item animator is removed so rebinds don't flash.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        val spacing: Int = this.resources.getDimensionPixelSize(R.dimen.dp_8)
        // The padding, plus the per-item offsets below, puts a double gap between columns and a
        // single one at the edges; clipToPadding false lets cards scroll through the padded area.
        recyclerView.setPadding(spacing, spacing, spacing, spacing)
        recyclerView.clipToPadding = false
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
                val pos: Int = parent.getChildAdapterPosition(view)
                // Positions 0 and 1 form the first row of the two columns, so they get no top
                // offset. For example, position 2 gets 8 dp while position 1 gets 0.
                outRect.top = if (pos != 0 && pos != 1) spacing else 0
            }
        })
    }

    fun initRefreshLayout() {
        val refreshLayout: SmartRefreshLayout = this.refreshLayout ?: return
        val header = refreshLayout.findViewById<MaterialHeader?>(R.id.refresh_header)
        header?.setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.color)
        header?.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.color)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more starts enabled; applySuccess later turns it on or off from each page's
        // hasMore.
        refreshLayout.setEnableLoadMore(true)
    }

    fun jumpCreativeFlashApp() {
        // Posts the create-guide task with a 500 ms delay instead of running it inside the click.
        UiHandler.postDelayed(SelectAppRefreshTask(this), 500L)
    }

    /**
     * Routes to the flashAppPublish path, with params built from the picked app by
     * FlashAppInfoMapper.
     */
    fun navigateToPublishFromScheme(flashAppInfo: FlashAppInfoVOPB) {
        this.logger.info("navigateToPublishFromScheme artifactId=" + flashAppInfo.artifactId)
        ServiceLoader.findGlobalService(Router::class).from(this).path("flashAppPublish")
            .params(fn1(FlashAppInfoMapper(flashAppInfo)))
            .navigation()
    }

    override fun onFail(isFirstPage: Boolean, throwable: Throwable?, isNetWorkError: Boolean) {
        this.logger.warn(
            "onFail, isFirstPage=" + isFirstPage + ", throwable=" + throwable
                    + ", isNetWorkError=" + isNetWorkError
        )
        // May arrive off the UI thread, so the state update is posted to UiHandler instead of
        // touching views here.
        UiHandler.post(SelectFlashAppToggleRunnable(this, isFirstPage, isNetWorkError))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When loading is already in progress or there is no more data, the spinner is closed at
        // once; otherwise it stays open until applySuccess or handleFail finishes it.
        if (hasMore && !this.isLoading) {
            requestMore()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        dataSource.refresh(this)
        requestFirstPage()
    }

    override fun onSuccess(isFirstPage: Boolean, result: FlashAppListDataSource.PageResult) {
        this.logger.debug("onSuccess, isFirstPage=" + isFirstPage + ", hasMore=" + result.hasMore)
        // Items and hasMore are read here, and only those values are carried into the posted
        // runnable.
        val flashAppInfoList = result.items
        val resultHasMore = result.hasMore
        UiHandler.post(SelectFlashAppBatchRunnable(this, resultHasMore, isFirstPage, flashAppInfoList))
    }

    fun openMyCreativeFlashTab() {
        this.logger.info("openMyCreativeFlashTab from select page create card")
        ServiceLoader.findGlobalService(Router::class).from(this).path("myCreative")
            .params(fn1(FlashAppMapMapper())).navigation()
        // This page is finished after the route call, so back returns to whatever was below it.
        finish()
    }

    fun registerFlashAppModifyListenerIfNeed() {
        if (this.hasRegisterModifyListener) {
            return
        }
        hasRegisterModifyListener = true
        FlashAppModifyHelper.addListener(modifyListener)
    }

    fun requestFirstPage() {
        this.isLoading = true
        hasMore = true
        dataSource.loadFirstPage(this)
    }

    fun requestMore() {
        this.isLoading = true
        dataSource.loadNextPage(this)
    }

    fun setDataSource(ds: FlashAppListDataSource): SelectMyCreativeFlashAppActivity {
        dataSource = ds
        return this
    }

    fun setupToolbar() {
        val backButton: ImageView = findViewById<View>(R.id.back) as ImageView
        if (isPublishOrSchemeSource(intent?.getStringExtra(EXTRA_FROM_SOURCE))) {
            backButton.setImageResource(R.drawable.icon_aigc_page_close)
            val padding: Int = DisplayUtils.dpToPx(4f)
            backButton.setPadding(padding, padding, padding, padding)
            backButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        backButton.setOnClickListener(FlashActivityClickListener(this))
    }

    /**
     * Newest createTime first; ties go by artifactId descending, with null treated as "". Example:
     * two apps with createTime 5 and artifactIds "b" and null come out as "b", then null.
     */
    fun sortByTimeDesc(list: MutableList<FlashAppInfoVOPB>) {
        list.sortWith(compareByDescending<FlashAppInfoVOPB> { it.createTime }.thenByDescending {
            it.artifactId ?: ""
        })
    }

    /**
     * With needJumpPublish set, the scheme publish page is opened. Otherwise each publish-scene
     * service that is found gets the app, and a missing service is skipped. This page finishes in
     * both cases.
     */
    fun switchTargetFlashAppVersion(flashAppInfo: FlashAppInfoVOPB, source: String) {
        this.logger.info("switchTargetFlashAppVersion source=" + source + " artifactId=" + flashAppInfo.artifactId)
        if (this.needJumpPublish) {
            this.logger.info("switchTargetFlashAppVersion needJumpPublish")
            navigateToPublishFromScheme(flashAppInfo)
        } else {
            val titleService: PublishTitleBarController? =
                ServiceLoader.findService(PublishTitleBarController::class, ComponentScene.SCENE_PUBLISH.scene)
            titleService?.changeFlash(flashAppInfo)
            val editService: PublishEditService? =
                ServiceLoader.findService(PublishEditService::class, ComponentScene.SCENE_PUBLISH.scene)
            editService?.changeFlash(flashAppInfo)
            val publishService: PublishController? =
                ServiceLoader.findService(PublishController::class, ComponentScene.SCENE_PUBLISH.scene)
            publishService?.changeFlash(flashAppInfo)
        }
        finish()
    }

    fun unregisterFlashAppModifyListenerIfNeed() {
        if (!this.hasRegisterModifyListener) {
            return
        }
        hasRegisterModifyListener = false
        FlashAppModifyHelper.removeListener(modifyListener)
    }

    /**
     * With cards, only the grid is shown and the error flag is cleared. With none, the grid is
     * hidden, an exposure event is sent on every such call, and the error or normal empty layout
     * is chosen from firstPageEmptyDueToError.
     */
    fun updateEmpty() {
        if (!data.isEmpty()) {
            firstPageEmptyDueToError = false
            layoutFlashAppEmptyNormal?.visibility = View.GONE
            layoutFlashAppEmptyError?.visibility = View.GONE
            emptyContainer?.visibility = View.GONE
            refreshLayout?.visibility = View.VISIBLE
        } else {
            emptyContainer?.visibility = View.VISIBLE
            refreshLayout?.visibility = View.GONE

            val exposeParams: MutableMap<String, String> = HashMap()
            exposeParams.put("visit_id", this.visitIdForTrack)
            LPSpmUtil.expose("a5053.b162250.c464501.d683246", exposeParams)
            if (firstPageEmptyDueToError) {
                layoutFlashAppEmptyNormal?.visibility = View.GONE
                layoutFlashAppEmptyError?.visibility = View.VISIBLE
                bindFlashAppEmptyErrorUi()
            } else {
                layoutFlashAppEmptyNormal?.visibility = View.VISIBLE
                layoutFlashAppEmptyError?.visibility = View.GONE
            }
        }
    }

    companion object {
        /** onFail's posted block (creative/flash/callbacks piece). */
        @JvmStatic
        fun handleFail(activity: SelectMyCreativeFlashAppActivity, isFirstPage: Boolean, isNetWorkError: Boolean) = with(activity) {
            // Both refresh and load-more are finished because the failed call may have come from
            // either gesture.
            isLoading = false
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            // A failed refresh that still holds cards keeps them and shows no error. Example: 4
            // cards loaded, then a first-page failure leaves the 4 on screen.
            if (isFirstPage && data.isEmpty()) {
                firstPageEmptyDueToError = true
                firstPageEmptyErrorIsNetwork = isNetWorkError
            }
            updateEmpty()
        }

        /** onSuccess's posted block (creative/flash/callbacks piece). */
        @JvmStatic
        fun applySuccess(activity: SelectMyCreativeFlashAppActivity, resultHasMore: Boolean, isFirstPage: Boolean, flashAppInfoList: List<FlashAppInfoVOPB>) = with(activity) {
            firstPageEmptyDueToError = false
            firstPageEmptyErrorIsNetwork = false
            isLoading = false
            // hasMore is set from this page only, so one page that reports false stops all further
            // load-more until the next first-page request.
            hasMore = resultHasMore
            val refreshLayout: SmartRefreshLayout? = this.refreshLayout
            refreshLayout?.setEnableLoadMore(resultHasMore)
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            if (isFirstPage) {
                val newData: MutableList<FlashAppInfoVOPB> = ArrayList(flashAppInfoList)
                sortByTimeDesc(newData)
                // When the new first page matches the held list by isSameFlashAppList, the items
                // are swapped in and all positions are rebound with the partial payload instead of
                // a full reset.
                if (!data.isEmpty() && isSameFlashAppList(data, newData)) {
                    data.clear()
                    data.addAll(newData)
                    // The range starts at 0 and uses adapter.itemCount, so the leading item ahead
                    // of the data is included.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, CreativeFlashAppCardAdapter.partialUpdatePayload())
                } else {
                    data.clear()
                    data.addAll(flashAppInfoList)
                    sortByTimeDesc(data)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Next pages are appended and the whole list is sorted again. Example: 2 held plus
                // 3 new gives 5, reordered across both pages before a full notify.
                data.addAll(flashAppInfoList)
                sortByTimeDesc(data)
                adapter.notifyDataSetChanged()
            }
            updateEmpty()
        }

        /**
         * Intent key whose value is FROM_SOURCE_PUBLISH or FROM_SOURCE_SCHEME; it decides
         * needJumpPublish and the toolbar's close icon.
         */
        const val EXTRA_FROM_SOURCE: String = "fromSource"

        // Bodies of the page's listeners; the creative.flash.callbacks pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /**
         * The !! throws if the listener is invoked without an activity.
         */
        @JvmStatic fun closeOnBack(activity: SelectMyCreativeFlashAppActivity?, view: View?) = activity!!.finish()

        @JvmStatic fun resetIgnoreInputBarFocus(activity: SelectMyCreativeFlashAppActivity?) {
            activity!!.ignoreNextInputBarFocus = false
        }

        /**
         * Switching may already have called finish; the ignore-focus flag is raised after that.
         * The Unit return fits an Any-typed function slot.
         */
        @JvmStatic fun onVersionSelected(activity: SelectMyCreativeFlashAppActivity?, flashAppInfo: FlashAppInfoVOPB?): Any {
            activity!!.switchTargetFlashAppVersion(flashAppInfo!!, "dialog")
            activity.ignoreNextInputBarFocusOnce()
            return Unit
        }

        /** The publish page's params for the picked app. */
        @JvmStatic fun fillFlashAppParams(flashAppInfo: FlashAppInfoVOPB?, it: MutableMap<String, String>?): Any {
            // Both arguments are asserted non-null. Missing string fields are sent as "", so the
            // publish page always receives every key.
            flashAppInfo!!; it!!
            it.put("instanceId", flashAppInfo.instanceId ?: "")
            it.put("title", flashAppInfo.appName ?: "")
            it.put("remixSwitch", FlashAppInfoHelper.getRemixSwitchValue(flashAppInfo))
            val cover: ImageItemVOPB? = flashAppInfo.coverImage
            var coverUrl = cover?.imageUrl
            if (coverUrl == null) {
                coverUrl = ""
            }
            it.put("coverImageUrl", coverUrl)
            val coverWidth: Int? = flashAppInfo.coverImage?.width
            // Int?.toString() gives the text "null" when there is no cover, and the same applies
            // to the height below.
            it.put("coverImageWidth", coverWidth.toString())
            val coverHeight: Int? = flashAppInfo.coverImage?.height
            it.put("coverImageHeight", coverHeight.toString())
            it.put("artifact_id", flashAppInfo.artifactId ?: "")
            it.put("artifact_version", flashAppInfo.version ?: "")
            return Unit
        }

        /**
         * Puts initialTab=FLASH_APP into the route params; the !! throws if no map is supplied.
         */
        @JvmStatic fun putInitialTab(it: MutableMap<String, String>?): Any {
            it!!.put("initialTab", "FLASH_APP")
            return Unit
        }

        /**
         * Tracks the click with the visit id and opens my creations in post_create mode; unlike
         * launchCreateGuide, this page is not finished.
         */
        @JvmStatic fun openCreateFlash(activity: SelectMyCreativeFlashAppActivity?): Any {
            activity!!
            val clickParams: MutableMap<String, String> = HashMap()
            clickParams.put("visit_id", activity.visitIdForTrack)
            LPSpmUtil.click("a5053.b162250.c464501.d683268", clickParams)
            RemixLauncher.openMyCreation(
                activity,
                FlashAppDataSource.MY_CREATIVE.source,
                "post_create",
                true
            )
            return Unit
        }

        /** Retry of the error layout: the flags are cleared first so only the new request decides. */
        @JvmStatic fun onRetryClick(activity: SelectMyCreativeFlashAppActivity?, view: View?) {
            activity!!.firstPageEmptyDueToError = false
            activity.firstPageEmptyErrorIsNetwork = false
            // Same refresh-then-load order as onCreate; the error layout stays until applySuccess
            // or handleFail runs updateEmpty again.
            activity.dataSource.refresh(activity)
            activity.requestFirstPage()
        }

        /** A card opens the version dialog of its app. */
        @JvmStatic fun showVersionDialog(activity: SelectMyCreativeFlashAppActivity?, appInfo: FlashAppInfoVOPB?): Any {
            activity!!; appInfo!!
            val clickParams: MutableMap<String, String> = HashMap()
            clickParams.put("visit_id", activity.visitIdForTrack)
            clickParams.put("artifact_id", appInfo.artifactId ?: "")
            LPSpmUtil.click("a5053.b162250.c464501.d683269", clickParams)

            // The dialog uses the select action label and loads versions for this card's
            // instanceId; the version it reports goes to FlashAppInfoFunction built with this
            // activity.
            val dialog: FlashVersionDialog = FlashVersionDialog()
            dialog.useSelectActionLabel = true
            dialog.instanceId = appInfo.instanceId
            dialog.callback = fn1(FlashAppInfoFunction(activity))
            dialog.show(activity)
            return Unit
        }

        /** 500 ms after the empty page's create button: opens my creations and finishes this page. */
        @JvmStatic fun launchCreateGuide(activity: SelectMyCreativeFlashAppActivity?) {
            activity!!.logger.info("click create flash guide")
            val clickParams: MutableMap<String, String> = HashMap()
            clickParams.put("visit_id", activity.visitIdForTrack)
            LPSpmUtil.click("a5053.b162250.c464501.d683246", clickParams)
            // Same my-creations launch as openCreateFlash, but this page finishes afterwards, so
            // back does not return to the empty picker.
            RemixLauncher.openMyCreation(
                activity,
                FlashAppDataSource.MY_CREATIVE.source,
                "post_create",
                true
            )
            activity.finish()
        }

        /**
         * Only schedules the delayed create guide through jumpCreativeFlashApp; nothing is opened
         * during the click itself.
         */
        @JvmStatic fun onJumpCreateClick(activity: SelectMyCreativeFlashAppActivity?, view: View?) = activity!!.jumpCreativeFlashApp()
        const val FROM_SOURCE_PUBLISH: String = "publish"
        const val FROM_SOURCE_SCHEME: String = "scheme"

        /**
         * A null or any other source returns false.
         */
        fun isPublishOrSchemeSource(source: String?): Boolean {
            return FROM_SOURCE_PUBLISH == source || FROM_SOURCE_SCHEME == source
        }
    }
}

/** Edits of the user's flash apps; each is posted so data and the adapter are touched on the UI handler (ModifyListenerRunnable). */
class `SelectMyCreativeFlashAppActivity$modifyListener$1`(
    private val activity: SelectMyCreativeFlashAppActivity
) : FlashAppModifyHelper.FlashAppModifyListener {
    /**
     * May be called from any thread; the values are copied into a runnable and posted, so data and
     * the adapter are not changed here.
     */
    override fun onFlashAppModified(
        modifyType: String,
        instanceId: String,
        appName: String,
        imageUrl: String,
        width: Int,
        height: Int,
        remixStatus: Boolean
    ) {
        UiHandler.post(ModifyListenerRunnable(activity, modifyType, instanceId, appName, imageUrl, width, height, remixStatus))
    }

    companion object {
        /**
         * Static entry point that forwards the posted values unchanged to handleFlashAppModify on
         * the given activity.
         */
        @JvmStatic
        fun dispatchModify(
            activity: SelectMyCreativeFlashAppActivity, modifyType: String, instanceId: String, appName: String,
            imageUrl: String, width: Int, height: Int, remixStatus: Boolean
        ) = activity.handleFlashAppModify(modifyType, instanceId, appName, imageUrl, width, height, remixStatus)
    }
}
