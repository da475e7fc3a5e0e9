/*
 * Shows the camera preview inside the call container, either filling it or as a draggable floating
 * window, and forwards throttled camera frames to the session. openVideo and closeVideo move
 * VideoState through setState, which tells the listener about each change. Three flags
 * (startRecordRequested, pendingStartAfterRtc and uploadFramesEnabled) follow the server recording
 * request across RTC drops and background periods. Frames pass shouldAcceptCameraFrame only after
 * uploadFramesEnabled is set. The preview view is added once at construction and removed only by
 * release.
 */
package com.pelrilia.leopard.livecall.camera

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Video mode of a live call: the camera preview in the call container (full screen or a small
 * floating window) and the frames it sends to the session once RTC is connected and the server
 * has started video recording.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallVideoController(
    private val activity: Activity,
    private val container: ViewGroup,
    rtcConnected: Function0<*>,
    session: Function0<*>
) {
    /**
     * mapVideoState indexes values() by ordinal, so adding or reordering entries changes what each
     * ordinal maps to.
     */
    enum class VideoState { IDLE, REQUESTING_PERMISSION, STARTING, STARTED, STOPPED, FAILED }

    interface Listener {
        fun onVideoStateChanged(state: VideoState)
        fun onWindowModeChanged(isFloatingWindow: Boolean)
    }

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_VideoController")
    /**
     * Any result other than Boolean true reads as not connected, including null or a non-Boolean.
     */
    val rtcConnectedProvider: () -> Boolean = { rtcConnected.invoke() == true }
    val sessionProvider: () -> LiveCallSession? = { session.invoke() as? LiveCallSession }
    val previewView = CameraPreviewView(activity)
    val floatCornerRadiusPx = 12.dp2px()
    var state = VideoState.IDLE
        private set
    /**
     * Set while a startVideoRecord request is outstanding or accepted. onStartVideoRecordResult
     * ignores results while it is false, so clearing it drops a late answer.
     */
    var startRecordRequested = false
    /**
     * Marks a recording that onRTConnected must request again, after an RTC drop or a return from
     * background.
     */
    var pendingStartAfterRtc = false
    /**
     * Set only by a successful start result. It is cleared on close, on RTC drop and in
     * background, so frames stop before recording is requested again.
     */
    var uploadFramesEnabled = false
    var inBackground = false
    var isFloating = false
        private set
    val isFloatingWindow: Boolean get() = isFloating
    private var listener: Listener? = null
    private var floatingClick: Function0<*>? = null
    private var frameIndex = 0
    private var lastFrameElapsed = 0L
    private var cameraFace = CameraPreviewController.CameraFace.FRONT
    /**
     * Touch bookkeeping for handleTouch. downX/downY hold the finger-to-translation offset, and
     * downRawX/downRawY hold the raw down point for the drag threshold.
     */
    private var downX = 0f
    private var downY = 0f
    private var dragged = false
    private var downRawX = 0f
    private var downRawY = 0f

    init {
        previewView.visibility = View.GONE
        container.addView(previewView, fullLayoutParams())
        // Camera events and frames come back through these adapters. The touch handler returns
        // false outside floating mode, so the full-screen preview does not consume touches.
        previewView.addCameraEventListener(LiveCallVideoControllerCameraEventListener(this))
        previewView.setFrameCallback(LiveCallVideoControllerFrameCallback(this))
        previewView.setOnTouchListener { v, e -> handleTouch(this, v, e) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setOnFloatingClickListener(click: Function0<*>?) {
        floatingClick = click
    }

    fun setState(newState: VideoState) {
        if (state == newState) return
        logger.info("LiveCallVideoFrame state ${state} -> $newState")
        state = newState
        listener?.onVideoStateChanged(newState)
    }

    /** Asks for the camera and opens it; recording starts once the camera is up and RTC connected. */
    fun openVideo(subtitleOn: Boolean) {
        logger.info("openVideo subtitleOn=$subtitleOn state=$state")
        // Calls made while a start is under way or running are ignored. IDLE, STOPPED and FAILED
        // may start again.
        if (state == VideoState.REQUESTING_PERMISSION || state == VideoState.STARTING || state == VideoState.STARTED) return
        setState(VideoState.REQUESTING_PERMISSION)
        previewView.visibility = View.VISIBLE
        previewView.requestPermissionAndOpen(activity, cameraFace)
    }

    fun closeVideo(notifyServer: Boolean) {
        logger.info("closeVideo notifyServer=$notifyServer state=$state")
        if (state == VideoState.IDLE || state == VideoState.STOPPED) return
        // The server is told to stop only while a request is outstanding. Closing before
        // startRecord, or after a failed start, sends nothing.
        if (notifyServer && startRecordRequested) {
            sessionProvider()?.stopVideoRecord()
        }
        // All recording flags are cleared before the camera closes. Frames still in flight then
        // fail shouldAcceptCameraFrame, and a late start result is ignored.
        pendingStartAfterRtc = false
        startRecordRequested = false
        uploadFramesEnabled = false
        // Floating mode is left first, so the listener hears the window change before STOPPED.
        if (isFloating) exitFloating()
        previewView.closeCamera()
        previewView.visibility = View.GONE
        setState(VideoState.STOPPED)
    }

    fun startRecord() {
        pendingStartAfterRtc = false
        // Set before the request so that a result delivered during startVideoRecord itself still
        // passes the guard in onStartVideoRecordResult.
        startRecordRequested = true
        val started = sessionProvider()?.startVideoRecord() == true
        logger.info("LiveCallVideoFrame startRecord requested=$started")
        if (!started) startRecordRequested = false
    }

    /** The server's answer to startVideoRecord: frames are uploaded only after a success. */
    fun onStartVideoRecordResult(success: Boolean, code: String?, msg: String?) {
        logger.info("LiveCallVideoFrame onStartVideoRecordResult success=$success code=$code msg=$msg state=$state")
        if (!startRecordRequested) return
        uploadFramesEnabled = success
        // On failure the video closes without telling the server, so the listener sees STOPPED and
        // then FAILED.
        if (!success) {
            startRecordRequested = false
            closeVideo(false)
            setState(VideoState.FAILED)
        }
    }

    fun onRTConnected() {
        if (pendingStartAfterRtc && state == VideoState.STARTED) startRecord()
    }

    fun onRTDisconnected() {
        uploadFramesEnabled = false
        // A request is parked as pending only while video is STARTED. In any other state it is
        // simply dropped.
        if (startRecordRequested && state == VideoState.STARTED) pendingStartAfterRtc = true
        startRecordRequested = false
    }

    /** Closes the camera while in background; true when video was running. */
    fun onEnterBackground(): Boolean {
        inBackground = true
        val active = state == VideoState.STARTING || state == VideoState.STARTED
        if (active) {
            uploadFramesEnabled = false
            previewView.closeCamera()
            // STARTING rather than STOPPED marks video to reopen. startRecordRequested is kept so
            // that onEnterForeground can park it as pending.
            setState(VideoState.STARTING)
        }
        return active
    }

    fun onEnterForeground() {
        inBackground = false
        // Only video that onEnterBackground paused is reopened. The recording request then waits
        // for onRTConnected.
        if (state == VideoState.STARTING) {
            if (startRecordRequested) pendingStartAfterRtc = true
            startRecordRequested = false
            previewView.openCamera(cameraFace)
        }
    }

    fun switchCamera() {
        cameraFace = if (cameraFace == CameraPreviewController.CameraFace.FRONT) CameraPreviewController.CameraFace.BACK else CameraPreviewController.CameraFace.FRONT
        previewView.switchCamera(cameraFace)
    }

    fun shouldAcceptCameraFrame(width: Int, height: Int, rotation: Int): Boolean {
        if (!uploadFramesEnabled || inBackground || state != VideoState.STARTED || width <= 0 || height <= 0) return false
        val now = SystemClock.elapsedRealtime()
        // A configured rate below 1 is raised to 1, which also keeps the division below from
        // dividing by zero.
        val fps = LiveCallConfigUtils.getVideoFps().coerceAtLeast(1)
        // The interval is an integer. At 15 fps it is 1000 / 15 = 66 ms, so a frame arriving 50 ms
        // after the last accepted one is dropped, and one at 70 ms is accepted and becomes the new
        // reference.
        if (now - lastFrameElapsed < 1000L / fps) return false
        lastFrameElapsed = now
        return true
    }

    fun onVideoFrame(nv21: ByteArray, width: Int, height: Int, rotation: Int, timestamp: Int) {
        // With no session, the safe call skips the call and its arguments, so frameIndex does not
        // advance. The last argument is true only for the front camera.
        sessionProvider()?.sendVideoFrame(frameIndex++, nv21, width, height, width, rotation, cameraFace == CameraPreviewController.CameraFace.FRONT)
    }

    fun setWindowMode(floating: Boolean) {
        if (isFloating == floating) return
        isFloating = floating
        previewView.layoutParams = if (floating) floatingLayoutParams() else fullLayoutParams()
        previewView.outlineProvider = if (floating) LiveCallVideoControllerFloatOutlineProvider(this) else null
        previewView.clipToOutline = floating
        if (floating) previewView.bringToFront()
        listener?.onWindowModeChanged(floating)
    }

    fun toggleWindowMode() = setWindowMode(!isFloating)

    fun exitFloating() = setWindowMode(false)

    fun relayoutFloatingIfNeeded() {
        if (isFloating) previewView.layoutParams = floatingLayoutParams()
    }

    fun bringFloatingPreviewToFront() {
        if (isFloating) previewView.bringToFront()
    }

    fun release() {
        // Closes first, notifying the server, while the listener is still set so it hears STOPPED.
        // After the view is removed, this controller cannot show video again.
        closeVideo(true)
        listener = null
        floatingClick = null
        previewView.release()
        container.removeView(previewView)
    }

    private fun fullLayoutParams() = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * 96 x 128 dp, pinned to the parent's top-end corner, 96 dp from the top and 16 dp from the
     * end. These rules take effect only when the container is a RelativeLayout.
     */
    private fun floatingLayoutParams() = RelativeLayout.LayoutParams(96.dp2px(), 128.dp2px()).apply {
        addRule(RelativeLayout.ALIGN_PARENT_END)
        topMargin = 96.dp2px()
        marginEnd = 16.dp2px()
    }

    companion object {
        @JvmStatic
        fun setVideoEnabled(controller: LiveCallVideoController, enabled: Boolean) {
            if (enabled) controller.openVideo(false) else controller.closeVideo(true)
        }

        /**
         * Opens the camera with the current face directly, leaving VideoState and the recording
         * flags unchanged.
         */
        @JvmStatic
        fun startCapture(controller: LiveCallVideoController): Any {
            controller.previewView.openCamera(controller.cameraFace)
            return Unit
        }

        @JvmStatic
        fun stopCapture(controller: LiveCallVideoController): Any {
            controller.previewView.closeCamera()
            return Unit
        }

        @JvmStatic
        fun releaseCapture(controller: LiveCallVideoController): Any {
            controller.previewView.release()
            return Unit
        }

        /** Drags the floating preview; a tap without a drag runs the floating click callback. */
        @JvmStatic
        fun handleTouch(controller: LiveCallVideoController, view: View, event: MotionEvent): Boolean {
            if (!controller.isFloating) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset between the finger and the current translation. Example:
                    // translationX 100 and rawX 300 give downX 200; a move to rawX 350 then sets
                    // translationX 150, so the window follows the finger without jumping.
                    controller.downX = event.rawX - view.translationX
                    controller.downY = event.rawY - view.translationY
                    controller.dragged = false
                    controller.downRawX = event.rawX
                    controller.downRawY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX - controller.downX
                    val y = event.rawY - controller.downY
                    // A move counts as a drag once the finger leaves the down point by more than 4
                    // raw pixels on either axis. Smaller moves still shift the view, and UP still
                    // reports a tap.
                    if (Math.abs(event.rawX - controller.downRawX) > 4 || Math.abs(event.rawY - controller.downRawY) > 4) controller.dragged = true
                    view.translationX = x
                    view.translationY = y
                }
                MotionEvent.ACTION_UP -> if (!controller.dragged) controller.floatingClick?.let { invokeCallback(controller, it) }
            }
            return true
        }

        /** Case of the container's video chrome switch for a state ordinal (see VideoState). */
        @JvmStatic
        fun mapVideoState(ordinal: Int): Int = when (VideoState.values()[ordinal]) {
            // Example: ordinal 0 is IDLE and gives 4. An ordinal outside values() throws
            // ArrayIndexOutOfBoundsException.
            VideoState.REQUESTING_PERMISSION -> 1
            VideoState.STARTING -> 2
            VideoState.STARTED -> 3
            VideoState.IDLE -> 4
            VideoState.STOPPED -> 5
            VideoState.FAILED -> 6
        }

        @JvmStatic
        fun invokeCallback(controller: LiveCallVideoController, callback: Function0<*>) {
            controller.logger.info("floating preview click")
            callback.invoke()
        }
    }
}
