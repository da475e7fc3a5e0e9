package com.alipay.mobile.middle.api.mediafileeditor.publish.presenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.middle.api.mediafileeditor.publish.model.CampaignInfo;

/**
 * Wraps a CampaignInfo as an RpcRunnable so the RPC call can reach
 * CampaignTipsPresenter._lambda$doRpcAndLoadData$0 with it.
 */
public final class CampaignTipsPresenter$$ExternalSyntheticLambda0 implements RpcRunnable {
    public static ChangeQuickRedirect patchRedirect;
    public CampaignInfo f$0;

    public CampaignTipsPresenter$$ExternalSyntheticLambda0(CampaignInfo campaignInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When a patch supplies constructor code, f$0 is not assigned here and stays null
            // unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{campaignInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = campaignInfo;
    }

    @Override
    public final Object execute(Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A patch that handles execute returns its own result, and the presenter lambda does
            // not run.
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "1", Object[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return CampaignTipsPresenter._lambda$doRpcAndLoadData$0(this.f$0, objArr);
    }
}
