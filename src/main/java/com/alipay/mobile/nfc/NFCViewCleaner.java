/*
 * Tracks NFC loading views handed to the NFC code router activity and releases them when that
 * activity is destroyed. init registers the singleton as an activity lifecycle callback on the
 * application context. onActivityCreated reads the router activity's extras, peeks a cached view
 * from NFCLoadingViewHolder and stores it per activity with a release flag. onActivityDestroyed
 * removes that entry, destroys the view if flagged, and unregisters once no views remain and the
 * last resumed activity is not a listed page. onActivityResumed records the class name that check
 * reads.
 */
package com.alipay.mobile.nfc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.widget.NFCLoadingView;
import com.alipay.mobile.common.share.widget.NFCLoadingViewHolder;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用于NFCLoadingView的回收处理。接口：init()
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class NFCViewCleaner implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "NFCViewCleaner";

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and JVM
     * class initialization runs only once.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class InstanceHolder {
        private static final NFCViewCleaner sNfcViewCleaner = new NFCViewCleaner();
    }
    private static final String NFC_CODE_ROUTER_ACTIVITY = "com.alipay.mobile.scan.as.router.NfcCodeRouterActivity";
    /**
     * Keyed by activity instance; entries are added only for the router activity and removed in
     * releaseView when it is destroyed.
     */
    private Map<Activity, LoadingArgs> mLoadingViews = new HashMap<>();
    /**
     * True from a successful registration until unregisterCallback; makes a repeated init a no-op.
     */
    private boolean mIsInited = false;
    /**
     * Activity class names that keep the callback registered when they were the last resumed, even
     * with no tracked views.
     */
    private Set<String> mPages;
    /**
     * Fully qualified class name of the most recently resumed activity; reset to null on
     * unregister.
     */
    private String mLastResumedActivity;

    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class LoadingArgs {
        public NFCLoadingView nfcLoadingView;
        /**
         * When false the view is only dropped from the map, not destroyed.
         */
        public boolean needRelease;

        public LoadingArgs(NFCLoadingView nfc, boolean release) {
            nfcLoadingView = nfc;
            needRelease = release;
        }
    }

    /**
     * Seeds the page set with the router activity and three other activity class names.
     */
    public NFCViewCleaner() {
        mPages = new HashSet<>( 4);
        mPages.add(NFC_CODE_ROUTER_ACTIVITY);
        mPages.add("com.alipay.mobile.quinox.SchemeLauncherActivity");
        mPages.add("com.eg.android.AlipayGphone.AlipayLogin");
        mPages.add("com.alipay.mobile.appstoreapp.ui.InsertAppActivity");
    }

    public static NFCViewCleaner getInstance() {
        return NFCViewCleaner.InstanceHolder.sNfcViewCleaner;
    }

    /**
     * The entry is removed whether or not the view is destroyed, so each activity is released at
     * most once.
     */
    private void releaseView(Activity activity) {
        LoadingArgs loadingArgs = mLoadingViews.remove(activity);
        if (loadingArgs != null) {
            NFCLoadingView loadingView = loadingArgs.nfcLoadingView;
            LoggerFactory.getTraceLogger().info(TAG,"needRelease=" + loadingArgs.needRelease);
            if (loadingArgs.needRelease) {
                LoggerFactory.getTraceLogger().info(TAG,"destroy view. key=" + loadingView.getKey());
                loadingView.destroy(activity);
            }
        }
    }

    /**
     * If the application context is not an Application, it logs an error and leaves mIsInited
     * false, so a later call can retry.
     */
    public void init() {
        if (!mIsInited) {
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            if (context instanceof Application) {
                LoggerFactory.getTraceLogger().info(TAG,"registerActivityLifecycleCallbacks");
                ((Application) context).registerActivityLifecycleCallbacks(this);
                mIsInited = true;
            } else {
                LoggerFactory.getTraceLogger().error(TAG,"it's not app context. context=" + context);
            }
        } else {
            LoggerFactory.getTraceLogger().info(TAG,"already registered");
        }
    }

    /**
     * Only the router activity is tracked. Example: extras hold OptNFCLoading "yes" and no
     * nfc_anim_key, so key is "", isPreDefine is true and the predefined cached view is peeked.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (NFC_CODE_ROUTER_ACTIVITY.equals(activity.getClass().getName())) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Only the exact string "yes" enables tracking; a missing key yields "" and is
                    // false.
                    final boolean valid = "yes".equals(getStringWithExtras(bundle, "OptNFCLoading", ""));
                    if (valid) {
                        String key = getStringWithExtras(bundle, "nfc_anim_key", "");
                        boolean isPreDefine = "".equals(key);
                        ImageView imageView = NFCLoadingViewHolder.getInstance().peekCachedLoadingView(isPreDefine, key);
                        // A null or non-NFCLoadingView result fails this check, so nothing is
                        // stored.
                        if (imageView instanceof NFCLoadingView) {
                            // Defaults to false, so a missing flag keeps the view alive.
                            boolean needRelease = getBooleanWithExtras(bundle,"nfc_release_view",false);
                            LoggerFactory.getTraceLogger().info(TAG,"add activity=" + activity);
                            mLoadingViews.put(activity, new LoadingArgs((NFCLoadingView) imageView, needRelease));
                        }
                    } else {
                        LoggerFactory.getTraceLogger().info(TAG,"OptNFCLoading is false");

                    }
                }
            } else {
                LoggerFactory.getTraceLogger().info(TAG,"extras is null");
            }
        }
    }

    /**
     * Prefers the nested "mExtras" bundle when it contains the key, else the top-level extras.
     * Example: mExtras has nfc_release_view true and the top level has false, so the result is
     * true.
     */
    private static boolean getBooleanWithExtras(Bundle extra, String key, boolean def) {
        boolean result;
        Bundle mExtra = extra.getBundle("mExtras" );
        if (mExtra != null && mExtra.containsKey(key)) {
            result = mExtra.getBoolean(key, def);
        } else {
            result = extra.getBoolean(key, def);
        }
        return result;
    }

    /**
     * Same lookup order as getBooleanWithExtras; getString returns def when the chosen bundle maps
     * the key to null or lacks it.
     */
    private static String getStringWithExtras(Bundle extra, String key, String def) {
        String result;
        Bundle mExtra = extra.getBundle("mExtras" );
        if (mExtra != null && mExtra.containsKey(key)) {
            result = mExtra.getString(key, def);
        } else {
            result = extra.getString(key, def);
        }
        return result;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Read in onActivityDestroyed to decide whether to unregister.
        mLastResumedActivity = activity.getClass().getName(); //记录最上层的Activity类
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {

    }

    /**
     * Example: the router is destroyed, the map is now empty and the last resumed class is
     * SchemeLauncherActivity, which is in mPages, so the callback stays. Had another activity been
     * last resumed, it unregisters and init must run again. Throwables are caught and logged so
     * lifecycle dispatch goes on.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            if (NFC_CODE_ROUTER_ACTIVITY.equals(activity.getClass().getName())) {
                releaseView(activity);
                if (mLoadingViews.isEmpty() && !mPages.contains(mLastResumedActivity)) {
                    unregisterCallback();
                }
            }
        } catch (Throwable ex) {
            LoggerFactory.getTraceLogger().error(TAG,ex);
        }
    }

    /**
     * Does nothing unless registered and the context is an Application; otherwise mIsInited is
     * left as is. Clearing mLastResumedActivity keeps a stale name out of the next registration.
     */
    public void unregisterCallback() throws Throwable {
        if (mIsInited) {
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            if (context instanceof Application) {
                LoggerFactory.getTraceLogger().info(TAG,"unregisterActivityLifecycleCallbacks");
                ((Application) context).unregisterActivityLifecycleCallbacks(this);
                mIsInited = false;
                mLastResumedActivity = null;
            }
        }
    }
}
