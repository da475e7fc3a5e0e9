/*
 * Groups three RevisitToolInfo instances, each created empty, together with an index that starts
 * at zero.
 */
package com.alipay.android.phone.home.revisit;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 汇总三份 RevisitToolInfo
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TotalRevisitToolModel {
    /**
     * Holds no bounds itself; nothing here ties its value to the three infos.
     */
    public int currentIndex;
    public RevisitToolInfo primaryToolInfo;
    public RevisitToolInfo secondaryToolInfo;
    public RevisitToolInfo tertiaryToolInfo;

    public TotalRevisitToolModel() {
        currentIndex = 0;
        primaryToolInfo = new RevisitToolInfo();
        secondaryToolInfo = new RevisitToolInfo();
        tertiaryToolInfo = new RevisitToolInfo();
    }
}
