/*
 * Extracts the model features for one scene and packs them into a single map of parallel arrays
 * stored on the tracker. extractFeatures first checks and classifies every FeatureInfo and
 * prepares the feature map provider. It then extracts each feature either one after another or
 * split across two background tasks plus the calling thread, and finally assembles the results in
 * list order. Each single extraction goes through extractSingleFeature, which picks the biz,
 * script or real-time extractor, adds an empty raw-data placeholder when none was recorded, and
 * can reject a required feature. The FeatureExtractInfoTracker is the shared state: raw data,
 * costs, error code, extra text, success flag and final feature data all land on it, and in
 * parallel mode up to three threads write to it at the same time.
 */
package com.alipay.mobileaix.feature;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileaix.Constant;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.feature.custom.BizFeatureExtractorInner;
import com.alipay.mobileaix.forward.CandidateItem;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.resources.config.aixmodel.FeatureMapProvider;
import com.alipay.mobileaix.tangram.misc.TangramSwitches;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class FeatureExtractor {
    /**
     * Log tag shared by every trace message in this class.
     */
    private static final String FEAGROUP = "MobileAiX-FeatureExtractor";

    /**
     * Returns the chosen extractor's result, or null when the feature is must-valid and its data
     * list is null, empty or holds an empty string. Callers treat null as a failed required
     * feature. The branch order matters: the biz flag is checked before extractor type, so a biz
     * feature whose extractor type is 1 still goes to the biz extractor.
     */
    @Nullable
    public final FeatureExtractResult extractSingleFeature(final FeatureInfo featureInfo,
                                                           final List<CandidateItem> features, FeatureExtractInfoTracker tracker) {
        FeatureExtractResult result;
        String source;
        if (featureInfo.isBizFeature()) {
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Extract by BizFeatureExtractor");
            result = BizFeatureExtractorInner.extractCustomFeature(featureInfo, features, tracker);
            source = "bizFeature";
        } else if (featureInfo.getExtractorType() == 1) {
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Extract by ScriptFeatureExtractor");
            // Extractor type 1 selects the script extractor; every other non-biz type falls
            // through to the branch below.
            result = ScriptFeatureExtractor.getFeatureByInfo(featureInfo, tracker);
            source = "scriptFeature";
        } else {
            // Real-time and offline features both go through RealTimeFeatureExtractor; isRealTime
            // only changes the log text and the source label, e.g. "realTime:false".
            boolean isRealtime = featureInfo.isRealTime();
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Extract by " +
                    (isRealtime ? "RealTimeFeatureExtractor" : "OfflineFeatureExtractor"));
            result = RealTimeFeatureExtractor.getFeatureByInfo(featureInfo, tracker);
            source = "realTime:" + isRealtime;
        }

        // If the extractor left no raw data under this feature name, an empty placeholder is
        // stored so the raw-data dump still has the key. Type 0 gets a JSON object, types 1 and 2
        // get a JSON array, and any other or unreadable type gets nothing.
        if (!TextUtils.isEmpty(featureInfo.getFeatureName()) && tracker != null) {
            String key = featureInfo.getFeatureName();
            //if raw data is null
            if (tracker.getRawData().get(key) == null) {
                LoggerFactory.getTraceLogger().warn(FEAGROUP, "Feature [" + key + "] raw data is null, need check (" + tracker.getSceneCode() + ")");
                int featureType;
                // getFeatureType throws a RuntimeException for a type it cannot map; -1 then sends
                // the switch to the default branch, so no placeholder is added.
                try {
                    featureType = featureInfo.getFeatureType();
                } catch (RuntimeException e) {
                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature type " + featureInfo.getType() + " is not valid");
                    featureType = -1;
                }
                switch (featureType) {
                    case 0:
                        tracker.getRawData().put(key, new JSONObject());
                        break;
                    case 1:
                    case 2:
                        tracker.getRawData().put(key, new JSONArray());
                        break;
                    default:
                        break;
                }
            }
        }

        // Must-valid check, worked through: data ["0.5", ""] passes the size test but fails on the
        // second item, so null is returned. ["0.5", "1"] passes and the result is returned
        // unchanged.
        if (featureInfo.isMustValid()) {
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Checking necessary result valid...");
            LinkedList<String> data = result.data;
            boolean pass = true;
            if (null == data || 0 == data.size()) {
                pass = false;
            } else {
                for (String item : data) {
                    if (TextUtils.isEmpty(item)) {
                        pass = false;
                        break;
                    }
                }
            }

            if (pass) {
                LoggerFactory.getTraceLogger().debug(FEAGROUP, "Checking complete, result is valid");
            } else {
                LoggerFactory.getTraceLogger().error(FEAGROUP, "Required result is not valid: " + featureInfo.getFeatureName());
                return null;
            }
        }

        // An empty string stands in when there is no result or no data, so the verbose log line is
        // still built.
        String resultStr = (null == result || null == result.data) ? "" : result.data.toString();
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "Feature data: " + resultStr);

        // Records which extractor source served this feature for the scene. Any failure here is
        // caught and only logged, so logging never changes the returned result.
        try {
            MobileAiXLoggerInner.logCustomDataSaveInfo("extractSingleFeature_"+tracker.getSceneCode(),featureInfo.getFeatureName(),source);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn(FEAGROUP, "MobileAiXLoggerInner error!", t);
        }
        return result;
    }

    /**
     * Exact, case-sensitive match against two names; null gives false. Features matching either
     * name are grouped with biz features as I/O work.
     */
    public final boolean isMotionOrMixedFeature(@Nullable String name) {
        return "motion_feature".equals(name)
                || "mixed_feature".equals(name);
    }

    /**
     * 特征提取，并组装
     */
    public void extractFeatures(@Nullable ArrayList<FeatureInfo> featureInfoList,
                                @Nullable List<CandidateItem> candidateItems,
                                @NonNull FeatureExtractInfoTracker tracker) throws Throwable {
        // The time taken by validation and provider preparation is recorded under
        // extract_pre_process.
        long prepareStart = System.currentTimeMillis();
        // An empty or null list marks the tracker failed with 101002 and returns before any
        // extraction, leaving the feature data unset.
        if (null == featureInfoList || 0 == featureInfoList.size()) {
            LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature info list empty");
            tracker.setSuccess(false);
            tracker.setErrorInfo("101002", Constant.getErrorMsg("101002"));
            tracker.setExtra("Feature info list is empty");
            LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature info list is empty");
            return;
        }

        // First pass: counts the three groups with the same rules the parallel split uses later,
        // so the counts can decide whether parallel extraction is used.
        int scriptFeatures = 0;
        int ioFeatures = 0;
        int otherFeatures = 0;
        for (FeatureInfo item : featureInfoList) {
            try {
                // throws when the feature type is invalid
                item.getFeatureType();
                // Biz features and the motion/mixed names count as I/O; extractor type 1 counts as
                // script; everything else is other.
                if (item.isBizFeature() || isMotionOrMixedFeature(item.getFeatureName())) {
                    ioFeatures++;
                } else if (item.getExtractorType() == 1) {
                    scriptFeatures++;
                } else {
                    otherFeatures++;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature info type or dtype is invalid");
                tracker.setSuccess(false);
                tracker.setErrorInfo("101002", Constant.getErrorMsg("101002"));
                tracker.setExtra("Feature info type or dtype is invalid");
                LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature info type or dtype is invalid");
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(FEAGROUP, "Prepare feature map provider");
        // The feature map provider is prepared once, here, before any extractor runs.
        FeatureMapProvider.prepare();
        tracker.putCost("extract_pre_process",
                System.currentTimeMillis() - prepareStart);

        // Parallel mode needs a positive threshold, at least that many features, and either one or
        // more script features or both I/O and other features. Example: threshold 5 with 6 I/O
        // features and nothing else gives serial; adding one script feature gives parallel.
        boolean useParallel = ((TangramSwitches.getParallelExtractThreshold() > 0)
                && (featureInfoList.size() >= TangramSwitches.getParallelExtractThreshold()))
                && ((scriptFeatures > 0) || (ioFeatures > 0 && otherFeatures > 0));

        LoggerFactory.getTraceLogger().info(FEAGROUP, "*** Start extract and assemble " + featureInfoList.size() + " features");
        FeatureExtractResult[] results = null;
        if (useParallel) {
            long startParallelTime = System.currentTimeMillis();
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Use parallel extract");
            // Results are keyed by feature name and written from up to three threads. Two features
            // with the same name collapse into one entry, which later fails the size check.
            final ConcurrentHashMap<String, FeatureExtractResult> resultMap = new ConcurrentHashMap<>();
            final List<FeatureInfo> mScriptFeatures = new ArrayList<>();
            final List<FeatureInfo> mIoFeatures = new ArrayList<>();
            final List<FeatureInfo> mOtherFeatures = new ArrayList<>();

            // Second pass builds the three group lists, using the same rules as the counting loop.
            for (FeatureInfo item : featureInfoList) {
                if (item.isBizFeature() || isMotionOrMixedFeature(item.getFeatureName())) {
                    mIoFeatures.add(item);
                } else if (item.getExtractorType() == 1) {
                    mScriptFeatures.add(item);
                } else {
                    mOtherFeatures.add(item);
                }
            }

            LoggerFactory.getTraceLogger().verbose(FEAGROUP, "scriptFeature: " + mScriptFeatures.size()
                    + "; ioFeature: " + mIoFeatures.size()
                    + "; otherFeature: " + mOtherFeatures.size());
            // Count 2 is one count per background group. An empty group counts down at once, so
            // the await below only waits for tasks that were actually submitted.
            final CountDownLatch latch = new CountDownLatch(2);
            // The service is only used for the executor fallback when ThreadHelper is off.
            final TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            final ConcurrentHashMap<String, Long> costMap = new ConcurrentHashMap<>();
            // Baseline for the schedule-cost figures logged by both background tasks.
            final long submitTime = SystemClock.elapsedRealtime();
            if (mIoFeatures.size() > 0) {
                // Runs all I/O features in order on a background thread.
                ThreadHelper.execute(new DelayReportRunnable("FE.ioFeature") {
                    @Override
                    public void run() {
                        super.run();
                        long start = SystemClock.elapsedRealtime();
                        try {
                            for (final FeatureInfo _f : mIoFeatures) {
                                long s = SystemClock.elapsedRealtime();
                                LoggerFactory.getTraceLogger().debug(FEAGROUP, "- Start extract feature[" + _f.getFeatureName() + "]");
                                FeatureExtractResult result = extractSingleFeature(_f, candidateItems, tracker);
                                if (null == result) {
                                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature extract failed: " + _f.getFeatureName());
                                    tracker.setErrorInfo("105001", Constant.getErrorMsg("105001") + ":" + _f.getFeatureName());
                                    tracker.setExtra("Required feature " + _f.getFeatureName() + " is null");
                                    // A failed required feature stops only this group; the other
                                    // groups keep running, and the missing entry is caught by the
                                    // size check after the await.
                                    break;
                                }
                                resultMap.put(_f.getFeatureName(), result);
                                costMap.put(_f.getFeatureName(), SystemClock.elapsedRealtime() - s);
                            }
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(FEAGROUP, "I/O feature parallel execute got exception");
                            tracker.setSuccess(false);
                            tracker.setErrorInfo("202001", Constant.getErrorMsg("202001"));
                            tracker.setExtra(e.toString());
                            MobileAiXLoggerInner.logCalculateException(tracker.getSceneCode(), tracker.getModelId(), "202001", "FeatureExtractor.ioParallel", e);
                        }
                        // The countDown sits after a catch of Throwable, so it is reached whether
                        // the loop ends normally, breaks or throws, and the await below is
                        // released.
                        latch.countDown();
                        LoggerFactory.getTraceLogger().debug(FEAGROUP, "Io features extract finished, cost: " + (SystemClock.elapsedRealtime() - submitTime) + ", schedule cost: " + (start - submitTime));
                    }
                }, TaskScheduleService.ScheduleType.NORMAL);
            } else {
                latch.countDown();
            }

            // Timestamp taken after the I/O task is submitted. The other task's total cost is
            // measured from here, while its schedule cost is still measured from submitTime.
            final long ioScheduleTime = SystemClock.elapsedRealtime();
            if (mOtherFeatures.size() > 0) {
                // Runs the remaining non-script, non-I/O features in order on a background thread,
                // with the same failure handling as the I/O task.
                DelayReportRunnable runnable = new DelayReportRunnable("FE.otherFeature") {
                    @Override
                    public void run() {
                        super.run();
                        long start = SystemClock.elapsedRealtime();
                        try {
                            for (final FeatureInfo _f : mOtherFeatures) {
                                long s = SystemClock.elapsedRealtime();
                                LoggerFactory.getTraceLogger().debug(FEAGROUP, "- Start extract feature[" + _f.getFeatureName() + "]");
                                FeatureExtractResult result = extractSingleFeature(_f, candidateItems, tracker);
                                if (null == result) {
                                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature extract failed: " + _f.getFeatureName());
                                    tracker.setErrorInfo("105001", Constant.getErrorMsg("105001") + ":" + _f.getFeatureName());
                                    tracker.setExtra("Required feature " + _f.getFeatureName() + " is null");
                                    break;
                                }
                                resultMap.put(_f.getFeatureName(), result);
                                costMap.put(_f.getFeatureName(), SystemClock.elapsedRealtime() - s);
                            }
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(FEAGROUP, "Other feature parallel execute got exception");
                            tracker.setSuccess(false);
                            tracker.setErrorInfo("202001", Constant.getErrorMsg("202001"));
                            tracker.setExtra(e.toString());
                            MobileAiXLoggerInner.logCalculateException(tracker.getSceneCode(), tracker.getModelId(), "202001", "FeatureExtractor.otherParallel", e);
                        }
                        latch.countDown();
                        LoggerFactory.getTraceLogger().debug(FEAGROUP, "Other features extract finished, cost: " + (SystemClock.elapsedRealtime() - ioScheduleTime) + ", schedule cost: " + (start - submitTime));
                    }
                };

                // Two submission routes: ThreadHelper when enabled, otherwise the NORMAL executor
                // from the task schedule service, called between TaskControlManager start and end.
                if (ThreadHelper.isOpenThreadHelper()) {
                    ThreadHelper.execute(runnable, TaskScheduleService.ScheduleType.NORMAL);
                } else {
                    ThreadPoolExecutor executor = service.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                    TaskControlManager.getInstance().start();
                    executor.execute(runnable);
                    TaskControlManager.getInstance().end();
                }
            } else {
                latch.countDown();
            }

            // Script features run on the calling thread while the two background groups proceed.
            final long scriptStart = SystemClock.elapsedRealtime();
            for (FeatureInfo  _f : mScriptFeatures) {
                long s = SystemClock.elapsedRealtime();
                LoggerFactory.getTraceLogger().debug(FEAGROUP, "- Start extract feature[" + _f.getFeatureName() + "]");
                FeatureExtractResult result = extractSingleFeature(_f, candidateItems, tracker);
                if (null == result) {
                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature extract failed: " + _f.getFeatureName());
                    tracker.setErrorInfo("105001",
                            Constant.getErrorMsg("105001") + ":" + _f.getFeatureName());
                    tracker.setExtra("Required feature " + _f.getFeatureName() + " is null");
                    break;
                }
                resultMap.put(_f.getFeatureName(), result);
                costMap.put(_f.getFeatureName(), SystemClock.elapsedRealtime() - s);
            }
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Script features extract finished, cost: " + (SystemClock.elapsedRealtime() - scriptStart));

            // Blocks until both groups have counted down. If the wait throws, the tracker is
            // marked failed with 202001 and results stay null.
            boolean latchDone = true;
            try {
                if (latch.getCount() > 0) {
                    latch.await();
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(FEAGROUP, "Latch await got exception");
                tracker.setSuccess(false);
                tracker.setErrorInfo("202001", Constant.getErrorMsg("202001"));
                tracker.setExtra(e.toString());
                MobileAiXLoggerInner.logCalculateException(tracker.getSceneCode(), tracker.getModelId(), "202001", "FeatureExtractor.parallelExtract", e);
                latchDone = false;
            }
            if (latchDone) {
                // Per-feature costs are merged only after both tasks have finished writing the
                // cost map.
                tracker.getCosts().putAll(costMap);
                // The size check catches any group that broke early or threw, and duplicate names.
                // Example: 8 features with the I/O group failing on its third item leaves fewer
                // than 8 entries, so the run fails. Code 105001 is set only if no earlier error
                // code exists.
                if (featureInfoList.size() != resultMap.values().size()) {
                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Total feature size not match");
                    tracker.setSuccess(false);
                    if (TextUtils.isEmpty(tracker.getErrorCode())) {
                        tracker.setErrorInfo("105001", Constant.getErrorMsg("105001") + ":size not match");
                    }
                    if (TextUtils.isEmpty(tracker.getExtra())) {
                        tracker.setExtra("Feature check size not match");
                    }
                } else {
                    // Results are rebuilt in the original list order by looking up each name, so
                    // assembly order does not depend on which thread finished first.
                    results = new FeatureExtractResult[featureInfoList.size()];
                    int index = 0;
                    for (FeatureInfo info : featureInfoList) {
                        results[index++] = resultMap.get(info.getFeatureName());
                    }
                }
            }
            // Wall time of the whole parallel phase, including the wait.
            tracker.putCost("parallel_extract", System.currentTimeMillis() - startParallelTime);
        } else {
            long startSerialTime = System.currentTimeMillis();
            LoggerFactory.getTraceLogger().debug(FEAGROUP, "Use serial extract");
            // The serial path extracts in list order and stops at the first null result; setting
            // results to null skips assembly.
            results = new FeatureExtractResult[featureInfoList.size()];
            for (int i = 0; i < featureInfoList.size(); i++) {
                long starg = SystemClock.elapsedRealtime();
                FeatureInfo _f = featureInfoList.get(i);
                LoggerFactory.getTraceLogger().debug(FEAGROUP, "- Start assemble feature[" + i + "] [" + _f.getFeatureName() + "]");
                FeatureExtractResult result = extractSingleFeature(_f, candidateItems, tracker);
                results[i] = result;
                if (null == result) {
                    tracker.setSuccess(false);
                    tracker.setErrorInfo("105001", Constant.getErrorMsg("105001") + ":" + _f.getFeatureName());
                    tracker.setExtra("Required feature " + featureInfoList.get(i).getFeatureName() + " is null");
                    LoggerFactory.getTraceLogger().error(FEAGROUP, "Feature[" + i + "] " + _f.getFeatureName() + " extract failed");
                    results = null;
                    break;
                }
                long endt = SystemClock.elapsedRealtime();
                // Each feature's cost is recorded under its own name.
                tracker.putCost(featureInfoList.get(i).getFeatureName(), endt - starg);
            }
            tracker.putCost("serial_extract", System.currentTimeMillis() - startSerialTime);
        }

        tracker.addKeyTimestamp("assemble_start");
        // Raw data is only written to the verbose log here; the string "null" is used when the
        // tracker holds none.
        String rawData = tracker.getRawData() != null ? tracker.getRawData().toJSONString() : "null";
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "Features raw data: " + rawData);

        // Null results covers serial failure, a parallel size mismatch and a failed await. Error
        // code and extra text already set by earlier steps are kept.
        if (null == results) {
            tracker.setSuccess(false);
            if (TextUtils.isEmpty(tracker.getErrorCode())) {
                tracker.setErrorInfo("105001", Constant.getErrorMsg("105001"));
            }
            if (TextUtils.isEmpty(tracker.getExtra())) {
                tracker.setExtra("Feature extract got empty result");
            }
            return;
        }

        LoggerFactory.getTraceLogger().info(FEAGROUP, "All features extracted, start assemble");
        // The five metadata arrays hold one entry per feature in list order. All data strings are
        // flattened into one list.
        String[] features = new String[featureInfoList.size()];
        int[] types = new int[featureInfoList.size()];
        int[] groups = new int[featureInfoList.size()];
        int[] shapes = new int[featureInfoList.size()];
        int[] dimensions = new int[featureInfoList.size()];
        LinkedList<String> l = new LinkedList<>();
        // Example: two features with data ["a","b"] and ["c"] give values ["a","b","c"] and a
        // features array of length 2. The split back into features is carried by shape and
        // dimension, not by markers in values.
        for (int i = 0; i < results.length; i++) {
            features[i] = results[i].name;
            types[i] = results[i].type;
            groups[i] = results[i].group;
            shapes[i] = results[i].shape;
            dimensions[i] = results[i].dimension;
            l.addAll(results[i].data);
        }
        String[] values = new String[l.size()];
        l.toArray(values);

        Map<String, Object> featureData = new HashMap<>();
        featureData.put("feature", features);
        featureData.put("type", types);
        featureData.put("dimension", dimensions);
        featureData.put("group", groups);
        featureData.put("shape", shapes);
        featureData.put("data", values);
        boolean hasBatch = false;
        // A batch array is added only with more than one candidate, and every entry equals the
        // candidate count; 3 candidates and 4 features give [3,3,3,3]. With no candidates or a
        // single candidate there is no "batch" key.
        if (null != candidateItems && candidateItems.size() > 1) {
            int[] batches = new int[featureInfoList.size()];
            for (int i = 0; i < featureInfoList.size(); i++) {
                batches[i] = candidateItems.size();
            }

            featureData.put("batch", batches);
            hasBatch = true;
        }

        // Success is set true only here, after assembly, and the tracker's feature data is
        // replaced by this map.
        tracker.setSuccess(true);
        tracker.setFeatureData(featureData);
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--features [" + Util.arrayToString(features) + "]");
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--type [" + Util.arrayToString(types) + "]");
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--dimension [" + Util.arrayToString(dimensions) + "]");
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--group [" + Util.arrayToString(groups) + "]");
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--shape [" + Util.arrayToString(shapes) + "]");
        LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--data [" + Util.arrayToString(values) + "]");
        // The batch array is read back from the map only for logging.
        if (hasBatch) {
            int[] batch = (int[]) featureData.get("batch");
            LoggerFactory.getTraceLogger().verbose(FEAGROUP, "--batch [" + Util.arrayToString(batch) + "]");
        }
        LoggerFactory.getTraceLogger().info(FEAGROUP, "*** Assemble complete");
        tracker.addKeyTimestamp("assemble_end");
        return;
    }

    /**
     * Returns a new instance on every call; the class holds no instance fields, so any instance
     * behaves the same.
     */
    @NonNull
    public static FeatureExtractor getExtractor() {
        return new FeatureExtractor();
    }
}
