/*
 * A call banner view shows the caller of the current RTC session and offers tap-to-open, reject
 * and answer actions. The constructor inflates the layout, wires click listeners and subscribes to
 * an event-bus action that simulates tapping Answer. initData looks up the session's contact off
 * the main thread and feeds it to updateBannerModel, which fills the views and the tracking
 * parameters. show watches session status and, when the session ends, either clears the banner or
 * swaps it for a hang-up banner. destroy cancels the shared coroutine scope, ends exposure
 * tracking and unregisters from the bus.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.antui.basic.AUCircleImageView
import com.alipay.mobile.antui.basic.AUImageButton
import com.alipay.mobile.antui.basic.AUImageView
import com.alipay.mobile.antui.basic.AULinearLayout
import com.alipay.mobile.antui.basic.AUTextView
import com.alipay.mobile.beehive.eventbus.EventBusManager
import com.alipay.mobile.beehive.eventbus.IEventSubscriber
import com.alipay.mobile.beehive.eventbus.ThreadMode
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.threadpool.AntDispatcher
import com.alipay.multiplatform.phone.chat_rtc_kmp.activity.PermissionGuideActivity
import com.alipay.multiplatform.phone.chat_rtc_kmp.biz.R
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallRouter
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.sessionStatusWrapperFlow
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcPermissionUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcCallMonitor
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcMonitorErrorCode
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.RtcMonitorType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getContactAccountById
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.loadImage
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchClickEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchExposureEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchPageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    Product = ":multiplatform-phone-chat_rtc_kmp",
    Level = "product"
)
class ChatRtcCallingBannerView : FrameLayout, View.OnClickListener, IEventSubscriber {
    
    companion object {
        /**
         * This action name is used both to register with the event bus and to match in onEvent, so
         * posting it from elsewhere answers the call as if Answer were tapped.
         */
        const val ACTION_NOTICE_VIEW_ANSWER_CALL : String = "notice_view_answer_call"
        private const val TAG: String = "ChatRtcCallingBannerView"
    }

    /**
     * Stays empty until updateBannerModel runs, so clicks or exposures before that carry an empty
     * parameter map.
     */
    private var spmParams: Map<String, String> = emptyMap()
    private lateinit var llBanner : AULinearLayout
    //头像
    private lateinit var ivAvatar : AUCircleImageView
    //昵称
    private lateinit var tvName : AUTextView
    //认证状态
    private lateinit var ivAuthStatus : AUImageView
    //拒绝
    private lateinit var ibReject : AUImageButton
    //接听
    private lateinit var ibAnswer : AUImageButton

    /**
     * Null until updateBannerModel runs; show() uses its contactAccount to choose between clearing
     * the banner and showing a hang-up banner.
     */
    private var  bannerModel : ChatRtcCallingBannerModel? = null

    /**
     * Runs coroutines on the main thread. It is cancelled in destroy and never recreated, so
     * initData or show after destroy launch nothing.
     */
    private var scope: CoroutineScope = MainScope()

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null
    ) : super(context, attributeSet) {
        // Attaching to this view must happen before the findViewById calls below, which look up
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, true)
        llBanner = findViewById(R.id.llBanner)
        llBanner.setOnClickListener(this)
        ivAvatar = findViewById(R.id.ivAvatar)
        tvName = findViewById(R.id.tvName)
        ivAuthStatus = findViewById(R.id.ivAuthStatus)
        ibReject = findViewById(R.id.ibReject)
        ibReject.setOnClickListener(this)
        ibAnswer = findViewById(R.id.ibAnswer)
        ibAnswer.setOnClickListener(this)

        // UI thread mode makes onEvent run on the UI thread, where performClick touches views;
        // destroy must unregister to balance this.
        EventBusManager
            .getInstance()
            .register(this, ThreadMode.UI, ACTION_NOTICE_VIEW_ANSWER_CALL)
    }

    override fun onClick(v: View?) {
        handleClick(v)
    }

    private fun handleClick(v: View?) {
        //权限说明页显示中，不允许点击
        if(PermissionGuideActivity.showing) {
            logI(TAG, "onClick banner isPermissionGuideShowing return")
            return
        }
        when (v?.id) {
            R.id.llBanner -> {
                ChatRtcNoticeManager.clearBanner()
                // The whole banner opens the call page without the answer flag, unlike the Answer
                // button.
                VideoCallRouter.jumpFromBanner(false)
                obtainTorchClickEvent(v,"a21.b124537.c414029.d567743", spmParams)
                    .click()
            }

            R.id.ibReject -> {
                // This branch neither clears the banner nor stops ringing itself; if the session
                // then reports ENDED, the collector in show() handles the banner.
                RtcCallMonitor.monitorError(RtcMonitorType.UserVideo,RtcMonitorErrorCode.UserReject)

                // With no session, reject is skipped but the monitor error and click event are
                // still sent.
                CKRTCSessionManager.findSession()?.reject()
                obtainTorchClickEvent(
                    v,
                "a21.b124537.c414029.d567740", spmParams
                )
                    .click()

            }

            R.id.ibAnswer -> {
                // Clears the banner and stops ringing before routing, so the ringing does not
                // continue into the call page.
                ChatRtcNoticeManager.clearBanner()
                //停止响铃、震动
                VibrateRingManager.stopVibrateRing()
                //进入音视频页，并附带接听参数
                VideoCallRouter.jumpFromBanner(true)
                obtainTorchClickEvent(
                    v,
                    "a21.b124537.c414029.d567741", spmParams
                )
                    .click()

            }
            else -> {}
        }
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Cancelling first stops the status collector, so no hang-up banner can appear after the
        // view is destroyed.
        scope.cancel()
        trackExposureEnd()
        EventBusManager
            .getInstance()
            .unregister(this)
    }

    /**
     * 初始化数据
     */
    fun initData() {
        scope.launch {
            val session = CKRTCSessionManager.findSession()

            logI(TAG, "<initData> sessionId = ${session?.sessionId} targetUserId = ${session?.targetUserId}")
            // With no session, the model is never set; the views keep their layout defaults and
            // spmParams stays empty.
            if (session == null) return@launch
            // The contact lookup runs on the background scheduler, then execution resumes on the
            // main scope to update views.
            val contactAccount = withContext(AntDispatcher.DefaultScheduler) {
                getContactAccountById(session.targetUserId)
            }

            updateBannerModel(ChatRtcCallingBannerModel(contactAccount))
        }
    }

    override fun onEvent(event: String?, p1: Any?) {
        if (ACTION_NOTICE_VIEW_ANSWER_CALL == event) {
            logI(TAG, "收到呼叫接通事件")
            // Goes through handleClick, so the same permission-guide guard and tracking apply as
            // for a real tap.
            ibAnswer.performClick()
        }
    }

    /**
     * 展示
     */
    fun show() {
        scope.launch {
            // distinctUntilChangedBy on status means only the first ENDED wrapper is handled; a
            // later one with a different endReason is dropped.
            CKRTCSessionManager
                .sessionStatusWrapperFlow(scope)
                .distinctUntilChangedBy { it.status }
                .collect { wrapper ->
                    if (wrapper.status == SessionStatus.ENDED) {
                        val endReason = wrapper.endReason
                        logI(TAG, "callingBanner endReason = $endReason  bannerModel = $bannerModel")
                        val contactAccount = bannerModel?.contactAccount
                        // A null contact happens when initData never found a session or has not
                        // finished yet.
                        if (contactAccount == null) {
                            ChatRtcNoticeManager.clearBanner()
                            //停止响铃、震动
                            VibrateRingManager.stopVibrateRing()
                        } else {
                            // For example, CALLEE_REJECTED without video permissions gives
                            // NoPermission, and with them gives Reject; any other reason,
                            // including null, gives Cancel.
                            val hangUpType = if (endReason == SessionEndReason.CALLEE_REJECTED) {
                                //对方拒绝===>判定有无权限
                                if (!ChatRtcPermissionUtils.hasVideoCallPermissions(context)) ChatRtcBannerHangUpType.NoPermission else ChatRtcBannerHangUpType.Reject
                            } else {
                                ChatRtcBannerHangUpType.Cancel
                            }
                            ChatRtcNoticeManager.showHangUpBanner(
                                hangUpType, contactAccount
                            )
                        }
                    }
                }
        }
        //曝光埋点
        trackExposureStart()
    }

    /**
     * 曝光结束埋点
     */
    fun trackExposureEnd() {
        // Mirrors trackExposureStart with the same ids and views; destroy calls it, so exposures
        // opened in show() are closed.
        obtainTorchPageEvent(this, "a21.b124537").pageDisAppear()
        obtainTorchExposureEvent(this, "a21.b124537.c414029").exposureEnd()
        obtainTorchExposureEvent(this, "a21.b124537.c414029.d567743", spmParams).exposureEnd()
        obtainTorchExposureEvent(ibReject, "a21.b124537.c414029.d567740", spmParams).exposureEnd()
        obtainTorchExposureEvent(ibAnswer, "a21.b124537.c414029.d567741", spmParams).exposureEnd()
    }

    /**
     * 曝光埋点
     */
    fun trackExposureStart() {
        // Uses spmParams as they are now, so if show() runs before initData completes, the element
        // exposures start with an empty map.
        obtainTorchPageEvent(this, "a21.b124537").pageAppear()
        obtainTorchExposureEvent(this, "a21.b124537.c414029").exposureStart()
        obtainTorchExposureEvent(this, "a21.b124537.c414029.d567743", spmParams).exposureStart()
        obtainTorchExposureEvent(ibReject, "a21.b124537.c414029.d567740", spmParams).exposureStart()
        obtainTorchExposureEvent(ibAnswer, "a21.b124537.c414029.d567741", spmParams).exposureStart()
    }

    /**
     * Public, so callers may also set the model directly without initData; the views are updated
     * before the model and tracking parameters are stored.
     */
    fun updateBannerModel(bannerModel: ChatRtcCallingBannerModel) {
        logI(TAG, "<updateBannerModel> bannerModel = $bannerModel")
        ivAvatar.loadImage(bannerModel.headImageUrl, R.drawable.drawable_avatar_default)
        tvName.text = bannerModel.name
        ivAuthStatus.setImageResource(bannerModel.realNameStatusRes)

        this.bannerModel = bannerModel
        val contactAccount = bannerModel.contactAccount
        // With a null contactAccount this gives uid "", is_Certificate "" and Real_Name "N";
        // Real_Name is "Y" only when realNameVisable is exactly true.
        spmParams = mapOf(
            "uid" to (contactAccount?.userId ?: ""),
            "is_Certificate" to (contactAccount?.realNameStatus ?: ""),
            "Real_Name" to if (contactAccount?.realNameVisable == true) "Y" else "N"
        )
    }

}
