/*
 * Picks the banner update policy from launch counts. While hot plus cold launches stay below a
 * configured threshold, the updatePolicy from the HOME_SUPER_BANNER_CRT_WINDOW switch is returned.
 * Otherwise it falls back to the base lookup of the key.
 */
package com.alipay.android.phone.home.homeheader.hugead.cpt;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LaunchCptPolicy extends BaseCptPolicy {

    public Map<String,String> launchParams;

    public LaunchCptPolicy(String name, Map<String, String> launchParams) {
        super(name);
        this.launchParams = launchParams;
    }

    @Override
    public String getConfigValue(String key) {

        // With the default config and no switch set, fewer than 2 launches return NEVER.
        String confStr = HomeConfig.getConfigForAB("HOME_SUPER_BANNER_CRT_WINDOW","{\"totalLauncherNum\":2,\"updatePolicy\":\"NEVER\"}");

        if (!TextUtils.isEmpty(confStr) && launchParams != null) {
            try {
                JSONObject conf = JSON.parseObject(confStr);
                int launchNum = 0;
                String hotlaunchNumStr = launchParams.get("hot_launcher_num");
                // A missing or non-numeric count adds 0, so absent params count as zero launches.
                try {
                    launchNum += Integer.parseInt(hotlaunchNumStr);
                } catch (Throwable t) {
                    // do nothing
                }
                String coldlaunchNumStr = launchParams.get("cold_launcher_num");
                try {
                    launchNum += Integer.parseInt(coldlaunchNumStr);
                } catch (Throwable t) {
                    // do nothing
                }
                int totalLaunch = conf.getInteger("totalLauncherNum");
                // Example: hot 1 plus cold 0 gives 1. With a threshold of 2, 2 > 1, so
                // updatePolicy is returned, or NEVER if it is empty; the key argument is ignored
                // on this path.
                if (totalLaunch > launchNum) {
                    String policy = conf.getString("updatePolicy");
                    return TextUtils.isEmpty(policy) ? "NEVER" :policy;
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("LaunchCptPolicy", e);
            }
            // Reached when launches meet the threshold or parsing fails.
            return super.getConfigValue(key);
        }

        return super.getConfigValue(key);
    }

    @Override
    public String getLogTag() {
        return "LaunchCptPolicy";
    }
}
