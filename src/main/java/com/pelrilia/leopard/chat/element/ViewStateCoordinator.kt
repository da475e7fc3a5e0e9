/*
 * Finds the chat screen's layer views under rootView. Each property's lazy initializer is a task
 * object built with this coordinator and cast to a no-argument function by fn0. Each companion
 * finder does one findViewById on rootView, which gives null when that id is not in the tree.
 */
package com.pelrilia.leopard.chat.element

import android.view.View
import android.widget.FrameLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks7.ViewStateCoordinatorETask
import com.pelrilia.leopard.callbacks7.ViewStateCoordinatorFunction
import com.pelrilia.leopard.callbacks7.ViewStateCoordinatorTask
import com.pelrilia.leopard.callbacks7.ViewStateCoordinatorThunk
import com.pelrilia.leopard.callbacks7.ViewStateFirstTask
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView

/**
 * Holds the chat screen's stacked layers under [rootView] (hello video, its placeholder, the list block
 * background, the lens container and its circular mask); each is looked up once, on first use.
 */
class ViewStateCoordinator(private val rootView: View) {

    /**
     * Kotlin's lazy is synchronized by default, so the first read runs the lookup once. A null
     * result is cached as well, so a view added to the tree afterwards is not picked up by that
     * property.
     */
    val videoHelloContainerView: View? by lazy(fn0<View?>(ViewStateCoordinatorTask(this)))
    val bgVideoAnimPlaceHolderView: View? by lazy(fn0<View?>(ViewStateCoordinatorETask(this)))
    val listBlockBgView: View? by lazy(fn0<View?>(ViewStateFirstTask(this)))
    val lensContainerView: FrameLayout? by lazy(fn0<FrameLayout?>(ViewStateCoordinatorThunk(this)))
    val lensCircularMaskView: LensCircularMaskView? by lazy(fn0<LensCircularMaskView?>(ViewStateCoordinatorFunction(this)))

    companion object {
        // rootView is private, so these static finders reach it through the coordinator they are
        // passed.
        @JvmStatic
        fun findVideoHelloContainerView(coordinator: ViewStateCoordinator): View? =
            coordinator.rootView.findViewById(R.id.video_hello_container_view)

        @JvmStatic
        fun findBgVideoAnimPlaceHolderView(coordinator: ViewStateCoordinator): View? =
            coordinator.rootView.findViewById(R.id.bg_video_anim_placeholder_view)

        @JvmStatic
        fun findListBlockBgView(coordinator: ViewStateCoordinator): View? =
            coordinator.rootView.findViewById(R.id.fl_list_block_bg_view)

        @JvmStatic
        fun findLensContainerView(coordinator: ViewStateCoordinator): FrameLayout? =
            coordinator.rootView.findViewById(R.id.layout_lens_container)

        @JvmStatic
        fun findLensCircularMaskView(coordinator: ViewStateCoordinator): LensCircularMaskView? =
            coordinator.rootView.findViewById(R.id.lens_circular_mask_view)

        // If a task object is not a no-argument function, this cast throws ClassCastException when
        // the coordinator is constructed, not on the first read.
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
