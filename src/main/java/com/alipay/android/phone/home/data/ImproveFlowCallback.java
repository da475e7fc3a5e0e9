/*
 * Bridges the user-flow improve callback into HeadDataProcessor: each onImproveFlow status not
 * taken by the proxy is passed to handleAdvertisementData under the key endFlowSt.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.userflow.api.IImproveFlowCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ImproveFlowCallback implements IImproveFlowCallback {
    public final HeadDataProcessor processor;

    public ImproveFlowCallback(HeadDataProcessor setting) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{setting});
            if (code != null) {
                this.processor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = setting;
    }

    /**
     * Null by default, which leaves the plain bodies in force; when set, the constructor and
     * onImproveFlow consult PatchProxy first, under keys "0" and "1".
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onImproveFlow(String flowId, String status) {
        // This redirect check sits outside the try, so a failure there propagates. Anything thrown
        // by logging or by handleAdvertisementData is caught and logged instead.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{flowId, status, String.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        try {
            HomeLoggerUtils.debug("HeadDataProcessor", "registerImproveFlow data = " + status);
            this.processor.handleAdvertisementData("endFlowSt", status);
        } catch (Throwable e) {
            HomeLoggerUtils.error("HeadDataProcessor", "registerImproveFlow error ", e);
        }
    }
}
