/*
 * Typed lookups in an untyped HashMap that fall back to a caller-given default when the key is
 * absent or holds a value of another type. Both methods first offer the call to the hot-patch hook
 * and return the hook's result when it reports the call handled.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public abstract class MapParamUtils {

    // Hot-patch hook; when set, a patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(HashMap hashMap, String key, boolean defaultValue) {
        if (changeQuickRedirect != null) {
            // The array holds the three arguments, then their three parameter types, then the
            // boolean return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap, key, Boolean.valueOf(defaultValue), HashMap.class, String.class, Boolean.TYPE, Boolean.TYPE}, null, changeQuickRedirect, "0");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null map throws NullPointerException here, before any default can apply.
        Object obj = hashMap.get(key);
        // instanceof is false for null, so a missing key, a stored null and a non-Boolean such as
        // the String "true" all return defaultValue.
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        return defaultValue;
    }

    public static String getString(HashMap hashMap, String key, String defaultValue) {
        String value;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap, key, defaultValue, HashMap.class, String.class, String.class, String.class}, null, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        Object obj = hashMap.get(key);
        // No conversion is done: a stored Integer 5 does not become "5", and defaultValue, which
        // may itself be null, is returned instead.
        if (obj instanceof String) {
            value = (String) obj;
        } else {
            value = defaultValue;
        }
        return value;
    }
}
