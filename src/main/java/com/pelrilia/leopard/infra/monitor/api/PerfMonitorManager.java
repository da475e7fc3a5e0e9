/*
 * Collects performance and health metrics and forwards them to AntAppMonitor and AntEvent. The
 * static report helpers (commonCount, commonSuccess, commonFailed) merge the public common
 * parameters into the caller's map and copy any key_d1 to key_d5 values into dimension slots
 * before reporting. All of them log and swallow any Throwable. Per-query timers live in two static
 * ConcurrentHashMaps keyed by queryId or by "queryId_code", and are pruned once those maps grow
 * past 30 or 50 entries. A lazily built singleton holds the start-up, first-page and fallback
 * text-send monitors, and initStartUpPerfMonitor seeds start-up timing from the process setup
 * timestamp once per process.
 */
package com.pelrilia.leopard.infra.monitor.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.crash.TimeUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor;
import com.pelrilia.leopard.infra.monitor.api.perfs.FirstActivityPerfMonitor;
import com.pelrilia.leopard.infra.monitor.api.perfs.StartUpPerfMonitor;
import com.pelrilia.leopard.infra.monitor.api.perfs.TextSendPerfMonitor;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 性能监控 manager
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class PerfMonitorManager {
    /**
     * TAG
     */
    public static final String TAG = "LP_PerfMonitorManager";

    /**
     * dimension key d1
     */
    public static final String KEY_D1 = "key_d1";

    /**
     * dimension key d2
     */
    public static final String KEY_D2 = "key_d2";

    /**
     * dimension key d3
     */
    public static final String KEY_D3 = "key_d3";

    /**
     * dimension key d4
     */
    public static final String KEY_D4 = "key_d4";

    /**
     * dimension key d5
     */
    public static final String KEY_D5 = "key_d5";

    /**
     * 文字发送链路
     */
    public static final String LINK_TEXT = "TEXT";
    /**
     * Step names recorded on the TEXT link by callers of the text-send monitor; the values are
     * free-form labels, so renaming one changes what reports are keyed by.
     */
    public static final String LINK_TEXT_STEP_QUERY_SEND = "querySend_start";
    public static final String LINK_TEXT_STEP_RPC_START = "rpcSend_start";
    public static final String LINK_TEXT_STEP_RPC_RECEIVE = "rpcSend_end";
    public static final String LINK_TEXT_STEP_RPC_END = "rpcProcess_end";
    public static final String LINK_TEXT_STEP_FIRST_SHOW = "firstShow_end";

    public static final String LINK_TEXT_EXP_KEY_SHOW_TYPE = "firsShowType"; // 首个事件类型
    public static final String LINK_TEXT_EXP_KEY_SHOW_FROM = "firsShowFrom"; // 首个事件来源
    public static final String LINK_TEXT_EXP_KEY_HASE_STREAM = "hasStream"; // 是否有流式事件
    public static final String LINK_TEXT_EXP_KEY_CUBE_COUNT = "cubeCount"; // cube 个数

    /**
     * 语音链路
     */
    public static final String LINK_ASR = "ASR";
    public static final String LINK_TTS = "TTS";

    /**
     * merge 语音交互链路
     */
    public static final String LINK_VOICE_CHAT = "voiceChat";

    /**
     * 各个监控耗时点的阶段
     */

    public static final String START_UP_STAGE_LEOPARD_APP = "leopard_app";

    /**
     * Stage names for the start-up monitor; only leopard_app is started here, in
     * initStartUpPerfMonitor, while the page stages are left to other callers.
     */
    public static final String START_UP_STAGE_LEOPARD_PAGE_T1 = "leopard_page_t1";

    public static final String START_UP_STAGE_LEOPARD_PAGE_T2 = "leopard_page_t2";

    /**
     * 文字发送请求 map
     */
    private static final ConcurrentHashMap<String, TextSendPerfMonitor> textSendPerfMonitorMap
            = new ConcurrentHashMap<>();

    /**
     * 通用耗时测试器 map
     */
    private static final ConcurrentHashMap<String, CommonCostPerfMonitor> commonPerfMonitorMap
            = new ConcurrentHashMap<>();

    /**
     * 单例对象
     */
    private static volatile PerfMonitorManager instance;


    /**
     * 文字发送耗时测试器
     */
    private TextSendPerfMonitor textSendPerfMonitor;

    /**
     * 首个页面渲染耗时测试器
     */
    private FirstActivityPerfMonitor firstActivityPerfMonitor;

    /**
     * 通用耗时测试器
     */
    private CommonCostPerfMonitor commonCostPerfMonitor;

    /**
     * 是否为冷启动
     */
    private static boolean sIsColdStarted = false;

    /**
     * Runs once per process: the static sIsColdStarted flag turns later calls into no-ops, so
     * timing is never reset to the process start after the first call.
     */
    public static void initStartUpPerfMonitor() {
        if (sIsColdStarted) {
            return;
        }
        // Login status is frozen before timing begins, so that the start-up report reflects the
        // state at launch rather than a later login.
        MonitorUtil.freezeLaunchLoginStatus();
        StartUpPerfMonitor startUpPerfMonitor = PerfMonitorManager.getInstance().getStartUpPerfMonitor();
        // The overall start and the leopard_app stage start both use
        // TimeUtil.processSetupTimestamp, so the measured cost covers the time from process setup,
        // not from this call.
        startUpPerfMonitor.costStartDataWithTs(TimeUtil.processSetupTimestamp, new HashMap<>());
        // 默认初始化 leopard_app 的开始时间
        startUpPerfMonitor.costStepStartData(START_UP_STAGE_LEOPARD_APP, TimeUtil.processSetupTimestamp, new HashMap<String, String>());
        // The flag is set only after both start marks succeed; if a call above throws, a later
        // call retries the whole initialisation.
        sIsColdStarted = true;
    }

    /**
     * An empty or null code is rejected before any work. Otherwise the merged map feeds both the
     * d1 to d5 dimensions and the ext info, so key_dN entries also appear in ext info.
     */
    public static void commonCount(String code, int count, Map<String, String> params) {
        if (TextUtils.isEmpty(code)) {
            LogCatLog.w(TAG, "commonCount code is empty");
            return;
        }
        try {
            // params is reassigned to the merged copy, so the caller's own map is never modified
            // by the common-parameter merge.
            params = appendCommonParams(params);
            LogCatLog.d(TAG, "commonCount:" + code + " params:" + (params == null ? "null" : params.size()));
            DefaultDimension dimension = new DefaultDimension();
            putDimension(params, dimension);
            dimension.setExtInfo(params);
            AntAppMonitor.count(code, count, dimension);
        } catch (Throwable e) {
            LogCatLog.w(TAG, "commonCount error:" + e.getMessage());
        }
    }

    /**
     * Same flow as commonCount, but it reports a success event for code instead of a count.
     */
    public static void commonSuccess(String code, Map<String, String> params) {
        if (TextUtils.isEmpty(code)) {
            LogCatLog.w(TAG, "commonSuccess code is empty");
            return;
        }
        try {
            params = appendCommonParams(params);
            LogCatLog.d(TAG, "commonSuccess:" + code + " params:" + (params == null ? "null" : params.size()));
            DefaultDimension dimension = new DefaultDimension();
            putDimension(params, dimension);
            dimension.setExtInfo(params);
            AntAppMonitor.success(code, dimension);
        } catch (Throwable e) {
            LogCatLog.w(TAG, "commonSuccess error:" + e.getMessage());
        }
    }

    /**
     * Same flow as commonCount; errCode and errMsg go straight to AntAppMonitor.failure and are
     * logged verbatim.
     */
    public static void commonFailed(String code, int errCode, String errMsg, Map<String, String> params) {
        if (TextUtils.isEmpty(code)) {
            LogCatLog.w(TAG, "commonFailed code is empty");
            return;
        }
        try {
            params = appendCommonParams(params);
            LogCatLog.d(TAG, "commonFailed:" + code + " errCode:" + errCode + " errMsg:" + errMsg + " params:" + (params == null ? "null" : params.size()));
            DefaultDimension dimension = new DefaultDimension();
            putDimension(params, dimension);
            dimension.setExtInfo(params);
            AntAppMonitor.failure(code, errCode, errMsg, dimension);
        } catch (Throwable e) {
            LogCatLog.w(TAG, "commonFailed error:" + e.getMessage());
        }
    }

    /**
     * 组装公共参数
     *
     * @param inputParams
     */
    public static Map<String, String> appendCommonParams(Map<String, String> inputParams) {
        // Builds a new HashMap rather than mutating inputParams. Common params overwrite clashing
        // keys: input {a:1, k:x} with common {k:y} gives {a:1, k:y}. If the common params are null
        // or empty, or fetching them throws, the original input is returned unchanged, and it may
        // be null.
        try {
            Map<String, String> cParams = MonitorUtil.getPubCommonParams();
            if (cParams != null && !cParams.isEmpty()) {
                Map<String, String> params;
                if (inputParams == null) {
                    params = new HashMap<String, String>();
                } else {
                    params = new HashMap<>(inputParams);
                }
                try {
                    // A failure in putAll is ignored, so the copy may hold only the input entries;
                    // it is still returned.
                    params.putAll(cParams);
                } catch (Throwable tt) {
                }
                return params;
            }
        } catch (Throwable t22) {
        }
        return inputParams;
    }

    /**
     * logPrintMultiTextSpeed
     *
     * @param cost
     */
    public static void logPrintMultiTextSpeed(String agentId, String queryId, double cost) {
        // Reports an average metric: agentId goes to d1 and queryId to d2, and both are repeated
        // in ext info. Nothing here catches exceptions, so a monitor failure propagates to the
        // caller.
        DefaultDimension dimension = new DefaultDimension();
        dimension.setD1(agentId);
        dimension.setD2(queryId);
        Map<String, String> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("queryId", queryId);
        dimension.setExtInfo(params);
        AntAppMonitor.avg("1466", cost, dimension);
        LogCatLog.d(TAG, "logLoadingCardCost agentId:" + agentId + " queryId:" + queryId + " cost:" + cost);
    }

    /**
     * 上报功能检测失败
     *
     * @param code
     * @param scene
     * @param errMsg
     */
    public static void logCheckFuncFail(int code, String scene, String errMsg) {
        // Only the scene is put into a dimension (d1); code and errMsg travel as the failure's
        // error code and message. getCommonCostPerfMonitor and getTextSendPerfMonitor use this to
        // flag oversized maps (-61) and lookup errors (-64).
        LogCatLog.d(TAG, "logCheckFuncFail code:" + code + " scene:" + scene + " msg:" + errMsg);
        DefaultDimension dimension = new DefaultDimension();
        dimension.setD1(scene);
        AntAppMonitor.failure("1455", code, errMsg, dimension);
    }

    /**
     * 上报 check chat 失败,errMsg 为空
     */
    public static void logCheckChatFail(int code, String agentId, String queryId, int queueCount, String reason) {
        // Argument order differs from the full overload: queueCount comes before reason here. They
        // are swapped into place and errMsg is set to an empty string.
        logCheckChatFail(code, agentId, queryId, reason, queueCount, "");
    }

    /**
     * 上报 check chat 失败
     *
     * @param code
     * @param agentId
     * @param reason
     * @param errMsg
     */
    public static void logCheckChatFail(int code, String agentId, String queryId, String reason, int queueCount, String errMsg) {
        // agentId, queryId, reason and queueCount fill d1 to d4 and are mirrored into ext info;
        // queueCount is turned into a string by concatenation, so 3 becomes "3".
        try {
            LogCatLog.d(TAG, "logCheckChatFail code:" + code + " agentId:" + agentId + " reason:" + reason + " queryId:" + queryId);
            DefaultDimension dimension = new DefaultDimension();
            dimension.setD1(agentId);
            dimension.setD2(queryId);
            dimension.setD3(reason);
            dimension.setD4(queueCount + "");
            Map<String, String> params = new HashMap<>();
            params.put("agentId", agentId);
            params.put("queryId", queryId);
            params.put("reason", reason);
            params.put("queueCount", queueCount + "");
            dimension.setExtInfo(params);
            AntAppMonitor.failure("1453", code, errMsg, dimension);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "logCheckChatFail error:" + e.getMessage(), e);
        }
    }

    /**
     * 记录 check chat s 成功的日志
     *
     * @param agentId
     */
    public static void logCheckChatSuccess(String agentId, String queryId) {
        // Shares code "1453" with logCheckChatFail, which reports failures while this reports
        // counts.
        LogCatLog.d(TAG, "logCheckChatSuccess:" + agentId + " queryId:" + queryId);
        DefaultDimension dimension = new DefaultDimension();
        try {
            dimension.setD1(agentId);
            dimension.setD2(queryId);
            Map<String, String> params = new HashMap<>();
            params.put("agentId", agentId);
            params.put("queryId", queryId);
            dimension.setExtInfo(params);
        } catch (Throwable e) {
            LogCatLog.w(TAG, "logCheckChatSuccess error:" + e.getMessage());
        }
        // The count sits outside the try, so it is sent even if filling the dimension threw
        // part-way; in that case the dimension may lack some fields.
        AntAppMonitor.count("1453", dimension);
    }

    /**
     * A slot is set whenever its key is present, even if the mapped value is null; absent keys
     * leave the slot untouched. A null map or dimension returns without changes.
     */
    public static void putDimension(Map<String, String> params, DefaultDimension dimension) {
        if (params == null || dimension == null) return;
        if (params.containsKey(KEY_D1) && !TextUtils.isEmpty(KEY_D1)) {
            dimension.setD1(params.get(KEY_D1));
        }

        if (params.containsKey(KEY_D2) && !TextUtils.isEmpty(KEY_D2)) {
            dimension.setD2(params.get(KEY_D2));
        }

        if (params.containsKey(KEY_D3) && !TextUtils.isEmpty(KEY_D3)) {
            dimension.setD3(params.get(KEY_D3));
        }

        if (params.containsKey(KEY_D4) && !TextUtils.isEmpty(KEY_D4)) {
            dimension.setD4(params.get(KEY_D4));
        }

        if (params.containsKey(KEY_D5) && !TextUtils.isEmpty(KEY_D5)) {
            dimension.setD5(params.get(KEY_D5));
        }
    }

    /**
     * get key
     *
     * @param queryId
     * @param code
     */
    public static String getCommonPerfMonitorKey(String queryId, String code) {
        // A null queryId yields "null_code", so separate callers with null queryIds and the same
        // code share one monitor.
        return queryId + "_" + code;
    }

    /**
     * Double-checked locking on the volatile instance field, so concurrent first calls create only
     * one manager.
     */
    public static PerfMonitorManager getInstance() {
        if (instance == null) {
            synchronized (PerfMonitorManager.class) {
                if (instance == null) {
                    instance = new PerfMonitorManager();
                }
            }
        }
        return instance;
    }

    public PerfMonitorManager() {
    }

    /**
     * 获取通用耗时测试器
     */
    public CommonCostPerfMonitor getCommonCostPerfMonitor(String queryId, String code) {
        // Looks up or creates a monitor for "queryId_code" in the shared static map, so repeated
        // calls with the same pair return the same object across threads.
        String key = getCommonPerfMonitorKey(queryId, code);
        CommonCostPerfMonitor commonCostPerfMonitor = null;
        try {
            // Pruning starts only above 50 entries. It first reports -61, then drops entries that
            // never started or have timed out. For example, 51 entries with 3 unstarted leaves 48,
            // but if all are started and live, the map stays at 51.
            if (commonPerfMonitorMap.size() > 50) {
                logCheckFuncFail(-61, "CommonPerfMonitor_size_check", "size:" + commonPerfMonitorMap.size());
                Iterator<Map.Entry<String, CommonCostPerfMonitor>> it = commonPerfMonitorMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, CommonCostPerfMonitor> entry = it.next();
                    if (!entry.getValue().started || entry.getValue().isTimeout()) {
                        try {
                            LogCatLog.w(TAG, "remove timeout perfMonitor:" + entry.getValue().getPerfId());
                            it.remove();
                        } catch (Throwable e) {
                            LogCatLog.w(TAG, "remove timeout perfMonitor error" + e.getMessage());
                        }
                    }
                }
            }
            commonCostPerfMonitor = commonPerfMonitorMap.get(key);
            // A new monitor gets its code, and its key as perf id, before being put into the map;
            // the get and put are separate steps, so two threads can each create one for the same
            // key, and the last put wins.
            if (!TextUtils.isEmpty(key)) {
                if (commonCostPerfMonitor == null) {
                    commonCostPerfMonitor = new CommonCostPerfMonitor(code);
                    commonCostPerfMonitor.setPerfId(key);
                    commonPerfMonitorMap.put(key, commonCostPerfMonitor);
                }
            } else {
                //当 key 为空的时候,以当前正在计时的为准
                for (CommonCostPerfMonitor item : commonPerfMonitorMap.values()) {
                    if (item.started) {
                        commonCostPerfMonitor = item;
                    }
                }
            }
        } catch (Throwable e) {
            logCheckFuncFail(-64, "GetCommonPerfMonitor_size_check", e.getMessage());
            LogCatLog.w(TAG, " getTextSendPerfMonitor error:" + e.getMessage());
        }
        // Unlike the text-send lookup, there is no fallback here: callers may receive null and
        // must check for it.
        if (commonCostPerfMonitor == null) {
            LogCatLog.w(TAG, "perf Monitor still null qId" + queryId + " code:" + code);
            LoggerFactory.getTraceLogger().print(TAG, "perf monitor still null");
        }
        return commonCostPerfMonitor;
    }

    /**
     * 获取文字发送请求监测器
     */
    public TextSendPerfMonitor getTextSendPerfMonitor(String queryId) {
        TextSendPerfMonitor textSendPerfMonitor = null;
        try {

            // Same pruning rule as the common map, but above 30 entries. Started monitors that
            // have not timed out are kept, so the map can stay above 30.
            if (textSendPerfMonitorMap.size() > 30) {
                logCheckFuncFail(-61, "TextSendPerfMonitor_size_check", "size:" + textSendPerfMonitorMap.size());
                Iterator<Map.Entry<String, TextSendPerfMonitor>> it = textSendPerfMonitorMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, TextSendPerfMonitor> entry = it.next();
                    if (!entry.getValue().started || entry.getValue().isTimeout()) {
                        it.remove();
                    }
                }
            }
            // get runs before the emptiness check; a null queryId reaching get would throw inside
            // the try and end in the fallback below.
            textSendPerfMonitor = textSendPerfMonitorMap.get(queryId);
            if (!TextUtils.isEmpty(queryId)) {
                if (textSendPerfMonitor == null) {
                    textSendPerfMonitor = new TextSendPerfMonitor();
                    textSendPerfMonitor.setPerfId(queryId);
                    textSendPerfMonitorMap.put(queryId, textSendPerfMonitor);
                }
            } else {
                LogCatLog.w(TAG, "queryId is empty");
                //当 queryId 为空的时候,以当前正在计时的为准
                for (TextSendPerfMonitor item : textSendPerfMonitorMap.values()) {
                    if (item.started) {
                        textSendPerfMonitor = item;
                    }
                }
            }
        } catch (Throwable e) {
            logCheckFuncFail(-64, "GetTextSendPerfMonitor_size_check", e.getMessage());
            LogCatLog.w(TAG, " getTextSendPerfMonitor error:" + e.getMessage());
        }

        //兜底新建一个
        if (textSendPerfMonitor == null) {
            // The fallback is a single instance-held monitor, shared by every call that ends here;
            // its perf id is overwritten each time, so concurrent fallbacks share state. This
            // method therefore never returns null.
            if (this.textSendPerfMonitor == null) {
                this.textSendPerfMonitor = new TextSendPerfMonitor();
            }
            textSendPerfMonitor = this.textSendPerfMonitor;
            textSendPerfMonitor.setPerfId(queryId);
        }

        return textSendPerfMonitor;
    }

    /**
     * 获取第一次页面显示的耗时
     */
    public FirstActivityPerfMonitor getFirstActivityPerfMonitor() {
        // Created once per manager; the fwStart extra records the process setup timestamp so that
        // later reports can relate page timing to process start.
        if (firstActivityPerfMonitor == null) {
            firstActivityPerfMonitor = new FirstActivityPerfMonitor();
            firstActivityPerfMonitor.extParams.put("fwStart", String.valueOf(TimeUtil.processSetupTimestamp));
        }
        return firstActivityPerfMonitor;
    }

    /**
     * Shares the startUpPerfMonitor field with getVoiceSendSessionMonitor, so both return the same
     * object; fwStart is added only if this method creates it first.
     */
    public StartUpPerfMonitor getStartUpPerfMonitor() {
        if (startUpPerfMonitor == null) {
            startUpPerfMonitor = new StartUpPerfMonitor();
            startUpPerfMonitor.extParams.put("fwStart", String.valueOf(TimeUtil.processSetupTimestamp));
        }
        return startUpPerfMonitor;
    }

    /**
     * Returns the start-up monitor itself; if this is the first caller, the monitor is created
     * without the fwStart extra.
     */
    public StartUpPerfMonitor getVoiceSendSessionMonitor() {
        if (startUpPerfMonitor == null) {
            startUpPerfMonitor = new StartUpPerfMonitor();
        }

        return startUpPerfMonitor;
    }

    private StartUpPerfMonitor startUpPerfMonitor;

    /**
     * web view 性能监控
     *
     * @param params
     */
    public void webViewMonitorEvent(JSONObject params) {
        try {
            // Each call builds and sends one event with a fixed event id, biz type and logger
            // level.
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1007354");
            builder.setBizType("explore");
            builder.setLoggerLevel(2);

            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    // Every JSON value is flattened with getString, so nested objects and numbers
                    // are sent as their string form.
                    builder.addExtParam(key, params.getString(key));
                }
                LogCatLog.i(TAG, "webViewMonitorEvent params:" + params);
            } else {
                LogCatLog.i(TAG, "webViewMonitorEvent params: null");
            }
            // The event is sent even when params is null, just without extras; any Throwable from
            // building or sending is logged and dropped.
            AntEvent antEvent = builder.build();
            antEvent.send();
        } catch (Throwable ee) {
            LogCatLog.i(TAG, "webViewMonitorEvent error");
        }
    }
}
