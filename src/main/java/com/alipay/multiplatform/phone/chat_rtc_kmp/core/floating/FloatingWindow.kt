/*
 * Shows a small video-call window over other apps through WindowManager and keeps it in step with
 * a presenter's UI state. onCreate must run first: it builds the FloatingView, wires its tap and
 * drag gestures, registers the main-screen video listener and starts collecting
 * presenter.uiStateFlow in coroutineScope. Only after that can addToWindow attach the view. Drags
 * go to the coordinator, whose callback writes the new x and y into the shared layout params and
 * pushes them with updateViewLayout. On VideoCallEnd the video listener is dropped and removal is
 * requested two seconds later, while onDestroy cancels the scope and ends the tracking events.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomMediaSourceProvider
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchClickEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchExposureEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchPageEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.toDp
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as f1
import x.n6.y2

/**
 * 悬浮窗
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
class FloatingWindow(
    context: Context,
    val presenter: FloatingWindowPresenter
) {
    /**
     * Null when the service lookup fails or returns another type; addToWindow then returns early,
     * and layout updates and removal are skipped.
     */
    private val windowManager: WindowManager? =
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

    /**
     * Built once on first use and then changed in place by drag callbacks, so this one object
     * carries the current x and y into addView and every updateViewLayout.
     */
    private val windowLayoutParams by lazy { newWindowLayoutParams() }

    /**
     * Set in onCreate and cleared in onDestroy; every method that touches the view checks it for
     * null, so calls before onCreate or after onDestroy leave the view alone.
     */
    private var floatingView: FloatingView? = null

    // 拖动结束后由协调器回调新的窗口坐标
    private val coordinator: FloatingWindowCoordinator =
        FloatingWindowConfig.statusBarInset(context).let { config ->
            FloatingWindowCoordinator(config, UserPositionSaver(config)) { x, y ->
                updateWindowLayoutParams {
                    // These are offsets from the top-left corner, because newWindowLayoutParams
                    // sets gravity to TOP or START.
                    this.x = x
                    this.y = y
                }
            }
        }

    /**
     * Set only after addView succeeds and cleared only after removeViewImmediate succeeds, so a
     * call that throws leaves it unchanged.
     */
    private var addedToWindow = false

    /**
     * 主屏视频流回调
     */
    private val mainVideoSourceListener by lazy {
        // One lazily created instance, so the object passed to unregisterMainScreenSourceListener
        // is the same one registered in onCreate.
        object : RoomMediaSourceProvider.VideoSourceListener {
            override fun onVideoSourceMuted(muted: Boolean) {
                floatingView?.muteMainVideoSourceView(muted)
            }

            override fun onVideoSourceViewAttach(view: View) {
                Logger.d(TAG, "<onMainVideoSourceViewReady> ")
                floatingView?.showMainVideoSourceView(view)
            }

            override fun onVideoSourceViewDetach() {
                Logger.d(TAG, "<onVideoSourceViewDetach> ")
                floatingView?.removeMainVideoSourceView()
            }

            /**
             * Only logs; the view is removed only through onVideoSourceViewDetach or
             * unRegisterVideoSource.
             */
            override fun onVideoSourceStop() {
                Logger.d(TAG, "<onMainVideoSourceStop> ")
            }
        }
    }

    /**
     * Both the uiStateFlow collection and the delayed removal run in this scope, so cancelling it
     * in onDestroy stops both.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(y2.b(null, 1, null) + f1.c())

    /**
     * 添加到窗口
     */
    fun addToWindow() {
        Logger.i(TAG, "addToWindow")
        // Returns silently, without logging a failure, when onCreate has not run yet or no
        // WindowManager exists.
        val windowManager = this.windowManager ?: return
        val floatingView = this.floatingView ?: return
        try {
            // If this throws, the error is logged and addedToWindow stays false.
            windowManager.addView(floatingView, this.windowLayoutParams)
            addedToWindow = true
        } catch (e: Exception) {
            Logger.e(TAG, "addToWindow fail ${e.message}", e)
        }
    }

    fun isAddToWindow() = addedToWindow

    /**
     * 窗口创建
     */
    fun onCreate(context: Context) {
        val floatingView = FloatingView(context).apply {
            gestureListener = object : FloatingView.OnGestureListener {
                override fun onClick() {
                    Logger.d(TAG, "<onFloatingViewClick> ")
                    presenter.onClickFloatingWindow()
                    // Reads the field rather than the apply receiver, so a click that arrives
                    // after onDestroy has cleared it sends no click event.
                    this@FloatingWindow.floatingView?.let {
                        it.obtainTorchClickEvent(
                            "a21.b124540.c414033.d567746",
                            presenter.getSpmParams()
                        )?.click()
                    }
                }

                override fun onDragToMove(movedX: Int, movedY: Int) {
                    // The coordinator turns these deltas into a new position and applies it
                    // through the constructor callback.
                    coordinator.move(movedX, movedY)
                }

                override fun onDragToMoveEnd() {
                    // Alignment happens only once the drag ends, not during each move.
                    coordinator.align()
                }
            }
        }
        // These page and exposure events use the same ids that onDestroy ends, so the start and
        // end calls must stay matched.
        floatingView.obtainTorchPageEvent("a21.b124540").pageAppear()
        floatingView.obtainTorchExposureEvent("a21.b124540.c414033")
            .exposureStart()
        floatingView.obtainTorchExposureEvent(
            "a21.b124540.c414033.d567746",
            presenter.getSpmParams()
        ).exposureStart()
        this.floatingView = floatingView

        // Registered after the field is set, so attach and mute callbacks can reach the view.
        RoomManager.getInstance().mediaSourceProvider
            .registerMainScreenSourceListener(mainVideoSourceListener)

        // Each state first refreshes the view and then chooses which stream the main view shows.
        presenter.uiStateFlow.onEach { state ->
            this@FloatingWindow.floatingView?.updateByFloatingUIState(state)

            when (state) {
                FloatingWindowUIState.Init -> {}
                is FloatingWindowUIState.VideoCall -> {
                    when (state.sessionStatus) {
                        // Before the call connects, the main view shows the local camera preview.
                        SessionStatus.UNKNOWN,
                        SessionStatus.WAITING,
                        SessionStatus.CONNECTING -> {
                            // 未连接时播放本地预览流
                            RoomManager.getInstance().mediaSourceProvider
                                .changeVideoSourceOutput(
                                    RoomMediaSourceProvider.VideoSourceOutputType.MainForCamera
                                )
                        }
                        SessionStatus.CONNECTED -> {
                            // 已连接，将主视图切换到远端
                            RoomManager.getInstance().mediaSourceProvider
                                .changeVideoSourceOutput(
                                    RoomMediaSourceProvider.VideoSourceOutputType.MainForRemote
                                )
                        }
                        SessionStatus.ENDED -> {
                            // 不做处理
                        }
                    }
                }
                // Unregistering here stops further stream callbacks while the end state stays
                // visible for two seconds.
                FloatingWindowUIState.VideoCallEnd -> {
                    // 通话结束，主动取消视图显示和流回调的注册
                    unRegisterVideoSource()
                    // 延迟两秒后移除浮窗
                    coroutineScope.launch {
                        // If onDestroy cancels the scope within these two seconds, this removal
                        // never runs.
                        delay(2.seconds)
                        FloatingWindowManager.removeFloatingWindow()
                    }
                }
            }
        }.launchIn(coroutineScope)

        // Runs after the collector is launched.
        presenter.onCreate()
    }

    /**
     * 窗口销毁
     */
    fun onDestroy() {
        Logger.i(TAG, "removeFromWindow onDestroy")

        // Cancelled first so that no state update or pending removal runs while the window is
        // being torn down.
        coroutineScope.cancel()

        presenter.onDestroy()

        // Runs even if VideoCallEnd has already unregistered the listener.
        unRegisterVideoSource()

        floatingView?.also { floatingView ->
            floatingView.obtainTorchPageEvent("a21.b124540").pageDisAppear()
            floatingView.obtainTorchExposureEvent("a21.b124540.c414033")
                .exposureEnd()
            floatingView.obtainTorchExposureEvent(
                "a21.b124540.c414033.d567746",
                presenter.getSpmParams()
            ).exposureEnd()
        }
        // removeFromWindow returns early once this is null, and onDestroy does not take the view
        // off the window itself, so any removal has to happen before this call.
        this.floatingView = null
    }

    /**
     * 从窗口移除
     */
    fun removeFromWindow() {
        Logger.i(TAG, "removeFromWindow")
        val floatingView = this.floatingView ?: return
        try {
            // Removes the view at once rather than on a later layout pass.
            windowManager?.removeViewImmediate(floatingView)
            addedToWindow = false
        } catch (e: Exception) {
            Logger.e(TAG, "removeFromWindow fail ${e.message}", e)
        }
    }

    /**
     * 主动移除视频流回调
     */
    private fun unRegisterVideoSource() {
        // 移除视频流回调
        RoomManager.getInstance().mediaSourceProvider
            .unregisterMainScreenSourceListener(mainVideoSourceListener)

        // 移除主、副视频视图
        floatingView?.removeMainVideoSourceView()
        floatingView?.removeSubVideoSourceView()
    }

    private fun updateWindowLayoutParams(block: WindowManager.LayoutParams.() -> Unit) {
        windowLayoutParams.block()
        // The params are changed even with no view, and addView later uses the same object, so a
        // position set earlier still takes effect.
        floatingView?.also { windowManager?.updateViewLayout(it, windowLayoutParams) }
    }

    companion object {
        private const val TAG = "VideoCall_FloatingWindow"

        /**
         * The 80 by 120 size is converted by toDp once, when the companion object loads.
         */
        private val windowWidth = 80.toDp()
        private val windowHeight = 120.toDp()

        private fun newWindowLayoutParams() =
            WindowManager.LayoutParams().apply {
                type = when {
                    // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; earlier
                    // versions use TYPE_PHONE.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else -> WindowManager.LayoutParams.TYPE_PHONE
                }
                width = this@Companion.windowWidth
                height = this@Companion.windowHeight
                format = PixelFormat.RGBA_8888
                gravity = Gravity.TOP or Gravity.START
                // Not focusable, so keys and input stay with the app behind. Not touch modal, so
                // touches outside the window pass through. No layout limits, so a drag can move
                // the window past the screen edges.
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
    }
}
