/*
 * Hosts a "phantom" activity: an Activity subclass built by reflection instead of being started by
 * the system, then driven from inside a real host activity. The host registers through
 * onActivityCreate; startPhantomActivity or startPhantomActivityNoPay then build the phantom, hand
 * it the host and an intent, and keep it in mPhantomActivity. The host's lifecycle, back, touch
 * and permission callbacks are forwarded to it until onActivityDestroy or onNewSchemeStart clears
 * it. The constructor reads default shared preferences once, which choose the start mode, a
 * logger-degrade switch and an appId-to-class map. A PhantomLifecycle helper is set up alongside
 * each phantom and reset when it is torn down.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.commonbiz.nebula.TinyPerformanceHelper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupSafeguard;

import java.util.HashMap;

@MpaasClassInfo(BundleName="android-phone-wallet-mpaas_schemelauncherbiz",Product="schemelauncherbiz",Level="product",ExportJarName="unknown")
public class PhantomManager {
    private static final String TAG = "PhantomManager";
    /**
     * Preference key; only the exact value "yes" turns log control on.
     */
    private static final String CONFIG_N_LOG_CONTROL = "config_n_log_control";
    /**
     * Preference key holding the appId#className list parsed into mAppConfig.
     */
    private static final String CONFIG_PHANTOM_APPS = "config_phantom_apps";

    /**
     * 用于本地开关 log degrade 打开/关闭
     */
    private boolean mNLogControlConfig;
    /**
     * True while a logger degrade begun by startLogControl is active, so repeated start or stop
     * calls do nothing.
     */
    private boolean mNLogStatus = false;
    /**
     * 0: original
     * 1: SingleActivity1
     * 2: SingleActivity2
     */
    private int mNPayConfig;
    /**
     * Maps appId to phantom class name and is filled only in the constructor; while it is empty,
     * startPhantomActivityNoPay always returns false.
     */
    private HashMap<String, String> mAppConfig = new HashMap<>();

    /**
     * Host activity set by onActivityCreate and cleared by onActivityDestroy; both start methods
     * return false while it is null.
     */
    private Activity mRealActivity = null;
    /**
     * Current phantom; every forwarding method below does nothing while it is null.
     */
    private PhantomBaseActivity mPhantomActivity = null;
    private PhantomLifecycle mPhantomLifecycle;

    @MpaasClassInfo(BundleName="android-phone-wallet-mpaas_schemelauncherbiz",Product="schemelauncherbiz",Level="product",ExportJarName="unknown")
    public static class Singleton {
        /**
         * Created when the holder class is initialised, which happens on the first getInstance
         * call.
         */
        static PhantomManager sInstance = new PhantomManager();
    }

    public static PhantomManager getInstance() {
        return Singleton.sInstance;
    }

    public PhantomManager() {
        // A missing key defaults to "no", so log control stays off unless "yes" was stored.
        mNLogControlConfig = "yes".equals(PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext()).getString(CONFIG_N_LOG_CONTROL,"no"));

        // A missing key defaults to SingleActivity2, making mode 2 the default; the check uses
        // contains and tests 2 first, so a value naming both modes picks 2.
        String mode = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext()).getString("nfc_optimized_strategy","SingleActivity2");
        if (mode.contains("SingleActivity2")) {
            mNPayConfig = 2;
        } else if (mode.contains("SingleActivity1")) {
            mNPayConfig = 1;
        } else {
            mNPayConfig = 0;
        }
        // The helper's flag is true only in mode 2.
        mPhantomLifecycle = new PhantomLifecycle(mNPayConfig == 2);
        String appConfig = null;
        try {
            // format: appId#className,appId#className
            appConfig = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext()).getString(CONFIG_PHANTOM_APPS, "");
            // Example: "a#X,b#Y,c,#Z,d#e#f" gives {a=X, b=Y}: "c" and "d#e#f" do not split into
            // exactly two parts, and "#Z" has an empty appId. A repeated appId keeps the later
            // class.
            if (!TextUtils.isEmpty(appConfig)) {
                String[] appList = appConfig.split(",");
                for (String segment : appList) {
                    String[] oneApp = segment.split("#");
                    if (oneApp.length == 2) {
                        if (TextUtils.isEmpty(oneApp[0]) || TextUtils.isEmpty(oneApp[1])) {
                            continue;
                        }
                        mAppConfig.put(oneApp[0], oneApp[1]);
                    }
                }
            }
        } catch (Throwable e) {
            // Entries put before a failure stay in the map.
            LoggerFactory.getTraceLogger().error(TAG, "parse error",e);
        }
        LoggerFactory.getTraceLogger().info(TAG, "init flag=" + mNPayConfig + ", log=" + mNLogControlConfig + ", app=" + mAppConfig.size() + ", appConfig=" + appConfig);
    }

    /**
     * Sends one event for a failure at the given step and sends nothing for a null throwable;
     * stack frames are joined into one string, each followed by "###". Send errors are only
     * logged, so callers' catch blocks never throw from here.
     */
    private void uploadErrorMessage(String appId, Throwable e, String step) {
        if (e == null) {
            return;
        }
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1007256");
            builder.setBizType("nfc");
            builder.setLoggerLevel(2);
            builder.addExtParam("errorType", "N_SINGLE_ACTIVITY");
            builder.addExtParam("appId", appId);
            builder.addExtParam("step", step);
            builder.addExtParam("msg", e.getMessage());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : stackTraceElements) {
                sb.append(element.toString()).append("###");
            }
            builder.addExtParam("errorStack", sb.toString());
            builder.build().send();
        } catch (Throwable e1) {
            LoggerFactory.getTraceLogger().error(TAG, "uploadErrorMessage error =", e1);
        }
    }

    private void uploadNoPayEvent(String appId, String className, Bundle bundle) {
        // The event goes out only when the remote config value is exactly "yes".
        String value = SimpleConfigGetter.INSTANCE.getConfig("report_no_pay_phantom");
        LoggerFactory.getTraceLogger().info(TAG, "uploadNoPayEvent, appId=" + appId + ", config=" + value);
        if (!"yes".equals(value)) {
            return;
        }
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1007335");
            builder.setBizType("nfc");
            builder.setLoggerLevel(2);
            builder.addExtParam("appId", appId);
            builder.addExtParam("className", className);
            // The three values are read from the same bundle that was put into the phantom's
            // intent.
            builder.addExtParam("NCardBizId", bundle.getString("NCardBizId"));
            builder.addExtParam("NCardTagId", bundle.getString("NCardTagId"));
            builder.addExtParam("token", bundle.getString("__nfc_link_token__"));
            builder.build().send();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "uploadNoPayEvent error", e);
        }
    }

    public void setTransparentBackground(Activity activity) {
        mPhantomLifecycle.setTransparentBackground(activity);
    }

    /**
     * Begins logger degrade only if the preference enabled it and it is not already on.
     */
    public void startLogControl() {
        if (!mNLogControlConfig || mNLogStatus) {
            return;
        }
        mNLogStatus = true;
        LoggerFactory.getTraceLogger().info(TAG,"startLogControl");
        TinyPerformanceHelper.startLoggerDegrade(LoggerFactory.getLogContext().getApplicationContext());
    }

    public void stopLogControl() {
        // Mirrors startLogControl: stops only what was started.
        if (!mNLogControlConfig || !mNLogStatus) {
            return;
        }
        mNLogStatus = false;
        TinyPerformanceHelper.stopLoggerDegrade(LoggerFactory.getLogContext().getApplicationContext());
        LoggerFactory.getTraceLogger().info(TAG,"stopLogControl");
    }

    public boolean isPhantomRunning() { return mPhantomActivity != null; }

    public PhantomBaseActivity getPhantomActivity() { return mPhantomActivity; }

    public void checkSchemeActivity(Intent intent) {
        // The intent reaches the helper only while a phantom exists.
        if (mPhantomActivity != null)
        mPhantomLifecycle.checkSchemeActivity(intent);
    }

    /**
     * Drops the current phantom before a new scheme is handled. A failing changeToDestroy is
     * logged and reported under step "scheme_start", and the phantom is cleared and the helper
     * reset either way.
     */
    public void onNewSchemeStart() {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG, "onNewSchemeStart destroy old");
            try {
                mPhantomActivity.changeToDestroy();
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "onNewSchemeStart destroy old error", e);
                uploadErrorMessage("NA", e, "scheme_start");
            }
            mPhantomActivity = null;
            mPhantomLifecycle.reset();
        }
    }

    /**
     * Returns true once mode 1 has started the activity or a phantom has been stored. Returns
     * false when there is no host, when the loaded class is not a PhantomBaseActivity, or on any
     * throwable, which is reported under step "start".
     */
    public boolean startPhantomActivity(Bundle bundle, boolean startResume, String appId) {
        // Logs at error level with a new exception attached, so the calling stack is recorded.
        LoggerFactory.getTraceLogger().error(TAG, "startPhantomActivity enable class=", new RuntimeException());
        if (mRealActivity != null) {
            try {
                // Mode 1 starts the class as a real activity in a new, cleared task;
                // mPhantomActivity is not set, so isPhantomRunning stays false.
                if (mNPayConfig == 1) {
                    Intent intent = new Intent();
                    intent.setClassName(mRealActivity, "com.alipay.android.phone.nfcpay.ui.NfcPayActivity");
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LoggerFactory.getTraceLogger().info(TAG,"startPhantomActivity start using activity");
                    mRealActivity.startActivity(intent);
                } else {
                    String phantomActivity = "com.alipay.android.phone.nfcpay.ui.NfcPayActivity";
                    // Modes 0 and 2 instantiate the class through the host's class loader, which
                    // needs a public no-argument constructor; the system never manages this
                    // instance.
                    Activity activity = (Activity)mRealActivity.getClassLoader().loadClass(phantomActivity).newInstance();
                    if (activity instanceof PhantomBaseActivity) {
                        LoggerFactory.getTraceLogger().info(TAG,"startPhantomActivity start");
                        if (bundle != null) {
                            // The creation time is written into the caller's bundle before it is
                            // copied into the intent.
                            bundle.putLong("NfcPayAppCreateTime", System.currentTimeMillis());
                        }
                        Intent intent = new Intent();
                        if (bundle != null)
                            intent.putExtras(bundle);
                        ((PhantomBaseActivity) activity).setRealActivity(mRealActivity, intent);
                        ((PhantomBaseActivity) activity).changeToStart();
                        // Order: the host and intent are set, then changeToStart runs, then
                        // onResume runs if asked. onResume also clears the startup-pending flag,
                        // as onActivityResume does.
                        if (startResume) {
                            ((PhantomBaseActivity) activity).onResume();
                            StartupSafeguard.getInstance().setStartupPending(false);
                        }
                        // Stored only after starting succeeds; a throw above leaves the field as
                        // it was.
                        mPhantomActivity = (PhantomBaseActivity) activity;
                        mPhantomLifecycle.setup(mRealActivity);
                        LoggerFactory.getTraceLogger().info(TAG, "startPhantomActivity end");
                    } else {
                        return false;
                    }
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "startPhantomActivity error =", e);
                uploadErrorMessage(appId, e, "start");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the phantom class that mAppConfig names for appId, the same way as the reflective pay
     * path. The bundle is written without a null check whenever the map has entries. Returns false
     * for an unmapped appId, no host, a class that is not a PhantomBaseActivity, or a throwable,
     * reported under "startNoPay".
     */
    public boolean startPhantomActivityNoPay(Bundle bundle, boolean startResume, String appId) {
        if (!mAppConfig.isEmpty()) {
            String className = mAppConfig.get(appId);
            // Written before the checks, so the bundle carries the name, possibly null, even when
            // false is returned.
            bundle.putString("phantom_class", className);
            LoggerFactory.getTraceLogger().error(TAG, "startPhantomActivityNoPay enable, appId=" + appId + ", className=" + className, new RuntimeException());
            if (mRealActivity != null && !TextUtils.isEmpty(className)) {
                try {
                    Activity activity = (Activity)mRealActivity.getClassLoader().loadClass(className).newInstance();
                    if (activity instanceof PhantomBaseActivity) {
                        LoggerFactory.getTraceLogger().info(TAG,"startPhantomActivityNoPay start, params=" + bundle.toString());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        ((PhantomBaseActivity) activity).setRealActivity(mRealActivity, intent);
                        ((PhantomBaseActivity) activity).changeToStart();
                        if (startResume) {
                            ((PhantomBaseActivity) activity).onResume();
                            StartupSafeguard.getInstance().setStartupPending(false);
                        }
                        mPhantomActivity = (PhantomBaseActivity) activity;
                        mPhantomLifecycle.setup(mRealActivity);
                        // Reported only after the phantom is stored and its helper set up.
                        uploadNoPayEvent(appId, className, bundle);
                        LoggerFactory.getTraceLogger().info(TAG, "startPhantomActivityNoPay end");
                        return true;
                    }
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(TAG, "startPhantomActivityNoPay error =", e);
                    uploadErrorMessage(appId, e, "startNoPay");
                }
            }
        }
        return false;
    }

    /**
     * Unless remote config "phantom_manager_same_activity" is "yes", every activity counts as
     * current; with it, only the exact host instance does.
     */
    public boolean isCurrentTask(Activity in) {
        if ("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("phantom_manager_same_activity"))) {
            boolean same = mRealActivity == in;
            LoggerFactory.getTraceLogger().info(TAG, "isCurrentTask result=" + same);
            return same;
        }
        return true;
    }

    /**
     * Returns the phantom's view, or null when no phantom exists.
     */
    public View getCacheView() {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG, "getCacheView");
            return mPhantomActivity.getView();
        }
        return null;
    }

    /**
     * Returns false when no phantom exists; otherwise returns the phantom's own result.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG, "dispatchTouchEvent");
            return mPhantomActivity.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * The new host replaces the old one. A phantom tied to the previous host is destroyed first,
     * with failures reported under "activity_create". Unlike onNewSchemeStart, the lifecycle
     * helper is not reset here.
     */
    public void onActivityCreate(Activity curActivity) {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG,"onActivityCreate destroy old");
            try {
                mPhantomActivity.changeToDestroy();
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG,"onActivityCreate destroy old error", e);
                uploadErrorMessage("NA", e, "activity_create");
            }
            mPhantomActivity = null;
        }
        mRealActivity = curActivity;
    }

    /**
     * Forwards the stop only while a phantom exists; the phantom stays stored.
     */
    public void onActivityStop() {
        if (mPhantomActivity != null)
            mPhantomActivity.onStop();
    }

    /**
     * Calls onDestroy directly rather than changeToDestroy, then clears the host and helper, so
     * starts fail until the next onActivityCreate.
     */
    public void onActivityDestroy() {
        if (mPhantomActivity != null) {
            mPhantomActivity.onDestroy();
            mPhantomActivity = null;
        }
        mRealActivity = null;
        mPhantomLifecycle.reset();
    }

    /**
     * Resuming a phantom also clears the startup-pending flag on StartupSafeguard.
     */
    public void onActivityResume() {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG, "onResume");
            mPhantomActivity.onResume();
            StartupSafeguard.getInstance().setStartupPending(false);
        }
    }

    /**
     * Forwards pause; unlike resume, it leaves the startup flag alone.
     */
    public void onActivityPause() {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG,"onPause");
            mPhantomActivity.onPause();
        }
    }

    /**
     * Back presses reach the phantom only while one exists; otherwise nothing is done here.
     */
    public void onBackPressed() {
        if (mPhantomActivity != null) {
            LoggerFactory.getTraceLogger().info(TAG,"onBackPressed");
            mPhantomActivity.onBackPressed();
        }
    }

    /**
     * Permission results are forwarded unchanged to the phantom.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPhantomActivity != null) {
            mPhantomActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
