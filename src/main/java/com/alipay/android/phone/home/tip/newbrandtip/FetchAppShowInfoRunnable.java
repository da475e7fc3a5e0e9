/*
 * Sends the app-show-info request and blocks until it returns. execute resolves the framework
 * RpcService, gets a CardFeedsPageRpcService proxy from it, sends the request given as the first
 * argument and returns the raw response. That response has the FetchAppShowInfoResp type that
 * ShowInfoCallback.onSuccess tests for.
 */
package com.alipay.android.phone.home.tip.newbrandtip;

import com.alipay.contentfusion.biz.zhome.rpc.CardFeedsPageRpcService;
import com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.req.FetchAppShowInfoReq;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FetchAppShowInfoRunnable implements RpcRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class has no instance state, so a single instance can run any number of requests.
     */
    public FetchAppShowInfoRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // com.alipay.mobile.beehive.rpc.RpcRunnable
    public Object execute(Object[] objArr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A redirect that reports isSupported returns its own result, and no request is sent.
            PatchProxyResult result = PatchProxy.proxy(objArr, this, redirect, "1", Object[].class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug("FetchAppShowInfoRunnable", "execute");
        // The service is looked up again on every call rather than cached.
        RpcService rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        Object cardFeedsPageRpcService = rpcService.getRpcProxy(CardFeedsPageRpcService.class);
        // objArr must hold a FetchAppShowInfoReq at index 0. An empty array throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException, either way
        // before a request goes out.
        return ((CardFeedsPageRpcService) cardFeedsPageRpcService).fetchAppShowInfo((FetchAppShowInfoReq) objArr[0]);
    }
}
