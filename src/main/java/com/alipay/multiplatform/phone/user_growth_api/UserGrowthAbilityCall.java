/*
 * Defers one of two UserGrowth tecla operations until invoke runs. Mode 0 reads payload as a
 * TeclaContext and returns UserGrowth.Companion.createDefaultAbility for it. Any other mode reads
 * payload as TeclaData and converts it with UserGrowthAbilityWrapper.toAddHomeTipModel. Mode and
 * payload are fixed at construction, taken either from the arguments or, under a patch, from the
 * ConstructorCode.
 */
package com.alipay.multiplatform.phone.user_growth_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla.base.TeclaData;
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowth;
import com.alipay.multiplatform.common.tecla_interface.wrapper.UserGrowthAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class UserGrowthAbilityCall implements Function0<Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    /**
     * The expected type follows mode. Passing TeclaData with mode 0, for instance, fails with
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object payload;

    public UserGrowthAbilityCall(Object obj, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj, Integer.valueOf(i)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.payload = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.payload = obj;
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
        // Any nonzero mode, such as 1 or 2, takes the TeclaData branch.
        if (this.mode != 0) {
            return UserGrowthAbilityWrapper.toAddHomeTipModel((TeclaData) this.payload);
        }
        return UserGrowth.Companion.createDefaultAbility((TeclaContext) this.payload);
    }
}
