/*
 * Builds one behaviour-log event record with a fixed product tag, logger level 1, the given seed
 * and use-case IDs, and the SDK's ID and version, then lets callers add params and send it with
 * commit. Start and end times are kept apart from the record: traceStart and traceEnd each stamp
 * the wall clock, and getTimeConsuming returns end minus start. Callers must call both first, or
 * an unset stamp counts as 0.
 */
package com.evdetra.account.util.trace.model;

import com.ali.user.mobile.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class TimeConsumingTrace {
    private String behaviour;
    private Behavor behavor;
    private long startTime;
    private long endTime;

    public TimeConsumingTrace(String seedId, String userCaseId) {
        behaviour = "event";
        behavor = new Behavor();
        behavor.setBehaviourPro("AliLogin");
        behavor.setLoggerLevel(1);
        behavor.setSeedID(seedId);
        behavor.setUserCaseID(userCaseId);
        behavor.setAppID(AppInfo.getInstance().getSdkId());
        behavor.setAppVersion(AppInfo.getInstance().getSdkVersion());
    }

    public void addExtParam(String key, String value) {
        behavor.addExtParam(key, value);
    }

    /**
     * Sends the record as it is; the elapsed time is not added unless the caller first puts it in
     * a param.
     */
    public void commit() {
        LoggerFactory.getBehavorLogger().event(behaviour, behavor);
    }

    public long getTimeConsuming() {
        return endTime - startTime;
    }

    public void setParam1(String param1) {
        behavor.setParam1(param1);
    }

    public void setParam2(String param2) {
        behavor.setParam2(param2);
    }

    public void setParam3(String param3) {
        behavor.setParam3(param3);
    }

    public void traceEnd() {
        this.endTime = System.currentTimeMillis();
    }

    public void traceStart() {
        this.startTime = System.currentTimeMillis();
    }
}
