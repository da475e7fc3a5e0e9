/*
 * Shows an empty-state panel for the favorites list, with a paged carousel of recommended items,
 * and hides or shows it as the list turns empty, non-empty or failed. A view model created in
 * attachContext delivers recommend items back through callbacks, and initViewPager turns them into
 * pages and reports exposure for the visible page. Every visibility change goes through
 * setVisibility, which also tells the pager service whether to show its creative view. A click
 * records tracking and perf params, then posts a FavoriteEmptyTask after 500 ms; the companion
 * helper finishes the current activity and sends the item's query into the main chat scene.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListEmptyViewModel
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite2.FavoriteEmptyTask

/**
 * Acts as the view model's callback, the recommend page views' click callback and a new-intent
 * listener, and registers itself as FavoriteEmptyService.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
/**
 * 收藏夹空状态页面
 */
open class FavoriteEmptyComponent(private var extraInstanceId: String?) : UIComponent(),
    FavoriteEmptyService,
    AppWallListEmptyViewModel.Callback,
    AppWallListEmptyRecommendPageView.Callback,
    OnNewIntentExtension
{
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FavoriteEmptyComponent")
    // Bound to the main looper so the delayed click task runs on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    // Null until attachContext runs, so forceInitViewPager does nothing before that.
    private var viewModel: AppWallListEmptyViewModel? = null

    private var promptView: TextView? = null
    private var viewPager: ViewPager? = null
    // Replaced on each rebuild; its page count decides whether a non-forced load rebuilds the
    // carousel.
    private var recommendAdapter: FavoriteEmptyRecommendPageAdapter? = null
    // Kept so the previous listener can be removed before a new one is added; otherwise each page
    // selection would be reported once per initViewPager call.
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // Each page holds a first item and an optional second one, and both get an exposure with
    // guide_id set to the item id, or empty when the id is null; with 3 pages, position 3 is
    // logged and skipped.
    private fun exposeRecommendCard(position: Int) {
        val adapter = recommendAdapter
        if (adapter == null) {
            logger.error("exposeRecommendCard, recommendAdapter is null")
            return
        }
        val pages = adapter.pageViews
        if (position < 0 || position >= pages.size) {
            logger.error("exposeRecommendCard, position invalid, position=$position, pages.size=${pages.size}")
            return
        }
        val pageView = pages[position]
        val pageItem = pageView.pageItem
        if (pageItem == null) {
            logger.error("exposeRecommendCard, pageItem is null, position=$position, pages.size=${pages.size}")
            return
        }
        run {
            val params = HashMap<String, String>()
            params["guide_id"] = pageItem.firstRecommendItem.recommend.itemId ?: ""
            onCardExpose(pageItem.firstRecommendItem.index, params)
        }
        run {
            val item = pageItem.secondRecommendItem
            if (item != null) {
                val params = HashMap<String, String>()
                params["guide_id"] = item.recommend.itemId ?: ""
                onCardExpose(item.index, params)
            }
        }
    }

    // A view that is not yet created counts as GONE, so exposure is suppressed and
    // updateViewIfListEmpty treats the panel as hidden.
    private fun getVisibility(): Int {
        val containerView = this.view
        if (containerView == null) {
            logger.error("getVisibility, containerView is null")
            return View.GONE
        }
        return containerView.visibility
    }

    // Rebuilds the adapter only when forced or when no pages exist yet; for example, count 2 with
    // force false keeps the adapter but still re-registers the listener and transformer.
    private fun initViewPager(allRecommendItems: List<AppWallListRecommendItem>, force: Boolean) {
        val context = this.componentContext.context
        if (context == null) {
            logger.error("initViewPager, context is null")
            return
        }

        val viewPager = this.viewPager
        if (viewPager == null) {
            logger.error("initViewPager, viewPager is null")
            return
        }

        val currentCount = recommendAdapter?.count ?: 0
        logger.debug("initViewPager, force=$force, count=$currentCount, allRecommendItems.size=${allRecommendItems.size}")
        if (force || currentCount <= 0) {
            // A forced call with an empty list leaves the old adapter in place and only hides the
            // prompt.
            if (allRecommendItems.isNotEmpty()) {
                val adapter = FavoriteEmptyRecommendPageAdapter(context, allRecommendItems, this)
                recommendAdapter = adapter
                // The limit equals the page count, so every page stays attached while swiping.
                viewPager.offscreenPageLimit = adapter.count
                viewPager.adapter = adapter
                // Setting an adapter does not report the first page through onPageSelected, so it
                // is exposed here.
                exposeRecommendCard(0)
            }
            promptView?.visibility = if (allRecommendItems.isEmpty()) View.GONE else View.VISIBLE
        }

        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position")
                exposeRecommendCard(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        }
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
        // The transformer is set again on each call, including non-forced ones.
        viewPager.setPageTransformer(false, FavoriteEmptyRecommendPageTransformer(viewPager))
    }

    // A non-empty list hides the panel. An empty list rebuilds the carousel only on a
    // hidden-to-visible change, so repeated empty reports do not rebuild it or re-expose cards.
    override fun updateViewIfListEmpty(isEmpty: Boolean) {
        val visibility = getVisibility()
        logger.debug("updateViewIfListEmpty, empty=${isEmpty}, visibility=${visibility}")
        if (!isEmpty) {
            setVisibility(View.GONE)
            return
        }
        if (visibility != View.VISIBLE) {
            // 从隐藏到显示，需要刷新推荐项
            setVisibility(View.VISIBLE)
            forceInitViewPager()
        }

    }

    override fun attachContext(componentContext: ComponentContext) {
        super.attachContext(componentContext)
        logger.info("attachContext")

        // Passes this component as the callback; onDestroy unregisters it.
        val viewModel = AppWallListEmptyViewModel(componentContext, this)
        this.viewModel = viewModel
    }

    // Without an instanceId the panel hides and asks FavoriteErrorService to retry. With one, a
    // toast is shown first, and the retry is skipped while the panel is visible.
    override fun updateViewIfListError() {
        logger.debug("updateViewIfListError, extraInstanceId=$extraInstanceId")
        if (TextUtils.isEmpty(extraInstanceId)) {
            setVisibility(View.GONE)
            componentContext.findService(FavoriteErrorService::class)?.retry()
        } else {
            toast("请求失败，请稍后重试")
            val containerView = this.view
            if (containerView == null) {
                logger.error("updateViewIfListError, containerView is null")
                return
            }
            if (containerView.visibility == View.VISIBLE) {
                logger.warn("empty component is visible")
                return
            }
            setVisibility(View.GONE)
            componentContext.findService(FavoriteErrorService::class)?.retry()
        }
    }

    // Exposure counts only while the panel is visible; the item index is appended to the fixed spm
    // id, so index 1 ends in _1.
    open fun onCardExpose(index: Int, map: Map<String, String>) {
        if (getVisibility() != View.VISIBLE) {
            logger.warn("onCardExpose, component not visible")
            return
        }
        LPSpmUtil.expose("a5053.b135737.c442734.d636176_${index}", map)
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FavoriteEmptyService::class)
    }

    override fun onRecommendItemsLoaded(allRecommendItems: List<AppWallListRecommendItem>) {
        logger.debug("onQueryRecommendItemsSuccess adapter.count=${recommendAdapter?.count}, allRecommendItems=$allRecommendItems")
        // Non-forced, so a carousel that already has pages is not rebuilt when items load again.
        initViewPager(allRecommendItems, force = false)
    }

    override fun onRecommendItemsChanged(allRecommendItems: List<AppWallListRecommendItem>) {
        // Changed items are only logged; the carousel is not updated here.
        logger.debug("onQueryRecommendItemsFailed allRecommendItems=$allRecommendItems")
    }

    // The pager's creative view is shown exactly when this panel is not VISIBLE. With no view,
    // neither the panel nor the pager service is touched.
    open fun setVisibility(visibility: Int) {
        val containerView = this.view
        if (containerView == null) {
            logger.error("setVisibility, containerView is null")
            return
        }
        containerView.visibility = visibility
        val pagerService = this.componentContext.findService(PagerComponentService::class)
        pagerService?.setCreativeViewVisible(visibility != View.VISIBLE)
    }

    private fun forceInitViewPager() {
        // 从隐藏到显示，需要刷新推荐项
        viewModel?.let {
            // Rebuilds from the view model's current items, not from the last list received.
            initViewPager(it.getAllAppItems(), force = true)
        }
    }

    override fun layoutResource(): Int {
        return R.layout.app_wall_list_empty_component_v2
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        viewModel?.unregister()
    }

    // Only a non-empty instanceId replaces the stored one; a null intent or a missing extra keeps
    // the old value, which updateViewIfListError reads.
    override fun onNewIntent(intent: Intent?) {
        val newExtrasInstanceId = intent?.extras?.getString("instanceId") ?: ""
        logger.debug("onNewIntent, extraInstanceId=$extraInstanceId, newExtrasInstanceId=$newExtrasInstanceId")
        if (newExtrasInstanceId.isNotEmpty()) {
            extraInstanceId = newExtrasInstanceId
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        promptView = view.findViewById(R.id.prompt)
        viewPager = view.findViewById(R.id.viewPager)
        // Starting hidden makes the first empty report a hidden-to-visible change, which builds
        // the carousel.
        view.visibility = View.GONE
    }

    override fun onRecommendItemClick(recommendItem: AppWallListRecommendItem?) {
        logger.debug("onClickCreative, recommendItem=$recommendItem")
        // A null item is ignored, with no tracking and no task.
        recommendItem ?: return
        run {
            val params = HashMap<String, String>()
            params["guide_id"] = recommendItem.recommend.itemId ?: ""
            LPSpmUtil.click("a5053.b135737.c442734.d636176_${recommendItem.index}", params)
        }

        run {
            // These entries go into the shared map held by the PerfMonitorParamsHelper instance,
            // not into a local copy.
            val innerParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            innerParams["inputType"] = "sysRecommend"
        }
        run {
            val innerParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            innerParams["querySource"] = "flashAppRecommend"
        }
        run {
            val bizParams = JSONObject()
            // bizParams is stored as a JSON string holding the recommend id, or an empty string
            // when the id is null.
            bizParams["recommendId"] = recommendItem.recommend.itemId ?: ""
            val innerParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            innerParams["bizParams"] = bizParams.toJSONString()
        }
        // The task holds this component and the item; nothing in this class cancels it, including
        // onDestroy.
        handler.postDelayed(FavoriteEmptyTask(this, recommendItem), 500)
    }

    companion object {
        /**
         * 推荐tab 点击后跳转主聊天对话页面
         */
        @JvmStatic
        fun openRecommendInChat(component: FavoriteEmptyComponent, recommendItem: AppWallListRecommendItem) {
            // The activity is finished only if the context is an AppCompatActivity; otherwise the
            // cast yields null and nothing is finished.
            val activity = component.componentContext.context as? AppCompatActivity
            activity?.finish()

            val scene = ComponentScene.SCENE_MAIN_CHAT
            // Each service is looked up by the main chat scene key, and a missing one is skipped
            // without error.
            val backgroundControl = ServiceLoader.findService(ChatBackgroundControl::class, scene.scene)
            backgroundControl?.updateUserClick(true)
            backgroundControl?.innerStopAnimation()

            // A null query is sent as an empty string.
            ServiceLoader.findService(Messenger::class, scene.scene)?.sendQuery(recommendItem.recommend.query ?: "")
            ServiceLoader.findService(InputPanelControl::class, scene.scene)?.onSwitchInputState(MainChatEvent.UserSendMessage)
            ServiceLoader.findService(ChatHistoryController::class, scene.scene)?.closeDrawer()
            ServiceLoader.findService(ChatBackgroundControl::class, scene.scene)?.directStopLens()
        }
    }


}
