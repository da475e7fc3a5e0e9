/*
 * Shows an incoming-call card with the caller's avatar, name and real-name icon, plus answer and
 * reject buttons, and turns taps into call actions. refreshUserInfo stores the model, subscribes a
 * connection listener to the matching session, fills the views and starts exposure tracking;
 * setEndEvent ends that tracking. Answering goes through an audio-permission check, then
 * createSession opens the answer screen and clears the notification. Rejecting closes the call by
 * RPC, deletes the session, clears the notification and shows a send-message notice. Clicks are
 * routed through a DexAOP proxy before reaching __onClick_stub_private, and most methods first let
 * PatchProxy replace their body.
 */
package com.alipay.android.phone.wallet.chatRTC.notice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.android.phone.wallet.chatRTC.R;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSession;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionEndReason;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.core.ConnectStatusListener;
import com.alipay.android.phone.wallet.chatRTC.monitor.DimensionManager;
import com.alipay.android.phone.wallet.chatRTC.util.CommonUtils;
import com.alipay.android.phone.wallet.chatRTC.util.RoomRpcUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUImageButton;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.personalbase.service.SocialSdkContactService;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class ChatRTCNoticeView extends AULinearLayout implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    private static final String TAG = "chat_rtc_ChatRTCNoticeView";
    /**
     * When non-null, most methods ask PatchProxy first and return at once if the result
     * isSupported, skipping their own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Context mContext;
    private View mView;
    private AUImageView mAvtarView;
    private AUTextView mDisplayNameView;
    private AUImageView mAuthenticationStatusView;

    private AUImageButton mRejectButton;
    private AUImageButton mAnswerButton;
    private ChatRTCNoticeModel mModel;
    /**
     * Starts as an empty map so that tracking calls have parameters before refreshUserInfo runs;
     * refreshUserInfo then replaces it with the caller's map.
     */
    private Map<String, String> mSmpExtParam = new HashMap<>();
    /**
     * Set by addListener and null when no session matches the id; clearNotification unsubscribes
     * only when it is non-null.
     */
    private CTRTCSession mSession;
    private ConnectStatusListener mConnectStatusListener;

    public ChatRTCNoticeView(Context context) {
        this(context, null);
    }

    public ChatRTCNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRTCNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here. initView must run before setListener, because setListener
     * uses mView and the buttons that initView looks up.
     */
    public ChatRTCNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
        this.setListener();
    }

    private void initView(Context context) {
        if (quickRedirect != null
            && PatchProxy.proxy(context, this, quickRedirect, "18", Context.class, void.class).isSupported) {
            return;
        }

        try {
            SocialLogger.debug(TAG, "init");
            mContext = context;

            // Attaching to this layout makes the inflated views children of this view, so the
            // findViewById calls below search them.
            LayoutInflater.from(mContext).inflate(R.layout.view_ctrtc_notice, this, true);
            mAvtarView = (AUImageView)findViewById(R.id.avtar);
            mDisplayNameView = (AUTextView)findViewById(R.id.display_name);
            mAuthenticationStatusView = (AUImageView)findViewById(R.id.authentication_status);
            mRejectButton = (AUImageButton)findViewById(R.id.reject);
            mAnswerButton = (AUImageButton)findViewById(R.id.answer);
            mView = findViewById(R.id.notice_view);

        } catch (Exception e) {
            // An inflation or lookup failure is only logged; the affected view fields stay null.
            SocialLogger.debug(TAG, "init view error:" + e.getMessage());
        }

    }

    private void setListener() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "23", void.class).isSupported) {
            return;
        }

        mView.setOnClickListener(this);
        mAnswerButton.setOnClickListener(this);
        mRejectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (quickRedirect != null
                && PatchProxy.proxy(v, this, quickRedirect, "19", View.class, void.class).isSupported) {
                return;
            }
            // An instance of a subclass skips the proxy and handles the click directly; an
            // instance of exactly this class hands the click to the DexAOP entry together with its
            // class and the view.
            if (getClass() != ChatRTCNoticeView.class) {
                __onClick_stub_private(v);
                return;
            }
            // 点击事件经由 DexAOP 代理分发
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatRTCNoticeView.class, this, v);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged. The throw keyword only
            // satisfies flow analysis, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        if (quickRedirect != null
            && PatchProxy.proxy(v, this, quickRedirect, "4", View.class, void.class).isSupported) {
            return;
        }

        __onClick_stub_private(v);
    }

    private void __onClick_stub_private(View v) {
        if (quickRedirect != null
            && PatchProxy.proxy(v, this, quickRedirect, "5", View.class, void.class).isSupported) {
            return;
        }

        int id = v.getId();
        // Foreground state decides whether taps are ignored while the audio-permission dialog is
        // up. With the dialog showing and the app in the foreground, the tap is dropped. With the
        // dialog showing and the app in the background, the tap is handled.
        boolean isBackGround = FgBgMonitor
            .getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).isInBackground();

        SocialLogger.debug(TAG, "onClick: isBackGround: " + isBackGround);

        if (ChatRTCNoticeManager.getInstance().isAudioPermissionDialogShowing() && !isBackGround) {
            SocialLogger.debug(TAG, "onClick: audio permission dialog is showing, return");
            return;
        }

        if (id == R.id.reject) {
            // The call is closed and the session deleted before the notification is cleared and
            // the listener unsubscribed; the send-message notice and click tracking come last.
            handleReject();
            clearNotification(true);
            showSendMsgNotification();
            new TorchClickEvent(this.mRejectButton).bizCode("SocialChat").spm("a21.b112512.c384591.d502993").addParams(this.mSmpExtParam).addManualSpm(true).click();

        } else if (id == R.id.answer) {
            //set s_t
            DimensionManager.getInstance().setAcceptTime();
            // handleAnswer may stop at the permission dialog, but the accept time has already been
            // set by then.
            handleAnswer();
            new TorchClickEvent(this.mAnswerButton).bizCode("SocialChat").spm("a21.b112512.c384591.d502992").addParams(this.mSmpExtParam).addManualSpm(true).click();
        } else if (id == R.id.notice_view) {
            // Tapping the card body opens the answer screen with hasAudioPermission false. The
            // same flag makes clearNotification take its plain path instead of the vibrate/ring
            // one.
            createSession(false);
            new TorchClickEvent(this.mView).bizCode("SocialChat").spm("a21.b112512.c384591.d502994").addParams(this.mSmpExtParam).addManualSpm(true).click();
        }
    }

    private void addSpmEvent(Map<String, String> smp_ext_param) {
        if (quickRedirect != null
            && PatchProxy.proxy(smp_ext_param, this, quickRedirect, "11", Map.class, void.class).isSupported) {
            return;
        }

        // Starts page and exposure tracking for the page, the card region, the card, and the
        // answer and reject buttons. setEndEvent ends these with the same spm strings, so the two
        // methods must be kept in step.
        TorchPageEvent torchPageEvent = new TorchPageEvent(this);
        torchPageEvent.bizCode("SocialChat").spm("a21.b112512").addManualSpm(true).pageAppear();

        TorchExposureEvent t1 = new TorchExposureEvent(this);
        t1.bizCode("SocialChat").spm("a21.b112512.c384591").addManualSpm(true).exposureStart();

        //小卡片
        TorchExposureEvent torchExpoEvent = new TorchExposureEvent(mView);
        torchExpoEvent.bizCode("SocialChat").spm("a21.b112512.c384591.d502994").addParams(smp_ext_param).addManualSpm(true).exposureStart();

        //接听
        TorchExposureEvent torchExpoEvent1 = new TorchExposureEvent(mAnswerButton);
        torchExpoEvent1.bizCode("SocialChat").spm("a21.b112512.c384591.d502992").addParams(smp_ext_param).addManualSpm(true).exposureStart();

        //拒绝
        TorchExposureEvent torchExpoEvent2 = new TorchExposureEvent(mRejectButton);
        torchExpoEvent2.bizCode("SocialChat").spm("a21.b112512.c384591.d502993").addParams(smp_ext_param).addManualSpm(true).exposureStart();
    }

    /**
     * 添加监听.感知状态变化
     *
     * @param sessionId
     */
    private void addListener(String sessionId) {
        if (quickRedirect != null
            && PatchProxy.proxy(sessionId, this, quickRedirect, "10", String.class, void.class).isSupported) {
            return;
        }

        // Both callbacks react only to a disconnect. clearNotification(true) then also
        // unsubscribes this listener from mSession.
        mConnectStatusListener = new ConnectStatusListener() {
            @Override
            public void onCall(boolean isConnect, String connectId) {
                if (!isConnect) {
                    //取消主叫
                    ChatRTCNoticeView.this.clearNotification(true);
                }
            }

            @Override
            public void onConnect(boolean isConnect, String connectId) {
                if (!isConnect) {
                    //取消主叫
                    ChatRTCNoticeView.this.clearNotification(true);
                }
            }
        };

        // The listener is subscribed only when the manager finds a session for this id.
        mSession = CTRTCSessionManager.getInstance().findSession(sessionId);
        if (mSession != null && mConnectStatusListener != null) {
            mSession.subscribe(mConnectStatusListener);
        }
    }

    /**
     * 外部调用刷新
     *
     * @param userInfoModel
     */
    public void refreshUserInfo(ChatRTCNoticeModel userInfoModel, Map<String, String> smp_ext_param) {
        if (quickRedirect != null
            && PatchProxy.proxy(new Object[] {
                userInfoModel, smp_ext_param, ChatRTCNoticeModel.class, Map.class, void.class
            }, this, quickRedirect, "21").isSupported) {
            return;
        }

        mModel = userInfoModel;
        // mModel must be set before any click, because the reject, answer and risk paths read its
        // ids.
        addListener(mModel.sessionId);
        MicroApplicationContext microAppCtx = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        SocialSdkContactService socialSdkContactService = (SocialSdkContactService)microAppCtx
            .findServiceByInterface(SocialSdkContactService.class.getName());
        Drawable defaultAvatar = CommonUtils.getDrawable(R.drawable.call_page_default_avatar);
        // The avatar is loaded through the contact service only when that service is found and the
        // URL is non-empty; otherwise the default drawable is shown.
        if (socialSdkContactService != null && !TextUtils.isEmpty(userInfoModel.headImageUrl)) {
            MultimediaImageService imageService = (MultimediaImageService)microAppCtx
                .findServiceByInterface(MultimediaImageService.class.getName());
            socialSdkContactService.loadLargeIcon(imageService, userInfoModel.headImageUrl, mAvtarView, defaultAvatar);
        } else {
            mAvtarView.setImageDrawable(defaultAvatar);
        }
        // An empty nickname leaves the text the view already shows.
        if (!TextUtils.isEmpty(userInfoModel.nickName)) {
            mDisplayNameView.setText(userInfoModel.nickName);
        }
        if (userInfoModel.realNameStatusRes > 0) {
            mAuthenticationStatusView.setImageResource(userInfoModel.realNameStatusRes);
        }
        // Stored so that later click tracking and setEndEvent reuse the same parameters that
        // addSpmEvent received.
        mSmpExtParam = smp_ext_param;
        addSpmEvent(smp_ext_param);
    }

    /**
     * 关闭状态
     */
    public void setEndEvent() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "22", void.class).isSupported) {
            return;
        }

        // Mirrors addSpmEvent: it ends the page appearance and each exposure that addSpmEvent
        // started, using mSmpExtParam.
        TorchPageEvent torchPageEvent = new TorchPageEvent(this);
        torchPageEvent.bizCode("SocialChat").spm("a21.b112512").addManualSpm(true).pageDisAppear();

        TorchExposureEvent t1 = new TorchExposureEvent(this);
        t1.bizCode("SocialChat").spm("a21.b112512.c384591").addManualSpm(true).exposureEnd();

        //小卡片
        TorchExposureEvent torchExpoEvent = new TorchExposureEvent(mView);
        torchExpoEvent.bizCode("SocialChat").spm("a21.b112512.c384591.d502994").addParams(mSmpExtParam).addManualSpm(true).exposureEnd();

        //接听
        TorchExposureEvent torchExpoEvent1 = new TorchExposureEvent(mAnswerButton);
        torchExpoEvent1.bizCode("SocialChat").spm("a21.b112512.c384591.d502992").addParams(mSmpExtParam).addManualSpm(true).exposureEnd();

        //拒绝
        TorchExposureEvent torchExpoEvent2 = new TorchExposureEvent(mRejectButton);
        torchExpoEvent2.bizCode("SocialChat").spm("a21.b112512.c384591.d502993").addParams(mSmpExtParam).addManualSpm(true).exposureEnd();
    }

    /**
     * 风控提示弹窗
     */
    private void alertRisk() throws Throwable {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "12", void.class).isSupported) {
            return;
        }

        // With no top activity to host the dialog, the answer screen opens directly with
        // hasAudioPermission false.
        Activity activity = CommonUtils.getTopActivity();
        if (activity == null) {
            createSession(false);
            return;
        }
        AUNoticeDialog dialog =
            new AUNoticeDialog(activity, "", mModel.riskWindowDesc,
                CommonUtils.getString(R.string.chatrtc_risk_answer), CommonUtils.getString(R.string.chatrtc_risk_refuse_answer));
        // Confirming opens the answer screen with hasAudioPermission true; declining follows the
        // same steps as the reject button.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(true);
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReject();
                clearNotification(true);
                showSendMsgNotification();
            }
        });
        // The dialog is shown through the DexAOP proxy instead of a direct show call.
        DexAOPEntry.android_app_Dialog_show_proxy(dialog);
    }

    public void answerCallClick() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "13", void.class).isSupported) {
            return;
        }

        // performClick sends this through onClick, so it gets the same permission-dialog check,
        // accept-time setting and click tracking as a real tap.
        mAnswerButton.performClick();
    }

    /**
     * 清除通知栏和解绑监听
     */
    final void clearNotification(boolean needVibrateRing) {
        if (quickRedirect != null
            && PatchProxy.proxy(Boolean.valueOf(needVibrateRing), this, quickRedirect, "14", boolean.class, void.class).isSupported) {
            return;
        }

        // true selects the manager's vibrate/ring clearing, false the plain clearing; either way
        // the listener is removed afterwards when a session was found.
        if (needVibrateRing) {
            ChatRTCNoticeManager.getInstance().clearNotificationVibrateRing();
        } else {
            ChatRTCNoticeManager.getInstance().clearNotification();
        }
        if (mSession != null) {
            mSession.unsubscribe(mConnectStatusListener);
        }
    }

    /**
     * 点击接听(新建会话)
     */
    final void createSession(boolean hasAudioPermission) {
        if (quickRedirect != null
            && PatchProxy.proxy(Boolean.valueOf(hasAudioPermission), this, quickRedirect, "15", boolean.class, void.class).isSupported) {
            return;
        }

        //打开页面
        openSessionActivity(hasAudioPermission);
        // 移除通知和震动
        clearNotification(hasAudioPermission);

    }

    private void handleAnswer() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "16", void.class).isSupported) {
            return;
        }

        // A true result means the manager showed a permission dialog, so answering stops here and
        // is left to that dialog's flow.
        if (ChatRTCNoticeManager.getInstance().showAudioPermissionDialog(mContext, mModel)) {
            SocialLogger.debug(TAG, "handleAnswer: show audio permission dialog");
            return;
        }

        createSession(true);
    }

    /**
     * 点击拒绝
     */
    final void handleReject() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "17", void.class).isSupported) {
            return;
        }

        //通知IM发送消息
        RoomRpcUtils.closeCall(CTRTCSessionEndReason.CALLEE_REJECTED.ordinal(), mModel.roomId, mModel.callerId, mModel.sessionId, 0L, null);
        //移除会话
        CTRTCSessionManager.getInstance().deleteSession();
    }

    /**
     * 打开会话界面
     */
    private void openSessionActivity(boolean hasAudioPermission) {
        if (quickRedirect != null
            && PatchProxy.proxy(Boolean.valueOf(hasAudioPermission), this, quickRedirect, "20", boolean.class, void.class).isSupported) {
            return;
        }

        ChatRTCNoticeManager.getInstance().openAnswerActivity(mContext, mModel, hasAudioPermission);
    }

    final void showSendMsgNotification() {
        if (quickRedirect != null
            && PatchProxy.proxy(this, quickRedirect, "24", void.class).isSupported) {
            return;
        }

        // The reject notice is shown only when room parameters exist and carry a non-empty
        // targetId.
        if (mModel.roomParamsModel != null && !TextUtils.isEmpty(mModel.roomParamsModel.targetId)) {
            ChatRTCNoticeManager.getInstance().showSendMsgNotification(ChatRTCSendMsgNoticeView.SendMsgNoticeType.REJECT, mModel.roomParamsModel.targetId, mSmpExtParam);
        }
    }

    // 原样抛出异常，不做受检异常包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
