/*
 * Runs one conversation session over a streaming RPC session. It builds the session descriptor,
 * sends text queries, and turns streamed replies into response units that are either pushed to
 * card UIs or buffered until a card connects. A query goes from queryText onto an ordered executor
 * and then into queryInner. queryInner creates the stream client, sends a v1 or v2 request, and
 * waits on a first-token latch and then a query-end latch; replies come back through the client
 * listener into handleMessageOutput or handleMessageOutputV2 and on to dealWithXResponseUnit. Card
 * lifecycle calls flush buffered units, apply cached assets and release the query-end latch on
 * terminal statuses. State is shared through XUIContext maps keyed by chatId or itemId, through
 * mClients (whose entry for a chat gates every output), mQueryTimeOutTimer and eventObjectMap, and
 * closeSession releases the latches and clears these per-session maps.
 */
package com.alipay.xui.session;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.exthub.base.ExtHubContext;
import com.alibaba.exthub.event.ExtHubEventUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.lui.api.LUIBizClientListener;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUISessionInfo;
import com.alipay.mobile.lui.api.LUISessionStatus;
import com.alipay.mobile.lui.api.LUIStreamHubSession;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.mobile.lui.api.LUIStreamInfoCallback;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.util.LUIException;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.mobile.luistorage.LUIStorageService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.xui.XUIMultiModalActionCallback;
import com.alipay.mobile.xui.XUIMultiModalQueryInfo;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.model.XUICardInfoModel;
import com.alipay.xui.model.XUIMessageContent;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIWorkflowInfo;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE;
import com.alipay.xui.realtime.XUIRealTimeContainer;
import com.alipay.xui.realtime.XUIRealTimeContainerCallback;
import com.alipay.xui.realtime.XUIRealTimeContainerConfig;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUIStorageData;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUICardChatInfo;
import com.alipay.xui.response.XUICardResponseInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.response.XUISecurityResponseInfo;
import com.alipay.xui.response.XUIStreamChatInfo;
import com.alipay.xui.response.XUIStreamResponseInfo;
import com.alipay.xui.response.XUIUserMessageInfo;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.response.XUIWorkflowResponseInfo;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.XUIItemContext;
import com.alipay.xui.runtime.XUIQueryContext;
import com.alipay.xui.runtime.XUIQueryTask;
import com.alipay.xui.runtime.XUIResponseUnit;
import com.alipay.xui.runtime.XUIWorkflowPlugin;
import com.alipay.xui.utils.BirdNestCallback;
import com.alipay.xui.utils.EventUtils;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;

import lombok.SneakyThrows;

/**
 * 会话稳定性托管器 多路复用器（管理GRPC连接生命周期）
 *
 */
public class XUIDeprecatedSession extends XUISession{
    /**
     * Log tag for most XLog calls in this class; several messages use other tags ("XUILite",
     * "XUIQueryTask", "XUI2.0", "TAG"), so a log filter on this tag alone misses them.
     */
    private static final String TAG = "XUI.XUISessionD";
    /**
     * Source value passed by the stream listener in queryInner; only output with this source goes
     * through onHandleWorkflowMessage first, in both output handlers.
     */
    private static final int MESSAGE_SOURCE_NETWORK = 0;
    /**
     * Any messageSource other than MESSAGE_SOURCE_NETWORK, such as this one, skips the workflow
     * check in the output handlers, so such output goes straight to unit parsing and dispatch.
     */
    private static final int MESSAGE_SOURCE_WORKFLOW = 1;
    /**
     * Static hook checked at the top of the constructor and of each method in this class; when it
     * is set and the proxy reports support, the proxied result is returned instead of running the
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    //同步信令map，计算查询结束超时
    Map<String, CountDownLatch> mQueryTimeOutTimer = new ConcurrentHashMap<>();
    /**
     * Per-chat JSON bag of event flags (first token time, background state, exit flag, card end
     * reasons, text length, status-3 markers). Read and written only through getEventObject or by
     * queryInner; closeSession clears it.
     */
    private Map<String, JSONObject> eventObjectMap = new ConcurrentHashMap<>();
    //场景code
    String mSceneCode;
    /**
     * Created in the constructor and created again in queryInner if it is null. closeSession
     * closes it and sets it to null, so a second closeSession skips the close and the
     * end-of-session report.
     */
    LUIStreamHubSession mSession;
    /**
     * Descriptor handed to LUIStreamHubSession.createSession; its extParams also feed
     * getThinkingEnabled and getSearchEnabled, which look for the "agentExtParam" entry.
     */
    private LUISessionInfo mLUISessionInfo;
    /**
     * Caller's session info, kept for agentId and sceneCode in reports and template context;
     * setExtParams replaces its extParams map with a new single-entry map.
     */
    private XUISessionInfo mSessionInfo;
    /**
     * Foreground/background listener, built and registered on the first queryInner call only and
     * unregistered and cleared in closeSession.
     */
    private ProcessFgBgWatcher.FgBgCallback mFgBgCallback;
    /**
     * Chat id of the latest queryInner call; closeSession tags its end-of-session report and
     * endTrack call with it.
     */
    String mCurrentChatId;

    /**
     * Set by the first startRealTimeContainer call with non-null arguments, returned by
     * getRealTimeContainer and dropped by closeSession.
     */
    private XUIRealTimeContainer mRealTimeContainer;
    /**
     * Stores the identifiers, builds the LUISessionInfo and opens the stream session. If
     * createSession throws LUIException, the error is logged and mSession stays null; queryInner
     * then creates the session on first use.
     */
    public XUIDeprecatedSession(String optype, XUISessionInfo sessionInfo, XUIContext context) {
        // A non-null ConstructorCode from the proxy runs its afterSuper step and replaces the rest
        // of the constructor, so none of the fields below are set on that path.
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{optype, sessionInfo, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Missing session info or an empty optype returns before any field is set, so mXUIContext,
        // mSessionId and mSession stay unset; later query calls on such an object will fail when
        // they use the context.
        if (sessionInfo == null || TextUtils.isEmpty(optype)) {
            XLog.e(TAG, "query session params error optype:" + optype);
            return;
        }
        // The context's receiver is registered here and again at the start of every queryInner
        // call.
        mXUIContext = context;
        mXUIContext.registerReceive();
        String loginUserId = XUIUtils.getLoginUserId();
        // A caller-supplied sessionId is reused as-is; otherwise one is generated below.
        if (!TextUtils.isEmpty(sessionInfo.sessionId)) {
            mSessionId = sessionInfo.sessionId;
        } else {
            // A random UUID with its dashes removed gives 32 hex characters, and two characters of
            // the login user id (indexes 13 and 14) are appended, making 34 characters. The user
            // id must be at least 15 characters long, or substring throws
            // StringIndexOutOfBoundsException.
            mSessionId = UUID.randomUUID().toString().replaceAll("-", "") + loginUserId.substring(13, 15);
        }
        mOptype = optype;
        mAgentId = sessionInfo.agentId;
        mSceneCode = sessionInfo.sceneCode;
        mSessionInfo = sessionInfo;
        // The descriptor copies the ids and scene code; extParams is the caller's map by
        // reference, not a copy, so later entries put into sessionInfo.extParams are visible here
        // too.
        LUISessionInfo info = new LUISessionInfo();
        info.userId = loginUserId;
        info.sessionId = mSessionId;
        info.agentId = sessionInfo.agentId;
        info.sceneCode = sessionInfo.sceneCode;
        info.extParams = sessionInfo.extParams;
        // An empty map stands in for absent extParams so the log line below and the extParam
        // getters can call methods on it without a null check.
        if (info.extParams == null) {
            info.extParams = new HashMap<>();
        }
        // A location request is started only when location permission is held; the permission
        // result is also logged and later reported as lbsAuthorizationStatus in queryInner.
        boolean hasLocationPermission = LBSCommonUtil.hasLocationPermission();
        if (hasLocationPermission)
            XUIUtils.requestLocation(new BirdNestCallback() {
                @Override
                public void onLBSLocation(LBSLocation location) {

                }
            });
        XLog.i(TAG, "createSession sessionId:" + mSessionId + " extParams:" + info.extParams.toString() + " LBS hasPermission:" + hasLocationPermission);
        // Stored before createSession so that queryInner can create the session again from the
        // same descriptor if this attempt fails.
        mLUISessionInfo = info;
        try {
            // The session-creation event is reported through the tracker's singleReport path and
            // carries the scene code.
            mTrack.singleReport(new Runnable() {
                @Override
                public void run() {
                    mTrack.common(mSessionId, "").trace(MODULE_NAME.XUI_RUNTIME, "createSession", INVOKE_TYPE.INVOKE_OUT)
                            .addPerformanceKV("sceneCode", mSceneCode).send();
                }
            });
            // createSession may throw LUIException, which the catch below only logs; status
            // changes of this session are only logged.
            mSession = LUIStreamHubSession.createSession(mLUISessionInfo, new LUIStreamInfoCallback() {
                @Override
                public void onSessionStatusChange(LUISessionStatus status) {
                    XLog.i(TAG, "onSessionStatusChange status " + status + " sessionId:" + mSessionId);
                }
            });
        } catch (LUIException e) {
            XLog.e(TAG, e);
        }
    }


    /**
     * 请求服务
     */
    @Override
    public String queryText(XUITextQueryInfo query, XUITextQueryCallback callback) {
        if(patchRedirect!=null){
            // When the proxy reports support its result is cast and returned; this same
            // check-then-return pattern opens each method below.
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{query, callback, XUITextQueryInfo.class, XUITextQueryCallback.class, String.class},this, patchRedirect, "48");
            if(result.isSupported){
                return (String)result.result;
            }
        }
        String chatId = UUID.randomUUID().toString().replaceAll("-", "");
        queryText(chatId,query,callback,null);
        return chatId;
    }


    /**
     * @param extContext 透传参数
     */
    @SneakyThrows
    @Override
    public void queryText(String chatId, final XUITextQueryInfo query, final XUITextQueryCallback callback, final Map<String, String> extContext) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, callback, extContext, String.class, XUITextQueryInfo.class, XUITextQueryCallback.class, Map.class, void.class},this, patchRedirect, "49").isSupported){
            return;
        }
        // An empty chatId is replaced by a fresh dash-free UUID; tracking and the queued task both
        // use this resolved id.
        final String queryChatId;
        if (!TextUtils.isEmpty(chatId)) {
            queryChatId = chatId;
        } else {
            queryChatId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        // Tracking for this chat starts before the work is queued; trackExceptionReport and
        // closeSession later end it with endTrack.
        mTrack.startTrack(mSessionId, queryChatId, QUERY_TYPE.QUERY_TEXT, mSceneCode);
        XLog.i(TAG, "query start:" + mSessionId + " chatId:" + chatId+" query:"+query.query);
        // Work for a chat is submitted under the key "XUI_" plus the chatId argument. stopQuery
        // and exit build their keys the same way, so the work queued for one chat shares a single
        // ordering key.
        OrderedExecutor executor = XUIUtils.getOrderedExecutor();
        String key = "XUI_" + chatId;
        // The queued task object receives the resolved chat id, the query, the callback and the
        // ext context.
        executor.submit(key, new XUIDeprecatedSession$4(this, queryChatId, query, callback, extContext));
    }

    @Override
    public void queryMultiModalInner(String chatId, JSONObject query, XUIMultiModalQueryInfo queryInfo, XUIMultiModalActionCallback callback)
    {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, queryInfo, callback, String.class, JSONObject.class, XUIMultiModalQueryInfo.class, XUIMultiModalActionCallback.class, void.class},this, patchRedirect, "47").isSupported){
            return;
        }
    }

    /**
     * 内部处理函数
     *
     * @param chatId
     * @param extContext
     */
    @SneakyThrows
    public final void queryInner(final String chatId, final XUITextQueryInfo query, final XUITextQueryCallback callback, Map<String, String> extContext) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, callback, extContext, String.class, XUITextQueryInfo.class, XUITextQueryCallback.class, Map.class, void.class},this, patchRedirect, "46").isSupported){
            return;
        }
        // Runs one query on the executor thread. It registers the callback and an XUIQueryTask
        // under chatId, creates the stream client, sends the request, and then blocks this thread
        // for up to the first-token timeout. After that it arms a background query-end timer.
        // LUIException from session or client creation is caught at the end and only logged,
        // without notifying the callback.
        try {
            XLog.i(TAG, "query start:" + mSessionId + " chatId:" + chatId);
            // Remembered so closeSession can tag its final report with the most recent chat.
            mCurrentChatId = chatId;
            // The shared Cube timing map is cleared per query so that trackExceptionReport and
            // closeSession only report timings recorded after this query started.
            EventUtils.extEventMap.clear();
            JSONObject object = new JSONObject();
            // Each query starts with a fresh event object for its chat; an empty chatId is not
            // stored, and getEventObject would then hand out unstored objects.
            if (!TextUtils.isEmpty(chatId)) {
                eventObjectMap.put(chatId, object);
            }
            final long startQueryTime = System.currentTimeMillis();
            // onXUICardStatusChange looks up this callback by chatId; closeSession clears all of
            // them.
            mXUIContext.getQueryCallback().put(chatId, callback);
            // The task records the start time and the request's protocol version; output handlers,
            // card events and timeouts all reach it through getQueryTaskMap by chatId.
            final XUIQueryTask task = new XUIQueryTask(mXUIContext, mSessionId, chatId, startQueryTime, callback, query.version);
            mXUIContext.getQueryTaskMap().put(chatId, task);
            final long registerReceiveStartTime = System.currentTimeMillis();
            // Registered again on every query, not just in the constructor; the elapsed time is
            // logged as registerReceiveCost.
            mXUIContext.registerReceive();
            XLog.i(TAG, "query registerReceiveCost:" + (System.currentTimeMillis() - registerReceiveStartTime));
            // The start-of-query record sets the startQueryTime mark, which later perCost calls in
            // this class use as their start point for first-token, template and card costs.
            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_RUNTIME, "startQueryInner", INVOKE_TYPE.INVOKE_OUT)
                    .perTime("startQueryTime")
                    .addPerformanceKV("thinkingEnabled", getThinkingEnabled())
                    .addPerformanceKV("searchEnabled", getSearchEnabled())
                    .addPerformanceKV("appActiveState", "default")
                    .addPerformanceKV("query", query.query)
                    .addPerformanceKV("queryType", query.queryType)
                    .addPerformanceKV("agentId", mAgentId)
                    .addPerformanceKV("sessionId", mSessionId)
                    .addPerformanceKV("sceneCode", mSceneCode)
                    .addPerformanceKV("chatId", chatId)
                    .addPerformanceKV("lbsAuthorizationStatus", LBSCommonUtil.hasLocationPermission() ? "AUTH" : "NO_AUTH").send();
            // Built only once per session, so the listener keeps the chatId of the query that
            // created it, and its flag writes go to that chat's event object.
            if (mFgBgCallback == null) {
                mFgBgCallback = new ProcessFgBgWatcher.FgBgCallback() {
                    @Override
                    public void onMoveToForeground(String activityName) {
                        notifyFgBgFlip(true, false);
                    }

                    @Override
                    public void onMoveToBackground(String activityName) {
                        notifyFgBgFlip(false, false);
                    }

                    public void notifyFgBgFlip(boolean isForeground, boolean fromOtherProcess) {
                        // Foreground sets background=false and activeState "active"; background
                        // sets background=true and activeState "background" and records
                        // backgroundStartTime in the tracker.
                        JSONObject object = getEventObject(chatId);
                        if (isForeground) {
                            mTrack.common(mSessionId, chatId).addPerOverrideKV("appActiveState", "active")
                                    .addPerOverrideKV("adbcklgroup", "ACTV").send();
                            object.put("background", false);
                            object.put("activeState", "active");
                        } else {
                            mTrack.common(mSessionId, chatId).addPerOverrideKV("appActiveState", "background")
                                    .addPerOverrideKV("backgroundStartTime", "" + System.currentTimeMillis()).addPerOverrideKV("appFromBgToFg", "").send();
                            object.put("background", true);
                            object.put("activeState", "background");
                        }
                    }
                };
                ProcessFgBgWatcher.getInstance().registerCallback(mFgBgCallback);
            }
            //grpc创建
            TrackBuild gprcTrack = mTrack.common(mSessionId, chatId);
            // The session is created again only if the constructor's attempt failed or
            // closeSession has already run; createSession may throw LUIException, caught at the
            // end of this method.
            if (mSession == null) {
                gprcTrack.perTime("GRPCSessionCreateStartTime");
                mSession = LUIStreamHubSession.createSession(mLUISessionInfo, new LUIStreamInfoCallback() {
                    @Override
                    public void onSessionStatusChange(LUISessionStatus status) {
                    }
                });
                gprcTrack.perTime("GRPCSessionCreateEndTime");
            }
            // Count 1: the first onMessage or onError counts it down, which ends the first-token
            // wait below.
            final CountDownLatch firstTokenLatch = new CountDownLatch(1);
            final List<XUIResponseUnit> recieveUnits = new ArrayList<>();
            // A one-element array so the anonymous listener can write the time into a variable
            // captured from this method.
            final long[] firstTokenTime = {0};
            gprcTrack.perTime("GRPCClientCreateStartTime");
            // The new client is stored in the shared client field that sendRequest, sendRequestV2
            // and both timeout paths below read, so each query replaces the client held by the
            // previous one.
            client = mSession.createStreamRPC(mOptype, new LUIBizClientListener() {

                @Override
                public void onMessage(LUIResponseInfo responseInfo) {
                    try {
                        // A null response is ignored and does not count down the first-token
                        // latch.
                        if (responseInfo == null)
                            return;
                        //首包token
                        if (firstTokenLatch.getCount() > 0) {
                            firstTokenTime[0] = System.currentTimeMillis();
                            firstTokenLatch.countDown();
                            JSONObject object = getEventObject(chatId);
                            object.put("firstTokenTime", firstTokenTime[0]);
                            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_RUNTIME, "firstTokenTime", INVOKE_TYPE.INVOKE_OUT)
                                    .perTime("firstTokenTime").send();
                        }
                        // The exact string "2.0" selects the contents-list parser; any other
                        // version, including null, uses the single-payload parser.
                        if (TextUtils.equals(query.version, "2.0")) {
                            handleMessageOutputV2(chatId, responseInfo, query, startQueryTime, callback, MESSAGE_SOURCE_NETWORK, null);
                        } else {
                            handleMessageOutput(chatId, responseInfo, query, startQueryTime, callback, MESSAGE_SOURCE_NETWORK, null);
                        }
                    } catch (Throwable e) {
                        XLog.e(TAG, e);
                    }
                }

                @Override
                public void onError(LUIStreamError error) {
                    // An error also ends the first-token wait at once, so the timeout path below
                    // does not also fire for this chat.
                    if (firstTokenLatch.getCount() > 0) {
                        firstTokenLatch.countDown();
                    }
                    // handleMessageError does nothing once the chat has left mClients, but the
                    // exception report is still sent.
                    handleMessageError(chatId, error, callback);
                    trackExceptionReport("error",error.getMsg(),chatId);
                }

                @Override
                public void onFinish() {

                }
            });
            gprcTrack.perTime("GRPCClientCreateEndTime");
            final long updateLbsStartTime = System.currentTimeMillis();
            // The session's lbsInfo ext param is refreshed just before the request is sent; its
            // duration is recorded as lbsCost.
            updateLbsInfo();
            gprcTrack.addPerformanceKV("lbsCost", System.currentTimeMillis() - updateLbsStartTime);
            gprcTrack.perTime("GRPCSendRequestStartTime");
            // The same version test as in the listener picks the request format, so requests and
            // replies use one protocol per query.
            if (TextUtils.equals(query.version, "2.0")) {
                sendRequestV2(chatId, query, extContext);
            } else {
                sendRequest(chatId, query, extContext);
            }
            gprcTrack.perTime("GRPCSendRequestEndTime").send();
            try {
                //首token超时
                if (!firstTokenLatch.await(XUIUtils.getQueryFirstTokenTimeOutConfig(mSceneCode), TimeUnit.MILLISECONDS)) {
                    throw new TimeoutException("首token超时！");
                }
            } catch (InterruptedException | TimeoutException e) {
                XLog.e(TAG, "firstToken timeout ：" + XUIUtils.getQueryFirstTokenTimeOutConfig(mSceneCode) + " ms");
                // The callback gets status 7 with code 60001. Removing the chat from mClients
                // makes both output handlers and handleMessageError drop any later reply for it.
                makeTimeOutCallback(chatId, callback);
                client.close();
                mClients.remove(chatId);
                mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_MULTI_MODAL, "time_out", INVOKE_TYPE.INVOKE_OUT)
                        .error(7, "first_token_out").send();
                trackExceptionReport("timeout","firstToken timeout",chatId);
                // The task is marked as timed out with reason "timeout"; the end timer below is
                // still armed after this path.
                task.setTimeOut("timeout", "firstToken timeout");
            }
            // The end timer needs a stream session; a null one is only logged.
            if (mSession == null) {
                XLog.i(TAG, "mSession is empty");
            } else {
                // Count 2 lets two separate count-downs end the wait; onXUICardStatusChange and
                // closeSession drain it completely in a loop, so one terminal status is enough.
                final CountDownLatch queryEndTimerLatch = new CountDownLatch(2);
                mQueryTimeOutTimer.put(chatId, queryEndTimerLatch);
                // The task also gets the latch, so it can release the wait.
                task.setQueryEndDownLatch(queryEndTimerLatch);
                //后台启动延时判断
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits up to the scene's query-end timeout in milliseconds on a pool
                            // thread. If the latch is not drained in time, the task is marked
                            // timed out, an exception report is sent and the client is closed.
                            if (!queryEndTimerLatch.await(XUIUtils.getQueryEndTimeOutConfig(mSceneCode), TimeUnit.MILLISECONDS)) {
                                XLog.e(TAG, "queryInner time out ,timeout:" + XUIUtils.getQueryEndTimeOutConfig(mSceneCode));
                                task.setTimeOut("timeout", "queryEnd timeout");
                                trackExceptionReport("timeout","queryEnd timeout",chatId);
                                client.close();
                            }
                        } catch (Exception e) {
                            XLog.e(TAG, e);
                        }
                        // The entry is removed whether the wait ended normally, timed out or
                        // threw, so closeSession only drains latches of queries still waiting.
                        mQueryTimeOutTimer.remove(chatId);
                    }
                };
                XUIUtils.execute(run, TaskScheduleService.ScheduleType.NORMAL);
            }
        } catch (LUIException e) {
            XLog.e(TAG, e);
        }
    }

    /**
     * 发送文本请求
     *
     * @param query
     * @param extContext
     */
    public final void sendRequest(final String chatId, final XUITextQueryInfo query, Map<String, String> extContext) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, extContext, String.class, XUITextQueryInfo.class, Map.class, void.class},this, patchRedirect, "52").isSupported){
            return;
        }
        // chunkId counts requests across all chats of this session, so the first request carries 1
        // and the third carries 3, whatever their chat ids.
        chunkId++;
        LUIRequestInfo requestInfo = new LUIRequestInfo();
        requestInfo.chatId = chatId;
        requestInfo.contentType = "text";
        requestInfo.contentEncoding = "pb";
        requestInfo.actionType = "request";
        requestInfo.chunkId = chunkId;

        // If building the protobuf body fails, the error is logged and the request is still sent
        // without content.
        try {
            requestInfo.setContent(XUIUtils.buildRequestPB(query));
        } catch (LUIException e) {
            XLog.e(TAG, e);
        }
        // A caller-supplied map is written to directly, so the queryType, query and itemId entries
        // below also appear in the caller's map.
        Map<String, String> extParams = extContext;
        if (extParams == null) {
            extParams = new HashMap<>();
        }
        extParams.put("queryType", query.queryType);
        extParams.put("query", query.query);
        extParams.put("itemId", query.itemId);

        // The client must be registered under chatId before input, because both output handlers
        // drop replies for chats not in mClients.
        mClients.put(requestInfo.chatId, client);
        requestInfo.extParams = extParams;
        XLog.i(TAG, "query sendMesssage query:" + query.query + " extParams:" + extParams.toString() + " chatId:" + requestInfo.chatId);
        // Sends the request on the query's stream client; the tracker then records the send time
        // and its cost from startQueryTime.
        client.input(requestInfo);
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "sendRequest", INVOKE_TYPE.INVOKE_OUT)
                .perTime("requestXUIClientSendTime").perCost("startQueryTime", "requestXUIClientSendTime", "requestXUIClientCost").extMsg(extParams.toString()).send();
    }

    /**
     * Builds a protocol "2.0" request. turn carries the incremented chunkId and contents holds one
     * text message built from the query. Unlike sendRequest, the query fields are not copied into
     * extParams, so a null ext context travels as an empty map.
     */
    public final void sendRequestV2(final String chatId, final XUITextQueryInfo query, Map<String, String> extContext) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, extContext, String.class, XUITextQueryInfo.class, Map.class, void.class},this, patchRedirect, "53").isSupported){
            return;
        }
        chunkId++;
        Map<String, String> extParams = extContext;
        if (extParams == null) {
            extParams = new HashMap<>();
        }

        LUIRequestInfo requestInfo = new LUIRequestInfo();
        requestInfo.chatId = chatId;
        requestInfo.turn = chunkId;
        requestInfo.protocolVersion = "2.0";
        requestInfo.contents = new ArrayList<>();
        XUIMessageContentPB contentPB = XUIUtils.buildTextMessageContentPB(query);
        requestInfo.contents.add(contentPB);
        requestInfo.extParams = extParams;
        // Registered before input for the same reason as in sendRequest: replies for unregistered
        // chats are dropped.
        mClients.put(requestInfo.chatId, client);
        XLog.i(TAG, "query sendMesssage query:" + query.query + " extParams:" + extParams.toString() + " chatId:" + requestInfo.chatId);
        client.input(requestInfo);
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "sendRequest", INVOKE_TYPE.INVOKE_OUT)
                .perTime("requestXUIClientSendTime").perCost("startQueryTime", "requestXUIClientSendTime", "requestXUIClientCost").extMsg(extParams.toString()).send();
    }


    /**
     * 输出
     *
     * @param chatId
     * @param resp
     * @param textQuery
     */
    public final void handleMessageOutput(String chatId, LUIResponseInfo resp, XUITextQueryInfo textQuery, long startQueryTime, XUITextQueryCallback callback, int messageSource, Map<String, String> gwMessage) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, resp, textQuery, startQueryTime, callback, messageSource, gwMessage, String.class, LUIResponseInfo.class, XUITextQueryInfo.class, long.class, XUITextQueryCallback.class, int.class, Map.class, void.class},this, patchRedirect, "25").isSupported){
            return;
        }
        // A chat is absent from mClients after stopQuery or a first-token timeout, so late stream
        // messages are dropped here without any callback.
        if (!mClients.containsKey(chatId)) {
            XLog.i(TAG, "query output stop!：" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
            return;
        }
        TrackBuild messageTrackBuild = mTrack.common(mSessionId, chatId);
        String actionType = "";
        // The action type is lowercased for the branches below. A missing type is reported as an
        // error, and the message then only reaches the end-of-stream handling.
        if (!TextUtils.isEmpty(resp.actionType)) {
            actionType = resp.actionType.toLowerCase();
        } else {
            XLog.e(TAG, "query output actiontype is null sessionId:" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
            messageTrackBuild.trace(MODULE_NAME.XUI_RUNTIME, "handleMessageOutput", INVOKE_TYPE.INVOKE_OUT)
                    .error(-1, "query output actiontype is null").send();
        }

        XLog.i(TAG, "query output actiontype:" + actionType + " sessionId：" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
        // 使用会话内部的 sessionId
        XUIResponseInfo responseInfo = XUIUtils.BuildXUIResponseInfo(mXUIContext, resp);
        responseInfo.sessionId = mSessionId;
        try {
            // A content read failure is rethrown unchecked; the stream listener in queryInner
            // catches it, so the message is lost, including its end-of-stream handling.
            responseInfo.setContent(resp.getContent(byte[].class));
        } catch (LUIException e) {
            throw new RuntimeException(e);
        }
        //workflow消息预处理
        if (messageSource == MESSAGE_SOURCE_NETWORK && onHandleWorkflowMessage(chatId, responseInfo, textQuery, startQueryTime, callback, gwMessage)) {
            XLog.i(TAG, "query output workflowHandle!：" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
            return;
        }
        if(gwMessage!=null){
            XLog.i(TAG, "handleMessageOutput gwMessage: " + JSON.toJSONString(gwMessage));
        }else{
            XLog.i(TAG, "handleMessageOutput gwMessage: null");
        }
        final long startHandleTime = System.currentTimeMillis();
        List<XUIResponseUnit> units;
        // Template messages in protobuf only register item contexts, and the card later fetches
        // its own data. Non-protobuf templates are parsed into units and dispatched like stream
        // text.
        if ("template".equalsIgnoreCase(actionType)) {
            if(TextUtils.equals(responseInfo.contentEncoding,"pb")){
                Object content = responseInfo.getContent(XUIResponseInfo.TEMPLATE_MESSAGE_CONTENT_CLASS);
                if (content instanceof XUICardResponseInfo) {
                    XUICardResponseInfo bodyInfo = (XUICardResponseInfo) content;
                    List<XUICardChatInfo> itemList = bodyInfo.chatList;
                    if(itemList!=null) {
                        for (XUICardChatInfo item : itemList) {
                            // A new item is registered with the query task but not put into the
                            // item context map, so dealWithXResponseUnit or onXUICardConnected
                            // will create its map entry later.
                            XUIItemContext itemContext = mXUIContext.getItemContextMap().get(item.itemId);
                            if (itemContext == null) {
                                itemContext = new XUIItemContext();
                                itemContext.actionType = actionType;
                                itemContext.sessionId = mSessionId;
                                itemContext.chatId = chatId;
                                itemContext.itemId = item.itemId;
                                // A card of type "common" (compared lowercased) counts as finished
                                // on creation, so the task does not wait for it to stream; a null
                                // cardType throws here.
                                itemContext.isFinish = TextUtils.equals(item.cardType.toLowerCase(), "common");
                                XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
                                if (task != null) {
                                    task.setItemContext(item.itemId, itemContext);
                                }
                            }
                        }
                    }
                }
            }else{
                units = parseResponseUnits(responseInfo, startQueryTime);
                dealWithXResponseUnit(chatId, units, responseInfo, textQuery, startQueryTime, gwMessage);
            }
            // The callback is called without a null check on this path, for both encodings;
            // handleMessageOutputV2 checks it.
            callback.output(responseInfo);
            // Template timing is recorded on each template message, and the gateway's
            // bizServiceCost is attached when present.
            messageTrackBuild.perTime("firstTemplateTokenTime").perCost("startQueryTime", "firstTemplateTokenTime", "firstTemplateTokenCost");
            if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                messageTrackBuild.addPerformanceKV("bizSFTemplateTokenCost", gwMessage.get("bizServiceCost"));
        } else if ("workflow".equalsIgnoreCase(actionType)) {
            //处理workflow模式下的VCP
            if(TextUtils.equals(responseInfo.contentEncoding,"pb")){
                Object content = responseInfo.getContent(XUIResponseInfo.XUIWORKFLOW_MESSAGE_CONTENT_CLASS);
                if (content instanceof XUIWorkflowResponseInfo) {
                    XUIWorkflowResponseInfo bodyInfo = (XUIWorkflowResponseInfo) content;
                    XUIWorkflowContentInfo workflowContenetInfo = bodyInfo.content;
                    handleWorkFlowMessage(chatId, workflowContenetInfo, callback);
                } else {
                    XLog.i(TAG, "query output pb error:" + actionType + " sessionId：" + mSessionId);
                }
            }
        } else if ("display".equalsIgnoreCase(actionType) || "interrupt".equalsIgnoreCase(actionType) || "terminate".equalsIgnoreCase(actionType)) {
            // The display first-token cost is recorded here only for scenes outside
            // isCompatibleOldBiz; old-business scenes record it per unit in dealWithXResponseUnit.
            if (("display".equalsIgnoreCase(actionType)) && !isCompatibleOldBiz()) {
                messageTrackBuild.perTime("firstTokenTime").perCost("startQueryTime", "firstTokenTime", "firstTokenCost");
                if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                    messageTrackBuild.addPerformanceKV("bizSFTokenCost", gwMessage.get("bizServiceCost"));
            }
            // Starts empty so an unexpected protobuf body type dispatches nothing and only logs.
            units = new ArrayList<>();
            if(TextUtils.equals(responseInfo.contentEncoding,"pb")){
                if(("display".equalsIgnoreCase(actionType))) {
                    Object content = responseInfo.getContent(XUIResponseInfo.DISPLAY_MESSAGE_CONTENT_CLASS);
                    if (content instanceof XUIStreamResponseInfo) {
                        XUIStreamResponseInfo bodyInfo = (XUIStreamResponseInfo) content;
                        units = parseResponseUnitsPB(responseInfo.chatId, bodyInfo, startQueryTime);
                    } else {
                        XLog.i(TAG, "query output pb error:" + actionType + " sessionId：" + mSessionId);
                    }
                }else if("interrupt".equalsIgnoreCase(actionType)||"terminate".equalsIgnoreCase(actionType)){
                    Object content = responseInfo.getContent(XUIResponseInfo.SECURITY_MESSAGE_CONTENT_CLASS);
                    if (content instanceof XUISecurityResponseInfo) {
                        XUISecurityResponseInfo bodyInfo = (XUISecurityResponseInfo) content;
                        units = parseResponseUnitsPB(responseInfo.chatId, bodyInfo, startQueryTime);
                    } else {
                        XLog.i(TAG, "query output pb error:" + actionType + " sessionId：" + mSessionId);
                    }
                }
            }else{
                units = parseResponseUnits(responseInfo, startQueryTime);
            }
            dealWithXResponseUnit(chatId, units, responseInfo, textQuery, startQueryTime, gwMessage);
        }

        // The last message of the stream marks the task's message phase finished and closes this
        // chat's client. The client stays in mClients, so any further message still passes the
        // gate above.
        if (!resp.hasNext) {
            messageTrackBuild.perTime("totalQueryDatasEndTime").perCost("startQueryTime", "totalQueryDatasEndTime", "totalQueryDatasEndCost");
            //流式返回结束
            XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
            if (task != null)
                task.setMessageFinish();
            LUIStreamHubClient chatClient = mClients.get(chatId);
            if (chatClient != null)
                chatClient.close();
        }
        // Sends whatever timing marks the branches above added for this message.
        messageTrackBuild.send();
    }

    /**
     * Handles protocol "2.0" output, where one response carries a list of typed contents processed
     * in order. A card content creates its item context, a text content is bound to assets and
     * dispatched as one unit, and a workflow content starts a workflow. The callback gets the
     * response only if at least one card content was seen.
     */
    public final void handleMessageOutputV2(String chatId, LUIResponseInfo resp, XUITextQueryInfo textQuery, long startQueryTime, XUITextQueryCallback callback, int messageSource, Map<String, String> gwMessage) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, resp, textQuery, startQueryTime, callback, messageSource, gwMessage, String.class, LUIResponseInfo.class, XUITextQueryInfo.class, long.class, XUITextQueryCallback.class, int.class, Map.class, void.class},this, patchRedirect, "26").isSupported){
            return;
        }
        // Same gate as handleMessageOutput: stopped or timed-out chats drop their output here.
        if (!mClients.containsKey(chatId)) {
            XLog.i("XUILite", "query output stop!：" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
            return;
        }
        TrackBuild messageTrackBuild = mTrack.common(mSessionId, chatId);
        XUIResponseInfo responseInfo = XUIUtils.BuildXUIResponseInfo(mXUIContext, resp);
        responseInfo.sessionId = mSessionId;
        //workflow消息预处理
        if (messageSource == MESSAGE_SOURCE_NETWORK && onHandleWorkflowMessage(chatId, responseInfo, textQuery, startQueryTime, callback, gwMessage)) {
            XLog.i("XUILite", "query output workflowHandle!：" + mSessionId + " streamHasNext: " + resp.hasNext + ", chatId: " + resp.chatId);
            return;
        }
        // With null contents nothing is dispatched, but the end-of-stream handling below still
        // runs.
        List<XUIMessageContentPB> contents = resp.contents;
        if(contents!=null){
            boolean isFirstToken = false;
            for(XUIMessageContentPB content:contents){
                if(TextUtils.equals(content.contentType,"XUICardInfo")){
                    XUICardInfoModel cardInfo = XUIUtils.buildXUICardInfo(content.content);
                    XLog.i("XUI2.0", "handleMessageOutputV2 contentType:" + content.contentType + " itemId:" + cardInfo.itemId);
                    // Only the first card content for an itemId creates the context; repeated
                    // cards with the same id keep the existing one.
                    XUIItemContext itemContext = mXUIContext.getItemContextMap().get(cardInfo.itemId);
                    if (itemContext == null) {
                        itemContext = new XUIItemContext();
                        itemContext.actionType = "template";
                        itemContext.sessionId = mSessionId;
                        itemContext.chatId = chatId;
                        itemContext.itemId = cardInfo.itemId;
                        // A common card counts as finished immediately; any other card type is
                        // also marked running on the task, so its streamed text is sent directly
                        // and not buffered.
                        itemContext.isFinish = cardInfo.cardType == XUICardInfoModel.CardType.common;
                        XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
                        if (task != null) {
                            task.setItemContext(cardInfo.itemId, itemContext);
                            if (!itemContext.isFinish) {
                                task.setItemRunning(cardInfo.itemId, itemContext);
                            }
                        }
                        // Unlike the v1 template path, the context also goes into the item context
                        // map, so the dispatch check finds it by itemId.
                        mXUIContext.getItemContextMap().put(itemContext.itemId, itemContext);
                    }
                    // Marks that the response contained a card; only then is callback.output
                    // called after the loop.
                    isFirstToken = true;
                    messageTrackBuild.perTime("firstTemplateTokenTime").perCost("startQueryTime", "firstTemplateTokenTime", "firstTemplateTokenCost");
                    if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                        messageTrackBuild.addPerformanceKV("bizSFTemplateTokenCost", gwMessage.get("bizServiceCost"));
                }else if(TextUtils.equals(content.contentType,"XUITextInfo")) {
                    XUITextInfo textInfo = XUIUtils.buildTextInfo(mXUIContext, content.content);
                    XLog.i("XUI2.0", "handleMessageOutputV2 contentType:" + content.contentType + " itemId:" + textInfo.itemId);
                    // First-token timing is recorded on every text content, with the gateway's
                    // bizServiceCost attached when present.
                    messageTrackBuild.perTime("firstTokenTime").perCost("startQueryTime", "firstTokenTime", "firstTokenCost");
                    if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                        messageTrackBuild.addPerformanceKV("bizSFTokenCost", gwMessage.get("bizServiceCost"));
                    messageTrackBuild.send();
                    // Assets are bound before the unit is dispatched, so a card that already
                    // exists gets its assets before the text arrives.
                    bindingDynamicMetaInfo(responseInfo, textInfo);
                    // The unit index is the content's position in the response list, so the second
                    // content in a response gets index "1".
                    List<XUIResponseUnit> units = parseResponseUnitsPB(responseInfo.chatId, textInfo, startQueryTime, resp.contents.indexOf(content));
                    dealWithXResponseUnit(chatId, units, responseInfo, textQuery, startQueryTime, gwMessage);
                }else if(TextUtils.equals(content.contentType,"XUIWorkflowInfo")) {
                    XUIWorkflowInfo workflowInfo = XUIUtils.buildWorkflowInfo(content.content);
                    XLog.i("XUI2.0", "handleMessageOutputV2 contentType:" + content.contentType + " itemId:" + workflowInfo.itemId);
                    // The 2.0 workflow payload is converted into the v1 content shape so that
                    // handleWorkFlowMessage can serve both protocols; extParams JSON becomes
                    // extInfo only when non-empty.
                    XUIWorkflowContentInfo workflowInfoV2 = new XUIWorkflowContentInfo();
                    workflowInfoV2.config = workflowInfo.content.config;
                    if (!TextUtils.isEmpty(workflowInfo.extParams))
                        workflowInfoV2.extInfo = XUIUtils.jsonToMap(JSON.parseObject(workflowInfo.extParams));
                    handleWorkFlowMessage(chatId, workflowInfoV2, callback);
                }
            }
            if(isFirstToken) {
                if (callback != null) {
                    callback.output(responseInfo);
                }
            }
        }
        messageTrackBuild.send();
        // The end of the stream finishes the task's message phase and closes the chat's client, as
        // in handleMessageOutput.
        if (!resp.hasNext) {
            messageTrackBuild.perTime("totalQueryDatasEndTime").perCost("startQueryTime", "totalQueryDatasEndTime", "totalQueryDatasEndCost").send();
            //流式返回结束
            XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
            if (task != null)
                task.setMessageFinish();
            LUIStreamHubClient chatClient = mClients.get(chatId);
            if (chatClient != null)
                chatClient.close();
        }
    }


    /**
     * Handles messages pushed outside the query stream. Interrupt and terminate messages are
     * turned into units and broadcast as "luiUserMessage". Template messages update card instances
     * that already exist by posting "onReceiveCardData" to their first child.
     */
    @Override
    public void handleUserMessage(XUIUserMessageInfo info) {
        if(patchRedirect!=null && PatchProxy.proxy(info, this, patchRedirect, "27", XUIUserMessageInfo.class, void.class).isSupported){
            return;
        }
        // contentType must be non-null here, because it is lowercased for logging and for each
        // branch test.
        XLog.i(TAG, "receive SyncMessage payload is actionType:" + info.contentType.toLowerCase());
        //表示接收到了打断
        if (TextUtils.equals(info.contentType.toLowerCase(), "interrupt") || TextUtils.equals(info.contentType.toLowerCase(), "terminate")) {
            // Base64 decoding throws IllegalArgumentException on malformed input, and nothing here
            // catches it.
            byte[] message = Base64.decode(info.content, Base64.NO_WRAP);
            // The 90005 report is sent before the null check, so it also covers messages whose
            // payload is then ignored.
            mtBizBuilder90005(info.appName, info.chatId, info.contentEncoding, info.contentType, info.content);
            if (message == null) {
                return;
            }
            // Only protobuf payloads are handled; other encodings are reported and otherwise
            // ignored.
            if (TextUtils.equals(info.contentEncoding, "pb")) {
                XUIResponseInfo pbMessageInfo = XUIUtils.usrInfo2Message(message, info, mXUIContext);
                Object content = pbMessageInfo.getContent(XUIResponseInfo.SECURITY_MESSAGE_CONTENT_CLASS);
                if (content instanceof XUISecurityResponseInfo) {
                    XUISecurityResponseInfo bodyInfo = (XUISecurityResponseInfo) content;
                    // Uses the current time as the query start, since this message is not tied to
                    // a running query's start.
                    List<XUIResponseUnit> units = parseResponseUnitsPB(pbMessageInfo.chatId, bodyInfo, System.currentTimeMillis());
                    for (int i = 0; i < units.size(); i++) {
                        XUIResponseUnit unit = units.get(i);
                        Intent intent = new Intent();
                        intent.setAction("luiUserMessage");
                        try {
                            // Each unit's JSON gains luiStreamEnd (true when the message has no
                            // next part) and the action type before broadcasting; if the JSON
                            // cannot be parsed, the unmodified text is still broadcast.
                            org.json.JSONObject content1 = new org.json.JSONObject(unit.orginContent);
                            content1.put("luiStreamEnd", !pbMessageInfo.hasNext);
                            content1.put("actionType", pbMessageInfo.actionType);
                            unit.orginContent = content1.toString();
                        } catch (Exception err) {
                            XLog.e(TAG, err);
                        }
                        intent.putExtra("data", unit.orginContent);
                        XLog.i(TAG, "receive SyncMessage postBroadCast data:" + unit.orginContent);
                        // One local broadcast per unit, sent inside this process only.
                        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
                    }
                } else {
                    XLog.i(TAG, "sync output pb error:" + pbMessageInfo.actionType);
                }
            }
        } else if (TextUtils.equals(info.contentType.toLowerCase(), "template")) {
            //表示接收到了同步信令
            mTrack.common(mSessionId, info.chatId).trace(MODULE_NAME.XUI_RUNTIME, "handleUserMessage", INVOKE_TYPE.INVOKE_OUT);
            // One builder collects the update result and failure reason for every item; it is
            // reported once per item at the end of each loop pass.
            TrackBuild trackBuild = mTrack.common(mSessionId, info.chatId)
                    .addPerformanceKV("sceneCode", mSceneCode)
                    .addPerformanceKV("chatId", info.chatId)
                    .addPerformanceKV("sessionId", info.sessionId);
            byte[] message = Base64.decode(info.content, Base64.NO_WRAP);
            if (message != null && TextUtils.equals(info.contentEncoding, "pb")) {
                XUIResponseInfo responseInfo = XUIUtils.usrInfo2Message(message,info,mXUIContext);
                // A body that is not a card response ends handling without any report.
                Object contentO = responseInfo.getContent(XUIResponseInfo.TEMPLATE_MESSAGE_CONTENT_CLASS);
                if (!(contentO instanceof XUICardResponseInfo)) {
                    XLog.i(TAG, "sync output pb error:" + responseInfo.actionType);
                    return;
                }
                XUICardResponseInfo instance = (XUICardResponseInfo) contentO;
                // chatList must be non-null here, because the loop has no null guard.
                List<XUICardChatInfo> itemList = instance.chatList;
                for (XUICardChatInfo item : itemList) {
                    if (!TextUtils.isEmpty(item.itemId)) {
                        // Only items whose card instance is already cached by process or
                        // cacheCardInstance can be updated; others are reported as invalidItemId.
                        CSCardInstance cardInstance = mXUIContext.getInstanceMap().get(item.itemId);
                        if (cardInstance != null) {
                            //模板数据更新
                            String templateData = item.content.templateData;
                            if (!TextUtils.isEmpty(templateData)) {
                                try {
                                    // templateData must be a JSON array. Only the first element's
                                    // "data" object is used; a missing "data" throws JSONException
                                    // and is reported as invalidTemplateData.
                                    JSONArray arrays = new JSONArray(templateData);
                                    if (arrays.length() > 0) {
                                        org.json.JSONObject templateObject = arrays.getJSONObject(0);
                                        org.json.JSONObject data = templateObject.getJSONObject("data");
                                        if (data != null && cardInstance.getChildren().size() > 0) {
                                            CSCardInstance child = cardInstance.getChildren().get(0);
                                            // The data reaches the card through its first child
                                            // only; an instance without children is reported as
                                            // cardInstanceChildrenError.
                                            child.postNotification("onReceiveCardData", XUIUtils.jsonToMap(data));
                                            trackBuild.addPerformanceKV("ACTUpdateCardResult", "success");
                                            XLog.i(TAG, "sync output postNotification:" + data + " chatId:" + info.chatId);
                                        } else {
                                            trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                                            trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "cardInstanceChildrenError");
                                            XLog.e(TAG, "error no data");
                                        }
                                    } else {
                                        trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                                        trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "invalidTemplateData");
                                        XLog.e(TAG, "error no array");
                                    }
                                } catch (JSONException e) {
                                    trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                                    trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "invalidTemplateData");
                                    XLog.e(TAG, e);
                                }
                            } else {
                                trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                                trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "invalidTemplateData");
                                XLog.e(TAG, "error no templateData");
                            }
                        } else {
                            trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                            trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "invalidItemId");
                            XLog.e(TAG, "error no cardInstance");
                        }
                    } else {
                        trackBuild.addPerformanceKV("ACTUpdateCardResult", "failure");
                        trackBuild.addPerformanceKV("ACTUpdateCardFailureReason", "invalidItemId");
                        XLog.i(TAG, "sync output itemId is null");
                    }
                    // Reports after each item, so a message with three items produces three
                    // reports, each carrying the keys set so far.
                    trackBuild.report();
                }
            }
        }
    }

    /**
     * Reports a slow GRPC round trip as business event 90004, with session, agent, scene, chat,
     * query text and the measured interval.
     */
    public void mtBizBuilder90004(final String chatId, final String query, final long grpcInterval) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, query, grpcInterval, String.class, String.class, long.class, void.class},this, patchRedirect, "33").isSupported){
            return;
        }
        // Reports only when the interval is positive and at least the configured threshold. With a
        // threshold of 3000 ms, an interval of 3500 reports, 2999 does not, and 0 never does.
        if (grpcInterval > 0 && XUIUtils.getQueryGrpcCostTimeout() <= grpcInterval) {
            XLog.i(TAG, "mtBizBuilder9004 grpcInterval :" + grpcInterval + ", configGrpcInterval :" + XUIUtils.getQueryGrpcCostTimeout());
            //埋点上报9004
            Map<String, String> paramBuild = new HashMap<>();
            paramBuild.put("sessionId", mSessionId);
            // Empty agent or scene values are sent as empty strings so every report has the same
            // keys.
            paramBuild.put("agentId", !TextUtils.isEmpty(mSessionInfo.agentId) ? mSessionInfo.agentId : "");
            paramBuild.put("sceneCode", !TextUtils.isEmpty(mSessionInfo.sceneCode) ? mSessionInfo.sceneCode : "");
            paramBuild.put("chatId", chatId);
            paramBuild.put("query", TextUtils.isEmpty(query) ? "" : query);
            paramBuild.put("queryType", "text");
            paramBuild.put("grpcInterval", "" + grpcInterval);
            LoggerFactory.getMonitorLogger().mtBizReport("lui", "lui", "90004", paramBuild);
        }
    }

    /**
     * Reports a pushed user message as business event 90005 with its raw content; any failure is
     * logged, never thrown to the caller.
     */
    public void mtBizBuilder90005(final String appName, final String chatId, final String contentEncoding, final String contentType, final String content) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{appName, chatId, contentEncoding, contentType, content, String.class, String.class, String.class, String.class, String.class, void.class},this, patchRedirect, "34").isSupported){
            return;
        }
        try {
            //埋点上报9005
            Map<String, String> paramBuild = new HashMap<>();
            paramBuild.put("sessionId", mSessionId);
            paramBuild.put("agentId", !TextUtils.isEmpty(mSessionInfo.agentId) ? mSessionInfo.agentId : "");
            paramBuild.put("sceneCode", !TextUtils.isEmpty(mSessionInfo.sceneCode) ? mSessionInfo.sceneCode : "");
            paramBuild.put("appName", TextUtils.isEmpty(appName) ? "" : appName);
            paramBuild.put("chatId", TextUtils.isEmpty(chatId) ? "" : chatId);
            paramBuild.put("contentEncoding", TextUtils.isEmpty(contentEncoding) ? "" : contentEncoding);
            paramBuild.put("contentType", TextUtils.isEmpty(contentType) ? "" : contentType);
            paramBuild.put("content", TextUtils.isEmpty(content) ? "" : content);
            XLog.i(TAG, "mtBizBuilder9005 params:" + JSON.toJSONString(paramBuild));
            LoggerFactory.getMonitorLogger().mtBizReport("lui", "lui", "90005", paramBuild);
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
    }

    /**
     * Finishes each parsed unit. It stamps the stream flags, creates or updates the item context,
     * records timing and throughput for old-business scenes, and appends stream text to the item's
     * markdown buffer. If the item's card is running, it sends the unit now; otherwise it queues
     * the unit until onXUICardConnected flushes it.
     */
    public final void dealWithXResponseUnit(String chatId, List<XUIResponseUnit> units, XUIResponseInfo responseInfo, XUITextQueryInfo textQuery, long startQueryTime, Map<String, String> gwMessage) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, units, responseInfo, textQuery, startQueryTime, gwMessage, String.class, List.class, XUIResponseInfo.class, XUITextQueryInfo.class, long.class, Map.class, void.class},this, patchRedirect, "16").isSupported){
            return;
        }
        final long startHandleTime = System.currentTimeMillis();
        TrackBuild handleMessageTrackBuild = mTrack.common(mSessionId, chatId);
        for (int i = 0; i < units.size(); i++) {
            final XUIResponseUnit unit = units.get(i);
            // Each unit inherits the response's hasNext and actionType; buffered units keep these
            // for the stream-end flag added when they are flushed later.
            unit.streamHasNext = responseInfo.hasNext;
            unit.actionType = responseInfo.actionType;
            String itemId = unit.itemId;
            XUIItemContext itemContext = mXUIContext.getItemContextMap().get(itemId);
            // The first unit for an itemId creates its context with the query info and start time;
            // later units reuse it.
            if (itemContext == null) {
                itemContext = new XUIItemContext();
                itemContext.actionType = responseInfo.actionType;
                itemContext.sessionId = mSessionId;
                itemContext.chatId = chatId;
                itemContext.itemId = itemId;
                itemContext.queryInfo = textQuery;
                itemContext.startQueryTime = startQueryTime;
                XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
                if (task != null) {
                    // In "AIChatTemplate" scenes, any new item after the task's first is marked
                    // finished on creation.
                    if (!task.getItems().isEmpty() && TextUtils.equals(mSceneCode, "AIChatTemplate")) {
                        itemContext.isFinish = true;
                    }
                    task.setItemContext(itemId, itemContext);
                }else{
                    XLog.i(TAG, "error ");
                }
            }
            // Each of these first-seen timestamps is set once per item, on the first unit of that
            // content type, while the value is still 0.
            if ("template".equalsIgnoreCase(unit.contentType) && itemContext.templateTime == 0) {
                itemContext.templateTime = System.currentTimeMillis();
            }
            if ("thought".equalsIgnoreCase(unit.contentType) && itemContext.agentFirstTokenTime == 0) {
                itemContext.agentFirstTokenTime = System.currentTimeMillis();
                // For old-business scenes outside template responses, the first "thought" unit
                // records the agent first-token cost.
                if (isCompatibleOldBiz() && !"template".equalsIgnoreCase(responseInfo.actionType)) {
                    handleMessageTrackBuild.perTime("firstAgentTokenTime").perCost("startQueryTime", "firstAgentTokenTime", "firstAgentTokenCost");
                    if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                        handleMessageTrackBuild.addPerformanceKV("bizSFAgentTokenCost", gwMessage.get("bizServiceCost"));
                    handleMessageTrackBuild.send();
                }
            }
            if ("thinking".equalsIgnoreCase(unit.contentType) && itemContext.firstTokenTime == 0) {
                itemContext.firstTokenTime = System.currentTimeMillis();
            }
            // The per-item text length adds up the lengths counted by the parser for every unit.
            itemContext.textLength += unit.textLength;
            // For old-business scenes, thinking units and plain stream units (no relateType) add
            // to the chat's running text length in the event object.
            if (isCompatibleOldBiz() && ("thinking".equalsIgnoreCase(unit.contentType) || ("stream".equalsIgnoreCase(unit.contentType) && TextUtils.isEmpty(unit.relateType)))) {
                JSONObject object = getEventObject(chatId);
                long length = 0;
                if (object.getLong("textLength") != null) {
                    length = object.getLong("textLength");
                }
                length += unit.textLength;
                object.put("textLength", length);
                // The cast applies to the millisecond difference before the division, so 2500 ms
                // gives 2 seconds. With 400 characters that gives a throughput of 200 per second.
                // It is reported only on the last chunk and only when both values are positive, so
                // runs under one second report nothing.
                int costSecond = (int) (startHandleTime - startQueryTime) / 1000;
                if (!responseInfo.hasNext && costSecond > 0 && length > 0) {
                    float throughput = length * 1.0f / costSecond;
                    handleMessageTrackBuild.addPerformanceKV("throughput", throughput);
                }
                handleMessageTrackBuild.send();
            }

            // Thinking units and related stream units (non-empty relateType) record the agent
            // first-token cost, except in template responses.
            if (isCompatibleOldBiz() && ("thinking".equalsIgnoreCase(unit.contentType) || ("stream".equalsIgnoreCase(unit.contentType) && !TextUtils.isEmpty(unit.relateType)))) {
                if (!"template".equalsIgnoreCase(responseInfo.actionType)) {
                    handleMessageTrackBuild.perTime("firstAgentTokenTime").perCost("startQueryTime", "firstAgentTokenTime", "firstAgentTokenCost");
                    if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                        handleMessageTrackBuild.addPerformanceKV("bizSFAgentTokenCost", gwMessage.get("bizServiceCost"));
                }
                handleMessageTrackBuild.send();
            }
            // Written back for every unit, which also stores contexts created above.
            mXUIContext.getItemContextMap().put(unit.itemId, itemContext);

            //无论卡片是否已绑定都会往buff里面存储
            if ("stream".equalsIgnoreCase(unit.contentType)) {
                //首token
                if (isCompatibleOldBiz() && !"template".equalsIgnoreCase(responseInfo.actionType) && TextUtils.isEmpty(unit.relateType)) {
                    // For old-business scenes, plain stream text outside template responses
                    // records the first-token cost here.
                    handleMessageTrackBuild.perTime("firstTokenTime").perCost("startQueryTime", "firstTokenTime", "firstTokenCost");
                    if (gwMessage != null && !TextUtils.isEmpty(gwMessage.get("bizServiceCost")))
                        handleMessageTrackBuild.addPerformanceKV("bizSFTokenCost", gwMessage.get("bizServiceCost"));
                    handleMessageTrackBuild.send();
                }
                // The buffer is filled whether or not the card is bound, so onXUICardStatusChange
                // can give the full generated text to the callback.
                StringBuffer mdBuffer = mXUIContext.getMdBuffers().get(itemId);
                if (mdBuffer == null) {
                    mdBuffer = new StringBuffer();
                    mXUIContext.getMdBuffers().put(itemId, mdBuffer);
                }
                // These action types are compared in upper case only; a matching unit clears the
                // buffer before appending, so its text replaces what came before.
                if (TextUtils.equals(responseInfo.actionType, "INTERRUPT") || TextUtils.equals(responseInfo.actionType, "TERMINATE") || TextUtils.equals(responseInfo.actionType, "REVOKE")) {
                    XLog.i(TAG, "query hit rewrite clear md buffer：" + mSessionId + " actionType: " + responseInfo.actionType);
                    mdBuffer.setLength(0);
                }
                mdBuffer.append(unit.orginText);
            }
            //卡片已运行直接发送,否则缓存
            if (mXUIContext.itemIsRunning(itemId)) {
                // A running card gets the unit now: as an event when the item has an API context,
                // otherwise as a local "luiStreamNext" broadcast.
                Intent intent = new Intent();
                intent.setAction("luiStreamNext");
                try {
                    // Cards bound through an API context get a "XUIStreamNext" event whose data is
                    // the unit's JSON. Items of bizType "cardsdk" send it through ExtHubEventUtil
                    // with the item's page and event context.
                    if (itemContext.apiContext != null) {
                        //卡片后台、前台分离，推送消息
                        JSONObject extMap = new JSONObject();
                        JSONObject data = JSON.parseObject(unit.orginContent);
                        extMap.put("data", data);
                        if (TextUtils.equals(itemContext.bizType, "cardsdk")) {
                            ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(), "XUIStreamNext", extMap, null);
                        } else {
                            itemContext.apiContext.sendEvent("XUIStreamNext", extMap, null);
                        }
                        XLog.i("XUILite", "sendEvent XUIStreamNext: " + unit.itemId + " data:" + extMap.toJSONString());
                    } else {
                        // Only the broadcast path adds luiStreamEnd and actionType to the unit's
                        // JSON; the event path sends the JSON as parsed.
                        org.json.JSONObject content = new org.json.JSONObject(unit.orginContent);
                        content.put("luiStreamEnd", !responseInfo.hasNext);
                        content.put("actionType", responseInfo.actionType);
                        unit.orginContent = content.toString();
                    }
                } catch (Exception err) {
                    XLog.e(TAG, err);
                }
                intent.putExtra("data", unit.orginContent);
                // Broadcast only when there is no API context, so each unit reaches a running card
                // by one route.
                if (itemContext.apiContext == null)
                    LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
                //埋点统计
                handleMessageTrackBuild.perTime("cardFirstStreamData").perTime("sendToCardFirstStreamDataTime")
                        .perCost("startQueryTime", "sendToCardFirstStreamDataTime", "sendToCardFirstStreamDataCost")
                        .perTimeOverride("xuiLastSendStreamDataTime").send();
                XLog.i(TAG, "query output send xui " + unit.itemId + " ori:" + unit.orginContent);
            } else {
                // Cards not yet running get their units queued per itemId in a copy-on-write list;
                // onXUICardConnected removes the list and delivers it in order.
                Map<String, List<XUIResponseUnit>> masterMap = mXUIContext.getOutputBuffers();
                List<XUIResponseUnit> bufferList = masterMap.get(unit.itemId);
                if (bufferList == null) {
                    bufferList = new CopyOnWriteArrayList<>();
                    masterMap.put(unit.itemId, bufferList);
                }
                //卡片未绑定，先缓存
                XLog.i(TAG, "query output send outputbuffers " + unit.itemId + " ori:" + unit.orginContent);
                bufferList.add(unit);
            }
        }
    }

    /**
     * 处理workflow消息
     *
     * @param chatId
     * @param workflowContentInfo
     * @param callback
     */
    public final void handleWorkFlowMessage(final String chatId, XUIWorkflowContentInfo workflowContentInfo, XUITextQueryCallback callback) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, workflowContentInfo, callback, String.class, XUIWorkflowContentInfo.class, XUITextQueryCallback.class, void.class},this, patchRedirect, "28").isSupported){
            return;
        }
        // One workflow plugin per chat: the first workflow message creates it, and later workflow
        // messages reuse it and initialise it again with their content.
        XUIWorkflowPlugin workflowPlugin = mXUIContext.getMsgEngineMap().get(chatId);
        if (workflowPlugin == null) {
            workflowPlugin = new XUIWorkflowPlugin(chatId, callback, mXUIContext);
            mXUIContext.getMsgEngineMap().put(chatId, workflowPlugin);
        }
        // The returned step ids are what onHandleWorkflowMessage matches against each response's
        // "workflow-stepid"; an empty or null list stores nothing and is reported as an error.
        List<String> workFlowList = workflowPlugin.initWorkFlow(workflowContentInfo);
        if (workFlowList != null && !workFlowList.isEmpty()) {
            mXUIContext.getWorklowList().put(chatId, workFlowList);
        } else {
            XLog.i(TAG, "workflow is empty:" + chatId);
            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "handleWorkFlowMessage", INVOKE_TYPE.INVOKE_OUT)
                    .error(-1, "workflow is empty").send();
        }
        // The hook callback is read before setCallBack below, so the wrapper forwards to the value
        // present at that moment.
        final XUITextQueryCallback hookCallback = workflowPlugin.getHookCallback();
        XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
        // Attaching the plugin to the query task tells the task that this query runs a workflow.
        if (task != null) {
            task.setHasWorkflow(workflowPlugin);
        }
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "workFlowStart", INVOKE_TYPE.INVOKE_OUT)
                .addPerformanceKV("workflow", "true").perTime("workflowStartTime").send();
        // The wrapper forwards all three callback kinds to the hook and drops them when there is
        // no hook; card status changes are also logged with this chat id.
        workflowPlugin.setCallBack(new XUITextQueryCallback() {
            @Override
            public void output(XUIResponseInfo responseInfo) {
                if (hookCallback != null) {
                    hookCallback.output(responseInfo);
                }
            }

            @Override
            public void onCardStatusChange(String sessionId, String cardChatId, String itemId, int status, XUICardInfo cardInfo) {
                XLog.i(TAG, "workflow onCardStatusChange chatId:" + chatId + " itemId:" + itemId + " status:" + status);
                if (hookCallback != null) {
                    hookCallback.onCardStatusChange(sessionId, cardChatId, itemId, status, cardInfo);
                }
            }

            @Override
            public void onQueryStatusChanged(String sessionId, String queryChatId, int status, JSONObject params) {
                if (hookCallback != null) {
                    hookCallback.onQueryStatusChanged(sessionId, queryChatId, status, params);
                }
            }
        });
    }

    /**
     * 处理workLow消息
     *
     * @param chatId
     * @param responseInfo
     * @param textQuery
     * @param startQueryTime
     * @return
     */
    public final boolean onHandleWorkflowMessage(String chatId, XUIResponseInfo responseInfo, XUITextQueryInfo textQuery, long startQueryTime, XUITextQueryCallback callback, Map<String, String> gwMessage) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, responseInfo, textQuery, startQueryTime, callback, gwMessage, String.class, XUIResponseInfo.class, XUITextQueryInfo.class, long.class, XUITextQueryCallback.class, Map.class, boolean.class},this, patchRedirect, "35");
            if(result.isSupported){
                return (boolean)result.result;
            }
        }
        // Returns true only when the chat has registered workflow steps, the response's extParams
        // carry a "workflow-stepid" that is in that list, and the chat's plugin exists. The
        // response is then processed by the plugin and the caller stops handling it.
        List<String> workFlowList = mXUIContext.getWorklowList().get(chatId);
        if (workFlowList != null && !workFlowList.isEmpty()) {
            Map<String, String> extParam = responseInfo.extParams;
            if (extParam != null) {
                String workflow_stepid = extParam.get("workflow-stepid");
                if (!TextUtils.isEmpty(workflow_stepid) && workFlowList.contains(workflow_stepid)) {
                    XLog.i(TAG, "query output has workflow:" + workflow_stepid + " flows:" + workFlowList.toString());
                    XUIWorkflowPlugin workflowPlugin = mXUIContext.getMsgEngineMap().get(chatId);
                    if (workflowPlugin != null) {
                        // The query context gives the plugin the step id, query, start time,
                        // response and gateway data in one object.
                        XUIQueryContext taskContext = new XUIQueryContext();
                        taskContext.workflowId = workflow_stepid;
                        taskContext.queryInfo = textQuery;
                        taskContext.startQueryTime = startQueryTime;
                        taskContext.responseInfo = responseInfo;
                        taskContext.gwMessage = gwMessage;
                        workflowPlugin.processXUIQuery(taskContext);
                        // For protocol "2.0", every content is cast to a card model, so a non-card
                        // content here throws ClassCastException; each card's itemId is mapped to
                        // the step.
                        if(TextUtils.equals(responseInfo.protocolVersion, "2.0")){
                            List<XUIMessageContent> contents = responseInfo.getContents();
                            for(XUIMessageContent content:contents){
                                XUICardInfoModel cardInfo = (XUICardInfoModel)content.content;
                                workflowPlugin.getItemId2Workflow().put(cardInfo.itemId,workflow_stepid);
                            }
                        }else{
                            // For v1, only template responses map their item ids to the step,
                            // using the same protobuf or JSON parsing as normal output; other
                            // action types map nothing.
                            if ("template".equalsIgnoreCase(responseInfo.actionType)) {
                                List<XUIResponseUnit> units = new ArrayList<>();
                                if(TextUtils.equals(responseInfo.contentEncoding,"pb")){
                                    Object content = responseInfo.getContent(XUIResponseInfo.TEMPLATE_MESSAGE_CONTENT_CLASS);
                                    if (content instanceof XUICardResponseInfo) {
                                        XUICardResponseInfo bodyInfo = (XUICardResponseInfo) content;
                                        units = parseResponseUnitsPB(responseInfo.chatId, bodyInfo, startQueryTime);
                                    } else {
                                        XLog.i(TAG, "query output pb error:" + responseInfo.actionType + " sessionId：" + mSessionId);
                                    }
                                }else{
                                    units = parseResponseUnits(responseInfo, startQueryTime);
                                }

                                for (int i = 0; i < units.size(); i++) {
                                    XUIResponseUnit unit = units.get(i);
                                    workflowPlugin.getItemId2Workflow().put(unit.itemId, workflow_stepid);
                                }
                            }
                        }

                        // Returning true makes both output handlers skip their own dispatch and
                        // end-of-stream handling for this message.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 为卡片绑定动态资源信息
     *
     * @param textInfo
     */
    public final void bindingDynamicMetaInfo(LUIResponseInfo responseInfo, XUITextInfo textInfo) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{responseInfo, textInfo, LUIResponseInfo.class, XUITextInfo.class, void.class},this, patchRedirect, "13").isSupported){
            return;
        }
        // Applies the response's "assets" ext param to the text item's card. If the card instance
        // does not exist yet, the parsed assets are cached in the assets map, and process or
        // cacheCardInstance apply them when the instance arrives.
        if (TextUtils.isEmpty(textInfo.itemId)) {
            XLog.w(TAG, "bindingDynamicMetaInfo itemId is invalid");
            return;
        }
        try {
            if (responseInfo.extParams != null && responseInfo.extParams.get("assets") != null) {
                // Empty or unparseable asset lists stop here without caching anything.
                List<Map<String, String>> assets = parseCardAssets(responseInfo.extParams.get("assets"));
                if (assets == null || assets.isEmpty()) {
                    XLog.w(TAG, "bindingDynamicMetaInfo assets is invalid");
                    return;
                }
                CSCardInstance instance = mXUIContext.getInstanceMap().get(textInfo.itemId);
                if (instance == null) {
                    XLog.w(TAG, "bindingDynamicMetaInfo cardInstance is invalid");
                    //卡片未创建，先缓存assets
                    mXUIContext.getAssetsMap().put(textInfo.itemId, assets);
                    return;
                }
                if (instance.getChildren() == null || instance.getChildren().isEmpty()) {
                    XLog.w(TAG, "bindingDynamicMetaInfo getChildren is invalid");
                    return;
                }
                XLog.d(TAG, "bindingDynamicMetaInfo appendAssets assets:" + JSON.toJSONString(assets));
                // Assets go to the instance's first child only; an instance without children drops
                // them, and nothing is cached for a later retry.
                instance.getChildren().get(0).appendAssets(assets);
            }else {
                XLog.w(TAG, "bindingDynamicMetaInfo extParams is invalid");
            }
        }catch (Throwable e){
            XLog.e(TAG, e);
        }
    }

    /**
     * Parses a JSON array of objects into string maps. Empty input returns null. Non-object
     * entries and entries that convert to empty maps are skipped. A parse failure returns the
     * entries collected so far, which may be an empty list.
     */
    public final List<Map<String, String>> parseCardAssets(String assets) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(assets, this, patchRedirect, "39", String.class, List.class);
            if(result.isSupported){
                return (List<Map<String, String>>) result.result;
            }
        }
        if (TextUtils.isEmpty(assets)) {
            XLog.i(TAG, "parseCrdAssets assets is empty");
            return null;
        }
        List<Map<String, String>> assetList = new ArrayList<>();
        try {
            com.alibaba.fastjson.JSONArray assetsArray = JSON.parseArray(assets);
            if (assetsArray != null && !assetsArray.isEmpty()) {
                for (int i = 0; i < assetsArray.size(); i++) {
                    JSONObject asset = assetsArray.getJSONObject(i);
                    if (asset == null) {
                        continue;
                    }
                    Map<String, String> map = XUIUtils.jsonToMapStr(asset);
                    if (map == null || map.isEmpty()) {
                        continue;
                    }
                    assetList.add(map);
                }
            }
        }catch (Throwable e){
            XLog.e(TAG, e);
        }
        XLog.d(TAG, "parseCardAssets assetList:" + JSON.toJSONString(assetList));
        return assetList;
    }

    /**
     * 解析非pb格式的下行数据
     *
     * @param responseInfo
     * @param startQueryTime
     */
    public final List<XUIResponseUnit> parseResponseUnits(XUIResponseInfo responseInfo, long startQueryTime) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{responseInfo, startQueryTime, XUIResponseInfo.class, long.class, List.class},this, patchRedirect, "40");
            if(result.isSupported){
                return (List<XUIResponseUnit>) result.result;
            }
        }
        // Parses a JSON body's "chatList" into units; a null response, a null body or no chatList
        // gives an empty list.
        List<XUIResponseUnit> units = new ArrayList<>();
        if (responseInfo != null) {
            try {
                JSONObject body = JSON.parseObject((String) responseInfo.getContent(XUIResponseInfo.BIZ_MESSAGE_CONTENT_CLASS));
                if (body != null) {
                    com.alibaba.fastjson.JSONArray chatList = body.getJSONArray("chatList");
                    if (chatList != null) {
                        for (int i = 0; i < chatList.size(); i++) {
                            JSONObject chatItem = chatList.getJSONObject(i);
                            if (chatItem != null) {
                                XUIResponseUnit unit = new XUIResponseUnit();
                                // The unit is added before its fields are filled, so an exception
                                // later in the loop leaves a partly filled unit in the list and
                                // drops the remaining items.
                                units.add(unit);
                                unit.orginContent = chatItem.toString();
                                unit.sessionId = mSessionId;
                                unit.chatId = responseInfo.chatId;
                                // The item id falls back from "itemId" to "unitId" and then to
                                // sessionId + chatId + index, so session "s1", chat "c9" at index
                                // 2 gives "s1c92".
                                unit.itemId = chatItem.getString("itemId");
                                unit.index = String.valueOf(i);
                                if (TextUtils.isEmpty(unit.itemId)) {
                                    unit.itemId = chatItem.getString("unitId");
                                    if (TextUtils.isEmpty(unit.itemId)) {
                                        unit.itemId = unit.sessionId + unit.chatId + unit.index;
                                    }
                                }
                                unit.relateType = chatItem.getString("relateType");
                                unit.contentType = chatItem.getString("contentType");
                                // The comparison is case-sensitive: lowercase text, stream,
                                // thinking and thought, and capitalised Interrupt and Terminate,
                                // give "text"; anything else, including null, gives "template".
                                if (TextUtils.equals(unit.contentType, "text")
                                        || TextUtils.equals(unit.contentType, "stream")
                                        || TextUtils.equals(unit.contentType, "thinking")
                                        || TextUtils.equals(unit.contentType, "thought")
                                        || TextUtils.equals(unit.contentType, "Interrupt")
                                        || TextUtils.equals(unit.contentType, "Terminate")) {
                                    unit.resultType = "text";
                                } else {
                                    unit.resultType = "template";
                                }
                                String contentText = chatItem.getString("content");
                                // A unit streams on only when its content has replyCmd "Continue";
                                // a null content string yields an empty JSON object.
                                unit.hasNext = false;
                                if (contentText != null) {
                                    JSONObject content = JSON.parseObject(contentText);
                                    if (content != null) {
                                        unit.content = content;
                                        if (TextUtils.equals(content.getString("replyCmd"), "Continue")) {
                                            unit.hasNext = true;
                                        }
                                        // Only "stream" units keep their raw text, which
                                        // dealWithXResponseUnit appends to the markdown buffer.
                                        if (TextUtils.equals(unit.contentType, "stream")) {
                                            unit.orginText = content.getString("text");
                                        }
                                        // A "text" key with a null value throws here, which the
                                        // outer catch turns into the partial-list case above.
                                        if (content.containsKey("text")) {
                                            unit.textLength = content.getString("text").length();
                                        }
                                        // Template units get a "luicontext" object inside
                                        // templateData with ids, scene, agent, the stream flag and
                                        // the query start time as a string; templateData is
                                        // created when absent.
                                        if (TextUtils.equals(unit.resultType, "template")) {
                                            JSONObject templateData = content.getJSONObject("templateData");
                                            if (templateData == null) {
                                                templateData = new JSONObject();
                                            }
                                            org.json.JSONObject luiContext = new org.json.JSONObject();
                                            luiContext.put("itemId", unit.itemId);
                                            luiContext.put("sessionId", unit.sessionId);
                                            luiContext.put("chatId", unit.chatId);
                                            luiContext.put("sceneCode", mSessionInfo.sceneCode);
                                            luiContext.put("agentId", mSessionInfo.agentId);
                                            luiContext.put("isStream", responseInfo.hasNext);
                                            luiContext.put("startQueryTime", String.valueOf(startQueryTime));
                                            templateData.put("luicontext", luiContext);
                                            unit.content.put("templateData", templateData);
                                        }
                                    }
                                } else {
                                    unit.content = new JSONObject();
                                }
                                XLog.i(TAG, "responseUnit:" + unit.toString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        }
        return units;
    }

    /**
     * Converts each stream chat entry into a unit whose content is the entry's JSON. Every unit is
     * typed "text" and carries the entry's own hasNext; null entries are skipped without using up
     * an index.
     */
    public final List<XUIResponseUnit> parseResponseUnitsPB(String chatId, XUIStreamResponseInfo bodyInfo, long startQueryTime) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, bodyInfo, startQueryTime, String.class, XUIStreamResponseInfo.class, long.class, List.class},this, patchRedirect, "44");
            if(result.isSupported){
                return (List<XUIResponseUnit>) result.result;
            }
        }
        List<XUIResponseUnit> units = new ArrayList<>();
        if (bodyInfo != null) {
            try {
                if (bodyInfo.chatList != null) {
                    for (int i = 0; i < bodyInfo.chatList.size(); i++) {
                        XUIStreamChatInfo chatInfo = bodyInfo.chatList.get(i);
                        if (chatInfo != null) {
                            XUIResponseUnit unit = new XUIResponseUnit();
                            // JSON.toJSON is expected to return an object for this bean; any
                            // exception stops the loop and keeps the units built so far.
                            unit.content = (JSONObject) JSON.toJSON(chatInfo);
                            unit.orginContent = unit.content.toJSONString();
                            unit.sessionId = mSessionId;
                            unit.chatId = chatId;
                            unit.itemId = chatInfo.itemId;
                            unit.index = String.valueOf(i);
                            unit.resultType = "text";
                            unit.hasNext = chatInfo.hasNext;
                            units.add(unit);
                            XLog.i(TAG, "responseUnit:" + unit.toString());
                        }
                    }
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        }
        return units;
    }

    /**
     * Same conversion as the stream overload, for card chat entries; onHandleWorkflowMessage uses
     * it only to collect item ids.
     */
    public final List<XUIResponseUnit> parseResponseUnitsPB(String chatId, XUICardResponseInfo bodyInfo, long startQueryTime) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, bodyInfo, startQueryTime, String.class, XUICardResponseInfo.class, long.class, List.class},this, patchRedirect, "42");
            if(result.isSupported){
                return (List<XUIResponseUnit>) result.result;
            }
        }
        List<XUIResponseUnit> units = new ArrayList<>();
        if (bodyInfo != null) {
            try {
                if (bodyInfo.chatList != null) {
                    for (int i = 0; i < bodyInfo.chatList.size(); i++) {
                        XUICardChatInfo chatInfo = bodyInfo.chatList.get(i);
                        if (chatInfo != null) {
                            XUIResponseUnit unit = new XUIResponseUnit();
                            unit.content = (JSONObject) JSON.toJSON(chatInfo);
                            unit.orginContent = unit.content.toJSONString();
                            unit.sessionId = mSessionId;
                            unit.chatId = chatId;
                            unit.itemId = chatInfo.itemId;
                            unit.index = String.valueOf(i);
                            unit.resultType = "text";
                            unit.hasNext = chatInfo.hasNext;
                            units.add(unit);
                            XLog.i(TAG, "responseUnit:" + unit.toString());
                        }
                    }
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        }
        return units;
    }

    /**
     * Builds exactly one unit for a non-null security body. Its JSON has content (with protocol
     * "schema" added), chatId, itemId (empty string when null), hasNext and extInfo (empty object
     * when null).
     */
    public final List<XUIResponseUnit> parseResponseUnitsPB(String chatId, XUISecurityResponseInfo bodyInfo, long startQueryTime) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, bodyInfo, startQueryTime, String.class, XUISecurityResponseInfo.class, long.class, List.class},this, patchRedirect, "43");
            if(result.isSupported){
                return (List<XUIResponseUnit>) result.result;
            }
        }
        List<XUIResponseUnit> units = new ArrayList<>();
        if (bodyInfo != null) {
            try {
                XUIResponseUnit unit = new XUIResponseUnit();
                JSONObject content = (JSONObject) JSON.toJSON(bodyInfo.content);
                content.put("protocol", "schema");
                JSONObject unitContent = new JSONObject();
                unitContent.put("content", content);
                unitContent.put("chatId", chatId);
                String itemId = bodyInfo.itemId;
                unitContent.put("itemId", itemId == null ? "" : itemId);
                unitContent.put("hasNext", bodyInfo.hasNext);
                Map<String, String> extInfo = bodyInfo.extInfo;
                unitContent.put("extInfo", extInfo == null ? new JSONObject() : extInfo);
                unit.content = unitContent;
                unit.orginContent = unitContent.toJSONString();
                unit.sessionId = mSessionId;
                unit.chatId = chatId;
                unit.itemId = bodyInfo.itemId;
                unit.index = "0";
                unit.resultType = "text";
                // The unit's own hasNext is always false, while the body's hasNext travels inside
                // the unit's JSON.
                unit.hasNext = false;
                units.add(unit);
                XLog.i(TAG, "responseUnit:" + unit.toString());
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        }
        return units;
    }

    /**
     * Builds one unit for a 2.0 text content using the caller's index; subType must be non-null,
     * since its label is always read.
     */
    public final List<XUIResponseUnit> parseResponseUnitsPB(String chatId, XUITextInfo textInfo, long startQueryTime, int index) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, textInfo, startQueryTime, index, String.class, XUITextInfo.class, long.class, int.class, List.class},this, patchRedirect, "41");
            if(result.isSupported){
                return (List<XUIResponseUnit>) result.result;
            }
        }
        List<XUIResponseUnit> units = new ArrayList<>();
        if (textInfo != null) {
            try {
                XUIResponseUnit unit = new XUIResponseUnit();
                JSONObject unitContent = new JSONObject();
                unitContent.put("hasNext", textInfo.hasNext);
                unitContent.put("itemId", textInfo.itemId);
                unitContent.put("subType", textInfo.subType.getLabel());
                if (!TextUtils.isEmpty(textInfo.extParams)) {
                    unitContent.put("extParams", textInfo.extParams);
                }
                // Schema subtypes send the content parsed as JSON. Other subtypes send {"text":
                // ...} only when the content is full; partial text gets no "content" key at all.
                if (textInfo.subType == XUITextInfo.SubType.SUBTYPE_DISPLAY_XUISCHEMA) {
                    unitContent.put("content", JSON.parse(textInfo.content));
                } else if (textInfo.full) {
                    JSONObject text = new JSONObject();
                    text.put("text", textInfo.content);
                    unitContent.put("content", text);
                }
                unitContent.put("protocol", "schema");
                unit.content = unitContent;
                unit.orginContent = unitContent.toJSONString();
                unit.sessionId = mSessionId;
                unit.chatId = chatId;
                unit.itemId = textInfo.itemId;
                unit.index = String.valueOf(index);
                unit.resultType = "text";
                unit.hasNext = textInfo.hasNext;
                units.add(unit);
                XLog.i(TAG, "responseUnit:" + unit.toString());
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        }
        return units;
    }

    /**
     * Creates the real-time container only once per session; later calls keep the first container
     * even when they pass a different config or callback.
     */
    @Override
    public void startRealTimeContainer(XUIRealTimeContainerConfig config, XUIRealTimeContainerCallback callback) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{config, callback, XUIRealTimeContainerConfig.class, XUIRealTimeContainerCallback.class, void.class},this, patchRedirect, "57").isSupported){
            return;
        }
        if (config == null || callback == null) {
            LoggerFactory.getTraceLogger().warn(TAG, "startRealTime config or callback is empty");
            return;
        }
        if (mRealTimeContainer == null) {
            mRealTimeContainer = new XUIRealTimeContainer(mSessionId, mSceneCode, config, callback);
            LoggerFactory.getTraceLogger().info(TAG, "startRealTime success hashCode:" + mRealTimeContainer.hashCode());
        }
    }

    /**
     * Stops a query with an empty end message.
     */
    @Override
    public void stopQuery(String chatId) {
        if(patchRedirect!=null && PatchProxy.proxy(chatId, this, patchRedirect, "58", String.class, void.class).isSupported){
            return;
        }
        stopQuery(chatId, "");
    }

    /**
     * Stops a query on the chat's ordered executor key. It tells the cards to cancel, removes the
     * chat from mClients so any later output is dropped, and ends tracking with reason "stop". The
     * stream client itself is not closed here.
     */
    @SneakyThrows
    @Override
    public void stopQuery(final String chatId, final String errorText) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, errorText, String.class, String.class, void.class},this, patchRedirect, "59").isSupported){
            return;
        }
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_RUNTIME, "stopQuery", INVOKE_TYPE.INVOKE_OUT).send();
        // An empty chatId is reported and rejected before anything is queued.
        if (TextUtils.isEmpty(chatId)) {
            XLog.e(TAG, "stopQuery chatId is null");
            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_RUNTIME, "stopQuery_Error", INVOKE_TYPE.INVOKE_OUT)
                    .error(-1, "chatId_null").send();
            return;
        }
        OrderedExecutor executor = XUIUtils.getOrderedExecutor();
        String key = "XUI_" + chatId;
        executor.submit(key, new Runnable() {
            @Override
            public void run() {
                try {
                    sendStopMessageXUICard(chatId, errorText);
                    mClients.remove(chatId);
                    trackExceptionReport("stop", "stopQuery", chatId);
                } catch (Throwable e) {
                    XLog.e(TAG, e);
                }
            }
        });
    }

    /**
     * 上报查询异常结束埋点
     * @param stopReason
     * @param stopMessage
     * @param chatId
     */
    public final void trackExceptionReport(String stopReason, String stopMessage, String chatId) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{stopReason, stopMessage, chatId, String.class, String.class, String.class, void.class},this, patchRedirect, "60").isSupported){
            return;
        }
        // Sends the query-end record with the given reason and detail as both the query and card
        // end reasons, plus network availability and any Cube process times recorded since the
        // query started, then ends tracking for the chat.
        TrackBuild queryEndBuilder = mTrack.common(mSessionId, chatId);
        String processStartTime = EventUtils.extEventMap.get("CubeProcessStartTime");
        if (!TextUtils.isEmpty(processStartTime))
            queryEndBuilder.addPerformanceKV("CubeProcessStartTime", processStartTime);
        String processEndTime = EventUtils.extEventMap.get("CubeProcessEndTime");
        if (!TextUtils.isEmpty(processEndTime))
            queryEndBuilder.addPerformanceKV("CubeProcessEndTime", processEndTime);
        queryEndBuilder.perTime("queryEndTime")
                .addPerformanceKV("queryEndReason", stopReason)
                .addPerformanceKV("queryEndDetailReason", stopMessage)
                .addPerformanceKV("cardEndReason", stopReason)
                .addPerformanceKV("cardEndDetailReason", stopMessage)
                .addPerformanceKV("networkStatue", "" + NetworkUtils.isNetworkAvailable(LoggerFactory.getLogContext().getApplicationContext())).send();
        // Closes this chat's tracking; a later report for the same chat would start from a closed
        // track.
        mTrack.endTrack(MODULE_NAME.XUI_RUNTIME, mSessionId, chatId, "closeChat");
    }

    /**
     * Tells every card of the chat to stop. One "luiStreamNext" broadcast carries actionType
     * "CANCEL", and every item context of the chat with an API context also gets a "XUIStreamNext"
     * event with subType "CANCEL" and hasNext false.
     */
    public final void sendStopMessageXUICard(String chatId, String endMessage) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, endMessage, String.class, String.class, void.class},this, patchRedirect, "54").isSupported){
            return;
        }
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_CARD, "sendStopMessageXUICard", INVOKE_TYPE.INVOKE_OUT).send();
        //通知卡片
        Intent intent = new Intent();
        intent.setAction("luiStreamNext");
        JSONObject content = new JSONObject();
        try {
            content.put("endMessage", TextUtils.isEmpty(endMessage) ? "" : endMessage);
            content.put("chatId", chatId);
            content.put("actionType", "CANCEL");
        } catch (Exception err) {
            XLog.e(TAG, err);
        }
        intent.putExtra("data", content.toString());
        XLog.i("XUIQueryTask", "query onStop send xui:" + content.toString());
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
        // Goes through all item contexts of the session and picks those whose chatId matches;
        // cards reached only by broadcast rely on the broadcast above.
        Map<String, XUIItemContext> map = mXUIContext.getItemContextMap();
        for (XUIItemContext itemContext : map.values()) {
            if (TextUtils.equals(itemContext.chatId, chatId)) {
                if (itemContext.apiContext != null) {
                    //卡片后台、前台分离，推送消息
                    JSONObject extMap = new JSONObject();
                    JSONObject data = new JSONObject();
                    data.put("hasNext", false);
                    data.put("subType", "CANCEL");
                    data.put("itemId", itemContext.itemId);
                    extMap.put("data", data);
                    if (TextUtils.equals(itemContext.bizType, "cardsdk")) {
                        ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(), "XUIStreamNext", extMap, null);
                    } else {
                        itemContext.apiContext.sendEvent("XUIStreamNext", extMap, null);
                    }
                    XLog.i("XUILite", "sendEvent XUIStreamNext: " + itemContext.itemId + " data:" + extMap.toJSONString());
                }
            }
        }
    }

    /**
     * 发送错误至XUICard
     * @param chatId
     * @param errorCode
     * @param errorMsg
     */
    public final void sendErrorToXUICard(String chatId, int errorCode, String errorMsg) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, errorCode, errorMsg, String.class, int.class, String.class, void.class},this, patchRedirect, "51").isSupported){
            return;
        }
        // Sends a network error to the chat's cards the same two ways as sendStopMessageXUICard,
        // with actionType and subType "onNetError".
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_CARD, "sendErrorToXUICard", INVOKE_TYPE.INVOKE_OUT).
                error(errorCode, errorMsg).send();
        Intent intent = new Intent();
        intent.setAction("luiStreamNext");
        org.json.JSONObject jsonObjectError = new org.json.JSONObject();
        try {
            // The error code is sent as a string, so 500 becomes "500".
            jsonObjectError.put("errorCode", String.valueOf(errorCode));
            jsonObjectError.put("errorMsg", errorMsg);
            jsonObjectError.put("chatId", chatId);
            jsonObjectError.put("actionType", "onNetError");
        } catch (Exception err) {
            XLog.e(TAG, err);
        }
        intent.putExtra("data", jsonObjectError.toString());
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
        XLog.i("XUIQueryTask", "query sendErrorToXUICard:" + jsonObjectError.toString() + " getItemContextMap:" + mXUIContext.getItemContextMap().size() + " chatId:" + chatId);
        Map<String, XUIItemContext> map = mXUIContext.getItemContextMap();
        for (XUIItemContext itemContext : map.values()) {
            if (TextUtils.equals(itemContext.chatId, chatId)) {
                if (itemContext.apiContext != null) {
                    //卡片后台、前台分离，推送消息
                    JSONObject extMap = new JSONObject();
                    JSONObject data = new JSONObject();
                    data.put("hasNext", false);
                    data.put("subType", "onNetError");
                    data.put("itemId", itemContext.itemId);
                    extMap.put("data", data);
                    if (TextUtils.equals(itemContext.bizType, "cardsdk")) {
                        ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(), "XUIStreamNext", extMap, null);
                    } else {
                        itemContext.apiContext.sendEvent("XUIStreamNext", extMap, null);
                    }
                    XLog.i("XUILite", "sendEvent XUIStreamNext: " + itemContext.itemId + " data:" + extMap.toJSONString());
                }
            }
        }
    }


    /**
     * 转发错误至前台
     *
     * @param error
     */
    public final void handleMessageError(String chatId, LUIStreamError error, XUITextQueryCallback callback) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, error, callback, String.class, LUIStreamError.class, XUITextQueryCallback.class, void.class},this, patchRedirect, "24").isSupported){
            return;
        }
        // Errors for chats already removed from mClients (stopped or timed out) are ignored.
        if (!mClients.containsKey(chatId)) {
            XLog.i(TAG, "query query error stop!：");
            return;
        }
        XLog.i(TAG, "query error sessionId: " + mSessionId + ",  errorCode: " + error.getCode() + ", errMsg: " + error.getMsg());
        // If a card is already running, the error goes to the card UI; otherwise the query
        // callback gets it as status 0.
        if (hasRunningItem(chatId)) {
            sendErrorToXUICard(chatId, error.getCode(), error.getMsg());
        } else {
            makeErrorCallback(chatId, error.getCode(), error.getMsg(), callback);
        }
    }

    /**
     * 判断是否有执行中的卡片
     *
     * @param chatId
     * @return
     */
    public final boolean hasRunningItem(final String chatId) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(chatId, this, patchRedirect, "29", String.class, boolean.class);
            if(result.isSupported){
                return (boolean)result.result;
            }
        }
        // Only the first item context found for the chat (in map iteration order) is checked, and
        // its running state is returned; no matching context gives false.
        Map<String, XUIItemContext> itemContextMap = mXUIContext.getItemContextMap();
        for (XUIItemContext itemContext : itemContextMap.values()) {
            if (TextUtils.equals(itemContext.chatId, chatId)) {
                boolean created = mXUIContext.itemIsRunning(itemContext.itemId);
                XLog.i(TAG, "query error card has created chatId: " + chatId + " itemId:" + itemContext.itemId + " itemCreated:" + created);
                return created;
            }
        }
        return false;
    }

    /**
     * 产生异常执行回调
     *
     * @param chatId
     * @param errorCode
     * @param errorMsg
     * @param callback
     */
    public void makeErrorCallback(final String chatId, final int errorCode, final String errorMsg, final XUITextQueryCallback callback) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, errorCode, errorMsg, callback, String.class, int.class, String.class, XUITextQueryCallback.class, void.class},this, patchRedirect, "31").isSupported){
            return;
        }
        // Records the error, then notifies the callback with status 0 and no itemId, then tells
        // the task about the network error. A null callback skips both notifications.
        mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "makeErrorCallback", INVOKE_TYPE.INVOKE_OUT).error(errorCode, errorMsg).send();
        if (callback != null) {
            XUICardInfo cardInfo = new XUICardInfo();
            cardInfo.errorCode = errorCode;
            cardInfo.errorMsg = errorMsg;
            XLog.i("XUIQueryTask", "makeErrorCallback chatId:" + chatId);
            // Status 0 is the value onXUICardStatusChange treats as a client error.
            callback.onCardStatusChange(mSessionId, chatId, "", 0, cardInfo);
            JSONObject object = new JSONObject();
            object.put("errorCode", errorCode);
            object.put("errorMsg", errorMsg);
            XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
            if (task != null) {
                task.onNetworkError("error", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
            }
        }
    }

    /**
     * 产生超时执行回调
     *
     * @param chatId
     * @param callback
     */
    public void makeTimeOutCallback(final String chatId, final XUITextQueryCallback callback) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, callback, String.class, XUITextQueryCallback.class, void.class},this, patchRedirect, "32").isSupported){
            return;
        }
        // Notifies the callback with status 7, the status onXUICardStatusChange treats as a
        // timeout, and error code 60001; a null callback does nothing.
        if (callback != null) {
            XUICardInfo cardInfo = new XUICardInfo();
            cardInfo.errorCode = 60001;
            cardInfo.errorMsg = "query time out";
            XLog.i("XUIQueryTask", "makeTimeOutCallback chatId:" + chatId);
            callback.onCardStatusChange(mSessionId, chatId, "", 7, cardInfo);
        }
    }

    /**
     * Queues the exit event for the chat and returns true without waiting for it. An empty chatId
     * or itemId returns false and queues nothing; itemId is otherwise unused.
     */
    @SneakyThrows
    @Override
    public boolean exit(final String chatId, String itemId, final String eventName) {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(new Object[]{chatId, itemId, eventName, String.class, String.class, String.class, boolean.class},this, patchRedirect, "17");
            if(result.isSupported){
                return (boolean)result.result;
            }
        }
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(itemId)) {
            LoggerFactory.getTraceLogger().error(TAG, "exit chatId or itemId is null");
            return false;
        }
        OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
        String key = "XUI_" + chatId;
        // Runs after earlier work queued under the same chat key, then marks exit "true" in the
        // chat's event object.
        orderedExecutor.submit(key, new Runnable() {
            @Override
            public void run() {
                try {
                    EventUtils.sendEvent(mXUIContext, chatId, eventName);
                    JSONObject object = getEventObject(chatId);
                    object.put("exit", "true");
                } catch (Throwable e) {
                    XLog.e(TAG, e);
                }
            }
        });
        return true;
    }

    /**
     * Returns the chat's event object, creating and storing it if absent. An empty chatId always
     * gets a new object that is not stored, so values written to it are lost.
     */
    public final JSONObject getEventObject(String chatId) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(chatId, this, patchRedirect, "18", String.class, JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        JSONObject object = null;
        if (!TextUtils.isEmpty(chatId)) {
            object = eventObjectMap.get(chatId);
        }
        if (object == null) {
            object = new JSONObject();
            if (!TextUtils.isEmpty(chatId)) {
                eventObjectMap.put(chatId, object);
            }
        }
        return object;
    }

    /**
     * Creates card instances through the card service and indexes each one by the "itemId" in its
     * card's host info. Assets cached earlier for that item are then applied to the instance's
     * first child. A service exception is logged and gives a null result.
     */
    @Override
    public List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption option) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cards, templates, option, List.class, List.class, CSProcessOption.class, List.class}, this, patchRedirect, "45");
            if (result.isSupported) {
                return (List<CSCardInstance>) result.result;
            }
        }
        // cards must be non-null, because its size is logged before the call.
        XLog.i(TAG, "process cards size:" + cards.size());
        List<CSCardInstance> result = null;
        try {
            result = getCsCardService().process(cards, templates, option);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        if (result != null) {
            XLog.i(TAG, "process result size:" + result.size());
            for (CSCardInstance instance : result) {
                CSCard cSCard = instance.getCSCard();
                if (cSCard != null) {
                    Map<String, Object> hostInfo = cSCard.getHostInfo();
                    if (hostInfo != null) {
                        String itemId = (String) hostInfo.get("itemId");
                        if (!TextUtils.isEmpty(itemId)) {
                            XLog.d(TAG, "process instanceMap itemId:" + itemId + " instance:" + instance.getIdentifier());
                            mXUIContext.getInstanceMap().put(itemId, instance);
                            List<Map<String, String>> assets = mXUIContext.getAssetsMap().get(itemId);
                            // Instances without cached assets or without children are still stored
                            // in the instance map, just without assets.
                            if (assets == null || instance.getChildren() == null || instance.getChildren().isEmpty()) {
                                continue;
                            }
                            XLog.d(TAG, "process appendAssets assets:" + JSON.toJSONString(assets));
                            instance.getChildren().get(0).appendAssets(assets);
                        }
                    }
                }
            }
        } else {
            XLog.i(TAG, "process result is null");
        }
        return result;
    }

    /**
     * Handles a card status report. It builds the card info for the callback, records per-card
     * timing, stores the status, and forwards it to the query callback. On a terminal status (0,
     * 4, 5, 6 or 7) it also writes the end records, saves history, releases the query-end timer
     * and finishes the item on the task. Any exception, such as a non-numeric status, is caught
     * and reported.
     */
    @Override
    public void onXUICardStatusChange(String chatId, String itemId, String status, String actionType, String errorCode, String genText, JSONObject templateObject, String templateData, JSONObject cardtInfo) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, itemId, status, actionType, errorCode, genText, templateObject, templateData, cardtInfo, String.class, String.class, String.class, String.class, String.class, String.class, JSONObject.class, String.class, JSONObject.class, void.class},this, patchRedirect, "38").isSupported){
            return;
        }
        try {
            // Reports without an itemId are dropped before anything is recorded.
            if (TextUtils.isEmpty(itemId)) {
                return;
            }
            final XUICardInfo cardInfo = new XUICardInfo();
            // A non-numeric errorCode throws NumberFormatException, and the outer catch reports
            // it.
            if (!TextUtils.isEmpty(errorCode))
                cardInfo.errorCode = Integer.parseInt(errorCode);
            // A non-empty genText from the card replaces the item's markdown buffer; the buffer,
            // whether just replaced or built by streaming, becomes the genText and, when
            // templateObject is given, its "oriMd".
            if (!TextUtils.isEmpty(genText)) {
                mXUIContext.getMdBuffers().put(itemId, new StringBuffer(genText));
            }
            if (mXUIContext.getMdBuffers().containsKey(itemId)) {
                StringBuffer mdBuffer = mXUIContext.getMdBuffers().get(itemId);
                if (templateObject != null) {
                    templateObject.put("oriMd", mdBuffer.toString());
                }
                cardInfo.genText = mdBuffer.toString();
            }
            // Without templateData, the template object is wrapped as {"luicontext":
            // templateObject}.
            if (TextUtils.isEmpty(templateData)) {
                JSONObject object = new JSONObject();
                object.put("luicontext", templateObject);
                cardInfo.templateData = object.toString();
            } else {
                cardInfo.templateData = templateData;
            }
            cardInfo.actionType = actionType;
            cardInfo.extInfo = XUIUtils.jsonToMap(cardtInfo);
            // When templateObject is present, extInfo is replaced by a map holding only
            // answerSource, so the values converted from cardtInfo are discarded.
            if(templateObject!=null){
                String answerSource = templateObject.getString("answerSource");
                HashMap<String, String> extInfo = new HashMap<>();
                extInfo.put("answerSource",answerSource);
                cardInfo.extInfo = extInfo;
                mTrack.common(mSessionId,chatId).addPerformanceKV("answerSource",answerSource).send();
            }
            XUITextQueryCallback mCallback = mXUIContext.getQueryCallback().get(chatId);
            int cardStatus = Integer.parseInt(status);
            JSONObject ext = getEventObject(chatId);
            XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
            if (task != null) {
                ArrayList<String> itemIdList = task.getItemIdList();
                if (itemIdList != null && itemIdList.contains(itemId)) {
                    // Status 3 is timed only once per item, guarded by an "itemId_3" key in the
                    // event object; other statuses are timed on every report. Only items in the
                    // task's item list are timed.
                    if (cardStatus == 3) {
                        if (!ext.containsKey(itemId + "_" + status)) {
                            setCardStatusTime(chatId, itemIdList.indexOf(itemId), status);
                            ext.put(itemId + "_" + status, "true");
                        }
                    } else {
                        setCardStatusTime(chatId, itemIdList.indexOf(itemId), status);
                    }
                }
            }
            // The status is stored even when no callback is registered, for example after
            // closeSession cleared them.
            mXUIContext.getItemStatus().put(itemId, cardStatus);
            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_CARD, "onXUICardStatusChange", INVOKE_TYPE.INVOKE_OUT).extMsg("status:" + cardStatus).send();
            if (mCallback == null) {
                XLog.i(TAG, "onCardStatusChange callback ignore itemId: " + itemId + " status: " + cardStatus);
                return;
            }
            // 防止重复调用状态为 1 的回调，对于不在 itemMap 中的 item ，只允许回调状态为 ready 的回调
            if (!mXUIContext.getItemMap().containsKey(itemId) && cardStatus != 1) {
                XLog.e("XUIQueryTask", "--------onCardStatusChange statusChange-------- ignore status:" + cardStatus + " chatId:" + chatId + " itemId：" + itemId);
                return;
            }
            XLog.i("XUIQueryTask", "--------onCardStatusChange statusChange-------- status:" + cardStatus + " chatId:" + chatId + " itemId：" + itemId + " templateData:" + cardInfo.templateData+" actionType:"+actionType+" genText:"+cardInfo.genText);
            // Only items connected through onXUICardConnected, or status 1 reports, reach the
            // callback.
            mCallback.onCardStatusChange(mSessionId, chatId, itemId, cardStatus, cardInfo);
            //6:重写 4:正常结束 5:终止 7:超时 0:错误 1:card ready
            if (cardStatus == 4 || cardStatus == 5 || cardStatus == 6 || cardStatus == 0 || cardStatus == 7) {
                // Each terminal status sends one query-level record and one card-level record
                // grouped by itemId. Status 4 reports reason "end", 5 "stop", 6 "rewrite", 7
                // "timeout" with detail "card timeout", and 0 "clientError" with the error code.
                TrackBuild trackBuild = mTrack.common(mSessionId, chatId).perTime("queryEndTime");
                String cardEndReason = "end";
                String cardEndDetailReason = "";
                String queryEndReason = "";
                String queryEndDetailReason = "";
                boolean isConnected = NetworkUtils.isNetworkAvailable(LoggerFactory.getLogContext().getApplicationContext());
                if (cardStatus == 4) {
                    trackBuild.perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerformanceKV("cardEndReason", cardEndReason)
                            .addPerformanceKV("networkStatue", "" + isConnected).send();
                    trackBuild.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerOverrideKV("cardEndReason", cardEndReason).addPerOverrideKV("networkStatue", "" + isConnected).send();
                } else if (cardStatus == 5) {
                    cardEndReason = "stop";
                    ext.put("cardEndReason", cardEndReason);
                    trackBuild.addPerformanceKV("cardEndReason", cardEndReason)
                            .addPerformanceKV("networkStatue", "" + isConnected).send();
                    trackBuild.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerOverrideKV("cardEndReason", cardEndReason).addPerOverrideKV("networkStatue", "" + isConnected).send();
                } else if (cardStatus == 6) {
                    cardEndReason = "rewrite";
                    ext.put("cardEndReason", cardEndReason);
                    trackBuild.addPerformanceKV("cardEndReason", cardEndReason)
                            .addPerformanceKV("networkStatue", "" + isConnected).send();
                    trackBuild.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerOverrideKV("cardEndReason", cardEndReason).addPerOverrideKV("networkStatue", "" + isConnected).send();
                } else if (cardStatus == 7) {
                    queryEndReason = "timeout";
                    cardEndDetailReason = "card timeout";
                    queryEndDetailReason = cardEndDetailReason;
                    ext.put("cardEndReason", queryEndReason);
                    ext.put("cardEndDetailReason", cardEndDetailReason);
                    trackBuild.addPerformanceKV("cardEndReason", queryEndReason).addPerformanceKV("cardEndDetailReason", cardEndDetailReason).addPerformanceKV("networkStatue", "" + isConnected).send();
                    trackBuild.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerOverrideKV("cardEndReason", queryEndReason).addPerOverrideKV("cardEndDetailReason", cardEndDetailReason)
                            .addPerOverrideKV("networkStatue", "" + isConnected).send();
                } else if (cardStatus == 0) {
                    cardEndDetailReason = "errorCode:" + errorCode;
                    trackBuild.addPerformanceKV("cardEndReason", "clientError")
                            .addPerformanceKV("cardEndDetailReason", cardEndDetailReason)
                            .addPerformanceKV("networkStatue", "" + isConnected).send();
                    trackBuild.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).perTime("totalQueryCardEndTime").perCost("startQueryTime", "totalQueryCardEndTime", "totalQueryCardEndCost")
                            .addPerOverrideKV("cardEndReason", "clientError").addPerOverrideKV("cardEndDetailReason", cardEndDetailReason).addPerOverrideKV("networkStatue", "" + isConnected).send();
                }
                //保存chat数据
                recordUpload(chatId, itemId, cardInfo);
                //本次query结束
                mXUIContext.getItemMap().remove(itemId);
                // Draining the latch to zero ends the background wait in queryInner without a
                // timeout. It is drained on the first terminal item of the chat, so later items no
                // longer have an end timer.
                CountDownLatch countDownLatch = mQueryTimeOutTimer.get(chatId);
                if (countDownLatch != null) {
                    while (countDownLatch.getCount() > 0) {
                        countDownLatch.countDown();
                    }
                }
                // The item context keeps the final status and action type for later lookups.
                XUIItemContext itemContext = mXUIContext.getItemContextMap().get(itemId);
                if (itemContext != null) {
                    itemContext.itemStatus = cardStatus;
                    itemContext.actionType = actionType;
                }
                if (task != null) {
                    // Only the timeout branch passes a reason; the other terminal statuses finish
                    // the item with empty reason strings.
                    task.setItemFinish(itemId, queryEndReason, queryEndDetailReason);
                }
            }
        } catch (Exception e) {
            mTrack.common(mSessionId, chatId).trace(MODULE_NAME.XUI_CARD, "onXUICardStatusChange", INVOKE_TYPE.INVOKE_OUT).error(-1, e.getMessage()).send();
            XLog.e(TAG, e);
        }
    }

    /**
     * Stores a card instance under its itemId and applies assets cached by bindingDynamicMetaInfo
     * to its first child. Invalid arguments store nothing, and an instance without cached assets
     * or children is stored unchanged.
     */
    @Override
    public void cacheCardInstance(String itemId, CSCardInstance instance) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{itemId, instance, String.class, CSCardInstance.class, void.class},this, patchRedirect, "14").isSupported){
            return;
        }
        if (TextUtils.isEmpty(itemId) || instance == null) {
            XLog.w(TAG, "cacheCardInstance params is invalid");
            return;
        }
        mXUIContext.getInstanceMap().put(itemId, instance);
        List<Map<String, String>> assets = mXUIContext.getAssetsMap().get(itemId);
        if (assets == null || assets.isEmpty()) {
            XLog.w(TAG, "cacheCardInstance assets is invalid");
            return;
        }
        if (instance.getChildren() == null || instance.getChildren().isEmpty()) {
            XLog.w(TAG, "cacheCardInstance getChildren is invalid");
            return;
        }
        XLog.d(TAG, "cacheCardInstance appendAssets assets:" + JSON.toJSONString(assets));
        instance.getChildren().get(0).appendAssets(assets);
    }

    /**
     * Marks a card as connected and running, creating its item context if needed, and delivers the
     * units buffered while it was not running.
     */
    @Override
    public void onXUICardConnected(String chatId, String itemId) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, itemId, String.class, String.class, void.class},this, patchRedirect, "36").isSupported){
            return;
        }
        TrackBuild tracerBuildCard = mTrack.common(mSessionId, chatId).
                trace(MODULE_NAME.XUI_CARD, "onXUICardConnected", INVOKE_TYPE.INVOKE_OUT).perTime("cardListenerTime")
                .perCost("startQueryTime", "cardListenerTime", "waitCardListenerCost");
        tracerBuildCard.categoryName(CATEGROY_NAME.CARD).perGroup(itemId).addPerformanceKV("cardType", "flow").send();
        // The "true" entry in the item map is what lets later non-ready status reports through in
        // onXUICardStatusChange, until a terminal status removes it.
        mXUIContext.getItemMap().put(itemId, "true");
        XUIItemContext itemContext = mXUIContext.getItemContextMap().get(itemId);
        XUIQueryTask task = mXUIContext.getQueryTaskMap().get(chatId);
        if (itemContext == null) {
            itemContext = new XUIItemContext();
            itemContext.sessionId = mSessionId;
            itemContext.chatId = chatId;
            itemContext.itemId = itemId;
            mXUIContext.getItemContextMap().put(itemId, itemContext);
            itemContext.isFinish = false;
            if (task != null) {
                task.setItemContext(itemId, itemContext);
            }
        }
        // Marked running on the task even when the context already existed, so
        // dealWithXResponseUnit sends later units directly.
        if (task != null) {
            task.setItemRunning(itemId, itemContext);
        }
        XLog.i("XUIQueryTask", "query output onXUICardConnected xui itemId:" + itemId);
        if (mXUIContext.itemIsRunning(itemId) && mXUIContext.getOutputBuffers().containsKey(itemId)) {
            //发送已缓存的数据
            Map<String, List<XUIResponseUnit>> masterMap = mXUIContext.getOutputBuffers();
            List<XUIResponseUnit> bufferList = masterMap.get(itemId);
            // The buffer is removed before delivery, so units dispatched after this point are sent
            // directly or start a new buffer.
            masterMap.remove(itemId);
            for (int i = 0; i < bufferList.size(); i++) {
                final XUIResponseUnit tempUnit = bufferList.get(i);
                if (tempUnit != null) {
                    Intent intent = new Intent();
                    intent.setAction("luiStreamNext");
                    try {
                        // Items with an API context get each unit as a "XUIStreamNext" event. The
                        // unit's JSON then also gets luiStreamEnd and actionType from its recorded
                        // stream state, but it is broadcast only when there is no API context.
                        if (itemContext.apiContext != null) {
                            //卡片后台、前台分离，推送消息
                            JSONObject extMap = new JSONObject();
                            extMap.put("data", JSON.parseObject(tempUnit.orginContent));
                            if (TextUtils.equals(itemContext.bizType, "cardsdk")) {
                                ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(), "XUIStreamNext", extMap, null);
                            } else {
                                itemContext.apiContext.sendEvent("XUIStreamNext", extMap, null);
                            }
                            XLog.i("XUILite", "sendEvent XUIStreamNext: " + tempUnit.itemId + " data:" + extMap.toJSONString());
                        }
                        org.json.JSONObject content = new org.json.JSONObject(tempUnit.orginContent);
                        content.put("luiStreamEnd", !tempUnit.streamHasNext);
                        content.put("actionType", tempUnit.actionType);
                        tempUnit.orginContent = content.toString();
                    } catch (Exception e) {
                        XLog.e(TAG, e);
                    }
                    intent.putExtra("data", tempUnit.orginContent);
                    XLog.i("TAG", "query output new buffer send xui:" + tempUnit.itemId + " ori:" + tempUnit.orginContent);
                    tracerBuildCard.perTime("sendToCardFirstStreamDataTime").perTimeOverride("xuiLastSendStreamDataTime")
                            .perCost("startQueryTime", "sendToCardFirstStreamDataTime", "sendToCardFirstStreamDataCost");
                    if (itemContext.apiContext == null)
                        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
                }
            }
        }
        // Sends the connect timing once, with first and last delivery marks when units were
        // flushed.
        tracerBuildCard.send();
    }

    /**
     * Connects a card that talks through an API or ExtHub context. It stores the contexts, page
     * and bizType on the item context, marks the item running, and flushes buffered units only as
     * "XUIStreamNext" events.
     */
    public void onXUICardConnected(String chatId, String itemId, final ApiContext apiContext, final ExtHubContext extHubContext, final  String type,final Page page) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{chatId, itemId, apiContext, extHubContext, type, page, String.class, String.class, ApiContext.class, ExtHubContext.class, String.class, Page.class, void.class},this, patchRedirect, "37").isSupported){
            return;
        }
        TrackBuild tracerBuildCard = mTrack.common(mSessionId, chatId).
                trace(MODULE_NAME.XUI_CARD, "onXUICardConnected", INVOKE_TYPE.INVOKE_OUT).perTime("cardListenerTime")
                .perCost("startQueryTime", "cardListenerTime", "waitCardListenerCost");
        mXUIContext.getItemMap().put(itemId, "true");
        XUIQueryTask task = null;
        XUIItemContext itemContext = mXUIContext.getItemContextMap().get(itemId);
        task = mXUIContext.getQueryTaskMap().get(chatId);
        if (itemContext == null) {
            itemContext = new XUIItemContext();
            itemContext.sessionId = mSessionId;
            itemContext.chatId = chatId;
            itemContext.itemId = itemId;
            mXUIContext.getItemContextMap().put(itemId, itemContext);
            itemContext.isFinish = false;
            if (task != null) {
                task.setItemContext(itemId, itemContext);
            }
        }
        // Always overwritten with the given values, so a later connect with a null apiContext
        // switches the item to broadcast delivery in dealWithXResponseUnit.
        itemContext.apiContext = apiContext;
        itemContext.bizType = type;
        itemContext.extHubContext = extHubContext;
        itemContext.page = page;
        if (task != null) {
            task.setItemRunning(itemId, itemContext);
        }
        XLog.i("XUIQueryTask", "query output onXUICardConnected xui itemId:" + itemId+", chatId:"+chatId+", queryTask:"+task);
        if (mXUIContext.itemIsRunning(itemId)) {
            //前台直接展示
            if (mXUIContext.getOutputBuffers().containsKey(itemId)) {
                Map<String, List<XUIResponseUnit>> masterMap = mXUIContext.getOutputBuffers();
                List<XUIResponseUnit> bufferList = masterMap.get(itemId);
                // The buffer is removed before the loop; when apiContext is null its units are
                // dropped without being delivered.
                masterMap.remove(itemId);
                int len = bufferList.size();
                for (int i = 0; i < len; i++) {
                    final XUIResponseUnit tempUnit = bufferList.get(i);
                    if (tempUnit != null) {
                        //存在会话，直接走前端会话
                        if (apiContext != null) {
                            try {
                                //卡片后台、前台分离，推送消息
                                JSONObject extMap = new JSONObject();
                                // Each buffered unit's JSON is sent as parsed, without
                                // luiStreamEnd or actionType added; a parse or send failure skips
                                // only that unit.
                                JSONObject data = JSON.parseObject(tempUnit.orginContent);
                                extMap.put("data", data);
                                if (TextUtils.equals(itemContext.bizType, "cardsdk")) {
                                    ExtHubEventUtil.sendEvent(itemContext.page, itemContext.extHubContext.getEventContext().get(), "XUIStreamNext", extMap, null);
                                } else {
                                    itemContext.apiContext.sendEvent("XUIStreamNext", extMap, null);
                                }
                                XLog.i("XUILite", "onXUICardConnected sendEvent XUIStreamNext: " + tempUnit.itemId + " data:" + extMap.toJSONString());
                            } catch (Exception e) {
                                XLog.e(TAG, e);
                            }
                        }
                        XLog.i("TAG", "query output new buffer send xui:" + tempUnit.itemId + " ori:" + tempUnit.orginContent);
                        tracerBuildCard.perTime("sendToCardFirstStreamDataTime").perTimeOverride("xuiLastSendStreamDataTime")
                                .perCost("startQueryTime", "sendToCardFirstStreamDataTime", "sendToCardFirstStreamDataCost");
                    }
                }
            }
        }
        tracerBuildCard.send();
    }

    /**
     * 记录上传记录
     *
     * @param chatId
     * @param itemId
     */
    @SneakyThrows
    public final void recordUpload(String chatId, String itemId, XUICardInfo cardInfo) throws JSONException {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{chatId, itemId, cardInfo, String.class, String.class, XUICardInfo.class, void.class}, this, patchRedirect, "50").isSupported) {
            return;
        }
        // Reads the history config, a JSON array of scene codes, for example ["AIChatTemplate"].
        // If this session's scene is listed, the card's templateData is saved once. An empty
        // config saves nothing, and an invalid config throws JSONException through @SneakyThrows.
        String historyRecord = XUIUtils.getConfigChatHistoryRecord();
        XLog.d(TAG, "onCardStatusChange historyRecord:" + historyRecord + ", sceneCode:" + mSceneCode);
        if (TextUtils.isEmpty(historyRecord)) {
            return;
        }
        JSONArray jsonArray = new JSONArray(historyRecord);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String code = jsonArray.optString(i);
                if (TextUtils.equals(mSceneCode, code)) {
                    XUIStorageData storageData = getXuiStorageData(chatId, itemId, cardInfo.templateData);
                    LUIStorageService.getInstance().saveRecord(storageData);
                    break;
                }
            }
        }
    }

    /**
     * Bundles the session, chat, item, agent, scene, login user and template data into the record
     * that recordUpload saves.
     */
    public final XUIStorageData getXuiStorageData(String chatId, String itemId, String templateData) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{chatId, itemId, templateData, String.class, String.class, String.class, XUIStorageData.class}, this, patchRedirect, "23");
            if (result.isSupported) {
                return (XUIStorageData) result.result;
            }
        }
        XUIStorageData storageData = new XUIStorageData();
        storageData.setSessionId(mSessionId);
        storageData.setItemId(itemId);
        storageData.setChatId(chatId);
        storageData.setAgentId(mAgentId);
        storageData.setSceneCode(mSceneCode);
        storageData.setUserId(XUIUtils.getLoginUserId());
        storageData.setTemplateData(templateData);
        return storageData;
    }

    /**
     * Records a timing mark named after the card's position and status, so the item at index 1
     * reporting status "4" produces "card_1_4"; an item not in the list gives index -1.
     */
    public final void setCardStatusTime(String chatId, int index, String status) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{chatId, index, status, String.class, int.class, String.class, void.class}, this, patchRedirect, "55").isSupported) {
            return;
        }
        XLog.i(TAG, "setCardStatusTime chatId:" + chatId + " index：" + index + " status：" + status);
        mTrack.common(mSessionId, chatId).perTime("card_" + index + "_" + status).send();
    }

    /**
     * Closes the stream session and reports the session end once. It then unregisters the
     * foreground listener, removes the session from the stream service and from the context's weak
     * session map, and drains every pending query-end latch. Finally it clears the latches,
     * callbacks, event objects and shared Cube timings.
     */
    @Override
    public void closeSession() {
        if(patchRedirect!=null && PatchProxy.proxy(this, patchRedirect, "15", void.class).isSupported){
            return;
        }
        XLog.i(TAG, "closeSession sessionId: " + mSessionId);
        // Only the first call with a live session closes it and sends the "closeSession" end
        // report for the latest chat.
        if (mSession != null) {
            mSession.closeSession();
            mSession = null;
            TrackBuild trackBuild = mTrack.common(mSessionId, mCurrentChatId);
            String cubeProcessStartTime = EventUtils.extEventMap.get("CubeProcessStartTime");
            if (!TextUtils.isEmpty(cubeProcessStartTime))
                trackBuild.addPerformanceKV("CubeProcessStartTime", cubeProcessStartTime);
            String cubeProcessEndTime = EventUtils.extEventMap.get("CubeProcessEndTime");
            if (!TextUtils.isEmpty(cubeProcessEndTime))
                trackBuild.addPerformanceKV("CubeProcessEndTime", cubeProcessEndTime);
            trackBuild.perTime("queryEndTime")
                    .addPerformanceKV("queryEndReason", "closeSession")
                    .addPerformanceKV("queryEndDetailReason", "closeSession")
                    .addPerformanceKV("cardEndReason", "closeSession")
                    .addPerformanceKV("cardEndDetailReason", "closeSession")
                    .addPerformanceKV("networkStatue", "" + NetworkUtils.isNetworkAvailable(LoggerFactory.getLogContext().getApplicationContext())).send();
            mTrack.endTrack(MODULE_NAME.XUI_RUNTIME, mSessionId, mCurrentChatId, "closeSession");
        }
        if(mFgBgCallback != null) {
            ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
            mFgBgCallback = null;
        }
        XUIStreamService.getInstance().removeSession(mSessionId);
        mXUIContext.getWeakSessionMap().remove(mSessionId);
        //直接将计数减到0
        Collection<CountDownLatch> countDownLatchs = mQueryTimeOutTimer.values();
        // Each latch is counted down to zero so the background end timers in queryInner wake
        // without reporting a timeout.
        for(CountDownLatch countDownLatch:countDownLatchs){
            if(countDownLatch!=null){
                while(countDownLatch.getCount()>0){
                    countDownLatch.countDown();
                }
            }
        }
        if(mRealTimeContainer!=null){
            mRealTimeContainer = null;
        }
        //清空缓存callback
        mQueryTimeOutTimer.clear();
        XLog.i(TAG, "queryCallback clear");
        // Clearing the callbacks makes later card status reports stop before the callback step in
        // onXUICardStatusChange.
        mXUIContext.getQueryCallback().clear();
        eventObjectMap.clear();
        // extEventMap is a static map shared across sessions, so this also clears timings recorded
        // by other sessions.
        EventUtils.extEventMap.clear();
    }

    @Override
    public String getSessionId() {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(this, patchRedirect, "21", String.class);
            if(result.isSupported){
                return (String)result.result;
            }
        }
        return mSessionId;
    }

    public final String getThinkingEnabled() {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(this, patchRedirect, "22", String.class);
            if(result.isSupported){
                return (String)result.result;
            }
        }
        // Reads "thinking_enabled" from the JSON in the "agentExtParam" ext param. For example
        // {"thinking_enabled":"true"} gives "true"; a missing param, a missing key or invalid JSON
        // gives "default".
        String isTh = "";
        try {
            if (mLUISessionInfo != null && mLUISessionInfo.extParams != null && !mLUISessionInfo.extParams.isEmpty()) {
                String ab_extParam = mLUISessionInfo.extParams.get("agentExtParam");
                if (!TextUtils.isEmpty(ab_extParam)) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(ab_extParam);
                    isTh = jsonObject.optString("thinking_enabled");
                }
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        if (TextUtils.isEmpty(isTh))
            isTh = "default";
        return isTh;
    }

    public final String getSearchEnabled() {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(this, patchRedirect, "20", String.class);
            if(result.isSupported){
                return (String)result.result;
            }
        }
        // Same lookup as getThinkingEnabled for "search_enabled", also returning "default" when
        // the value is absent or unreadable.
        String isTh = "";
        try {
            if (mLUISessionInfo != null && mLUISessionInfo.extParams != null && !mLUISessionInfo.extParams.isEmpty()) {
                String ab_extParam = mLUISessionInfo.extParams.get("agentExtParam");
                if (!TextUtils.isEmpty(ab_extParam)) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(ab_extParam);
                    isTh = jsonObject.optString("search_enabled");
                }
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        if (TextUtils.isEmpty(isTh))
            isTh = "default";
        return isTh;
    }

    public final boolean isCompatibleOldBiz() {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(this, patchRedirect, "30", boolean.class);
            if(result.isSupported){
                return (boolean)result.result;
            }
        }
        // True for scene codes "AIChatTemplate" and "GlobalSearch", compared ignoring case; these
        // scenes record first-token, agent-token and throughput metrics per unit in
        // dealWithXResponseUnit.
        return "AIChatTemplate".equalsIgnoreCase(mSceneCode) || "GlobalSearch".equalsIgnoreCase(mSceneCode);
    }

    @Override
    public XUIRealTimeContainer getRealTimeContainer() {
        if(patchRedirect!=null){
            PatchProxyResult result =  PatchProxy.proxy(this, patchRedirect, "19", XUIRealTimeContainer.class);
            if(result.isSupported){
                return (XUIRealTimeContainer)result.result;
            }
        }
        return mRealTimeContainer;
    }


    /**
     * Sends one ext param to the live stream session. mSessionInfo.extParams is replaced by a new
     * map holding only this key, not merged. Nothing happens with no session or an empty key.
     */
    @Override
    public void setExtParams(String key, String value) {
        if(patchRedirect!=null && PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class},this, patchRedirect, "56").isSupported){
            return;
        }
        if(mSession!=null && !TextUtils.isEmpty(key)) {
            HashMap<String, String> extParams = new HashMap<>();
            extParams.put(key,value);
            mSessionInfo.extParams = extParams;
            mSession.setExtParamsInSessionInfo(extParams);
        }
    }

    public final void updateLbsInfo() {
        if(patchRedirect!=null && PatchProxy.proxy(this, patchRedirect, "61", void.class).isSupported){
            return;
        }
        // Builds the location JSON from the last known location, with empty strings for null text
        // fields; a null location leaves out the location keys and is only logged.
        LBSLocation lbsLocation = XUIUtils.getLastKnownLocation(5);
        JSONObject jsonObject = new JSONObject();
        if (lbsLocation != null) {
            try {
                jsonObject.put("latitude", lbsLocation.getLatitude());
                jsonObject.put("longitude", lbsLocation.getLongitude());
                jsonObject.put("country", lbsLocation.getCountry() != null ? lbsLocation.getCountry() : "");
                jsonObject.put("province", lbsLocation.getProvince() != null ? lbsLocation.getProvince() : "");
                jsonObject.put("cityCode", lbsLocation.getCityAdcode() != null ? lbsLocation.getCityAdcode() : "");
                jsonObject.put("city", lbsLocation.getCity() != null ? lbsLocation.getCity() : "");
                jsonObject.put("districtCode", lbsLocation.getDistrictAdcode() != null ? lbsLocation.getDistrictAdcode() : "");
                jsonObject.put("district", lbsLocation.getDistrict() != null ? lbsLocation.getDistrict() : "");
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        } else {
            XLog.e(TAG, "lbs getLastKnownLocation is null");
        }
        try {
            // The chosen home city is always added, as empty strings when none is set.
            HomeCityInfo homeCityInfo = XUIUtils.getHomeCityInfo();
            if (homeCityInfo != null) {
                jsonObject.put("chosenCityCode", homeCityInfo.code);
                jsonObject.put("chosenCity", homeCityInfo.name);
            } else {
                jsonObject.put("chosenCityCode", "");
                jsonObject.put("chosenCity", "");
            }
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        // The location reaches the stream session as the single ext param "lbsInfo" through
        // setExtParams.
        setExtParams("lbsInfo", jsonObject.toString());
        XLog.i(TAG, "updateLbsInfo :" + mSessionId + " lbs:" + jsonObject.toString());
    }
}
