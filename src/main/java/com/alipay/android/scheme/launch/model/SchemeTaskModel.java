/*
 * Wraps a ConcurrentHashMap from string keys to objects, with typed put methods that drop bad
 * input and typed getters that fall back to defaults. Each method, like the constructor, first
 * offers the call to PatchProxy when the static patchRedirect is set. It then returns the proxy's
 * result, or skips its own work, when isSupported is true. containsKey, get, getLong and getString
 * need a non-null key, because ConcurrentHashMap throws NullPointerException on one.
 */
package com.alipay.android.scheme.launch.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeTaskModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 参数
     */
    private ConcurrentHashMap<String, Object> mGlobalParam;


    public SchemeTaskModel() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mGlobalParam = new ConcurrentHashMap<>();
    }

    public boolean containsKey(String key) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, patchRedirect, "1", String.class, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return mGlobalParam.containsKey(key);
    }

    public Object get(String key) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, patchRedirect, "2", String.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return mGlobalParam.get(key);
    }

    public Long getLong(String key, long defaultValue) {
        if (patchRedirect != null) {
            // This overload packs the arguments and their types into one Object array rather than
            // passing them separately.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, Long.valueOf(defaultValue), String.class, Long.TYPE, Long.class}, this, patchRedirect, "3");
            if (patchProxyResult.isSupported) {
                return (Long) patchProxyResult.result;
            }
        }
        Object obj = mGlobalParam.get(key);
        // Only a stored Long is returned, and an Integer is not widened; e.g. putInt("n", 5) then
        // getLong("n", 0) gives 0, and so does a missing key.
        return obj instanceof Long ? (Long) obj : Long.valueOf(defaultValue);
    }

    public String getString(String key) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, patchRedirect, "4", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        Object obj = mGlobalParam.get(key);
        // A missing key or a non-String value yields an empty string and never null; e.g. after
        // putLong("t", 7L), getString("t") returns an empty string.
        return ((obj instanceof String) ? obj : "").toString();
    }

    public Set<String> keySet() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "5", Set.class);
            if (patchProxyResult.isSupported) {
                return (Set) patchProxyResult.result;
            }
        }
        // The cast binds the call to the Set-returning keySet signature instead of
        // ConcurrentHashMap's KeySetView one; the result is a live view of the map, not a copy.
        return ((AbstractMap<String, Object>) mGlobalParam).keySet();
    }

    public void putBoolean(String key, Boolean val) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{key, val, String.class, Boolean.class, void.class}, this, patchRedirect, "6").isSupported) {
            // A null or empty key, or a null value, is ignored without error, so any earlier entry
            // under that key stays.
            if (!TextUtils.isEmpty(key) && val != null) {
                mGlobalParam.put(key, val);
            }
        }
    }

    public void putInt(String key, Integer val) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{key, val, String.class, Integer.class, void.class}, this, patchRedirect, "7").isSupported) {
            if (!TextUtils.isEmpty(key) && val != null) {
                mGlobalParam.put(key, val);
            }
        }
    }

    public void putLong(String key, Long val) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{key, val, String.class, Long.class, void.class}, this, patchRedirect, "8").isSupported) {
            if (!TextUtils.isEmpty(key) && val != null) {
                mGlobalParam.put(key, val);
            }
        }
    }

    public void putString(String key, String val) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{key, val, String.class, String.class, void.class}, this, patchRedirect, "9").isSupported) {
            // Unlike the other put methods, this one also drops an empty value, so putString
            // cannot clear an existing entry by writing an empty string.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                mGlobalParam.put(key, val);
            }
        }
    }


}
