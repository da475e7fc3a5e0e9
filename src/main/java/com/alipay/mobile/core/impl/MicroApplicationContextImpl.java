/*
 * Holds the process's service registry, app stack and activity list. Lookups go from
 * findServiceByInterface to createService, which publishes an instance before its create call and
 * marks it in mCreatingServices until that call returns. A start goes from startApp through
 * aroundTaken, where point-cut hooks may take the call, to doStartApp, which either restarts a
 * running app at the top of mApps or creates a new one. startActivity stores the requesting app in
 * mStartingApp, and onActivityCreated gives the new activity to that app. The lifecycle callbacks
 * keep mActivities and mTopActivity current for startingContext and the progress dialog.
 */
package com.alipay.mobile.core.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Pair;

import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.component.NoOpImpl;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.meta.MetaDataManager;
import com.alipay.mobile.framework.performance.StartAppExceptionManager;
import com.alipay.mobile.framework.service.MicroService;
import com.alipay.mobile.framework.settings.SettingsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The framework's context. Services are looked up by interface name: a registered object, else the
 * registered implementation class (created and started on first use), else the no-op class that
 * the interface names in @NoOpImpl. Apps are started by app id through the class registered for
 * the id; the running apps form a stack whose top is the current app. The activities of the
 * process are tracked through the Application's lifecycle callbacks.
 */
public class MicroApplicationContextImpl implements MicroApplicationContext, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MicroApplicationContext";
    /**
     * These are the point-cut keys for each start path: the three-argument startApp uses
     * START_APP, the four- and five-argument ones use START_APP_5, and doStartApp uses
     * DO_START_APP.
     */
    private static final String START_APP = "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle)";
    private static final String START_APP_5 = "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle, Bundle, FragmentActivity)";
    private static final String DO_START_APP = "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)";

    private final Application mApplication;
    /**
     * Maps an interface name to its live service object; filled by registerService and by
     * createService.
     */
    private final Map<String, Object> mServices = new ConcurrentHashMap<>();
    /**
     * Maps an interface name to an implementation class name, which createService turns into an
     * instance on the first lookup.
     */
    private final Map<String, String> mServiceClasses = new ConcurrentHashMap<>();
    /** Interface names whose service is published but still inside its create call. */
    private final Map<String, Boolean> mCreatingServices = new ConcurrentHashMap<>();
    /**
     * Maps an app id to a MicroApplication class name; doStartApp creates an instance from it when
     * no running app has that id.
     */
    private final Map<String, String> mAppClasses = new ConcurrentHashMap<>();
    /**
     * Running apps in start order, with the last one as the top app; every access synchronizes on
     * the list itself.
     */
    private final List<MicroApplication> mApps = new ArrayList<>();
    /**
     * Weak references, so the list never keeps an activity alive; cleared entries are dropped in
     * onActivityDestroyed.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();
    /**
     * The last created or resumed activity, held weakly so this context never keeps it in memory.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    /**
     * The fallback context for starting activities when the top activity is gone or finishing.
     */
    private WeakReference<Context> mStartActivityContext = new WeakReference<>(null);
    /** The app whose startActivity call opens the next activity created. */
    private MicroApplication mStartingApp;
    /**
     * Touched only on the main thread, and holds at most one dialog at a time.
     */
    private ProgressDialog mProgressDialog;
    private final StartAppExceptionManager mStartAppExceptionManager = new StartAppExceptionManager();

    public MicroApplicationContextImpl(Application application) {
        mApplication = application;
        // Only activities created after this point reach the callbacks below; earlier ones are
        // never tracked.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

    // ---- services

    @Override
    public void registerServiceClass(String interfaceName, String className) {
        // Overwrites any earlier class for the name. A service already created under that name
        // stays in use, because lookups check mServices first.
        mServiceClasses.put(interfaceName, className);
    }

    @Override
    public <T> boolean registerService(String interfaceName, T service) {
        // ConcurrentHashMap rejects null keys and values, so nulls are refused here with false
        // instead of throwing.
        if (interfaceName == null || service == null) {
            return false;
        }
        // Replaces any earlier service under the same name without destroying it.
        mServices.put(interfaceName, service);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T findServiceByInterface(String interfaceName) {
        if (interfaceName == null) {
            return null;
        }
        // This fast path takes no lock: a published service is returned unless it is still inside
        // its create call.
        Object service = mServices.get(interfaceName);
        // A service that is still being created is handed out only from inside the lock. Another
        // thread waits there until createService returns, while the creating thread already holds
        // the monitor, re-enters it, and gets the half-started instance.
        if (service != null && !mCreatingServices.containsKey(interfaceName)) {
            return (T) service;
        }
        synchronized (mServices) {
            // The lookup is repeated under the lock, so two threads asking at the same time create
            // the service only once.
            service = mServices.get(interfaceName);
            if (service == null) {
                // A null from createService is not cached, so every later lookup tries to create
                // the service again.
                service = createService(interfaceName);
            }
        }
        return (T) service;
    }

    @Override
    public <T> T getExtServiceByInterface(String interfaceName) {
        // Same lookup as findServiceByInterface; external services have no separate registry.
        return findServiceByInterface(interfaceName);
    }

    private Object createService(String interfaceName) {
        // The order of choice is the registered class name first, then the class that @NoOpImpl
        // names on the interface; with neither, the result is null.
        String className = mServiceClasses.get(interfaceName);
        Object service = null;
        try {
            if (className != null) {
                // The class needs an accessible no-argument constructor. Any failure, such as a
                // missing class or a throwing constructor, is logged and gives null, and nothing
                // is stored.
                service = Class.forName(className).newInstance();
            } else {
                NoOpImpl noOp = Class.forName(interfaceName).getAnnotation(NoOpImpl.class);
                if (noOp != null) {
                    service = Class.forName(noOp.valueNoOp()).newInstance();
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "service " + interfaceName + " (" + className + ") not created: " + e);
            return null;
        }
        if (service == null) {
            Log.w(TAG, "no service registered for " + interfaceName);
            return null;
        }
        // Registered before create, so a service that looks itself up while starting finds itself.
        mCreatingServices.put(interfaceName, Boolean.TRUE);
        mServices.put(interfaceName, service);
        // Only a MicroService gets the context and a create call; any other object is published as
        // it is.
        if (service instanceof MicroService) {
            MicroService microService = (MicroService) service;
            microService.attachContext(this);
            try {
                // A failing create is logged, but the service stays registered and is returned.
                microService.create(null);
            } catch (Throwable e) {
                Log.w(TAG, "service " + interfaceName + " failed in create", e);
            }
        }
        // After this, the lock-free fast path in findServiceByInterface returns the service.
        mCreatingServices.remove(interfaceName);
        return service;
    }

    @Override
    public void onDestroyContent(Object content) {
        // An app leaves the stack. For any other object, one service entry whose value equals it
        // is removed; its class registration stays, so a later lookup can create a fresh instance.
        if (content instanceof MicroApplication) {
            synchronized (mApps) {
                mApps.remove(content);
            }
        } else if (content != null) {
            mServices.values().remove(content);
        }
    }

    // ---- apps

    @Override
    public void registerApplication(String appId, String className) {
        // A later registration for the same id replaces the class; a running app with that id
        // keeps running.
        mAppClasses.put(appId, className);
    }

    @Override
    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        // The last two slots are null so hooks see the same five-slot layout as in the
        // five-argument overload.
        Object[] args = {sourceAppId, targetAppId, params, null, null};
        // If a hook takes the call, the start stops and the exception manager is told of a
        // rejection.
        if (aroundTaken(START_APP, args)) {
            mStartAppExceptionManager.notifyStartAppReject(sourceAppId, targetAppId, "intercepted");
            return;
        }
        doStartApp(sourceAppId, targetAppId, params, null, null);
    }

    @Override
    public void startApp(String sourceAppId, String targetAppId, Bundle params, FragmentActivity activity) {
        // Goes through the five-argument overload, so its hooks run under START_APP_5, not
        // START_APP.
        startApp(sourceAppId, targetAppId, params, null, activity);
    }

    @Override
    public void startApp(String sourceAppId, String targetAppId, Bundle params, Bundle sceneParams, FragmentActivity activity) {
        Object[] args = {sourceAppId, targetAppId, params, sceneParams, activity};
        if (aroundTaken(START_APP_5, args)) {
            mStartAppExceptionManager.notifyStartAppReject(sourceAppId, targetAppId, "intercepted");
            return;
        }
        doStartApp(sourceAppId, targetAppId, params, sceneParams, activity);
    }

    /**
     * Runs the before hooks, then the around hooks. The call counts as taken only when an around
     * hook returns a pair whose first value is TRUE; a null pair or FALSE lets the start go on.
     */
    private boolean aroundTaken(String pointCut, Object[] args) {
        FrameworkPointCutManager manager = FrameworkPointCutManager.getInstance();
        manager.onCallBefore(pointCut, this, args);
        Pair<Boolean, Object> around = manager.onCallAround(pointCut, this, args);
        return around != null && Boolean.TRUE.equals(around.first);
    }

    private void doStartApp(String sourceAppId, String targetAppId, Bundle params, Bundle sceneParams, Activity activity) {
        // A third hook point. If it takes the call, the start ends quietly, with no rejection
        // notice.
        if (aroundTaken(DO_START_APP, new Object[]{sourceAppId, targetAppId, params, sceneParams, activity})) {
            return;
        }
        if (activity != null) {
            // Remembered as the fallback context for starting the app's activities.
            setStartActivityContext(activity);
        }
        // An app with this id that is already running is moved to the top and restarted instead of
        // being created again.
        MicroApplication app = findAppById(targetAppId);
        if (app != null) {
            synchronized (mApps) {
                // Removing and then adding moves the app to the end, which is the top: with stack
                // A,B,C, restarting B gives A,C,B.
                mApps.remove(app);
                mApps.add(app);
            }
            app.setSceneParams(sceneParams);
            app.restart(params);
            return;
        }
        String className = mAppClasses.get(targetAppId);
        if (className == null) {
            Log.w(TAG, "startApp: no app registered for " + targetAppId);
            mStartAppExceptionManager.notifyStartAppFail(sourceAppId, targetAppId, "APP_NOT_FOUND");
            return;
        }
        try {
            app = (MicroApplication) Class.forName(className).newInstance();
        } catch (Throwable e) {
            Log.w(TAG, "startApp: app " + targetAppId + " (" + className + ") not created: " + e);
            mStartAppExceptionManager.notifyStartAppFail(sourceAppId, targetAppId, "APP_CREATE_FAILED");
            return;
        }
        // Id, source, scene params and context are set, and the app joins mApps, before create
        // runs, so code called from create can already find it with findAppById or
        // findTopRunningApp.
        app.setAppId(targetAppId);
        app.setSourceId(sourceAppId);
        app.setSceneParams(sceneParams);
        app.attachContext(this);
        synchronized (mApps) {
            mApps.add(app);
        }
        app.create(params);
        app.start();
    }

    @Override
    public MicroApplication findAppById(String appId) {
        synchronized (mApps) {
            for (MicroApplication app : mApps) {
                // Returns the first match in start order; ids are compared with equals, and a null
                // id matches nothing.
                if (appId != null && appId.equals(app.getAppId())) {
                    return app;
                }
            }
        }
        return null;
    }

    /** The app whose activity stack holds the activity, or null. */
    public ActivityApplication findAppOfActivity(Activity activity) {
        synchronized (mApps) {
            // Searches from the top, so the most recently started app that holds the activity
            // wins.
            for (int i = mApps.size() - 1; i >= 0; i--) {
                MicroApplication app = mApps.get(i);
                if (app instanceof ActivityApplication && ((ActivityApplication) app).holdsActivity(activity)) {
                    return (ActivityApplication) app;
                }
            }
        }
        return null;
    }

    @Override
    public MicroApplication findTopRunningApp() {
        synchronized (mApps) {
            // The last app started or restarted; null when no app runs.
            return mApps.isEmpty() ? null : mApps.get(mApps.size() - 1);
        }
    }

    @Override
    public MicroApplication getTopApplication() {
        return findTopRunningApp();
    }

    @Override
    public void finishApp(String sourceAppId, String targetAppId, Bundle params) {
        // An id with no running app is ignored.
        MicroApplication app = findAppById(targetAppId);
        if (app != null) {
            app.destroy(params);
        }
    }

    /** Ends every app above the first one started (the entry app). */
    @Override
    public void clearTopApps() {
        List<MicroApplication> apps;
        synchronized (mApps) {
            // A copy is taken under the lock and destroyed outside it, so changes to mApps during
            // destroy cannot disturb the loop. Math.min(1, size) keeps an empty stack from
            // failing, and a single app leaves nothing to end.
            apps = new ArrayList<>(mApps.subList(Math.min(1, mApps.size()), mApps.size()));
        }
        // Ends apps from the top down, so later apps end before the ones that started them.
        for (int i = apps.size() - 1; i >= 0; i--) {
            apps.get(i).destroy(null);
        }
    }

    @Override
    public void exit() {
        List<MicroApplication> apps;
        synchronized (mApps) {
            apps = new ArrayList<>(mApps);
        }
        for (int i = apps.size() - 1; i >= 0; i--) {
            apps.get(i).destroy(null);
        }
        // After the apps, every activity still open is finished too.
        finishAllActivities(null);
    }

    @Override
    public void background(Activity activity) {
        if (activity != null) {
            // With true, the task moves back even when this activity is not the task's root.
            activity.moveTaskToBack(true);
        }
    }

    // ---- activities

    private Context startingContext(Intent intent) {
        // Prefers the current top activity, then the remembered start context, so the new activity
        // joins the existing task.
        Activity top = mTopActivity.get();
        if (top != null && !top.isFinishing()) {
            return top;
        }
        Context context = mStartActivityContext.get();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return context;
        }
        // Only the Application is left, and it cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's own intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mApplication;
    }

    @Override
    public void startActivity(MicroApplication app, Intent intent) {
        // Set before the start so onActivityCreated can give the new activity to this app; the
        // next created activity clears it.
        mStartingApp = app;
        startingContext(intent).startActivity(intent);
    }

    @Override
    public void startActivity(MicroApplication app, String className) {
        Intent intent = new Intent();
        // The class name is resolved in this application's package.
        intent.setClassName(mApplication, className);
        startActivity(app, intent);
    }

    @Override
    public void startActivityForResult(MicroApplication app, Intent intent, int requestCode) {
        mStartingApp = app;
        Context context = startingContext(intent);
        // Only an Activity can deliver a result. From the Application context the activity starts
        // without one, and requestCode is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(MicroApplication app, String className, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(mApplication, className);
        startActivityForResult(app, intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(MicroApplication app, android.support.v4.app.Fragment fragment, Intent intent, int requestCode) {
        mStartingApp = app;
        // The fragment's own startActivityForResult sends the result back to the fragment.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateActivity(Activity activity) {
        // Creates a new reference instead of changing the old one, so a reference already returned
        // by getTopActivity keeps pointing at its own activity.
        mTopActivity = new WeakReference<>(activity);
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        // Callers get the reference object itself, which clears once its activity is collected.
        return mTopActivity;
    }

    /** The activities alive (created, not destroyed), oldest first. */
    public List<Activity> getActivities() {
        // Returns a fresh list without collected entries, so callers can finish activities while
        // iterating without touching mActivities.
        List<Activity> list = new ArrayList<>();
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                Activity a = ref.get();
                if (a != null) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    @Override
    public int getActiveActivityCount() {
        int count = 0;
        for (Activity a : getActivities()) {
            // Activities that are still held but already finishing are not counted.
            if (!a.isFinishing()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void finishAllActivities(Activity except) {
        // Iterates a copy, so finish callbacks that change mActivities do not disturb the loop; a
        // null except finishes every activity.
        for (Activity a : getActivities()) {
            if (a != except && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    @Override
    public void setStartActivityContext(Context context) {
        mStartActivityContext = new WeakReference<>(context);
    }

    /** The progress dialog lives on the main thread; callers on other threads (an RPC's before and after) are posted there. */
    @Override
    public void showProgressDialog(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call re-enters this method on the main thread, and the checks below run
            // there.
            new Handler(Looper.getMainLooper()).post(() -> showProgressDialog(message));
            return;
        }
        Activity top = mTopActivity.get();
        // With no live activity, nothing is shown and the message is dropped.
        if (top == null || top.isFinishing()) {
            return;
        }
        // Closes any earlier dialog first, so mProgressDialog holds only one.
        dismissProgressDialog();
        // The dialog is indeterminate and cancelable, so the user can close it with back.
        mProgressDialog = ProgressDialog.show(top, null, message, true, true);
    }

    @Override
    public void dismissProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A dismiss posted from another thread runs after any show posted earlier, because
            // both pass through the main looper in order.
            new Handler(Looper.getMainLooper()).post(this::dismissProgressDialog);
            return;
        }
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Throwable ignored) {
                // the activity that showed it is gone
            }
            // Cleared even when dismiss throws, so a later show starts fresh.
            mProgressDialog = null;
        }
    }

    @Override
    public MetaData getMetaData(String containerId) {
        return MetaDataManager.getInstance().getMetaData(containerId);
    }

    @Override
    public StartAppExceptionManager getStartAppExceptionManager() {
        return mStartAppExceptionManager;
    }

    @Override
    public SettingsManager getSettingsManager() {
        return SettingsManager.getInstance();
    }

    /** Asks through a fragment without view added to the activity, which gets the answer. */
    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                   RequestPermissionsResultCallback callback) {
        // The arguments go into plain fields, not a Bundle. If the system recreates the fragment
        // they are lost, and onCreate then removes the fragment without asking.
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallback = callback;
        fragment.mPermissions = permissions;
        fragment.mRequestCode = requestCode;
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, "framework_permission_" + requestCode).commitAllowingStateLoss();
    }

    /**
     * Must be public and static so the system can recreate it by class name.
     */
    public static class PermissionFragment extends Fragment {
        RequestPermissionsResultCallback mCallback;
        String[] mPermissions;
        int mRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated instance has no permissions, so it removes itself without asking.
            if (mPermissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(mPermissions, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself as soon as the answer arrives, then passes the answer on
            // unchanged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mCallback != null) {
                mCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    // ---- Application.ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivities) {
            // Added oldest first; getActivities keeps that order.
            mActivities.add(new WeakReference<>(activity));
        }
        // The app that called startActivity owns the new activity. Any other activity, such as one
        // started by other code, goes to the top app.
        MicroApplication app = mStartingApp != null ? mStartingApp : findTopRunningApp();
        // Cleared at once, so only one activity is credited to that start.
        mStartingApp = null;
        if (app instanceof ActivityApplication) {
            ((ActivityApplication) app).pushActivity(activity);
        }
        // A new activity becomes the top one even before it resumes.
        updateActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming makes an activity the top one again, for example when the user comes back to
        // it.
        updateActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivities) {
            // Walks backward so removing by index skips no entries; entries whose activity was
            // collected are dropped as well.
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity a = mActivities.get(i).get();
                if (a == null || a == activity) {
                    mActivities.remove(i);
                }
            }
        }
        List<MicroApplication> apps;
        synchronized (mApps) {
            apps = new ArrayList<>(mApps); // an app whose last activity this was ends and leaves mApps
        }
        // Every ActivityApplication is told, since the app that owned the activity is not looked
        // up here.
        for (MicroApplication app : apps) {
            if (app instanceof ActivityApplication) {
                ((ActivityApplication) app).removeActivity(activity);
            }
        }
        // If the destroyed activity was on top, the newest live activity takes its place, or null
        // when none is left.
        if (mTopActivity.get() == activity) {
            List<Activity> alive = getActivities();
            mTopActivity = new WeakReference<>(alive.isEmpty() ? null : alive.get(alive.size() - 1));
        }
    }
}
