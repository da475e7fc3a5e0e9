/*
 * Turns xRiver task-run steps into launch reports for launches that came from a scheme. bizRunLog
 * is the entry point. It first runs an optional NFC meal-order check. If the xRiver log switch is
 * on, it then decodes the run's biz log param, looks up the cached launch time and url by trace
 * id, and walks the steps to report the first scene appear (T1), the first loading finish (T2) and
 * the first mapped error. Three volatile flags, checked and set under one lock, hold each kind to
 * a single report until resetFlag clears them.
 */
package com.alipay.android.scheme.launch;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.xriver.android.taskwatch.manager.StepModel;
import com.alibaba.xriver.android.taskwatch.manager.TaskObserverInterface;
import com.alibaba.xriver.android.taskwatch.manager.TaskObserverModel;
import com.alibaba.xriver.android.taskwatch.manager.TaskObserverStep;
import com.alipay.android.scheme.launch.model.SchemeBizLogParam;
import com.alipay.android.scheme.launch.model.SchemeTaskModel;
import com.alipay.android.scheme.launch.utils.NebulaUtils;
import com.alipay.android.scheme.launch.utils.SLLog;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * xRiver 链路监控
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown",
        Level = "product", Product = "schemelauncherbiz")
public class SchemeXRiverObserver implements TaskObserverInterface {

    private static final String TAG = "SchemeXRiverObserver";

    /**
     * Set by the first scene-appear step that gets reported; later appear steps in this or any
     * other bizRunLog call are skipped until resetFlag.
     */
    private volatile boolean isReportAppear;

    /**
     * Same as the appear flag, but for loading-finish steps, so T2 is reported once.
     */
    private volatile boolean isReportFinished;

    /**
     * Shared by all seven mapped error steps, so only the first error of any kind is reported, not
     * one per kind.
     */
    private volatile boolean alreadyReportError;

    /**
     * Monitor for the check-and-set of the three flags; the reports themselves run outside it.
     */
    private Object lock = new Object();

    /**
     * Token of the last NFC event sent; a call carrying the same token sends nothing. resetFlag
     * does not clear it.
     */
    private volatile String sNOrderToken;

    /**
     * Looks at each loading-finish step and parses externalThrough as JSON. It sends one event
     * when the token is new and scenePayLinkInfo names SCENE_PAY, NFC and NFC_TAG_MEAL. A step
     * that does not match lets the loop move on to the next loading-finish step.
     */
    private void checkNOrderInfo(TaskObserverModel taskObserverModel) {
        if (taskObserverModel == null) {
            return;
        }
        List<StepModel> stepModels = taskObserverModel.getStep();
        String externalThrough = taskObserverModel.getExternalThrough();
        // Without steps or pass-through data there is nothing to match, so the check ends early.
        if (stepModels == null || stepModels.isEmpty() || TextUtils.isEmpty(externalThrough)) {
            return;
        }
        for (StepModel stepModel : stepModels) {
            if (stepModel != null && stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseSceneLoadingFinish) {
                try {
                    // Parse and lookup failures are caught below and only logged, so bad JSON
                    // never stops the caller's run log.
                    JSONObject jo = JSON.parseObject(externalThrough);
                    if (jo != null) {
                        String token = jo.getString("ap_scan_codec_link_token");
                        // An empty token, or one already sent, ends the whole check, not just this
                        // step.
                        if (TextUtils.isEmpty(token) || token.equals(sNOrderToken)) {
                            return;
                        }
                        JSONObject scenePayLinkInfo = jo.getJSONObject("scenePayLinkInfo");
                        if (scenePayLinkInfo != null) {
                            String bizProduct = scenePayLinkInfo.getString("bizProduct");
                            String bizScene = scenePayLinkInfo.getString("bizScene");
                            String subBizScene = scenePayLinkInfo.getString("subBizScene");
                            if ("SCENE_PAY".equals(bizProduct)
                                    && "NFC".equals(bizScene) && "NFC_TAG_MEAL".equals(subBizScene)) {
                                AntEvent.Builder builder = new AntEvent.Builder();
                                builder.setEventID("1007254");
                                builder.setBizType("nfc");
                                builder.setLoggerLevel(2);
                                builder.addExtParam("start_time", String.valueOf(System.currentTimeMillis()));
                                builder.addExtParam("ap_scan_codec_link_token", token);
                                builder.addExtParam("trackId", taskObserverModel.getTrackId());
                                builder.build().send();
                                SLLog.info(TAG, "nOrder RuntimeLogPhaseSceneLoadingFinish, token:" + token);
                                // Stored only after the event is sent, so a throw before this
                                // leaves the token unrecorded and a later call can send it again.
                                sNOrderToken = token;
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    SLLog.error(TAG, e.toString());
                }
            }
        }
    }

    public static boolean enableNOrderInfo() {
        return NebulaUtils.isEnableNOrderInfo();
    }

    /**
     * Gates all T1, T2 and error reporting in bizRunLog; the NFC check runs before this gate and
     * is not affected by it.
     */
    public static boolean enableXRiverLog() {
        return NebulaUtils.isLogUsingNebulaV2Enabled();
    }

    /**
     * A config value of exactly "Y" or "YES" turns off error reports only; T1 and T2 are still
     * sent.
     */
    private boolean isDowngradeXRError() {
        String downgradeError = SimpleConfigGetter.INSTANCE.getConfig("sl_log_using_nebula_exp_disabled");
        return TextUtils.equals(downgradeError, "Y") || TextUtils.equals(downgradeError, "YES");
    }

    /**
     * start is the cached launch time. cost is step time minus start and is added only when both
     * are positive. For example, launch 1000 and step 1350 give cost 350. With no cached launch
     * the map has no cost entry.
     */
    private void reportXRError(String appId, StepModel stepModel, long start, SchemeLauncherLogger.ErrorCode errorCode, Bundle tagInfo) {
        if (isDowngradeXRError()) {
            return;
        }
        HashMap<String, String> taskModelHashMap = new HashMap<String, String>();
        taskModelHashMap.put("appId", appId);
        taskModelHashMap.put("phase", "error");

        // The step time is a boxed Long, so it is checked for null before unboxing.
        if (start > 0 && stepModel.getTime() != null && stepModel.getTime() > 0) {
            long cost = stepModel.getTime() - start;
            taskModelHashMap.put("cost",String.valueOf(cost));
        }

        taskModelHashMap.put("errorCode", errorCode.getErrorCode());
        taskModelHashMap.put("errorMsg", errorCode.getErrorMsg());

        SLLog.info(TAG, "** RuntimeLogPhaseError, appId:" + appId);
        SchemeLauncherLogger.getInstance().reportError(taskModelHashMap, tagInfo);
    }

    /**
     * Reports phase H5T1 to the landing T1 log, then sends a behaviour event with seed
     * ext_s_phase_h5_t1 carrying the cached url.
     */
    private void reportXRT1(String appId, StepModel stepModel, long launchTime, Bundle tagInfo, String url) {
        HashMap<String, String> taskModelHashMap = new HashMap<String, String>();
        taskModelHashMap.put("appId", appId);
        taskModelHashMap.put("phase", "H5T1");
        if (launchTime > 0 && stepModel.getTime() != null && stepModel.getTime() > 0) {
            long cost = stepModel.getTime() - launchTime;
            taskModelHashMap.put("cost",String.valueOf(cost));
        }
        SLLog.info(TAG, "** XRT1 RuntimeLogPhaseSceneAppear, appId:" + appId);
        SchemeLauncherLogger.getInstance().reportLandingT1(taskModelHashMap, tagInfo);
        uploadEventData("ext_s_phase_h5_t1", url);
    }

    /**
     * Same as T1, but with phase H5T2, the landing T2 log and seed ext_s_phase_h5_t2.
     */
    private void reportXRT2(String appId, StepModel stepModel, long launchTime, Bundle tagInfo, String url) {
        HashMap<String, String> taskModelHashMap = new HashMap<String, String>();
        taskModelHashMap.put("appId", appId);
        taskModelHashMap.put("phase", "H5T2");
        if (launchTime > 0 && stepModel.getTime() != null && stepModel.getTime() > 0) {
            long cost = stepModel.getTime() - launchTime;
            taskModelHashMap.put("cost",String.valueOf(cost));
        }
        SLLog.info(TAG, "** XRT2 RuntimeLogPhaseSceneLoadingFinish, appId:" + appId);
        SchemeLauncherLogger.getInstance().reportLandingT2(taskModelHashMap, tagInfo);
        uploadEventData("ext_s_phase_h5_t2", url);
    }

    /**
     * 记录行为日志
     *
     * @param seedId 业务id
     */
    private static void uploadEventData(String seedId, String url) {
        // Failures are logged to the trace logger and swallowed, so a behaviour upload never
        // throws into the report path.
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID(seedId);
            behavor.addExtParam("url", url);
            LoggerFactory.getBehavorLogger().event("event", behavor);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "uploadEventData e", e);
        }
    }

    /**
     * Handles a run only if the log switch is on, the decoded param says it came from a scheme,
     * and the run has at least one step. Each missing condition is logged and the method returns.
     */
    @Override
    public void bizRunLog(TaskObserverModel taskObserverModel) {
        if (enableNOrderInfo()) {
            checkNOrderInfo(taskObserverModel);
        }

        // The NFC check has already run, so turning this switch off stops only the launch reports.
        if (!enableXRiverLog()) {
            SLLog.info(TAG, "enableXRiverLog downgrade");
            return;
        }

        if (taskObserverModel == null) {
            SLLog.warn(TAG, "task observer model is invalid");
            return;
        }
        String bizLogParamStr = taskObserverModel.getBizLogParam();
        SLLog.info(TAG, "bizRunLog appId:" + taskObserverModel.getAppId() + ", bizLogParam:"
                + bizLogParamStr + ", chInfo:" + taskObserverModel.getChinfo());
        if (TextUtils.isEmpty(bizLogParamStr)) {
            SLLog.warn(TAG, "bizLogParam is invalid");
            return;
        }
        SchemeBizLogParam schemeBizLogParam = null;
        try {
            // bizLogParam arrives URL-encoded. A decode or parse failure leaves schemeBizLogParam
            // null, and the check below treats that as not from a scheme.
            String decodeStr = URLDecoder.decode(bizLogParamStr, "UTF-8");
            schemeBizLogParam = JSON.parseObject(decodeStr, SchemeBizLogParam.class);
        } catch (Throwable e) {
            SLLog.warn(TAG, e);
        }
        if (schemeBizLogParam == null || !schemeBizLogParam.isFromScheme()) {
            SLLog.warn(TAG, "bizLogParam is not from scheme");
            return;
        }
        List<StepModel> modeList = taskObserverModel.getStep();
        if (modeList == null || modeList.isEmpty()) {
            SLLog.info(TAG, "modeList is null");
            return;
        }
        SLLog.info(TAG, "modeList size:" + modeList.size() + ", traceId:" + schemeBizLogParam.getTraceId());
        // The cache is keyed by trace id. On a miss, launchTime stays 0 so no cost is computed,
        // and url stays empty.
        SchemeTaskModel taskModel = SchemeLauncherLoggerInner.getInstance().getCache(schemeBizLogParam.getTraceId());
        long launchTime = 0;
        String url = "";
        if (taskModel != null) {
            launchTime = taskModel.getLong("launchTime", 0);
            url = taskModel.getString("url");
        }
        Bundle bundle = new Bundle();
        // This one bundle, holding the trace id under sl_tid, is passed to every report made in
        // this call.
        bundle.putString("sl_tid", schemeBizLogParam.getTraceId());
        for (StepModel stepModel : modeList) {
            if (stepModel == null || stepModel.getStep() == null) {
                continue;
            }
            SLLog.info(TAG, "stepModel.getStep = " + stepModel.getStep());
            if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseSceneAppear) {
                // Checking and setting the flag in one synchronized block lets only one thread
                // pass. continue skips this step, but the loop goes on with the rest of the list.
                synchronized (lock) {
                    if (isReportAppear) {
                        SLLog.info(TAG, "isReportAppear skip");
                        continue;
                    }
                    isReportAppear = true;
                }
                reportXRT1(taskObserverModel.getAppId(), stepModel, launchTime, bundle, url);
            } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseSceneLoadingFinish) {
                synchronized (lock) {
                    if (isReportFinished) {
                        SLLog.info(TAG, "isReportFinished skip");
                        continue;
                    }
                    isReportFinished = true;
                }
                reportXRT2(taskObserverModel.getAppId(), stepModel, launchTime, bundle, url);
            } else {
                // Seven steps map to error codes; any other step leaves errorCode null and is
                // ignored.
                SchemeLauncherLogger.ErrorCode errorCode = null;
                if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseTinyAppErr) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRTinyAppErr;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseAppLoadingCancel) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRAppLoadingCancel;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseAppLoadingFail) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRAppLoadingFail;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseFatalErr) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRFatalErr;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhasePageLoadingFail) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRPageLoadingFail;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhasePageNotFound) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRPageNotFound;
                } else if (stepModel.getStep() == TaskObserverStep.RuntimeLogPhaseWhiteScreen) {
                    errorCode = SchemeLauncherLogger.ErrorCode.XRPageWhiteScreen;
                }
                if (errorCode != null) {
                    // The single error flag is claimed here, so the second error in a run is
                    // skipped even if its kind differs.
                    synchronized (lock) {
                        if (alreadyReportError) {
                            SLLog.info(TAG, "alreadyReportError skip");
                            continue;
                        }
                        alreadyReportError = true;
                    }
                    reportXRError(taskObserverModel.getAppId(), stepModel, launchTime, errorCode, bundle);
                }
            }
        }
    }

    /**
     * Clears the three flags without taking the lock, so the next run can report T1, T2 and an
     * error again. The NFC token is kept.
     */
    public void resetFlag() {
        isReportAppear = false;
        isReportFinished = false;
        alreadyReportError = false;
    }
}
