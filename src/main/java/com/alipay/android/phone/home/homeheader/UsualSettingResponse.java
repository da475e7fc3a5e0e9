/*
 * Receives the outcome of an ExtHub API call and reports it to the captured HomeHeadV2View as a
 * boolean through _access$7700. fail logs a warning with the result and always reports false.
 * success logs the result and reports true only when the result explicitly says so. Nothing in
 * this class starts the call; an instance is handed to whatever does.
 */
package com.alipay.android.phone.home.homeheader;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualSettingResponse implements ExtHubApiResponse {
    /**
     * View that receives the outcome. It is set once, from patch field 0 or from the constructor
     * argument.
     */
    public final HomeHeadV2View this$0;

    public static ChangeQuickRedirect $redirectTarget;

    public UsualSettingResponse(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this$0 = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = homeHeadV2View;
    }

    @Override
    public void fail(JSONObject result) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The patch hook also receives the result. When the hook handles the call, neither the log
        // nor the report happens.
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.warn(HomeHeadV2View.access$600(), "openUsualSettingForce, fail:" + result);
        // Failure always reports false, whatever the result contains.
        HomeHeadV2View._access$7700(this$0, false);
    }

    @Override
    public void success(JSONObject result) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "2", JSONObject.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "openUsualSettingForce, success:" + result);
        // True requires a non-null result that contains the key "success" with a string value
        // equal to "1". A null result, {} and {"success":"0"} all report false.
        HomeHeadV2View._access$7700(this$0, result != null && result.containsKey("success") && "1".equals(result.getString("success")));
    }
}
