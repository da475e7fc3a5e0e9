/*
 * Runs the full-screen video call screen as an Android FrameLayout. It inflates the call layout,
 * embeds a Compose-based micro page and shows the remote account's avatar, names and blurred
 * background. The host activity must call onCreate, which clears any floating window, builds the
 * micro page from the intent extras and starts collectors on the view model's flows. onCreate then
 * either attaches to the existing call session or waits for one through a connect listener.
 * Pressing back or moving the app to the background sends the call to a floating window where
 * possible, and onDestroy releases the sub window, listeners and coroutine scope.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest
import com.alipay.mobile.antui.basic.AUCircleImageView
import com.alipay.mobile.antui.basic.AUFrameLayout
import com.alipay.mobile.antui.basic.AUImageView
import com.alipay.mobile.antui.basic.AUTextView
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.mobile.personalbase.config.SocialConfigManager
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.ComposeHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.VideoCallMicroPage
import com.alipay.multiplatform.phone.chat_rtc_kmp.biz.R
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating.FloatingWindowManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.setRtcActivity
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallSubWindow
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallViewModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.delegate.VideoCallViewDelegate
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomMediaSourceProvider
import com.alipay.multiplatform.phone.chat_rtc_kmp.service.ChatRtcPlayService
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.AuthStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcPermissionUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.StatusBarUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.displayRealNameEnable
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getAuthStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.loadImage
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Product = ":multiplatform-phone-chat_rtc_kmp",
    Level = "product"
)
class VideoCallView(context: Context, private val exit: () -> Unit) : FrameLayout(context, null),
    FgBgMonitor.FgBgListener {
    /**
     * exitFunc holds the exit lambda of the most recently constructed view, set in init. exit()
     * runs it at most once and then clears it, so repeated calls do nothing until another view is
     * created.
     */
    companion object {
        private var exitFunc: (() -> Unit)? = null
        fun exit() {
            exitFunc?.invoke()
            exitFunc = null
        }
    }

    internal val TAG = "VideoCallView"

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failing child does not cancel the others.
     * onDestroy cancels it, which stops every collector started in initObserver and anything the
     * view model and sub window launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The view model and the sub window share this one scope, and the sub window is built on top
     * of this view model, so both stop together when the scope is cancelled.
     */
    internal val viewModel = VideoCallViewModel(scope)
    internal val subWindow = VideoCallSubWindow(scope, viewModel)

    /**
     * Lazy, so the same listener instance is registered and unregistered in onCreate, in the
     * background/foreground callbacks and in onDestroy.
     */
    internal val videoSourceListener by lazy {
        VideoSourceListener(this)
    }

    private val fgBgMonitor: FgBgMonitor =
        FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().applicationContext)

    /**
     * Filled once in init from the inflated layout and always used through safe calls, so a
     * missing id only skips that UI update.
     */
    private var flComposeRoot: AUFrameLayout? = null
    internal var flVideoRoot: AUFrameLayout? = null
    private var mask: View? = null
    internal var blurBg: AUImageView? = null
    internal var llMainAccount: View? = null
    private var ivMainAvatar: AUCircleImageView? = null
    private var tvMainNickName: AUTextView? = null
    private var tvMainRealName: AUTextView? = null
    private var ivMainAuthStatus: AUImageView? = null

    /**
     * Read from the RoomManager singleton on every access rather than cached, so it always returns
     * the current room's provider.
     */
    internal val mediaSourceProvider: RoomMediaSourceProvider
        get() = RoomManager.getInstance().mediaSourceProvider

    private var microPage: VideoCallMicroPage? = null

    /**
     * True only when onMoveToBackground managed to show a floating window. onMoveToForeground
     * undoes that state only in that case and then resets the flag.
     */
    private var tryShowFloatingWindow = false

    init {
        // The companion callback is set before inflation. Inflating with this view as the root
        // attaches the layout's children directly to it.
        exitFunc = exit

        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_video_call, this)

        flComposeRoot = findViewById(R.id.flComposeRoot)
        flVideoRoot = findViewById(R.id.flVideoRoot)
        mask = findViewById(R.id.mask)
        blurBg = findViewById(R.id.ivBlurBg)
        llMainAccount = findViewById(R.id.llMainAccount)
        ivMainAvatar = findViewById(R.id.ivMainAvatar)
        tvMainNickName = findViewById(R.id.tvMainNickName)
        tvMainRealName = findViewById(R.id.tvMainRealName)
        ivMainAuthStatus = findViewById(R.id.ivMainAuthStatus)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs whenever the view leaves its window, independently of onDestroy.
        ComposeHelper.unRegisterConnectEvent()
    }

    fun createSubWindow(activity: Activity) {
        logI(TAG, "<createSubWindow>")
        // The output is switched to MainForRemote before the sub window exists, so the main area
        // is showing the remote stream once the sub window appears.
        mediaSourceProvider.changeVideoSourceOutput(RoomMediaSourceProvider.VideoSourceOutputType.MainForRemote)
        subWindow.create(activity)
    }

    private fun delaySubWindow() {
        // Two independent steps: the view model's sub-window delay runs in the scope, and
        // readiness is marked separately when the provider reports the remote view ready.
        scope.launch {
            viewModel.delaySubWindow()
        }
        mediaSourceProvider.doOnRemoteViewReady {
            logI(TAG, "doOnRemoteViewReady setSubWindowReady")
            viewModel.setSubWindowReady()
        }
    }

    internal fun finishPage() {
        // Goes through the companion so the exit callback is cleared after it runs.
        Companion.exit()
    }

    private fun initObserver(activity: Activity) {
        mediaSourceProvider.registerMainScreenSourceListener(videoSourceListener)
        scope.launch {
            viewModel.haveSubWindow.collect { haveSubWindow ->
                if (haveSubWindow) {
                    // After a sub window appears, waits 100 ms and then clicks its switch button,
                    // which leaves the actual swap to the button's own click handler.
                    delay(100)
                    subWindow.btnSwitch?.performClick()
                }
            }
        }
        scope.launch {
            // loadBlurBg and setMainAccountUI collect the same account flow in separate
            // coroutines, so each one reacts to every emission independently.
            viewModel.sessionAccount.collect(::loadBlurBg)
        }
        scope.launch {
            viewModel.sessionAccount.collect(::setMainAccountUI)
        }
        scope.launch {
            viewModel.existSession.collect { session ->
                if (!session) {
                    finishPage()
                }
            }
        }
        // Unregistered in onDestroy, together with the main-screen source listener.
        fgBgMonitor.registerFgBgListener(this)
    }

    private fun initView(activity: Activity, bundle: Bundle?) {
        var currentUserInfo: Map<String, Any?>? = null
        // Builds the parameter map for the micro page from the extras. For makeCall, a missing
        // callerId falls back to the current user id and a missing callType to the Video code,
        // while other absent values become "". Example: extras with actionType "makeCall" and only
        // receiverId "u2" give callerId = current user, callType = CallMode.Video.code, receiverId
        // "u2", and empty avatar and names.
        val actionType = bundle?.getString("actionType")
        logI(TAG, "initView actionType: $actionType")
        if (actionType == "makeCall") {
            CKRTCSessionManager.hasPendingCreateSession = true
            val callerId = bundle?.getString("callerId")
            val receiverId = bundle?.getString("receiverId")
            val callType = bundle?.getString("callType")
            val avatar = bundle?.getString("avatar")
            val displayName = bundle?.getString("displayName")
            val realName = bundle?.getString("realName")
            val callTypeNew = if (callType.isNullOrEmpty()) CallMode.Video.code else callType
            currentUserInfo = mapOf(
                "callerId" to if (callerId.isNullOrEmpty()) BaseHelperUtil.obtainUserId() else callerId,
                "callType" to callTypeNew,
                "receiverId" to (receiverId ?: ""),
                "actionType" to actionType,
                "avatar" to (avatar ?: ""),
                "displayName" to (displayName ?: ""),
                "realName" to (realName ?: "")
            )
        } else if (actionType == "answerCall") {
            // When answering, it is the receiverId that falls back to the current user id.
            val sessionId = bundle?.getString("sessionId")
            val callerId = bundle?.getString("callerId")
            val callType = bundle?.getString("callType")
            val receiverId = bundle?.getString("receiverId")
            val callTypeNew = if (callType.isNullOrEmpty()) CallMode.Video.code else callType
            currentUserInfo = mapOf(
                "callerId" to (callerId ?: ""),
                "callType" to callTypeNew,
                "receiverId" to if (receiverId.isNullOrEmpty()) BaseHelperUtil.obtainUserId() else receiverId,
                "actionType" to actionType,
                "sessionId" to (sessionId ?: ""),
            )
        } else {
            // Any other actionType, or a null bundle, yields only isCalled and needCall, each
            // defaulting to "".
            val isCalled = bundle?.getString("isCalled")
            val needCall = bundle?.getString("needCall")
            currentUserInfo = mapOf("isCalled" to (isCalled ?: ""), "needCall" to (needCall ?: ""))
        }

        logI(TAG, "currentUserInfo $bundle")
        // If the micro page exposes a compose root, it is registered with ComposeHelper using the
        // same map and replaces any earlier child of flComposeRoot at full size.
        microPage =
            VideoCallMicroPage(APP_ID, currentUserInfo, VideoCallViewDelegate(), activity).apply {
                composeRootView?.let {
                    ComposeHelper.setComposeView(it, currentUserInfo)
                    flComposeRoot?.removeAllViews()
                    flComposeRoot?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }

        ChatRtcPermissionUtils.showVideoCallPermissionGuide {
            // The page is kept only when permission was granted and the AB switch is on, and the
            // switch defaults to false. In every other case, including granted permission with the
            // switch off, the current session is rejected if one exists.
            if (it && SocialConfigManager.getInstance().getBooleanForAB("sChat_voiceCallRemoveGuidePage", false, "a21.b375")) {
                logI(TAG, "获取到了权限，不用关闭页面")
            } else {
                CKRTCSessionManager.findSession()?.reject()
            }
        }

        val bringToFront = bundle?.getString("jumpBack") == "Y"
        if (bringToFront) {
            // Posted rather than called directly, so onBackPressed runs only after onCreate has
            // finished registering observers and looking up the session.
            post {
                onBackPressed()
            }
            return
        }
    }

    private fun loadBlurBg(account: ContactAccount?) {
        logI(TAG, "<loadBlurBg> account = $account avatar = ${account?.headImageUrl}")
        // A null account changes nothing. An empty avatar shows only the mask. Otherwise both the
        // mask and the blur view are shown, and VideoCallViewBlurDisplayer draws the loaded image;
        // if the image service lookup returns null, nothing is loaded.
        if (account != null) {
            val avatar = account.headImageUrl
            if (avatar.isNullOrEmpty()) {
                mask?.visibility = View.VISIBLE
                blurBg?.visibility = View.GONE
            } else {
                mask?.visibility = View.VISIBLE
                blurBg?.visibility = View.VISIBLE
                val request = APImageLoadRequest()
                request.path = avatar
                request.displayer = VideoCallViewBlurDisplayer(this)
                val imageService = AlipayApplication.getInstance()
                    .microApplicationContext
                    .findServiceByInterface(
                        MultimediaImageService::class.java.name
                    ) as MultimediaImageService?
                imageService?.loadImage(request, "VIDEO_CHAT")
            }
        }
    }

    internal fun onBackPressed() {
        logI(TAG, "<onBackPressed> hasPendingCreateSession = ${CKRTCSessionManager.hasPendingCreateSession}")
        // A pending session creation goes straight to the floating window without checking the
        // session. Otherwise a missing or ENDED session closes the page, and any other status goes
        // to the floating window.
        if (CKRTCSessionManager.hasPendingCreateSession) {
            switchToFloatingWindow()
            return
        }
        val session = CKRTCSessionManager.findSession()
        logI(TAG, "<onBackPressed> session status = ${session?.sessionStatus}")
        if (session == null || session.sessionStatus == SessionStatus.ENDED ) {
            finishPage()
        } else {
            switchToFloatingWindow()
        }
    }

    private fun switchToFloatingWindow() {
        // On UnknownError the call is left before the page closes. AlreadyShown and Success close
        // only the page, so the call carries on in the floating window.
        FloatingWindowManager.showFloatingWindow { result ->
            logI(TAG, "<switchToFloatingWindow> showFloatingWindow result = $result")
            when (result) {
                FloatingWindowManager.ShowFloatingWindowResult.NoPermission -> {

                }
                FloatingWindowManager.ShowFloatingWindowResult.UnknownError -> {
                    CKRTCSessionManager.findSession()?.leave()
                    finishPage()
                }
                FloatingWindowManager.ShowFloatingWindowResult.AlreadyShown -> {
                    finishPage()
                }
                FloatingWindowManager.ShowFloatingWindowResult.Success -> {
                    finishPage()
                }
            }
        }
    }

    /**
     * extras defaults to the launching intent's extras. initView runs before initObserver, so
     * hasPendingCreateSession and the micro page are in place before any flow can trigger
     * finishPage.
     */
    internal fun onCreate(activity: Activity, extras: Bundle? = activity.intent?.extras) {
        StatusBarUtils.setFullScreenTranslucent(activity, 0)
        activity.overridePendingTransition(0, 0)
        FloatingWindowManager.removeFloatingWindow()
        initView(activity, extras)
        initObserver(activity)
        val session = CKRTCSessionManager.findSession()
        // With a live session, the account is loaded, the play service is started, and the engine
        // is rebound to this activity before video resumes. Without one, the connect listener
        // handles setup once a session connects.
        if (session != null) {
            viewModel.loadSessionAccount()
            ChatRtcPlayService.startService(activity)
            RoomManager.getInstance().engineWrapper?.apply {
                fixContext(activity)
                resumeVideoIfNeed()
            }
        } else {
            CKRTCSessionManager.addConnectListener(VideoCallViewSessionListener(this, activity))
        }
        setRtcActivity(activity, true)
    }

    internal fun onDestroy() {
        // Cancelling the scope last stops every collector. The scope cannot relaunch afterwards,
        // so this view cannot be reused after onDestroy.
        subWindow.destroy()
        mediaSourceProvider.unregisterMainScreenSourceListener(videoSourceListener)
        fgBgMonitor.unregisterFgBgListener(this)
        scope.cancel()
    }

    override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
        logI(TAG, "<onMoveToBackground>")
        // The listener callback is not assumed to run on the main thread, so the work is posted
        // there. While a floating window shows, the main-screen listener stays detached.
        runOnMain {
            tryShowFloatingWindow = FloatingWindowManager.tryShowFloatingWindow()
            if (tryShowFloatingWindow) {
                mediaSourceProvider.unregisterMainScreenSourceListener(videoSourceListener)
            }
        }
    }

    override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
        logI(TAG, "<onMoveToForeground>")
        runOnMain {
            if (tryShowFloatingWindow) {
                FloatingWindowManager.removeFloatingWindow()
                mediaSourceProvider.registerMainScreenSourceListener(videoSourceListener)
                tryShowFloatingWindow = false
            }
            // Runs on every return to the foreground, whether or not a floating window was shown.
            RoomManager.getInstance().engineWrapper?.resumeVideoIfNeed()
        }
    }

    private fun setMainAccountUI(account: ContactAccount?) {
        // A null account leaves the previous values in place. The real name is shown with its
        // label only when displayRealNameEnable allows it; otherwise a fixed text is shown. The
        // exhaustive when picks one icon for each of the four AuthStatus values.
        if (account != null) {
            ivMainAvatar?.let {
                loadImage(it, account.headImageUrl, R.drawable.drawable_avatar_default)
            }
            tvMainNickName?.text = account.displayName
            tvMainRealName?.text = if (displayRealNameEnable(account)) "真实姓名：${account.name}" else "对方已隐藏"
            ivMainAuthStatus?.let {
                val id = when (getAuthStatus(account)) {
                    AuthStatus.AuthedMale -> R.drawable.ic_real_name_male
                    AuthStatus.AuthedFemale -> R.drawable.ic_real_name_female
                    AuthStatus.AuthedUnknown -> R.drawable.ic_real_name_unknown
                    AuthStatus.UnAuthed -> R.drawable.ic_unreal_name
                }
                it.setImageResource(id)
            }
        }
    }
}
