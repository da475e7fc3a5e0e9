/*
 * Handles camera preview events for a LiveCallVideoController by reading and setting its state and
 * flags directly. When the camera opens in an opening state, the state moves to STARTED and
 * recording starts at once if RTC is connected; otherwise pendingStartAfterRtc is set. An error in
 * an opening state clears the pending-start, record-request and upload flags, leaves floating mode
 * if active, sets FAILED and hides the preview. In any other state both events only log.
 */
package com.pelrilia.leopard.livecall.camera

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallVideoControllerCameraEventListener(
    private val videoController: LiveCallVideoController
) : CameraPreviewController.CameraEventListener {

    override fun onCameraOpened() {
        val accessControllerFacade2 = videoController
        accessControllerFacade2.logger.info(
            "LiveCallVideoFrame onCameraOpened state=${accessControllerFacade2.state} " +
                    "rtcConnected=${accessControllerFacade2.rtcConnectedProvider()} " +
                    "startRecordRequested=${accessControllerFacade2.startRecordRequested}"
        )
        // Background is checked before state, so a camera that opens while in background is closed
        // even if the controller was still starting.
        if (accessControllerFacade2.inBackground) {
            accessControllerFacade2.logger.info("LiveCallVideoFrame onCameraOpenedSkip inBackground=true state=${accessControllerFacade2.state}")
            accessControllerFacade2.previewView.closeCamera()
        } else if (accessControllerFacade2.state == LiveCallVideoController.VideoState.REQUESTING_PERMISSION || accessControllerFacade2.state == LiveCallVideoController.VideoState.STARTING) {
            // State becomes STARTED before recording is decided, so it reads STARTED even while
            // waiting for RTC.
            accessControllerFacade2.setState(LiveCallVideoController.VideoState.STARTED)
            if (accessControllerFacade2.rtcConnectedProvider()) {
                accessControllerFacade2.startRecord()
            } else {
                accessControllerFacade2.logger.info("LiveCallVideoFrame waitRtcConnectedBeforeStartRecord state=${accessControllerFacade2.state}")
                accessControllerFacade2.pendingStartAfterRtc = true
            }
        } else {
            accessControllerFacade2.logger.info("LiveCallVideoFrame onCameraOpenedSkip state=${accessControllerFacade2.state}")
        }
    }

    override fun onCameraError(code: Int, msg: String?) {
        val accessControllerFacade = videoController
        accessControllerFacade.logger.warn("onCameraError code=$code, msg=$msg, state=${accessControllerFacade.state}")
        if (accessControllerFacade.state != LiveCallVideoController.VideoState.REQUESTING_PERMISSION && accessControllerFacade.state != LiveCallVideoController.VideoState.STARTING) {
            accessControllerFacade.logger.info("onCameraError skip, not in opening form")
            return
        }
        // Code -10000 gets the same cleanup as other codes, except that the session is not asked
        // to stop video recording.
        if (code == -10000) {
            accessControllerFacade.pendingStartAfterRtc = false
            accessControllerFacade.startRecordRequested = false
            accessControllerFacade.uploadFramesEnabled = false
            if (accessControllerFacade.isFloating) {
                accessControllerFacade.exitFloating()
            }
        } else {
            accessControllerFacade.pendingStartAfterRtc = false
            accessControllerFacade.startRecordRequested = false
            accessControllerFacade.uploadFramesEnabled = false
            // A null session from the provider skips the stop call.
            accessControllerFacade.sessionProvider.invoke()?.stopVideoRecord()
            if (accessControllerFacade.isFloating) {
                accessControllerFacade.exitFloating()
            }
        }
        // Either way the state ends FAILED and the preview is hidden.
        accessControllerFacade.setState(LiveCallVideoController.VideoState.FAILED)
        accessControllerFacade.previewView.setVisibility(View.GONE)
    }
}
