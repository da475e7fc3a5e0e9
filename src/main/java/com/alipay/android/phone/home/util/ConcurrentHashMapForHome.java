/*
 * ConcurrentHashMap subclass that overrides only put, behind the usual PatchProxy hook;
 * putIfAbsent and the other inherited methods keep ConcurrentHashMap's behaviour.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConcurrentHashMapForHome<K, V> extends ConcurrentHashMap<K, V> {
    public static ChangeQuickRedirect patchRedirect;

    public ConcurrentHashMapForHome() {
        super();
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    // Ignores null keys and values instead of throwing.
    @Override
    public V put(K key, V value) {
        if (patchRedirect != null) {
            // Key and value are packed with three Object.class entries into one argument array for
            // PatchProxy under id "1".
            Object[] args = new Object[5];
            args[0] = key;
            args[1] = value;
            args[2] = Object.class;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, patchRedirect, "1");
            if (proxy.isSupported) {
                return (V) proxy.result;
            }
        }
        // The null returned here is also what put returns for a fresh insert, so callers cannot
        // tell a dropped pair from a new one; put(key, null) leaves any existing mapping for key
        // untouched instead of removing it.
        if (key == null || value == null) {
            return null;
        }
        return super.put(key, value);
    }
}
