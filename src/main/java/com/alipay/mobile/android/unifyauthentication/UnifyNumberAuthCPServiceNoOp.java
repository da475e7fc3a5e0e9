/*
 * Implements UnifyNumberAuthCPService with fallback answers. Each one logs the method name under
 * TAG through the trace logger and then returns: an empty string, a new NoOpCarrierAuthService
 * wrapping this instance, or null for the fetch-env and unify-authentication services. As in
 * NoOpCarrierAuthService, each member first offers the call to PatchProxy when the static
 * changeQuickRedirect is set, and returns the redirect's result if it reports isSupported. Callers
 * must be ready for null from the last two getters.
 */
package com.alipay.mobile.android.unifyauthentication;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierAuthService;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierFetchEnvService;
import com.alipay.multiapp.mobile.android.unifyauthentication.UnifyAuthenticationService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-unifynumberauth_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-unifynumberauth_api")
public class UnifyNumberAuthCPServiceNoOp implements UnifyNumberAuthCPService {
    /**
     * Log tag used for every trace line written by this class.
     */
    private static final String TAG = "UnifyNumberAuthCPServiceNoOp";
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnifyNumberAuthCPServiceNoOp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the index is passed, since this constructor takes no arguments. A non-null
            // result means the redirect ran the construction, and afterSuper completes it.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override // com.alipay.mobile.android.unifyauthentication.UnifyNumberAuthCPService
    public String tegTercesPpaReirrac(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument form of PatchProxy.proxy. It takes the argument, the receiver, the
            // redirect and the index, then the parameter type and the return type.
            PatchProxyResult patchResult = PatchProxy.proxy(str, this, redirect, "4", String.class, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // Logs only the method name, never the argument passed in.
        LoggerFactory.getTraceLogger().info(TAG, "tegTercesPpaReirrac");
        // Returns an empty string rather than null, so callers can call String methods on the
        // result directly.
        return "";
    }

    @Override // com.alipay.mobile.android.unifyauthentication.UnifyNumberAuthCPService
    public CarrierAuthService getCarrierAuthService(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(str, this, redirect, "1", String.class, CarrierAuthService.class);
            if (patchResult.isSupported) {
                return (CarrierAuthService) patchResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "getCarrierAuthService");
        // Builds a new NoOpCarrierAuthService on every call and ignores the string argument. Two
        // calls return distinct objects that behave the same.
        return new NoOpCarrierAuthService(this);
    }

    @Override // com.alipay.mobile.android.unifyauthentication.UnifyNumberAuthCPService
    public CarrierFetchEnvService getFetchEnvService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No-argument form of PatchProxy.proxy: receiver, redirect, index and return type.
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "2", CarrierFetchEnvService.class);
            if (patchResult.isSupported) {
                return (CarrierFetchEnvService) patchResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "getCarrierAuthService");
        // Unlike getCarrierAuthService, this returns null, so callers must check the result before
        // using it.
        return null;
    }

    @Override // com.alipay.mobile.android.unifyauthentication.UnifyNumberAuthCPService
    public UnifyAuthenticationService getUnifyAuthenticationService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "3", UnifyAuthenticationService.class);
            if (patchResult.isSupported) {
                return (UnifyAuthenticationService) patchResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "getUnifyAuthenticationService");
        // Also null without a redirect, so every caller needs a null check here too.
        return null;
    }
}
