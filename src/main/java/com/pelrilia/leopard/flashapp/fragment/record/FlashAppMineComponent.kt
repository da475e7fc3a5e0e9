/*
 * Builds the personal home page as a pager of tab fragments, driven by the tab items that the
 * title bar layout exposes. onViewCreated reads the start bundle to work out whether the page is
 * the viewer's own. It then creates one fragment per known tab id, each with its own copy of the
 * start parameters, and wires them to the pager through the fragment manager of the lifecycle
 * owner. It opens the tab named by "subTabId" or the tab marked as selected. onNewIntent later
 * reuses the stored pager to switch tabs, so it only has an effect after onViewCreated has run.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseFragment
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import common.adapter.BaseFragmentPagerAdapter

/**
 * 个人主页
 *
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
)
internal class FlashAppMineComponent : UIComponent(), OnNewIntentExtension {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Set only in onViewCreated. While it is still null, onNewIntent logs an error and returns
     * without switching tabs.
     */
    private var viewPager: ViewPager? = null
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    //是否是自己主页
    private var isMyself:Boolean = true

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_mine
    }

    override fun onNewIntent(intent: Intent?) {
        val viewPager = this.viewPager
        if (viewPager == null) {
            logger.error( "onNewIntent, viewPager is null")
            return
        }

        // A null intent, null extras or a missing key all give an empty string rather than null.
        val selectedTabId = intent?.extras.getSubTabId()
        logger.debug("onNewIntent, selectedTabId=$selectedTabId, intent.extras=${intent?.extras}")

        // An explicit tab id always wins. Without one, "publish" is chosen when both config checks
        // pass. Otherwise the id stays empty, which matches no tab unless one has an empty id, so
        // the page is left unchanged.
        val desiredTabId = when {
            selectedTabId.isNotEmpty() -> selectedTabId
            FlashAppConfigHelper.isEnabledByDefaultOn() && FlashAppConfigHelper.isEnabledByDefault() -> {
                logger.debug("onNewIntent, default selectedTabId is TAB_ID_PUBLISH")
                "publish"
            }
            else -> {
                selectedTabId
            }
        }

        // "favorite" and "creative" are not pages of their own here; both resolve to the "subMine"
        // tab. For example, with tabs [publish, subMine], "creative" gives index 1.
        val index = findViewById<MineTitleBarLayoutV2>(R.id.title_bar).tabItems.indexOfFirst { tabItem ->
            val selected = tabItem.tabId == desiredTabId
                    || desiredTabId == "favorite" && tabItem.tabId == "subMine"
                    || desiredTabId == "creative" && tabItem.tabId == "subMine"
            selected
        }
        // indexOfFirst returns -1 when nothing matches, and the current page is then kept.
        if (index >= 0) {
            viewPager.currentItem = index
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val startParams = componentContext.startParams
        // isMyself starts as true and can only be set to false here. If there is no user info in
        // the bundle, the page is treated as the viewer's own.
        val userInfo: HomePageUserInfo? = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(startParams)
        //默认isMyself为true，这里判断一下非自己主页的场景和参数
        userInfo?.let {
            if(!FlashAppHomePageUserInfoUtils.isMyself(it)){
                isMyself = false
            }
        }
        logger.debug("onViewCreated, isMyself=$isMyself")

        val titleBarLayout: MineTitleBarLayoutV2 = findViewById(R.id.title_bar)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        this.viewPager = viewPager
        titleBarLayout.setUserInfo(userInfo,isMyself)
        val tabItems = titleBarLayout.tabItems

        val selectedTabId = startParams.getSubTabId()
        val fragmentList = mutableListOf<Fragment>()
        var firstSelectedTabItem: MineTabItem? = null
        // This is written into startParams before the loop, so each fragment's bundle copy carries
        // "fromScene".
        startParams.putString("fromScene", componentContext.scene.name)
        // A tab whose id is not listed adds no fragment. The tab index is also used as the page
        // index, so this relies on each tab producing exactly one fragment, in the same order.
        for (tabItem in tabItems) {
            when (tabItem.tabId) {
                "subMine" -> MineSubFragment().apply { val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                "praise" -> PraiseFragment().apply { val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                "favoritedPost" -> MyCollectionFragment().apply { val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                "publish" -> PublishFragment().apply {
                    val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                "creative" -> CreativeHistoryFragment().apply {
                    val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                }
            // Remembers the first tab flagged as selected, which is used as the fallback when no
            // "subTabId" was given.
            if (firstSelectedTabItem == null && tabItem.selected) {
                firstSelectedTabItem = tabItem
            }
        }
        // A Fragment host needs its child fragment manager for nested pages, while an activity
        // host uses its support manager.
        val fm = when (val lifecycleOwner = componentContext.lifecycleOwner) {
            is Fragment -> lifecycleOwner.childFragmentManager
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            else -> {
                logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifecycleOwner")
                // Any other owner ends setup here, so the pager gets no adapter and the title bar
                // is neither bound nor hidden.
                return
            }
        }
        pagerAdapter = object : BaseFragmentPagerAdapter(fm) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }

        viewPager.adapter = pagerAdapter
        // This keeps every page alive once created; with 3 fragments the limit is 2. For 0 or 1
        // fragments the value is below 1, which ViewPager replaces with its default.
        viewPager.offscreenPageLimit = fragmentList.size - 1

        // Select user selected tab
        if (tabItems.size > 1) {
            // Tabs are only chosen when there is more than one, so a single tab simply stays at
            // page 0.
            logger.info("initView, selectedTabId=$selectedTabId, selectedTabItem=$firstSelectedTabItem")
            val desiredTabId = when {
                // For example, with an empty "subTabId" and "praise" flagged as selected, "praise"
                // is opened. If no tab is flagged, the empty id matches nothing.
                TextUtils.isEmpty(selectedTabId) && firstSelectedTabItem != null -> firstSelectedTabItem.tabId
                else -> selectedTabId
            }
            val index = tabItems.indexOfFirst { it.tabId == desiredTabId || desiredTabId == "favorite" && it.tabId == "subMine" || desiredTabId == "creative" && it.tabId == "subMine" }
            if (index >= 0) {
                viewPager.currentItem = index
            }
        }

        // Binding happens after currentItem is set, so the title bar starts from the chosen page.
        titleBarLayout.bindViewPager(viewPager)
        val enableFlashAppSquare =
            FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.debug("onViewCreated, enableFlashAppSquare=$enableFlashAppSquare")
        // The title bar is shown only when isEnabledByDefaultOn() returns true; otherwise it is
        // GONE, while the pager stays in place.
        titleBarLayout.visibility = if (enableFlashAppSquare) View.VISIBLE else View.GONE
    }

    /**
     * Returns an empty string for a null bundle or a missing "subTabId".
     */
    private fun Bundle?.getSubTabId(): String {
        return this?.getString("subTabId") ?: ""
    }

    companion object {
        private const val TAG = "FlashAppMineComponent"
    }
}
