/*
 * Adapts a three-argument callback to PreviewDownloadHelper.onPermissionResult and holds no state
 * of its own. When the static changeQuickRedirect hook is set, invoke packs the three arguments,
 * their types and the return type into one array for PatchProxy, and returns the patch's result if
 * the call is supported. Otherwise it casts the arguments to String[], int[] and Boolean and
 * returns the helper's result.
 */
package com.pelrilia.leopard.download;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper;

import kotlin.jvm.functions.Function3;

public final class PreviewPermissionResultFunction implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewPermissionResultFunction() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object permissions, Object grantResults, Object granted) {
        Object result;
        if (changeQuickRedirect != null) {
            // Arguments, then their types, then the return type
            Object[] params = new Object[7];
            // Filled out of order, the array ends as permissions, grantResults, granted, then
            // Object.class for each of the three parameters and for the return type.
            params[0] = permissions;
            params[3] = Object.class;
            params[1] = grantResults;
            params[4] = Object.class;
            params[2] = granted;
            params[5] = Object.class;
            params[6] = Object.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(params, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // Each cast throws ClassCastException on a mismatched type, while null values pass through
        // to the helper unchanged.
        result = PreviewDownloadHelper.onPermissionResult((String[]) permissions, (int[]) grantResults, (Boolean) granted);
        return result;
    }
}
