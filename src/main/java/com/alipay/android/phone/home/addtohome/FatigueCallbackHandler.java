/*
 * Receives the config RPC result for passFatigueControlCallback and finishes that check with a
 * numeric code through AddToHomeCallback. On success it records the server time as the last query,
 * converts and caches the response, then runs passFatigueControlInternalDetail on the new config.
 * On failure it runs the same check on the cached or default config from getAppFatigue. The outer
 * AddToHomeFatigue owns the store and the switch, so this class keeps no state of its own beyond
 * the request's app id and callback.
 */
package com.alipay.android.phone.home.addtohome;

import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueRes;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueCallbackHandler implements RpcUtil.RpcResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final String appId;
    public final AddToHomeCallback callback;
    public final AddToHomeFatigue outer;

    public FatigueCallbackHandler(AddToHomeFatigue outer, String appId, AddToHomeCallback callback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer, appId, callback});
            if (code != null) {
                this.appId = (String) code.getFieldValue(0);
                this.callback = (AddToHomeCallback) code.getFieldValue(1);
                this.outer = (AddToHomeFatigue) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.appId = appId;
        this.callback = callback;
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onSuccess(Object result) {
        if (patchRedirect != null && PatchProxy.proxy(result, this, patchRedirect, "2", Object.class, Void.TYPE).isSupported) {
            return;
        }
        // Any delivered result is used without a resultCode check. A null result converts to null
        // and is not cached, and the detail check then reports code 5, while the throttle time is
        // still updated.
        StageAppFatigueRes rpcRes = (StageAppFatigueRes) result;
        HomeLoggerUtils.debug("AddToHomeFatigue", "passFatigueControl，onSuccess, rpcRes: " + rpcRes);
        long serverTime = ToolUtils.getServerTime();
        this.outer.updateLastRequestRpcTime(serverTime, this.appId);
        AppFatigue appFatigue = this.outer.castToAppFatigue(rpcRes);
        this.outer.saveAppFatigue(this.appId, appFatigue);
        // Runs on whatever thread RpcUtil delivers the result on; the callback receives exactly
        // one code from this call.
        this.outer.passFatigueControlInternalDetail(appFatigue, this.callback);
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onFail(int errorCode) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(errorCode), this, patchRedirect, "1", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "passFatigueControl，onSuccess, errorCode: " + errorCode);
        // The last query time is not updated on failure, so the next check for this app sends the
        // RPC again.
        this.outer.passFatigueControlInternalDetail(this.outer.getAppFatigue(this.appId), this.callback);
    }
}
