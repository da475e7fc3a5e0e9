// Stand-in for the platform config module's low-blocking config service (local key/value configs under a prefix and
// AB-restricted remote configs). No implementation is registered, so the lens callers take their "service is null"
// branches (no cached sub biz types, no novice guidance). See README.stubs.md.
package com.alipay.android.phone.config;

import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class LowBlockingConfigService extends ExternalService {
    public abstract String syncGetLocalConfig(String key, String defaultValue, String prefix);

    public abstract void putLocalConfig(String key, String value, String prefix);

    public abstract String getConfigABRestrictedByLocal(String key, String spm);
}
