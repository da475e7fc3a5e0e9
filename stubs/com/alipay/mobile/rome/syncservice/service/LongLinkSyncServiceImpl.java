// Stand-in for the long-link sync service (the sync SDK's client; its native core and the sync server are not
// here). No link is made: the state is NOT_AVAILABLE, no message reaches a registered callback and every upstream
// send fails; the biz sync keys that callers set are kept.
package com.alipay.mobile.rome.syncservice.service;

import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.ISyncStateCallback;
import com.alipay.mobile.rome.longlinkservice.ISyncUpCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncInitInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncUpMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.UpdateBizSyncKeyVo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LongLinkSyncServiceImpl extends LongLinkSyncService {
    private static final String TAG = "LongLinkSyncService";

    private final Map<String, String> syncKeys = new ConcurrentHashMap<>();

    private static String key(String first, String second) {
        return first + "|" + second;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public void initialize(Bundle extras) {
    }

    @Override
    public void release(Bundle extras) {
    }

    @Override
    public void updateUserInfo(String userId, String sessionId) {
    }

    @Override
    public void appToBackground() {
    }

    @Override
    public void appToForeground() {
    }

    @Override
    public void reportMsgReceived(SyncMessage msg) {
        LoggerFactory.getTraceLogger().debug(TAG, "reportMsgReceived " + msg);
    }

    @Override
    public void reportMsgReceived(String userId, String biz, String id) {
        LoggerFactory.getTraceLogger().debug(TAG, "reportMsgReceived " + biz + " " + id);
    }

    @Override
    public void reportCmdReceived(String userId, String biz, String id) {
    }

    @Override
    public void reportCmdReceived(SyncCommand cmd) {
    }

    @Override
    public void reportBizRequest(String requestId, String appName, String bizType, Long contentType) {
    }

    @Override
    public void reportCommandHandled(String userId, String biz, String id) {
    }

    @Override
    public void reportCommandHandled(SyncCommand cmd) {
    }

    @Override
    public String getBizSyncKey(String userId, String biz) {
        return syncKeys.get(key(userId, biz));
    }

    @Override
    public String getBizSyncKey(String userId, String biz, String appName) {
        return getBizSyncKey(userId, biz);
    }

    @Override
    public boolean sendSyncMsg(String biz, String msg) {
        LoggerFactory.getTraceLogger().warn(TAG, "sendSyncMsg " + biz + ": no link");
        return false;
    }

    @Override
    public void cancelSendSyncMsg(String userId, String biz, String msgId) {
    }

    @Override
    public void cancelSendSyncMsg(String biz, String msgId) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void updateBizSyncKey(String userId, String biz, String sKey) {
        syncKeys.put(key(userId, biz), sKey);
    }

    @Override
    public void updateBizSyncKey(UpdateBizSyncKeyVo vo) {
        updateBizSyncKey(vo.userId, vo.biz, vo.sKey);
    }

    @Override
    public long queryBizMsgCount(String biz) {
        return 0;
    }

    @Override
    public void registerBiz(String biz) {
    }

    @Override
    public void unregisterBiz(String biz) {
    }

    @Override
    public void reportSyncCoverageStatistic(String biz, String value) {
    }

    @Override
    public void registerBizCallback(String biz, ISyncCallback callback) {
    }

    @Override
    public void registerBizCallback(String biz, String appName, ISyncCallback callback) {
    }

    @Override
    public void refreshBiz(String biz) {
    }

    @Override
    public void unregisterBizCallback(String biz) {
    }

    @Override
    public void unregisterBizCallback(String biz, String appName) {
    }

    @Override
    public boolean getLinkState() {
        return false;
    }

    @Override
    public void setInitInfo(SyncInitInfo initInfo) {
    }

    @Override
    public ISyncStateCallback.SyncState querySyncState() {
        return ISyncStateCallback.SyncState.NOT_AVAILABLE;
    }

    @Override
    public void registerSyncStateCallback(ISyncStateCallback callback) {
    }

    @Override
    public void unregisterSyncStateCallback(ISyncStateCallback callback) {
    }

    @Override
    public void registerSendCallback(String biz, ISyncUpCallback callback) {
    }

    @Override
    public void registerSendCallback(String biz, String appName, ISyncUpCallback callback) {
    }

    @Override
    public String sendSyncMsg(SyncUpMessage msg) {
        LoggerFactory.getTraceLogger().warn(TAG, "sendSyncMsg " + msg + ": no link");
        return null;
    }

    @Override
    public String sendSyncMsgNeedCallback(SyncUpMessage msg) {
        return sendSyncMsg(msg);
    }
}
