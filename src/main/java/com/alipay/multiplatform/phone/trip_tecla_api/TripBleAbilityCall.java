/*
 * Defers one of two tecla calls until invoke runs. Mode 0 treats payload as a TeclaContext and
 * asks TripBle for its ability, and any other mode treats payload as TeclaData and wraps it
 * through TripBleAbilityWrapper. The constructor stores mode and payload once, and invoke picks
 * the branch again on every call. Each member first offers itself to PatchProxy and returns the
 * patch's result when that result reports isSupported.
 */
package com.alipay.multiplatform.phone.trip_tecla_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla.base.TeclaData;
import com.alipay.multiplatform.common.tecla_interface.callee.TripBle;
import com.alipay.multiplatform.common.tecla_interface.wrapper.TripBleAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class TripBleAbilityCall implements Function0<Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    /**
     * Untyped argument whose required type depends on mode; a mismatch surfaces as a
     * ClassCastException at the cast in queryBle or wrapData, not at construction.
     */
    public final Object payload;

    public TripBleAbilityCall(Object obj, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj, Integer.valueOf(i)});
            // A non-null ConstructorCode supplies both final fields, mode first and payload
            // second, and skips the plain assignments below.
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

    public final Object queryBle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ((TripBle.Companion) null).queryAbility((TeclaContext) this.payload);
    }

    public final Object wrapData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return TripBleAbilityWrapper.wrap((TeclaData) this.payload);
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The test is nonzero rather than equal to 1, so every mode besides 0 (for example 1, 2 or
        // -1) takes the wrapData path.
        if (this.mode != 0) {
            return wrapData();
        }
        return queryBle();
    }
}
