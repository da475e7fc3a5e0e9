/*
 * Routes a single argument to one of five UserGrowth conversions, picked by the int fixed at
 * construction. Selectors 0 and 1 expect a String and call decodeAppVersionsAsync and
 * decodeAppVersionsSync. Selectors 2 and 3 expect an f_2 and call the configureJson of the
 * add-home-tip model and of the app-versions result respectively. Any other value falls through to
 * Companion.convertToString, and PatchProxy can replace construction or invocation.
 */
package com.alipay.multiplatform.phone.user_growth_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowth;
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowthNewUserVersionAddHomeTipModel;
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowthQueryAppVersionsResult;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class UserGrowthQueryDispatcher implements Function1<Object, Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int selector;

    public UserGrowthQueryDispatcher(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                // Under a patch, the selector comes from the ConstructorCode rather than the
                // argument.
                this.selector = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        int i = this.selector;
        if (i == 0) {
            return UserGrowth.decodeAppVersionsAsync((String) obj);
        }
        if (i == 1) {
            return UserGrowth.decodeAppVersionsSync((String) obj);
        }
        if (i == 2) {
            return UserGrowthNewUserVersionAddHomeTipModel.configureJson((f_2) obj);
        }
        // The test is not-equal-to-3 so that every unmatched selector, for example 4 or -1,
        // reaches convertToString. That call takes the argument as an Object, with no cast.
        if (i != 3) {
            return UserGrowthQueryAppVersionsResult.Companion.convertToString(obj);
        }
        return UserGrowthQueryAppVersionsResult.configureJson((f_2) obj);
    }
}
