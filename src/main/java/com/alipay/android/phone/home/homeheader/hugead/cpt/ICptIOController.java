/*
 * Defines the counter operations callers use: record calls for hot launch, cold launch and pull
 * refresh, plus getLaunchParams, which returns the current counts as strings.
 */
package com.alipay.android.phone.home.homeheader.hugead.cpt;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ICptIOController {

    void recordHotLaunch();

    Map<String, String> getLaunchParams();

    void recordPullRefresh();

    void recordColdLaunch();

}
