/*
 * Supplies parameters for the auto-tracked event on the popup's first entry, which showPopup
 * registers with AlipayTorch. appid is read from the shared helper when the event fires, so it
 * reflects the latest popup shown. The two flags are fixed at construction and written as "Y" or
 * "N".
 */
package com.alipay.android.phone.home.homegrid;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecommendParamListener implements OnEventListener<Object> {
    public final boolean hasRecommend;
    public final HomeGridQuickMenuHelper helper;
    public final boolean hasScript;


    public RecommendParamListener(HomeGridQuickMenuHelper helper, boolean hasRecommend,

                                  boolean hasScript) {
        this.hasRecommend=hasRecommend;
        // showPopup passes its spmFlag here, so "haveScript" carries that flag.
        this.hasScript=hasScript;
        this.helper=helper;
    }

    @Override
    public void OnEvent(LogEvent<Object> objectLogEvent) {
        objectLogEvent.addParam("appid", helper.appId);
        objectLogEvent.addParam("haveRecommend", hasRecommend ? "Y" : "N");
        objectLogEvent.addParam("haveScript", hasScript ? "Y" : "N");
    }
}
