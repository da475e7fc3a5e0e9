/*
 * Tracks the lifetime of one chat query within a session and decides when and how it ends. Items
 * arrive through setItemContext or setItemRunning and raise a running count, and setItemFinish
 * lowers it. Cancel, network error, timeout, setMessageFinish and setWorkFinish mark that no more
 * items are expected, and the end check runs when that flag is set and the count is zero.
 * checkQueryStatusAndCallback derives a final status from the stored items and reports tracking
 * data. updateQueryStatus then notifies the callback, drops the chat from the context's maps and
 * releases any waiting latch.
 */
package com.alipay.xui.runtime;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.IXUIInnerTrack;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.utils.EventUtils;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 任务类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIQueryTask {
    private static final String TAG = "XUIQueryTask";
    /**
     * 当前会话ID
     */
    private       String                     sessionId;

    /**
     * 当前指令ID
     */
    private       String                     chatId;
    private       String                     protocalVersion;

    private       XUIWorkflowPlugin          plugin;

    /**
     * True once no further items are expected; a normal completion with status 5 needs this flag
     * and a running count of zero together.
     */
    private       boolean                    messageFinish           = false;

    /**
     * Counts items currently running. setItemContext raises it for unfinished non-template items,
     * setItemRunning raises it, and setItemFinish lowers it; the item's isRunning flag keeps each
     * item from being counted twice.
     */
    private       int                        runningItemCount        = 0;

    /**
     * Flow ids of unfinished items in order of first registration; an id is removed when its
     * running item finishes.
     */
    private       ArrayList<String>          itemIdList              = new ArrayList<>();

    /**
     * Every registered item keyed by flow id, finished and template items included; the end check
     * scans these to derive the final status.
     */
    private       Map<String, XUIItemContext> items                  = new ConcurrentHashMap<>();

    /**
     * Holds the last non-empty error code. It goes to the callback, and a value of exactly "error"
     * makes status 6 report as clientError instead of timeout.
     */
    private       String                     errorCode;

    private       String                     errorMsg;

    /**
     * Set to 1 on construction, 4 on cancel, 6 on network error or timeout, and 5 on normal
     * completion.
     */
    private       int                        queryStatus             = -1;

    /**
     * Copied from the first item found with status 6 during the end check, then passed on in the
     * callback params.
     */
    private       String                     actionType;

    /**
     * When true, setMessageFinish hands off to the plugin instead of finishing the task itself.
     */
    private       boolean                    hasWorkflow             = false;

    private       long                       startQueryTime;

    private       IXUIInnerTrack             mTrack                  = XUITrackAbilityProvider.INSTANCE.getXuiRuntimeTrackAbility();

    /**
     * Set only after the callback has been notified, so it stays false for a task without a
     * callback.
     */
    private       boolean                    isEnd                   = false;

    private       XUIContext                 mContext;

    public        XUITextQueryCallback       callback;

    public        XUIStatusChangeListener    listener;

    private       XUITextQueryInfo           queryInfo;

    /**
     * Optional latch that is released fully when the query ends, so another thread can wait for
     * the end.
     */
    private       CountDownLatch             queryEndDownLatch;

    /**
     * The callback is told status 1 at once with empty params, so the caller sees the query start
     * before any item arrives.
     */
    public XUIQueryTask(XUIContext context, String sessionId, String chatId, long startQueryTime, XUITextQueryCallback callback, String protocalVersion) {
        this.mContext = context;
        this.sessionId = sessionId;
        this.chatId = chatId;
        this.startQueryTime = startQueryTime;
        this.queryStatus = 1;
        this.protocalVersion = protocalVersion;
        this.callback = callback;
        if(callback!=null){
            callback.onQueryStatusChanged(sessionId,chatId, 1, new JSONObject());
        }
    }
    /**
     * Unlike the callback constructor, no start notification is sent and callback stays null, so
     * updateQueryStatus sends nothing unless callback is assigned later.
     */
    public XUIQueryTask(XUIContext context, String sessionId, String chatId, long startQueryTime, XUIStatusChangeListener listener, String protocalVersion) {
        this.mContext = context;
        this.sessionId = sessionId;
        this.chatId = chatId;
        this.startQueryTime = startQueryTime;
        this.queryStatus = 1;
        this.protocalVersion = protocalVersion;
        this.listener = listener;
    }

    /**
     * Params are not read. If items are still running, the end waits for the last setItemFinish,
     * which passes status 5 rather than 4; the item scan can still change that.
     */
    public void cancelQuery(JSONObject params) {
        XLog.i(TAG,"cancelQuery:"+this.chatId+" sessionId:"+this.sessionId+" runningCount:"+this.runningItemCount);
        queryStatus = 4;
        messageFinish = true;
        if (runningItemCount <= 0) {
            checkQueryStatusAndCallback(4);
        }
    }

    /**
     * Scans items in the map's iteration order and stops at the first item with status 0 or 7 (end
     * status 6), 6 (end status 7, taking its actionType) or 5 (end status 4). If no item matches,
     * the given status stands. Example: endStatus 5 with one item at status 6 gives 7, reported as
     * rewrite.
     */
    public final void checkQueryStatusAndCallback(int endStatus) {
        int itemStatus = endStatus;
        for (XUIItemContext item : items.values()) {
            if (item.itemStatus == 0 || item.itemStatus == 7) {
                itemStatus = 6;
                break;
            } else if (item.itemStatus == 6) {
                itemStatus = 7;
                actionType = item.actionType;
                break;
            } else if (item.itemStatus == 5) {
                itemStatus = 4;
                break;
            }
        }
        // Tracking must run before the shared extEventMap is cleared, because it reads the Cube
        // timing keys from that map.
        trackBuildReport(itemStatus);
        EventUtils.extEventMap.clear();
        XLog.i(TAG,"-----checkQueryStatusAndCallback----- chatId: " + chatId + " queryStatus:" + endStatus + " itemStatus:" + itemStatus);
        // 除状态5外，以item状态为准
        if(itemStatus != 5){
            if(endStatus != itemStatus){
                endStatus = itemStatus;
            }
        }
        // errCode is always put, even when null; errorMsg and actionType are added only when
        // non-empty.
        JSONObject params = new JSONObject();
        params.put("errCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg))
            params.put("errorMsg", errorMsg);
        if (!TextUtils.isEmpty(actionType))
            params.put("actionType", actionType);
        updateQueryStatus(endStatus, params);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the task.
     */
    public ArrayList<String> getItemIdList() {
        return itemIdList;
    }

    public Map<String, XUIItemContext> getItems() {
        return items;
    }

    public String getProtocalVersion() {
        return protocalVersion;
    }

    /**
     * Maps an end status to its tracking reason: 5 gives complete, 4 cancel and 7 rewrite. 6 gives
     * clientError when errorCode is exactly "error" and timeout otherwise, and any other value
     * gives an empty string.
     */
    public final String getQueryEndStatus(int endStatus) {
        switch (endStatus) {
            case 5:
                return "complete";
            case 4:
                return "cancel";
            case 6:
                if (TextUtils.equals(errorCode, "error")) {
                    return "clientError";
                } else {
                    return "timeout";
                }
            case 7:
                return "rewrite";
            default:
                return "";
        }
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Stores the error and marks that no more items are expected. The query ends at once only if
     * nothing is running; otherwise the last setItemFinish ends it.
     */
    public void onNetworkError(String errorCode, String errorMsg) {
        XLog.i(TAG,"networkError"+this.chatId+" sessionId:"+this.sessionId+" runningCount:"+this.runningItemCount);
        queryStatus = 6;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.messageFinish = true;
        if (runningItemCount <= 0) {
            checkQueryStatusAndCallback(6);
        }
    }

    public void setHasWorkflow(XUIWorkflowPlugin plugin) {
        hasWorkflow = true;
        this.plugin = plugin;
    }

    /**
     * The item must not be null. An unfinished item is added to itemIdList on its first
     * registration and counted as running unless it is already running or its actionType equals
     * "template" ignoring case. A finished item gets status 4, and the plugin, if set, is told so.
     * Either way the item is stored or replaced under flowId.
     */
    public void setItemContext(String flowId, XUIItemContext item) {
        if (TextUtils.isEmpty(flowId))
            return;
        XLog.i(TAG,"setItemContext itemId:"+item.itemId
                +" actionType:"+item.actionType
                +" isFinish:"+item.isFinish
                +" chatId: "+this.chatId
                +" sessionId:"+this.sessionId
                +" runningItemCount:"+this.runningItemCount);
        if (item.isFinish == false) {
            if (!items.containsKey(flowId)){
                itemIdList.add(flowId);
                XLog.i(TAG,"setItemContext ,flow item:"+item.itemId
                        +" chatId: "+this.chatId
                        +" sessionId:"+this.sessionId
                        +" runningItemCount:"+this.runningItemCount);
            }
            if ((TextUtils.isEmpty(item.actionType) || !TextUtils.equals(item.actionType.toLowerCase(), "template")) && !item.isRunning) {
                runningItemCount++;
                item.isRunning = true;
                LoggerFactory.getTraceLogger().info(TAG,"setItemContext ,flow item has create:"+item.itemId
                        +" chatId: "+this.chatId
                        +" sessionId:"+this.sessionId
                        +" runningItemCount:"+this.runningItemCount);
            }
        } else {
            item.itemStatus = 4;
            if (plugin != null) {
                plugin.onFinish(chatId, flowId, 4);
            }
        }
        items.put(flowId, item);
    }

    /**
     * Error fields are overwritten only by non-empty values, so an earlier error survives a later
     * clean finish. An item that is missing or not running leaves the count unchanged. Example:
     * with two running items and messageFinish true, the first finish leaves the count at 1 and
     * nothing happens; the second reaches 0 and ends the query with status 5.
     */
    public void setItemFinish(String itemId, String errCode, String errorMsg) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (!TextUtils.isEmpty(errCode)) {
            this.errorCode = errCode;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            this.errorMsg = errorMsg;
        }
        XUIItemContext item = items.get(itemId);
        if (item != null) {
            if(item.isRunning){
                item.isRunning = false;
                runningItemCount--;
                itemIdList.remove(itemId);
                XLog.i(TAG,"setItemFinish itemId:"+itemId
                        +" status:"+XUIUtils.getEndReasonStr(item.itemStatus)
                        +" chatId: "+this.chatId
                        +" sessionId:"+this.sessionId
                        +" runningItemCount:"+this.runningItemCount);
            }
        }
        XLog.i(TAG,"setItemFinish messageFinish:"+this.messageFinish
                +" itemId:"+itemId
                +"chatId: "+this.chatId
                +" sessionId:"+this.sessionId
                +" runningItemCount:"+this.runningItemCount);
        if (runningItemCount <= 0){
            if(this.messageFinish){
                queryStatus = 5;
                checkQueryStatusAndCallback(5);
            }
        }
    }

    /**
     * Counts the item once, guarded by isRunning, but does not add it to items or itemIdList.
     */
    public void setItemRunning(String flowId, XUIItemContext item) {
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        if (item.isRunning == false) {
            runningItemCount++;
            item.isRunning = true;
        }
        LoggerFactory.getTraceLogger().info(TAG,"setItemRunning itemId:"+item.itemId
                +" isFinish:"+item.isFinish
                +" chatId: "+this.chatId
                +" sessionId:"+this.sessionId
                +" runningItemCount:"+this.runningItemCount);
    }

    /**
     * With a workflow, the call goes to the plugin and messageFinish is left unchanged here.
     * Otherwise it marks that no more items are expected and completes with status 5 once nothing
     * is running.
     */
    public void setMessageFinish() {
        if (hasWorkflow) {
            if(plugin!=null){
                plugin.setMessageFinish();
            }
            XLog.i(TAG,"setMessageFinish hasworkflow pendding end chatId: "+"runningItemCount:"+this.runningItemCount);
        } else {
            messageFinish = true;
            XLog.i(TAG,"setMessageFinish ,has flow item chatId: "+this.chatId+" sessionId:"+this.sessionId+" runningItemCount:"+this.runningItemCount);
            if (runningItemCount <= 0) {
                queryStatus = 5;
                checkQueryStatusAndCallback(5);
            }
        }
    }

    public void setQueryEndDownLatch(CountDownLatch latch) {
        this.queryEndDownLatch = latch;
    }

    /**
     * Status 6 here is reported as timeout unless errorCode is exactly "error".
     */
    public void setTimeOut(String errorCode, String errorMsg) {
        XLog.i(TAG,"setTimeOut errorCode:"+errorCode
                +" errorMsg:"+errorMsg
                +" chatId:"+this.chatId
                +" sessionId:"+this.sessionId
                +" runningCount:"+this.runningItemCount);
        this.queryStatus = 6;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        messageFinish = true;
        if (runningItemCount <= 0) {
            checkQueryStatusAndCallback(6);
        }
    }

    /**
     * Completes the same way as setMessageFinish without a workflow, whatever hasWorkflow is;
     * flowIsEmpty is only logged.
     */
    public void setWorkFinish(boolean flowIsEmpty) {
        messageFinish = true;
        XLog.i(TAG,"setWorkFinish chatId: "+this.chatId+" sessionId:"+this.sessionId+" runningItemCount:"+this.runningItemCount+" messageEmpty:"+flowIsEmpty);
        if (runningItemCount <= 0) {
            queryStatus = 5;
            checkQueryStatusAndCallback(5);
        }
    }

    /**
     * Builds one tracking record. It holds the Cube start and end times when the shared
     * extEventMap has them, the query end time, the end reason, network availability as "true" or
     * "false", and errorMsg when non-empty. After sending, it ends the runtime track for this
     * session and chat with "closeChat".
     */
    public final void trackBuildReport(int endStatus) {
        //queryEndTime 上报
        TrackBuild trackBuild = mTrack.common(sessionId, chatId);
        if (!TextUtils.isEmpty((String) EventUtils.extEventMap.get("CubeProcessStartTime"))) {
            trackBuild.perTime("CubeProcessStartTime");
        }
        if (!TextUtils.isEmpty((String) EventUtils.extEventMap.get("CubeProcessEndTime"))) {
            trackBuild.perTime("CubeProcessEndTime");
        }
        trackBuild.perTime("queryEndTime")
                .addPerformanceKV("queryEndReason", getQueryEndStatus(endStatus))
                .addPerformanceKV("networkStatue", NetworkUtils.isNetworkAvailable(LoggerFactory.getLogContext().getApplicationContext())+"");
        if (!TextUtils.isEmpty(errorMsg)) {
            trackBuild.addPerformanceKV("queryEndDetailReason", errorMsg);
        }
        trackBuild.send();
        //结束本次会话埋点
        mTrack.endTrack(MODULE_NAME.XUI_RUNTIME, sessionId, chatId, "closeChat");
    }

    /**
     * Does nothing without a callback. Otherwise it notifies the callback and removes this chat id
     * from the context's callback and task maps. It counts the latch all the way down so every
     * waiter is released whatever the starting count.
     */
    public final void updateQueryStatus(int endStatus, JSONObject params) {
        if (callback!=null) {
            XLog.i(TAG,"-----onQueryStatusChanged----- chatId: "+this.chatId+" sessionId:"+this.sessionId+" status:"+endStatus+" params:"+params.toString());
            callback.onQueryStatusChanged(sessionId, chatId, endStatus, params);
            mContext.getQueryCallback().remove(chatId);
            mContext.getQueryTaskMap().remove(chatId);
            if (queryEndDownLatch != null) {
                while (queryEndDownLatch.getCount() > 0) {
                    queryEndDownLatch.countDown();
                }
            }
            isEnd = true;
        }
    }

}
