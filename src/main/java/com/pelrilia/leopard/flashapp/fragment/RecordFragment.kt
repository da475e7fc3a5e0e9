/*
 * Shows a screen with a collapsing user-info header above a scrolling record area, and fills both
 * areas through a component container. onCreateView inflates the layout. onViewCreated first sets
 * the scroll behaviour and flags of the two frames and then assembles the components into them.
 * setUserVisibleHint asks the record service registered for the same scene to refresh when its
 * list is empty.
 */
package com.pelrilia.leopard.flashApp.fragment

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.flashApp.fragment.record.FlashAppRecordService
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class RecordFragment : AppCompatFragment() {

    /**
     * Tagged logger, used only to trace visibility changes.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RecordFragment")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 消去app bar layout下的线
        view.findViewById<AppBarLayout>(R.id.app_bar_layout).elevation = 0f
        view.findViewById<FrameLayout>(R.id.fl_flash_app_record_container).apply {
            val lp = (this.layoutParams as CoordinatorLayout.LayoutParams)
            // This cast throws unless the frame's parent is a CoordinatorLayout; the behaviour
            // keeps the frame below the app bar and scrolls it with the header.
            lp.behavior = AppBarLayout.ScrollingViewBehavior()

            // 消去阴影线条
            this.elevation = 0f
        }
        view.findViewById<FrameLayout>(R.id.fl_user_info_container).apply {
            val lp = (this.layoutParams as AppBarLayout.LayoutParams)
            // The header scrolls off with the content but stops at its minimum height, and on
            // release it snaps to fully shown or collapsed.
            lp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

            // 消去阴影线条
            this.elevation = 0f
        }

        // This scene value must match the one used in setUserVisibleHint's service lookup, and the
        // parent IDs named by the builders must exist in this layout.
        val container = ComponentContainer(ComponentScene.SCENE_FLASH_APP_MINE.scene, view, this)
        container.assemble(RecordFragmentContainerCreator)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        if (isVisibleToUser) {
            // The lookup is nullable, so no refresh happens when no service is registered for the
            // scene.
            ServiceLoader.findService(
                FlashAppRecordService::class,
                ComponentScene.SCENE_FLASH_APP_MINE.scene
            )?.refreshIfListEmpty()
        }
    }
}
