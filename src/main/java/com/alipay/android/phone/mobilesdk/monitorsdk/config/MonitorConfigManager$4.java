/*
 * Parses the full rule-config string into per-code beans and replaces the contents of the shared
 * static map. It then takes the all entry as the common fallback and lets checkCommonConfig fill
 * missing fields. The string becomes cacheRuleConfig only after all of this succeeds, so a failed
 * parse leaves the cache unchanged and an identical string is tried again later.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorConfigBean;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$4 implements Runnable {
    final String from;
    final String ruleConfig;
    final MonitorConfigManager manager;

    public MonitorConfigManager$4(MonitorConfigManager manager, String from, String ruleConfig) {
        this.manager = manager;
        this.from = from;
        this.ruleConfig = ruleConfig;
    }

    @Override
    public void run() {
        try {
            /**
             * 解析配置
             */
            MonitorSDKLogUtils.info(from + ".onRuleChanged 1.source config ruleConfig : " + ruleConfig);
            // Parsing happens before the map is cleared, so a parse exception leaves the previous
            // beans in place.
            Map<String, MonitorConfigBean> stringMonitorConfigBeanMap = MonitorConfigParser.parseConfig(ruleConfig);

            if (!MonitorConfigManager.bizMonitorConfigBeans.isEmpty()) {
                //清理旧配置
                MonitorConfigManager.bizMonitorConfigBeans.clear();
                MonitorSDKLogUtils.debug("onRuleConfigChange 开关发生变更，重新初始化");
            } else {
                MonitorSDKLogUtils.debug("onRuleConfigChange 首次解析开关并初始化");
            }
            MonitorConfigManager.bizMonitorConfigBeans.putAll(stringMonitorConfigBeanMap);
            MonitorSDKLogUtils.debug(from + ".onRuleChanged 2.after putAll : " +MonitorConfigManager.bizMonitorConfigBeans );

            //这里是做的兜底配置
            manager.commonMonitorConfigBean = MonitorConfigManager.bizMonitorConfigBeans.get("all");
            MonitorSDKLogUtils.info(from + ".onRuleChanged 3.after parseConfig : " +manager. commonMonitorConfigBean);

            manager.checkCommonConfig("onRuleConfigChange."+from);

            MonitorSDKLogUtils.info(from + ".onRuleChanged 4.after checkCommonConfig : " + manager.commonMonitorConfigBean);

            // Recording this last lets $3 skip the same string next time.
            manager.cacheRuleConfig = ruleConfig;

        } catch (Throwable e) {
            MonitorSDKLogUtils.error(from+".onRuleChanged 配置初始化失败",e);
            MonitorSdkManager.innerFail("onRuleChanged", e.getMessage(), "1", null, null, e);
        }
    }
}
