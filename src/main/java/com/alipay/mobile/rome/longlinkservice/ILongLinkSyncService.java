/*
 * Declares the long-link sync contract for the runtime service. A caller supplies the init info
 * and user, acknowledges each downstream message or command, reads and advances per-biz sync keys,
 * and sends upstream messages. Most per-biz operations come in two forms: one keyed by user, biz
 * and id, and one that takes the model object. Callback registration and sync-key reads can also
 * be scoped by an app name.
 */
package com.alipay.mobile.rome.longlinkservice;

import android.os.Bundle;

import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncInitInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncUpMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.UpdateBizSyncKeyVo;

/** The long-link sync service: biz registration, message/command reports, sync keys and upstream sends. */
public interface ILongLinkSyncService {
    void initialize(Bundle extras);

    void release(Bundle extras);

    void updateUserInfo(String userId, String sessionId);

    void appToBackground();

    void appToForeground();

    void reportMsgReceived(SyncMessage msg);

    /**
     * Field form of the SyncMessage overload: the same user, biz and id a BaseSyncMessage holds,
     * but with no app name.
     */
    void reportMsgReceived(String userId, String biz, String id);

    void reportCmdReceived(String userId, String biz, String id);

    void reportCmdReceived(SyncCommand cmd);

    void reportBizRequest(String requestId, String appName, String bizType, Long contentType);

    void reportCommandHandled(String userId, String biz, String id);

    void reportCommandHandled(SyncCommand cmd);

    String getBizSyncKey(String userId, String biz);

    String getBizSyncKey(String userId, String biz, String appName);

    /**
     * Plain-string send that returns only a boolean, while the SyncUpMessage form below returns a
     * String.
     */
    boolean sendSyncMsg(String biz, String msg);

    void cancelSendSyncMsg(String userId, String biz, String msgId);

    void cancelSendSyncMsg(String biz, String msgId);

    boolean isConnected();

    void updateBizSyncKey(String userId, String biz, String sKey);

    /**
     * Unlike the three-argument overload, the value object also carries the app name.
     */
    void updateBizSyncKey(UpdateBizSyncKeyVo vo);

    long queryBizMsgCount(String biz);

    void registerBiz(String biz);

    void unregisterBiz(String biz);

    void reportSyncCoverageStatistic(String biz, String value);

    void registerBizCallback(String biz, ISyncCallback callback);

    void registerBizCallback(String biz, String appName, ISyncCallback callback);

    void refreshBiz(String biz);

    void unregisterBizCallback(String biz);

    void unregisterBizCallback(String biz, String appName);

    boolean getLinkState();

    void setInitInfo(SyncInitInfo initInfo);

    ISyncStateCallback.SyncState querySyncState();

    void registerSyncStateCallback(ISyncStateCallback callback);

    void unregisterSyncStateCallback(ISyncStateCallback callback);

    void registerSendCallback(String biz, ISyncUpCallback callback);

    void registerSendCallback(String biz, String appName, ISyncUpCallback callback);

    String sendSyncMsg(SyncUpMessage msg);

    String sendSyncMsgNeedCallback(SyncUpMessage msg);
}
