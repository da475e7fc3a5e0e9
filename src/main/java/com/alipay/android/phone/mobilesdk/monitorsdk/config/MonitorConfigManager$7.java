/*
 * Turns a comma-separated product-id list into entries of ignoreRateProductIds. ignoreRate() then
 * checks the entries against the current product id to bypass sampling. A null or empty config
 * leaves the set as it is.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$7 implements Runnable {
    final String config;
    final String from;
    final MonitorConfigManager manager;

    public MonitorConfigManager$7(MonitorConfigManager manager, String from, String config) {
        this.manager = manager;
        this.from = from;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            MonitorSDKLogUtils.info("onProductListChange from:"+from+",config:"+config);
            String productIds = config;
            if (productIds != null && !TextUtils.isEmpty(productIds)) {
                // Pieces are not trimmed, and empty inner pieces are kept: "p1, p2" stores "p1"
                // and " p2", while "p1,,p2" also stores "". Trailing empties are dropped by split.
                String[] array = productIds.split(",");
                for (String productId : array) {
                    // Ids are only ever added here, so a later list extends the set rather than
                    // replacing it.
                    manager.ignoreRateProductIds.add(productId);
                }
                MonitorSDKLogUtils.info("MonitorConfigManager onProductListChange ignoreRateProductIds: "+manager.ignoreRateProductIds);
            }

        } catch (Throwable e) {
            MonitorSDKLogUtils.error("onProductListChange error "+from+" config:"+config, e);
            MonitorSdkManager.innerFail("onProductListChange",e.getMessage(), "1", null, null, e);
        }
    }
}
