/*
 * Builds a tabbed media screen from the tab items of a MediaTitleBarLayout. Each tab gets a page
 * fragment that receives its own Bundle copy of the component's start params, with the scene name
 * added under "fromScene". The pages are served by a FragmentPagerAdapter on the lifecycle owner's
 * fragment manager, and the title bar is then bound to the pager. If the owner is neither a
 * Fragment nor a FragmentActivity, setup stops with an error log before the adapter is created.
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
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment
import com.pelrilia.leopard.flashApp.fragment.record.media.MediaPlaceholderFragment
import com.pelrilia.leopard.flashApp.fragment.record.view.MediaTitleBarLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import android.support.v4.app.FragmentPagerAdapter

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
class MediaRecordComponent : UIComponent() {
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MediaRecordComponent")

    lateinit var viewPager: ViewPager
    /**
     * This is assigned only when a fragment manager is found, so reading it after the early return
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: FragmentPagerAdapter

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf()
    }

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_media_record
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val titleBar = findViewById<MediaTitleBarLayout>(R.id.title_bar)
        viewPager = findViewById(R.id.view_pager)

        titleBar.reloadTabs()
        // tabItems is read after reloadTabs, and the fragments are added in the same order, so
        // page index N matches tab N.
        val tabs = titleBar.tabItems
        val list = ArrayList<Fragment>()
        val startParams = componentContext.startParams
        // The key is added before the loop, so every copied Bundle carries it.
        startParams.putString("fromScene", componentContext.scene.name)
        // Each tab gets its own copy of the start params
        tabs.forEach {
            // Unknown tab ids fall through to a page built from the tab's own name.
            val fragment: Fragment = when (it.tabId) {
                "flashApp" -> FavoriteFragment().apply {
                    arguments = Bundle(startParams)
                }

                "image" -> MediaPlaceholderFragment.newInstance("图片页（待接入接口）").apply {
                    arguments = Bundle(startParams)
                }

                "video" -> MediaPlaceholderFragment.newInstance("视频页（待接入接口）").apply {
                    arguments = Bundle(startParams)
                }

                else -> {
                    MediaPlaceholderFragment.newInstance(it.name).apply {
                        arguments = Bundle(startParams)
                    }
                }
            }
            list.add(fragment)
        }

        val lifecycleOwner = componentContext.lifecycleOwner
        // Nesting under a Fragment owner uses its child manager so the pages follow that
        // fragment's lifecycle.
        val childFragmentManager: FragmentManager? = when (lifecycleOwner) {
            is Fragment -> {
                lifecycleOwner.childFragmentManager
            }

            is FragmentActivity -> {
                lifecycleOwner.supportFragmentManager
            }

            else -> null
        }

        // On this path the pager keeps no adapter and the title bar is never bound.
        if (childFragmentManager == null) {
            logger.error("onViewCreated, invalid lifecycleOwner=$lifecycleOwner")
            return
        }

        pagerAdapter =  object : FragmentPagerAdapter(childFragmentManager){
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                // The list is built once, so this returns the same instance for a position on
                // every call.
                return list[position]
            }
        }

        viewPager.adapter = pagerAdapter
        // For example, 3 tabs give a limit of 2, which keeps every page alive, while 1 tab still
        // gives the minimum of 1.
        viewPager.offscreenPageLimit = maxOf(1, (list.size - 1))

        titleBar.bindViewPager(viewPager)
    }
}
