/*
 * Runs one timed session per monitor through AntAppMonitor.Cost. A start call reports the
 * subclass's code, trace id and dimension, and step calls mark named stages under the same trace
 * id. An end call reports the dimension again and then resets the state. Subclasses own the
 * parameters that putAllParams fills and clearParams empties, and parseMapToDimesion turns them
 * into the Dimension sent with start and end. The started flag links the calls: an end is reported
 * only after a start, and a second start first drops the previous session's lists and extParams.
 */
package com.pelrilia.leopard.infra.monitor.api.perfs;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public abstract class PerfMonitor {
    public static final String MAIN_PERF_ID = "perf_id";
    public static final String TAG = "LP_SessionMonitor";
    /**
     * Shared by all instances. When it is non-null, each method first asks PatchProxy to handle
     * the call. If the proxy reports the call as supported, its result is returned and the
     * method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Extra dimension entries. Subclasses fill it while building a dimension, and it is cleared at
     * every session restart and after every reported end.
     */
    public Map<String, String> extParams;
    private String perfId;
    /**
     * True from a start call until the matching end call. End calls report nothing while it is
     * false.
     */
    public boolean started;
    /**
     * Set to the current time at construction, at a restart and after each reported end; isTimeout
     * measures from this value.
     */
    public long startTime;
    /**
     * Stage names already sent in this session by the IfNotExist step-start variants, so each name
     * is sent at most once until the list is cleared.
     */
    public List<String> startStageList;
    /**
     * Counterpart of startStageList for the IfNotExist step-end variants.
     */
    public List<String> endStageList;

    public abstract void clearParams();

    public abstract String getCode();

    public abstract String getTraceId();

    public abstract Dimension parseMapToDimesion();

    public abstract void putAllParams(Map<String, String> map);

    public PerfMonitor() {
        if (patchRedirect != null) {
            // When the redirect supplies constructor code, that code runs after super and the
            // field setup below is skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.extParams = new HashMap<>();
        this.startStageList = new ArrayList<>();
        this.endStageList = new ArrayList<>();
        this.perfId = "";
        this.started = false;
        this.startTime = System.currentTimeMillis();
    }

    public final void appendGuestModeParam() {
        // Merges the common parameters from MonitorUtil into the subclass's parameters. A null or
        // empty map adds nothing, and any Throwable is swallowed, so a start call cannot fail at
        // this step.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            try {
                Map<String, String> pubCommonParams = MonitorUtil.getPubCommonParams();
                if (pubCommonParams != null && !pubCommonParams.isEmpty()) {
                    putAllParams(pubCommonParams);
                }
            } catch (Throwable th) {
            }
        }
    }

    public String getPerfId() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "17", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.perfId;
    }

    public boolean isTimeout() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "19", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // True once more than 60000 ms have passed since startTime. For example, startTime 1000
        // and now 61001 gives 60001 > 60000, so true; exactly 60000 ms is not yet a timeout.
        return System.currentTimeMillis() - this.startTime > 60000;
    }

    public void setPerfId(String str) {
        if (patchRedirect == null || !PatchProxy.proxy(str, this, patchRedirect, "22", String.class, void.class).isSupported) {
            this.perfId = str;
        }
    }

    public void costStartData(Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(map, this, patchRedirect, "5", Map.class, void.class).isSupported) {
            return;
        }
        // A start while a session is running discards the old session's extParams and stage lists;
        // no end is reported for the old session.
        if (this.started) {
            this.extParams.clear();
            this.startStageList.clear();
            this.endStageList.clear();
            this.started = false;
            this.startTime = System.currentTimeMillis();
        }
        // Parameters are cleared first, then the common parameters are added, then the caller's
        // map, so the caller's map is merged last.
        clearParams();
        appendGuestModeParam();
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        // The dimension is built only after all merging, so it reflects both maps. started is set
        // only after Cost.start returns, so an exception there leaves the monitor not started.
        Dimension parseMapToDimesion = parseMapToDimesion();
        AntAppMonitor.Cost.start(getCode(), getTraceId(), parseMapToDimesion);
        this.started = true;
        LogCatLog.d(TAG, "costStartData code:" + getCode() + " perfId:" + getPerfId() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(parseMapToDimesion));
    }

    public void costEndData(Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(map, this, patchRedirect, "3", Map.class, void.class).isSupported) {
            return;
        }
        // Only a running session is ended. In that case the map is merged, the end is reported
        // with a new dimension under the same trace id, and then params, lists, extParams, the
        // flag and startTime are reset. Otherwise only a debug line is written and the map is not
        // merged.
        if (this.started) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            Dimension parseMapToDimesion = parseMapToDimesion();
            AntAppMonitor.Cost.end(getTraceId(), parseMapToDimesion);
            clearParams();
            // The stage lists are cleared here too, so names recorded by the IfNotExist variants
            // can be sent again in the next session.
            this.startStageList.clear();
            this.endStageList.clear();
            this.extParams.clear();
            this.started = false;
            this.startTime = System.currentTimeMillis();
            LogCatLog.d(TAG, "costEndData code:" + getCode() + " perfId:" + getPerfId() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(parseMapToDimesion));
            return;
        }
        LogCatLog.d(TAG, "started false costEndData code:" + getCode() + " perfId:" + getPerfId() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepStartData(String str, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, String.class, Map.class, void.class}, this, patchRedirect, "12").isSupported) {
            return;
        }
        // No started check and no record of earlier calls, so a repeated name is sent again each
        // time. The map only affects dimensions built later, because stepStart receives just the
        // trace id and the stage name.
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        AntAppMonitor.Cost.stepStart(getTraceId(), str);
        LogCatLog.d(TAG, "costStepStartData stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepStartDataIfNotExist(String str, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, String.class, Map.class, void.class}, this, patchRedirect, "14").isSupported) {
            return;
        }
        // Only the first call for a name in a session is sent; later calls with that name are
        // ignored along with their map. Names are compared with equals, and a null name is
        // recorded like any other.
        if (!this.startStageList.contains(str)) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            AntAppMonitor.Cost.stepStart(getTraceId(), str);
            this.startStageList.add(str);
            LogCatLog.d(TAG, "costStepStartDataIfNotExist stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
        }
    }

    public void costStepEndData(String str, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, String.class, Map.class, void.class}, this, patchRedirect, "7").isSupported) {
            return;
        }
        // Mirror of costStepStartData for the end of a stage, with no started check and no
        // duplicate check.
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        AntAppMonitor.Cost.stepEnd(getTraceId(), str);
        LogCatLog.d(TAG, "costStepEndData stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepEndDataIfNotExist(String str, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, String.class, Map.class, void.class}, this, patchRedirect, "9").isSupported) {
            return;
        }
        // Sends the end of each stage name at most once per session. Repeats are skipped, and
        // their map is not merged.
        if (!this.endStageList.contains(str)) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            AntAppMonitor.Cost.stepEnd(getTraceId(), str);
            this.endStageList.add(str);
            LogCatLog.d(TAG, "costStepEndDataIfNotExist stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
        }
    }

    public void costStartDataWithTs(long j, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{j, map, long.class, Map.class, void.class}, this, patchRedirect, "6").isSupported) {
            return;
        }
        if (this.started) {
            this.extParams.clear();
            this.startStageList.clear();
            this.endStageList.clear();
            this.started = false;
            this.startTime = System.currentTimeMillis();
        }
        clearParams();
        appendGuestModeParam();
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        // Same flow as costStartData, but with an explicit start timestamp. If j is zero or
        // negative, the current time is used instead; for example, j = 0 reports now.
        long currentTimeMillis = System.currentTimeMillis();
        if (j <= 0) {
            j = currentTimeMillis;
        }
        Dimension parseMapToDimesion = parseMapToDimesion();
        AntAppMonitor.Cost.start(getCode(), j, getTraceId(), parseMapToDimesion);
        this.started = true;
        LogCatLog.d(TAG, "costStartData code:" + getCode() + " perfId:" + getPerfId() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(parseMapToDimesion));
    }

    public void costEndDataWithTs(long j, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{j, map, long.class, Map.class, void.class}, this, patchRedirect, "4").isSupported) {
            return;
        }
        if (this.started) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            Dimension parseMapToDimesion = parseMapToDimesion();
            // Same as costEndData, but with an explicit end timestamp. If j is zero or negative,
            // the current time is used, and that time is read after the dimension is built.
            long currentTimeMillis = System.currentTimeMillis();
            if (j <= 0) {
                j = currentTimeMillis;
            }
            AntAppMonitor.Cost.end(getTraceId(), j, parseMapToDimesion);
            clearParams();
            this.startStageList.clear();
            this.endStageList.clear();
            this.extParams.clear();
            this.started = false;
            this.startTime = System.currentTimeMillis();
            LogCatLog.d(TAG, "costEndData code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(parseMapToDimesion));
            return;
        }
        LogCatLog.d(TAG, "started false costEndData code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepStartData(String str, long j, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, j, map, String.class, long.class, Map.class, void.class}, this, patchRedirect, "11").isSupported) {
            return;
        }
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        // j is passed to stepStart unchanged. Unlike the session start and end variants, there is
        // no fallback for j <= 0.
        AntAppMonitor.Cost.stepStart(getTraceId(), j, str);
        LogCatLog.d(TAG, "costStepStartData stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepStartDataIfNotExist(String str, long j, Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, j, map, String.class, long.class, Map.class, void.class}, this, patchRedirect, "13").isSupported) {
            return;
        }
        // Shares startStageList with the untimed variant, so a name sent by either one is skipped
        // by both.
        if (!this.startStageList.contains(str)) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            AntAppMonitor.Cost.stepStart(getTraceId(), j, str);
            this.startStageList.add(str);
            LogCatLog.d(TAG, "costStepStartDataIfNotExist stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
        }
    }

    public void costStepEndData(String str, Map<String, String> map, long j) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, j, String.class, Map.class, long.class, void.class}, this, patchRedirect, "8").isSupported) {
            return;
        }
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        // In this overload the timestamp is the last parameter, and it is passed through as given.
        AntAppMonitor.Cost.stepEnd(getTraceId(), j, str);
        LogCatLog.d(TAG, "costStepEndData stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }

    public void costStepEndDataIfNotExist(String str, Map<String, String> map, long j) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, j, String.class, Map.class, long.class, void.class}, this, patchRedirect, "10").isSupported) {
            return;
        }
        // Shares endStageList with the untimed variant, so a name ended by either one is skipped
        // by both.
        if (!this.endStageList.contains(str)) {
            if (map != null && !map.isEmpty()) {
                putAllParams(map);
            }
            AntAppMonitor.Cost.stepEnd(getTraceId(), j, str);
            this.endStageList.add(str);
            LogCatLog.d(TAG, "costStepEndDataIfNotExist stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
        }
    }

    public void costStepStartDataWithTs(String str, Map<String, String> map, long j) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, map, j, String.class, Map.class, long.class, void.class}, this, patchRedirect, "15").isSupported) {
            return;
        }
        // Same body as costStepStartData(String, long, Map) with the parameters in a different
        // order. It does not record into startStageList, so it does not block a later IfNotExist
        // call for the same name.
        if (map != null && !map.isEmpty()) {
            putAllParams(map);
        }
        AntAppMonitor.Cost.stepStart(getTraceId(), j, str);
        LogCatLog.d(TAG, "costStepStartData stageName:" + str + " code:" + getCode() + " traceid:" + getTraceId() + " dim:" + MonitorUtil.toJson(map));
    }
}
