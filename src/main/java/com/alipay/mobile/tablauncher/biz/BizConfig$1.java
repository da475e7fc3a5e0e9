/*
 * Watches three remote config keys and pushes their changes into BizConfig. getKeys names the keys
 * the listener covers. For the tab lazy-load and tab-refresh keys, onConfigChange writes the new
 * raw string straight into BizConfig's static caches, so the next getter call sees it. The
 * gray-widget key has no cache, so onConfigChange fires a GRAY_MODE_CHANGE event instead.
 * BizConfig creates an instance and registers it with ConfigService.
 */
package com.alipay.mobile.tablauncher.biz;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public final class BizConfig$1 implements ConfigService.ConfigChangeListener {
    /**
     * When set, each method first offers its call to PatchProxy under its own string id; if the
     * result reports isSupported, that result is used and the body is skipped.
     */
    public static ChangeQuickRedirect redirectTarget;

    public BizConfig$1() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override // com.alipay.mobile.base.config.ConfigService.ConfigChangeListener
    public List<String> getKeys() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // A new list on each call. These keys must stay in step with the branches in
        // onConfigChange, or a watched key would be ignored or a handled key never delivered.
        List<String> keys = new ArrayList<>();
        keys.add(BizConfig.KEY_TAB_LAZY_LOAD);
        keys.add(BizConfig.KEY_OPTIMIZE_TAB_REFRESH);
        keys.add("Launcher_gray_widgets");
        return keys;
    }

    @Override // com.alipay.mobile.base.config.ConfigService.ConfigChangeListener
    public void onConfigChange(String key, String config) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{key, config, String.class, String.class, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            // Logs every delivered change, including keys that match no branch below.
            LogCatLog.d("TL_BizConfig", "onConfigChange: key=" + key + ",value=" + config);
            // The value is stored as is, even null; a null cache makes the next BizConfig getter
            // reload it from ConfigHelper.
            if (TextUtils.equals(key, BizConfig.KEY_TAB_LAZY_LOAD)) {
                BizConfig.tabLazyLoadConfig = config;
            } else if (TextUtils.equals(key, BizConfig.KEY_OPTIMIZE_TAB_REFRESH)) {
                BizConfig.optimizeTabRefresh = config;
            } else if (TextUtils.equals(key, "Launcher_gray_widgets")) {
                // Gray-widget config is not cached, because getTabGrayInfo reads it fresh on each
                // call, so a notification is all that is needed.
                TLEventBusManager.getInstance().notify("GRAY_MODE_CHANGE");
            }
        }
    }
}
