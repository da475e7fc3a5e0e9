/*
 * Turns JSON text into MonitorConfigBean objects. parseConfig walks each top-level key and passes
 * its object to parseItem, which reads reportType, the rate block and the optional
 * memoryCacheRule, and parseCommon fills the five per-type values. Absent keys stay null so
 * MonitorConfigBean.getRate can fall back to the common config.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MemoryCacheRule;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorCommonBean;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses monitor configs. A rule config maps codes to items:
 * {"all": ITEM, "code": ITEM}; an item is {"reportType": 101, "rate": RATES, "memoryCacheRule":
 * {"mergeSplitTime": 60, "maxMemoryCacheCount": RATES}}, RATES {"avg", "count", "success",
 * "failure", "cost"} each optional.
 */
public class MonitorConfigParser {

    public static Map<String, MonitorConfigBean> parseConfig(String config) throws JSONException {
        Map<String, MonitorConfigBean> beans = new HashMap<>();
        // Null or empty text gives an empty map instead of a JSON error.
        if (config == null || config.isEmpty()) {
            return beans;
        }
        JSONObject json = new JSONObject(config);
        Iterator<String> codes = json.keys();
        while (codes.hasNext()) {
            String code = codes.next();
            // A key whose value is not an object makes getJSONObject throw JSONException, which
            // aborts the whole parse.
            beans.put(code, parseItem(json.getJSONObject(code)));
        }
        return beans;
    }

    public static MonitorConfigBean parseItem(String config) throws JSONException {
        return parseItem(new JSONObject(config));
    }

    private static MonitorConfigBean parseItem(JSONObject json) {
        MonitorConfigBean bean = new MonitorConfigBean();
        if (json.has("reportType")) {
            // The has() guard keeps a missing reportType null rather than 0; a value that cannot
            // be read as a number still yields optInt's 0.
            bean.setReportType(json.optInt("reportType"));
        }
        bean.setRate(parseCommon(json.optJSONObject("rate")));
        JSONObject rule = json.optJSONObject("memoryCacheRule");
        if (rule != null) {
            MemoryCacheRule memoryCacheRule = new MemoryCacheRule();
            if (rule.has("mergeSplitTime")) {
                memoryCacheRule.setMergeSplitTime(rule.optLong("mergeSplitTime"));
            }
            // A rule without maxMemoryCacheCount gets a null count bean.
            memoryCacheRule.setMaxMemoryCacheCount(parseCommon(rule.optJSONObject("maxMemoryCacheCount")));
            bean.setMemoryCacheRule(memoryCacheRule);
        }
        return bean;
    }

    private static MonitorCommonBean parseCommon(JSONObject json) {
        if (json == null) {
            return null;
        }
        MonitorCommonBean bean = new MonitorCommonBean();
        // has() tells missing from present: {"avg":500} gives avg 500 and the other four null,
        // while a present value that cannot be read as a number becomes 0.
        bean.setAvg(json.has("avg") ? json.optInt("avg") : null);
        bean.setCount(json.has("count") ? json.optInt("count") : null);
        bean.setSuccess(json.has("success") ? json.optInt("success") : null);
        bean.setFailure(json.has("failure") ? json.optInt("failure") : null);
        bean.setCost(json.has("cost") ? json.optInt("cost") : null);
        return bean;
    }
}
