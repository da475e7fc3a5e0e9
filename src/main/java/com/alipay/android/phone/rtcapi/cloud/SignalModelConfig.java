/*
 * Holds cloud signal-model settings that fastjson fills through the JSONField key names; keys
 * missing from the JSON keep the field defaults set here. The instance methods answer per-business
 * questions such as whether to downgrade, whether several instances are allowed and whether simple
 * mode is intercepted. The static delayPreMillis reads the live config from MobileAiCloudManager
 * and falls back to a fixed value.
 */
package com.alipay.android.phone.rtcapi.cloud;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "mobile-artvcs-dynamic-loader",
    Level = "product",
    Product = ":mobile-artvcs-dynamic-loader")
public class SignalModelConfig {
    @JSONField(name = "interval")
    public long preloadInterval = 3600;
    @JSONField(name = "preloadBiz")
    public Map<String, String>[] preloadBiz = new HashMap[]{
            new HashMap<String, String>() {{
                put("bizDesc", "");
                put("bizName", "N");
            }}
    };
    @JSONField(name = "sw_downgrade")
    public boolean enableDowngrade = true;
    @JSONField(name = "undowngrade")
    public String[] undowngradeBiz = new String[]{"aivideo_mobileic", "cs_all_in_one"};
    @JSONField(name = "remainExpire")
    public int remainMillsAsExpire = 20 * 1000;//剩余多少过期
    @JSONField(name = "delayPre")
    public int delayPreMillis = 2000;
    @JSONField(name = "quickPre")
    public int quickPreload = 1;// 是否需要快模式预加载 0： 不需要 1：支持

    @JSONField(name = "multiInsBiz")
    public String[] multiInsBiz = new String[]{"ALL"};
    @JSONField(name = "tidCache")
    public int supportTidCache = 1;//是否支持tid缓存，默认支持,1：true；
    @JSONField(name = "forceBizName")
    public String forceBizName = "cognicore_lingguang";
    @JSONField(name = "forceSubBiz")
    public String forceSubBiz = "N";
    @JSONField(name = "interceptSMBiz")
    public String[] interceptBizSimpleMode = new String[0];

    /**
     * Any exception while reaching the live config, such as a null manager or config, falls back
     * to 2000, the same value as the field default.
     */
    public static int delayPreMillis() {
        try {
            return MobileAiCloudManager.getIns().getSignalModelConfig().delayPreMillis;
        } catch (Exception e) {
            // fall back to the default delay
        }
        return 2000;
    }

    public boolean isEnableDowngrade() {
        return enableDowngrade;
    }

    /**
     * The default empty array makes this false for every name, and TextUtils.equals lets a null
     * bizName match only a null entry.
     */
    public boolean isInterceptBizSimpleMode(String bizName) {
        if (interceptBizSimpleMode != null) {
            for (String biz : interceptBizSimpleMode) {
                if (TextUtils.equals(biz, bizName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isQuickPreload() {
        return quickPreload == 1;
    }

    public boolean isPreloadTicket() {
        return false;
    }

    /**
     * With the default {"ALL"}, every non-empty name matches, but a null or empty bizName is
     * always refused.
     */
    public boolean matchMultiInsBiz(String bizName) {
        if (!TextUtils.isEmpty(bizName) && multiInsBiz != null) {
            for (String i : multiInsBiz) {
                if ("ALL".equalsIgnoreCase(i) || bizName.equalsIgnoreCase(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Map<String, String>[] preloadBiz() {
        return preloadBiz;
    }

    public int remainMillsAsExpire() {
        return remainMillsAsExpire;
    }

    /**
     * A name is exempt when an entry is "ALL", equals it ignoring case, or is a case-sensitive
     * prefix of it; for example "cs_all_in_one_v2" starts with "cs_all_in_one" and so returns
     * false. An empty name, or a null list, returns true.
     */
    public boolean shouldDowngrade(String bizName) {
        if (!TextUtils.isEmpty(bizName) && undowngradeBiz != null) {
            for (String u : undowngradeBiz) {
                if ("ALL".equalsIgnoreCase(u) || bizName.equalsIgnoreCase(u) || bizName.startsWith(u)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean supportTidCache() {
        return supportTidCache == 1;
    }

    @Override
    public String toString() {
        return "SignalModelConfig{" +
                "enableDowngrade=" + Arrays.toString(undowngradeBiz) +
                ", remainMillsAsExpire=" + remainMillsAsExpire +
                ", multiInsBiz=" + Arrays.toString(multiInsBiz) +
                '}';
    }
}
