/*
 * A lazily created process-wide holder for performance-monitoring data: two mutable string maps of
 * params and labels, plus a one-shot cold-start flag. addQosLevel keeps a JSON array of
 * timestamped QoS levels under "networkQos", and querySourceClick stores the query source before
 * reporting a click through LPSpmUtil. The getters return the live HashMaps, so every caller reads
 * and writes the same shared state.
 */
package com.pelrilia.leopard.chat.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class PerfMonitorParamsHelper {

    public static final String TAG = "LP_PerfMonitorParamsHelper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PerfMonitorParamsHelper instance;
    private Map<String, String> utMonitorParams;

    private Map<String, String> utMonitorLabels;

    private boolean coldStartFirstQuery;

    public PerfMonitorParamsHelper() {
        utMonitorParams = new HashMap<>();
        utMonitorLabels = new HashMap<>();
        coldStartFirstQuery = true;
    }

    public static PerfMonitorParamsHelper getInstance() {
        if (instance == null) {
            synchronized (PerfMonitorParamsHelper.class) {
                if (instance == null) {
                    instance = new PerfMonitorParamsHelper();
                }
            }
        }
        return instance;
    }

    public void addQosLevel(int qosLevel) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());
        // Reads and writes go through getInstance, not this, so a separately constructed helper
        // still updates the singleton's map.
        String qosTraceJsonStr = PerfMonitorParamsHelper.getInstance().getUtMonitorParams().get("networkQos");
        JSONArray qosLevelArr = new JSONArray();
        if (qosTraceJsonStr != null) {
            qosLevelArr = JSON.parseArray(qosTraceJsonStr);
        }
        // Each call appends an "HH:mm:ss.SSS_level" entry; with one entry already stored, the
        // array grows to two. A missing key starts an empty array.
        qosLevelArr.add(date + "_" + qosLevel);

        PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("networkQos", qosLevelArr.toString());
    }

    public boolean consumeColdStartFirstQueryFlag() {
        boolean result;
        // Reading and clearing under one lock means only the first caller ever gets true.
        synchronized (this) {
            result = this.coldStartFirstQuery;
            this.coldStartFirstQuery = false;
        }
        return result;
    }

    public Map<String, String> getUtMonitorLabels() {
        return utMonitorLabels;
    }

    public Map<String, String> getUtMonitorParams() {
        return utMonitorParams;
    }

    public void querySourceClick(String requestQueryId, String aiQueryId, String querySource) {
        // The source is kept in the shared params, so later monitoring reads see it as well as
        // this click report.
        getInstance().getUtMonitorParams().put("querySource", querySource);

        Map<String, String> params = new HashMap<>();
        params.put("queryId", requestQueryId);
        params.put("serverTraceId", aiQueryId);
        params.put("querySource", querySource);
        LPSpmUtil.click("a5053.b126268.c418352.d611373", params);
    }
}
