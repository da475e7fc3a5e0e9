/*
 * Replays the single-code config lookups that getConfig recorded in tmpKeys while no
 * OnSingleRateConfigRequest was set. setOnSingleRateConfigRequest posts this task to the SDK
 * handler. For each stored full key, it fetches the value from the new callback and applies it
 * through onSingleCodeConfigChange.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设置配置回调后，补偿读取之前暂存的单个code配置
 */
@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$1 implements Runnable {
    final OnSingleRateConfigRequest request;
    final MonitorConfigManager manager;

    public MonitorConfigManager$1(MonitorConfigManager manager, OnSingleRateConfigRequest onSingleRateConfigRequest) {
        this.manager = manager;
        request = onSingleRateConfigRequest;
    }

    @Override
    public void run() {
        try {
            if (request != null && !manager.tmpKeys.isEmpty()) {
                for (
                        String tmpKey : manager.tmpKeys) {
                    String config = request.getConfig(tmpKey);
                    // For a non-all key, an empty answer from the callback removes that code's map
                    // entry.
                    manager.onSingleCodeConfigChange("补偿开关读取", tmpKey, config);
                    MonitorSDKLogUtils.info("补偿开关读取 tmpKey:" + tmpKey + ", config:" + config);
                }
                //执行清理操作
                manager.tmpKeys.clear();
            }
        } catch (Throwable e) {
            MonitorSdkManager.innerFail("setOnSingleRateConfigRequest", e.getMessage(), "1", null, null, e);
        }
    }
}
