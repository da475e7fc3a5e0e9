/*
 * Builds the personal sub-page with two pager tabs, "favorite" and "creative", from the tab items
 * exposed by its title bar. onViewCreated reads the start bundle to set isMyself and passes it to
 * the title bar. It then creates one fragment per known tab id and attaches them to the pager
 * through the host's fragment manager. It opens the requested or pre-selected tab by fixed page
 * position. onNewIntent switches between the same two positions on the pager stored by
 * onViewCreated.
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
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.flashApp.fragment.record.view.MineSubTitleBarLayout
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import common.adapter.BaseFragmentPagerAdapter

/**
 * 个人模式
 *
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
)
internal class FlashAppMineSubComponent : UIComponent(), OnNewIntentExtension, EventSubscriber {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Stays null until onViewCreated runs; onNewIntent depends on it being set.
     */
    private var viewPager: ViewPager? = null
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    //是否是自己主页
    private var isMyself:Boolean = true

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_mine_sub
    }

    override fun onNewIntent(intent: Intent?) {
        val viewPager = this.viewPager
        if (viewPager == null) {
            logger.error( "onNewIntent, viewPager is null")
            return
        }

        val selectedTabId = intent?.extras.getSubTabId()
        logger.debug("onNewIntent, selectedTabId=$selectedTabId, intent.extras=${intent?.extras}")

        // Page positions are fixed: "favorite" is 0 and "creative" is 1. Any other id, including
        // an empty one, leaves the page unchanged. This assumes the title bar lists those two tabs
        // in that order.
        when (selectedTabId) {
            "favorite" -> {
                viewPager.currentItem = 0
            }
            "creative" -> viewPager.currentItem = 1
        }
    }

    /**
     * Events are only logged; they do not change the pager or the tabs.
     */
    override fun onPostEvent(event: ComponentEvent) {
        logger.debug("onPostEvent, event=$event")
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val startParams = componentContext.startParams
        // With no user info, or info that isMyself accepts, the flag stays true; only a non-self
        // user sets it to false.
        val userInfo: HomePageUserInfo? = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(startParams)
        //默认isMyself为true，这里判断一下非自己主页的场景和参数
        userInfo?.let {
            if(!FlashAppHomePageUserInfoUtils.isMyself(it)){
                isMyself = false
            }
        }
        logger.debug("onViewCreated, isMyself=$isMyself")

        val titleBarLayout: MineSubTitleBarLayout = findViewById(R.id.title_bar)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        this.viewPager = viewPager
        titleBarLayout.updateUserInfo(userInfo,isMyself)
        val tabItems = titleBarLayout.tabItems

        val selectedTabId = startParams.getSubTabId()
        val fragmentList = mutableListOf<Fragment>()
        var firstSelectedTabItem: MineTabItem? = null
        // This must run before the loop so that each copied fragment bundle includes "fromScene".
        startParams.putString("fromScene", componentContext.scene.name)
        // Only "favorite" and "creative" create fragments; tab items with any other id add no
        // page.
        for (tabItem in tabItems) {
            when (tabItem.tabId) {
                "favorite" -> FavoriteFragment().apply {
                    // This is a separate copy per fragment, so startParams itself is not shared as
                    // fragment arguments.
                    val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
                "creative" -> MyCreativeFlashAppFragment().apply {
                    val fragmentArguments = Bundle(startParams)
                    arguments = fragmentArguments
                    fragmentList.add(this)
                }
            }
            // Records the first tab flagged as selected, which is used when the start bundle names
            // no tab.
            if (firstSelectedTabItem == null && tabItem.selected) {
                firstSelectedTabItem = tabItem
            }
        }
        // Nested pages under a Fragment use its child manager; under an activity they use the
        // support manager.
        val fm = when (val lifecycleOwner = componentContext.lifecycleOwner) {
            is Fragment -> lifecycleOwner.childFragmentManager
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            else -> {
                logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifecycleOwner")
                // For any other owner the method stops, so the pager has no adapter and the title
                // bar is not initialised.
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
        // With both tabs built this is 1, which keeps the other page alive; with fewer, ViewPager
        // falls back to its default.
        viewPager.offscreenPageLimit = fragmentList.size - 1

        // Select user selected tab
        if (tabItems.size > 1) {
            logger.info("initView, selectedTabId=$selectedTabId, selectedTabItem=$firstSelectedTabItem")
            // An explicit "subTabId" wins; otherwise the first pre-selected tab is used. For
            // example, an empty id with "creative" flagged selects page 1.
            val desiredTabId = when {
                TextUtils.isEmpty(selectedTabId) && firstSelectedTabItem != null -> firstSelectedTabItem.tabId
                else -> selectedTabId
            }
            if (desiredTabId == "favorite") {
                viewPager.currentItem = 0
            } else if (desiredTabId == "creative") {
                viewPager.currentItem = 1
            }
        }

        // Called after the starting page is chosen, so the title bar starts in step with the
        // pager.
        titleBarLayout.initWithViewPager(viewPager)
    }

    /**
     * Returns an empty string for a null bundle or a missing "subTabId".
     */
    private fun Bundle?.getSubTabId(): String {
        return this?.getString("subTabId") ?: ""
    }

    companion object {
        private const val TAG = "FlashAppMineSubComponent"
    }
}
