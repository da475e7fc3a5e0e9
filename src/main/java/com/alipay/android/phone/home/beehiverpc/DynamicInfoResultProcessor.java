/*
 * Decides whether a beehive RPC result counts as success. A DynamicInfoRes succeeds only when its
 * resultCode is 100, any other non-null result succeeds, and null fails.
 */
package com.alipay.android.phone.home.beehiverpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.BaseRpcResultProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class DynamicInfoResultProcessor
extends BaseRpcResultProcessor {
    /**
     * Shared static redirect hook that every method here checks first; while it is null, the
     * built-in code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicInfoResultProcessor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * When a redirect is installed and PatchProxy reports the call as supported, its boolean
     * replaces the check below.
     */
    @Override
    public boolean isSuccess(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean)patchProxyResult.result;
            }
        }
        // Example: a DynamicInfoRes with resultCode 100 gives true, while resultCode 0 gives false
        // even though the object is non-null.
        if (result instanceof DynamicInfoRes) {
            return ((DynamicInfoRes)result).resultCode == 100;
        }
        if (result != null) return true;
        return false;
    }
}
