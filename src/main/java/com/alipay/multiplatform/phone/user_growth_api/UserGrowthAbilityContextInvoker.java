/*
 * Binds an ITeclaAPIEntity, a UserGrowthAbilityWrapper and a TeclaContext so that a later invoke
 * can pass them to UserGrowthAbilityWrapper.showAddHomeTip, returning its result unchanged. The
 * arguments are stored once in public fields that invoke reads at call time. When PatchProxy holds
 * a redirect, a patched constructor skips the field assignments, and a supported patched invoke
 * returns the patch's result instead.
 */
package com.alipay.multiplatform.phone.user_growth_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.wrapper.UserGrowthAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class UserGrowthAbilityContextInvoker implements Function0<Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ITeclaAPIEntity entity;
    public UserGrowthAbilityWrapper wrapper;
    public TeclaContext context;

    public UserGrowthAbilityContextInvoker(ITeclaAPIEntity iTeclaAPIEntity, UserGrowthAbilityWrapper userGrowthAbilityWrapper, TeclaContext teclaContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{iTeclaAPIEntity, userGrowthAbilityWrapper, teclaContext});
            if (code != null) {
                // No field values are pulled from the ConstructorCode on this path, unlike the
                // classes that hold a mode or selector.
                code.afterSuper(this);
                return;
            }
        }
        this.entity = iTeclaAPIEntity;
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
        // Arguments go in the order entity, wrapper, context, matching the constructor's parameter
        // order.
        return UserGrowthAbilityWrapper.showAddHomeTip(this.entity, this.wrapper, this.context);
    }
}
