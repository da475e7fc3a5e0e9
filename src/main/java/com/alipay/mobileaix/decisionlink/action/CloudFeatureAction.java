/*
 * Fetches cloud feature values for a decision-link action and stores them on the device. doAction
 * checks the param's totalList and updateList, builds a one-element query from the login user and
 * device identifiers plus totalList, and runs the RPC on a background thread. That task adds
 * default entries for features the response lacks, copies seqId and fast-storage flags onto each
 * returned feature, reports failures through logResult, and then saves each feature with
 * SaveCloudFeatureArrayApi. When the static redirectTarget is set, each method first hands its
 * call to PatchProxy and returns that result if it is supported; the constructor instead runs the
 * returned ConstructorCode after construction.
 */
package com.alipay.mobileaix.decisionlink.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.tangram.nativeop.database.SaveCloudFeatureArrayApi;
import com.alipay.mobileaix.thread.ThreadHelper;
import com.alipay.mobileaix.utils.RpcUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds no instance state, only the static redirectTarget, so one instance can serve many calls;
 * each doAction keeps its own lists inside the task it schedules.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision", ExportJarName = "unknown")
public class CloudFeatureAction implements INativeAction {
    /**
     * Shared by all instances; while it is null, every method runs its own body directly.
     */
    public static ChangeQuickRedirect redirectTarget;

    public CloudFeatureAction() {
        // The "0" key selects the constructor hook, and afterSuper runs on the finished object.
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public boolean doAction(NativeActionParam param) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(param, this, redirectTarget, "5", NativeActionParam.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // A null param, a param that reports failure, or results lacking either list key all
        // return false before anything is scheduled.
        if (param == null) {
            LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "doAction param invalid");
            return false;
        } else if (!param.isSuccess()) {
            LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "doAction param not success, errorCode is " + param.getErrorCode() + " , errorMsg is " + param.getErrorMsg());
            return false;
        } else {
            JSONObject paramResult = param.getResults();
            // Both keys must be present, though their values are not checked here; a null list
            // makes the size call below throw, and the outer catch turns that into false.
            if (paramResult == null || !paramResult.containsKey("totalList") || !paramResult.containsKey("updateList")) {
                LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "doAction param.result invalid");
                return false;
            }
            try {
                // These final locals are captured by the task, so the background thread reads the
                // same arrays that were handed in, not copies.
                final JSONArray totalList = paramResult.getJSONArray("totalList");
                final JSONArray updateList = paramResult.getJSONArray("updateList");
                LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "results:: " + paramResult + "list size :: " + totalList.size() + " :: " + updateList.size());
                // totalList becomes the featureBaseInfos of the query; null comes back when any
                // identifier is missing, and then nothing is requested.
                final JSONArray requestArray = buildQueryRequest(totalList);
                if (requestArray != null && !requestArray.isEmpty()) {
                    // Inside the anonymous Runnable, this means the task, so the helpers are
                    // reached through owner.
                    final CloudFeatureAction owner = this;
                    Runnable task = new Runnable() {
                        // The task has its own hook, separate from the outer class's
                        // redirectTarget.
                        public static ChangeQuickRedirect redirectTarget;

                        public void run() {
                            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                                // This runs on the worker thread, so doAction has already returned
                                // true before the response exists.
                                String response = RpcUtil.executeRpc("com.alipay.mobileufs.cloudfeature.queryCloudFeature", requestArray.toJSONString());
                                JSONArray responseArray = null;
                                HashMap<String, String> logMap = new HashMap<>();
                                try {
                                    JSONObject responseObject = JSON.parseObject(response);
                                    // A response counts as usable only when it parses to an object
                                    // holding cloudFeatureQueryInfos; anything else is logged as
                                    // rpc_fail and nothing is saved.
                                    if (TextUtils.isEmpty(response) || responseObject == null || !responseObject.containsKey("cloudFeatureQueryInfos")) {
                                        LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "cloud feature response invalid");
                                        logMap.put("key", "rpc_fail");
                                    } else {
                                        boolean success = responseObject.getBooleanValue("success");
                                        // If success is false, the array is left null even when
                                        // present, so the save step below returns early.
                                        responseArray = success ? responseObject.getJSONArray("cloudFeatureQueryInfos") : null;
                                        if (!success || responseArray == null || responseArray.size() <= 0) {
                                            LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "cloud feature response >> success:: " + success);
                                            logMap.put("key", "download_fail");
                                        } else {
                                            // Defaults are filled only when fewer entries come
                                            // back than were asked for; for example, 3 requested
                                            // and 2 returned triggers the fill, while 3 returned
                                            // skips it.
                                            if (responseArray.size() < totalList.size()) {
                                                owner.fillMissingFeatures(responseArray, totalList);
                                            }
                                            // Runs after the fill, so synthesized default entries
                                            // also get a seqId and flags.
                                            owner.applyFeatureAttributes(responseArray, updateList);
                                        }
                                    }
                                } catch (Exception e) {
                                    // a failed response is not saved
                                    responseArray = null;
                                    // Any exception here, including a non-numeric device score
                                    // thrown from applyFeatureAttributes, drops the whole
                                    // response.
                                    logMap.put("key", "rpc_fail");
                                    LoggerFactory.getTraceLogger().error("MobileAiX-CloudFeatureAction", e);
                                } finally {
                                    // On full success logMap stays empty, and logResult then
                                    // reports nothing.
                                    owner.logResult(logMap);
                                }
                                // Covers every failure path above, since each one leaves the array
                                // null or empty.
                                if (responseArray == null || responseArray.isEmpty()) {
                                    LoggerFactory.getTraceLogger().info("CloudFeatureAction.saveCloudFeature>> ", "responseArray is invalid");
                                    return;
                                }
                                LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", "SaveCloudFeatureArray:: " + responseArray.toJSONString());
                                SaveCloudFeatureArrayApi mSaveCloudFeatureArray = new SaveCloudFeatureArrayApi();
                                try {
                                    Iterator<Object> it = responseArray.iterator();
                                    while (it.hasNext()) {
                                        // Each element must be a JSONObject; a cast or save error
                                        // stops the loop, but features saved before it stay saved.
                                        mSaveCloudFeatureArray.saveFeature((JSONObject) it.next());
                                    }
                                } catch (Throwable e) {
                                    LoggerFactory.getTraceLogger().error("MobileAiX-CloudFeatureAction", e);
                                }
                            }
                        }
                    };
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    // doAction returns true as soon as the task is queued, so true means the
                    // request was accepted, not that the features were fetched or stored.
                    ThreadHelper.execute(task, TaskScheduleService.ScheduleType.NORMAL);
                    return true;
                }
                LoggerFactory.getTraceLogger().info("CloudFeatureAction.requestCloudFeature>> ", "requestData is invalid");
                // Also true when no identifiers were available, so a skipped request is not
                // reported to the caller as a failure.
                return true;
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("MobileAiX-CloudFeatureAction", e);
                return false;
            }
        }
    }

    /**
     * Needs a logged-in user id, the log context's device id and an apdid; if any of them is empty
     * it returns null rather than sending a partial identity.
     */
    public final JSONArray buildQueryRequest(JSONArray driveResult) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(driveResult, this, redirectTarget, "1", JSONArray.class, JSONArray.class);
            if (proxyResult.isSupported) {
                return (JSONArray) proxyResult.result;
            }
        }
        String uid = Util.getLoginUserId();
        String utdid = LoggerFactory.getLogContext().getDeviceId();
        String apdid = Util.getApdid(LauncherApplicationAgent.getInstance().getApplicationContext());
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(utdid) || TextUtils.isEmpty(apdid)) {
            return null;
        }
        JSONObject input = new JSONObject();
        input.put("uid", (Object) uid);
        input.put("utdid", (Object) utdid);
        input.put("apdid", (Object) apdid);
        JSONArray requestArray = new JSONArray();
        JSONObject request = new JSONObject();
        request.put("input", (Object) input);
        request.put("featureBaseInfos", (Object) driveResult);
        // The RPC takes an array, but exactly one request object is sent, carrying every feature
        // in driveResult.
        requestArray.add(request);
        return requestArray;
    }

    /**
     * Matches features by featureName concatenated with l1DomainCode, so a feature named cf_a in
     * domain D1 is keyed as cf_aD1; if either part is null, Java concatenation writes it as the
     * text null.
     */
    public final void fillMissingFeatures(JSONArray responseArray, JSONArray totalList) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{responseArray, totalList, JSONArray.class, JSONArray.class, void.class}, this, redirectTarget, "2").isSupported) {
            ArrayList<String> responseList = new ArrayList<>(responseArray.size());
            Iterator<Object> it = responseArray.iterator();
            while (it.hasNext()) {
                JSONObject featureObject = (JSONObject) it.next();
                responseList.add(featureObject.getString("featureName") + featureObject.getString("l1DomainCode"));
            }
            StringBuilder missingList = new StringBuilder();
            Iterator<Object> it2 = totalList.iterator();
            while (it2.hasNext()) {
                JSONObject featureObject2 = (JSONObject) it2.next();
                String featureKey = featureObject2.getString("featureName") + featureObject2.getString("l1DomainCode");
                // Features in totalList but absent from the response are logged; only those with a
                // defaultReturnValue get a synthetic entry, stamped with the current time.
                if (!responseList.contains(featureKey)) {
                    LoggerFactory.getTraceLogger().info("MobileAiX-CloudFeatureAction", featureKey + " not downloaded.");
                    if (featureObject2.containsKey("defaultReturnValue")) {
                        JSONObject featureObject3 = new JSONObject();
                        featureObject3.put("featureName", (Object) featureObject2.getString("featureName"));
                        featureObject3.put("l1DomainCode", (Object) featureObject2.getString("l1DomainCode"));
                        featureObject3.put("featureValue", (Object) featureObject2.getString("defaultReturnValue"));
                        featureObject3.put("timestamp", (Object) Long.valueOf(System.currentTimeMillis()));
                        responseArray.add(featureObject3);
                    }
                    // Each missing name is prefixed with a comma, so missing cf_b and cf_c yield
                    // ",cf_b,cf_c".
                    missingList.append(",");
                    missingList.append(featureObject2.getString("featureName"));
                }
            }
            HashMap<String, String> logMap = new HashMap<>(2);
            // Logged as incomplete on every call, even if every key turns out to match and the
            // missing list is empty.
            logMap.put("key", "incomplete");
            logMap.put("error", missingList.toString());
            logResult(logMap);
        }
    }

    public final void logResult(HashMap<String, String> logMap) {
        // An empty map is skipped, which is how a successful download stays silent.
        if ((redirectTarget == null || !PatchProxy.proxy(logMap, this, redirectTarget, "3", HashMap.class, void.class).isSupported) && !logMap.isEmpty()) {
            MobileAiXLoggerInner.logCloudFeatureInfo(logMap);
        }
    }

    /**
     * Mutates the response entries in place before they are saved; updateList only supplies seqId
     * values.
     */
    public final void applyFeatureAttributes(JSONArray responseArray, JSONArray updateList) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{responseArray, updateList, JSONArray.class, JSONArray.class, void.class}, this, redirectTarget, "4").isSupported) {
            Iterator<Object> it = responseArray.iterator();
            while (it.hasNext()) {
                JSONObject cloudFeature = (JSONObject) it.next();
                Iterator<Object> it2 = updateList.iterator();
                while (true) {
                    // Takes the seqId of the first update entry whose name and domain both match;
                    // features with no match keep whatever seqId they had.
                    if (it2.hasNext()) {
                        JSONObject driveFeature = (JSONObject) it2.next();
                        if (TextUtils.equals(cloudFeature.getString("featureName"), driveFeature.getString("featureName")) && TextUtils.equals(cloudFeature.getString("l1DomainCode"), driveFeature.getString("l1DomainCode"))) {
                            cloudFeature.put("seqId", (Object) driveFeature.getString("seqId"));
                            break;
                        }
                    } else {
                        break;
                    }
                }
                String cloudFeatureName = cloudFeature.getString("featureName");
                // A device score is replaced by an object: "85" becomes score 85 with type "1",
                // while an empty value or zero or less becomes score 68 with type "-2";
                // non-numeric text throws from parseInt.
                if (cloudFeatureName.contains("cf_device_score")) {
                    String deviceScore = cloudFeature.getString("featureValue");
                    int score = TextUtils.isEmpty(deviceScore) ? 0 : Integer.parseInt(deviceScore);
                    JSONObject score2 = new JSONObject();
                    if (score > 0) {
                        score2.put("score", Integer.valueOf(score));
                        score2.put("type", "1");
                    } else {
                        score2.put("score", 68);
                        score2.put("type", "-2");
                    }
                    // highSpeedStore is set to 1 for device-score features, for names containing
                    // cf_edge_schedule_or, and for the homepage-by-hour feature only while its
                    // config value is non-empty.
                    cloudFeature.put("highSpeedStore", 1);
                    cloudFeature.put("featureValue", score2);
                }
                if ("cf_mai_preference_homepage_via_hour".equals(cloudFeatureName) && !TextUtils.isEmpty(Util.getConfig("mobileaix_homepage_rpc_solution_on_coldstart"))) {
                    cloudFeature.put("highSpeedStore", 1);
                }
                if (cloudFeatureName.contains("cf_edge_schedule_or")) {
                    cloudFeature.put("highSpeedStore", 1);
                }
            }
        }
    }

    @Override // com.alipay.mobileaix.decisionlink.action.INativeAction
    public String getActionId() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Fixed identifier under which this action is registered and looked up.
        return "20220617110817686943";
    }
}
