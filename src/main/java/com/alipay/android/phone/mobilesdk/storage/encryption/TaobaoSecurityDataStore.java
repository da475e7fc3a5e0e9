/*
 * Routes encrypted key-value reads, writes and removals to either BlueShiedDataStoreImpl or
 * TaobaoSecurityDataStoreImpl, choosing again on every call through isUseBlueShield. Each method
 * first lets the hot-patch redirect handle the call under its own id. Unless a patch overrides
 * isUseBlueShield, it returns true, so every call reaches the Blueshield implementation.
 */
package com.alipay.android.phone.mobilesdk.storage.encryption;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-storage", Product = "unknown", ExportJarName = "api", Level = "lib")
public class TaobaoSecurityDataStore {
    private static final String TAG = "TaobaoSecurityDataStore";
    private static String isUseBlueStr = "";
    /**
     * Hot-patch hook. When it is set and PatchProxy reports isSupported for a method's id, that
     * method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaobaoSecurityDataStore() {
        // Hot-patch hook: a patched constructor replaces this one when present
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Reads the value for key from the store that isUseBlueShield picks. A value written with
     * putStringDDp is found here only if the same store is picked for both calls.
     */
    public static String getStringDDp(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "2", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (isUseBlueShield()) {
            return BlueShiedDataStoreImpl.getStringDDp(key);
        }
        return TaobaoSecurityDataStoreImpl.getStringDDp(key);
    }

    /**
     * Ex variant of the read, served by the same selected store. It pairs with putStringDDpEx.
     */
    public static String getStringDDpEx(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "3", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (isUseBlueShield()) {
            return BlueShiedDataStoreImpl.getStringDDpEx(key);
        }
        return TaobaoSecurityDataStoreImpl.getStringDDpEx(key);
    }

    /**
     * These void methods take no value from the patch, so isSupported alone ends the call.
     */
    public static void putStringDDp(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{key, value, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                return;
            }
        }
        if (isUseBlueShield()) {
            BlueShiedDataStoreImpl.putStringDDp(key, value);
        } else {
            TaobaoSecurityDataStoreImpl.putStringDDp(key, value);
        }
    }

    /**
     * Writes through the Ex path of the selected store, which getStringDDpEx reads.
     */
    public static void putStringDDpEx(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{key, value, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "6").isSupported) {
                return;
            }
        }
        if (isUseBlueShield()) {
            BlueShiedDataStoreImpl.putStringDDpEx(key, value);
        } else {
            TaobaoSecurityDataStoreImpl.putStringDDpEx(key, value);
        }
    }

    /**
     * The null check and the patch call are combined, so the patch is consulted only when a
     * redirect exists.
     */
    public static void removeStringDDp(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, null, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        if (isUseBlueShield()) {
            BlueShiedDataStoreImpl.removeStringDDp(key);
        } else {
            TaobaoSecurityDataStoreImpl.removeStringDDp(key);
        }
    }

    /**
     * Logs a debug notice on every call, then returns true unless patch id 4 supplies another
     * value. Because every routing method calls it, patching this single method switches all of
     * them to the other store.
     */
    public static boolean isUseBlueShield() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug("leopard_storage", "TaobaoSecurityDataStore force bs debug");
        return true;
    }
}
