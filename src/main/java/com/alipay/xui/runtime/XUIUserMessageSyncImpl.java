/*
 * Receives pushed messages from the long-link sync service, acknowledges them, and processes each
 * one on an urgent executor thread instead of the callback thread. onReceiveMessage validates and
 * acks, then queues an XUIUserMessageSyncImpl$1 task, which calls dispatchUserMessage, which calls
 * handleUserMessage on the same instance. handleUserMessage unwraps the nested JSON payload and
 * converts it to XUIUserMessageInfo. It then starts tracking and passes the message to the session
 * with that id, or reports an invalid-session failure through reportTrackBuild. The tracker, sync
 * service and executor are set once in the constructor and shared by these calls.
 */
package com.alipay.xui.runtime;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.monitor.track.api.IXUIInnerTrack;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE;
import com.alipay.xui.response.XUIUserMessageInfo;
import com.alipay.xui.session.XUISession;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIUserMessageSyncImpl implements ISyncCallback {

    public static ChangeQuickRedirect instantRunRedirect;

    private static final String TAG = "XUIUserMessageSync";

    private LongLinkSyncService linkSyncService;
    private String syncBiz;
    private ThreadPoolExecutor threadPoolExecutor;

    public XUIUserMessageSyncImpl(LongLinkSyncService service, String biz) {

        if (instantRunRedirect != null) {
            ConstructorCode ctor = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{service, biz});
            if (ctor != null) {
                ctor.afterSuper(this);
                return;
            }
        }
        // The tracker is obtained first; both handleUserMessage and reportTrackBuild use it.
        mTrack = XUITrackAbilityProvider.INSTANCE.getXuiRuntimeTrackAbility();

        this.linkSyncService = service;
        this.syncBiz = biz;
        // Looks up the framework TaskScheduleService and takes its URGENT executor, which runs
        // every queued message task. The lookup result is cast and used directly, so the service
        // must already be registered when this object is built.
        this.threadPoolExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName()))
                .acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
    }

    private IXUIInnerTrack mTrack;

    // Called from the background task to process a received message
    public static void dispatchUserMessage(XUIUserMessageSyncImpl impl, SyncMessage syncMessage) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{impl, syncMessage, XUIUserMessageSyncImpl.class, SyncMessage.class, void.class},
                null, instantRunRedirect, "1").isSupported) {
            return;
        }
        // A static bridge, so the task class reaches this instance method through the outer
        // reference it holds.
        impl.handleUserMessage(syncMessage);
    }

    public final void handleUserMessage(SyncMessage syncMessage) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(syncMessage, this, instantRunRedirect, "2", SyncMessage.class, void.class).isSupported) {
            return;
        }

        String messageDataArrayStr = syncMessage.msgData;
        // msgData must be a JSON array whose element 0 is a JSON object string, and that object's
        // pl field is a further JSON string holding the real payload. For example, element 0
        // {"pl":"{\"sessionId\":\"s1\"}"} unwraps to an object with sessionId s1. Malformed input
        // throws out of this method and ends in the task's catch.
        JSONArray messageDataArray = JSON.parseArray(messageDataArrayStr);
        JSONObject jsonObject = JSON.parseObject(messageDataArray.getString(0));
        jsonObject = JSON.parseObject(jsonObject.getString("pl"));
        // A missing pl field gives a null object here, which ends processing without any log.
        if (jsonObject == null) {
            return;
        }

        XLog.i(TAG, "receive SyncMessage payload is" + jsonObject.toString());
        //转译为XUIUserMessageInfo
        XUIUserMessageInfo userMessageInfo = jsonObject.toJavaObject(XUIUserMessageInfo.class);

        //拿到sessionId
        String sessionId = userMessageInfo.sessionId;
        // Without a session id the message cannot be routed, so it is logged at error level and
        // dropped before any tracking starts.
        if (TextUtils.isEmpty(sessionId)) {
            XLog.e(TAG, "receive SyncMessage sessionId is " + sessionId);
            return;
        }

        XUIStreamService streamService = XUIStreamService.getInstance();
        XUISession session = (XUISession) streamService.getSession(sessionId);
        // Tracking starts before the session is checked. A missing session therefore still gets a
        // started track, which reportTrackBuild then reports as a failure.
        mTrack.startTrack(sessionId, userMessageInfo.chatId, QUERY_TYPE.QUERY_TEXT, userMessageInfo.sceneCode);
        if (session == null) {
            reportTrackBuild(sessionId, userMessageInfo);
            //通过sessionId没有找到session

            XLog.e(TAG, "receive SyncMessage sessionId is " + sessionId + ", chatId: " + userMessageInfo.chatId);

            return;
        }

        // The session with the matching id handles the message itself.
        session.handleUserMessage(userMessageInfo);
    }

    /**
     * Sends one performance report for a message whose session id matched no live session. It
     * records sceneCode, chatId and sessionId together with the fixed result failure and reason
     * invalidSessionId.
     */
    public final void reportTrackBuild(String sessionId, XUIUserMessageInfo userMessageInfo) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{sessionId, userMessageInfo, String.class, XUIUserMessageInfo.class, void.class},
                this, instantRunRedirect, "5").isSupported) {
            return;
        }
        mTrack.common(sessionId, userMessageInfo.chatId)
                .addPerformanceKV("sceneCode", userMessageInfo.sceneCode)
                .addPerformanceKV("chatId", userMessageInfo.chatId)
                .addPerformanceKV("sessionId", userMessageInfo.sessionId)
                .addPerformanceKV("ACTUpdateCardResult", "failure")
                .addPerformanceKV("ACTUpdateCardFailureReason", "invalidSessionId")
                .report();
    }

    /**
     * Commands carry no work here. The method only gives the patch redirect a hook and otherwise
     * does nothing.
     */
    @Override
    public void onReceiveCommand(SyncCommand syncCommand) {

        if (instantRunRedirect != null) {
            PatchProxy.proxy(syncCommand, this, instantRunRedirect, "3", SyncCommand.class, void.class);
        }

    }

    @Override
    public void onReceiveMessage(SyncMessage syncMessage) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(syncMessage, this, instantRunRedirect, "4", SyncMessage.class, void.class).isSupported) {
            return;
        }
        try {
            if (null == syncMessage) {
                XLog.e(TAG, "SyncMessage is null:");
                return;
            }
            XLog.i(TAG, "receive SyncMessage:" + syncMessage.toString());

            //立即通知回执
            linkSyncService.reportMsgReceived(syncMessage.userId, syncMessage.biz, syncMessage.id);

            // The receipt is sent before msgData is checked. A message with empty data is still
            // acknowledged, then dropped with an error log.
            if (TextUtils.isEmpty(syncMessage.msgData)) {
                XLog.e(TAG, "receive SyncMessage message.msgData is null");
                return;
            }
            // Each message gets its own task. The creation hook is notified before the task is
            // submitted through the executor proxy to the urgent executor.
            XUIUserMessageSyncImpl$1 task = new XUIUserMessageSyncImpl$1(this, syncMessage);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(threadPoolExecutor, task);

        } catch (Exception e) {
            // Only failures while acknowledging or queuing land here. Parsing happens later on the
            // worker thread.
            XLog.e(TAG, "onReceiveMessage", e);
        }

    }

}
