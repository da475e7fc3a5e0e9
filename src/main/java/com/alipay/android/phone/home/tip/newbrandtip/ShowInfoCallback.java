/*
 * Handles the result of the app-show-info request for one app id. A qualifying response is a
 * FetchAppShowInfoResp with success true, resultCode 100 and showInfo true. For such a response it
 * builds a NewBrandTipModel, saves its JSON with TipFatigueManager under a tip type chosen from
 * the id, then tells the HeadDataProcessor listener to refresh either the kingkong tip or the grid
 * tip. A failure, and any success that returns normally, ends by storing true under the
 * HAS_REQUEST_RPC_ key.
 */
package com.alipay.android.phone.home.tip.newbrandtip;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.data.HeadDataProcessor$TipRpcCallback;
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.resp.FetchAppShowInfoResp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public final class ShowInfoCallback implements RpcUtil.RpcResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The id the request was made for; it picks both the tip type and the refresh branch.
     */
    public final String appId;
    /**
     * onSuccess casts this to HeadDataProcessor$TipRpcCallback, so it must be of that type.
     */
    public final NewUserTipHelper.RpcCallback callback;

    public ShowInfoCallback(String str, NewUserTipHelper.RpcCallback rpcCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, rpcCallback});
            if (code != null) {
                // The final fields must be assigned on both paths, so the redirect branch takes
                // their values from the constructor code.
                this.appId = (String) code.getFieldValue(0);
                this.callback = (NewUserTipHelper.RpcCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.appId = str;
        this.callback = rpcCallback;
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onFail(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(i), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // Only the error code is logged; no tip is saved or refreshed.
        HomeLoggerUtils.debug("NewUserTipHelper", "doRpc, errorCode: " + i);
        // Stored just as on success, so a failed request still counts as made.
        Monitor.putBoolean(ToolUtils.getSpKey("HAS_REQUEST_RPC_"), true);
    }

    @Override // com.alipay.android.phone.home.beehiverpc.RpcUtil.RpcResultCallback
    public void onSuccess(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "2", Object.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("NewUserTipHelper", "doRpc, rpcRes: " + obj);
        // Any other object, null included, skips straight to storing the flag.
        if (obj instanceof FetchAppShowInfoResp) {
            FetchAppShowInfoResp fetchAppShowInfoResp = (FetchAppShowInfoResp) obj;
            // The tests run left to right, so resultCode is unboxed only once success is true; a
            // null resultCode at that point throws NullPointerException and the flag below is not
            // stored.
            if (fetchAppShowInfoResp.success && fetchAppShowInfoResp.resultCode.intValue() == 100 && fetchAppShowInfoResp.showInfo) {
                NewBrandTipModel newBrandTipModel = new NewBrandTipModel();
                String str = this.appId;
                newBrandTipModel.appId = str;
                newBrandTipModel.appName = NewUserTipHelper.appNameMap.get(str);
                TipTargetModel.TYPE type = TipTargetModel.TYPE.GRID_NEW_BRAND_TIP;
                // Example: appId "20002047" gives KINGKONG_NEW_BRAND_TIP, while "2021001139676873"
                // or any other id keeps GRID_NEW_BRAND_TIP.
                if (TextUtils.equals(this.appId, "10000007") || TextUtils.equals(this.appId, "20002047")) {
                    type = TipTargetModel.TYPE.KINGKONG_NEW_BRAND_TIP;
                } else {
                    TextUtils.equals(this.appId, "2021001139676873");
                }
                // The JSON is saved before the listener is notified.
                TipFatigueManager.getInstance().saveTipData(type, JSON.toJSONString(newBrandTipModel));
                HeadDataProcessor$TipRpcCallback tipCallback = (HeadDataProcessor$TipRpcCallback) this.callback;
                // Throws NullPointerException when no callback was given; a callback of another
                // type has already failed the cast above.
                Objects.requireNonNull(tipCallback);
                String str2 = newBrandTipModel.appId;
                // Tests the same two ids as the type choice above, so the saved type and the
                // refresh branch agree.
                if (str2.equals("20002047") || str2.equals("10000007")) {
                    // Builds the kingkong tip model through NewUserTipHelper.buildTipModel, using
                    // a value taken from the enclosing HeadDataProcessor, and hands it to the
                    // listener.
                    TipTargetModel tipModel = NewUserTipHelper.buildTipModel(TipTargetModel.TYPE.KINGKONG_NEW_BRAND_TIP, HeadDataProcessor.access$1500(tipCallback.this$0));
                    // The listener may be null; nothing is refreshed then, but the tip stays
                    // saved.
                    if (HeadDataProcessor.access$000(tipCallback.this$0) != null) {
                        HeadDataProcessor.access$000(tipCallback.this$0).onKingKongTipRefresh(tipModel);
                    }
                } else {
                    if (HeadDataProcessor.access$000(tipCallback.this$0) != null) {
                        HeadDataProcessor.access$000(tipCallback.this$0).onGridTipRefresh();
                    }
                }
            }
        }
        // Reached whether or not a tip was saved.
        Monitor.putBoolean(ToolUtils.getSpKey("HAS_REQUEST_RPC_"), true);
    }
}
