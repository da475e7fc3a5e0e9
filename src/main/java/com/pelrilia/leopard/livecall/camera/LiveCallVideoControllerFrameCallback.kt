/*
 * Forwards camera frame callbacks to LiveCallVideoController. The filter hook calls
 * shouldAcceptCameraFrame with only width, height and rotation, ignoring the timestamp. Each NV21
 * frame delivered is passed on unchanged with all its parameters.
 */
package com.pelrilia.leopard.livecall.camera

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallVideoControllerFrameCallback(
    private val videoController: LiveCallVideoController
) : CameraPreviewController.FrameCallback {
    override fun shouldProcessFrame(width: Int, height: Int, rotation: Int, timestamp: Int): Boolean {
        return videoController.shouldAcceptCameraFrame(width, height, rotation)
    }

    override fun onVideoFrame(nv21: ByteArray, width: Int, height: Int, rotation: Int, timestamp: Int) {
        videoController.onVideoFrame(nv21, width, height, rotation, timestamp)
    }
}
