/*
 * Decides whether MobileAiX work should be skipped on this device by combining a debug switch, a
 * remote rollback flag and a grade query to the framework's TaskGradeController. isDegrade checks
 * the two overrides first. It then queries the grade for the scene list key and keeps the result
 * in status for later calls. queryDegradationStatus maps a "low" strategy to FORBID and anything
 * else to NORMAL, logging each low result with the time the query took. A single shared instance
 * and a single listener object serve every query.
 */
package com.alipay.mobileaix.control.degradation;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.degrade.GradeBizName;
import com.alipay.mobile.framework.degrade.GradeReqInfo;
import com.alipay.mobile.framework.degrade.TaskGradeController;
import com.alipay.mobile.framework.degrade.TaskGradeListener;
import com.alipay.mobile.framework.degrade.TaskStrategyInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.control.config.ControlConfigProvider;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;

/**
 * 设备降级控制模块，避免不必要的预处理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class DegradationControlInner {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Cached result of the grade query. It is null when not yet queried or when the query threw,
     * and in either case the next isDegrade call tries again.
     */
    public volatile DegradationStatus status;

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class DegradationControlHolder{
        public static ChangeQuickRedirect changeRedirect;
        public static final DegradationControlInner instance = new DegradationControlInner();

        public DegradationControlHolder() {
            if(changeRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "1");
                if(constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }

    public DegradationControlInner() {
        if(changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        status = null;
        // This same listener is passed to every runInCurrentThread call in queryDegradationStatus.
        gradeListener = new DegradationGradeListener(this);
    }

    public static DegradationControlInner getInstance() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, "3", new Class[0], DegradationControlInner.class);
            if(proxyResult.isSupported) {
                return (DegradationControlInner) proxyResult.result;
            }
        }
        return DegradationControlHolder.instance;
    }

    public TaskGradeListener gradeListener;

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class DegradationGradeListener implements TaskGradeListener {
        public static ChangeQuickRedirect changeRedirect;

        public DegradationGradeListener(DegradationControlInner inner) {
            if(changeRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{inner});
                if(constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public void doGradeOnHighLevel(TaskStrategyInfo taskStrategyInfo) {
            if(changeRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskStrategyInfo}, this, changeRedirect, "1", new Class[]{TaskStrategyInfo.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
        }

        @Override
        public void doGradeOnLowLevel(TaskStrategyInfo taskStrategyInfo) {
            if(changeRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskStrategyInfo}, this, changeRedirect, "2", new Class[]{TaskStrategyInfo.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
        }
    }

    public final DegradationStatus queryDegradationStatus(String key) {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeRedirect, "2", new Class[]{String.class}, DegradationStatus.class);
            if(proxyResult.isSupported) {
                return (DegradationStatus) proxyResult.result;
            }
        }
        GradeReqInfo gradeReqInfo = new GradeReqInfo(GradeBizName.MOBILEAIX, key);
        long time = SystemClock.elapsedRealtime();
        // Runs the grade check synchronously on the calling thread, so isDegrade blocks while it
        // runs. The time taken just before this call is used to measure that cost.
        TaskStrategyInfo taskStrategyInfo = TaskGradeController.getInstance().runInCurrentThread(gradeReqInfo, gradeListener);
        DegradationStatus result = DegradationStatus.NORMAL;
        // A null strategy info, or any strategy other than "low", leaves the result NORMAL.
        if (taskStrategyInfo != null && TextUtils.equals(taskStrategyInfo.strategy, "low")) {
            result = DegradationStatus.FORBID;
        }
        if(taskStrategyInfo!=null && TextUtils.equals(taskStrategyInfo.strategy, "low")) {
            // Example: strategy "low" with a 12 ms query logs "strategy%low|timeCost%12|".
            MobileAiXLoggerInner.logAll("low_device","low_device_degrade",
                    "strategy" + "%" + taskStrategyInfo.strategy + "|" + "timeCost" + "%" + (SystemClock.elapsedRealtime() -time) + "|",
                    "");
        }
        return result;
    }

    /**
     * 是否处于降级状态
     */
    public boolean isDegrade() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "4", new Class[0], Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Debug builds can bypass degradation by setting the debugLowNotCheck_70 switch to "1";
        // this check runs before any config or grade lookup.
        if (Util.isDebuggable() && TextUtils.equals("1", MaiConfig.getInstance().getInitOnceSwitch("debugLowNotCheck_70"))) {
            return false;
        }
        // A rollback flag in the remote control config turns degradation off. It is checked on
        // every call, so it takes effect even after status has been cached as FORBID.
        if(ControlConfigProvider.getInstance().getConfig().isDegradeRollBack()) {
            return false;
        }
        try {
            // Only the first successful query is kept; later calls reuse status without asking
            // TaskGradeController again.
            if (status == null) {
                status = queryDegradationStatus("mobileaix_degrade_scene_list_all");
                LoggerFactory.getTraceLogger().info("MobileAiX-DC", "DegradationControl::isDegrade>> grade status is:: " + status);
            }
        } catch (Throwable throwable){
            LoggerFactory.getTraceLogger().error("MobileAiX-DC", throwable);
        }

        if(status != null && status == DegradationStatus.FORBID){
            return true;
        }
        return false;
    }
}
