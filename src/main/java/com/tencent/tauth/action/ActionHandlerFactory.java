/*
 * Maps an action name taken from a callback to a handler, building a new handler on every call. An
 * installed patch redirect may supply the result instead.
 */
package com.tencent.tauth.action;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public class ActionHandlerFactory {
    public static ChangeQuickRedirect quickRedirect;

    public static ActionHandler getHandler(String actionName) {
        ActionHandler handler;
        ChangeQuickRedirect patchRedirect = quickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(actionName, null, patchRedirect, "0", String.class, ActionHandler.class);
            if (proxy.isSupported) {
                return (ActionHandler) proxy.result;
            }
        }
        // The match ignores case, so "ACTION_AUTH" also yields a handler. A null name fails
        // equalsIgnoreCase, and null is returned for any unmatched name, so callers must check the
        // result.
        if ("action_auth".equalsIgnoreCase(actionName)) {
            handler = new AuthActionHandler();
        } else {
            handler = null;
        }
        return handler;
    }
}
