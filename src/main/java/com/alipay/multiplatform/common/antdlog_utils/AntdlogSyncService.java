/*
 * Registers one AntdlogSyncCallback with the long-link sync service for two biz names when
 * INSTANCE is first initialised.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;

/** Upload-on-sync: the diagnostic-log sync messages go to AntdlogSyncCallback (registered once, on first use). */
final class AntdlogSyncService {
    static final AntdlogSyncService INSTANCE = new AntdlogSyncService();

    private AntdlogSyncService() {
        LongLinkSyncService service = (LongLinkSyncService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
        // Without the service nothing is registered. The constructor runs only once, so no later
        // attempt is made.
        if (service == null) {
            LoggerFactory.getTraceLogger().warn("dlog_internal", "AntdlogSyncService: no LongLinkSyncService");
            return;
        }
        AntdlogSyncCallback callback = new AntdlogSyncCallback();
        // Set before registering, so the callback already has the service when the first message
        // arrives.
        callback.syncService = service;
        service.registerBizCallback("DIAG-LOG", callback);
        service.registerBizCallback("P-DIAG-LOG", callback);
    }
}
