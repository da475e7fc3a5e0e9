/*
 * Loads a native library by name through DexAOPEntry's System.loadLibrary proxy. Calls from
 * different threads are serialised on one static lock. No instance state is involved, so callers
 * use the static SLoad.
 */
package com.ali.security;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "\u767b\u5f55")
public class MinosSecurityLoadLibrary {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every SLoad call synchronises on this single static object.
     */
    private static AtomicBoolean isLoadLibrary = new AtomicBoolean(false);

    /**
     * Holds only the proxy hook; all the work is in the static SLoad.
     */
    public MinosSecurityLoadLibrary() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void SLoad(String so_name) {
        if (changeQuickRedirect != null) {
            // A call the proxy supports returns here without taking the lock.
            PatchProxyResult result = PatchProxy.proxy(so_name, null, changeQuickRedirect, "2", String.class, void.class);
            if (result.isSupported) {
                return;
            }
        }
        // While one load is in progress, a concurrent call waits for it to finish before loading.
        // Nothing records a finished load, so a later call loads again.
        synchronized (isLoadLibrary) {
            // so_name is passed on unchanged.
            DexAOPEntry.java_lang_System_loadLibrary_proxy(so_name);
        }
    }

}
