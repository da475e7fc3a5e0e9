/*
 * Hosts the lens detail page, and its layout is chosen by pageType. A text page gets a text
 * recognition fragment. An ama or fun-fact page gets a custom fragment, the input variant when the
 * fusion switch is on. Any other page gets a ViewPager with one content fragment per sub-entity
 * and a selector for multiple results. New data arrives through updateParams: the JSON is parsed
 * on the IO executor in lambda4, and the view work is then posted to the main thread. Data that
 * arrives before its view or child fragment exists is stored in fields and used later. The app
 * bar's scroll offset drives the title bar alpha, the spacer height, the top image blur and the
 * opaque events.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntity
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.component.AntForestEnergyViewDelegate
import com.pelrilia.leopard.lensdetail.listitem.AntForestHeaderItem
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback
import com.pelrilia.leopard.lensdetail.util.ImageUtils
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.setImageFromBase64
import com.pelrilia.leopard.lensdetail.view.MultiResultView
import com.pelrilia.leopard.lensdetail.widget.FadeEdgeImageView
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler

import kotlin.math.abs

class LensDetailFragment : AppCompatFragment() {
    /**
     * Every log line of the fragment goes through this tagged logger, including routine messages
     * written at error level.
     */
    var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("LensDetailFragment")
    private lateinit var coordinator: CoordinatorLayout
    /**
     * Posted through ILensApiService.postEvent from handleOffsetChanged when the title bar's alpha
     * crosses the 0.9 threshold in either direction.
     */
    private var EVENT_ON_DETAIL_PAGE_BAR_OPAQUE = "EVENT_ON_DETAIL_PAGE_BAR_OPAQUE"
    private var EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE = "EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE"
    /**
     * Stays -1 until the first offset callback, which fetches it once from ActivityUtils for every
     * BaseEvent after that.
     */
    private var mActivityHashCode: Int = -1
    /**
     * Records the last opaque state that was posted, so the non-text branch posts an event only on
     * a change and not on every scroll step.
     */
    private var mIsTitleBarOpaque : Boolean = false

    // 图片地址
    private var clientImageUrl: String? = null
    /**
     * Used by loadTopImage only when clientImageUrl is empty; lambda4 sets it to "" when extInfo
     * has no imageId.
     */
    private var imageId: String? = null

    // 从param中取出的数据
    private var requestParams: LensDetailGenerationRequest? = null
    private var subEntityList: List<SubEntity>? = null
    /**
     * Stays "default" until lambda4 sets it through LensDetailManager.getType.
     * setViewpagerMarginTop compares it with "html", and init, lambda3 and onDestroy pass it to
     * the LensDetailManager checks.
     */
    private var pageType: String = "default"
    private var mAppBarLayout: AppBarLayout? = null
    /**
     * The last offset that was handled. handleOffsetChanged skips a callback that repeats it.
     */
    private var lastVerticalOffset = -1
    /**
     * True only while the app bar offset is 0 (fully expanded). canScrollDown asks the child
     * fragment only in that state.
     */
    private var isFullExpand = true
    /**
     * The top margin in pixels last applied to the ViewPager by setViewpagerMarginTop.
     */
    private var listMarginTop = 0

    // 是否有文字识别
    private var hasAddTextFragment = false
    /**
     * One flag guards both the plain and the input variant of the ama/fun-fact fragment, so at
     * most one of them is ever added.
     */
    private var hasAmaFunfactFragment = false
    // 是否开启CP融合卡
    private var isFusion = false

    // 标题栏高度，用于适配整体上滑，留出标题栏的高度
    private var titleViewHeight = dp(44)

    // 标题栏
    private var mTitleBar: FrameLayout? = null

    // 页面顶部图片
    private var mIvTop: FadeEdgeImageView? = null

    // 多主体控件
    var mMultiResultView: MultiResultView? = null

    // viewpager,用于显示卡片
    var mViewPager: ViewPager? = null

    // 间距
    private var mTopEmptyView: View? = null

    // 自定义卡片
    private var mCustomView: View? = null

    // 蚂蚁森林部分
    private var mAntForestView: ViewGroup? = null
    /**
     * Holds the activity info that lambda2 received before mAntForestView existed. init passes it
     * to showAntForestView, which then resets it to null.
     */
    private var generationActivityInfo: GenerationActivityInfo? = null
    private var clientTrackInfoObj: JSONObject? = null

    // viewpager适配器
    var mAdapter: ViewPagerAdapter? = null

    // 当前viewpager的position
    var mPosition = -1

    //感知用户下拉操作
    var mDistance = 0

    //当前展示的Fragment
    var mCurrentFragment: LensDetailBaseContentFragment? = null

    // 寿星
    private var funfactItem: EmeraldEyesFunFactItem? = null

    // ama
    private var amaParams: HashMap<String, String>? = null

    // 页面行为关闭等
    private var mCallback: LensActionDetailCallback? = null

    /**
     * init needs the inflated views, so it runs here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.biz_fragment_lens_detail, container, false)
    }

    /**
     * Text, ama and fun-fact pages own a single current fragment. Pager pages destroy every cached
     * content fragment through clearCache. Every page type clears the conversation cache.
     */
    override fun onDestroy() {
        logger.error("onDestroy")
        super.onDestroy()
        if (LensDetailManager.isTextRecognitionByPageType(pageType) || LensDetailManager.isAmaByPageType(pageType) || LensDetailManager.isFunFactByPageType(pageType)) {
            mCurrentFragment?.onDestroy()
        } else {
            mAdapter?.clearCache()
        }
        LensDetailManager.clearConversationCache()
    }

    /**
     * 初始化页面
     *
     * @param view
     */
    fun init(view: View) {
        // The start time is used only for the cost log at the end of init.
        val startTime = SystemClock.uptimeMillis()
        val lensApiService = ComponentService.get(ILensApiService::class.java)
        // 读取融合卡开关
        isFusion = lensApiService?.getConfigBooleanByLens("cache_fusion_state", false) ?: false
        logger.error("init ,isFusion=$isFusion")
        coordinator = view.findViewById(R.id.cd_lens_detail)
        // The bottom padding equals the navigation bar height, so the bottom of the layout stays
        // clear of it.
        coordinator.setPadding(0, 0, 0, TransparentNaviBarHelper.getNavigationBarHeight(view.context))
        mAppBarLayout = view.findViewById(R.id.lens_detail_app_bar)
        mTitleBar = view.findViewById(R.id.lens_detail_fl_title_bar)
        mMultiResultView = view.findViewById(R.id.lens_detail_multi_result)
        mAntForestView = view.findViewById(R.id.fl_ant_forest_energy_container)
        // Binds any activity info that lambda2 stored before this view existed. It returns at once
        // when nothing was stored.
        showAntForestView(generationActivityInfo, clientTrackInfoObj)
        mTopEmptyView = view.findViewById(R.id.lens_detail_top_empty)
        mCustomView = view.findViewById(R.id.lens_detail_fl_custom)
        mViewPager = view.findViewById(R.id.lens_detail_viewpager)

        //页面顶部图片
        mIvTop = view.findViewById(R.id.lens_detail_iv_top_bg)
        // Sets up the edge fade on the top image, which handleOffsetChanged later blurs.
        mIvTop!!.setFadeEdges(8)
        mIvTop!!.setFadeRatio(1.0f)

        // Adds the status bar height to the 44dp bar, in pixels. For example, a 63px status bar
        // plus a 132px bar gives 195px. handleOffsetChanged uses this value as the collapsed title
        // area.
        titleViewHeight = DisplayUtils.getStatusBarHeight(view.context) + dp(44)
        // Light mode keeps the pager, the custom area and the title bar flat. Other modes lift the
        // title bar (8dp) above the pager and the custom area (4dp).
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            mViewPager?.elevation = 0f
            mCustomView?.elevation = 0f
            mTitleBar?.elevation = 0f
        } else {
            mViewPager?.elevation = dp(4).toFloat()
            mCustomView?.elevation = dp(4).toFloat()
            mTitleBar?.elevation = dp(8).toFloat()
        }

        // If the params are not parsed yet, pageType is still "default" and this takes the pager
        // branch, where initAdapter returns early because requestParams is null. lambda3 later
        // makes the same choice again with the parsed pageType.
        if (LensDetailManager.isTextRecognitionByPageType(pageType)) {
            //文字卡片
            initTitleBar(true)
            addTextRecognitionFragment()
        } else if (LensDetailManager.isAmaByPageType(pageType) || LensDetailManager.isFunFactByPageType(pageType)) {
            //ama
            initTitleBar(false)
            if (isFusion) {
                addAmaFunfactInputFragment()
            } else {
                addAmaFunfactFragment()
            }
        } else {
            //普通卡片
            initTitleBar(false)
            initViewPager()
            initMultiResultView()
            updateUI()
        }
        logger.error("init cost time: ${SystemClock.uptimeMillis() - startTime} ms")
    }

    /**
     * 初始化标题栏及AppBarLayout的滑动监听
     *
     * @param isTextFragment 是否为文字卡片
     */
    fun initTitleBar(isTextFragment: Boolean) {
        // The title bar height includes the status bar, so the bar's content sits below it.
        mTitleBar?.layoutParams?.height = titleViewHeight
        // Every offset change goes to handleOffsetChanged with this page's text flag.
        mAppBarLayout?.addOnOffsetChangedListener(LensDetailFragmentLambda1(this, isTextFragment))
        // Loads the top image here because the text and ama/fun-fact branches do not call
        // updateUI.
        loadTopImage()
    }

    private fun initViewPager() {
        initAdapter()
        // Page changes are handled by ViewPagerPageChangeListener, which receives this fragment.
        mViewPager?.addOnPageChangeListener(ViewPagerPageChangeListener(this))
        // The margin depends on pageType and the sub-entity count, so it is applied after the
        // adapter gets its data.
        setViewpagerMarginTop()
    }

    /**
     * 绑定蚂蚁森林view
     *
     * @param activityInfo
     * @param clientTrackInfo
     */
    fun showAntForestView(
        activityInfo: GenerationActivityInfo?,
        clientTrackInfo: JSONObject?
    ) {
        logger.info("showAntForestView, activityInfo=${activityInfo}, clientTrackInfo=${clientTrackInfo}")
        if (activityInfo == null) {
            return
        }
        // Each call binds a new delegate and holder to the container at position 0. Clearing the
        // stored fields afterwards makes init's later call a no-op.
        mAntForestView!!.visibility = View.VISIBLE
        val antForestDelegate = AntForestEnergyViewDelegate()
        val holder = AntForestEnergyViewDelegate.ViewHolder(mAntForestView!!)
        val antForestHeaderItem = AntForestHeaderItem()
        antForestHeaderItem.activityInfo = activityInfo
        antForestHeaderItem.clientTrackInfo = clientTrackInfo
        antForestDelegate.onBindViewHolder(holder, antForestHeaderItem, 0, null)
        generationActivityInfo = null
        clientTrackInfoObj = null
    }


    /**
     * 初始化多结果控件
     */
    fun initMultiResultView() {
        // 显示选择主体
        if (!ListUtil.isEmpty(subEntityList) && subEntityList!!.size > 1) {
            mMultiResultView!!.setData(subEntityList!!, clientImageUrl)
            mMultiResultView!!.visibility = View.VISIBLE
        } else {
            mMultiResultView!!.visibility = View.GONE
        }
        mMultiResultView!!.setListener(MultiResultItemSelectListener(this))
    }

    /**
     * 设置ViewPager的marginTop，html类型根据是否多结果取不同的值
     */
    fun setViewpagerMarginTop() {
        // For example, an html page with 3 sub-entities gets dp(-10), an html page with a single
        // sub-entity gets dp(-60), and every other page gets 0.
        listMarginTop =
            if (pageType == "html") {
                if (isMultiResult()) {
                    dp(-10)
                } else {
                    dp(-60)
                }
            } else {
                0
            }
        (mViewPager?.layoutParams as (ViewGroup.MarginLayoutParams)).topMargin = listMarginTop
    }

    /**
     * 初始化ViewPager适配器
     *
     */
    fun initAdapter() {
        // With no parsed params there is no adapter yet. updateUI calls this again after lambda4
        // fills requestParams.
        if (requestParams == null) {
            return
        }
        //初始化
        mAdapter = ViewPagerAdapter((context as FragmentActivity).supportFragmentManager)
        mAdapter!!.setData(requestParams!!, subEntityList, pageType, mAppBarLayout)
        mViewPager?.adapter = mAdapter
        // A freshly attached adapter leaves currentItem at 0. getItem(0) then creates and caches
        // that fragment, so the pager later receives the same instance.
        mPosition = mViewPager?.currentItem ?: -1
        mCurrentFragment = mAdapter?.getItem(mPosition) as LensDetailContentFragment

        // The offscreen limit and the first onPageSelected are set 100 ms later by lambda0.
        mViewPager?.postDelayed(LensDetailFragmentLambda0(this), 100)
    }

    /**
     * 更新页面
     */
    fun updateUI() {
        val startTime = SystemClock.uptimeMillis()
        this.loadTopImage()
        setViewpagerMarginTop()
        logger.error("upadteUI: listMarginTop : $listMarginTop")
        // Without params or an attached context, only the image and the margin are refreshed.
        if (requestParams != null && context != null) {
            this.initMultiResultView()
            if (mAdapter == null) {
                this.initAdapter()
            } else {
                // getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager
                // ask getItem again for each page it shows. getItem returns the fragment cached
                // for that position.
                mAdapter!!.setData(requestParams!!, subEntityList, pageType, mAppBarLayout)
                mAdapter?.notifyDataSetChanged()
            }
        }
        logger.error("upadteUI cost: ${SystemClock.uptimeMillis() - startTime} ms")
    }

    /**
     * 加载顶部背景图
     */
    fun loadTopImage() {
        // 优先显示base64图片，否则按imageId加载
        if (!TextUtils.isEmpty(clientImageUrl)) {
            // A base64 image in clientImageUrl wins over imageId.
            mIvTop?.setImageFromBase64(clientImageUrl!!)
        } else if (!TextUtils.isEmpty(imageId)) {
            // Downloads by id into mIvTop. TopImageDownloadCallback receives this fragment.
            ImageUtils.loadImage(imageId, null, mIvTop, TopImageDownloadCallback(this))
        }
    }

    /**
     * 是否多结果
     *
     * @return true：多结果，false：单结果
     */
    fun isMultiResult(): Boolean {
        // A null list counts as 0, so it is not multi-result.
        return (subEntityList?.size ?: 0) > 1
    }


    /**
     * 添加文字识别视图
     */
    fun addTextRecognitionFragment() {
        // The flag makes repeated calls from init and lambda3 add the fragment only once.
        if (context != null && context is FragmentActivity && !hasAddTextFragment) {
            logger.error("addTextRecognitionFragment")
            // This is the activity's manager despite the local name.
            val childFragmentManager = (context as FragmentActivity).supportFragmentManager
            val bindFragment = LensDetailTextFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", requestParams)
            bundle.putSerializable("pageType", pageType) //全图识字
            bindFragment.arguments = bundle
            // The commit runs asynchronously. The text page then hides both the pager and the app
            // bar.
            childFragmentManager.beginTransaction().replace(R.id.lens_detail_fl_text, bindFragment).commit()
            hasAddTextFragment = true
            mCurrentFragment = bindFragment
            mViewPager?.visibility = View.GONE
            mAppBarLayout?.visibility = View.GONE
        }
    }

    /**
     * 添加寿星Fragment
     */
    fun addAmaFunfactFragment() {
        if (context != null && context is FragmentActivity && !hasAmaFunfactFragment) {
            logger.error("addAmaFunfactFragment")
            val childFragmentManager = (context as FragmentActivity).supportFragmentManager
            val bindFragment = LensDetailAmaFunFactFragment()
            // The child fragment gets the coordinator, the app bar and the top image so that it
            // can drive them itself.
            bindFragment.setLensDetailLayout(coordinator)
            val bundle = Bundle()
            bundle.putSerializable("data", requestParams)
            // Only the first sub-entity is passed on.
            if (!ListUtil.isEmpty(subEntityList) && subEntityList!!.isNotEmpty()) {
                bundle.putSerializable("subEntity", subEntityList!![0])
            }
            bundle.putString("pageType", pageType)
            if (mAppBarLayout != null) {
                bindFragment.setAppBarLayout(mAppBarLayout!!)
            }
            if (mIvTop != null) {
                bindFragment.setTopImage(mIvTop!!)
            }
            // Delivers any fun-fact item that updateFunFuctItem stored while there was no current
            // fragment.
            if(funfactItem!=null){
                bindFragment.updateFunFuctItem(funfactItem!!,amaParams)
            }
            (mCustomView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =  dp(-50)
            bindFragment.arguments = bundle
            // Replaces the contents of lens_detail_fl_custom. The pager and the selector are
            // hidden, but unlike the text page the app bar stays visible.
            childFragmentManager.beginTransaction().replace(R.id.lens_detail_fl_custom, bindFragment).commit()
            hasAmaFunfactFragment = true
            mCurrentFragment = bindFragment
            mViewPager?.visibility = View.GONE
            mMultiResultView!!.visibility = View.GONE
            mAppBarLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 添加融合Fragment
     */
    fun addAmaFunfactInputFragment() {
        // Same steps as addAmaFunfactFragment, but with LensDetailAmaFunFactInputFragment, which
        // is chosen when isFusion is true.
        if (context != null && context is FragmentActivity && !hasAmaFunfactFragment) {
            logger.error("addAmaFunfactInputFragment")
            val childFragmentManager = (context as FragmentActivity).supportFragmentManager
            val bindFragment = LensDetailAmaFunFactInputFragment()
            bindFragment.setLensDetailLayout(coordinator)
            val bundle = Bundle()
            bundle.putSerializable("data", requestParams)
            if (!ListUtil.isEmpty(subEntityList) && subEntityList!!.isNotEmpty()) {
                bundle.putSerializable("subEntity", subEntityList!![0])
            }
            bundle.putString("pageType", pageType)
            if (mAppBarLayout != null) {
                bindFragment.setAppBarLayout(mAppBarLayout!!)
            }
            if (mIvTop != null) {
                bindFragment.setTopImage(mIvTop!!)
            }
            if(funfactItem!=null){
                bindFragment.updateFunFuctItem(funfactItem!!,amaParams)
            }
            (mCustomView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =  dp(-50)
            bindFragment.arguments = bundle
            childFragmentManager.beginTransaction().replace(R.id.lens_detail_fl_custom, bindFragment).commit()
            hasAmaFunfactFragment = true
            mCurrentFragment = bindFragment
            mViewPager?.visibility = View.GONE
            mMultiResultView!!.visibility = View.GONE
            mAppBarLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 是否滑动到最下面
     * 多级viewpager，手动控制下滑的逻辑
     */
    fun canScrollDown(): Boolean? {
        logger.error("canScrollDown: $isFullExpand ${mCurrentFragment?.canScrollDown() ?: false}")
        // While collapsed it always answers true. Only when fully expanded does the current
        // fragment decide, and without one the answer is false.
        return if (isFullExpand) {
            mCurrentFragment?.canScrollDown() ?: false
        } else {
            true
        }
    }

    /**
     * 多级viewpager，手动控制上滑的逻辑
     */
    fun canScrollUp(): Boolean? {
        // Without a current fragment the answer is false.
        return mCurrentFragment?.canScrollUp() ?: false
    }

    /**
     * 更新参数
     */
    fun updateParams(value: JSONObject) {
        logger.warn("updateParams  value ${value.toJSONString()}")
        convertIntentToRequestParam(value)
    }

    /**
     * 在线程池中更新数据
     */
    fun convertIntentToRequestParam(value: JSONObject) {
        // Parsing runs on the IO executor, and the caller returns at once.
        LensDetailExecutor.executeIO(LensDetailFragmentLambda4(this, value))
    }

    /**
     * 更新寿星数据
     *
     */
    fun updateFunFuctItem(item : EmeraldEyesFunFactItem,amaParams: HashMap<String,String>?){
        // Before any child fragment exists, the item and params are stored. addAmaFunfactFragment
        // and addAmaFunfactInputFragment pass them on later.
        if(mCurrentFragment == null){
            funfactItem = item
            this.amaParams = amaParams
        }else{
            mCurrentFragment?.updateFunFuctItem(item, amaParams)
        }
    }

    /**
     * 更新页面关闭事件回调
     *
     */
    fun updateActionCallback(callback: LensActionDetailCallback){
        this.mCallback = callback
    }

    /**
     * 是否处在正在流程中，骨架屏加载中
     *
     */
    fun isLoading(): Boolean? {
        // Without a current fragment the answer is false.
        return mCurrentFragment?.isLoading() ?: false
    }

    companion object {
        // The listener and posted bodies (the LensDetailFragmentLambda0-4 pieces call them too).
        /** The app bar's offset listener of initTitleBar (title bar alpha, spacer, blur, opaque events). */
        @JvmStatic
        fun handleOffsetChanged(fragment: LensDetailFragment, isTextFragment: Boolean, layout: AppBarLayout?, verticalOffset: Int): Unit = with(fragment) {
            // A null layout ends the callback without changes.
            val appBarLayout = layout ?: return@with
            val start = SystemClock.uptimeMillis()
            // Repeated offsets are dropped, so the events and the blur run only on real movement.
            if (lastVerticalOffset == verticalOffset) {
                return@with
            }
            lastVerticalOffset = verticalOffset
            isFullExpand = verticalOffset == 0
            // range：滑动距离与（可滑动范围 - 标题栏高度）的比例，>=1时透明度为1
            val range = abs(verticalOffset).toFloat() / (appBarLayout.totalScrollRange - titleViewHeight)
            val alpha = range.coerceAtMost(1.0F)
            // 多结果存在情况
            if (mMultiResultView?.visibility == View.VISIBLE) {
                // The spacer grows only once the scroll left is smaller than the title area. With
                // range 600, title 200 and offset -500, the remainder is 100, so the height is
                // 200+500-600=100.
                if (appBarLayout.totalScrollRange - abs(verticalOffset) < titleViewHeight) {
                    mTopEmptyView?.layoutParams?.height =
                        titleViewHeight + abs(verticalOffset) - appBarLayout.totalScrollRange
                    mTopEmptyView?.requestLayout()
                } else {
                    mTopEmptyView?.layoutParams?.height = 0
                    mTopEmptyView?.requestLayout()
                }
            }
            // The distance left before full collapse, for example 100 in the case above, is passed
            // on to the current fragment.
            mDistance = appBarLayout.totalScrollRange - abs(verticalOffset)
            mCurrentFragment?.setAwayFromBottomDistance(mDistance)
            //透明度
            val opaque = (alpha * 255).toInt()
            //设置标题栏透明度
            mTitleBar?.alpha = alpha

            if (mActivityHashCode < 0) {
                mActivityHashCode = ActivityUtils.getActivityHashCode(context)
            }
            // The event carries the activity's hash and this fragment's hash.
            val baseEvent = BaseEvent(mActivityHashCode, this.hashCode())

            //透明度转折处发送事件改变透明度，保证没有落差
            if (isTextFragment) {
                val lensApiService = ComponentService.get(ILensApiService::class.java)
                lensApiService?.postEvent("onOffsetChanged", EVENT_ON_DETAIL_PAGE_BAR_OPAQUE, baseEvent)
                mIsTitleBarOpaque = false
            } else if (alpha >= 0.9f) {
                if (!mIsTitleBarOpaque) {
                    val lensApiService = ComponentService.get(ILensApiService::class.java)
                    lensApiService?.postEvent("onOffsetChanged", EVENT_ON_DETAIL_PAGE_BAR_OPAQUE, baseEvent)
                    mIsTitleBarOpaque = true
                }
            } else {
                if (mIsTitleBarOpaque) {
                    val lensApiService = ComponentService.get(ILensApiService::class.java)
                    lensApiService?.postEvent("onOffsetChanged", EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE, baseEvent)
                    mIsTitleBarOpaque = false
                }
            }

            // RenderEffect exists only from API 31. The blur radius is 60 times alpha, and at
            // alpha 0 the effect is set to null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val blur = 60 * alpha
                mIvTop?.setRenderEffect(if (blur == 0f) null else RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP))
                logger.info("addOnOffsetChangedListener: cost time=${SystemClock.uptimeMillis() - start}  blur=${blur}")
            } else {
                logger.info("addOnOffsetChangedListener: cost time=${SystemClock.uptimeMillis() - start}  ${opaque} alpha=${alpha}")
            }
        }

        /** Keeps every page alive once the adapter is attached (posted 100 ms after initViewPager). */
        @JvmStatic
        fun lambda0(fragment: LensDetailFragment) = with(fragment) {
            kotlin.run {
                // Keeps every other page alive, so 3 pages give a limit of 2.
                mViewPager!!.offscreenPageLimit = mAdapter!!.count - 1
                // The first page is told that it is selected once the pager is set up.
                mCurrentFragment?.onPageSelected()
            }
        }

        /** Binds the ant forest view, or keeps the values for init when the view is not there yet. */
        @JvmStatic
        fun lambda2(value: JSONObject, fragment: LensDetailFragment, generationActivityInfo: GenerationActivityInfo?) = with(fragment) {
            run {
                //绑定蚂蚁森林
                val clientTrackInfo = value.getJSONObject("extInfo")?.getJSONObject("clientTrackInfo")
                // A null view means init has not run yet, so the values are stored for init's own
                // call.
                if (mAntForestView == null) {
                    this.generationActivityInfo = generationActivityInfo
                    this.clientTrackInfoObj = clientTrackInfo
                } else {
                    showAntForestView(generationActivityInfo, clientTrackInfo)
                }
            }
        }

        /** Adds the page fragment that fits pageType once the request params are parsed. */
        @JvmStatic
        fun lambda3(fragment: LensDetailFragment) = with(fragment) {
            run {
                // Makes the same three-way choice as init. The hasAdd flags stop a second add when
                // init already took the same branch.
                if (LensDetailManager.isTextRecognitionByPageType(pageType)) {
                    addTextRecognitionFragment()
                } else if (LensDetailManager.isAmaByPageType(pageType) || LensDetailManager.isFunFactByPageType(pageType)) {
                    if (isFusion) {
                        addAmaFunfactInputFragment()
                    } else {
                        addAmaFunfactFragment()
                    }
                } else {
                    updateUI()
                }
            }
        }

        /** Parses the request params off the main thread, then posts the view work (convertIntentToRequestParam). */
        @JvmStatic
        fun lambda4(fragment: LensDetailFragment, value: JSONObject): Unit = with(fragment) {
            val start = SystemClock.uptimeMillis()
            // Converts the JSON object to text and parses it into the typed request. A null result
            // stops the whole update.
            this.requestParams = JSON.parseObject(
                value.toJSONString(),
                LensDetailGenerationRequest::class.java
            )
            if(this.requestParams == null){
                logger.warn("convertIntentToRequestParam fail requestParams == null")
                return@with
            }
            var messageType = value.getString("MessageType")
            // The top-level "MessageType" value is copied into extInfo, and it may be null.
            this.requestParams!!.extInfo["messageType"] = messageType
            // Missing values become "", so the TextUtils.isEmpty checks in loadTopImage skip them.
            this.clientImageUrl = this.requestParams!!.extInfo["clientImageUrl"] ?: ""
            // 保留流程源图像id
            this.imageId = this.requestParams!!.extInfo["imageId"] ?: ""
            // The intent is picked by intentId and intentType. Its contentStyleType decides
            // pageType, and a missing intent leaves the sub-entity list null.
            val intent = LensDetailManager.findIntent(this.requestParams!!.entity?.intents, this.requestParams!!.intentId, this.requestParams!!.intentType)
            pageType = LensDetailManager.getType(intent?.contentStyleType,
                this.requestParams!!.intentId)
            this.subEntityList = intent?.subEntityList
            // Only the first sub-entity's activity info is used, and it is bound on the main
            // thread through UiHandler.
            if(!this.subEntityList.isNullOrEmpty() && this.subEntityList!![0].generationActivityInfo != null) {
                val generationActivityInfo = this.subEntityList!![0].generationActivityInfo
                UiHandler.post(LensDetailFragmentLambda2(value, this, generationActivityInfo))
            }
            logger.error("convertIntentToRequestParam cost: ${SystemClock.uptimeMillis() - start} ms")
            // mIvTop exists only after init. Before that, init itself makes the page choice from
            // these fields.
            if (mIvTop != null) {
                mIvTop!!.post(LensDetailFragmentLambda3(this))
            }
        }
    }

    /**
     * Builds one LensDetailContentFragment per sub-entity and keeps each one in a SparseArray by
     * position, so a position always gets the same instance until clearCache runs.
     */
    class ViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
        var logger: Logger =
            ServiceLoader.findGlobalService(Logger::class)
                .tag("ViewPagerAdapter")
        private var mData: LensDetailGenerationRequest? = null
        private var pageType: String = ""
        private var mSubEntityList: List<SubEntity>? = null
        private var appBarLayout: AppBarLayout? = null
        /**
         * Only stores the values. Callers call notifyDataSetChanged, or attach the adapter,
         * afterwards.
         */
        fun setData(
            data: LensDetailGenerationRequest,
            subEntityList: List<SubEntity>?,
            pageType1: String,
            appBarLayout1: AppBarLayout?
        ) {
            this.mData = data
            this.mSubEntityList = subEntityList
            this.pageType = pageType1
            this.appBarLayout = appBarLayout1
        }

        private var fragmentCache = SparseArray<LensDetailContentFragment>()
        override fun getCount(): Int {
            // A null list gives one page that has no subEntity argument. An empty list gives 0
            // pages.
            return mSubEntityList?.size?:1
        }

        /**
         * Calls onDestroy on each cached fragment and then empties the cache.
         */
        fun clearCache(){
            logger.error("clearCache")
            for(i in 0 until fragmentCache.size()){
                fragmentCache.valueAt(i).onDestroy()
            }
            fragmentCache.clear()
        }

        /**
         * Makes every page count as changed on notifyDataSetChanged, so the pager asks getItem
         * again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
        override fun getItem(position: Int): Fragment {
            val cache = fragmentCache[position]
            if(cache == null){
                logger.info("create fragmentContent position: $position")
                val newFragment = LensDetailContentFragment()
                val bundle = Bundle()
                bundle.putSerializable("data",mData)
                // subEntity is added only when the index is in range. multiResult is set only for
                // two or more sub-entities.
                if(!ListUtil.isEmpty(mSubEntityList)){
                    if(mSubEntityList!!.size > position){
                        bundle.putSerializable("subEntity",mSubEntityList!![position])
                    }
                    if(mSubEntityList!!.size > 1) {
                        bundle.putBoolean("multiResult", true)
                    }
                }
                bundle.putString("pageType", pageType)
                newFragment.arguments = bundle
                if(appBarLayout!=null) {
                    newFragment.setAppBarLayout(appBarLayout!!)
                }
                // Caching here lets initAdapter's direct getItem call and the pager share one
                // instance.
                fragmentCache.put(position,newFragment)
                return newFragment
            } else {
                logger.info("get fragmentContent position: $position")
                return cache
            }

        }
    }
}
