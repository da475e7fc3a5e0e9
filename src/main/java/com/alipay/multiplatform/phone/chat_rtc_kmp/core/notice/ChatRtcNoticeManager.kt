/*
 * Shows and clears the incoming video-call banner and the short hang-up banner through the
 * framework's important-notification service, always under the "ChatRTC" key.
 * showCallingNotification refuses a second banner, may defer to a session that already exists, and
 * then registers callbacks. In those callbacks, onShowView starts vibration and ringing, marks the
 * banner as showing and may start the camera preview, while onDestroyView clears that mark.
 * showHangUpBanner stops the ringing and, once the banner is shown, schedules clearBanner on the
 * main scope through autoClearBannerJob, which each new show cancels first.
 * isCallingNotificationShowing and bannerStyle are state shared between these callbacks and
 * isShowTopFloatNotification.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import android.app.Activity
import android.os.Build
import android.view.View
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.mobile.personalbase.config.SocialConfigManager
import com.alipay.mobile.rome.pushservice.ImportantNotificationService
import com.alipay.mobile.rome.pushservice.StatusBarNotificationService
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationExtraCallback
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo
import com.alipay.mobile.socialcommonsdk.api.config.SocialPreferenceManager
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.CallingBannerViewDelegate
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.ImportantNotificationViewDelegate
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallImportantViewDelegate
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcPermissionUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcCallMonitor
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcMonitorErrorCode
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcMonitorType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
object ChatRtcNoticeManager {

    private const val TAG = "VideoCall_ChatRtcNoticeManager"

    private val autoRejectCallDuration: Duration = 60.toDuration(DurationUnit.SECONDS)

    /**
     * How long a successfully shown hang-up banner stays up before the job started in
     * showHangUpBanner calls clearBanner(false).
     */
    private val hangupBannerDisplayDuration: Duration = 3.toDuration(DurationUnit.SECONDS)

    /**
     * Set to true only in the calling banner's onShowView and to false only in its onDestroyView,
     * so it follows what the service actually displays rather than what was requested.
     */
    var isCallingNotificationShowing = false
        private set

    /**
     * 类型：
     * 1： 原生样式
     * 2：顶部浮层
     */
    var bannerStyle = 0
        private set

    /**
     * Holds the delayed clear started by showHangUpBanner. It is cancelled before each calling
     * banner, on each successful show and by default in clearBanner, so a pending timer cannot
     * close a newer banner.
     */
    private var autoClearBannerJob: Job? = null

    /**
     * Shows the incoming-call banner for targetAccount. When the service reports failure, or no
     * service is found so the result is null, the current session is rejected and a show-banner
     * error is reported.
     */
    fun showCallingNotification(targetAccount: ContactAccount) {
        // A second incoming call while the banner is up is only reported as busy and dropped, and
        // no session is rejected here.
        if (isCallingNotificationShowing) {
            RtcCallMonitor.monitorError(RtcMonitorType.UserVideo, RtcMonitorErrorCode.CTRTCErrorBannerBusyNow)
            return
        }

        // With the A/B switch on (its default is true), an open video page means a session may
        // already be in progress.
        if (SocialConfigManager.getInstance().getBooleanForAB("sChat_videoCallAddVoip", true, "a21.b375")) {
            // 如果页面已经启动，判断当前的session是否是VoIP创建的
            if (CKRTCSessionManager.isVideoPageShowing) {
                logI(TAG, "页面已启动")
                val session = CKRTCSessionManager.findSession()
                // A missing session also counts as not ENDED, so it returns here as well; only an
                // ENDED session lets the banner go ahead.
                if (session?.sessionStatus != SessionStatus.ENDED) {
                    logI(TAG, "收到Sync消息，session已经通过voip创建，不做处理")
                    return
                }
            }
            // Reports the push with isExpired "0"; reportPushEvent itself drops the event unless
            // the stored push id matches the session id.
            reportPushEvent("0")
        }
        // Cancels a hang-up auto-clear still pending from an earlier call, which would otherwise
        // close this new banner after its delay.
        cancelAutoClearBannerJob()
        val notificationInfo = ImportanceNotificationInfo().apply {
            title = targetAccount.nickName
            content = "邀请你进行视频通话"
        }
        // Set before the request, so a second sync arriving while the banner is up finds the page
        // already marked as showing.
        CKRTCSessionManager.isVideoPageShowing = true

        val showImportantNotificationService: ImportantNotificationService? = AlipayApplication.getInstance().microApplicationContext.findServiceByInterface(ImportantNotificationService::class.java.name)
        val result = showImportantNotificationService?.showNotification("ChatRTC", notificationInfo,
            object : IShowImportantNotificationCallback {
                private var viewDelegate: ImportantNotificationViewDelegate? = null

                // Style 2 builds a CallingBannerViewDelegate and any other style builds a
                // VideoCallImportantViewDelegate. The style is kept in bannerStyle, and the
                // delegate is kept so the later show, destroy and back callbacks reach the same
                // instance.
                override fun onCreateView(style: Int, extParams: Map<String, Int>?): View? {
                    Logger.d(TAG, "<showCallingBanner> onCreateView style = $style")
                    val context = LauncherApplicationAgent.getInstance().baseContext
                    bannerStyle = style
                    return if (style == 2) {
                        CallingBannerViewDelegate(context!!)
                    } else {
                        VideoCallImportantViewDelegate(context!!)
                    }.also { viewDelegate = it; it.onCreate() }.getView()
                }

                override fun onDestroyView() {
                    Logger.d(TAG, "<showCallingBanner> onDestroyView ")
                    viewDelegate?.onDestroy()
                    isCallingNotificationShowing = false
                }

                // Counts the display with D3 set to the style chosen in onCreateView, so
                // onCreateView must run first for the value to be correct.
                override fun onShowView() {
                    Logger.d(TAG, "<showCallingBanner> onShowView ")
                    val dim = DefaultDimension()
                    dim.setD1("0")
                    dim.setD2("1")
                    dim.setD3(bannerStyle.toString()) // D3:样式 1-原生，2-顶部
                    AntAppMonitor.count("1781", dim)
                    VibrateRingManager.startVibrateRing()
                    isCallingNotificationShowing = true
                    viewDelegate?.onShow()
                    MonitorManager.calleeShowBanner()

                    val context = LauncherApplicationAgent.getInstance().baseContext
                    // The camera preview starts only when the video-call permissions are granted
                    // and the app is in the foreground.
                    if (ChatRtcPermissionUtils.hasVideoCallPermissions(context)) {
                        val isInBackground = FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().baseContext).isInBackground
                        if (!isInBackground) {
                            RoomManager.getInstance().engineWrapper?.startCameraPreview()
                        }
                    }
                }

                // Back presses go to the delegate; if no view was created, the back press is not
                // consumed.
                override fun onFullScreenActivityBackPressed(): Boolean {
                    return viewDelegate?.onBackPress() ?: false
                }
            },
            object : IShowImportantNotificationExtraCallback {
                // Binds the banner view to the host Activity's lifecycle only while the same A/B
                // switch is on.
                override fun onContentViewSet(host: Activity?, contentView: View?) {
                    if (SocialConfigManager.getInstance().getBooleanForAB("sChat_videoCallAddVoip", true, "a21.b375")) {
                        LifecycleUtil.setLifeCycleForPushView(host, contentView)
                    }
                }
            }
        )

        if (result != null) {
            Logger.d(TAG, "<showCallingBanner> result = ${result.resultCode} ${result.resultMsg}")
        }
        // Cancels the auto-clear again on success, because the show call can take time and a
        // hang-up timer may have been started meanwhile.
        if (result?.success == true) {
            cancelAutoClearBannerJob()
        } else {
            CKRTCSessionManager.findSession()?.reject()
            RtcCallMonitor.monitorError(RtcMonitorType.UserVideo, RtcMonitorErrorCode.CTRTCErrorShowBannerFail)
        }
    }

    /**
     * Shows a brief result banner for the call and stops the ringing first, so the ringing ends
     * even if the banner cannot be shown.
     */
    fun showHangUpBanner(type: ChatRtcBannerHangUpType, contactAccount: ContactAccount) {
        VibrateRingManager.stopVibrateRing()
        val notificationInfo = ImportanceNotificationInfo().apply {
            // The when covers Reject, Cancel and NoPermission; the title is also what styles
            // without a custom view get.
            title = when (type) {
                ChatRtcBannerHangUpType.Reject -> {
                    "已拒绝通话"
                }

                ChatRtcBannerHangUpType.Cancel -> {
                    "对方已取消"
                }

                ChatRtcBannerHangUpType.NoPermission -> {
                    "麦克风或相机权限未开启，无法通话"
                }
            }
        }

        val showImportantNotificationService: ImportantNotificationService? = AlipayApplication.getInstance().microApplicationContext.findServiceByInterface(ImportantNotificationService::class.java.name)
        val result = showImportantNotificationService?.showNotification("ChatRTC", notificationInfo,
            object : IShowImportantNotificationCallback {
                private var bannerView: ChatRtcHangUpBannerView? = null

                override fun onCreateView(style: Int, extParams: Map<String, Int>?): View? {
                    Logger.d(TAG, "<showHangUpBanner> onCreateView style = $style")
                    // Only style 2 supplies a custom ChatRtcHangUpBannerView. Other styles return
                    // null, which leaves bannerView null and turns onShowView and onDestroyView
                    // into no-ops.
                    return if (style == 2) {
                        val context = AlipayApplication.getInstance().baseContext
                        ChatRtcHangUpBannerView(context).apply {
                            bannerView = this
                            updateBannerModel(type, contactAccount)
                        }
                    } else {
                        null
                    }
                }

                override fun onDestroyView() {
                    Logger.d(TAG, "<showHangUpBanner> onDestroyView")
                    bannerView?.onDestroy()
                }

                override fun onShowView() {
                    Logger.d(TAG, "<showHangUpBanner> onShowView")
                    bannerView?.onShow()
                }

                override fun onFullScreenActivityBackPressed(): Boolean {
                    return false
                }
            },
            object : IShowImportantNotificationExtraCallback {
                override fun onContentViewSet(host: Activity?, contentView: View?) {
                    if (SocialConfigManager.getInstance().getBooleanForAB("sChat_videoCallAddVoip", true, "a21.b375")) {
                        LifecycleUtil.setLifeCycleForPushView(host, contentView)
                    }
                }
            }
        )
        if (result != null) {
            Logger.d(TAG, "<showHangUpBanner> result = $result")
        }

        // Example: a successful show at t=0 makes the job call clearBanner(false) at t=3s. The
        // value false keeps the running job from cancelling itself. Without success, nothing is
        // scheduled.
        if (result?.success == true) {
            cancelAutoClearBannerJob()
            autoClearBannerJob = AntScope.Main().launch {
                delay(hangupBannerDisplayDuration)
                clearBanner(false)
            }
        }
    }

    /**
     * 来电通知是否正以顶部浮层样式展示
     */
    fun isShowTopFloatNotification() = isCallingNotificationShowing && bannerStyle == 2

    /**
     * Closes whatever notification is shown under the "ChatRTC" key, whether it is the calling or
     * the hang-up banner. JvmOverloads gives Java callers a no-argument form that cancels the
     * pending auto-clear.
     */
    @JvmStatic
    @JvmOverloads
    fun clearBanner(
        cancelAutoClearJob: Boolean = true
    ) {
        if (cancelAutoClearJob) {
            cancelAutoClearBannerJob()
        }
        val showImportantNotificationService: ImportantNotificationService? = AlipayApplication.getInstance()
            .microApplicationContext
            .findServiceByInterface(ImportantNotificationService::class.java.name)
        val result = showImportantNotificationService?.closeNotification("ChatRTC")
        Logger.d(TAG, "<clearBanner> result = $result")
        // A missing service gives a null result, which is reported as a close failure just like an
        // unsuccessful close.
        if (result?.success != true) {
            RtcCallMonitor.monitorError(RtcMonitorType.UserVideo, RtcMonitorErrorCode.CTRTCErrorCloseBannerFail)
        }
    }

    /**
     * Does nothing when no job is pending. Any exception from cancel is logged and swallowed, so
     * callers never see it.
     */
    fun cancelAutoClearBannerJob() {
        try {
            autoClearBannerJob?.cancel()
            autoClearBannerJob = null
        } catch (e: Exception) {
            Logger.d(TAG, e)
        }
    }

    fun clearStatusBarNotification() {
        // Runs only on API 26 or later, where notification channels exist; below that the result
        // is false and the service is not looked up.
        val result = if (Build.VERSION.SDK_INT >= 26) {
            val service: StatusBarNotificationService? = AlipayApplication.getInstance().microApplicationContext.findServiceByInterface(StatusBarNotificationService::class.java.name)
            service?.cancelNotificationsByChannelName("ChatRTC", "语音视频通话通知")
        } else {
            false
        }
        Logger.d(TAG, "<clearStatusBarNotification> result = $result")
    }

    /**
     * Counts a push event only when the client message id stored for the current user at push time
     * equals the session manager's clientMsgId; on any mismatch, nothing is reported.
     */
    fun reportPushEvent(isExpired: String) {
        val clientMsgIdFromPush = SocialPreferenceManager.getSocialSharedPreferences(2).getString("ChatRTCClientMsgIdFromPush_${BaseHelperUtil.obtainUserId()}", "")
        val clientMsgIdFromHungUp = CKRTCSessionManager.clientMsgId
        if (clientMsgIdFromPush != clientMsgIdFromHungUp) return

        // The count carries the matching clientMsgId and isExpired as extra info, with D3 to D5
        // sent as empty strings.
        val dim = DefaultDimension()
        dim.setD1("0")
        dim.setD2("1")
        dim.setD3("")
        dim.setD4("")
        dim.setD5("")
        dim.addExtInfo("clientMsgId", clientMsgIdFromPush)
        dim.addExtInfo("isExpired", isExpired)
        AntAppMonitor.count("1746", dim)
    }
}
