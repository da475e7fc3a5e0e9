/*
 * Settings provider for the engine that answers locale and switch queries. The locale comes from a
 * numeric flag mapped to four fixed tags; any other flag falls back to the helper's locale
 * description. Switches are looked up first in the static Platform.d override map, then in the
 * ConfigService found through the launcher's application context, and otherwise fall back to the
 * caller's default. getRawSwitch returns the string, while getSwitch parses it as a boolean.
 */
package com.alipay.android.app.template;

import android.text.TextUtils;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.birdnest.platform.Platform;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$3 implements BirdNestEngine.SettingProvider {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;

    @Override
    public final String getLocale() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "0", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Flags 1 to 4 map to zh_CN, zh_HK, zh_TW and en_US. For example, flag 3 gives "zh_HK".
        int alipayLocaleFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();
        // Used when the description returned for an unmapped flag is null or empty.
        String locale = "zh_CN";
        String flagLocale;
        if (alipayLocaleFlag == 1) {
            flagLocale = "zh_CN";
        } else if (alipayLocaleFlag == 3) {
            flagLocale = "zh_HK";
        } else if (alipayLocaleFlag == 2) {
            flagLocale = "zh_TW";
        } else if (alipayLocaleFlag == 4) {
            flagLocale = "en_US";
        } else {
            flagLocale = LocaleHelper.getInstance().getAlipayLocaleDes();
        }
        // Only the description path can produce an empty value, since the mapped tags are never
        // empty.
        if (!TextUtils.isEmpty(flagLocale)) {
            locale = flagLocale;
        }
        // Logged on every call.
        FBLogger.d("DynamicTemplateService", "current locale: " + locale);
        return locale;
    }

    @Override
    public final String getRawSwitch(String key, String defaultValue) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = key;
            args[2] = String.class;
            args[1] = defaultValue;
            args[3] = String.class;
            args[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Platform overrides take precedence over the config service.
        HashMap<String, String> overrides = Platform.d;
        // A key in the override map is returned even when its value is empty. Only a missing key
        // or a null value falls through.
        if (overrides != null) {
            String override = overrides.get(key);
            if (override != null) {
                return override;
            }
        }
        // Looked up on every call, not cached.
        ConfigService service = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        // A missing service and an empty config value both lead to the default.
        if (service != null) {
            String config = service.getConfig(key);
            if (!TextUtils.isEmpty(config)) {
                return config;
            }
        }
        return defaultValue;
    }

    @Override
    public final boolean getSwitch(String key, boolean defaultValue) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = key;
            args[2] = String.class;
            args[1] = defaultValue;
            args[3] = boolean.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        HashMap<String, String> overrides = Platform.d;
        if (overrides != null) {
            String override = overrides.get(key);
            if (override != null) {
                // parseBoolean is true only for "true", ignoring case. Any other override, such as
                // "1" or "yes", gives false rather than the default.
                return Boolean.parseBoolean(override);
            }
        }
        ConfigService service = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        if (service != null) {
            String config = service.getConfig(key);
            if (!TextUtils.isEmpty(config)) {
                // Same parse rule as for overrides: a non-empty value other than "true" turns the
                // result into false.
                defaultValue = Boolean.parseBoolean(config);
                LogCatLog.d("DynamicTemplateService", key + " 的 config 值为：" + defaultValue);
            }
        }
        return defaultValue;
    }
}
