/*
 * Fetches the identity-verification service from the micro-application context, returning null
 * when the context itself is missing.
 */
package com.alipay.mobile.myarchivesapp.utils;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyServiceUtils {
    public static VerifyIdentityService getVerifyService() {
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
        if (microApplicationContext == null) {
            return null;
        }
        // The service is looked up by the interface's fully qualified class name; a null from the
        // lookup passes through the cast unchanged, so callers must still check for null.
        return (VerifyIdentityService) microApplicationContext
                .getExtServiceByInterface(VerifyIdentityService.class.getName());
    }
}
