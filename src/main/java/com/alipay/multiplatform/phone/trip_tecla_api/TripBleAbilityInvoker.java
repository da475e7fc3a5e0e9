/*
 * Captures an ITeclaAPIEntity, a TripBleAbilityWrapper and a TeclaContext at construction, and on
 * invoke hands all three to TripBleAbilityWrapper.invokeAbility, returning its result unchanged.
 * Both the constructor and invoke consult PatchProxy first. A patched constructor returns before
 * the three fields are assigned, and a supported patched invoke returns the patch's result
 * instead.
 */
package com.alipay.multiplatform.phone.trip_tecla_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.wrapper.TripBleAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class TripBleAbilityInvoker implements Function0<Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ITeclaAPIEntity entity;
    public TripBleAbilityWrapper wrapper;
    public TeclaContext context;

    public TripBleAbilityInvoker(ITeclaAPIEntity iTeclaAPIEntity, TripBleAbilityWrapper tripBleAbilityWrapper, TeclaContext teclaContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{iTeclaAPIEntity, tripBleAbilityWrapper, teclaContext});
            // Unlike the call classes, no field values are read from the ConstructorCode here, so
            // on this path entity, wrapper and context are set only if afterSuper sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.entity = iTeclaAPIEntity;
        this.wrapper = tripBleAbilityWrapper;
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
        // The fields are public and mutable and are read at call time, so values changed after
        // construction are what reach invokeAbility.
        return TripBleAbilityWrapper.invokeAbility(this.entity, this.wrapper, this.context);
    }
}
