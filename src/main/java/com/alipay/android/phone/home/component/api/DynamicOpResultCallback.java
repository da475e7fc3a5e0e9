/*
 * Receives the outcome of the dynamic-operation request that DynamicOpTask sends and only writes
 * it to the debug log. The failure code goes to the log in onFail and the response object in
 * onSuccess. Neither path retries or notifies any other code, and the task passed to the
 * constructor is not stored.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class DynamicOpResultCallback
implements RpcUtil.RpcResultCallback {
    /**
     * Shared patch redirect. When it is set and PatchProxy reports the call as supported, the
     * constructor and both callbacks hand over to it and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicOpResultCallback(DynamicOpTask dynamicOpTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{dynamicOpTask});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onFail(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(n), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // The error code is only logged; no caller receives any other signal of the failure.
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "onFail, errorCode:" + n);
    }

    @Override
    public void onSuccess(Object object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(object, this, redirect, "2", Object.class, void.class).isSupported) {
            return;
        }
        // The whole response object is logged through its string form and then dropped.
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "onSuccess, rpcRes: " + object);
    }
}
