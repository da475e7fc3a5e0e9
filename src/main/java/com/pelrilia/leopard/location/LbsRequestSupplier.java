/*
 * Captures an enabled flag and a PermissionRequest as a no-argument Kotlin function. Each invoke
 * returns LbsHelper.onPermissionSucceeded with those same two values. Both values are fixed at
 * construction, so repeated calls pass identical arguments.
 */
package com.pelrilia.leopard.location;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function0;

public final class LbsRequestSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public PermissionRequest request;

    public LbsRequestSupplier(boolean enabled, PermissionRequest permissionRequest) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive flag is boxed with Boolean.valueOf because the proxy takes an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), permissionRequest});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.request = permissionRequest;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fields are read at call time, so a patched constructor that skipped the assignments
        // leaves false and null here.
        return LbsHelper.onPermissionSucceeded(this.enabled, this.request);
    }
}
