/*
 * Handles the result of the dressSkin ExtHub call made by dealDressSkin. Both outcomes are logged
 * with the returned JSON when there is one, and only success goes further. On success it posts a
 * $2$1 task to the activity's UI thread, which raises isNeedShow and notifies the tip host. With
 * no activity the success is only logged and the tip stays off.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomSkinDelegateTips$2 implements ExtHubApiResponse {
    final HomeBottomSkinDelegateTips tips;
    final Activity activity;

    public HomeBottomSkinDelegateTips$2(HomeBottomSkinDelegateTips tips, Activity activity) {
        super();
        this.tips = tips;
        this.activity = activity;
    }

    @Override
    public void success(JSONObject jo) {
        if (jo != null) {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin success: " + jo.toString());
        } else {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin success: ");
        }
        if (null != activity) {
            // runOnUiThread moves the state change onto the UI thread, whichever thread delivers
            // this callback.
            activity.runOnUiThread(new HomeBottomSkinDelegateTips$2$1(this));
        } else {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin success: activity is null");
        }
    }

    @Override
    public void fail(JSONObject jo) {
        if (jo != null) {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin fail: " + jo.toString());
        } else {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin fail");
        }
    }
}
