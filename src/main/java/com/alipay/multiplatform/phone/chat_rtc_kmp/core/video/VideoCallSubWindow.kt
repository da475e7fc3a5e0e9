/*
 * Shows a small draggable floating video window on top of an Activity's content frame during a
 * call. create runs onCreate to build the FloatingView, route its drag gestures to the
 * coordinator, register a video-source listener with the room's media source provider and start
 * collecting the view model's sub-window account; addToWindow then attaches the view at a fixed
 * size. destroy undoes this in reverse: it detaches the view, cancels the collector, unregisters
 * the listener and drops the view. Listener callbacks and account updates act only while a view
 * exists.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.video

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating.FloatingView
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating.FloatingWindowCoordinator
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating.FloatingWindowUIState
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomMediaSourceProvider
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSession
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.toDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
internal class VideoCallSubWindow(
    private val scope: CoroutineScope,
    private val viewModel: VideoCallViewModel
) {

    companion object {
        private const val TAG = "VideoCallSubWindow"
        /**
         * The window keeps this fixed size inside the content frame; dragging changes its
         * translation, never its size.
         */
        private val windowWidth = 80.toDp()
        private val windowHeight = 120.toDp()
    }

    /**
     * Becomes true only after a view has actually been added, so create uses it to avoid building
     * a second view.
     */
    private var isAddToWindow: Boolean = false

    /**
     * Stored by create so removeFromWindow can reach the same content frame later.
     */
    private var activity: Activity? = null

    private var view: FloatingView? = null

    private var accountJob: Job? = null

    // Moves the floating view to the position computed by the coordinator
    private val coordinator = FloatingWindowCoordinator(
        onCoordinatorMove = { x, y ->
            view?.let { view ->
                view.translationX = x.toFloat()
                view.translationY = y.toFloat()
            }
        }
    )

    /**
     * If onCreate has not produced a view, this returns without setting the flag, so a later
     * create will run onCreate again.
     */
    fun addToWindow(activity: Activity) {
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        val subWindow = view ?: return
        contentView.addView(subWindow, windowWidth, windowHeight)
        isAddToWindow = true
    }

    fun create(activity: Activity) {
        logI(TAG, "<create> isAddToWindow = $isAddToWindow")
        if (isAddToWindow) return
        this.activity = activity
        onCreate(activity)
        addToWindow(activity)
    }

    fun destroy() {
        logI(TAG, "<destroy>")
        // The order matters: removeFromWindow needs the view, which onDestroy clears. Reversing
        // the calls would leave the view attached.
        removeFromWindow()
        onDestroy()
    }

    /**
     * Lazy initialisation returns the same instance on every call, so register and unregister are
     * passed the identical object.
     */
    private val videoSourceListenerDelegate: RoomMediaSourceProvider.VideoSourceListener by lazy {
        object : RoomMediaSourceProvider.VideoSourceListener {

            override fun onVideoSourceMuted(muted: Boolean) {
                Logger.d(TAG, "<onVideoSourceMuted> ")
                // Null-safe, so callbacks that arrive after onDestroy do nothing.
                this@VideoCallSubWindow.view?.muteMainVideoSourceView(muted)
            }

            override fun onVideoSourceStop() {
                Logger.d(TAG, "<onVideoSourceStop> ")
            }

            override fun onVideoSourceViewAttach(view: View) {
                Logger.d(TAG, "<onVideoSourceViewReady> ")
                this@VideoCallSubWindow.view?.showMainVideoSourceView(view)
            }

            override fun onVideoSourceViewDetach() {
                Logger.d(TAG, "<onVideoSourceViewDetach> ")
                this@VideoCallSubWindow.view?.removeMainVideoSourceView()
            }
        }
    }

    fun getVideoSourceListener() = videoSourceListenerDelegate


    fun isAddToWindow() = isAddToWindow

    fun onCreate(activity: Activity) {
        logI(TAG, "<onCreate>")
        FloatingView(activity).also { view ->
            view.gestureListener = object : FloatingView.OnGestureListener {
                override fun onClick() {
                    Logger.d(TAG, "<onVideoCallSubWindowClick> ")
                    // A click only asks the provider to switch the video output; the view changes
                    // later through the listener callbacks.
                    RoomManager.getInstance().mediaSourceProvider.changeVideoSourceOutput()
                }

                override fun onDragToMove(movedX: Int, movedY: Int) {
                    // Drag deltas go to the coordinator, whose onCoordinatorMove callback applies
                    // the resulting translation to the view.
                    coordinator.move(movedX, movedY)
                }

                override fun onDragToMoveEnd() {
                    coordinator.align()
                }
            }
        }.also { view ->
            this.view = view
        }

        // Aligns the view once before any drag, the same step that runs at the end of each drag.
        coordinator.align()

        RoomManager.getInstance().mediaSourceProvider.registerSubScreenSourceListener(
            getVideoSourceListener()
        )

        // Each emitted account refreshes the view until onDestroy cancels this collector.
        accountJob?.cancel()
        // The previous collector is cancelled first, so calling onCreate twice never leaves two
        // collectors updating the view.
        accountJob = scope.launch {
            viewModel.subWindowAccount
                .collect { account ->
                this@VideoCallSubWindow.updateByAccount(account)
            }
        }
    }

    fun onDestroy() {
        logI(TAG, "<onDestroy>")
        accountJob?.cancel()
        accountJob = null
        RoomManager.getInstance().mediaSourceProvider.unregisterSubScreenListener(
            getVideoSourceListener()
        )
        // After this, addToWindow, removeFromWindow, listener callbacks and updateByAccount all
        // skip their view work.
        this.view = null
    }


    fun removeFromWindow() {
        // If onDestroy has already cleared the view, nothing is removed and isAddToWindow stays
        // true.
        val view = view ?: return
        val activity = activity
        val contentView = activity?.findViewById<FrameLayout>(android.R.id.content)
        contentView?.removeView(view)
        isAddToWindow = false
    }

    fun updateByAccount(account: ContactAccount?) {

        val session: CKRTCSession? = CKRTCSessionManager.findSession()
        // With no session the status falls back to UNKNOWN; for example, no session and a null
        // account produce VideoCall(UNKNOWN, null, null, null).
        val status = session?.sessionStatus ?: SessionStatus.UNKNOWN
        val userId = account?.userId
        val headImg = account?.headImageUrl
        logI(TAG, "<updateByAccount> status = $status account userId = $userId headImg = $headImg")

        view?.updateByFloatingUIState(
            FloatingWindowUIState.VideoCall(
                status,
                account?.headImageUrl,
                null,
                null
            )
        )
    }


}
