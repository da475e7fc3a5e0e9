/*
 * Entry point for the voice-call mini app: the framework calls onCreate and onRestart with a
 * Bundle, and both hand it to route, which branches on its "actionType" string. The "guide" and
 * "makeCall" actions start guide, transparent or session activities after a run of checks
 * (debounce, busy room, cached session, first-use guide, network, microphone permission). The
 * "answerCall" action opens the session page directly. Actions whose names start with "voip" come
 * from push messages: they close a call, or build a callee session and open the session page. Call
 * state lives in the CTRTCSessionManager singleton, which route and voipAnswerCall both read and
 * update.
 */
package com.alipay.android.phone.wallet.chatRTC;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCGuideActivity;
import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCSessionActivity;
import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCTransparentActivity;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSession;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionEndReason;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionStatus;
import com.alipay.android.phone.wallet.chatRTC.model.RoomParamsModel;
import com.alipay.android.phone.wallet.chatRTC.monitor.DimensionManager;
import com.alipay.android.phone.wallet.chatRTC.monitor.VoiceCallDimension;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCNoticeManager;
import com.alipay.android.phone.wallet.chatRTC.util.CommonUtils;
import com.alipay.android.phone.wallet.chatRTC.util.PermissionUtils;
import com.alipay.android.phone.wallet.chatRTC.util.RoomRpcUtils;
import com.alipay.android.phone.wallet.chatRTC.view.call.CallRole;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.personalbase.config.SocialConfigManager;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil;
import com.alipay.multiplatform.phone.service.SocialChatRtcCPService;

/**
 * APP runtime entry
 * trigger : 1、route;  2、VIOP message
 *
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC",  ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class ChatRTCApp extends ActivityApplication {
    /**
     * When this static hook is set and PatchProxy reports the call as supported, each method
     * returns at once (or returns the proxy's result) and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "chat_rtc_ChatRTCApp";
    /**
     * Wall-clock time in milliseconds of the last route call that passed the 500 ms debounce; 0
     * lets the first call through.
     */
    private long routeLastTime = 0;
    /**
     * Set once a microphone request has been made from a top activity, so later attempts show the
     * guide instead of requesting again; nothing in this class clears it.
     */
    private boolean hasPermissionDenied;

    /**
     * Dispatches on paramBundle's "actionType". Each branch starts at most one activity or dialog
     * and then returns; an unknown action type falls through every check and does nothing.
     */
    private void route(Bundle paramBundle) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(paramBundle, this, patchRedirect, "7", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        // Debounce: with calls at t=1000 and t=1300 the second is dropped (300 < 500). Dropped
        // calls do not update routeLastTime, so a call at t=1501 is accepted.
        if (System.currentTimeMillis() - routeLastTime < 500) {
            SocialLogger.info(TAG, "routeLastTime 500ms内重复");
            CommonUtils.setErrorDimension(1001);
            return;
        }
        routeLastTime = System.currentTimeMillis();
        Context appContext = getMicroApplicationContext().getApplicationContext();
        SocialChatRtcCPService socialChatRtcCPService = ComponentService.get(SocialChatRtcCPService.class);
        // If the shared RTC service reports a live room, show a toast and stop, whatever the
        // action type.
        if (socialChatRtcCPService != null && socialChatRtcCPService.isRtcRoomAlive()) {
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(appContext, R.string.chatrtc_already_calling, Toast.LENGTH_LONG));
            return;
        }
        // The AB switch picks the flow used below: when true, the guide page is skipped and the
        // transparent activity is used instead.
        boolean removeGuidePage = SocialConfigManager.getInstance().getBooleanForAB("sChat_voiceCallRemoveGuidePage", false, "a21.b375");
        String actionType = paramBundle.getString("actionType");
        if (TextUtils.equals(actionType, "guide")) {
            startGuideActivity(paramBundle, removeGuidePage);
            return;
        }
        if (TextUtils.equals(actionType, "makeCall")) {
            // copyBundle starts as the incoming extras and may be replaced by the cached session's
            // params so that a recall reuses the existing room.
            Bundle copyBundle = paramBundle;
            String receiverId = paramBundle.getString("receiverId");
            if (TextUtils.isEmpty(receiverId)) {
                SocialLogger.error(TAG, "makeCall failed:receiverId is null");
                CommonUtils.setErrorDimension(1003);
                return;
            }

            //Recall
            if (CTRTCSessionManager.getInstance().isRoomAlive()) {
                CTRTCSession session = CTRTCSessionManager.getInstance().findSession("");
                SocialLogger.info(TAG, "Cached session=" + session);
                if (session != null) {
                    // A session id that does not contain receiverId belongs to another call, so
                    // the user is told a call is already running. An empty id skips this check.
                    if (!TextUtils.isEmpty(session.sessionId) && !session.sessionId.contains(receiverId)) {
                        DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(appContext, R.string.chatrtc_already_calling_tip, Toast.LENGTH_LONG));
                        CommonUtils.setErrorDimension(5004, session.sessionId);
                        return;
                    }

                    // Takes the cached params; the checks below fall back to paramBundle when they
                    // are null or have no RoomParamsModel.
                    copyBundle = session.getSessionParams();
                    if (copyBundle != null) {
                        String actionType2 = copyBundle.getString("actionType");
                        // A cached session that was not created by makeCall (for example an
                        // answered call) cannot be redialled, so this branch refuses.
                        if (!TextUtils.equals(actionType2, "makeCall")) {
                            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(appContext, R.string.chatrtc_already_calling_tip, Toast.LENGTH_LONG));
                            CommonUtils.setErrorDimension(5003, "closeCall");
                            return;
                        }
                    }

                    // try call with chached room params model
                    SocialLogger.info(TAG, "Cached sessionParams=" + copyBundle);
                    if (copyBundle != null) {
                        RoomParamsModel roomParamsModel = (RoomParamsModel) copyBundle.getSerializable("RoomParamsModel");
                        SocialLogger.info(TAG, "Cached RoomParamsModel=" + roomParamsModel);
                        // Marks the cached bundle so the session activity treats it as a resumed
                        // call using the stored room params rather than a fresh dial.
                        if (roomParamsModel != null) {
                            copyBundle.putBoolean("callFromNoticeOrFloatViewOrRecall", true);
                        } else {
                            copyBundle = paramBundle;
                        }
                    } else {
                        copyBundle = paramBundle;
                    }
                }
            }

            // Counts a call attempt under monitor event "1284" before any guide, network or
            // permission check, so aborted attempts are counted too.
            VoiceCallDimension voiceCallDimension = new VoiceCallDimension();
            voiceCallDimension.setCallType(0);
            voiceCallDimension.setParticipateType(0);
            AntAppMonitor.count("1284", voiceCallDimension);
            if (!removeGuidePage) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                // The flag key ends with the current user id, so each account on the device sees
                // the caller guide once.
                String hasShowKey = "caller_has_show_guide" + BaseHelperUtil.obtainUserId();
                boolean hasShowMicGuide = prefs.getBoolean(hasShowKey, false);
                //判断有无缓存,是否应该展示麦克风权限申请指导
                if (!hasShowMicGuide) {
                    Intent activityIntent = new Intent(getMicroApplicationContext().getApplicationContext(), CTRTCGuideActivity.class);
                    activityIntent.putExtras(copyBundle);
                    getMicroApplicationContext().startActivity(this, activityIntent);
                    // The flag is written after the guide is launched and this call returns
                    // without dialling; the user's next makeCall goes on to the network check.
                    prefs.edit().putBoolean(hasShowKey, true).apply();
                    return;
                }
            }

            // Without network a notice dialog is shown on the top activity; if there is no top
            // activity the call is still aborted, but silently.
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(appContext);
            if (!networkAvailable) {
                Activity topActivity = CommonUtils.getTopActivity();
                if (topActivity != null) {
                    AUNoticeDialog auNoticeDialog = new AUNoticeDialog(topActivity, "", appContext.getString(R.string.chatrtc_dialog_network_tip), appContext.getString(R.string.chatrtc_dialog_confirm), "", true);
                    DexAOPEntry.android_app_Dialog_show_proxy(auNoticeDialog);
                    CommonUtils.setErrorDimension(1006);
                }
                return;
            }

            // Without RECORD_AUDIO: in the no-guide flow the transparent activity is started;
            // otherwise the first attempt requests permission and later ones show the microphone
            // guide.
            boolean hasPermission = PermissionUtils.hasPermission(appContext, Manifest.permission.RECORD_AUDIO);
            if (!hasPermission) {
                SocialLogger.error(TAG, "makeCall failed:RECORD_AUDIO permission is not granted");
                if (removeGuidePage) {
                    startGuideActivity(copyBundle, removeGuidePage);
                } else {
                    Activity topActivity = CommonUtils.getTopActivity();
                    if (topActivity != null) {
                        if (!hasPermissionDenied) {
                            PermissionUtils.requestMicroPhonePermission(topActivity);
                        } else {
                            PermissionUtils.showMicroPhoneGuide(topActivity, null);
                        }
                        hasPermissionDenied = true;
                    }
                }
                return;
            }

            SocialLogger.info(TAG, "makeCall startActivity");
            // Records the session start time just before opening the session page, so it is set
            // only for calls that passed every check.
            DimensionManager.getInstance().setStartSessionTime();
            Intent activityIntent2 = new Intent(getMicroApplicationContext().getApplicationContext(), CTRTCSessionActivity.class);
            activityIntent2.putExtras(copyBundle);
            getMicroApplicationContext().startActivity(this, activityIntent2);
            return;
        }

        SocialLogger.debug(TAG, "actionType:" + paramBundle.getString("actionType"));
        // Answering needs a sessionId; an empty one is logged and ignored without opening any
        // page.
        if (TextUtils.equals(paramBundle.getString("actionType"), "answerCall")) {
            if (TextUtils.isEmpty(paramBundle.getString("sessionId"))) {
                SocialLogger.error(TAG, "answerCall failed:sessionId is null");
                return;
            }
            Intent activityIntent3 = new Intent(getMicroApplicationContext().getApplicationContext(), CTRTCSessionActivity.class);
            activityIntent3.putExtras(paramBundle);
            getMicroApplicationContext().startActivity(this, activityIntent3);
            return;
        }

        // Closes the call as a callee rejection, clears the ring or vibration, removes the cached
        // session and reports the rejection. No return follows, but the later checks compare
        // against other action names, so none of them run.
        if (TextUtils.equals(paramBundle.getString("actionType"), "voipCloseCall")) {
            SocialLogger.debug(TAG, "VOIP关闭通话");
            String sessionId = paramBundle.getString("sessionId");
            String targetId = paramBundle.getString("callerId");
            String roomId = paramBundle.getString("roomId");
            // The reason is sent as the enum's ordinal, so reordering CTRTCSessionEndReason
            // changes the value passed to closeCall.
            int action = CTRTCSessionEndReason.CALLEE_REJECTED.ordinal();
            RoomRpcUtils.closeCall(action, roomId, targetId, sessionId, 0, null);

            ChatRTCNoticeManager.getInstance().clearNotificationVibrateRing();
            CTRTCSessionManager.getInstance().deleteSession();
            DimensionManager.getInstance().voipReportReject(paramBundle);
        }

        // A received VOIP call opens the page without joining (directCall false); the answer
        // action below passes true.
        if (TextUtils.equals(paramBundle.getString("actionType"), "voipReceiveCall")) {
            SocialLogger.debug(TAG, "VOIP收到呼叫");
            voipAnswerCall(paramBundle, false);
            DimensionManager.getInstance().voipReportReceive(paramBundle);
        }

        if (TextUtils.equals(paramBundle.getString("actionType"), "voipAnswerCall")) {
            SocialLogger.debug(TAG, "VOIP收到呼叫，点击接听");
            voipAnswerCall(paramBundle, true);
            DimensionManager.getInstance().voipReportAnswer(paramBundle);
        }
    }

    /**
     * Starts the transparent activity when the guide page is turned off and the guide activity
     * otherwise, with the caller's bundle as extras.
     */
    private void startGuideActivity(Bundle bundle, boolean removeGuidePage) {
        if (patchRedirect != null) {
            Object[] objArr = {bundle, removeGuidePage, Bundle.class, Boolean.TYPE, Void.TYPE};
            if (PatchProxy.proxy(objArr, this, patchRedirect, "8").isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "startGuideActivity");
        Intent intent;
        if (removeGuidePage) {
            Intent activityIntent = new Intent(getMicroApplicationContext().getApplicationContext(), CTRTCTransparentActivity.class);
            intent = activityIntent;
        } else {
            Intent activityIntent2 = new Intent(getMicroApplicationContext().getApplicationContext(), CTRTCGuideActivity.class);
            intent = activityIntent2;
        }
        intent.putExtras(bundle);
        getMicroApplicationContext().startActivity(this, intent);
    }

    /**
     * Handles an incoming VOIP call. It reuses an already shown page for the same session, or
     * builds a callee session from the bundle and opens the session page. directCall asks for the
     * room to be joined at once.
     */
    private void voipAnswerCall(Bundle bundle, boolean directCall) {
        if (patchRedirect != null) {
            Object[] objArr = {bundle, directCall, Bundle.class, Boolean.TYPE, Void.TYPE};
            if (PatchProxy.proxy(objArr, this, patchRedirect, "9").isSupported) {
                return;
            }
        }
        String sessionId = bundle.getString("sessionId");
        SocialLogger.info(TAG, "收到VOIP消息，directCall:" + directCall + "  " + "currentSessionId:" + CTRTCSessionManager.getInstance().getCurrentSessionId() + "  " + "isVoicePageShowed:" + CTRTCSessionManager.getInstance().isVoicePageShowed() + "  " + "sessionId:" + sessionId);
        Activity topActivity = CommonUtils.getTopActivity();
        // Both paths need a top activity; without one the message is dropped.
        if (topActivity != null) {
            // The session page is already showing this session, so no second page is opened; only
            // the existing or pending session is updated.
            if (CTRTCSessionManager.getInstance().isVoicePageShowed() && TextUtils.equals(CTRTCSessionManager.getInstance().getCurrentSessionId(), sessionId)) {
                SocialLogger.info(TAG, "已经启动了通话页面");
                CTRTCSession session = CTRTCSessionManager.getInstance().findSession(sessionId);
                if (session != null) {
                    SocialLogger.info(TAG, "收到VOIP消息，session已经通过sync创建：" + session.getCurrentStatus());
                    // Join only when answering and the session is not already connecting or
                    // connected. A shown top float notice gets an event so its view answers;
                    // otherwise the session calls directly.
                    if (directCall && session.getCurrentStatus() != CTRTCSessionStatus.CONNECTING && session.getCurrentStatus() != CTRTCSessionStatus.CONNECTED) {
                        SocialLogger.info(TAG, "收到VOIP消息，当前样式：" + ChatRTCNoticeManager.getInstance().isShowTopFloatNotification());
                        if (ChatRTCNoticeManager.getInstance().isShowTopFloatNotification()) {
                            EventBusManager.getInstance().post(null, "notice_view_answer_call");
                        } else {
                            session.call();
                        }
                    }
                    session.setJoinRoomSource("voipAnswer");
                } else {
                    SocialLogger.info(TAG, "已经启动了通话页面，但是session正在创建，需要延迟加入房间");
                    // The page is up but the session object does not exist yet, so the manager is
                    // told to join right after it is created.
                    CTRTCSessionManager.getInstance().setDirectCallAfterCreated();
                }
                return;
            }

            // Copies the room credentials from the push bundle into a new RoomParamsModel; the
            // local user id fills uid.
            String targetId = bundle.getString("callerId");
            String roomId = bundle.getString("roomId");
            String rtoken = bundle.getString("rtoken");
            String bizName = bundle.getString("bizName");
            String subBiz = bundle.getString("subBiz");
            String signature = bundle.getString("signature");
            RoomParamsModel roomParamsModel = new RoomParamsModel();
            roomParamsModel.sessionId = sessionId;
            roomParamsModel.targetId = targetId;
            roomParamsModel.uid = BaseHelperUtil.obtainUserId();
            roomParamsModel.roomId = roomId;
            roomParamsModel.rtoken = rtoken;
            roomParamsModel.bizName = bizName;
            roomParamsModel.subBiz = subBiz;
            roomParamsModel.signature = signature;
            // The callee session is created before the page starts; the creation callback is
            // empty.
            CTRTCSessionManager.getInstance().createSession(topActivity, roomParamsModel, null, directCall, new CTRTCSessionManager.SessionCreateCallback() {
                @Override
                public void onSessionCreated(CTRTCSession session) {
                }
            }, CallRole.CALLEE, "voipAnswer");
            SocialLogger.info(TAG, "通话页面VOIP开始启动------------------------------");
            // Marks the page as shown before starting it, so a second VOIP message for this
            // session takes the reuse path above.
            CTRTCSessionManager.getInstance().setVoicePageShowed(true);
            MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
            Intent activityIntent = new Intent(microApplicationContext.getApplicationContext(), CTRTCSessionActivity.class);
            // The flag and the serialized model let the session activity join with these params
            // instead of creating a new call.
            bundle.putBoolean("callFromNoticeOrFloatViewOrRecall", true);
            bundle.putSerializable("RoomParamsModel", roomParamsModel);
            activityIntent.putExtras(bundle);
            // Starts the activity from the launcher's top running app rather than from this app
            // instance.
            microApplicationContext.startActivity(microApplicationContext.findTopRunningApp(), activityIntent);
        }
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public void onCreate(Bundle paramBundle) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(paramBundle, this, patchRedirect, "2", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "onCreate");
        route(paramBundle);
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public void onDestroy(Bundle paramBundle) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(paramBundle, this, patchRedirect, "3", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "onDestroy");
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public void onRestart(Bundle paramBundle) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(paramBundle, this, patchRedirect, "4", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "onRestart");
        route(paramBundle);
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public void onStart() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "5", Void.TYPE).isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "onStart");
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public void onStop() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "6", Void.TYPE).isSupported) {
                return;
            }
        }
        SocialLogger.info(TAG, "onStop");
    }

    @Override // com.alipay.mobile.framework.app.ActivityApplication
    public String getEntryClassName() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return null;
    }
}
