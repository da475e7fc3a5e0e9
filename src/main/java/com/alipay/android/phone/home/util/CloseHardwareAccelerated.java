/*
 * Reads the config entry CLOSE_HARDWARE_ACCELERATED_CONFIG from ConfigService and returns its
 * comma-separated, non-empty parts as a set of strings. The service sits in a shared static field,
 * looked up once when the class loads and looked up again by a call that finds it null. A failure
 * while reading is logged and the set collected so far is returned.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashSet;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseHardwareAccelerated {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The lookup runs when the class is first loaded; a null result here is retried in
     * getCloseHardwareAcceleratedSet.
     */
    public static ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());

    public static Set<String> getCloseHardwareAcceleratedSet() {
        boolean isSupported;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "1", Set.class);
            isSupported = proxyResult.isSupported;
            if (isSupported) {
                return (Set) proxyResult.result;
            }
        }
        if (configService == null) {
            configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        }
        Set<String> results = new HashSet<>();
        try {
            String switchString = configService.getConfig("CLOSE_HARDWARE_ACCELERATED_CONFIG");
            LoggerFactory.getTraceLogger().info("CloseHardwareAccelerated", "switchString:" + switchString);
            if (!TextUtils.isEmpty(switchString)) {
                // split drops trailing empty strings and does not trim, so ",,," yields no keys
                // and "a,,b, c" yields the set {"a", "b", " c"}.
                String[] keys = switchString.split(",");
                if (keys != null && keys.length > 0) {
                    for (String key : keys) {
                        if (!TextUtils.isEmpty(key)) {
                            results.add(key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("CloseHardwareAccelerated", e.toString());
        }
        return results;
    }
}
