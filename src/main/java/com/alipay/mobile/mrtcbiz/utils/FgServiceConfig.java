/*
 * Holds a single remote switch, enable, that says whether the foreground-service feature is on.
 * parseConfig fills it from a JSON string and logs the result, and getAlipayConfigKey names the
 * config key MRTC_FgService. enable is false until a parse sets it, and parseConfig returns true
 * whenever parsing does not throw.
 */
package com.alipay.mobile.mrtcbiz.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.SubConfigInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
public class FgServiceConfig implements SubConfigInterface {
    public static final String alipayConfigKey = "MRTC_FgService";
    public boolean enable = false;

    @Override
    public boolean parseConfig(String s) throws JSONException {

        JSONObject json = JSON.parseObject(s);
        // Only an integer value of exactly 1 turns the switch on. A missing key reads as 0 through
        // getIntValue, so the switch is off.
        this.enable = (json.getIntValue("enable") == 1);
        MRTCLogUtil.info("stats|fgService", enable + "");

        return true;
    }

    @Override
    public String toString() {
        return "FgServiceConfig{" +
                "enable=" + enable +
                '}';
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }

}
