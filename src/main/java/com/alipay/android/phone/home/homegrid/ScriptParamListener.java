/*
 * Supplies the same three parameters as RecommendParamListener for the auto-tracked event on the
 * popup's second, delete entry. appid comes from the shared helper at event time. haveRecommend
 * and haveScript are the constructor flags, written as "Y" for true and "N" for false; showPopup
 * passes the item's isTimeLimit and its spmFlag.
 */
package com.alipay.android.phone.home.homegrid;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScriptParamListener implements OnEventListener<Object> {
    public final boolean hasRecommend;
    public final HomeGridQuickMenuHelper helper;
    public final boolean hasScript;

    public ScriptParamListener(HomeGridQuickMenuHelper helper, boolean hasRecommend,

                               boolean hasScript) {
        this.hasRecommend=hasRecommend;
        this.hasScript=hasScript;
        this.helper=helper;
    }

    @Override
    public void OnEvent(final LogEvent<Object> objectLogEvent) {
        objectLogEvent.addParam("appid", helper.appId);
        objectLogEvent.addParam("haveRecommend", hasRecommend ? "Y" : "N");
        objectLogEvent.addParam("haveScript", hasScript ? "Y" : "N");
    }
}
