/*
 * Holds one user-behaviour record as mutable fields set one at a time, either directly or through
 * the nested Builder, and renders them all in toString for the logger. The Builder wraps a single
 * Behavor from construction on. Its submit hands that same object to the factory's behaviour
 * logger as a plain event, so a second submit or a later setter acts on the same record. Unset
 * strings print as "null" and an unset level prints as 0.
 */
package com.alipay.mobile.common.logging.api.behavor;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One user-behaviour record (seed, use case, params, extra params), handed to
 * {@link BehavorLogger}.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class Behavor {

    private String userCaseID;
    private String seedID;
    private String behaviourPro;
    private String appID;
    private String appVersion;
    private String trackId;
    private String param1;
    private String param2;
    private String param3;
    private int loggerLevel;
    /**
     * Insertion-ordered: a repeated key keeps its first position but takes the last value, e.g.
     * adding a=1, b=2, then a=3 prints {a=3, b=2}.
     */
    private final Map<String, String> extParams = new LinkedHashMap<String, String>();

    public void setUserCaseID(String userCaseID) {
        this.userCaseID = userCaseID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setLoggerLevel(int loggerLevel) {
        this.loggerLevel = loggerLevel;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }

    /** Replaces the extra params with a copy of the given map; null leaves them empty. */
    public void setExtParam(Map<String, String> extParam) {
        // Clearing first means keys from earlier addExtParam calls never survive a replacement.
        extParams.clear();
        if (extParam != null) {
            extParams.putAll(extParam);
        }
    }

    @Override
    public String toString() {
        return "userCaseID=" + userCaseID + ", seedID=" + seedID + ", behaviourPro=" + behaviourPro
                + ", appID=" + appID + ", appVersion=" + appVersion + ", trackId=" + trackId
                + ", param1=" + param1 + ", param2=" + param2 + ", param3=" + param3
                + ", level=" + loggerLevel + ", ext=" + extParams;
    }

    /** Chained form: {@code new Behavor.Builder(useCase).setSeedID(..).submit()}. */
    public static class Builder {

        /**
         * The one record this builder fills; the constructor fixes the use case id, and the
         * builder offers no setter for app id, version, track id or level.
         */
        private final Behavor behavor = new Behavor();

        public Builder(String userCaseID) {
            behavor.setUserCaseID(userCaseID);
        }

        public Builder setSeedID(String seedID) {
            behavor.setSeedID(seedID);
            return this;
        }

        public Builder setParam1(String param1) {
            behavor.setParam1(param1);
            return this;
        }

        public Builder setParam2(String param2) {
            behavor.setParam2(param2);
            return this;
        }

        public Builder setParam3(String param3) {
            behavor.setParam3(param3);
            return this;
        }

        public Builder addExtParam(String key, String value) {
            behavor.addExtParam(key, value);
            return this;
        }

        /** Logs the record as a plain event. */
        public void submit() {
            // Passing null as the type makes BehavorLogger label the line "event".
            LoggerFactory.getBehavorLogger().event(null, behavor);
        }
    }
}
