/*
 * Wraps the voice-call RPCs (create room, calling, close call, join room and query calling info)
 * so that each one runs on the urgent thread pool and returns to the caller at once. Each outcome
 * is reported through one of the callback interfaces below. When the server answers with a
 * failure, its message can be shown in a main-thread dialog through showResultMsg and an error
 * dimension is recorded. A null response shows a network tip instead, and an exception is logged
 * and, except in queryCallingInfo, reported with RPC_EXCEPTION_CODE. When queryCallingInfo has no
 * callback, it turns the answer into a RoomParamsModel, creates a session and then either posts a
 * notification or launches the call activity. The clientMsgId stored by calling is later compared
 * with a push-stored id to count monitoring events.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.wallet.chatRTC.R;
import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCSessionActivity;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSession;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionEndReason;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionStatus;
import com.alipay.android.phone.wallet.chatRTC.model.RoomParamsModel;
import com.alipay.android.phone.wallet.chatRTC.monitor.DimensionManager;
import com.alipay.android.phone.wallet.chatRTC.monitor.VoiceCallDimension;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCNoticeManager;
import com.alipay.android.phone.wallet.chatRTC.view.call.CallRole;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.ext.contact.ContactAccount;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.personalbase.config.SocialConfigManager;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.personalbase.util.DateTimeUtil;
import com.alipay.mobile.personalbase.util.ThreadExecutorUtil;
import com.alipay.mobile.socialcommonsdk.api.config.SocialPreferenceManager;
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil;
import com.alipay.mobilechat.biz.outservice.rpc.api.ChatVoiceCallRpcService;
import com.alipay.mobilechat.biz.outservice.rpc.pb.request.CallingInfoReq;
import com.alipay.mobilechat.biz.outservice.rpc.pb.request.CallingReq;
import com.alipay.mobilechat.biz.outservice.rpc.pb.request.CloseCallReq;
import com.alipay.mobilechat.biz.outservice.rpc.pb.request.CreateRoomReq;
import com.alipay.mobilechat.biz.outservice.rpc.pb.request.JoinRoomReq;
import com.alipay.mobilechat.biz.outservice.rpc.pb.response.CallingInfoResp;
import com.alipay.mobilechat.biz.outservice.rpc.pb.response.CallingResp;
import com.alipay.mobilechat.biz.outservice.rpc.pb.response.CloseCallResp;
import com.alipay.mobilechat.biz.outservice.rpc.pb.response.CreateRoomResp;
import com.alipay.mobilechat.biz.outservice.rpc.pb.response.JoinRoomResp;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Static-only helper with no mutable fields, so callers can reach it from any thread. The RPC
 * methods still call their callbacks on pool threads, not on the main thread.
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class RoomRpcUtils {

    /**
     * Log tag passed to every SocialLogger call in this class.
     */
    public static final String TAG = "chat_rtc_RoomRpcUtils";
    /**
     * Code given to isError when no response arrives or an exception is thrown. It lets callers
     * tell a transport failure from a server result code, because server codes are passed as
     * resultCode + "".
     */
    public static final String RPC_EXCEPTION_CODE = "1000";

    /**
     * The callback runs on the executor thread. It gets the full response on success, or a code
     * and message on failure. A null callBack is allowed, and the dialog and error dimension still
     * happen.
     */
    public static void createRoom(final String participantId, final CreateRoomCallBack callBack) {
        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireUrgentExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The RPC proxy is looked up again on every call. Any exception thrown from
                    // the lookup onward lands in the catch below and is reported as code 1000.
                    ChatVoiceCallRpcService service = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName())).getRpcProxy(ChatVoiceCallRpcService.class);
                    CreateRoomReq createRoomReq = new CreateRoomReq();
                    // Both type fields are fixed at 0 here, as they are in calling, closeCall and
                    // joinRoom. Only queryCallingInfo takes them as arguments.
                    createRoomReq.participateType = 0;
                    createRoomReq.participateId = participantId;
                    createRoomReq.callType = 0;
                    CreateRoomResp response = service.createRoom(createRoomReq);
                    // The callback is told first. Only then are the dialog shown and the dimension
                    // recorded, so a callback that throws skips both and lands in the catch, which
                    // calls isError a second time.
                    if (response != null && response.success) {
                        if (callBack != null) {
                            callBack.isSuccess(response);
                        }
                    } else if (response != null) {
                        if (callBack != null) {
                            // String concatenation turns resultCode into the string that isError
                            // expects. A resultCode of 2001, for example, arrives as "2001".
                            callBack.isError(response.resultCode + "", response.resultMsg);
                        }

                        showResultMsg(response.resultMsg);
                        // Error dimension 3001 carries the server message after a "createRoom:"
                        // prefix, so it can be told apart from the null-response case below.
                        CommonUtils.setErrorDimension(3001, "createRoom:" + response.resultMsg);
                    } else {
                        if (callBack != null) {
                            // With no response there is no server message, so the callback gets an
                            // empty message and the user sees the generic network tip.
                            callBack.isError(RPC_EXCEPTION_CODE, "");
                        }
                        showResultMsg(CommonUtils.getString(R.string.chatrtc_dialog_network_tip));
                        CommonUtils.setErrorDimension(3001, "createRoom");
                    }
                } catch (Exception e) {
                    // The exception path shows no dialog and records no dimension, unlike the
                    // null-response path.
                    SocialLogger.error(TAG, e);

                    if (callBack != null) {
                        callBack.isError(RPC_EXCEPTION_CODE, "");
                    }
                }
            }
        });
    }

    /**
     * 呼叫 发送方
     *
     * @param callerRight 是否有权利呼叫
     */
    public static void calling(final String roomId, final boolean callerRight, final String participantId, final String sessionId, final ResultCallBack callback) {
        // This follows the same pattern as createRoom, and callback runs on the pool thread.
        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireUrgentExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatVoiceCallRpcService service = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName())).getRpcProxy(ChatVoiceCallRpcService.class);
                    CallingReq callingReq = new CallingReq();
                    // callerRight true sends callOperate 0, and false sends 1.
                    callingReq.callOperate = callerRight ? 0 : 1;
                    callingReq.roomId = roomId;
                    callingReq.callType = 0;
                    callingReq.participateType = 0;
                    callingReq.participateId = participantId;
                    callingReq.sessionId = sessionId;
                    // The id is the user id followed directly by the current millisecond count,
                    // with no separator. A user id "u1" at millisecond 1000 gives "u11000".
                    String clientMsgId = BaseHelperUtil.obtainUserId() + System.currentTimeMillis();
                    JSONObject extendOject = new JSONObject();
                    extendOject.put("clientMsgId", clientMsgId);
                    callingReq.extend = extendOject.toString();
                    // The id is stored before the RPC is sent, so it stays set even if the call
                    // fails. queryCallingInfo compares it with the id saved from push to decide
                    // whether to count event 1746.
                    CTRTCSessionManager.getInstance().setClientMsgId(clientMsgId);
                    CallingResp callingResp = service.calling(callingReq);
                    if (callingResp != null && callingResp.success) {
                        if (callback != null) {
                            callback.isSuccess();
                        }
                    } else if (callingResp != null) {
                        if (callback != null) {
                            callback.isError(callingResp.resultCode + "", callingResp.resultMsg);
                        }
                        showResultMsg(callingResp.resultMsg);
                        // A failed calling request is recorded under dimension 5001 with the
                        // server message appended.
                        CommonUtils.setErrorDimension(5001, "calling:" + callingResp.resultMsg);

                    } else {
                        if (callback != null) {
                            callback.isError(RPC_EXCEPTION_CODE, "");
                        }
                        showResultMsg(CommonUtils.getString(R.string.chatrtc_dialog_network_tip));
                        CommonUtils.setErrorDimension(5001, "calling");
                    }
                } catch (Exception e) {
                    SocialLogger.error(TAG, e);
                    if (callback != null) {
                        callback.isError(RPC_EXCEPTION_CODE, "");
                    }
                }
            }
        });
    }

    /**
     * @param endType       结束通话接口的调用状态
     * @param participantId 主被叫用户ID
     * @param sessionId     会话Id
     */
    public static void closeCall(final int endType, final String roomId, final String participantId, final String sessionId, final long callSpendTime, final ResultCallBack callback) {

        // This runs on the urgent pool like the other RPCs. callSpendTime is sent unchanged as
        // callDuration.
        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireUrgentExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logs endType before the request so that a later failure can be matched with
                    // the reason that was sent.
                    SocialLogger.debug(TAG, "结束通话RPC:" + endType);

                    ChatVoiceCallRpcService service = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName())).getRpcProxy(ChatVoiceCallRpcService.class);
                    CloseCallReq closeCallReq = new CloseCallReq();
                    // endType is passed through as a raw int. The checks below compare it with
                    // both an enum ordinal and literal numbers.
                    closeCallReq.endType = endType;
                    closeCallReq.roomId = roomId;
                    closeCallReq.callType = 0;
                    closeCallReq.participateType = 0;
                    closeCallReq.participateId = participantId;
                    closeCallReq.sessionId = sessionId;
                    closeCallReq.callDuration = callSpendTime;
                    CloseCallResp closeCallResp = service.closeCall(closeCallReq);
                    if (closeCallResp != null && closeCallResp.success) {
                        if (callback != null) {
                            callback.isSuccess();
                        }
                    } else if (closeCallResp != null) {
                        if (callback != null) {
                            callback.isError(closeCallResp.resultCode + "", closeCallResp.resultMsg);
                        }

                        // The failure dialog appears only when endType equals the CALLER_CANCELLED
                        // ordinal. For other end reasons the user sees nothing, though the
                        // callback and dimension still fire. Reordering that enum would change
                        // which value triggers it.
                        if (endType == CTRTCSessionEndReason.CALLER_CANCELLED.ordinal()) {
                            showResultMsg(closeCallResp.resultMsg);
                        }
                        // A failed closeCall is recorded under dimension 6004, with the server
                        // message appended when there is one.
                        CommonUtils.setErrorDimension(6004, "closeCall:" + closeCallResp.resultMsg);
                    } else {
                        if (callback != null) {
                            callback.isError(RPC_EXCEPTION_CODE, "");
                        }

                        if (endType == CTRTCSessionEndReason.CALLER_CANCELLED.ordinal()) {
                            showResultMsg(CommonUtils.getString(R.string.chatrtc_dialog_network_tip));
                        }
                        CommonUtils.setErrorDimension(6004, "closeCall");
                    }
                    // This runs after every non-exception outcome, success included. An endType of
                    // 10 records 6005, 3 records 6003 and 2 records 5002, and other values add
                    // nothing.
                    if (endType == 10) {
                        CommonUtils.setErrorDimension(6005, "closeCall");
                    } else if (endType == 3) {
                        CommonUtils.setErrorDimension(6003, "closeCall");
                    } else if (endType == 2) {
                        CommonUtils.setErrorDimension(5002, "closeCall");
                    }
                } catch (Exception e) {
                    SocialLogger.error(TAG, e);
                    // An exception skips both the failure dimension and the endType dimensions
                    // above.
                    if (callback != null) {
                        callback.isError(RPC_EXCEPTION_CODE, "");
                    }
                }
            }
        });
    }

    /**
     * joinExtInfo is copied unchanged into the request's extend field. The callback comes before
     * it in the parameter list.
     */
    public static void joinRoom(final String roomId, final String participantId, final String sessionId, final ResultCallBack callback, final String joinExtInfo) {

        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireUrgentExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatVoiceCallRpcService service = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName())).getRpcProxy(ChatVoiceCallRpcService.class);
                    JoinRoomReq joinRoomReq = new JoinRoomReq();
                    joinRoomReq.roomId = roomId;
                    joinRoomReq.callType = 0;
                    joinRoomReq.participateType = 0;
                    joinRoomReq.participateId = participantId;
                    joinRoomReq.sessionId = sessionId;
                    joinRoomReq.extend = joinExtInfo;
                    JoinRoomResp joinRoomResp = service.joinRoom(joinRoomReq);
                    if (joinRoomResp != null && joinRoomResp.success) {
                        if (callback != null) {
                            callback.isSuccess();
                        }

                    } else if (joinRoomResp != null) {
                        if (callback != null) {
                            callback.isError(joinRoomResp.resultCode + "", joinRoomResp.resultMsg);
                        }
                        showResultMsg(joinRoomResp.resultMsg);
                        // Unlike createRoom and calling, the 6001 dimension carries no server
                        // message, so the failure and null-response cases record the same text.
                        CommonUtils.setErrorDimension(6001, "joinRoom");
                    } else {
                        if (callback != null) {
                            callback.isError(RPC_EXCEPTION_CODE, "");
                        }
                        showResultMsg(CommonUtils.getString(R.string.chatrtc_dialog_network_tip));
                        CommonUtils.setErrorDimension(6001, "joinRoom");
                    }
                } catch (Exception e) {
                    SocialLogger.error(TAG, e);
                    if (callback != null) {
                        callback.isError(RPC_EXCEPTION_CODE, "");
                    }
                }
            }
        });
    }

    /**
     * With a non-null paramsCallBack, a successful response is only handed back. With none, this
     * method drives the incoming-call flow itself. The callback has no error method, so on failure
     * or exception the caller is never told.
     */
    public static void queryCallingInfo(final String source, final String roomId, final int callType,
                                        final int userType, final String userId, final String groupId, final QueryRoomParamsCallBack paramsCallBack, final CallRole callRole, final long callTime) {
        // This is logged on the calling thread before the work is queued, so the source shows up
        // even if the task never runs.
        SocialLogger.info(TAG, "queryCallingInfo source：" + source + "     paramsCallBack：" + paramsCallBack);
        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireUrgentExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    ChatVoiceCallRpcService service = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName())).getRpcProxy(ChatVoiceCallRpcService.class);
                    CallingInfoReq infoReq = new CallingInfoReq();
                    infoReq.roomId = roomId;
                    infoReq.callType = callType;
                    infoReq.participateType = userType;
                    // userId is sent as the caller id and also becomes targetId in the model
                    // below.
                    infoReq.callerId = userId;
                    infoReq.groupId = groupId;
                    CallingInfoResp response = service.queryCallingInfo(infoReq);
                    if (response != null && response.success) {

                        // The model is built before the callback check even though only the
                        // no-callback branch uses it.
                        RoomParamsModel paramsModel = new RoomParamsModel();
                        paramsModel.sessionId = response.sessionId;
                        paramsModel.targetId = userId;
                        // uid is the signed-in user's id, or "" when no user info is available.
                        paramsModel.uid = getUserId();
                        paramsModel.roomId = roomId;
                        paramsModel.rtoken = response.rtoken;
                        paramsModel.bizName = response.biz;
                        paramsModel.subBiz = response.subbiz;
                        paramsModel.signature = response.signature;
                        if (paramsCallBack != null) {
                            paramsCallBack.isSuccess(response);
                        } else {
                            SocialLogger.info(TAG, "queryCallingInfo success：" + source + "     paramsCallBack：" + paramsCallBack);
                            // This A/B switch defaults to true. It gates both the
                            // duplicate-session check and the clientMsgId monitoring.
                            boolean isVoipDowngradeEnable = SocialConfigManager.getInstance().getBooleanForAB("sChat_videoCallAddVoip", true, "a21.b375");

                            // When the call page is already shown and the switch is on, a session
                            // with this sessionId that exists and has not ENDED causes an early
                            // return. That skips session creation, the notification or activity,
                            // and event 1746. With the switch off, this check never runs.
                            if (CTRTCSessionManager.getInstance().isVoicePageShowed() && isVoipDowngradeEnable) {
                                SocialLogger.info(TAG, "已经启动了通话页面");
                                CTRTCSession session = CTRTCSessionManager.getInstance().findSession(response.sessionId);
                                if (session != null && session.getCurrentStatus() != CTRTCSessionStatus.ENDED) {
                                    SocialLogger.info(TAG, "收到Sync消息，session已经通过voip创建，不做处理");
                                    return;
                                }
                            }
                            // The session is created before the notification or activity starts.
                            // It attaches its params later and asynchronously, through
                            // createSession's listener.
                            createSession(paramsModel, response, callRole, callTime);
                            // Clears the per-user "VoiceChat_" preference entry in store 2 by
                            // writing an empty string.
                            SocialPreferenceManager.putString(2, "VoiceChat_" + BaseHelperUtil.obtainUserId(), "");
                            SocialLogger.info(TAG, "通话页面queryCalling开始启动---------+++++--------- source:" + source);

                            if (isVoipDowngradeEnable) {
                                String clientMsgIdFromPush = SocialPreferenceManager.getString(2, "ChatRTCClientMsgIdFromPush_" + BaseHelperUtil.obtainUserId(), "");

                                // Counts event 1746 only when the id saved from push matches the
                                // id stored by calling, so the count reflects a push tied to the
                                // last outgoing call.
                                if (TextUtils.equals(clientMsgIdFromPush, CTRTCSessionManager.getInstance().getClientMsgId())) {
                                    VoiceCallDimension dimension = new VoiceCallDimension();
                                    dimension.setCallType(0);
                                    dimension.setParticipateType(0);
                                    // 上报clientMsgId
                                    dimension.getExtInfo().put("clientMsgId", clientMsgIdFromPush);
                                    // isExpired is "0" on this success path and "1" on the failure
                                    // path below.
                                    dimension.getExtInfo().put("isExpired", "0");
                                    AntAppMonitor.count("1746",
                                            dimension);
                                }
                            }


                            // Source "sync" only posts a notification and leaves the page-shown
                            // flag alone. Any other source marks the page shown, counts 1289 and
                            // 1781, and launches CTRTCSessionActivity.
                            if (TextUtils.equals(source, "sync")) {
                                ChatRTCNoticeManager.getInstance().showNotification(response, roomId, callType, userType, userId, paramsModel, callTime);
                            } else {
                                CTRTCSessionManager.getInstance().setVoicePageShowed(true);
                                VoiceCallDimension dimension = new VoiceCallDimension();
                                dimension.setCallType(0);
                                dimension.setParticipateType(0);
                                AntAppMonitor.count("1289", dimension);
                                dimension = new VoiceCallDimension();
                                dimension.setCallType(0);
                                dimension.setParticipateType(0);
                                dimension.setRtcErrorCode(3);
                                AntAppMonitor.count("1781", dimension);
                                // The page delay is server time minus callTime. A server time of
                                // 5000 with a callTime of 3200 records 1800, in whatever unit
                                // callTime uses.
                                DimensionManager.getInstance().setPageDelayTime(DateTimeUtil.getServerTime() - callTime);
                                MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                                Intent intent = new Intent(microApplicationContext.getApplicationContext(), CTRTCSessionActivity.class);
                                // These extras come from the same getBundle that createSession
                                // caches on the session, so the activity and the session see the
                                // same values.
                                intent.putExtras(getBundle(paramsModel, response, callTime));
                                // The activity is started against the top running app's context
                                // from the launcher agent, not against a caller-supplied context.
                                microApplicationContext.startActivity(microApplicationContext.findTopRunningApp(), intent);
                            }

                        }
                    } else {
                        // On failure or a null response this records 4001, and it shows no dialog
                        // and calls no callback.
                        CommonUtils.setErrorDimension(4001, "queryCallingInfo");
                        boolean isVoipDowngradeEnable = SocialConfigManager.getInstance().getBooleanForAB("sChat_videoCallAddVoip", true, "a21.b375");
                        if (isVoipDowngradeEnable) {
                            String clientMsgIdFromPush = SocialPreferenceManager.getString(2, "ChatRTCClientMsgIdFromPush_" + BaseHelperUtil.obtainUserId(), "");
                            if (TextUtils.equals(clientMsgIdFromPush, CTRTCSessionManager.getInstance().getClientMsgId())) {
                                VoiceCallDimension dimension = new VoiceCallDimension();
                                dimension.setCallType(0);
                                dimension.setParticipateType(0);
                                dimension.getExtInfo().put("clientMsgId", clientMsgIdFromPush);
                                // 上报clientMsgId
                                dimension.getExtInfo().put("isExpired", "1");
                                AntAppMonitor.count("1746",
                                        dimension);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is only logged. paramsCallBack gets nothing, and no session or
                    // page is created.
                    SocialLogger.error(TAG, e);
                }
            }
        });
    }

    /**
     * The session manager needs the current top activity. Without one this records dimension 3002
     * and logs, and no session is made.
     */
    private static void createSession(final RoomParamsModel paramsModel, final CallingInfoResp response, CallRole callRole, final long callTime) {

        final Activity sessionActivity = CommonUtils.getTopActivity();
        if (sessionActivity != null) {

            CTRTCSessionManager.getInstance().createSession(sessionActivity, paramsModel, null, false, new CTRTCSessionManager.SessionCreatedListener() {
                @Override
                public void onSessionCreated() {
                    // The listener finds the session again by the model's sessionId. The bundle is
                    // built on the IO pool and then cached on the session with setSessionParams.
                    final CTRTCSession session = CTRTCSessionManager.getInstance().findSession(paramsModel.sessionId);
                    if (session != null) {
                        ThreadPoolExecutor executor = ThreadExecutorUtil.acquireIOExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Bundle sessionParams = getBundle(paramsModel, response, callTime);
                                SocialLogger.info(TAG, "Cache sessionParams=" + sessionParams);
                                session.setSessionParams(sessionParams);
                            }
                        });
                    }
                }

                @Override
                public void isCreatingReturn() {

                }
            }, callRole, "");
        } else {
            CommonUtils.setErrorDimension(3002);
            SocialLogger.error(TAG, "createSession: activity == null");
        }
    }

    /**
     * Package-private so that both the activity launch and the session cache build identical
     * extras. actionType is always "answerCall" and createSession is always false.
     */
    static Bundle getBundle(RoomParamsModel paramsModel, CallingInfoResp response, long callTime) {
        Bundle bundle = new Bundle();
        bundle.putString("actionType", "answerCall");
        bundle.putSerializable("RoomParamsModel", paramsModel);
        bundle.putString("receiverId", paramsModel.targetId);
        bundle.putString("riskWindowDesc", response.riskWindowDesc);
        bundle.putString("riskTps", response.riskTps);
        bundle.putString("avatar", response.headImg);
        // Nickname and real name arrive encoded and are decoded with decodeB64Name before they go
        // into the bundle.
        bundle.putString("displayName", CommonUtils.decodeB64Name(response.nickName));
        bundle.putString("realName", CommonUtils.decodeB64Name(response.name));
        ContactAccount contactAccount = new ContactAccount();
        // gender 1 maps to "m" and any other value to "f". realNameStatus 1 maps to "Y" and
        // anything else to "N". The ContactAccount exists only to look up the real-name icon id,
        // which is stored as a string.
        contactAccount.gender = (response.gender == 1 ? "m" : "f");
        contactAccount.realNameStatus = (response.realNameStatus == 1 ? "Y" : "N");
        bundle.putString("rightIcon", String.valueOf(ProfileInfoUtils.getRealNameIconId(contactAccount)));
        bundle.putString("realNameStatus", contactAccount.realNameStatus);
        bundle.putBoolean("createSession", false);
        bundle.putLong("callTime", callTime);
        return bundle;
    }

    /**
     * Returns "" rather than null when no user info is available, so the model's uid is never null
     * from here.
     */
    private static String getUserId() {
        UserInfo userInfo = BaseHelperUtil.obtainUserInfo();
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return "";
    }


    /**
     * Results of createRoom. Both methods run on the RPC pool thread.
     */
    @MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
    public interface CreateRoomCallBack {
        /**
         * Receives the whole response, so the caller reads room details directly from it.
         */
        void isSuccess(CreateRoomResp response);

        /**
         * code is either the server result code as a string or RPC_EXCEPTION_CODE with an empty
         * message.
         */
        void isError(String code, String message);
    }

    /**
     * Shared by calling, closeCall and joinRoom, whose success carries no data. Both methods run
     * on the RPC pool thread.
     */
    @MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
    public interface ResultCallBack {
        void isSuccess();

        void isError(String code, String message);
    }

    /**
     * Used only by queryCallingInfo, and only on success. Failures never reach it.
     */
    @MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
    public interface QueryRoomParamsCallBack {
        void isSuccess(CallingInfoResp response);
    }

    /**
     * null or empty messages are dropped. Because the RPC methods call this from pool threads, the
     * UI work is posted to the main looper.
     */
    private static void showResultMsg(final String resultMsg) {
        if (TextUtils.isEmpty(resultMsg)) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The top activity is read when the post runs, not when it was queued.
                final Activity activity = CommonUtils.getTopActivity();
                if (activity != null) {
                    AUNoticeDialog aunoticeDialog = new AUNoticeDialog(activity, "", resultMsg, CommonUtils.getString(R.string.i_know), "", true);
                    aunoticeDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pressing the button finishes that top activity, not just the dialog.
                            activity.finish();
                        }
                    });
                    aunoticeDialog.show();
                    // Outside touches are disabled after show, so the dialog can only be closed
                    // through its button or back handling.
                    aunoticeDialog.setCanceledOnTouchOutside(false);

                } else {
                    // With no activity available, the message falls back to a long toast on the
                    // application's base context.
                    Toast.makeText(AlipayApplication.getInstance().getBaseContext(), resultMsg, Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
