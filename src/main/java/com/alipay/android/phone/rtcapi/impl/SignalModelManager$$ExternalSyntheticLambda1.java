/*
 * Function object that binds a SignalModelManager and three strings. On apply it forwards them,
 * plus the applied value cast to String, to the manager's _lambda$__addPreload$2$... method and
 * returns that method's result. A static redirect hook may stand in for the constructor or for
 * apply; when the hook claims a call, the normal body is skipped.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.Function;

public final /* synthetic */ class SignalModelManager$$ExternalSyntheticLambda1 implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SignalModelManager signalModelManager;
    public java.lang.String first;
    public java.lang.String second;
    public java.lang.String third;

    public SignalModelManager$$ExternalSyntheticLambda1(SignalModelManager signalModelManager, java.lang.String first, java.lang.String second, java.lang.String third) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook returns constructor code, only afterSuper runs and all four fields
            // keep their default of null.
            ConstructorCode code =
                PatchProxy.proxy(redirect, "0", new Object[] { signalModelManager, first, second, third });

            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.signalModelManager = signalModelManager;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    // java.util.function.Function
    public final java.lang.Object apply(java.lang.Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy =
                PatchProxy.proxy(value, this, redirect, "1", java.lang.Object.class, java.lang.Object.class);

            if (proxy.isSupported) {
                return proxy.result;
            }
        }

        // A non-String value fails the cast here with ClassCastException; first, second and third
        // keep their constructor order in the call.
        return this.signalModelManager
            ._lambda$__addPreload$2$com_alipay_android_phone_rtcapi_impl_SignalModelManager(this.first,
                                                                                            this.second,
                                                                                            this.third,
                                                                                            (java.lang.String) value);
    }
}
