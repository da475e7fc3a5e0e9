/*
 * Builds a tabbed pager of creation-history lists. When the view is created, the title bar's tabs
 * are reset, one fragment is made for each tab whose type is handled, and the component's start
 * params are passed into each fragment's arguments. A FragmentPagerAdapter then serves that fixed
 * list to the pager, and the title bar is bound to the pager. The fragment manager comes from the
 * lifecycle owner: a Fragment's child manager or an activity's support manager.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment
import com.pelrilia.leopard.flashApp.fragment.record.view.CreativeHistoryTitleBarLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.support.v4.app.FragmentPagerAdapter

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreativeHistoryComponent : UIComponent() {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("CreativeHistoryComponent")

    /**
     * Assigned before the lifecycle-owner check, so it holds the pager even when no adapter ends
     * up attached.
     */
    private var historyPager: ViewPager? = null

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_creative_history
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val titleBarLayout =
            findViewById(R.id.title_bar) as CreativeHistoryTitleBarLayout
        val viewPager = findViewById(R.id.view_pager) as ViewPager
        historyPager = viewPager
        titleBarLayout.resetTabs()
        val startParams = componentContext.startParams
        val fragmentList = mutableListOf<Fragment>()
        // Pages follow tabItems order, and an unknown type adds no page, so page and tab indexes
        // line up only while every tab type is one of the four below.
        for (tabItem: CreativeHistoryTitleBarLayout.TabItem in titleBarLayout.tabItems) {
            when (tabItem.type) {
                "MUSIC" -> {
                    val fragment = MyCreativeCreationListFragment.newInstance("MUSIC")
                    // The start params are merged into the arguments that newInstance set; the
                    // safe call merges nothing if those arguments are null.
                    fragment.arguments?.putAll(startParams)
                    fragmentList.add(fragment)
                }

                "VIDEO" -> {
                    val fragment = MyCreativeCreationListFragment.newInstance("VIDEO")
                    fragment.arguments?.putAll(startParams)
                    fragmentList.add(fragment)
                }

                "IMAGE" -> {
                    val fragment = MyCreativeCreationListFragment.newInstance("IMAGE")
                    fragment.arguments?.putAll(startParams)
                    fragmentList.add(fragment)
                }

                "FLASH_APP" -> {
                    val fragment = MyCreativeFlashAppFragment()
                    // This fragment comes from its no-arg constructor, so its arguments are a new
                    // Bundle copied from the start params.
                    fragment.arguments = Bundle(startParams)
                    fragmentList.add(fragment)
                }

                else -> {
                }
            }
        }
        val lifeCycleOwner = componentContext.lifecycleOwner
        val fragmentManager: FragmentManager
        if (lifeCycleOwner is Fragment) {
            fragmentManager = lifeCycleOwner.childFragmentManager
        } else if (lifeCycleOwner is FragmentActivity) {
            fragmentManager = lifeCycleOwner.supportFragmentManager
        } else {
            logger.error("onViewCreated, lifecycleOwner is invalid, lifecycleOwner=${lifeCycleOwner}")
            // Returning here leaves the pager with no adapter and the title bar unbound.
            return
        }
        val adapter = object : FragmentPagerAdapter(fragmentManager) {
            // Hands out the prebuilt instances by position rather than creating new ones.
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        viewPager.adapter = adapter
        // Keeps every page but the current one alive offscreen, e.g. four pages give a limit of 3;
        // with zero or one page the value is below 1, which ViewPager raises to its default of 1.
        viewPager.offscreenPageLimit = fragmentList.size - 1
        titleBarLayout.bindViewPager(viewPager)

    }

}
