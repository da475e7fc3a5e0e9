/*
 * Holds the state for one round of a scene and session. Concurrent maps keyed by string ids track
 * item status, item contexts, card instances, assets, output and markdown buffers, query
 * callbacks, tasks and workflow plugins, and a weakly keyed map tracks sessions. The constructor
 * builds every map and then registers two local broadcast receivers, which read this context to
 * route card events to sessions. The getters hand out the live maps, so other runtime code works
 * on them directly. destroy unregisters both receivers, closes the sessions still in the weak map
 * and clears most of the maps.
 */
package com.alipay.xui.runtime;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.StatusCallBack;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.session.XUISession;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一轮会话上下文数据
 */
@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class XUIContext {
    private Map<String, StringBuffer> mMdBuffers; //动态md
    private Map<String, List<XUIResponseUnit>> mBuffers; //输出响应缓存
    private Map<String, CSCardInstance> mInstanceMap; //实例描述
    private Map<String, List<Map<String, String>>> mAssestsMap;//资源描述
    /**
     * itemIsRunning reads only the keys of this map.
     */
    private Map<String, String> mItemsMap; //正在运行的itemId列表
    private Map<String, XUITextQueryCallback> mQueryCallback;
    private Map<String, XUIStatusChangeListener> mQueryListener;
    private String mSessionId; // 会话id

    private Map<String, Integer> mItemStatus; //正在运行的itemId对应的状态
    /**
     * ListenerReceiver looks this map up by itemId to find a card's chatId and sessionId.
     */
    private Map<String, XUIItemContext> mItemsContextMap;

    private Map<String, XUIQueryTask> mQueryTaskMap; //任务map
    private Map<String, JSONArray> mXUIChildrenMap; //子节点map
    private Map<String, XUIWorkflowPlugin> mMsgEngineMap; //流水线map
    private Map<String, List<String>> mWorklowList;
    private Map<String, StatusCallBack> mWorklowCallback; //流水线回调

    /**
     * WeakHashMap holds its keys weakly, so an entry vanishes once nothing else strongly
     * references its key string, while session values are held strongly. synchronizedMap wraps it
     * because WeakHashMap alone isn't thread-safe.
     */
    private Map<String, XUISession> mSessionMap; //弱引用session map

    private String mSceneCode; //场景码

    /**
     * Both receivers log under this tag. The constructor rebuilds it so logs from different
     * contexts can be told apart.
     */
    String TAG = "XUIContext";

    public XUIContext(String sceneCode, String sessionId) {
        mMdBuffers = new ConcurrentHashMap<>();
        mBuffers = new ConcurrentHashMap<>();
        mInstanceMap = new ConcurrentHashMap<>();
        mAssestsMap = new ConcurrentHashMap<>();
        mItemsMap = new ConcurrentHashMap<>();
        mQueryCallback = new ConcurrentHashMap<>();
        mQueryListener = new ConcurrentHashMap<>();
        mItemStatus = new ConcurrentHashMap<>();
        mItemsContextMap = new ConcurrentHashMap<>();
        mQueryTaskMap = new ConcurrentHashMap<>();
        mXUIChildrenMap = new ConcurrentHashMap<>();
        mMsgEngineMap = new ConcurrentHashMap<>();
        mWorklowList = new ConcurrentHashMap<>();
        mWorklowCallback = new ConcurrentHashMap<>();
        mSessionMap = (Map<String, XUISession>) Collections.synchronizedMap((Map)new WeakHashMap());

        mSceneCode = sceneCode;
        mSessionId = sessionId;
        // For example, hashCode 12345 with scene code "chat" gives "XUICon_12345_chat".
        TAG =  "XUICon" + "_" + hashCode() + "_" + mSceneCode;
        LoggerFactory.getTraceLogger().info(TAG, "createXUIContext sceneCode:" + sceneCode + " sessionId:" + sessionId);
        // Registering here routes broadcasts to this context as soon as it exists. The receivers
        // reference this context, so it stays reachable through LocalBroadcastManager until
        // destroy unregisters them.
        registerReceive();
    }

    private BroadcastReceiver mReceiver;


    private BroadcastReceiver mAddListerReceiver;

    public void destroy(String sceneCode) {
        try {

            XLog.i(TAG, "destroy sceneCode:" + sceneCode);
            mMdBuffers.clear();
            // Receivers are unregistered before sessions close, so these receivers take no further
            // broadcasts while the sessions shut down.
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).unregisterReceiver(mReceiver);
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).unregisterReceiver(mAddListerReceiver);
            // Nulling both fields lets a later registerReceive call register fresh receivers.
            mReceiver = null;
            mAddListerReceiver = null;

            for (XUISession xuiSession : mSessionMap.values()) {
                xuiSession.closeSession();
            }
            mSessionMap.clear();

            mItemStatus.clear();
            mItemsContextMap.clear();
            mInstanceMap.clear();
            mAssestsMap.clear();
            mQueryCallback.clear();
            mItemsMap.clear();
            mWorklowList.clear();
            mWorklowCallback.clear();
            mMsgEngineMap.clear();
            mXUIChildrenMap.clear();
            mWorklowCallback.clear();
            mQueryTaskMap.clear();
            mQueryListener.clear();

        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }

    /**
     * 销毁卡片业务并销毁当前上下文
     */
    public void destroyWithCard(String sceneCode, String bizCode, String sessionId) {
        try {
            XLog.i(TAG, "destroyBiz bizCode:" + bizCode + " identifier:" + sessionId);
            // The card business is destroyed first. If that throws, destroy is skipped and the
            // error is only logged.
            getCsCardService().destroyBiz(bizCode, sessionId);
            destroy(sceneCode);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }


    public Map<String, List<Map<String, String>>> getAssetsMap() {
        return mAssestsMap;
    }

    private CSService mCSService;
    /**
     * The service is looked up lazily and cached. A null lookup result isn't cached, so the lookup
     * repeats on the next call.
     */
    public final CSService getCsCardService() {
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(CSService.class.getName());
        }

        return mCSService;
    }


    public Map<String, CSCardInstance> getInstanceMap() {
        return mInstanceMap;
    }

    public Map<String, XUIItemContext> getItemContextMap() {
        return mItemsContextMap;
    }

    public Map<String, String> getItemMap() {
        return mItemsMap;
    }

    public Map<String, Integer> getItemStatus(){
        return mItemStatus;
    }

    public Map<String, StringBuffer> getMdBuffers() {
        return mMdBuffers;
    }

    public Map<String, XUIWorkflowPlugin> getMsgEngineMap() {
        return mMsgEngineMap;
    }

    public Map<String, List<XUIResponseUnit>> getOutputBuffers() {
        return mBuffers;
    }

    public Map<String, XUITextQueryCallback> getQueryCallback() {
        return mQueryCallback;
    }

    public Map<String, XUIStatusChangeListener> getQueryListener() {
        return mQueryListener;
    }

    public Map<String, XUIQueryTask> getQueryTaskMap() {
        return mQueryTaskMap;
    }

    public Map<String, XUISession> getWeakSessionMap() {
        return mSessionMap;
    }

    public Map<String, StatusCallBack> getWorklowCallback() {
        return mWorklowCallback;
    }

    public Map<String, List<String>> getWorklowList() {
        return mWorklowList;
    }

    public Map<String, JSONArray> getXUIChildrenMap() {
        return mXUIChildrenMap;
    }

    public boolean itemIsRunning(String itemId) {
        // An empty or null itemId counts as not running. This also keeps null away from
        // ConcurrentHashMap.containsKey, which throws on a null key.
        if (TextUtils.isEmpty(itemId)) return false;
        return getItemMap().containsKey(itemId);
    }

    /**
     * 直接跟着上下文走
     */
    public void registerReceive() {
        // Each receiver is created only while its field is null, so repeated calls never register
        // twice.
        if (mReceiver == null) {
            XLog.i(TAG, "-------registerReceive--------sceneCode:" + mSceneCode);
            mReceiver = new StatusChangeReceiver(this);
            // StatusChangeReceiver expects a luicontext extra on this action, and ListenerReceiver
            // below expects an itemId extra.
            IntentFilter filter = new IntentFilter("luiCardStatusChange");
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).registerReceiver(mReceiver, filter);
        }


        if (mAddListerReceiver == null) {
            mAddListerReceiver = new ListenerReceiver(this);
            IntentFilter addlistenerfilter = new IntentFilter("addLuiStreamListener");
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).registerReceiver(mAddListerReceiver, addlistenerfilter);
        }
    }

}
