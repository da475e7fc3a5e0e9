package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.AlipayApplication;

/** Config access of the attic (second floor) pages. */
public class AppConfigHelper {
    /** The framework's config service; null before it is registered. */
    public static ConfigService getConfigService() {
        return AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
    }
}
