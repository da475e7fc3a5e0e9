/*
 * Used in place of HugeAdUtils when HomeConfig.hugeAdCptRollback() is on at the first getInstance
 * call, so no counts reach shared preferences.
 */
package com.alipay.android.phone.home.homeheader.hugead.cpt;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller used when the feature is rolled back: it only logs and records nothing.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RollbackCptIOController implements ICptIOController {
    @Override
    public void recordHotLaunch() {
        HomeLoggerUtils.info("HugeAdUtils", "rollback hotLaunch");
    }

    @Override
    public Map<String, String> getLaunchParams() {
        HomeLoggerUtils.info("HugeAdUtils", "rollback getLaunchParams");
        // A fresh empty map makes a LaunchCptPolicy count zero launches, so the window policy
        // applies whenever its threshold is positive.
        return new HashMap<>();
    }

    @Override
    public void recordPullRefresh() {
        HomeLoggerUtils.info("HugeAdUtils", "rollback refresh");
    }

    @Override
    public void recordColdLaunch() {
        HomeLoggerUtils.info("HugeAdUtils", "rollback coldLaunch");
    }
}
