/*
 * Captures an enabled flag and a PermissionRequest as a three-argument Kotlin function. Each call
 * receives a permission String array, an int result array and a Boolean, then returns
 * LbsHelper.onPermissionFailed2 with the two stored values followed by the three arguments. A
 * patch may take over either the constructor or invoke when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.location;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function3;

public final class LbsResultHandler implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public PermissionRequest request;

    public LbsResultHandler(boolean enabled, PermissionRequest permissionRequest) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
    public final Object invoke(Object permissions, Object results, Object needRationale) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            // Slots 0 to 2 hold the three arguments, slots 3 to 5 their declared Object types, and
            // slot 6 the return type. The write order is mixed, but every slot is filled before
            // the call.
            args[0] = permissions;
            args[3] = Object.class;
            args[1] = results;
            args[4] = Object.class;
            args[2] = needRationale;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // All three casts are unchecked. A null needRationale stays null rather than becoming
        // false, so onPermissionFailed2 receives it as is.
        return LbsHelper.onPermissionFailed2(this.enabled, this.request, (String[]) permissions, (int[]) results, (Boolean) needRationale);
    }
}
