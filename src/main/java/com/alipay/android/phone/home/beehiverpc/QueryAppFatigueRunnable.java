/*
 * Performs the queryAppFatigue call of SimpleAppServiceFacade as a beehive RpcRunnable. execute
 * logs a trace line and looks up RpcService by interface name through the application's
 * micro-application context. It then obtains a facade proxy and returns the facade's answer for
 * the StageAppFatigueReq passed as the first argument.
 */
package com.alipay.android.phone.home.beehiverpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.SimpleAppServiceFacade;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueReq;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class QueryAppFatigueRunnable implements RpcRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueryAppFatigueRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object execute(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "1", Object[].class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().debug("QueryAppFatigueRunnable", "execute");
        // The service is found by the interface's fully qualified class name and cast to
        // RpcService. OpDynamicDataRunnable gets the same service through MicroServiceUtil
        // instead.
        RpcService rpcService = (RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        SimpleAppServiceFacade simpleAppServiceFacade = rpcService.getRpcProxy(SimpleAppServiceFacade.class);
        // args[0] must be a StageAppFatigueReq. A wrong type throws ClassCastException before the
        // call, and the response object is returned as the facade gives it.
        StageAppFatigueReq stageAppFatigueReq = (StageAppFatigueReq)args[0];
        return simpleAppServiceFacade.queryAppFatigue(stageAppFatigueReq);
    }
}
