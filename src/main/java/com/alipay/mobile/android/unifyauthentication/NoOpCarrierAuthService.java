/*
 * Implements CarrierAuthService with fixed fallback answers. checkAvailable reports
 * "NOT_AVAILABLE", getAccessCode and the three verify methods each hand back a new empty Bundle,
 * and setCarrierInfoProvider keeps nothing. Every member, the constructor included, first reads
 * the static changeQuickRedirect. When it is set, PatchProxy is asked with that member's index
 * string, and if its result reports isSupported, that result replaces the fixed answer. Instances
 * are created by UnifyNumberAuthCPServiceNoOp.getCarrierAuthService, which passes itself in as the
 * service.
 */
package com.alipay.mobile.android.unifyauthentication;

import android.content.Context;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierAuthService;
import com.alipay.multiapp.mobile.andriod.carrierauth.ICarrierInfoProvider;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-unifynumberauth_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-unifynumberauth_api")
public class NoOpCarrierAuthService implements CarrierAuthService {
    /**
     * Redirect hook shared by all instances. While it is null, every member runs its own body
     * below. Each member passes its own index string, from "0" to "6", so the redirect knows which
     * member is being called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so it is assigned exactly once on either constructor path: from the redirect, or from
     * the argument.
     */
    final UnifyNumberAuthCPServiceNoOp service;

    public NoOpCarrierAuthService(UnifyNumberAuthCPServiceNoOp service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array hands the original parameter to the redirect. A non-null
            // ConstructorCode means the redirect has taken over construction.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (constructorCode != null) {
                // On the redirected path the final field must still be set. It is taken from the
                // value the redirect holds at position 0, before afterSuper completes the setup.
                this.service = (UnifyNumberAuthCPServiceNoOp) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = service;
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public String checkAvailable(Context context, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array lists the arguments, then their parameter types, then the return type:
            // here two parameters and a String result.
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{context, bundle, Context.class, Bundle.class, String.class}, this, redirect, "1");
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // This is the fixed answer whenever no redirect handles the call, so callers see carrier
        // authentication as not available.
        return "NOT_AVAILABLE";
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public Bundle getAccessCode(Context context, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{context, bundle, Context.class, Bundle.class, Bundle.class}, this, redirect, "2");
            if (patchResult.isSupported) {
                return (Bundle) patchResult.result;
            }
        }
        // A fresh empty Bundle is returned rather than null, so a caller can look up keys without
        // a null check; every lookup simply finds nothing.
        return new Bundle();
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public Bundle verifyAccessCode(Context context, String accessCode, String phoneNumber, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{context, accessCode, phoneNumber, bundle,
                            Context.class, String.class, String.class, Bundle.class, Bundle.class},
                    this, redirect, "4");
            if (patchResult.isSupported) {
                return (Bundle) patchResult.result;
            }
        }
        return new Bundle();
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public Bundle verifyPhoneNumber(Context context, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{context, bundle, Context.class, Bundle.class, Bundle.class}, this, redirect, "5");
            if (patchResult.isSupported) {
                return (Bundle) patchResult.result;
            }
        }
        return new Bundle();
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public Bundle verifyPhoneNumberByAvailableData(Context context, String availableData, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{context, availableData, bundle, Context.class, String.class, Bundle.class, Bundle.class},
                    this, redirect, "6");
            if (patchResult.isSupported) {
                return (Bundle) patchResult.result;
            }
        }
        return new Bundle();
    }

    @Override // com.alipay.mobile.andriod.carrierauth.CarrierAuthService
    public void setCarrierInfoProvider(ICarrierInfoProvider provider) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy result is ignored since the method returns nothing. Without a redirect the
            // provider is simply dropped and never stored.
            PatchProxy.proxy(provider, this, redirect, "3", ICarrierInfoProvider.class, void.class);
        }
    }
}
