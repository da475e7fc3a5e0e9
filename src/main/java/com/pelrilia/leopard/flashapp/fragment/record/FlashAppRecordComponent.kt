/*
 * Hosts a pager with a favorite page and a publish page for the record screen. onViewCreated
 * builds one fragment for each title-bar tab whose id is recognized, giving each a copy of the
 * start params. It then attaches them to an adapter through the host's fragment manager and picks
 * the first page from the "subTabId" extra, falling back to the title bar's selected tab.
 * onNewIntent later switches the page using the same extra. The viewPager and adapter fields are
 * set only in onViewCreated, so onNewIntent and refreshIfListEmpty log and return when it has not
 * run. refreshIfListEmpty asks the service matching the current page's fragment type to reload its
 * list if empty.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppWallListService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListService
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import common.adapter.BaseFragmentPagerAdapter
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class FlashAppRecordComponent: UIComponent(), FlashAppRecordService, OnNewIntentExtension {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppRecordComponent")

    private var viewPager: ViewPager? = null
    private var adapter: BaseFragmentPagerAdapter? = null

    private var favoriteFragment: FavoriteFragment? = null

    /**
     * Returns the "subTabId" string, or an empty string when the bundle is null or has no such
     * key; callers compare it only to "favorite" and "publish", so the empty default selects no
     * page.
     */
    private fun getSubTabIdFromExtras(extras: Bundle?): String {
        return extras?.getString("subTabId") ?: ""
    }

    /**
     * Registers FlashAppRecordService as the service this component provides, which is how callers
     * reach refreshIfListEmpty.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(FlashAppRecordService::class)
    }

    override fun layoutResource() = R.layout.biz_cmp_flash_app_record

    override fun onNewIntent(intent: Intent?) {
        val viewPager = this.viewPager
        if (viewPager == null) {
            logger.error("onNewIntent, viewPager is null")
            return
        }
        val selectedTabId = getSubTabIdFromExtras(intent?.extras)
        logger.debug("onNewIntent, selectedTabId=$selectedTabId, intent.extras=${intent?.extras}")
        // Pages are addressed by fixed position, favorite at 0 and publish at 1, so this relies on
        // the title bar listing the tabs in that order; any other id, including the empty default,
        // leaves the current page unchanged.
        if (selectedTabId == "favorite") {
            viewPager.currentItem = 0
        } else if (selectedTabId == "publish") {
            viewPager.currentItem = 1
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val mineTitleBar = findViewById<MineTitleBarLayout>(R.id.title_bar)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        this.viewPager = viewPager

        val tabItemList = mineTitleBar.tabItems
        val fragments = mutableListOf<Fragment>()
        var selectedTabItem: MineTabItem? = null
        val startParams = componentContext.startParams
        // Only tabs with id "favorite" or "publish" get a fragment, so fragments can be shorter
        // than tabItemList; the first tab flagged selected is kept as the fallback choice whatever
        // its id.
        tabItemList.forEach {
            if (it.tabId == "favorite") {
                val favoriteFragment = FavoriteFragment()
                // Each fragment gets its own Bundle built from the start params, so adding or
                // removing keys in one fragment's arguments does not affect the other.
                favoriteFragment.arguments = Bundle(startParams)
                fragments.add(favoriteFragment)
            } else if (it.tabId == "publish") {
                val publishFragment = PublishFragment()
                publishFragment.arguments = Bundle(startParams)
                fragments.add(publishFragment)
            }
            if (selectedTabItem == null && it.selected) {
                selectedTabItem = it
            }
        }

        val lifecycleOwner = componentContext.lifecycleOwner
        // Pages use the child fragment manager when hosted in a fragment, or the support manager
        // when hosted in an activity; with any other owner the method returns before an adapter is
        // set, leaving viewPager stored but empty.
        val fragmentManager: FragmentManager = if (lifecycleOwner is Fragment) {
            lifecycleOwner.childFragmentManager
        }else if (lifecycleOwner is FragmentActivity) {
            lifecycleOwner.supportFragmentManager
        } else {
            logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=$lifecycleOwner")
            return
        }

        // getCount and getItem read the captured fragments list, so the adapter hands out these
        // same instances rather than creating new ones.
        val adapter = object : BaseFragmentPagerAdapter(fragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }
        }
        this.adapter = adapter

        viewPager.adapter = adapter

        // With one tab or none the pager stays on page 0. Example: no subTabId and a selected
        // publish tab give "publish" and page 1; an explicit subTabId of "favorite" wins over the
        // selected flag and gives page 0.
        if (tabItemList.size > 1) {
            var selectedTabId: String? = getSubTabIdFromExtras(startParams)
            logger.info("initView, selectedTabId=$selectedTabId, selectedTabItem=$selectedTabItem")
            if (TextUtils.isEmpty(selectedTabId) && selectedTabItem != null) {
                selectedTabId = selectedTabItem?.tabId
            }
            if (selectedTabId == "favorite") {
                viewPager.currentItem = 0
            } else if (selectedTabId == "publish") {
                viewPager.currentItem = 1
            }
        }

        mineTitleBar.init(viewPager)

        // Only the title bar is hidden when the config reports the feature off; the pager stays
        // visible either way.
        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.debug("onViewCreated, enableFlashAppSquare=$enableFlashAppSquare")
        mineTitleBar.visibility = if (enableFlashAppSquare) View.VISIBLE else View.GONE
    }

    override fun refreshIfListEmpty() {
        val viewPager = this.viewPager
        val adapter = this.adapter
        if (viewPager == null || adapter == null) {
            logger.warn("refreshIfPublishListEmpty, viewPager or adapter is null")
            return
        }
        val curIndex = viewPager.currentItem
        // Guards the getItem index; when fragments is empty the count is 0, so every index fails
        // here and nothing is refreshed.
        if (curIndex < 0 || curIndex >= adapter.count) {
            logger.error("refreshIfPublishListEmpty, invalid currentItem=$curIndex, adapter.count=${adapter.count}")
            return
        }
        // getItem returns the stored instance, so the type test reflects the page on screen; both
        // services are looked up for the flash app mine scene, and a missing service is skipped by
        // the safe call.
        val fragment = adapter.getItem(curIndex)
        logger.debug("refreshIfPublishListEmpty, fragment=$fragment")
        if (fragment is PublishFragment) {
            ServiceLoader.findService(PublishListService::class, ComponentScene.SCENE_FLASH_APP_MINE.scene)?.refreshIfEmpty()
        } else if (fragment is FavoriteFragment) {
            ServiceLoader.findService(AppWallListService::class, ComponentScene.SCENE_FLASH_APP_MINE.scene)?.refreshIfEmpty()
        }
    }

}
