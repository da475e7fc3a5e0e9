/*
 * Shows the follow and fans lists as pages of a ViewPager tied to
 * FlashAppUserRelationTitleBarLayout. onViewCreated reads the title bar's tab items and makes one
 * fragment for each recognised tab id, giving each a copy of the component's start params. It then
 * takes a FragmentManager from the lifecycle owner and picks the opening page from a tabId start
 * param or from the tab marked selected. The pager is kept in a field so that onNewIntent can
 * switch pages from a later intent's tabId.
 */
package com.pelrilia.leopard.flashApp.user.relation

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
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.flashApp.user.relation.fans.FansFragment
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowFragment
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationTabItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import android.support.v4.app.FragmentPagerAdapter

/**
 * 用户关系组件（关注/粉丝标签页）
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class FlashAppUserRelationComponent : UIComponent(), OnNewIntentExtension {
    private var logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("FlashAppUserRelationComponent")
    /**
     * Set as soon as onViewCreated finds the pager, even if that method later returns early, so
     * onNewIntent only bails out when the view was never created.
     */
    private var viewPager: ViewPager? = null

    override fun layoutResource(): Int = R.layout.biz_cmp_flash_app_user_relation

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        logger.debug("onViewCreated")
        val titleBarLayout = findViewById<FlashAppUserRelationTitleBarLayout>(R.id.title_bar)
        val viewPager = findViewById<ViewPager>(R.id.view_pager).also { this.viewPager = it }

        // The tab list has to be refreshed before it is read on the next line.
        titleBarLayout.updateTabItems()
        val tabItems = titleBarLayout.tabItems
        val fragmentList = mutableListOf<Fragment>()
        var selectedTabItem: FlashAppUserRelationTabItem? = null

        val startParams = componentContext.startParams
        // Written into the shared startParams before the loop, so every fragment's copied
        // arguments include fromScene.
        startParams.putString("fromScene", componentContext.scene.name)

        // Only "follow" and "fans" produce fragments; any other id adds no page but is still
        // considered for the selected tab.
        for (tabItem in tabItems) {
            when (tabItem.tabId) {
                "follow" -> {
                    fragmentList.add(
                        FollowFragment().apply {
                            // Each fragment gets its own Bundle copy, so one fragment changing its
                            // arguments does not affect the other or startParams.
                            arguments = Bundle(startParams)
                        }
                    )
                }
                "fans" -> {
                    fragmentList.add(
                        FansFragment().apply {
                            arguments = Bundle(startParams)
                        }
                    )
                }
            }

            // Only the first tab marked selected is kept as the fallback choice.
            if (selectedTabItem == null && tabItem.selected) {
                selectedTabItem = tabItem
            }
        }

        val lifeCycleOwner = componentContext.lifecycleOwner
        // A fragment host needs its child manager for nested pages, while an activity uses its
        // support manager.
        val fm = when (lifeCycleOwner) {
            is Fragment -> {
                lifeCycleOwner.getChildFragmentManager()
            }
            is FragmentActivity -> {
                lifeCycleOwner.getSupportFragmentManager()
            }
            else -> {
                logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifeCycleOwner")
                // Returning here leaves the pager without an adapter and skips
                // titleBarLayout.init.
                return
            }
        }

        viewPager.adapter = object : FragmentPagerAdapter(fm) {

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        // Keeps every page alive; with two fragments the limit is 1, so the off-screen list is
        // never destroyed.
        viewPager.offscreenPageLimit = fragmentList.size - 1

        if (tabItems.size > 1) {
            // A tabId in the start params wins over the tab marked selected.
            var selectedTabId: String? = getSelectedTabId(startParams)
            logger.info("initView, selectedTabId=$selectedTabId, selectedTabItem=$selectedTabItem")
            // Example: with no tabId param and tabs [follow, fans] where fans is selected,
            // selectedTabId becomes "fans".
            if (TextUtils.isEmpty(selectedTabId) && selectedTabItem != null) {
                selectedTabId = selectedTabItem.tabId
            }
            // Index into tabItems; with tabs [follow, fans] and id "fans" this gives 1, and with
            // no match it gives -1.
            val selectedIndex = tabItems.indexOfFirst { it.tabId == selectedTabId }
            // When no tab matches, the pager stays on its default first page.
            if (selectedIndex >= 0) {
                viewPager.currentItem = selectedIndex
            }
        }

        // The title bar is tied to the pager only after the adapter and the current page are set.
        titleBarLayout.init(viewPager)
    }

    override fun onNewIntent(intent: Intent?) {
        val currentViewPager = viewPager
        // Null only if onViewCreated never ran, so there are no tabs to switch to.
        if (currentViewPager == null) {
            logger.error("onNewIntent, viewPager is null")
            return
        }
        // Reads tabId from the new intent, not from startParams; a null intent or missing key
        // gives an empty id.
        val selectedTabId = getSelectedTabId(intent?.extras)
        logger.debug("onNewIntent, selectedTabId=$selectedTabId, intent.extras=${intent?.extras}")
        // The title bar is looked up again rather than kept in a field; an id that matches no tab
        // leaves the current page unchanged.
        val selectedIndex = findViewById<FlashAppUserRelationTitleBarLayout>(R.id.title_bar)
            .tabItems
            .indexOfFirst { it.tabId == selectedTabId }
        if (selectedIndex >= 0) {
            currentViewPager.currentItem = selectedIndex
        }
    }

    /**
     * Shared by both entry points; it never returns null, so the callers compare against a
     * non-null id.
     */
    private fun getSelectedTabId(extras: Bundle?): String {
        return extras?.getString("tabId") ?: ""
    }
}
