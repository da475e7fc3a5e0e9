/*
 * Relays camera controller callbacks to the container. A video state change goes to the component
 * first, then to the bottom bar logic, and is then folded into the view model state as
 * videoModeEnabled. A window mode change toggles forced-dark chrome and reasserts the video
 * overlay order.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController.VideoState

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class VideoStateListener(private val component: LiveCallContainerComponent) : LiveCallVideoController.Listener {
    override fun onVideoStateChanged(state: VideoState) {
        component.onVideoModeStateChanged(state)
        component.bottomBarLogic.onVideoStateChanged(state)
        // The current state is the lambda's receiver and is passed in as this; with no view model,
        // the state update is skipped.
        component.liveCallViewModel?.setState { videoStateToComponentState(component, state, this) }
    }

    override fun onWindowModeChanged(isFloatingWindow: Boolean) {
        component.logger.info("onVideoWindowModeChanged, floating=$isFloatingWindow")
        // Dark chrome is forced only when the video is not in floating window mode.
        component.applyForceDarkChromeForVideo(forceDark = !isFloatingWindow)
        component.reassertVideoOverlayOrder()
    }

    companion object {
        /** The state reducer (lens LiveCallDispatchFunction2 3 calls it too). */
        @JvmStatic
        fun videoStateToComponentState(component: LiveCallContainerComponent, videoState: VideoState, componentState: LiveCallComponentState): LiveCallComponentState {
            // Only videoModeEnabled changes; copy keeps every other field of the incoming state.
            return componentState.copy(
                videoModeEnabled = component.isVideoModeEnabled(videoState),
            )
        }
    }
}
