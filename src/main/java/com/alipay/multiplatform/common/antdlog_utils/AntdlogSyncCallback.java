/*
 * Receives long-link sync messages and passes their data to the sync upload path. It then
 * acknowledges each message through the attached sync service. Commands are only logged as
 * unexpected.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

public final class AntdlogSyncCallback implements ISyncCallback {

    /**
     * Must be assigned before any message arrives, because onReceiveMessage uses it to acknowledge
     * receipt.
     */
    public LongLinkSyncService syncService;

    @Override
    public final void onReceiveCommand(SyncCommand syncCommand) {
        // not used
        LoggerFactory.getTraceLogger().warn("dlog_internal", "AntDlogSyncService unexpected onReceiveCommand");
    }

    @Override
    public final void onReceiveMessage(SyncMessage syncMessage) {
        LoggerFactory.getTraceLogger().info("dlog_internal", "AntDlogSyncService onReceiveMessage");
        // Receipt is reported after this call whatever it returns, including when uploading is
        // disabled or the data is null.
        AntdlogUtils.doUploadOnSync(syncMessage.getData());
        // report msg received
        syncService.reportMsgReceived(syncMessage);
    }
}
