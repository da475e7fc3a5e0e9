/*
 * Maps configured features to their bundles and dependency features, tracks downloads in flight,
 * reports a state string per feature and starts bundle downloads. The constructor fills the
 * feature maps from DynamicInfoConfig. requireBundle resolves a bundle to its feature and calls
 * requireFeatureInternal, while requireFeature instead posts a RequireFeatureEvent on EventBus.
 * requireFeatureInternal checks the feature state, collects stale dependency bundles, and
 * registers one BundleDownloadCallback in featureDownloads and bundleDownloads before asking
 * DynamicReleaseApi for the bundles. onFeatureDownloadFinish later clears those entries and
 * records successes in bundlesValidAfterRestart, and most methods that touch these maps lock on
 * the instance.
 */
package com.alipay.android.phone.mobilesdk.dynamicgateway.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseApi;
import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.TaskPriority;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.Trigger;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.DynamicReleaseCenter;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.DynamicInfoConfig;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb.DynamicInfoPB;
import com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control.RequireFeatureContext;
import com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control.RequireFeatureEvent;
import com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control.RequireFeatureSub;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.api.QuinoxAgent;
import com.alipay.mobile.quinox.bundle.Bundle;
import com.alipay.mobile.quinox.bundle.MPaaSRemoteBundle;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x.download.BundleDownloadCallback;
import x.event.EventBus;

/**
 * Dynamic download center implementation class.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-dynamicgateway", ExportJarName = "unknown", Level = "framework", Product = "基础框架")
public class DynamicReleaseCenterImpl extends DynamicReleaseCenter {
    private static final String TAG = "DynamicReleaseCenter";
    /**
     * Used both as the name of the shared preferences file and as the key of the string set read
     * from it in getFeatureState.
     */
    private static final String DYNAMIC_SHARED_PREFERENCE_KEY = "updateTillNextLaunch";
    /**
     * Feature name to its own list of bundles; only features whose config entry has a non-empty
     * bundle list are present, so any other feature reports not_exit.
     */
    public Map<String, List<String>> featureBundles = new HashMap<String, List<String>>();
    /**
     * Reverse index from bundle to feature; if a bundle is listed under two features, the entry
     * read last from the config wins because put overwrites.
     */
    public Map<String, String> bundleFeatures = new HashMap<String, String>();

    /**
     * Bundle name to the callback of the feature download covering it; holds only the requested
     * feature's own bundles, and the first feature to claim a bundle keeps it.
     */
    public Map<String, BundleDownloadCallback> bundleDownloads = new HashMap<String, BundleDownloadCallback>();
    /**
     * Feature name to its in-flight callback; having a key here is what makes a feature count as
     * downloading.
     */
    public Map<String, BundleDownloadCallback> featureDownloads = new HashMap<String, BundleDownloadCallback>();
    /**
     * Feature name to the names of features it depends on; every feature with bundles gets an
     * entry, possibly an empty set.
     */
    public Map<String, Set<String>> featureDependencies = new HashMap<>();
    public Context context;

    /**
     * The maps are filled only here, from the config list read once at construction; entries that
     * are null or have no bundle names are skipped.
     */
    public DynamicReleaseCenterImpl(Context context) {
        this.context = context;
        List<DynamicInfoPB> dynamicInfoList = DynamicInfoConfig.getInstance().getDynamicInfoCfg().dynamicInfoList;
        if (null != dynamicInfoList) {
            for (DynamicInfoPB dynamicInfoPB : dynamicInfoList) {
                if (dynamicInfoPB != null && dynamicInfoPB.bundleNames != null && dynamicInfoPB.bundleNames.size() > 0) {
                    // A copy of the bundle list is stored, and a repeated feature name replaces
                    // the earlier list.
                    featureBundles.put(dynamicInfoPB.featureName, new ArrayList<String>(dynamicInfoPB.bundleNames));
                    for(String bundle : dynamicInfoPB.bundleNames){
                        bundleFeatures.put(bundle, dynamicInfoPB.featureName);
                    }

                    // Dependencies merge instead: if a feature appears twice in the config, its
                    // dependency set is the union of both entries while its bundle list is the
                    // later one.
                    Set<String> deps = featureDependencies.get(dynamicInfoPB.featureName);
                    if(deps == null){
                        deps = new HashSet<>();
                        featureDependencies.put(dynamicInfoPB.featureName, deps);
                    }
                    if(dynamicInfoPB.dependencies != null && !dynamicInfoPB.dependencies.isEmpty()){
                        deps.addAll(dynamicInfoPB.dependencies);
                    }
                }
            }
        }
    }

    /**
     * Features downloaded successfully in this run, which take effect after restart.
     */
    public Set<String> bundlesValidAfterRestart = new HashSet<>();

    /**
     * Called when a feature download finishes: drops the feature's callback, marks the feature
     * valid after restart on success and removes the callback's bundle downloads.
     * @param center
     * @param callback
     * @param success
     */
    public static void onFeatureDownloadFinish(DynamicReleaseCenterImpl center, BundleDownloadCallback callback, boolean success){
        // Locks on the same monitor as requireFeatureInternal, so a new request cannot attach an
        // observer to this callback while it is being removed.
        synchronized (center){
            String featureName = null;
            // Finds the feature by identity of the callback; if none matches, only the bundle
            // entries are cleared below.
            for(String key : center.featureDownloads.keySet()){
                if(callback == center.featureDownloads.get(key)){
                    featureName = key;
                    break;
                }
            }
            // On success the feature is remembered for the rest of this process, so
            // getFeatureState reports valid_after_restart and needTriggerRequire returns false for
            // it.
            if(!TextUtils.isEmpty(featureName)){
                center.featureDownloads.remove(featureName);
                if(success){
                    center.bundlesValidAfterRestart.add(featureName);
                }
            }
            // A null name makes removeBundleDownload drop every bundle entry mapped to this
            // callback; the nested lock on the same monitor is reentrant.
            center.removeBundleDownload(null, callback);
        }
    }

    /**
     * Collect all dependencies for one feature.
     * @param feature
     * @param dependOnBundles
     */
    public final void collectDependencyBundles(String feature, Set<String> dependOnBundles){
        // Iterative depth-first walk with the deque used as a stack; only bundles of dependency
        // features are added, and the caller adds the feature's own bundles afterwards.
        ArrayDeque<String> deque = new ArrayDeque<>();
        deque.push(feature);
        HashSet<String> visited = new HashSet();

        while (!deque.isEmpty()) {
            // get the first one
            String current = deque.pop();

            // ignore features already visited
            if (visited.contains(current)) {
                // A feature can be pushed twice before it is first popped, for example when two
                // features both depend on it, so a visited feature is skipped here.
                TraceLogger.e(TAG, "Detected cyclic dependency on feature: " + current);
                continue;
            }

            // mark as visited
            visited.add(current);

            // get all dependencies of the current feature
            Set<String> ds = null;
            if (featureDependencies.containsKey(current)) {
                ds = featureDependencies.get(current);
            } else {
                // A feature with no dependency entry is treated as having no dependencies.
                ds = Collections.EMPTY_SET;
            }

            if(ds != null) {
                for (String next : ds) {
                    // A dependency is added and expanded only when it still needs a download; for
                    // A depending on B depending on C, with B at latest and C stale, neither B's
                    // nor C's bundles are collected because B is never pushed.
                    if (needTriggerRequire(next)) {
                        if (featureBundles.containsKey(next)) {
                            List<String> ld = featureBundles.get(next);
                            if (ld != null) {
                                dependOnBundles.addAll(ld);
                            }
                        }

                        // resolve dependencies of next feature
                        if (!visited.contains(next)) {
                            deque.push(next);
                        }
                    }
                }
            }
        }

    }

    /**
     * With a null name every bundle entry mapped to the callback by identity is removed; keys are
     * gathered first so the map is not changed while its key set is being iterated.
     */
    public final void removeBundleDownload(String name, BundleDownloadCallback callback){
        synchronized (this){
            if(name == null){
                ArrayList<String> toBeRemove = new ArrayList<>();
                for(String key : bundleDownloads.keySet()){
                    if(callback == bundleDownloads.get(key)){
                        toBeRemove.add(key);
                    }
                }
                for(String rm : toBeRemove){
                    bundleDownloads.remove(rm);
                }
            }else {
                bundleDownloads.remove(name);
            }
        }
    }

    /**
     * Check if bundle is latest version
     * @param bundleName
     * @return
     */
    public boolean checkBundleIsLatestVersion(String bundleName){
        // Bundles for which isSlinksBundle is true count as latest without any version check.
        if(QuinoxAgent.getInstance().isSlinksBundle(bundleName)){
            return true;
        }

        boolean latest = true;
        Bundle bundle = QuinoxAgent.getInstance().findBundleByName(bundleName);
        if (bundle != null) {
            // Only bundles listed in the reused-bundle map are version-checked; for any other
            // installed bundle latest stays true.
            Map<String, Map<String, Set<String>>> reusedBundle = MPaaSRemoteBundle.getInstance().getReusedBundle();
            if(reusedBundle.containsKey(bundleName)){
                // The base version is the first element of the version set stored under the
                // bundle's own name in its inner map.
                String baseVersion = reusedBundle.get(bundleName).get(bundleName).iterator().next();
                String localVersion = bundle.getVersion();
                // When compareVersion returns true for base against local, the bundle is reported
                // as not latest.
                if(StringUtil.compareVersion(baseVersion, localVersion)){
                    latest = false;
                    TraceLogger.d(TAG, "isLatestVersion bundleName: " +bundleName + ", baseVersion: " + baseVersion + ", localVersion: " + localVersion);
                }
            }
        } else {
            // A bundle that is not installed is never latest, so the feature containing it will be
            // requested again.
            latest = false;
            TraceLogger.d(TAG, "isLatestVersion bundle not exit: " + bundleName);
        }

        return latest;
    }

    @NonNull
    @Override
    public String getFeatureState(String featureName) {
        synchronized (this){
            return getFeatureState(featureName, false);
        }
    }


    @Override
    public boolean isBundleDownloading(String bundleName) {
        synchronized (this) {
            // Dependency bundles pulled in by a feature request are not recorded here, so this
            // returns false for them while they download.
            return bundleDownloads.containsKey(bundleName);
        }
    }

    @Override
    public boolean isFeatureDownloading(String featureName) {
        synchronized (this) {
            return featureDownloads.containsKey(featureName);
        }
    }

    /**
     * Check if all bundles of one feature is the latest version
     * @param feature The feature to be check whether the bundles are the latest version
     * @return
     */
    @Override
    public boolean isLatestVersion(String feature){
        // An unknown feature or one with no bundles counts as latest, so needTriggerRequire
        // returns false for it and dependency collection skips it.
        List<String> bundles = featureBundles.get(feature);
        boolean latest = true;
        if (bundles != null && !bundles.isEmpty()) {
            for(String bundle : bundles){
                if(!checkBundleIsLatestVersion(bundle)){
                    latest = false;
                    break;
                }
            }

        } else {
            latest = true;
            TraceLogger.d(TAG, "isLatestVersion feature is not exit: " + feature);
        }

        return latest;
    }


    @Override
    public void requireBundle(String bundleName, @NonNull TaskPriority priority, DynamicReleaseObserver observer) {
        synchronized (this) {
            // A bundle that belongs to no configured feature is ignored and the observer is never
            // called.
            String featureName = bundleFeatures.get(bundleName);
            TraceLogger.d(TAG, "requireFeature: "+featureName + ", bundleName: " + bundleName + ", priority=" + priority+", observer: " + observer);

            if(featureName == null) {
                return;
            }

            // A null priority is replaced by DEFAULT_PRIORITY even though the parameter is marked
            // non-null.
            if (priority == null) {
                priority = DEFAULT_PRIORITY;
            }

            requireFeatureInternal(featureName, priority, observer);
        }
    }

    @Override
    public void requireFeature(String featureName, @NonNull TaskPriority priority, DynamicReleaseObserver observer){
        TraceLogger.d(TAG, "requireFeature: "+featureName + ", priority=" + priority+", observer: " + observer);

        if (priority == null) {
            priority = DEFAULT_PRIORITY;
        }

        // Registration is checked before posting so the event has a subscriber; the feature name
        // travels as the event subtype, and the observer and priority travel in its context.
        RequireFeatureSub.checkRegister();

        RequireFeatureEvent event = new RequireFeatureEvent();
        event.setSubType(featureName);
        event.setContext(new RequireFeatureContext(observer, priority));
        EventBus.getDefault().post(event);
    }

    /**
     * Require a feature.
     *
     * @param featureName
     * @param priority
     * @param observer
     */
    @Override
    public void requireFeatureInternal(String featureName, @NonNull TaskPriority priority, DynamicReleaseObserver observer) {
        synchronized (this) {
            TraceLogger.d(TAG, "requireFeatureInternal: "+featureName + ", priority=" + priority+", observer: " + observer);
            List<String> bundles = null;
            BundleDownloadCallback callback = null;
            // check whether one feature is downloading, only the first caller can add callback
            if (featureDownloads.containsKey(featureName)) {
                callback = featureDownloads.get(featureName);
                if(callback != null) {
                    callback.observers.add(observer);
                }
            } else {
                bundles = featureBundles.get(featureName);
                // return immediately if this feature has no bundles assigned
                if (bundles == null || bundles.isEmpty()) {
                    return;
                }
                // Called with checkLatest true and no download in flight, so the result is
                // not_exit, valid_after_restart, available or available_not_latest; only not_exit
                // and available_not_latest go on to start a download.
                String stateAfterRestart = getFeatureState(featureName, true);

                if("valid_after_restart".equals(stateAfterRestart)){
                    // downloaded, process callback immediately and return
                    observer.onFinish(true);
                    return;
                }else if("available".equals(stateAfterRestart)){
                    // Installed and at the latest version, so no download is made and the observer
                    // gets false.
                    observer.onFinish(false);
                    return;
                }

                // require all bundles of one feature in one command
                Set<String> bundlesWithDepends = new LinkedHashSet<>();
                collectDependencyBundles(featureName, bundlesWithDepends);

                // The preference defaults to yes; with any other value the callback is built
                // without the feature name.
                String enable = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context).getString("enableFeatureBundleReport", "yes");
                if ("yes".equals(enable)) {
                    callback = new BundleDownloadCallback(this, observer, featureName);
                    TraceLogger.d(TAG, "feature bundleList: "+StringUtil.collection2String(bundles)+
                            ", dependencies: " + StringUtil.collection2String(bundlesWithDepends));
                } else {
                    callback = new BundleDownloadCallback(this, observer);
                }

                // Registered under the lock before the request, so later callers for this feature
                // join this callback instead of starting another download.
                featureDownloads.put(featureName, callback);
                bundlesWithDepends.addAll(bundles);
                // Dependency and own bundles go out in one request, always with the Preload
                // trigger.
                DynamicReleaseApi.getInstance(context).requireBundle(new ArrayList<>(bundlesWithDepends), priority, Trigger.Preload, callback);

            }

            // Runs for both new and joined downloads; a bundle already mapped to another feature's
            // callback keeps that mapping.
            if (callback != null) {
                bundles = featureBundles.get(featureName);
                if (bundles != null && bundles.size() > 0) {
                    for (String bundleName : bundles) {
                        if (!bundleDownloads.containsKey(bundleName)) {
                            bundleDownloads.put(bundleName, callback);
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the feature states, return one of 'not_exit', 'valid_after_restart', 'downloading', 'available', 'available_not_latest'.
     * @param featureName
     * @param checkLatest true: will check whether the current version is latest; false: will check only if the version exist
     *
     */
    @NonNull
    @Override
    public String getFeatureState(String featureName, boolean checkLatest){
        // The checks run in a fixed order: missing config, success in this process, restart
        // pending from another process, download in flight, then installed and version.
        String state = "not_exit";
        // check feature
        if(TextUtils.isEmpty(featureName) || !featureBundles.containsKey(featureName)){
            state = "not_exit";
        }else if(bundlesValidAfterRestart.contains(featureName)){
            // bundle downloaded and valid after restart
            state = "valid_after_restart";
        }else{
            // bundle wait restart in main?
            boolean bundleWaitRestartInMain = false;
            // Outside the main process, bundles waiting for restart are read from multi-process
            // shared preferences; one listed bundle is enough to mark the whole feature
            // valid_after_restart.
            if(!LoggerFactory.getProcessInfo().isMainProcess()){
                Set<String> waitRestartBundles = ContextHolder.getContext().getSharedPreferences(DYNAMIC_SHARED_PREFERENCE_KEY, Context.MODE_MULTI_PROCESS).getStringSet(DYNAMIC_SHARED_PREFERENCE_KEY, null);
                LoggerFactory.getTraceLogger().debug(TAG, "waitRestartBundles: " + waitRestartBundles);
                // Bundles wait restart.
                if(waitRestartBundles != null && !waitRestartBundles.isEmpty()){
                    List<String> featureBundleList = featureBundles.get(featureName);
                    if(featureBundleList != null && !featureBundleList.isEmpty()){
                        for(String bundle : featureBundleList){
                            if(waitRestartBundles.contains(bundle)) {
                                bundleWaitRestartInMain = true;
                                TraceLogger.d(TAG, "bundle wait restart in main: " + featureName+", bundleName: " + bundle);
                                break;
                            }
                        }
                    }
                }
            }

            if(bundleWaitRestartInMain){
                state = "valid_after_restart";
            }else {

                if(featureDownloads.containsKey(featureName)){
                    state = "downloading";
                }else {
                    List<String> bns = featureBundles.get(featureName);
                    // Existence is judged by DynamicReleaseApi over the feature's whole bundle
                    // list.
                    boolean exist = DynamicReleaseApi.getInstance(context).isBundleExist(bns);
                    if (!exist) {
                        state = "not_exit";
                    } else {
                        // With checkLatest false the result is never available_not_latest, even
                        // when a bundle is outdated.
                        if (checkLatest && !isLatestVersion(featureName)) {
                            state = "available_not_latest";
                        } else {
                            state = "available";
                        }
                    }
                }
            }
        }

        TraceLogger.d(TAG, "getFeatureState: "+featureName+", checkLatest: "+checkLatest+", state: " + state);
        return state;
    }

    /**
     * Check whether we need to trigger the require a feature from IO
     * We will find the feature non valid in client, check whether it has been downloaded in last, if it's downloaded, we will not trigger the require from IO.
     * @param feature
     * @return
     */
    public boolean needTriggerRequire(String feature){
        boolean needTrigger = false;
        // A feature downloaded in this process returns false even though its installed version is
        // still old, because the new version only takes effect after restart.
        if(!bundlesValidAfterRestart.contains(feature)) {
            // check whether need to trigger the require command.
            if (!isLatestVersion(feature)) {
                needTrigger = true;
                TraceLogger.d(TAG, "needTriggerRequire feature: " + feature);
            }
        }

        return needTrigger;
    }

}
