/*
 * Holds a named policy whose settings come from one JSON config switch. Subclasses such as
 * LaunchCptPolicy override getConfigValue and getLogTag to change where a value comes from and
 * which tag logs a failure.
 */
package com.alipay.android.phone.home.homeheader.hugead.cpt;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BaseCptPolicy {

    public String policyName;

    public BaseCptPolicy (String name) {
        policyName = name;
    }

    /**
     * Reads the value stored under the given key in the banner update policy config.
     */
    public String getConfigValue(String key) {
        // The null default means an unset switch returns null before any parsing. A malformed
        // string ends in null through the catch, and a missing key also gives null.
        String confStr = HomeConfig.getConfigForAB("HOME_SUPER_BANNER_UPDATE_POLICY",null);
        if (TextUtils.isEmpty(confStr)) {
            return null;
        }

        try {
            JSONObject conf = JSON.parseObject(confStr);
            return conf.getString(key);
        }catch (Throwable t) {
            HomeLoggerUtils.error(getLogTag(),t);
            return null;
        }
    }

    public String getLogTag() {
        return "CptPolicy";
    }
}
