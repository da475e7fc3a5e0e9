/*
 * Keeps one process-wide registry that maps an app instance id to its ICKExternalCommonHandler and
 * looks handlers up by that id. The single object comes from getInstance, which hands out the one
 * built by InstanceHolder. Lookups read the public mExternalCommonHandlers map, which callers fill
 * directly because no method here adds entries. Every constructor and method first defers to
 * patchRedirect when one is set and it handles the call.
 */
package com.dalvebex.cube.platform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.handler.ICKExternalCommonHandler;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
public class CKGlobalHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by app instance id; being a HashMap, it allows one null key, and a later put for the
     * same id replaces the earlier handler.
     */
    public HashMap<String, ICKExternalCommonHandler> mExternalCommonHandlers;

    public CKGlobalHandler() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips creating the map below, so the map stays null unless the
                // patch code sets it.
                return;
            }
        }
        mExternalCommonHandlers = new HashMap<>();
    }

    public static CKGlobalHandler getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "3", CKGlobalHandler.class);
            if (result.isSupported) {
                return (CKGlobalHandler) result.result;
            }
        }
        // The holder's static field is built when InstanceHolder is first initialized, so every
        // call returns that same object.
        return CKGlobalHandler.InstanceHolder.INSTANCE;
    }

    public ICKExternalCommonHandler getExternalCommonHandlerByAppInstanceId(String appInstanceId) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appInstanceId}, this, patchRedirect, "2", new Class[]{String.class}, ICKExternalCommonHandler.class);
            if (result.isSupported) {
                return (ICKExternalCommonHandler)result.result;
            }
        }

        // An unknown id yields null, and so does an id that is present but mapped to null.
        return this.mExternalCommonHandlers.containsKey(appInstanceId) ? this.mExternalCommonHandlers.get(appInstanceId) : null;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public static class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final CKGlobalHandler INSTANCE = new CKGlobalHandler();

        public InstanceHolder() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
