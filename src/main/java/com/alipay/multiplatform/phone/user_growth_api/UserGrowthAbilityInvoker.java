/*
 * Holds a UserGrowthAbilityWrapper and a TeclaContext, and on invoke returns
 * UserGrowthAbilityWrapper.queryAppVersions for that pair. Unlike the context invoker, no
 * ITeclaAPIEntity is captured. A patched constructor skips the assignments, leaving the fields to
 * whatever afterSuper sets, and a supported patched invoke returns the patch's result.
 */
package com.alipay.multiplatform.phone.user_growth_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.wrapper.UserGrowthAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class UserGrowthAbilityInvoker implements Function0<Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserGrowthAbilityWrapper wrapper;
    public TeclaContext context;

    public UserGrowthAbilityInvoker(UserGrowthAbilityWrapper userGrowthAbilityWrapper, TeclaContext teclaContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userGrowthAbilityWrapper, teclaContext});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.wrapper = userGrowthAbilityWrapper;
        this.context = teclaContext;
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
        // The fields are read at call time, so reassigning the public wrapper or context after
        // construction changes what is queried.
        return UserGrowthAbilityWrapper.queryAppVersions(this.wrapper, this.context);
    }
}
