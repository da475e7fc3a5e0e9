/*
 * Builds the collection screen's tabbed pages. Once the view exists, it reads tab items from the
 * tab bar, creates one fragment per known tab id, and feeds them to a ViewPager through an adapter
 * on the host's fragment manager. The page to show comes from a "tabId" extra: at start it is read
 * from the start parameters, and later from each new intent. The stored viewPager links these two
 * paths, so onNewIntent does nothing until onViewCreated has run.
 */
package com.pelrilia.leopard.favorite.component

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
import com.pelrilia.leopard.favorite.MyChatCollectionFragment
import com.pelrilia.leopard.favorite.model.MyCollectionTabItem
import com.pelrilia.leopard.favorite.view.MyCollectionTabBarLayout
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import common.adapter.BaseFragmentPagerAdapter

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",Product = "默认业务")
class MyCollectionTabComponent : UIComponent(), OnNewIntentExtension, EventSubscriber {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionTabComponent")
    private var viewPager: ViewPager? = null
    private var pagerAdapter: BaseFragmentPagerAdapter? = null

    /**
     * Returns an empty string when the bundle is null or lacks the key, and callers treat empty as
     * no request.
     */
    private fun resolveTabId(extras: Bundle?): String {
        if (extras != null) {
            return extras.getString("tabId") ?: ""
        }
        return ""
    }

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_my_collection_tab
    }

    /**
     * The index comes from the tab bar's items. With tabs chat, flashApp and favoritedPost, an
     * extra of "flashApp" gives page 1.
     */
    override fun onNewIntent(intent: Intent?) {
        if (viewPager == null) {
            logger.error("onNewIntent, viewPager is null")
            return
        }
        val selectedTabId = resolveTabId(intent?.extras)
        logger.debug("onNewIntent, selectedTabId=$selectedTabId, intent.extras=${intent?.extras}")
        val tabBarLayout = findViewById<MyCollectionTabBarLayout>(R.id.title_bar)
        val selectedIndex = tabBarLayout.tabItems.indexOfFirst {
            it.tabId == selectedTabId
        }
        // indexOfFirst yields -1 for an unknown or missing id, and then the current page stays.
        if (selectedIndex >= 0) {
            viewPager!!.currentItem = selectedIndex
        }
    }

    override fun onPostEvent(event: ComponentEvent) {
        logger.debug("onPostEvent, event=$event")
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        logger.debug("onViewCreated")
        val tabBarLayout = findViewById<MyCollectionTabBarLayout>(R.id.title_bar)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        this.viewPager = viewPager
        // Refreshed before reading, so the pages built below follow the current tab list.
        tabBarLayout.refreshTabItems()
        val tabItems = tabBarLayout.tabItems
        var selectedTabItem: MyCollectionTabItem? = null
        val fragmentList: MutableList<Fragment> = mutableListOf()
        val startParams = componentContext.startParams
        // Added to the shared start parameters before they are copied, so every fragment's
        // arguments carry the scene name.
        startParams.putString("fromScene", componentContext.scene.name)
        // Only the three known tab ids add a fragment; any other id adds no page.
        tabItems.forEach {
            when (it.tabId) {
                MyCollectionTabItem.TAB_ID_CHAT -> {
                    val fragment = MyChatCollectionFragment()
                    // Each fragment gets its own Bundle copy rather than the shared instance.
                    fragment.arguments = Bundle(startParams)
                    fragmentList += fragment
                }
                MyCollectionTabItem.TAB_ID_FLASH_APP -> {
                    val fragment = FavoriteFragment()
                    fragment.arguments = Bundle(startParams)
                    fragmentList += fragment
                }
                MyCollectionTabItem.TAB_ID_FAVORITED_POST -> {
                    val fragment = FavoritedPostFragment()
                    fragment.arguments = Bundle(startParams)
                    fragmentList += fragment
                }
            }
            // Keeps the first item flagged selected, used later only as a fallback.
            if (selectedTabItem == null && it.selected) {
                selectedTabItem = it
            }
        }
        val lifecycleOwner = componentContext.lifecycleOwner
        // A fragment host uses its child manager and an activity uses its support manager. Any
        // other owner ends setup here, leaving the pager without an adapter and the tab bar
        // uninitialised.
        val fragmentManager = when (lifecycleOwner) {
            is Fragment -> {
                lifecycleOwner.childFragmentManager
            }
            is FragmentActivity -> {
                lifecycleOwner.supportFragmentManager
            }
            else -> {
                logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifecycleOwner")
                return
            }
        }
        pagerAdapter = object : BaseFragmentPagerAdapter(fragmentManager) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(positon: Int): Fragment {
                return fragmentList[positon]
            }
        }
        viewPager.adapter = pagerAdapter
        // Keeps every page but the current one alive off screen. With three tabs the limit is 2,
        // so switching tabs does not recreate fragments.
        viewPager.offscreenPageLimit = fragmentList.size - 1
        // With a single tab there is nothing to choose, so selection is skipped.
        if (tabItems.size > 1) {
            var selectedTabId = resolveTabId(startParams)
            logger.info("initView, selectedTabId=$selectedTabId, selectedTabItem=$selectedTabItem")
            // A tabId from the start parameters wins over the flagged item.
            if (TextUtils.isEmpty(selectedTabId) && selectedTabItem != null) {
                selectedTabId = selectedTabItem!!.tabId
            }
            val selectedIndex = tabItems.indexOfFirst {
                it.tabId == selectedTabId
            }
            if (selectedIndex >= 0) {
                viewPager.currentItem = selectedIndex
            }
        }
        // Called last, after the adapter and current page are set, so the tab bar starts in step
        // with the pager.
        tabBarLayout.init(viewPager)
    }

}
