/*
 * Tracks an activity's task as the "scheme task" so that, when a specific activity class later
 * starts in another task, that other task is closed and the scheme task is brought back to the
 * front. setup records the task and registers this object for activity lifecycle and process
 * foreground/background callbacks, once only. Lifecycle callbacks keep the last resumed task id
 * and the identity hash of the MSP container activity when its intent carries the
 * start_from_scheme extra. checkSchemeActivity adds that extra and a new-task flag to chosen
 * intents. A view snapshot taken when the process goes to the background can be shown as the MSP
 * window background until setTransparentBackground clears it.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * lifecycle监听：相同task，目标app拉起后，自动切换到Scheme页面
 */
@MpaasClassInfo(BundleName="android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName="unknown", Level="product", Product="schemelauncherbiz")
public class PhantomLifecycle implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "PhantomLifecycle";
    /**
     * Class name of the MSP container activity, compared against activity class names in the
     * lifecycle callbacks and against intent targets in checkSchemeActivity.
     */
    private static final String ACTIVITY_MSP = "com.alipay.android.msp.ui.views.MspContainerActivity";

    /**
     * When true, setup, reset, checkSchemeActivity, setBackground and setTransparentBackground
     * return early; because callbacks are registered only inside setup, none are ever registered
     * in that case.
     */
    private boolean mDisableFlag;

    public PhantomLifecycle(boolean enable) {
        mDisableFlag = !enable;
    }

    /**
     * Task id recorded by setup; -1 means no scheme task is tracked, and the started/resumed
     * callbacks ignore task handling until it is set.
     */
    private int mSchemeTaskId = -1;
    /**
     * Task id of the most recently resumed activity, updated only while a scheme task is tracked;
     * tryToMoveTask moves tasks only when this equals mSchemeTaskId.
     */
    private int mLastResumeTaskId = -1;

    /**
     * Set only for the span of the task lookup and move inside tryToMoveTask, and cleared on both
     * the normal and the exception path; onActivityStarted skips task handling while it is set.
     */
    private boolean mIsMovingTaskFlag = false;
    
    /**
     * Guards the one-time registration in setup so repeated setup calls do not register the
     * callbacks or the background listener twice.
     */
    private boolean mLifecycleStatus = false;

    /**
     * Activity passed to setup; tryToMoveTask resets everything when it is missing, finishing or
     * destroyed, and the background snapshot is skipped in the same case.
     */
    Activity mRealActivity = null;
    /**
     * Identity hash of the MSP activity resumed with start_from_scheme=true, or -1 if none; only
     * the first such activity after setup is captured, until destroy or setTransparentBackground
     * clears it.
     */
    int mMspHashCode = -1;
    /**
     * Makes setBackground apply the bitmap at most once per setup, and lets
     * setTransparentBackground revert only a background that was actually applied.
     */
    private boolean mBackgroundSetFlag = false;
    /**
     * Snapshot of the cache view; setup does not clear it, so once taken it is reused by later
     * setBackground calls.
     */
    Bitmap mCacheBitmap = null;
    /**
     * Set when the process moves to the background while an MSP activity is tracked; consumed when
     * that same activity starts again.
     */
    boolean mIsNeedRecovery = false;

    /**
     * Renders the view through its drawing cache into mCacheBitmap. The logged cost comes from
     * thread CPU time, not wall-clock time. Any failure, including a null drawing cache, is logged
     * and leaves mCacheBitmap as it was.
     */
    final void createBitmapFromView(View view) {
        try {
            long start = SystemClock.currentThreadTimeMillis();
            view.buildDrawingCache();
            // The cache is copied before destroyDrawingCache so the stored bitmap survives the
            // cache being released.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            mCacheBitmap = bitmap;
            
            long cost = SystemClock.currentThreadTimeMillis() - start;
            LoggerFactory.getTraceLogger().info(TAG, "createBitmapFromView result=" + (mCacheBitmap != null) + ", cost=" + cost);
        } catch (Throwable exception) {
            LoggerFactory.getTraceLogger().error(TAG, "createBitmapFromView", exception);
        }
    }

    // setup 则检查是否有多余task，有的话清理掉
    private void checkSetupStack(Activity activity) {
        // Keeps only the given activity's task: every other task of this app is finished and
        // removed. With tasks 12 and 15 open and the activity in 12, task 15 is removed.
        if (activity != null) {
            try {
                ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

                LoggerFactory.getTraceLogger().info(TAG, "checkSetupStack start");

                List<ActivityManager.AppTask> taskList = mActivityManager.getAppTasks();
                for (ActivityManager.AppTask temp : taskList) {
                    if (temp.getTaskInfo().id != activity.getTaskId()) {
                        LoggerFactory.getTraceLogger().info(TAG, "checkSetupStack clear task, id=" + temp.getTaskInfo().id);
                        temp.finishAndRemoveTask();
                    }
                }
            } catch (Throwable exception) {
                LoggerFactory.getTraceLogger().error(TAG, "checkSetupStack error", exception);
            }
        }
    }

    /**
     * Returns true only when config real_launch_from_scheme is exactly "yes" and the activity's
     * intent has launch_from_scheme=true; every other case, including a read error, gives false.
     */
    private boolean isLaunchFromScheme(Activity activity) {
        boolean isLaunchFromScheme = false;

        String value = SimpleConfigGetter.INSTANCE.getConfig("real_launch_from_scheme");
        LoggerFactory.getTraceLogger().info(TAG, "isLaunchFromScheme, config=" + value);

        if ("yes".equals(value)) {
            try {
                if (activity != null && activity.getIntent() != null) {
                    isLaunchFromScheme = activity.getIntent().getBooleanExtra("launch_from_scheme", false);
                }
                LoggerFactory.getTraceLogger().info(TAG, "isLaunchFromScheme, fromScheme=" + isLaunchFromScheme);
            } catch (Throwable exception) {
                LoggerFactory.getTraceLogger().error(TAG, "isLaunchFromScheme error", exception);
            }
        }

        return isLaunchFromScheme;
    }

    /**
     * Brings the scheme task back in place of the given activity's task. Example: setup in task 12
     * sets both ids to 12; if the matched activity then starts in task 15 while the last resume
     * was in 12, task 15 is finished and 12 moved to front. If an activity in 15 had resumed
     * first, last=15 differs from 12 and nothing moves.
     */
    private void tryToMoveTask(Activity activity) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "tryToMoveTask activity=" + activity.getClass().getName() + ", scheme=" + mSchemeTaskId + ", last=" + mLastResumeTaskId);

            // A tracked task whose recorded activity is gone is dropped through reset instead of
            // being moved to.
            if (mSchemeTaskId != -1 && (mRealActivity == null || mRealActivity.isFinishing() || mRealActivity.isDestroyed())) {
                LoggerFactory.getTraceLogger().info(TAG, "tryToMoveTask skip");
                reset();
                return;
            }

            if (mSchemeTaskId == mLastResumeTaskId) {
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

                LoggerFactory.getTraceLogger().info(TAG, "tryToMoveTask start, isForScheme=true");

                List<ActivityManager.AppTask> taskList = manager.getAppTasks();
                ActivityManager.AppTask activityTask = null;
                ActivityManager.AppTask schemeTask = null;
                for (ActivityManager.AppTask temp : taskList) {
                    if (temp.getTaskInfo().id == activity.getTaskId()) {
                        activityTask = temp;
                    } else if (temp.getTaskInfo().id == mSchemeTaskId) {
                        schemeTask = temp;
                    }
                }

                // Both tasks are located before this flag is raised; if either one is missing, the
                // flag is simply cleared again without any move.
                mIsMovingTaskFlag = true;

                if (activityTask != null && schemeTask != null) {
                    // 29及之后版本，仅当 scheme task 仍在运行时才切换
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 and above, the switch happens only when the scheme task still
                        // reports itself as running; otherwise both tasks are left unchanged.
                        if (schemeTask.getTaskInfo().isRunning) {
                            activityTask.finishAndRemoveTask();
                            schemeTask.moveToFront();
                            LoggerFactory.getTraceLogger().info(TAG, "tryToMoveTask end new");
                        }
                    } else {
                        activityTask.finishAndRemoveTask();
                        schemeTask.moveToFront();
                        LoggerFactory.getTraceLogger().info(TAG, "tryToMoveTask end ");
                    }
                }

                mIsMovingTaskFlag = false;
            }
        } catch (Throwable exception) {
            mIsMovingTaskFlag = false;
            LoggerFactory.getTraceLogger().error(TAG, "tryToMoveTask error", exception);
        }
    }

    /**
     * Called with an intent before it is launched: it marks the intent to open in a new task with
     * start_from_scheme=true. onActivityResumed later reads that extra to recognise the MSP
     * activity. Intents with no explicit component are left untouched.
     */
    public void checkSchemeActivity(Intent intent) {
        if (mDisableFlag) {
            LoggerFactory.getTraceLogger().info(TAG, "checkSchemeActivity disable");
            return;
        }

        if (intent == null || intent.getComponent() == null) {
            return;
        }

        String targetName = intent.getComponent().getClassName();

        boolean newTask = "yes".equals(SimpleConfigGetter.INSTANCE.getConfig("config_phantom_apps_new_task"));
        LoggerFactory.getTraceLogger().info(TAG, "checkSchemeActivity targetName=" + targetName + ", newTask=" + newTask);

        // Applies to every target when config config_phantom_apps_new_task is "yes"; otherwise
        // only to the MSP container and the named NFC page.
        if (newTask
                || ACTIVITY_MSP.equals(targetName) // msp
                || "com.alipay.android.phone.businesscommon.ucdp.nfc.activity.NResPageActivity".equals(targetName) // nfc
                ) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("start_from_scheme", true);
            LoggerFactory.getTraceLogger().info(TAG, "checkSchemeActivity enable");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * First restores the snapshot background on the tracked MSP activity if the process went to
     * the background since it was shown. Then, while a scheme task is tracked and no move is in
     * progress, a start of the specific login-named activity class triggers tryToMoveTask.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (mMspHashCode != -1
                && ACTIVITY_MSP.equals(activity.getClass().getName())
                && mMspHashCode == activity.hashCode()) {
            LoggerFactory.getTraceLogger().info(TAG, "onActivityStarted enter fg");
            if (mIsNeedRecovery) {
                setBackground(activity);
                mIsNeedRecovery = false;
            }
        }

        if (mSchemeTaskId != -1) {
            if (mIsMovingTaskFlag) {
                LoggerFactory.getTraceLogger().info(TAG, "onActivityStarted skipped in task moving");
            } else {
                // AlipayLogin 处理
                if (activity != null && "com.eg.android.AlipayGphone.AlipayLogin".equals(activity.getClass().getName())) {
                    // A launch that itself came from a scheme leaves the tasks unchanged.
                    if (isLaunchFromScheme(activity)) {
                        LoggerFactory.getTraceLogger().info(TAG, "onActivityStarted skipped, isLaunchFromScheme=true");
                        return;
                    }
                    tryToMoveTask(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Nothing is recorded until setup has set a scheme task.
        if (mSchemeTaskId != -1) {
            if (mMspHashCode == -1 && ACTIVITY_MSP.equals(activity.getClass().getName())) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    boolean fromScheme = intent.getBooleanExtra("start_from_scheme", false);
                    LoggerFactory.getTraceLogger().info(TAG, "msp resumed, fromScheme=" + fromScheme);
                    if (fromScheme) {
                        // Identity hash, not class name, is kept, so a second instance of the MSP
                        // class is not mistaken for the tracked one.
                        mMspHashCode = activity.hashCode();
                    }
                }
            }

            // Recorded after the MSP check for every resumed activity; tryToMoveTask compares it
            // with the scheme task id.
            mLastResumeTaskId = activity.getTaskId();
        }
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

    /**
     * Forgets the tracked MSP activity when that exact instance is destroyed, so a later instance
     * can be captured on resume.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mMspHashCode != -1
                && ACTIVITY_MSP.equals(activity.getClass().getName())
                && mMspHashCode == activity.hashCode()) {
            mMspHashCode = -1;
        }
    }

    /**
     * Stops task handling by clearing the scheme task and its activity; mLastResumeTaskId and the
     * MSP fields keep their values until the next setup.
     */
    public void reset() {
        if (mDisableFlag) {
            LoggerFactory.getTraceLogger().info(TAG, "reset disable");
            return;
        }

        LoggerFactory.getTraceLogger().info(TAG, "reset");
        mRealActivity = null;
        mSchemeTaskId = -1;
    }

    /**
     * Shows the cached snapshot as the window background, at most once per setup; without a bitmap
     * it only logs, and the flag stays false so a later call can still apply it.
     */
    public void setBackground(Activity activity) {
        if (mDisableFlag) {
            LoggerFactory.getTraceLogger().info(TAG, "setBackground disable");
            return;
        }

        if (!mBackgroundSetFlag && mCacheBitmap != null ) {
            LoggerFactory.getTraceLogger().info(TAG, "setBackground");
            activity.getWindow().setBackgroundDrawable(new BitmapDrawable(mCacheBitmap));
            mBackgroundSetFlag = true;
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "setBackground, set=" + mBackgroundSetFlag + ", bitmap=" + (mCacheBitmap != null));
        }
    }

    /**
     * Reverts the snapshot background to transparent and stops tracking the MSP activity.
     */
    public void setTransparentBackground(Activity activity) {
        if (mDisableFlag) {
            LoggerFactory.getTraceLogger().info(TAG, "setTransparentBackground disable");
            return;
        }

        // All three must hold: a snapshot was applied, the activity is the tracked MSP instance,
        // and the call is on the main thread; otherwise state is unchanged and only logged.
        if (mBackgroundSetFlag
                && mMspHashCode == activity.hashCode()
                && Looper.getMainLooper() == Looper.myLooper()) {
            LoggerFactory.getTraceLogger().info(TAG, "setTransparentBackground");
            activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mBackgroundSetFlag = false;
            mMspHashCode = -1;
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "setTransparentBackground, set=" + mBackgroundSetFlag + ", hash=" + (mMspHashCode == activity.hashCode()) + ", main=" + (Looper.getMainLooper() == Looper.myLooper()));
        }
    }

    /**
     * Starts tracking the given activity's task and clears the per-session MSP and background
     * state. It then removes other app tasks and, on the first call only, registers the lifecycle
     * callbacks and the background listener.
     */
    public void setup(final Activity activity ) {
        if (mDisableFlag) {
            LoggerFactory.getTraceLogger().info(TAG, "setup disable");
            return;
        }

        mRealActivity = activity;
        mSchemeTaskId = activity.getTaskId();
        mLastResumeTaskId = activity.getTaskId();
        mBackgroundSetFlag = false;
        // msp
        mMspHashCode = -1;
        mIsNeedRecovery = false;

        // Runs before registration, so the app is left with only the scheme task from the start.
        checkSetupStack(mRealActivity);

        LoggerFactory.getTraceLogger().info(TAG, "setup id=" + mSchemeTaskId);

        // 统一一次初始化
        if (!mLifecycleStatus) {
            mLifecycleStatus = true;
            try {
                LoggerFactory.getTraceLogger().info(TAG, "register lifecycle");
                // The application is taken from the logger's context; a failed cast or
                // registration is caught and logged, and mLifecycleStatus stays true, so
                // registration is not retried.
                Application application = (Application) LoggerFactory.getLogContext().getApplicationContext();
                application.registerActivityLifecycleCallbacks(this);
                FgBgMonitor.getInstance(application).registerFgBgListener(new FgBgMonitor.FgBgListener() {
                    @Override
                    public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {

                    }

                    @Override
                    public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
                        // Reacts only when an MSP activity is tracked and the named process goes
                        // to the background; onActivityStarted later consumes the recovery flag.
                        if (mMspHashCode != -1 && "com.eg.android.AlipayGphone".equals(processInfo.getProcessName())) {
                            mIsNeedRecovery = true;
                            LoggerFactory.getTraceLogger().info(TAG, "move to bg, msp=" + mMspHashCode);
                            // The snapshot is taken on the main thread, since it draws a view, and
                            // only if no bitmap exists yet.
                            if (mCacheBitmap == null) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                         // The cache view comes from PhantomManager; nothing is
                                         // captured if the scheme activity is gone or the view is
                                         // null.
                                         if (mRealActivity != null && !mRealActivity.isFinishing() && !mRealActivity.isDestroyed()) {
                                             View cacheView = PhantomManager.getInstance().getCacheView();
                                             LoggerFactory.getTraceLogger().info(TAG, "produceBitmap, bitmap=" + (mCacheBitmap != null) + ", view=" + (cacheView != null));
                                             if (mCacheBitmap == null && cacheView != null) {
                                                 createBitmapFromView(cacheView);
                                             }
                                         } else {
                                             LoggerFactory.getTraceLogger().info(TAG, "produceBitmap skip, activity=" + (mRealActivity == null));
                                         }
                                    }
                                });
                            }
                        }
                    }
                });
            } catch (Throwable exception) {
                LoggerFactory.getTraceLogger().error(TAG, "init error", exception);
            }
        }
    }
}
