/*
 * Executes the background-word RPC: it takes the request passed as the first argument, sets its
 * ext info to the map captured at construction, and sends it through the BgWordRpcFacade proxy.
 * The facade's response becomes the task result, which a subscriber such as BgWordRpcSubscriber
 * can consume.
 */
package com.alipay.android.phone.home.data;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.nxsearch.biz.service.rpc.BgWordRpcFacade;
import com.alipay.nxsearch.common.service.facade.bgword.BgWordRequest;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BgWordRequestRunnable implements RpcRunnable {
    public static ChangeQuickRedirect patchRedirect;
    public final Map extInfo;

    /**
     * The HeadDataProcessor argument is not kept; only the map is stored.
     */
    public BgWordRequestRunnable(HeadDataProcessor headDataProcessor, Map map) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{headDataProcessor, map});
            if (constructorCode != null) {
                this.extInfo = (Map) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.extInfo = map;
    }

    @Override // com.alipay.mobile.beehive.rpc.RpcRunnable
    public Object execute(Object[] objArr) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, "1", Object[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // objArr must hold a BgWordRequest at index 0; any existing extInfo on that request is
        // overwritten.
        BgWordRequest bgWordRequest = (BgWordRequest) objArr[0];
        bgWordRequest.extInfo = this.extInfo;
        BgWordRpcFacade bgWordRpcFacade = MicroServiceUtil.getRpcProxy(BgWordRpcFacade.class);
        // The invocation is marked network sensitive before the call is made on the same facade
        // instance.
        MicroServiceUtil.getServiceByInterface(RpcService.class).getRpcInvokeContext(bgWordRpcFacade).setNetworkSensitive(true);
        return bgWordRpcFacade.processBgWord(bgWordRequest);
    }
}
