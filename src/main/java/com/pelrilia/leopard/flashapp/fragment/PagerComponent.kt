/*
 * Builds a ViewPager with one child fragment per title-bar tab item, and runs the floating publish
 * entry with its promo bubble and pop-up menu. onViewCreated does the wiring: it finds the views,
 * creates the fragments, picks the start tab, sets the adapter and the title bar, and subscribes
 * to the login broadcast. onDestroy removes the page listener, the user-info registration and the
 * broadcast subscription. The entry's slide-out state lives in publishEntryProgress,
 * publishEntryHidden and the cached bottomNavHeight, and scroll updates, settle, restore, page
 * changes and resume all pass through applyPublishEntryProgress. Work that reaches into other
 * scenes goes through ServiceLoader lookups by scene name, and a lookup that returns null is
 * skipped.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.pelrilia.leopard.callbacks12.*

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.flashApp.event.FlashAppUserInfoEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryMenuItem
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryPopMenu
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTabItem
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

import kotlin.reflect.KClass

import android.support.v4.app.FragmentPagerAdapter

/**
 * 闪应用大pager的component部分
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class PagerComponent : UIComponent(), PagerComponentService, OnNewIntentExtension {

    /**
     * Set only in onViewCreated, so service calls made before that (creative view, square switch,
     * avatar refresh) do nothing through the safe call.
     */
    private var titleBarLayout: FlashAppTitleBarLayout? = null
    private var viewPager: ViewPager? = null
    private var publishEntryView: View? = null
    private var publishBubbleView: TextView? = null
    private var publishEntryMenu: PublishEntryPopMenu? = null
    /**
     * Makes sure the promotion config request and its change listener are registered once per
     * component, even though initPublishEntry runs again on every onResume.
     */
    private var promoConfigRequested = false
    /**
     * Last applied hide progress, already clamped to 0..1; initPublishEntry reapplies it so a
     * resume keeps the entry where it was, and the bubble is clickable only while it is below 1.
     */
    private var publishEntryProgress = 0f
    /**
     * Changed only by settlePublishEntryHidden and restorePublishEntry; intermediate
     * updatePublishEntryProgress calls leave it as it was.
     */
    private var publishEntryHidden = false
    /**
     * Remembers a setPublishEntryVisible(false) request, because initPublishEntry forces the entry
     * VISIBLE again and onResume has to hide it a second time.
     */
    private var publishEntryVisible = true
    /**
     * Cached slide distance in pixels, where 0 means not measured yet; it is reset whenever the
     * layout may have moved, so the next slide measures it again.
     */
    private var bottomNavHeight = 0f
    /**
     * Kept so that attaching is done only once and onDestroy can remove exactly this listener.
     */
    private var publishEntryPageListener: ViewPager.OnPageChangeListener? = null

    /**
     * The tag includes hashCode so log lines from several live instances can be told apart.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG + hashCode())
    /**
     * Read once when the component is constructed; the same value goes into every child fragment's
     * arguments.
     */
    private var trackVisitId = SquareDataManager.instance.trackVisitId
    /**
     * tabItems and fragments are index-aligned: fragment i is created from tab item i, so a pager
     * position indexes both lists.
     */
    private var tabItems: List<FlashAppTabItem> = emptyList()
    private var fragments: List<Fragment> = emptyList()

    /**
     * 定义服务。
     *
     * @return 此组件提供的服务类数组
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PagerComponentService::class)
    }

    /**
     * 布局资源。
     */
    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_pager
    }

    /**
     * 根据分类获取对应的场景。
     *
     * @param category 分类
     * @return 分类对应的场景
     */
    override fun getSceneByCategory(category: String): String {
        return PlayGroundLauncher.instance.findCategorySceneName(category)
    }

    /**
     * 重新选择标签项。
     */
    override fun onTabRepeatClick() {
        // Resolves the current tab to a scene: the "square" tab uses the playground scene, and any
        // other tab uses the scene named for the category parsed from its extInfo (the default
        // category when none is given).
        val pager = viewPager ?: return
        val position = pager.currentItem
        val tabItem = tabItems.getOrNull(position) ?: return

        val sceneId = if (tabItem.tabId == "square") {
            ComponentScene.SCENE_PLAY_GROUND.scene
        } else {
            PlayGroundLauncher.instance.findCategorySceneName(parseCategory(tabItem.extInfo))
        }

        logger.info(
            "onTabRepeatClick, position=$position, tabId=${tabItem.tabId}, " +
                "extInfo=${tabItem.extInfo}, scene=$sceneId"
        )

        // With no SquareListService registered for that scene, the repeat click is only logged and
        // no refresh happens.
        val extService = ServiceLoader.findService(SquareListService::class, sceneId) ?: run {
            logger.warn("onTabRepeatClick skipped: SquareListService not found, scene=$sceneId, tabId=${tabItem.tabId}")
            return
        }

        logger.info("onTabRepeatClick dispatch to SquareListService, scene=$sceneId")
        extService.onTabRepeatClickRefresh()
    }

    /**
     * 标签项选择时调用。
     */
    override fun onTabSelected() {
        logger.debug("onTabSelected")
        // Selecting this bottom tab always brings the publish entry back to fully shown.
        restorePublishEntry()
    }

    /**
     * 获取当前 Tab 的索引位置。
     *
     * @return 当前激活 Tab 的索引位置
     */
    override fun getCurrentTabPosition(): Int {
        // Returns -1 while the pager has not been found yet.
        val position = viewPager?.currentItem ?: -1
        logger.debug("getCurrentTabPosition, position=$position")
        return position
    }

    /**
     * 恢复发布入口的显示态。
     */
    override fun restorePublishEntry() {
        // Running animations are cancelled first; otherwise they could keep writing translation
        // and alpha after the reset below.
        publishEntryView?.animate()?.cancel()
        publishBubbleView?.animate()?.cancel()

        publishEntryHidden = false
        // Clearing the cache makes the next slide measure the distance to the bottom navigation
        // again.
        bottomNavHeight = 0f
        updateBubbleVisibility()
        applyPublishEntryProgress(0f)
    }

    /**
     * 设置发布入口可见性。
     */
    override fun setPublishEntryVisible(visible: Boolean) {
        // The flag is stored before branching so onResume can reapply a hidden state later.
        publishEntryVisible = visible
        if (visible) {
            publishEntryView?.visibility = View.VISIBLE
            restorePublishEntry()
        } else {
            // The menu is dismissed before hiding; INVISIBLE keeps the entry's layout space, so
            // positions measured later stay valid.
            hidePublishEntryMenu()
            publishEntryView?.visibility = View.INVISIBLE
            publishBubbleView?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置创作入口可见性。
     *
     * @param visible 创作入口可见性，true 为可见，false 为不可见
     */
    override fun setCreativeViewVisible(visible: Boolean) {
        logger.debug("setCreativeViewVisible, visible=$visible, titleBar=$titleBarLayout")
        titleBarLayout?.setCreativeViewVisible(visible)
    }

    /**
     * 切换广场标签。
     */
    override fun switchSquareTab() {
        logger.debug("switchSquareTab, titleBar=$titleBarLayout")
        titleBarLayout?.switchSquareTab()
    }

    /**
     * 更新闪应用用户信息。
     */
    override fun updateFlashAppUserInfo() {
        logger.info("updateFlashAppUserInfo")
        titleBarLayout?.refreshAvatar(false)
    }

    /**
     * 隐藏发布入口菜单。
     */
    override fun hidePublishEntryMenu() {
        logger.info("hidePublishEntryMenu, publishEntryPopMenu=$publishEntryMenu")
        publishEntryMenu?.let {
            it.dismiss()
            publishEntryMenu = null
        }
    }

    /**
     * 落定发布入口隐藏终态。
     *
     * @param hidden 是否隐藏发布入口
     */
    override fun settlePublishEntryHidden(hidden: Boolean) {
        // Settling snaps to an end state: hidden means progress 1 (fully slid and transparent),
        // shown means progress 0.
        publishEntryHidden = hidden
        applyPublishEntryProgress(if (hidden) 1f else 0f)
    }

    /**
     * 更新发布入口进度。
     *
     * @param progress 发布入口隐藏进度，取值范围 0~1
     */
    override fun updatePublishEntryProgress(progress: Float) {
        // Intermediate scroll progress moves the entry but does not change publishEntryHidden.
        applyPublishEntryProgress(progress)
    }

    /**
     * 发布入口是否处于隐藏态。
     *
     * @return true 表示发布入口处于隐藏态，false 表示显示态
     */
    override fun isPublishEntryHidden(): Boolean {
        return publishEntryHidden
    }

    /**
     * 获取发布入口的底部偏移量。
     *
     * @return 发布入口的底部偏移量，即与底部容器的间距
     */
    private fun getPublishEntryBottomOffset(): Float {
        // A positive cached distance is returned directly, without measuring again.
        if (bottomNavHeight > 0f) {
            return bottomNavHeight
        }

        // Without the entry view the cached value is returned, which is 0 at this point.
        val publishEntry = publishEntryView ?: return bottomNavHeight
        val bottomNaviService = ServiceLoader.findService(
            BottomNaviService::class,
            ComponentScene.SCENE_MAIN_NAVI.scene
        )

        // Only a positive gap is cached, so if the bottom navigation is not laid out yet a later
        // call can still measure it.
        val overlapHeight = computeEntryBottomOverlap(publishEntry, bottomNaviService?.getBottomNavView())
        if (overlapHeight > 0f) {
            bottomNavHeight = overlapHeight
        }

        // The dp_60 dimension is the fallback; it is not cached, so measuring is tried again on
        // every call until it succeeds.
        return bottomNavHeight.takeIf { it > 0f } ?: publishEntry.resources.getDimension(R.dimen.dp_60)
    }

    /**
     * 为发布入口容器增加底部间距。
     *
     * @param rootView PagerComponent 根视图
     */
    private fun applyPublishEntryPadding(rootView: View) {
        // The extra bottom padding applies only when the feeds-top flag is on; otherwise the
        // container keeps its layout padding.
        if (!SquareDataManager.instance.isFeedsTopFlagEnabled) {
            return
        }

        val container = rootView.findViewById<View>(R.id.fl_square_publish_entry_container)
        val bottomMargin = container.resources.getDimensionPixelSize(R.dimen.dp_38)
        // The dp_38 margin is added to the container's current bottom padding rather than
        // replacing it.
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            container.paddingBottom + bottomMargin
        )
        // Padding moves the entry, so any cached slide distance is dropped.
        bottomNavHeight = 0f
    }

    /**
     * 应用发布入口滚动进度样式。
     *
     * @param progress 当前发布入口进度比例，取值范围 0~1
     */
    private fun applyPublishEntryProgress(progress: Float) {
        // Out-of-range input is clamped, e.g. -0.2 becomes 0 and 1.4 becomes 1.
        val safeProgress = progress.coerceIn(0f, 1f)
        publishEntryProgress = safeProgress
        // Any progress above 0 closes an open menu so it is not left behind while the entry slides
        // away.
        if (safeProgress > 0f && publishEntryMenu != null) {
            hidePublishEntryMenu()
        }

        // The entry slides down by the bottom offset times progress; e.g. with an offset of 120px
        // and progress 0.5, translationY is 60 and alpha is 0.5. At 0 no offset is measured at
        // all.
        val translationY = if (safeProgress <= 0f) 0f else getPublishEntryBottomOffset() * safeProgress
        val alpha = 1f - safeProgress

        setEntryViewState(publishEntryView, translationY, alpha)
        setEntryViewState(publishBubbleView, translationY, alpha)
    }

    /**
     * 设置发布入口相关控件的状态。
     *
     * @param view 目标视图
     * @param translationY 视图在纵轴上的位移
     * @param alpha 透明度
     */
    private fun setEntryViewState(view: View?, translationY: Float, alpha: Float) {
        val targetView = view ?: return
        targetView.translationY = translationY
        targetView.alpha = alpha
        // A fully faded view (alpha 0, progress 1) stops taking clicks and focus; any visible
        // fraction keeps it interactive.
        targetView.isClickable = alpha > 0f
        targetView.isFocusable = alpha > 0f
    }

    /**
     * 绑定发布入口页面监听。
     */
    private fun attachPublishEntryPageListener() {
        val pager = viewPager ?: return
        // Returns early if a listener is already attached, so one component never holds two page
        // listeners.
        if (publishEntryPageListener != null) {
            return
        }
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                logger.debug("publish entry onPageSelected, position=$position")
                // Every page switch shows the publish entry again and, if the bottom navigation is
                // on the flash app tab, restores that tab's default display.
                restorePublishEntry()
                restoreDefaultTab()
            }
        }
        pager.addOnPageChangeListener(listener)
        publishEntryPageListener = listener
    }

    /**
     * 计算发布入口与底部入口的重叠高度。
     *
     * @param entry 发布入口视图
     * @param bottomNav 底部入口视图
     * @return 计算与底部入口视图的重叠高度，若不重叠则返回 0f
     */
    private fun computeEntryBottomOverlap(entry: View, bottomNav: View?): Float {
        // A zero height means the view has not been laid out yet; returning 0 lets the caller fall
        // back or retry later.
        if (entry.height <= 0 || bottomNav == null || bottomNav.height <= 0) {
            return 0f
        }

        val entryLocation = IntArray(2)
        val bottomNavLocation = IntArray(2)
        entry.getLocationOnScreen(entryLocation)
        bottomNav.getLocationOnScreen(bottomNavLocation)

        // On-screen location already includes the current translation, so subtracting translationY
        // gives the resting bottom; e.g. top 1030, height 100, translationY 30 gives 1100.
        val entryBottom = entryLocation[1] + entry.height - entry.translationY
        val bottomNavTop = bottomNavLocation[1].toFloat()
        // Returns the gap from the entry's resting bottom down to the navigation's top, e.g. 1150
        // - 1100 = 50; an entry reaching into the navigation gives 0.
        return (bottomNavTop - entryBottom).coerceAtLeast(0f)
    }

    /**
     * 立即退场并切回首页主会话。
     */
    private fun exitToMainChat() {
        (componentContext.lifecycleOwner as? Activity)?.finish()

        // After the host is finished when it is an Activity, the main chat scene's services are
        // reset one by one: user click flag, animation, create-app guides, input state, history
        // drawer and lens. Each of them is skipped if it is not registered.
        val backgroundControl = ServiceLoader.findService(
            ChatBackgroundControl::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        backgroundControl?.updateUserClick(true)
        backgroundControl?.innerStopAnimation()
        ServiceLoader.findService(
            CreateAppMessenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.showCreateAppGuide()
        ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.showCreateAppGuide()
        ServiceLoader.findService(
            InputPanelControl::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
        ServiceLoader.findService(
            ChatHistoryController::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.closeDrawer()
        ServiceLoader.findService(
            ChatBackgroundControl::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.directStopLens()

        // The main activity is started with clear-top only after the main chat state has been
        // reset.
        ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.startMainActivityClearTop()

        // 离场 spm 上报
        LPSpmUtil.click("a5053.b135737.c442734.d646850", emptyMap())
    }

    /**
     * 在 ViewPager 中查找 Tab 所对应的位置索引。
     *
     * @param tabId 页面 Tab ID
     * @return 当前页面索引，若没有则返回 -1
     */
    private fun indexOfTab(tabId: String?): Int {
        // Null or empty ids give -1; with duplicate tab ids the first match wins.
        if (TextUtils.isEmpty(tabId)) {
            return -1
        }
        tabItems.forEachIndexed { index, item ->
            if (TextUtils.equals(item.tabId, tabId)) {
                return index
            }
        }
        return -1
    }

    private fun getSelectedTabId(extras: Bundle?): String {
        // A missing bundle or a missing "tabId" key both give an empty string.
        return extras?.getString("tabId") ?: ""
    }

    /**
     * 从 Tab 的扩展信息中解析分类，解析不到时使用默认分类。
     *
     * @param extInfo Tab 扩展信息（JSON）
     * @return 分类
     */
    private fun parseCategory(extInfo: String?): String {
        // Falls back to the default category for empty extInfo, for JSON without a non-empty
        // "category", and for unparsable text; e.g. {"category":"game"} gives "game", and {} gives
        // the default.
        if (TextUtils.isEmpty(extInfo)) {
            return RequestContext.instance.defaultCategory()
        }
        return try {
            val json: JSONObject? = JSON.parseObject(extInfo)
            val category = json?.getString("category") ?: ""
            if (TextUtils.isEmpty(category)) RequestContext.instance.defaultCategory() else category
        } catch (e: Exception) {
            logger.error("parseCategory error, extInfo=$extInfo", e)
            RequestContext.instance.defaultCategory()
        }
    }

    /**
     * 当前底部导航停留在闪应用 Tab 时，恢复其默认展示。
     *
     * @return 是否已恢复
     */
    private fun restoreDefaultTab(): Boolean {
        // Returns true only when the service exists and the current bottom tab id is
        // "homeFlashapp", which tells onResume that the default display was restored.
        val bottomNaviService = ServiceLoader.findService(
            BottomNaviService::class,
            ComponentScene.SCENE_MAIN_NAVI.scene
        )
        if (bottomNaviService == null) {
            logger.warn("restoreFlashAppDefaultDisplay skipped: BottomNaviService not found")
            return false
        }
        if (bottomNaviService.getCurrentTabId() != "homeFlashapp") {
            return false
        }
        bottomNaviService.restoreFlashAppDefaultDisplay()
        return true
    }

    /**
     * 初始化发布入口。
     */
    private fun initPublishEntry() {
        // Runs on view creation and on every resume; it always sets the entry VISIBLE, which is
        // why onResume hides it again when publishEntryVisible is false.
        try {
            publishEntryView?.visibility = View.VISIBLE
            publishEntryView?.setOnClickListenerWithDebounce(PagerButtonClickListener(this))

            // The config value itself is not used here; the listener built from this component
            // later reaches onConfigChanged, which posts a bubble refresh to the UI thread.
            if (!promoConfigRequested) {
                promoConfigRequested = true
                ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
                    "LP_FlashAPP_Promotion_Switch_Phase2",
                    "",
                    PagerConfigChangeListener(this)
                )
            }

            updateBubbleVisibility()
            // Reapplies the stored progress so listeners and bubble changes keep the current slide
            // position.
            applyPublishEntryProgress(publishEntryProgress)
        } catch (e: Exception) {
            logger.error("initPublishEntry error", e)
        }
    }

    /**
     * 根据推广配置更新发布气泡。
     */
    private fun updateBubbleVisibility() {
        try {
            // The bubble is shown only while the promotion is on; otherwise it is GONE and keeps
            // no click styling update.
            val promoOn = FlashMarketConfigHelperV2.isPromoOn()
            val bubble = publishBubbleView ?: return
            bubble.visibility = if (promoOn) View.VISIBLE else View.GONE
            if (promoOn) {
                bubble.text = FlashMarketConfigHelperV2.getPublishTipString()
                FlashMarketStyleHelper.applyBubbleStyle(10f.dp2px(), bubble)
                bubble.setOnClickListenerWithDebounce(PagerViewClickListener(this))
                // Clickable only while the entry is not fully hidden; setEntryViewState later sets
                // clickability again from alpha.
                bubble.isClickable = publishEntryProgress < 1f
            }
        } catch (e: Exception) {
            logger.error("updateBubbleVisibility error", e)
        }
    }

    /**
     * 显示发布入口菜单，已显示时关闭它。
     *
     * @param anchorView 菜单锚点
     */
    private fun showPublishEntryMenu(anchorView: View?) {
        // A second tap toggles: if a menu is open, it is dismissed and nothing is shown.
        if (anchorView == null) {
            logger.error("showPublishEntryMenu, anchorView is null")
            return
        }
        if (publishEntryMenu != null) {
            logger.warn("showPublishEntryMenu, popMenu exists, try to dismiss")
            publishEntryMenu!!.dismiss()
            publishEntryMenu = null
            return
        }

        LPSpmUtil.click("a5053.b145492.c470063.d694336", emptyMap())
        // The two item ids are the same strings the click listener below compares against.
        val items = ArrayList<PublishEntryMenuItem>()
        items.add(
            PublishEntryMenuItem("createFlashApp", "创建闪应用", R.drawable.icon_flash_app_publish_entry_menu_create)
        )
        items.add(
            PublishEntryMenuItem("publishPost", "发布帖子", R.drawable.icon_flash_app_publish_entry_menu_publish)
        )
        val menuItemClickListener = object : PublishEntryPopMenu.OnMenuItemClickListener {
            // An unknown id only dismisses the menu; both known ids report a click, open their
            // target, then dismiss.
            override fun onItemClick(item: PublishEntryMenuItem, popMenu: PublishEntryPopMenu) {
                logger.debug("showPublishEntryMenu, onMenuItemClick, item=$item")
                val itemId = item.id
                if (itemId == "publishPost") {
                    LPSpmUtil.click("a5053.b145492.c470063.d694335", emptyMap())
                    openFlashAppPublish()
                } else if (itemId == "createFlashApp") {
                    LPSpmUtil.click("a5053.b145492.c470063.d694334", emptyMap())
                    jumpCreativeFlashApp()
                }
                popMenu.dismiss()
            }
        }
        // The dismiss callback clears publishEntryMenu only when the menu is no longer showing
        // (see onPublishMenu).
        publishEntryMenu = PublishEntryPopMenu(anchorView.context, menuItemClickListener)
        publishEntryMenu!!.setDismissListener(fn1(PagerPublishMenuFunction(this)))
        publishEntryMenu!!.show(anchorView, items)
        // Both item exposures are reported after the menu is shown, not when it was created.
        LPSpmUtil.expose("a5053.b145492.c470063.d694335", emptyMap())
        LPSpmUtil.expose("a5053.b145492.c470063.d694334", emptyMap())
    }

    /**
     * 直接跳创作闪应用。
     */
    private fun jumpCreativeFlashApp() {
        // Opening needs a FragmentActivity context; any other context is logged and nothing opens.
        val context = componentContext.context as? FragmentActivity
        if (context == null) {
            logger.error("jumpCreativeFlashApp, context is invalid")
            return
        }

        logger.info("jumpCreativeFlashApp")
        RemixLauncher.instance.openMyCreation(
            context,
            FlashAppDataSource.MY_CREATIVE.source,
            "feed_create",
            true
        )
    }

    /**
     * 打开闪应用发布页。
     */
    private fun openFlashAppPublish() {
        // The visit id is read once and used both in the route params and in the click report, so
        // the two match.
        val visitId = SquareDataManager.instance.currentVisitId()

        // Route params are filled by handleMap with this visit id.
        ServiceLoader.findGlobalService(Router::class)
            .from(this)
            .path("flashAppPublish")
            .params(fn1(PagerMapFunction(visitId)))
            .navigation()

        // 发布页 spm 上报
        val args = HashMap<String, String>()
        args["visit_id"] = visitId
        LPSpmUtil.click("a5053.b145492.c455719.d683245", args)
    }

    companion object {
        private const val TAG = "PagerComponent"

        // ---- The bodies the callbacks12 pieces run (Java), under the names they call ----

        @JvmStatic
        fun onButtonClick(component: PagerComponent, view: View) = component.showPublishEntryMenu(component.publishEntryView)

        /**
         * Like onButtonClick, the clicked view is ignored: a tap on the bubble also anchors the
         * menu on the publish entry view.
         */
        @JvmStatic
        fun onViewClick(component: PagerComponent, view: View) = component.showPublishEntryMenu(component.publishEntryView)

        /** The returned string is ignored: the bubble state is only read again on the UI thread. */
        @JvmStatic
        fun onConfigChanged(component: PagerComponent, config: String?) = UiHandler.post(PagerRefreshRunnable(component))

        /**
         * Runs after UiHandler.post, so bubble views are only touched on the UI thread.
         */
        @JvmStatic
        fun refresh(component: PagerComponent) = component.updateBubbleVisibility()

        /** The reference is cleared only when the menu has really stopped showing. */
        @JvmStatic
        fun onPublishMenu(component: PagerComponent, popMenu: PublishEntryPopMenu): Any {
            if (!popMenu.isShowing()) {
                component.publishEntryMenu = null
            }
            return Unit
        }

        /**
         * Fills the publish route params: the visit id, the feeds scene, and empty artifact id and
         * version; returns Unit to fit the Any return type.
         */
        @JvmStatic
        fun handleMap(visitId: String, params: MutableMap<String, String>): Any {
            params["visit_id"] = visitId
            params["scene"] = FlashAppScene.FEEDS.scene
            params["artifact_id"] = ""
            params["artifact_version"] = ""
            return Unit
        }

        /**
         * Reached from the leading title-bar click after a 500 ms delay, and performs the full
         * exit to main chat.
         */
        @JvmStatic
        fun runPagerTask(component: PagerComponent) = component.exitToMainChat()

        /**
         * On login success the avatar is refreshed with true, while updateFlashAppUserInfo passes
         * false.
         */
        @JvmStatic
        fun handleIntent(component: PagerComponent, intent: Intent): Any {
            component.logger.info("onReceive account login in")
            component.titleBarLayout?.refreshAvatar(true)
            return Unit
        }

        /** Hidden preload: the pager is measured against its parent so the preloaded page gets a size. */
        @JvmStatic
        fun runOnViewCreated(component: PagerComponent): Unit = with(component) {
            // Skips when the pager is missing or the host Fragment's activity is gone or
            // finishing, since measuring then is useless.
            val measurePager = viewPager ?: return
            val activity = (componentContext.lifecycleOwner as? Fragment)?.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                logger.error("preload post, activity unavailable, skip force measure")
                return
            }

            // Uses the parent's last measured size; 0 in either dimension means the parent was
            // never measured, so nothing is forced.
            val parentWidth = (measurePager.parent as? View)?.measuredWidth ?: 0
            val parentHeight = (measurePager.parent as? View)?.measuredHeight ?: 0
            logger.info("preload force measure, parentWidth=$parentWidth, parentHeight=$parentHeight")
            if (parentWidth == 0 || parentHeight == 0) {
                logger.info("preload force measure, skip because parent size is 0")
                return
            }

            // EXACTLY specs give the pager the parent's exact size, and laying it out at 0,0 gives
            // the hidden preloaded page real dimensions.
            measurePager.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY)
            )
            measurePager.layout(0, 0, parentWidth, parentHeight)
        }

        /**
         * Casts a callback object to a one-argument function type; the argument type is not
         * checked at this point.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        /**
         * Only these keys are copied into a not-yet-added fragment's arguments; other extras of a
         * new intent are dropped there.
         */
        private val MERGED_EXTRA_KEYS = arrayOf(
            "topContentId",
            "jumpPage",
            "flashPublishContent",
            "editorSource",
            "chInfo",
            "sceneCode",
            "ct"
        )
    }

    /**
     * 准备视图。
     *
     * @param view 创建的视图
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Registered here and removed in onDestroy.
        FlashAppUserInfoEventHelper.instance.addService(this)

        val startTime = SystemClock.elapsedRealtime()
        titleBarLayout = findViewById<FlashAppTitleBarLayout>(R.id.title_bar)
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        val titleBar = titleBarLayout
        val pager = viewPager
        // If either view is missing, nothing else is set up: there is no publish entry, adapter,
        // listener or login subscription.
        if (titleBar == null || pager == null) {
            logger.error("onViewCreated, titleBar or viewPager is null")
            return
        }

        publishEntryView = view.findViewById<View>(R.id.fl_square_publish_entry)
        publishBubbleView = view.findViewById<TextView>(R.id.tv_square_publish_bubble)
        // Padding is applied before initPublishEntry so the first progress is applied to the
        // padded layout.
        applyPublishEntryPadding(view)
        initPublishEntry()
        // The exposure is reported once per view creation, and only when the entry ended up
        // visible.
        val isPublishEntryExposed = publishEntryView?.visibility == View.VISIBLE
        if (isPublishEntryExposed) {
            LPSpmUtil.expose("a5053.b145492.c470063", emptyMap())
        }
        // Tabs come from the title bar; an empty list yields an adapter with no pages.
        tabItems = titleBar.tabItems

        val children = ArrayList<Fragment>()
        val startParams = componentContext.startParams
        // fromScene is written into the shared start params, so every fragment's copied bundle
        // carries it.
        startParams.putString("fromScene", componentContext.scene.name)
        var selectedTabItem: FlashAppTabItem? = null

        tabItems.forEachIndexed { i, tabItem ->
            val category = parseCategory(tabItem.extInfo)
            // Each fragment gets its own copy of the start params, so category, visit id and
            // tabIndex do not leak between tabs.
            val fragmentArgs = Bundle(startParams).apply {
                putString("category", category)
                putString("trackVisitId", trackVisitId)
                putInt("tabIndex", i)
            }

            logger.info("trackVisitId=$trackVisitId, category=$category")

            // The "square" tab gets a PlaygroundFragment; every other tab gets a CategoryFragment.
            if (tabItem.tabId == "square") {
                val fragment = PlaygroundFragment()
                fragment.arguments = fragmentArgs
                children.add(fragment)
            } else {
                val fragment = CategoryFragment()
                fragment.arguments = fragmentArgs
                children.add(fragment)
            }
            // The first tab item marked selected is remembered; later selected items are ignored.
            if (selectedTabItem == null && tabItem.selected) {
                selectedTabItem = tabItem
            }
        }

        fragments = children
        logger.info("initView, fragments=$children")

        // A Fragment host uses its child manager, an Activity host its support manager; any other
        // owner stops setup before the adapter is set.
        val fragmentManager = when (val lifecycleOwner = componentContext.lifecycleOwner) {
            is Fragment -> lifecycleOwner.childFragmentManager
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            else -> {
                logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifecycleOwner")
                return
            }
        }

        // The adapter reads the fragments field on each call, so it always sees the list stored
        // just above.
        viewPager?.adapter = object : FragmentPagerAdapter(fragmentManager) {
            /**
             * 页面展示
             */
            override fun getItem(positon: Int): Fragment {
                return fragments[positon]
            }

            /**
             * Tab 数量
             */
            override fun getCount(): Int {
                return fragments.size
            }
        }

        // With the cache config on (default true) and several tabs, every page stays alive
        // off-screen; e.g. 4 tabs give a limit of 3.
        if (ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_FLASH_SQUARE_MULTI_TAB_CACHE_ENABLE", true) &&
            fragments.size > 1
        ) {
            viewPager?.offscreenPageLimit = fragments.size - 1
        }

        var targetIndex = viewPager?.currentItem ?: 0
        // With one tab no selection is done. The start param "tabId" wins, then the selected tab
        // item; e.g. an empty tabId with tab "hot" selected goes to "hot", and an unknown id
        // leaves the current item.
        if (tabItems.size > 1) {
            val targetTabId = getSelectedTabId(startParams)
            logger.info("initView, selectedTabId=$targetTabId, selectedTabItem=$selectedTabItem")
            val selected = selectedTabItem
            val resolvedTabId = if (TextUtils.isEmpty(targetTabId) && selected != null) {
                selected.tabId
            } else {
                targetTabId
            }
            val index = indexOfTab(resolvedTabId)
            if (index >= 0) {
                viewPager?.currentItem = index
                targetIndex = index
            }
        }

        // The first-visible monitor is bound to the starting tab's category and index.
        tabItems.getOrNull(targetIndex)?.let { item ->
            FlashAppPerfMonitor.bindSquareFirstVisibleTarget(parseCategory(item.extInfo), targetIndex)
        }

        titleBar.init(
            viewPager,
            object : FlashAppTitleBarLayout.Callback {
                override fun onLeadingClick(v: View) {
                    logger.debug("onCreativeClick")
                    // The leading click posts the exit with a 500 ms delay on the clicked view.
                    v.postDelayed(PagerTaskRunnable(this@PagerComponent), 500)
                }

                override fun onTrailingClick(v: View) {
                    logger.debug("onBackClick")
                    (componentContext.lifecycleOwner as? Activity)?.finish()
                }
            }
        )
        // Attached after the adapter and start page are set, so the initial selection does not
        // reset the entry.
        attachPublishEntryPageListener()
        logger.info("onViewCreated init cost=${SystemClock.elapsedRealtime() - startTime}ms")

        // Preload applies only with the config on (default true), a hidden host Fragment and a
        // PlaygroundFragment as the start page; the forced measure is posted to run after the
        // current layout pass.
        val preloadEnabled = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_PLAYGROUND_PRELOAD_ENABLE", true)
        val hostFragment = componentContext.lifecycleOwner as? Fragment
        logger.info("preload check, preloadEnabled=$preloadEnabled, hostFragment=$hostFragment, isHidden=${hostFragment?.isHidden}")
        if (preloadEnabled && hostFragment?.isHidden == true) {
            val currentIndex = viewPager?.currentItem ?: 0
            val currentFragment = fragments.getOrNull(currentIndex)
            if (currentFragment is PlaygroundFragment) {
                logger.info("preload mode, enablePreload for PlaygroundFragment at position=$currentIndex")
                currentFragment.enablePreload()
                // 隐藏状态下强制测量布局，让预加载的页面拿到尺寸
                viewPager?.post(ViewCreatedRunnable(this))
            }
        }

        // The login success broadcast is handled by handleIntent; the subscription is removed in
        // onDestroy.
        LocalBroadcastHelper.subscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(PagerIntentFunction(this)))
    }

    /**
     * 设置当前页面的下拉刷新拦截。
     */
    override fun setSwipeRefreshIntercept(intercept: Boolean) {
        // A host Fragment that is not visible skips the call; with no host Fragment the call goes
        // ahead.
        val hostFragment = componentContext.lifecycleOwner as? Fragment
        if (hostFragment != null && !hostFragment.isVisible) {
            logger.info("setSwipeRefreshIntercept, fragment not visible, skip")
            return
        }

        val pager = viewPager ?: run {
            logger.info("setSwipeRefreshIntercept, viewPager is null")
            return
        }
        val position = pager.currentItem
        val currentFragment = fragments.getOrNull(position) ?: run {
            logger.info("setSwipeRefreshIntercept, fragment not found, position=$position")
            return
        }
        // The playground page maps to its fixed scene and a category page to the scene from
        // registerCategory; any other fragment type is logged and skipped.
        val scene = when (val fragment = currentFragment) {
            is PlaygroundFragment -> ComponentScene.SCENE_PLAY_GROUND.scene
            is CategoryFragment -> PlayGroundLauncher.instance.registerCategory(fragment.category)
            else -> {
                logger.info("setSwipeRefreshIntercept, unknown fragment type: ${currentFragment.javaClass.simpleName}")
                return
            }
        }
        logger.info("setSwipeRefreshIntercept, intercept=$intercept, scene=$scene")
        ServiceLoader.findService(SquareListService::class, scene)?.setSwipeRefreshIntercept(intercept)
    }

    /**
     * 销毁组件。
     */
    override fun onDestroy() {
        // The page listener is removed before super.onDestroy, and the field is cleared so nothing
        // keeps it.
        publishEntryPageListener?.let { listener ->
            viewPager?.removeOnPageChangeListener(listener)
        }
        publishEntryPageListener = null
        super.onDestroy()
        FlashAppUserInfoEventHelper.instance.removeService(this)
        LocalBroadcastHelper.unsubscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS)
    }

    /**
     * 组件暂停时调用。
     */
    override fun onPause() {
        super.onPause()
        logger.debug("onPause")
        // Pausing always closes the menu so it does not stay open across navigation.
        hidePublishEntryMenu()
    }

    /**
     * 组件恢复时调用。
     */
    override fun onResume() {
        logger.debug("onResume")
        // Order matters: initPublishEntry makes the entry visible, a restored bottom tab resets
        // the slide, and a stored hidden request then hides it again.
        initPublishEntry()
        if (restoreDefaultTab()) {
            restorePublishEntry()
        }
        if (!publishEntryVisible) {
            setPublishEntryVisible(false)
        }
        super.onResume()
    }

    /**
     * 处理新建的意图并更新当前的 Tab ID。
     *
     * @param intent 新建的意图
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent == null) return
        val tabId = getSelectedTabId(intent.extras)
        logger.debug("onNewIntent, selectedTabId=$tabId, intent.extras=${intent.extras}")

        // An empty tabId falls back to "square" only when the default-on config is enabled;
        // otherwise an empty id matches no tab.
        val targetTabId = if (tabId.isEmpty() && FlashAppConfigHelper.instance.isEnabledByDefaultOn()) {
            "square"
        } else {
            tabId
        }

        val found = indexOfTab(targetTabId)
        if (found >= 0) {
            viewPager?.currentItem = found
        }
        // Uses the matched index, otherwise the pager's current item, otherwise -1; out-of-range
        // positions return below.
        val position = if (found < 0) viewPager?.currentItem ?: -1 else found
        val targetFragment = fragments.getOrNull(position)

        if (position < 0 || position >= fragments.size) {
            return
        }

        val fragment = targetFragment as? AppCompatFragment
        // An added fragment handles the intent itself; otherwise, including a fragment that is not
        // an AppCompatFragment, the extras are merged instead.
        if (fragment?.isAdded == true) {
            fragment.onNewIntent(intent)
        } else {
            mergeExtrasIntoFragment(fragment, intent.extras, position)
        }
    }

    /**
     * Fragment 未添加时，把新入口携带的参数合并到其 arguments 中。
     *
     * @param fragment 当前子 Fragment
     * @param extras 新入口携带的参数
     * @param position 当前页面索引
     */
    private fun mergeExtrasIntoFragment(fragment: AppCompatFragment?, extras: Bundle?, position: Int) {
        // A null fragment or missing extras leaves everything unchanged and is only logged.
        if (fragment == null || extras == null) {
            logger.info("onNewIntent, fragment not attached, no extras to merge, position=$position")
            return
        }

        // 将入口状态补录到未 attach 的 Fragment 参数中，等待 attach 后生命周期再消费。
        val arguments = fragment.arguments ?: run {
            // Creates and attaches an empty Bundle when the fragment has no arguments yet.
            Bundle().also(fragment::setArguments)
        }

        var mergedCount = 0
        // Only listed keys present in the extras are copied, as strings, overwriting earlier
        // values; the count goes to the log.
        MERGED_EXTRA_KEYS.forEach { key ->
            if (extras.containsKey(key)) {
                arguments.putString(key, extras.getString(key))
                mergedCount++
            }
        }

        logger.info("onNewIntent, fragment not attached, merged $mergedCount keys into args, position=$position")
    }
}
