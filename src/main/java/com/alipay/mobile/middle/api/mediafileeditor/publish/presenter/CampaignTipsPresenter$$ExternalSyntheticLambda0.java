/*
 * Wraps one CampaignInfo as an RpcRunnable. execute hands that info, with the call's params, to
 * CampaignTipsPresenter._lambda$doRpcAndLoadData$0 and returns that method's result. The
 * constructor and execute each check the static patchRedirect first, and a patch that claims the
 * call replaces the normal path.
 */
package com.alipay.mobile.middle.api.mediafileeditor.publish.presenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.middle.api.mediafileeditor.publish.model.CampaignInfo;

public final class CampaignTipsPresenter$$ExternalSyntheticLambda0 implements RpcRunnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor and read on every execute, so the same info is reused if execute
     * runs more than once.
     */
    public CampaignInfo campaignInfo;

    public CampaignTipsPresenter$$ExternalSyntheticLambda0(CampaignInfo campaignInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When a patch supplies constructor code, campaignInfo is not assigned here and stays null
            // unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{campaignInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.campaignInfo = campaignInfo;
    }

    @Override
    public final Object execute(Object[] params) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(params, this, changeQuickRedirect, "1", Object[].class, Object.class);
            // A supported patch result is returned as is, and the presenter method is not called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return CampaignTipsPresenter._lambda$doRpcAndLoadData$0(this.campaignInfo, params);
    }
}
