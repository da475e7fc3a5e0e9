/*
 * Collects one tracking event in a Builder and writes it through SpmTracker.log: click() logs once
 * as "clicked", and exposure() logs as "exposure" either once for the builder's spm or once per
 * added item. Extra params gather in one map, and the named setters are shortcuts for fixed keys.
 * Null keys or values are dropped, so a null never replaces an earlier value.
 */
package com.alipay.android.phone.wallet.spmtracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracked click or exposure, put together with a Builder and logged by click() or exposure().
 */
public final class SpmBehavior {

    /** One item of a batch exposure: its spm and scm. */
    public static class ExposureItem {
        public final String spm;
        public final String scm;

        public ExposureItem(String spm, String scm) {
            this.spm = spm;
            this.scm = scm;
        }
    }

    public static class Builder {
        private final String spm;
        private Object page;
        private String bizCode;
        /**
         * Logger level passed to the behaviour log; it is 2 by default and 1 after setTrace(true).
         */
        private int loggerLevel = 2;
        private final Map<String, String> extParams = new HashMap<String, String>();
        private final List<ExposureItem> exposureItems = new ArrayList<ExposureItem>();

        public Builder(String spm) {
            this.spm = spm;
        }

        public Builder setPage(Object page) {
            this.page = page;
            return this;
        }

        public Builder setBizCode(String bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public Builder setScm(String scm) {
            return addExtParam("scm", scm);
        }

        public Builder setEntityId(String entityId) {
            return addExtParam("entityId", entityId);
        }

        public Builder setAppId(String appId) {
            return addExtParam("appId", appId);
        }

        public Builder setNewChinfo(String chInfo) {
            return addExtParam("chInfo", chInfo);
        }

        public Builder setTrace(boolean trace) {
            loggerLevel = trace ? 1 : 2;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value, so setScm("a") then setScm("b") leaves
         * scm=b.
         */
        public Builder addExtParam(String key, String value) {
            if (key != null && value != null) {
                extParams.put(key, value);
            }
            return this;
        }

        public Builder addExtParams(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    addExtParam(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        /**
         * Clears first, so params set earlier through setScm or addExtParam are gone too.
         */
        public Builder setExtParams(Map<String, String> params) {
            extParams.clear();
            return addExtParams(params);
        }

        public Builder addExposureItem(ExposureItem item) {
            if (item != null) {
                exposureItems.add(item);
            }
            return this;
        }

        public void click() {
            SpmTracker.log("clicked", spm, bizCode, extParams, loggerLevel);
        }

        public void exposure() {
            if (exposureItems.isEmpty()) {
                SpmTracker.log("exposure", spm, bizCode, extParams, loggerLevel);
                return;
            }
            // With items, the builder's own spm is not logged; each item uses its own spm and a
            // copy of the shared params with its scm on top. Example: params {scm=a, appId=x} and
            // items (s1, b), (s2, null) log s1 with scm=b and s2 with scm=a, both with appId=x.
            for (ExposureItem item : exposureItems) {
                Map<String, String> ext = new HashMap<String, String>(extParams);
                if (item.scm != null) {
                    ext.put("scm", item.scm);
                }
                SpmTracker.log("exposure", item.spm, bizCode, ext, loggerLevel);
            }
        }
    }
}
