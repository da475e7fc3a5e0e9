/*
 * Callback for an ExtHub API call whose log text names it takeOffSkin; fail and success each only
 * log the JSON response, or an empty string when it is null, at info level under the service's
 * tag.
 */
package com.alipay.mobile.wallet.manufacture;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class ManufactureMinorsServiceImpl$6$1 implements ExtHubApiResponse {
    public static ChangeQuickRedirect patchRedirect;
    final ManufactureMinorsServiceImpl$6 parent;

    /**
     * When a patch redirect is installed and returns constructor code, the parent reference comes
     * from that code's first field value instead of the argument, and afterSuper runs on this
     * instance before the early return.
     */
    public ManufactureMinorsServiceImpl$6$1(ManufactureMinorsServiceImpl$6 outer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.parent = (ManufactureMinorsServiceImpl$6) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = outer;
    }

    public void fail(JSONObject jsonObject) {
        // A supported patch result replaces the whole body, so nothing is logged for this call.
        if (patchRedirect != null && PatchProxy.proxy(jsonObject, this, patchRedirect, "1", JSONObject.class, void.class).isSupported) {
            return;
        }
        LogUtils.info("ManufactureMinorsServiceImpl", "takeOffSkin fail: " + (jsonObject != null ? jsonObject.toString() : ""));

    }

    public void success(JSONObject jsonObject) {
        // As in fail, a supported patch result skips the log line below.
        if (patchRedirect != null && PatchProxy.proxy(jsonObject, this, patchRedirect, "2", JSONObject.class, void.class).isSupported) {
            return;
        }
        LogUtils.info("ManufactureMinorsServiceImpl", "takeOffSkin success: " + (jsonObject != null ? jsonObject.toString() : ""));

    }
}
