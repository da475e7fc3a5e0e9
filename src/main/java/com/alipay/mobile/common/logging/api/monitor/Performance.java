/*
 * Holds one performance point as two final strings, filled by the nested Builder and printed by
 * toString when MonitorLogger.performance logs it.
 */
package com.alipay.mobile.common.logging.api.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One performance point (sub type and value), made with {@link Builder}.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class Performance {

    private final String subType;
    private final String param1;

    /**
     * Copies the builder's current values, so reusing a builder after build leaves earlier points
     * unchanged; unset fields stay null and print as "null".
     */
    private Performance(Builder builder) {
        this.subType = builder.subType;
        this.param1 = builder.param1;
    }

    @Override
    public String toString() {
        return "subType=" + subType + ", param1=" + param1;
    }

    public static class Builder {

        private String subType;
        private String param1;

        public Builder setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder setParam1(String param1) {
            this.param1 = param1;
            return this;
        }

        public Performance build() {
            return new Performance(this);
        }
    }
}
