package com.alipay.mobile.rome.longlinkservice;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The long-link sync service as the framework registers it (looked up by this class's name). */
public abstract class LongLinkSyncService extends ExternalService implements ILongLinkSyncService {
}
