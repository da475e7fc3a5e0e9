/*
 * Receives long-link sync pushes for a HeadDataProcessor. onReceiveMessage passes the message to
 * HeadDataProcessor.access$3600. It then reports receipt through the object
 * HeadDataProcessor.access$3700 returns, using the current user id and the message's biz and id,
 * and logs an error instead if that object is null. onReceiveCommand does nothing beyond
 * consulting changeQuickRedirect.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.titlebar.SearchBarCacheManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SyncCallback implements ISyncCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HeadDataProcessor headDataProcessor;

    public SyncCallback(HeadDataProcessor processor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{processor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = processor;
    }

    @Override // com.alipay.mobile.rome.longlinkservice.ISyncCallback
    public void onReceiveCommand(SyncCommand syncCommand) {
        // The command is ignored unless the hook handles it.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(syncCommand, this, changeQuickRedirect, "1", SyncCommand.class, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.rome.longlinkservice.ISyncCallback
    public void onReceiveMessage(SyncMessage syncMessage) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(syncMessage, this, changeQuickRedirect, "2", SyncMessage.class, Void.TYPE).isSupported) {
            // The message is processed before receipt is reported, so a throw here skips the
            // report.
            HeadDataProcessor.access$3600(this.headDataProcessor, syncMessage);
            // The accessor is checked for null before use, so a missing sync service produces a
            // log line, not a NullPointerException.
            if (HeadDataProcessor.access$3700(this.headDataProcessor) != null) {
                // syncMessage is dereferenced for biz and id, so a null message throws here if it
                // got past the call above.
                HeadDataProcessor.access$3700(this.headDataProcessor).reportMsgReceived(SearchBarCacheManager.getUserId(), syncMessage.biz, syncMessage.id);
            } else {
                HomeLoggerUtils.error("HeadDataProcessor", " mSyncService == null, there must be something wrong! ");
            }
        }
    }
}
