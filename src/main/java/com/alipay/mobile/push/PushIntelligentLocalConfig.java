/*
 * Holds three maps of push settings (key, scene and time), each created empty by the constructor,
 * plus final checks that report whether a map is missing or has no entries. Every member first
 * consults the static changeQuickRedirect hook, and when an installed patch reports the call as
 * supported, the patch's result replaces the normal body. The map fields are public and can be
 * reassigned by callers, so each check treats a null map the same as an empty one.
 */
package com.alipay.mobile.push;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-commonbiz", ExportJarName = "api", Level = "framework", Product = "框架")
public class PushIntelligentLocalConfig {
    /**
     * Static patch hook shared by all instances; while it is null every member runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map keyConfigs;
    public Map sceneConfigs;
    public Map timeConfigs;

    public final boolean isKeyConfigsEmpty() { // 键值配置是否为空
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The string id "1" selects this method in the patch; the ids shown here ("0" to "3")
            // are distinct per member.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Map map = this.keyConfigs;
        // True for both null and zero entries, so a map a caller set to null reads as empty
        // instead of throwing.
        return map == null || map.size() == 0;
    }

    public final boolean isSceneConfigsEmpty() { // 场景配置是否为空
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Map map = this.sceneConfigs;
        return map == null || map.size() == 0;
    }

    public final boolean isTimeConfigsEmpty() { // 时间配置是否为空
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Map map = this.timeConfigs;
        return map == null || map.size() == 0;
    }

    public PushIntelligentLocalConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies constructor code, it runs after super and returns early, so
            // the maps below are not created and can stay null, which the empty checks tolerate.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.keyConfigs = new HashMap();
        this.sceneConfigs = new HashMap();
        this.timeConfigs = new HashMap();
    }
}
