/*
 * Adapts one of three TripBleNotifyNfcParams conversions to a single-argument function, chosen by
 * the int given at construction. Selector 0 passes the argument to convertValue, 1 casts it to f_2
 * and calls configureJson, and any other value hands it to Companion.asString. PatchProxy may
 * replace construction or invocation when a redirect is installed.
 */
package com.alipay.multiplatform.phone.trip_tecla_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.TripBleNotifyNfcParams;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class TripBleNotifyNfcCall implements Function1<Object, Object> {

    // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int selector;

    public TripBleNotifyNfcCall(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                // A patched constructor takes the selector from the ConstructorCode instead of the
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
            return TripBleNotifyNfcParams.convertValue(obj);
        }
        // This is checked after the zero case, so selector 2 or -5 reaches asString. Only selector
        // 1 gets the f_2 cast, which throws ClassCastException for any other argument type.
        if (i != 1) {
            return TripBleNotifyNfcParams.Companion.asString(obj);
        }
        return TripBleNotifyNfcParams.configureJson((f_2) obj);
    }
}
