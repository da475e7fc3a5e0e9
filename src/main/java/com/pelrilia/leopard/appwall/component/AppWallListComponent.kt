/*
 * Shows favorite flash-app items in a two-column staggered list with pull-to-refresh, paging, an
 * optional header and an optional image card. Loads start in onLoadData, triggerRefresh and the
 * retry and reload entry points, which query AppWallFavoriteDataCenter with this object as the
 * listener. Results come back through onQuerySuccess and onQueryFailed, which rebuild or extend
 * appWallData, notify the adapter and reset the mIsLoadingData and mHasMore flags that gate
 * refresh and load-more. onViewCreated must run before any load because it creates the adapter and
 * the layout manager, and setBgViewGroup must run before either blur path because both dereference
 * mBgView. Both blur paths end by calling the host Callback to show or hide the share dialog.
 */
package com.pelrilia.leopard.appwall.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.util.DimensionUtil
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.appwall.list.AppWallListMultiAdapter
import com.pelrilia.leopard.appwall.list.AppWallListMultiItem
import com.pelrilia.leopard.appwall.list.ControllScrollStaggerGridLayout
import com.pelrilia.leopard.appwall.list.FlashAppRecommendDataCenter
import com.pelrilia.leopard.appwall.list.StaggeredGridSpacingItemDecoration
import com.pelrilia.leopard.appwall.service.AppWallDataRequestService
import com.pelrilia.leopard.appwall.service.AppWallListService
import com.pelrilia.leopard.appwall.view.FlashAppLoadMoreView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils

import kotlin.reflect.KClass

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.SimpleItemAnimator

/**
 * 应⽤墙应⽤列表组件
 *
 * 负责应⽤墙应⽤列表数据请求与列表渲染
 *
 *
 * 提供能⼒给外部使⽤
 *
 * <ol>
 * <li>由外部控制请求服务端接口时机及是否分⻚
 * <li>列表数据分页自动控制是否为空及相关提示
 * </ol>
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
)
/**
 * The component is built with the host Callback. It also acts as the FavoriteQueryCallback for
 * every favorite-list query it issues, so cached and RPC results both come back into
 * onQuerySuccess and onQueryFailed.
 */
class AppWallListComponent(var callback: Callback) : UIComponent(), AppWallListService,
    AppWallDataRequestService, AppWallFavoriteDataCenter.FavoriteQueryCallback {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "biz,token",
        Level = "product",
        Product = "默认业务",
    )
    /**
     * These are the hooks the host implements. onError is called on an RPC failure when no list is
     * shown, and onListChanged is called after every successful query with whether appWallData is
     * empty. showShareDialog and hideShareDialog are called when a blur animation or the overlay
     * finishes.
     */
    interface Callback {
        fun onError()
        fun showShareDialog(itemData: FlashAppInfoVOPB, position: Int, screenX: Int, screenY: Int, cardHeight: Int)
        fun hideShareDialog();
        fun onListChanged(empty: Boolean)
    }

    var logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListComponent")

    var swipeRefresh: SwipeRefreshLayout? = null;
    private var recyclerView: NestedScrollSubRecyclerView? = null;
    private var headerView: View? = null;
    private var footLoadMoreView: View? = null;
    /**
     * Holds the parent from onCreateView; setVisibility shows or hides it instead of this
     * component's own view.
     */
    private var parentView: View? = null;


    /**
     * Created in onViewCreated and null before then; the multi-finger touch check reads its first
     * column's position.
     */
    var staggeredGridLayoutManager: ControllScrollStaggerGridLayout? = null;
    var appWallListAdapter2: AppWallListMultiAdapter? = null;
    private var mRootView: FrameLayout? = null;
    /**
     * Set by setBgViewGroup. addBlurBitmapToBackGround force-unwraps it, so it must be set and
     * laid out before that call.
     */
    var mBgView: ViewGroup? = null;
    /**
     * Holds the blurred snapshot added by addBlurBitmapToBackGround, so that
     * hideBlurBitmapToBackGround can remove that same view.
     */
    private var blurImageView: ImageView? = null;
    /**
     * Holds the current blur animation. It is cancelled before a new one starts and in onDestroy.
     */
    private var mValueAnimator: ValueAnimator? = null;
    /**
     * Set after the first RPC result that carries an image item, so recommendation data is
     * prefetched once per component.
     */
    private var isPreloadFlashAppRecommendData = false;

    /**
     * Together with mIsLoadingData, this gates the load-more listener: a next page is requested
     * only when the last result reported more data and no request is marked in flight. Refresh
     * paths set it true, and onQuerySuccess overwrites it with the server's hasMore.
     */
    var mHasMore = false;
    private var mIsLoadingData = false;

    /**
     * The list passed to the adapter's constructor and to setNewData. Later pages are appended to
     * it in place before the adapter is notified.
     */
    var appWallData: MutableList<AppWallListMultiItem> = mutableListOf()

    private var mIsFisrtPage = true;

    /**
     * True only when the list holds exactly one entry and that entry has itemType 1.
     */
    fun isOnlyContainsImageCard(): Boolean {
        return appWallData.size == 1 && appWallData.get(0).itemType == 1
    }

    /**
     * Read from config in onViewCreated, with a default of true. When it is false, appended pages
     * fall back to notifyDataSetChanged instead of a range insert.
     */
    private var enableItemInserted = true;

    override fun attachContext(componentContext: ComponentContext) {
        super.attachContext(componentContext)
        logger.info("attachContext");
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(AppWallListService::class, AppWallDataRequestService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_app_wall_home_list_layout
    }

    /**
     * Keeps the parent so setVisibility can toggle it later.
     */
    override fun onCreateView(parent: View): View {
        parentView = parent
        return super.onCreateView(parent)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mRootView = view.findViewById(R.id.biz_app_wall_home_root);

        swipeRefresh = view.findViewById(R.id.app_wall_list_swipe_refresh);
        swipeRefresh?.apply {
            this.setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.color)
            this.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.color)
            // Pull-to-refresh marks a request in flight and reopens load-more, which loadMoreEnd
            // may have closed. It then asks for page 1 as a first page, so onQuerySuccess clears
            // the list.
            this.setOnRefreshListener {
                mIsLoadingData = true
                mHasMore = true
                appWallListAdapter2?.setEnableLoadMore(true)
                onLoadData(true, 1)
                logger.debug("setOnRefreshListener")
            }
        }

        enableItemInserted = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(
            "lp_enable_flash_list_item_inserted",
            true
        );

        footLoadMoreView =
            LayoutInflater.from(getView()?.context).inflate(R.layout.biz_app_wall_loading_more_item, null, false)
        headerView = LayoutInflater.from(getView()?.context).inflate(R.layout.biz_app_wall_header, null, false);
        recyclerView = view.findViewById(R.id.app_wall_recyclerView);
        // The adapter is built over appWallData, so the list and the adapter are created together
        // here.
        appWallListAdapter2 = AppWallListMultiAdapter(appWallData)
        val dip2px = DimensionUtil.dip2px(view.getContext(), 8f)
        // Adds 8dp spacing between the two columns.
        recyclerView?.addItemDecoration(StaggeredGridSpacingItemDecoration(2, dip2px, true));
        staggeredGridLayoutManager = ControllScrollStaggerGridLayout(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps, so cards keep their column when the list scrolls or changes.
        staggeredGridLayoutManager?.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView?.layoutManager = staggeredGridLayoutManager
        recyclerView?.adapter = appWallListAdapter2
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        // Turning off change animations stops notified item changes from cross-fading.
        itemAnimator.supportsChangeAnimations = false
        recyclerView?.itemAnimator = itemAnimator
        val normalPadding = DimensionUtil.dip2px(view.getContext(), 8f)
        // The 8dp padding goes on the left, right and bottom only; the top has none.
        recyclerView?.setPadding(normalPadding, 0, normalPadding, normalPadding);
        appWallListAdapter2?.setLoadMoreView(FlashAppLoadMoreView());

        val tipsString = FlashAppConfigHelper.getFlashAppHeadContent(null);
        logger.debug("tipsString:$tipsString");
        // The header is attached only when the configured text is non-empty. Without it
        // headerLayoutCount stays 0, which shifts the insert position used in onQuerySuccess.
        if (!TextUtils.isEmpty(tipsString)) {
            headerView!!.findViewById<TextView>(R.id.app_wall_head_tv)
                .setText(tipsString);
            appWallListAdapter2?.setHeaderView(headerView);
        }
        appWallListAdapter2?.setOnLoadMoreListener({
            logger.debug("setOnLoadMoreListener loadMore, mHasMore=$mHasMore, mIsLoadingData=$mIsLoadingData")
            // Example: after a page with hasMore true, mHasMore is true and mIsLoadingData is
            // false, so scrolling to the end requests the next page; a second trigger during a
            // refresh is dropped.
            if (mHasMore && !mIsLoadingData)
                onLoadData(false, 1)
        }, recyclerView);
        appWallListAdapter2?.setEnableLoadMore(true);
        appWallListAdapter2?.setCallback(AppWallListCallback(this, view))
        recyclerView?.addOnItemTouchListener(AppWallTouchListener(this))
        recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // 列表在顶部时拦截多指触摸
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // One position is returned per column, and only the first column's value is
                // checked, with -1 when there is none. Example: positions [0, 1] and a second
                // finger down give true, so the RecyclerView takes the gesture from its children.
                val firstPositions = staggeredGridLayoutManager?.findFirstCompletelyVisibleItemPositions(null)
                val curPosition = firstPositions?.firstOrNull() ?: -1
                if (curPosition == 0 && e.pointerCount >= 2) {
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        });
        preloadContainerUrl();

        // After a 500ms delay, the click finishes the host if it is an AppCompatActivity. It then
        // drives the main-chat scene: it marks the background user click, stops its animation,
        // shows the create guide through both messengers, switches the input state, closes the
        // history drawer and logs the click. Each service lookup is null-safe, so an absent
        // service is skipped.
        findViewById<View>(R.id.creative_container).setOnClickListener { clickView ->
            clickView.postDelayed(Runnable
            {
                logger.info("click create flash guide")
                componentContext.context.let {
                    (it as? AppCompatActivity)?.finish()
                }
                ServiceLoader.findService(
                    ChatBackgroundControl::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )?.updateUserClick(true)
                ServiceLoader.findService(
                    ChatBackgroundControl::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )?.innerStopAnimation()

                ServiceLoader.findService(
                    CreateAppMessenger::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )?.showCreateAppGuide()
                ServiceLoader.findService(
                    Messenger::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )?.showCreateAppGuide()


                ServiceLoader.findService(
                    InputPanelControl::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
                ServiceLoader.findService(
                    ChatHistoryController::class,
                    ComponentScene.SCENE_MAIN_CHAT.getScene()
                )
                    ?.closeDrawer()
                LPSpmUtil.click("a5053.b135737.c442734.d646850", emptyMap())
            }, 500)
        }
    }

    fun preloadContainerUrl() {
        logger.debug("preloadContainerUrl");
        // The preload action is queued to run only when the executor is idle, so it does not
        // compete with view setup.
        LPExecutor.postWhenIdle(PreloadContainerUrlAction);
    }

    /**
     * Blurs a copy of the image into a new ARGB_8888 bitmap of the same size, using
     * ScriptIntrinsicBlur at radius 25, the largest radius the intrinsic accepts. The U8_4 element
     * matches ARGB_8888 input, and the RenderScript context is destroyed once the result has been
     * copied out.
     */
    private fun blurBitmap(image: Bitmap): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(getView()?.context)
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val allIn = Allocation.createFromBitmap(rs, image)
        val allOut = Allocation.createFromBitmap(rs, bitmap)
        blurScript.setRadius(25.0f)
        blurScript.setInput(allIn)
        blurScript.forEach(allOut)
        allOut.copyTo(bitmap)
        rs.destroy()
        return bitmap
    }

    // 截取背景并模糊后盖在背景上，再展示分享弹窗
    fun addBlurBitmapToBackGround(
        show: Boolean,
        itemData: FlashAppInfoVOPB,
        position: Int,
        screenX: Int,
        screenY: Int,
        cardHeight: Int,
    ) {
        // The bitmap is sized to mBgView, but the whole root view is drawn into it, so anything
        // beyond that size is clipped. The share dialog is then shown immediately, with no
        // animation.
        val bitmap = Bitmap.createBitmap(mBgView?.width!!, mBgView?.height!!, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        mBgView?.rootView!!.draw(canvas)
        val imageView = ImageView(getView()?.context)
        blurImageView = imageView
        imageView.setImageBitmap(blurBitmap(bitmap))
        mBgView?.addView(
            blurImageView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        callback.showShareDialog(itemData, position, screenX, screenY, cardHeight)
    }

    /**
     * There are three paths. isSendRequestNow goes straight to RPC with no spinner. When cache is
     * enabled, the local storage query and the RPC query both run, so onQuerySuccess can fire
     * twice with isFromRPC telling them apart. Otherwise the call is RPC only, and the spinner is
     * shown for a first page. pageNum is only logged.
     */
    fun onLoadData(isFirst: Boolean, pageNum: Int, isSendRequestNow: Boolean = false) {
        logger.info("onLoadData isFirst:$isFirst,pageNum:$pageNum,isSendRequestNow:$isSendRequestNow");
        if (isSendRequestNow) {
            AppWallFavoriteDataCenter.queryFavoriteList(isFirst, this);
            return
        }
        val useCacheData = FlashAppConfigHelper.isFavoriteUseCache()

        if (useCacheData) {
            logger.debug("onLoadData useCacheData")
            AppWallFavoriteDataCenter.queryFavoriteListFromLocalStorage(isFirst, this)
            AppWallFavoriteDataCenter.queryFavoriteList(isFirst, this)
        } else {
            logger.debug("onLoadData useRPCData")
            if (isFirst) {
                // The spinner change is posted, so it runs later on the UI thread rather than
                // inside this call.
                swipeRefresh?.post(Runnable {
                    swipeRefresh?.setRefreshing(true)
                });
            }
            AppWallFavoriteDataCenter.queryFavoriteList(isFirst, this);
        }
    }

    /**
     * Merges one page into appWallData. A first page replaces the list, so an RPC result
     * overwrites an earlier cache result. Otherwise the page is appended. The adapter is refreshed
     * only when the page has apps. Paging state is then closed out and the spinner is stopped.
     */
    override fun onQuerySuccess(
        isFirstPage: Boolean,
        data: FlashAppQueryResultPB,
        appWallListImageItem: AppWallListImageItem?,
        isFromRPC: Boolean,
    ) {
        logger.debug("onFavoriteListFromRPCSuccess, isFirstPage=" + isFirstPage + ", hasMore=" + data.hasMore
            + ", isFromRPC=" + isFromRPC + ", appWallData.size=" + appWallData.size + ", imageItem=" + appWallListImageItem
            + ", flashAppList=" + data.flashAppList)
        // This stays -1 for a first page, when inserts are disabled, when the list was empty, or
        // when the page has no apps. -1 selects notifyDataSetChanged below.
        var insertStartIndex = -1
        if (isFirstPage) {
            logger.info("onFavoriteListFromRPCSuccess, clear when isFirstPage is true")
            appWallData.clear()
        } else {
            if (enableItemInserted) {
                if (appWallData.size > 0) {
                    if (data.flashAppList.isNotEmpty()) {
                        insertStartIndex = appWallData.size
                    }
                }
            }
        }

        val multiItems: MutableList<AppWallListMultiItem> = mutableListOf<AppWallListMultiItem>()
        // The image item is placed only when the page has apps, so an empty page adds nothing.
        if (data.flashAppList.isNotEmpty()) {
            val appList: MutableList<FlashAppInfoVOPB> = data.flashAppList
            for (appItem in appList) {
                multiItems.add(AppWallListMultiItem(appItem))
            }
            if (appWallListImageItem != null) {
                var imageItemPosition = 0
                try {
                    // Example with 6 apps on the page: slotId "3" puts the card at index 3; "9"
                    // clamps to 6, the end; "-2" clamps to 0. If the conversion throws, the
                    // position stays 0.
                    imageItemPosition = appWallListImageItem.slotId.toInt()
                    imageItemPosition = imageItemPosition.coerceAtLeast(0)
                    imageItemPosition = imageItemPosition.coerceAtMost(
                        multiItems.size.coerceAtLeast(0)
                    )
                } catch (e: Exception) {
                    logger.error("onFavoriteListFromRPCSuccess, parse imageItemPosition error", e)
                }

                logger.debug("onFavoriteListFromRPCSuccess, imageItemPosition=" + imageItemPosition + ", multiItems.size=" + multiItems.size)
                multiItems.add(imageItemPosition, AppWallListMultiItem(appWallListImageItem))
            }
        }

        appWallData.addAll(multiItems)
        // This runs even for an empty page, so the host can show its empty state.
        callback.onListChanged(appWallData.isEmpty())
        logger.debug("onFavoriteListFromRPCSuccess, mHasMore=" + mHasMore
            + ", data.hasMore=" + data.hasMore + ", data.flashAppList.size=" + data.flashAppList + ", multiItems.size=" + multiItems + ", appWallData.size=" + appWallData.size)
        if (data.flashAppList.isNotEmpty()) {
            if (isFirstPage) {
                // On a first page the adapter gets the whole list again instead of a range
                // notification.
                appWallListAdapter2?.setNewData(appWallData);
            } else {
                if (insertStartIndex == -1) {
                    appWallListAdapter2?.notifyDataSetChanged()
                } else {
                    // insertStartIndex is the item count before this page was appended, and the
                    // notified range starts there, shifted by the header count. It covers every
                    // item of this page, the image card included.
                    appWallListAdapter2?.notifyItemRangeInserted(
                        insertStartIndex + (appWallListAdapter2?.headerLayoutCount ?: 0),
                        multiItems.size
                    );
                }
            }
        } else {
            logger.warn("onFavoriteListFromRPCSuccess, data.flashAppList is empty")
        }
        // loadMoreComplete allows the next load-more trigger, while loadMoreEnd marks the list
        // finished until a refresh calls setEnableLoadMore again.
        if (data.hasMore) {
            appWallListAdapter2?.loadMoreComplete();
        } else {
            appWallListAdapter2?.loadMoreEnd();
        }

        swipeRefresh?.setRefreshing(false);
        mIsLoadingData = false;
        mIsFisrtPage = isFirstPage;
        mHasMore = data.hasMore;
        // The recommendation prefetch waits for RPC data with an image item, because a cache
        // result alone does not trigger it.
        if (appWallListImageItem != null && isFromRPC) {
            if (!isPreloadFlashAppRecommendData) {
                FlashAppRecommendDataCenter.queryFlashAppRecommendList(true, null);
                isPreloadFlashAppRecommendData = true;
            }
        }
    }

    /**
     * A failed cache read changes nothing, not even the spinner, because the RPC query is still
     * pending. On an RPC failure the spinner stops, the loading flag clears and load-more shows
     * failure. A list that already has content keeps it and gets a retry toast. Otherwise the
     * host's onError is called.
     */
    override fun onQueryFailed(isFromRPC: Boolean) {
        logger.debug("onFavoriteListFromRPCFailed, appWallData.size=" + appWallData.size + ", isFromRPC=" + isFromRPC)
        if (!isFromRPC) {
            logger.warn("onFavoriteListFromRPCFailed, do not update view when getting cache data failed")
            return
        }

        swipeRefresh?.setRefreshing(false);
        mIsLoadingData = false;
        appWallListAdapter2?.loadMoreFail()
        if (appWallData.size > 0) {
            if (mRootView?.context != null) {
                ToastUtils.showCustomToast(
                    mRootView?.context!!,
                    "请求失败，请稍后重试",
                    0,
                    0
                );
                return
            }
        }
        callback.onError()
    }

    // 隐藏模糊背景
    fun hideBlurBitmapToBackGround() {
        logger.debug("hideBlurBitmapToBackGround");
        mBgView?.removeView(blurImageView)
    }

    /**
     * The host is finished only when the root view's context is an Activity; exceptions are
     * logged, not rethrown.
     */
    override fun finishActivity() {
        try {
            val context = mRootView?.context
            if (context is Activity) {
                context.finish();
            }
        } catch (e: Exception) {
            logger.error("finishActivity", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        // cancel() on a running animator also delivers onAnimationEnd, so that animation's show or
        // hide dialog action still runs here.
        if (mValueAnimator != null) {
            mValueAnimator!!.cancel()
            mValueAnimator = null
        }
    }

    /**
     * This works like pull-to-refresh but always queries RPC, bypassing the cache setting, and
     * shows the spinner itself.
     */
    fun triggerRefresh() {
        logger.debug("triggerRefresh");
        mIsLoadingData = true
        mHasMore = true
        appWallListAdapter2?.setEnableLoadMore(true)
        swipeRefresh?.post(Runnable {
            swipeRefresh?.setRefreshing(true)
        });
        AppWallFavoriteDataCenter.queryFavoriteList(true, this);
    }

    /**
     * Loads only the cached first page, and only when cache is enabled; no RPC is sent.
     */
    fun queryFavoriteListFromLocalStorage() {
        val useCacheData = FlashAppConfigHelper.isFavoriteUseCache()
        logger.debug("queryFavoriteListFromLocalStorage isFlashAppUseCache=$useCacheData")
        if (useCacheData) {
            AppWallFavoriteDataCenter.queryFavoriteListFromLocalStorage(true, this)
        }
    }

    fun setVisibility(visibility: Int) {
        parentView?.setVisibility(visibility);
    }

    fun setBgViewGroup(bgView: ViewGroup) {
        mBgView = bgView
    }

    /**
     * Animates between 0 and 1 over 300ms with blur radius value × 60, for example 0.5 → 30px.
     * Zero frames are skipped, so on hide the last nonzero blur stays until the end listener
     * clears the effect with null.
     */
    fun showBlueEffect(
        show: Boolean,
        itemData: FlashAppInfoVOPB,
        position: Int,
        screenX: Int,
        screenY: Int,
        cardHeight: Int,
    ) {
        // Cancelling the previous animator fires its end listener first, so its dialog action runs
        // before the new animation starts.
        if (mValueAnimator != null) {
            mValueAnimator!!.cancel()
            mValueAnimator = null
        }
        mValueAnimator = ValueAnimator.ofFloat(
            (if (show) 0f else 1f),
            (if (show) 1f else 0f)
        )
        mValueAnimator?.duration = 300
        mValueAnimator?.addUpdateListener {
            val radius = it.animatedValue as Float * 60
            if (radius != 0f) {
                // 仅支持api 31 以上
                mBgView?.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
            }
        }
        mValueAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (show) {
                    callback.showShareDialog(itemData, position, screenX, screenY, cardHeight);
                } else {
                    mBgView?.setRenderEffect(null)
                    callback.hideShareDialog()
                }
            }
        });
        mValueAnimator?.start()
    }

    /**
     * Any updated item reloads the whole first page over RPC; instanceId is not used for a
     * targeted update.
     */
    override fun updateFavoriteItem(instanceId: String) {
        AppWallFavoriteDataCenter.queryFavoriteList(true, this);
    }

    override fun notifyFavoriteItemRemoved(instanceId: String) {
        logger.info("removeFavoriteItem: instanceId=$instanceId")
        removeListItemAndNotify(instanceId)
    }

    /**
     * Every entry whose appInfo.instanceId matches is sent for removal, with originInstanceId
     * taken from extInfo, or empty when there is none. Entries without appInfo are skipped. This
     * method does not change appWallData itself; it hands each matched item to
     * FavoriteRemoveCallback.
     */
    fun removeListItemAndNotify(instanceId: String) {
        for (itemData in appWallData) {
            val appInfo = itemData.appInfo
            if (null != appInfo && TextUtils.equals(instanceId, appInfo.instanceId)) {
                var originInstanceId = ""
                if (appInfo.extInfo != null) {
                    originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")
                }
                logger.debug(
                    "removeListItemAndNotify, instanceId=$instanceId, originInstanceId=$originInstanceId"
                )
                AppWallFavoriteDataCenter.removeFromFavoriteWithoutLoading(instanceId, FavoriteRemoveCallback(this, itemData), originInstanceId)
            }
        }
    }

    /**
     * Retries with an immediate first-page RPC and no spinner, ignoring the cache setting.
     */
    override fun tryAgainRequest(first: Boolean) {
        logger.debug("tryAgainRequest")
        onLoadData(true, 1, true)
    }

    /**
     * Reloads page 1 with isFirst false; modifyAppInfo is only logged.
     */
    fun queryAppListDataForModify(modifyAppInfo: FlashAppInfoVOPB) {
        logger.debug("queryAppListDataForModify, modifyAppInfo=$modifyAppInfo")
        onLoadData(false, 1)
    }

    /**
     * Same as queryAppListDataForModify; rollbackAppInfo is only logged.
     */
    fun queryAppListDataForRollback(rollbackAppInfo: FlashAppInfoVOPB?) {
        logger.debug("queryAppListDataForRollback, rollbackAppInfo=$rollbackAppInfo")
        onLoadData(false, 1)
    }
}
