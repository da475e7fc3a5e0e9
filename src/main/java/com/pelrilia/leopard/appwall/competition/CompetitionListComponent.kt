/*
 * Drives a two-column staggered list of flash-app recommendations under a resizable header image,
 * with pull-to-refresh and a blurred background behind a share dialog. onViewCreated wires the
 * views, the adapter over infoList and the list listeners. onLoadData, triggerRefresh and the
 * other reload methods ask FlashAppRecommendDataCenter for data, which answers through
 * onRecommendListFromRPCSuccess or onRecommendListFromRPCFailed on this object. A success merges
 * the page into infoList, sizes the top image and the header padding, then notifies the adapter.
 * mIsLoadingData marks a load in flight and is cleared on failure or in a runnable posted after a
 * success. For sharing, showBlueEffect animates a blur on mBgView, and addBlurBitmapToBackGround
 * lays a blurred snapshot over it and asks the callback to show the dialog.
 */
package com.pelrilia.leopard.appwall.competition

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
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppRecResultPB
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.util.DimensionUtil
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.appwall.list.ControllScrollStaggerGridLayout
import com.pelrilia.leopard.appwall.list.FlashAppRecommendDataCenter
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.favorite.component.MyCollectionLoadingMoreView
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.AspectImageView

import java.util.ArrayList

import kotlin.math.max
import kotlin.reflect.KClass

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.SimpleItemAnimator

/**
 * Acts as the recommendation query callback for the data center and registers itself as
 * CompetitionListService through defineServices.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class CompetitionListComponent(var callback: Callback) : UIComponent(), CompetitionListService, FlashAppRecommendDataCenter.RecommendQueryCallback {
    var logger = ServiceLoader.findGlobalService(Logger::class).tag("CompetitionListComponent")
    /**
     * Container that gets the animated blur effect and the blurred snapshot; setBgViewGroup must
     * run before addBlurBitmapToBackGround, which dereferences it with !!.
     */
    var mBgView: ViewGroup? = null
    /**
     * Parent passed to onCreateView; setVisibility shows or hides this view, not the inflated
     * root.
     */
    private var parentView: View? = null
    private var mRootView: FrameLayout? = null
    var topImageView: AspectImageView? = null
    /**
     * Replaced by each addBlurBitmapToBackGround call, so hideBlurBitmapToBackGround removes only
     * the latest snapshot.
     */
    private var blurImageView: ImageView? = null
    private var recyclerView: NestedScrollSubRecyclerView? = null

    /**
     * The adapter is built over this same list, so each change here must be followed by a notify
     * call on the adapter.
     */
    private val infoList: MutableList<FlashAppInfoVOPB> = ArrayList()

    /**
     * 预留出来的 titleBar 高度，指的是整个区域高度，含 top
     */
    var titleBarHeight = 0

    /**
     * 标题栏
     */
    private var titleBarView: ViewGroup? = null

    /**
     * 标题栏背景
     */
    private var titleBarBgView: View? = null

    /**
     * 换算出的预留出来的 topImage 高度，指的是整个区域高度
     */
    private var fixTopImageHeight: Int
    /**
     * 174dp threshold for the first card's offset below the top of the image; set in init and
     * compared with the image-derived offset on each success.
     */
    private var fixFirstCardMarginTop = 0

    /**
     * 头部图片真实撑起的尺寸
     */
    var fixHeaderHeight = 0

    /**
     * 头部图片真实撑起的尺寸，Header可更新
     */
    var headerHeight = 0
    /**
     * Set true by pull-to-refresh and triggerRefresh, and cleared on RPC failure or after a
     * success; the load-more listener skips requests while it is true.
     */
    private var mIsLoadingData = false

    /**
     * 是否有更多数据需要加载
     */
    private var mHasMore = false
    /**
     * Records isFirstPage of the last handled success; it is written in the posted runnable, after
     * the adapter has been notified.
     */
    private var mIsFisrtPage = true

    /**
     * 下拉刷新layout
     */
    var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Two vertical columns, created in onViewCreated.
     */
    var staggeredGridLayoutManager: ControllScrollStaggerGridLayout? = null
    /**
     * Adapter header whose top padding pushes the first cards down; it takes adapter position 0,
     * so list items are offset by one.
     */
    private var headerView: View? = null
    private var footLoadNoMore: View? = null

    /**
     * 是否开启接口数据diff变化动画开关
     */
    private var enableItemInserted = true
    private var adapter: CompetitionListAdapter? = null

    /**
     * 背景模糊动画
     */
    private var mValueAnimator: ValueAnimator? = null

    /**
     * Hooks the host implements: share dialog show and hide, empty or non-empty list state, and a
     * full-screen error when a failed request has nothing to fall back on.
     */
    interface Callback {
        fun showShareDialog(itemData: FlashAppInfoVOPB, position: Int, screenX: Int, screenY: Int, cardHeight: Int)
        fun hideShareDialog()
        fun onListChanged(empty: Boolean)
        fun onError()
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, blurred by ScriptIntrinsicBlur at radius
     * 25, the largest radius that intrinsic accepts; the RenderScript context is destroyed before
     * returning.
     */
    private fun blurBitmap(image: Bitmap): Bitmap {
        val w = image.width
        val h = image.height
        val blurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(view?.context)
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val allIn = Allocation.createFromBitmap(rs, image)
        val allOut = Allocation.createFromBitmap(rs, blurBitmap)
        //高斯模糊
        //设置渲染的模糊程度
        intrinsicBlur.setRadius(25f)
        //设置intrinsicBlur的源头
        intrinsicBlur.setInput(allIn)
        //生成处理后的图像
        intrinsicBlur.forEach(allOut)
        //allOut中的内容复制到blurBitmap中去
        allOut.copyTo(blurBitmap)
        rs.destroy()
        return blurBitmap
    }

    /**
     * Density-based defaults used before the view exists: with a 44dp bar and a 174dp first-card
     * offset, the header starts at 130dp. onViewCreated recomputes the bar height to include the
     * status bar.
     */
    init {
        titleBarHeight = dp2px(44)
        fixTopImageHeight = dp2px(252)
        fixFirstCardMarginTop = dp2px(174)
        fixHeaderHeight = fixFirstCardMarginTop - titleBarHeight
        headerHeight = fixHeaderHeight
    }

    override fun attachContext(componentContext: ComponentContext) {
        super.attachContext(componentContext)
        logger.info("attachContext")
    }

    /**
     * Exposes only CompetitionListService to the component framework.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(CompetitionListService::class)
    }

    /**
     * A context that is not an Activity makes the safe cast yield null, so nothing happens;
     * exceptions from finish are logged and swallowed.
     */
    override fun finishActivity() {
        try {
            (mRootView?.context as? Activity)?.finish()
        } catch (e: Exception) {
            logger.error("finishActivity", e)
        }
    }

    fun hideBlurBitmapToBackGround() {
        logger.debug("hideBlurBitmapToBackGround")
        mBgView?.removeView(blurImageView)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_competition_list_layout
    }

    /**
     * Keeps the parent so setVisibility can toggle it later.
     */
    override fun onCreateView(parent: View): View {
        parentView = parent
        return super.onCreateView(parent)
    }

    /**
     * Cancels a running blur animation so its listeners do not fire after the component is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        if (mValueAnimator != null) {
            mValueAnimator!!.cancel()
            mValueAnimator = null
        }
    }

    /**
     * Takes one of three paths. isSendRequestNow goes straight to RPC. With the cache enabled, the
     * cache is read first and then RPC, so success can arrive twice, first with isFromRPC false.
     * Otherwise RPC alone, with the spinner shown for a first page.
     */
    fun onLoadData(isFirst: Boolean, pageNum: Int, isSendRequestNow: Boolean = false) {
        logger.info("onLoadData isFirst:$isFirst,pageNum:$pageNum,isSendRequestNow:$isSendRequestNow")
        if (isSendRequestNow) {
            FlashAppRecommendDataCenter.queryFlashAppRecommendList(isFirst, this)
        } else {
            if (FlashAppConfigHelper.isFlashAppRecommendUseCache()) {
                logger.debug("onLoadData useCacheData")
                // 先取出缓存数据
                FlashAppRecommendDataCenter.queryFlashAppRecommendFromLocalStorage(isFirst, this)
                FlashAppRecommendDataCenter.queryFlashAppRecommendList(isFirst, this)
            } else {
                logger.debug("onLoadData useRPCData")
                if (isFirst) {
                    // Posted so the spinner is set on the UI thread after pending layout, instead
                    // of during the current call.
                    swipeRefresh?.post(Runnable { swipeRefresh?.setRefreshing(true) })
                }
                FlashAppRecommendDataCenter.queryFlashAppRecommendList(isFirst, this)
            }
        }
    }

    /**
     * Cache failures leave the view untouched. An RPC failure stops the spinner, clears the
     * loading flag and marks load-more as failed. If items are already shown and a context exists,
     * only a toast appears; otherwise, for example when the first page fails on an empty list,
     * callback.onError runs.
     */
    override fun onRecommendListFromRPCFailed(isFromRPC: Boolean) {
        logger.debug("onRecommendListFromRPCFailed, appWallData.size=" + infoList.size + ", isFromRPC=" + isFromRPC)
        if (!isFromRPC) {
            // 读取缓存数据失败时不更新 view
            logger.info("onRecommendListFromRPCFailed, do not update view when getting cache data failed")
            return
        }
        swipeRefresh?.setRefreshing(false)
        mIsLoadingData = false
        adapter?.loadMoreFail()
        if (infoList.size > 0) {
            val context = mRootView?.context
            if (context != null) {
                ToastUtils.showCustomToast(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT, 0)
                return
            }
        }
        callback.onError()
    }

    override fun onRecommendListFromRPCSuccess(isFirstPage: Boolean, data: FlashAppRecResultPB,
                                               imageItem: AppWallListImageItem?, isFromRPC: Boolean) {
        logger.debug("onRecommendListFromRPCSuccess, isFirstPage=" + isFirstPage + ", isFromRPC=" + isFromRPC + ", imageItem=" + imageItem + ", flashAppList=" + data.flashAppList)

        // 处理头图数据
        if (imageItem != null) {
            // Picks one of four URLs: the fold variants when the screen reports landscape, the
            // plain ones otherwise, each in a light or dark form following the UI mode.
            var imageUrl: String? = ""
            val isFold = DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)
            if (isFold) {
                logger.info("展开横屏")
                imageUrl = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
                    imageItem.foldLightImageUrl
                } else {
                    imageItem.foldDarkImageUrl
                }
            } else {
                logger.info("竖屏")
                imageUrl = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
                    imageItem.lightImageUrl
                } else {
                    imageItem.darkImageUrl
                }
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                var imageWidth = 0
                var imageHeight = 0
                // Width and height are parsed from the item; a null or non-numeric value leaves 0
                // and the error is only logged.
                try {
                    imageWidth = imageItem.width!!.toInt()
                } catch (e: Exception) {
                    logger.error("onRecommendListFromRPCSuccess, parse imageWidth error", e)
                }
                try {
                    imageHeight = imageItem.height!!.toInt()
                } catch (e: Exception) {
                    logger.error("onRecommendListFromRPCSuccess, parse imageHeight error", e)
                }
                // Height-to-width ratio used unless both sizes parse to nonzero; for example,
                // 750x504 gives the same 0.672.
                var aspectRatio = 0.672f
                if (imageWidth != 0 && imageHeight != 0) {
                    aspectRatio = imageHeight * 1.0f / imageWidth
                }
                val mAspectRatio = aspectRatio
                // Posted so the view's measured width is available; until it is laid out, width 0
                // skips the offset math and only the ratio is applied.
                topImageView?.post(Runnable {
                    val topImageWidth = topImageView?.width ?: 0
                    val topImageHeight = (topImageWidth * mAspectRatio).toInt()
                    var firstCardMarginTop = 0
                    var transY = 0
                    if (topImageWidth != 0) {
                        //算出第一卡片底部距离 topimage 顶部的距离
                        firstCardMarginTop = (topImageHeight * 0.6904762f).toInt()
                        if (firstCardMarginTop > fixFirstCardMarginTop) {
                            transY = max(0, firstCardMarginTop - fixFirstCardMarginTop)
                            topImageView?.setTranslationY(-transY.toFloat())
                            headerHeight = fixHeaderHeight
                            headerView?.setPadding(0, headerHeight, 0, 0)
                        } else {
                            topImageView?.setTranslationY(0f)
                            headerHeight = max(0, firstCardMarginTop - titleBarHeight)
                            headerView?.setPadding(0, headerHeight, 0, 0)
                        }
                    }
                    topImageView?.setAspectRatio(mAspectRatio)
                    logger.debug("onRecommendListFromRPCSuccess, load topImage, topImageWidth=" + topImageWidth + ", topImageHeight=" + topImageHeight + ", firstCardMarginTop=" +
                            firstCardMarginTop + ", fixFirstCardMarginTop=" + fixFirstCardMarginTop + ", transY=" + transY + " headerHeight=" +
                            headerHeight + ", imageWidth=" + imageWidth + ", imageHeight=" + imageHeight + ", imageUrl=" + imageUrl + ", ")
                    ImageUtils.loadImage(imageUrl,null,topImageView)
                })
            } else {
                logger.warn("onRecommendListFromRPCSuccess, topImage url is empty")
            }
        }
        // A null list from the result is treated as empty.
        var flashAppList = data.flashAppList
        if (flashAppList == null) {
            flashAppList = ArrayList()
        }
        // -1 means a full notifyDataSetChanged. It becomes the old size only for a later page that
        // has the animation switch on, existing items and new items.
        var insertPosition = -1
        if (isFirstPage) {
            // 清空原有的列表数据
            infoList.clear()
        } else {
            if (enableItemInserted && infoList.size > 0 && !flashAppList.isEmpty()) {
                // 非首页数据增加时，使用动画形式增加
                insertPosition = infoList.size
            }
        }
        // 添加到infoList中
        for (i in flashAppList.indices) {
            val item = flashAppList[i]
            infoList.add(item)
        }
        // Reported before the adapter is notified, with the merged list's emptiness.
        callback.onListChanged(infoList.isEmpty())
        // 刷新view
        if (infoList.isEmpty()) {
            adapter?.notifyDataSetChanged()
        } else {
            //新增数据为0，不考虑
            if (!flashAppList.isEmpty()) {
                if (insertPosition == -1) {
                    adapter?.notifyDataSetChanged()
                } else {
                    // header view offset
                    adapter?.notifyItemRangeInserted(insertPosition + 1, flashAppList.size)
                }
                logger.info("onRecommendListFromRPCSuccess isFirstPage:" + isFirstPage + ", flashAppList size > 0")
            } else {
                logger.error("onRecommendListFromRPCSuccess isFirstPage:" + isFirstPage + ", size is 0")
            }
        }
        // Every success ends paging: load-more is marked ended and disabled whether the data came
        // from cache or RPC.
        if (isFromRPC) {
            // 此次请求已结束
            adapter?.setEnableLoadMore(false)
        }
        // 不分页
        adapter?.loadMoreEnd()
        adapter?.setEnableLoadMore(false)
        // 处理 recyclerview 切换状态，放在最后，在下一个 callback 执行
        recyclerView?.post(Runnable {
            logger.debug("recyclerView?.post")
            swipeRefresh?.setRefreshing(false)
            mIsLoadingData = false
            mIsFisrtPage = isFirstPage
        })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mRootView = view.findViewById<View>(R.id.root) as FrameLayout?
        titleBarHeight = DisplayUtils.getStatusBarHeight(view.context) + dp2px(44)
        fixHeaderHeight = max(0, fixFirstCardMarginTop - titleBarHeight)
        headerHeight = fixHeaderHeight
        titleBarView = view.findViewById<View>(R.id.titleBar) as ViewGroup?
        titleBarBgView = view.findViewById<View>(R.id.titleBarBg)
        titleBarView?.layoutParams?.height = titleBarHeight
        // The title bar background starts fully transparent.
        titleBarBgView?.alpha = 0f
        val backView = view.findViewById<View>(R.id.back)
        // Debounced, so repeated taps do not call finish repeatedly.
        backView.setOnClickListenerWithDebounce { view: View? -> finishActivity() }
        topImageView = view.findViewById<View>(R.id.topImage) as AspectImageView?
        swipeRefresh = view.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout?
        swipeRefresh?.setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.color)
        swipeRefresh?.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.color)
        // Pull-to-refresh blocks load-more, drops footers and reloads page one through onLoadData,
        // which may hit the cache first.
        swipeRefresh?.setOnRefreshListener {
            logger.debug("setOnRefreshListener")
            mIsLoadingData = true
            adapter?.setEnableLoadMore(false)
            adapter?.removeAllFooterView()
            onLoadData(true, 1, false)
        }
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        enableItemInserted = configService.getConfigBoolean("lp_enable_flash_list_item_inserted", true)
        footLoadNoMore = LayoutInflater.from(this.view?.context).inflate(R.layout.biz_app_wall_load_no_more, null, false)
        headerView = LayoutInflater.from(this.view?.context).inflate(R.layout.biz_competition_list_header, null, false)
        headerView?.setPadding(0, fixHeaderHeight, 0, 0)
        recyclerView = view.findViewById<View>(R.id.recyclerView) as NestedScrollSubRecyclerView?
        val spacing = DimensionUtil.dip2px(view.context, 8f)
        recyclerView?.setPadding(spacing, 0, spacing, spacing)
        recyclerView?.addItemDecoration(CompetitionListSpacingDecoration(spacing))
        staggeredGridLayoutManager = ControllScrollStaggerGridLayout(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps items in their spans instead of moving them to fill gaps after
        // changes.
        staggeredGridLayoutManager!!.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        recyclerView?.setLayoutManager(staggeredGridLayoutManager)
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        // Change notifications rebind in place without a crossfade.
        itemAnimator.supportsChangeAnimations = false
        recyclerView?.setItemAnimator(itemAnimator)
        adapter = CompetitionListAdapter(R.layout.biz_competition_list_item, infoList)
        // 设置默认加载动画
        adapter!!.setLoadMoreView(MyCollectionLoadingMoreView())
        recyclerView?.setAdapter(adapter)
        // The header takes adapter position 0, which is why inserts are offset by one.
        adapter?.setHeaderView(headerView)
        // 设置加载请求接口
        adapter?.setOnLoadMoreListener({
            logger.debug("setOnLoadMoreListener loadMore, mHasMore=" + mHasMore + ", mIsLoadingData=" + mIsLoadingData)
            if (mHasMore && !mIsLoadingData) {
                onLoadData(false, 1, false)
            }
        }, recyclerView)
        // The click, touch and scroll listeners all receive this component.
        adapter?.setSetOnItemClickListener(CompetitionListItemClickListener(view, this))
        recyclerView?.addOnItemTouchListener(CompetitionListTouchListener(this))
        recyclerView?.addOnScrollListener(CompetitionListScrollListener(this))
    }

    fun setBgViewGroup(bgView: ViewGroup) {
        mBgView = bgView
    }

    fun setVisibility(visibility: Int) {
        parentView?.visibility = visibility
    }

    /**
     * Animates 0 to 1 when showing and 1 to 0 when hiding, over 300 ms. The blur radius is the
     * value times 60, so halfway gives 30px. RenderEffect needs Android 12 or later. A zero radius
     * leaves the current effect in place.
     */
    fun showBlueEffect(show: Boolean, itemData: FlashAppInfoVOPB, position: Int, screenX: Int, screenY: Int, cardHeight: Int) {
        if (mValueAnimator != null) {
            mValueAnimator!!.cancel()
            mValueAnimator = null
        }
        mValueAnimator = ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f)
        mValueAnimator?.setDuration(300)
        mValueAnimator?.addUpdateListener { animation ->
            val blurRadius = (animation.animatedValue as Float) * 60
            // 半径为 0 时不设置模糊效果
            if (blurRadius != 0f) {
                mBgView?.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
            }
        }
        // The listener receives the item and its screen position, for use when the animation ends.
        mValueAnimator?.addListener(BlueEffectAnimatorListener(show, this, itemData, position, screenX, screenY, cardHeight))
        mValueAnimator?.start()
    }

    /**
     * Like pull-to-refresh, but always goes straight to RPC, bypasses the cache and shows the
     * spinner itself.
     */
    fun triggerRefresh() {
        logger.debug("triggerRefresh")
        mIsLoadingData = true
        mHasMore = false
        adapter?.setEnableLoadMore(false)
        adapter?.removeAllFooterView()
        swipeRefresh?.post(Runnable { swipeRefresh?.setRefreshing(true) })
        FlashAppRecommendDataCenter.queryFlashAppRecommendList(true, this)
    }

    /**
     * The first argument is not consulted; this always reloads page one immediately through RPC.
     */
    override fun tryAgainRequest(first: Boolean) {
        logger.debug("tryAgainRequest")
        onLoadData(true, 1, true)
    }

    /**
     * Reloads the whole first page from RPC rather than patching the single item.
     */
    override fun updateFavoriteItem(instanceId: String) {
        //手动触发刷新列表
        FlashAppRecommendDataCenter.queryFlashAppRecommendList(true, this)
    }

    /**
     * For every item whose instanceId matches, sets each extInfo entry keyed appFavorited to the
     * string true; no adapter notify is made here.
     */
    private fun updateListItemAndNotify(instanceId: String) {
        for (index in infoList.indices) {
            val item = infoList[index]
            if (TextUtils.equals(instanceId, item.instanceId)) {
                val entries = item.extInfo.entries
                var i = 0
                while (i < entries.size) {
                    if (TextUtils.equals(entries[i].key, "appFavorited")) {
                        entries[i].value = true.toString()
                    }
                    i++
                }
            }
        }
    }

    /**
     * Draws the whole window's root view into a bitmap the size of mBgView, blurs it, and adds it
     * full-size over mBgView. Only then does it ask the callback to show the share dialog, so the
     * dialog appears over the blurred backdrop.
     */
    fun addBlurBitmapToBackGround(show: Boolean, itemData: FlashAppInfoVOPB, position: Int, screenX: Int, screenY: Int, cardHeight: Int) {
        val width = mBgView!!.width
        val height = mBgView!!.height
        val originBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(originBitmap)
        val rootView: View = mBgView!!.rootView
        rootView.draw(canvas)
        blurImageView = ImageView(view?.context)
        blurImageView!!.setImageBitmap(blurBitmap(originBitmap))
        mBgView?.addView(blurImageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        callback.showShareDialog(itemData, position, screenX, screenY, cardHeight)
    }
}
