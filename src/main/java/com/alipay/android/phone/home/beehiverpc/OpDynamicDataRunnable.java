/*
 * Performs the opDynamicData call of AppDynamicServiceFacade as a beehive RpcRunnable. execute
 * takes a DynamicOpReq from its first argument, gets a facade proxy from the RpcService micro
 * service and returns the facade's response unchanged. RpcUtil.query accepts such a runnable, runs
 * it with a DynamicInfoResultProcessor and forwards the outcome to a callback.
 */
package com.alipay.android.phone.home.beehiverpc;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import com.alipay.mobileappconfig.biz.shared.model.DynamicOpReq;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class OpDynamicDataRunnable implements RpcRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpDynamicDataRunnable() {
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
     * A supported redirect result is returned in place of the RPC call.
     */
    @Override
    public Object execute(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "1", Object[].class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        HomeLoggerUtils.debug("OpDynamicDataRunnable", "execute");
        AppDynamicServiceFacade appDynamicServiceFacade = MicroServiceUtil.getMicroService(RpcService.class).getRpcProxy(AppDynamicServiceFacade.class);
        // args must hold a DynamicOpReq at index 0. An empty array throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException, and either
        // happens before any request is sent.
        DynamicOpReq dynamicOpReq = (DynamicOpReq)args[0];
        return appDynamicServiceFacade.opDynamicData(dynamicOpReq);
    }
}
