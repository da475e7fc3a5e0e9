/*
 * Receives the config RPC result for passFatigueControlAsync and completes the boolean check
 * through AddToHomeFatigue.Completion for the saved prefix. On success it stores the server time
 * as the last query, converts and caches the response, and runs passFatigueControlInternal on the
 * new config. On failure it runs the same check on the cached or default config. All state is kept
 * by the outer AddToHomeFatigue.
 */
package com.alipay.android.phone.home.addtohome;

import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueRes;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueQueryCallback implements RpcUtil.RpcResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final String appId;
    /**
     * Selects which rule passFatigueControlInternal applies, such as ADD_ or IS_APP_IN_MY_APPS_.
     */
    public final String apiPrefix;
    public final AddToHomeFatigue.Completion completion;
    public final AddToHomeFatigue outer;

    public FatigueQueryCallback(AddToHomeFatigue outer, String appId, String apiPrefix, AddToHomeFatigue.Completion completion) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer, appId, apiPrefix, completion});
            if (code != null) {
                this.appId = (String) code.getFieldValue(0);
                this.apiPrefix = (String) code.getFieldValue(1);
                this.completion = (AddToHomeFatigue.Completion) code.getFieldValue(2);
                this.outer = (AddToHomeFatigue) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.appId = appId;
        this.apiPrefix = apiPrefix;
        this.completion = completion;
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onSuccess(Object result) {
        if (patchRedirect != null && PatchProxy.proxy(result, this, patchRedirect, "2", Object.class, Void.TYPE).isSupported) {
            return;
        }
        // There is no resultCode check here. A null result yields a null config, which is not
        // cached, and passFatigueControlInternal then reports false for every prefix, while the
        // throttle time is still updated.
        StageAppFatigueRes rpcRes = (StageAppFatigueRes) result;
        HomeLoggerUtils.debug("AddToHomeFatigue", "passFatigueControl，onSuccess, rpcRes: " + rpcRes);
        long serverTime = ToolUtils.getServerTime();
        this.outer.updateLastRequestRpcTime(serverTime, this.appId);
        AppFatigue appFatigue = this.outer.castToAppFatigue(rpcRes);
        this.outer.saveAppFatigue(this.appId, appFatigue);
        // The freshly converted config is used directly rather than read back from the cache, so
        // the check sees it even if caching failed.
        this.outer.passFatigueControlInternal(appFatigue, this.apiPrefix, this.completion);
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onFail(int errorCode) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(errorCode), this, patchRedirect, "1", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "passFatigueControl，onSuccess, errorCode: " + errorCode);
        // A failure leaves the last query time unchanged, so the next call for this app retries
        // the RPC.
        this.outer.passFatigueControlInternal(this.outer.getAppFatigue(this.appId), this.apiPrefix, this.completion);
    }
}
