/*
 * Holds static proxies in two shapes; its only state is two empty arrays. Callback proxies take a
 * Class named caller and the receiver, then choose by instanceof. A receiver that implements the
 * matching stub interface runs through the stub's method, any other gets the public framework
 * method, and protected methods cast to the stub with no fallback. Call proxies take the receiver,
 * if there is one, first and forward every argument unchanged. Six of them instead hand a method
 * reference for the call to advised, under the proxy's own name. Exceptions caught from Runnable
 * and Callable bodies, and from advice, leave through rethrow unchanged.
 */
package com.alipay.dexaop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.IntentService;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraDevice;
import android.location.LocationManager;
import android.media.ImageReader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alipay.dexaop.stub.android.app.Activity_onActivityResult_int$int$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub;
import com.alipay.dexaop.stub.android.app.Activity_onRestart__stub;
import com.alipay.dexaop.stub.android.app.Activity_onRestoreInstanceState_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.app.Activity_onSaveInstanceState_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onStart__stub;
import com.alipay.dexaop.stub.android.app.Activity_onStop__stub;
import com.alipay.dexaop.stub.android.app.Application_ActivityLifecycleCallbacks_onActivityStopped_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.IntentService_onHandleIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onCreate__stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onStartCommand_androidcontentIntent$int$int_stub;
import com.alipay.dexaop.stub.android.app.Service_onUnbind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onLowMemory__stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface_cancel_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface_dismiss_stub;
import com.alipay.dexaop.stub.android.content.ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub;
import com.alipay.dexaop.stub.android.content.ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub;
import com.alipay.dexaop.stub.android.hardware.camera2.CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub;
import com.alipay.dexaop.stub.android.media.ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub;
import com.alipay.dexaop.stub.android.os.AsyncTask_doInBackground_Ar$java_lang_Object_stub;
import com.alipay.dexaop.stub.android.os.Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub;
import com.alipay.dexaop.stub.android.os.Handler$Callback_handleMessage_androidosMessage_stub;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onActivityResult_int$int$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroyView__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroy__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onPause__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onResume__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStop__stub;
import com.alipay.dexaop.stub.android.view.KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.Window$Callback_onWindowFocusChanged_boolean_stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.dexaop.stub.java.lang.Thread_run__stub;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * The proxies woven code calls in place of a method call. Each does what the call it stands for
 * does.
 *
 * <p>A proxy for a method the app overrides (first parameter: the woven class) runs the class's
 * own body through its stub interface ({@code com.alipay.dexaop.stub}). Where the framework
 * method is public, a receiver without the stub gets the plain call; a protected one can only be
 * reached through the stub. A proxy for a framework call performs the call and returns its
 * result; the cache, files and storage directories, the Wi-Fi connection info and the active
 * network are fetched through the advice registered in {@link InterceptorCenter}. The
 * {@code newInstance_Created} and {@code init} hooks mark where an object was made and change
 * nothing.
 */
@SuppressWarnings({"deprecation", "unused"})
public final class DexAOPEntry {

    // Shared zero-length arrays for advised points whose call takes no argument besides the
    // receiver. Each advised call therefore allocates nothing for them, and being empty they give
    // an interceptor nothing to change.
    private static final Object[] NO_PARAMS = new Object[0];
    private static final Class<?>[] NO_TYPES = new Class<?>[0];

    // The constructor is private and empty, and nothing here calls it, so the class only holds
    // static proxies.
    private DexAOPEntry() {
    }

    // ---- Runnables, threads and tasks ----

    /** Some callers pass {@code (Object) this}, hence the Object receiver (also for onClick and onTouch). */
    public static void java_lang_Runnable_run_proxy(Class<?> caller, Object runnable) {
        // A receiver without the stub is cast to Runnable. An object of another type therefore
        // fails with ClassCastException, and a null one fails with NullPointerException when run
        // is called.
        if (runnable instanceof Runnable_run__stub) {
            try {
                ((Runnable_run__stub) runnable).__run_stub();
            } catch (Exception e) {
                // Only Exception is caught, so an Error from the body passes on untouched. A
                // caught exception, checked or not, is thrown again as the same object, so callers
                // see its original type and stack trace.
                throw DexAOPEntry.<RuntimeException>rethrow(e);
            }
        } else {
            ((Runnable) runnable).run();
        }
    }

    /** The background form of {@link #java_lang_Runnable_run_proxy}. */
    public static void bg_java_lang_Runnable_run_proxy(Class<?> caller, Runnable runnable) {
        // Runs on whatever thread calls it. Widening the receiver from Runnable to Object loses
        // nothing, because the delegate tests the type again.
        java_lang_Runnable_run_proxy(caller, runnable);
    }

    public static void java_lang_Thread_run_proxy(Class<?> caller, Thread thread) {
        // This calls run, not start, so the body executes synchronously on the calling thread and
        // no new thread begins.
        if (thread instanceof Thread_run__stub) {
            ((Thread_run__stub) thread).__run_stub();
        } else {
            // A Thread without the stub runs its own run, which calls the Runnable target if one
            // was given when the thread was built.
            thread.run();
        }
    }

    public static Object bg_java_util_concurrent_Callable_call_proxy(Class<?> caller, Callable<?> callable) {
        try {
            // A stub receiver runs its own body through __call_stub; any other runs call directly.
            // The result, null included, is returned unchanged.
            return callable instanceof Callable_call__stub ? ((Callable_call__stub) callable).__call_stub() : callable.call();
        } catch (Exception e) {
            // Checked exceptions that a Callable's call may throw leave here through rethrow
            // unchanged, even though this method declares none.
            throw DexAOPEntry.<RuntimeException>rethrow(e);
        }
    }

    // doInBackground is protected, so the task must implement the stub, or this cast fails with
    // ClassCastException. params is passed on as the same array the caller gave.
    public static Object android_os_AsyncTask_doInBackground_proxy(Class<?> caller, AsyncTask<?, ?, ?> task, Object[] params) {
        return ((AsyncTask_doInBackground_Ar$java_lang_Object_stub) task).__doInBackground_stub(params);
    }

    // @SafeVarargs is allowed here only because the method is static. The params array is handed
    // to execute exactly as it arrived.
    @SafeVarargs
    @SuppressWarnings("varargs")
    public static <P, G, R> AsyncTask<P, G, R> asyncTaskExecuteProxy(AsyncTask<P, G, R> task, P... params) {
        // AsyncTask.execute is meant for the main thread and works once per task; a second execute
        // on the same task throws IllegalStateException.
        return task.execute(params);
    }

    public static void java_lang_Runnable_newInstance_Created(Runnable runnable) {
    }

    public static void juc_Callable_newInstance_Created(Callable<?> callable) {
    }

    public static void java_util_Timer_init_proxy(Timer timer) {
    }

    // start begins a new thread that calls run. Calling start twice on the same Thread throws
    // IllegalThreadStateException.
    public static void threadStartProxy(Thread thread) {
        thread.start();
    }

    // The executor decides where the runnable runs. It may run on another thread, or be refused
    // with RejectedExecutionException.
    public static void executorExecuteProxy(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    // The returned Future yields null from get once the runnable completes, since a Runnable
    // produces no result.
    public static Future<?> executorServiceSubmitProxy(ExecutorService executor, Runnable runnable) {
        return executor.submit(runnable);
    }

    // Runs the runnable once after delay in unit; for example, delay 500 with MILLISECONDS means
    // half a second. The returned future can cancel it before it starts.
    public static ScheduledFuture<?> scheduledExecutorServiceProxy(ScheduledExecutorService executor, Runnable runnable,
            long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }

    // delay is in milliseconds. A negative delay throws IllegalArgumentException, and scheduling
    // on a cancelled timer throws IllegalStateException.
    public static void timerScheduleProxy(Timer timer, TimerTask task, long delay) {
        timer.schedule(task, delay);
    }

    // Fixed rate is measured from the first run. For example, delay 1000 with period 500 aims for
    // runs at 1000, 1500, 2000 ms and so on, and a late run is followed by quick catch-up runs.
    // period must be positive.
    public static void timerScheduleAtFixedRateProxy(Timer timer, TimerTask task, long delay, long period) {
        timer.scheduleAtFixedRate(task, delay, period);
    }

    // Queues the runnable on the handler's looper. A false return means it was not queued, for
    // example because the looper is quitting.
    public static boolean hanlerPostProxy(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    // delayMillis counts uptime from now, so a value of 0 behaves like post.
    public static boolean hanlerPostDelayedProxy(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    // The runnable goes ahead of every message already queued, so it can run before older work.
    public static boolean hanlerPostAtFrontOfQueueProxy(Handler handler, Runnable runnable) {
        return handler.postAtFrontOfQueue(runnable);
    }

    // Removes only pending posts of this exact runnable on this handler; a run already in progress
    // is not stopped.
    public static void hanlerRemoveCallbacksProxy(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    // Handler.handleMessage is public, so a handler without the stub falls back to it. On a plain
    // Handler that method does nothing.
    public static void android_os_Handler_handleMessage_proxy(Class<?> caller, Handler handler, Message msg) {
        if (handler instanceof Handler_handleMessage_androidosMessage_stub) {
            ((Handler_handleMessage_androidosMessage_stub) handler).__handleMessage_stub(msg);
        } else {
            handler.handleMessage(msg);
        }
    }

    // The boolean is the callback's answer: true means the message was handled, so the handler's
    // own handleMessage is skipped.
    public static boolean android_os_Handler_Callback_handleMessage_proxy(Class<?> caller, Handler.Callback callback, Message msg) {
        return callback instanceof Handler$Callback_handleMessage_androidosMessage_stub
                ? ((Handler$Callback_handleMessage_androidosMessage_stub) callback).__handleMessage_stub(msg)
                : callback.handleMessage(msg);
    }

    // ---- Activities ----

    public static void android_app_Activity_onCreate_proxy(Class<?> caller, Activity activity, Bundle savedInstanceState) {
        ((Activity_onCreate_androidosBundle_stub) activity).__onCreate_stub(savedInstanceState);
    }

    // Like the other Activity lifecycle proxies without an instanceof test, this casts straight to
    // the stub. An activity without that stub fails with ClassCastException.
    public static void android_app_Activity_onStart_proxy(Class<?> caller, Activity activity) {
        ((Activity_onStart__stub) activity).__onStart_stub();
    }

    public static void android_app_Activity_onRestart_proxy(Class<?> caller, Activity activity) {
        ((Activity_onRestart__stub) activity).__onRestart_stub();
    }

    public static void android_app_Activity_onResume_proxy(Class<?> caller, Activity activity) {
        ((Activity_onResume__stub) activity).__onResume_stub();
    }

    public static void android_app_Activity_onPause_proxy(Class<?> caller, Activity activity) {
        ((Activity_onPause__stub) activity).__onPause_stub();
    }

    public static void android_app_Activity_onStop_proxy(Class<?> caller, Activity activity) {
        ((Activity_onStop__stub) activity).__onStop_stub();
    }

    public static void android_app_Activity_onDestroy_proxy(Class<?> caller, Activity activity) {
        ((Activity_onDestroy__stub) activity).__onDestroy_stub();
    }

    // The new intent is passed on as given. The activity's getIntent still returns the old one
    // unless the body calls setIntent.
    public static void android_app_Activity_onNewIntent_proxy(Class<?> caller, Activity activity, Intent intent) {
        ((Activity_onNewIntent_androidcontentIntent_stub) activity).__onNewIntent_stub(intent);
    }

    // outState is the bundle the system keeps, and the body writes into it in place.
    public static void android_app_Activity_onSaveInstanceState_proxy(Class<?> caller, Activity activity, Bundle outState) {
        ((Activity_onSaveInstanceState_androidosBundle_stub) activity).__onSaveInstanceState_stub(outState);
    }

    public static void android_app_Activity_onRestoreInstanceState_proxy(Class<?> caller, Activity activity, Bundle savedInstanceState) {
        ((Activity_onRestoreInstanceState_androidosBundle_stub) activity).__onRestoreInstanceState_stub(savedInstanceState);
    }

    // resultCode and data come from the finished activity; data is null when that activity set no
    // result intent.
    public static void android_app_Activity_onActivityResult_proxy(Class<?> caller, Activity activity, int requestCode, int resultCode,
            Intent data) {
        ((Activity_onActivityResult_int$int$androidcontentIntent_stub) activity).__onActivityResult_stub(requestCode, resultCode, data);
    }

    // onBackPressed is public, so an activity without the stub still gets the framework's back
    // handling.
    public static void android_app_Activity_onBackPressed_proxy(Class<?> caller, Activity activity) {
        if (activity instanceof Activity_onBackPressed__stub) {
            ((Activity_onBackPressed__stub) activity).__onBackPressed_stub();
        } else {
            activity.onBackPressed();
        }
    }

    // grantResults lines up with permissions index by index. Both arrays can be empty when the
    // request was interrupted.
    public static void android_app_Activity_onRequestPermissionsResult_proxy(Class<?> caller, Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        if (activity instanceof Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub) {
            ((Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub) activity)
                    .__onRequestPermissionsResult_stub(requestCode, permissions, grantResults);
        } else {
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // A true return from the callback means the key event was consumed.
    public static boolean android_view_KeyEvent_Callback_onKeyDown_proxy(Class<?> caller, KeyEvent.Callback callback, int keyCode,
            KeyEvent event) {
        return callback instanceof KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub
                ? ((KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub) callback).__onKeyDown_stub(keyCode, event)
                : callback.onKeyDown(keyCode, event);
    }

    // hasFocus is passed through as it is; nothing here filters repeated values.
    public static void android_view_Window_Callback_onWindowFocusChanged_proxy(Class<?> caller, Window.Callback callback, boolean hasFocus) {
        if (callback instanceof Window$Callback_onWindowFocusChanged_boolean_stub) {
            ((Window$Callback_onWindowFocusChanged_boolean_stub) callback).__onWindowFocusChanged_stub(hasFocus);
        } else {
            callback.onWindowFocusChanged(hasFocus);
        }
    }

    public static void android_content_ComponentCallbacks_onConfigurationChanged_proxy(Class<?> caller, ComponentCallbacks callbacks,
            Configuration newConfig) {
        if (callbacks instanceof ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub) {
            ((ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub) callbacks).__onConfigurationChanged_stub(newConfig);
        } else {
            callbacks.onConfigurationChanged(newConfig);
        }
    }

    // ComponentCallbacks2 extends ComponentCallbacks but has a stub interface of its own. The
    // receiver is therefore tested against the stub of the type this proxy was chosen for.
    public static void android_content_ComponentCallbacks2_onConfigurationChanged_proxy(Class<?> caller, ComponentCallbacks2 callbacks,
            Configuration newConfig) {
        if (callbacks instanceof ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub) {
            ((ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub) callbacks).__onConfigurationChanged_stub(newConfig);
        } else {
            callbacks.onConfigurationChanged(newConfig);
        }
    }

    public static void android_content_ComponentCallbacks_onLowMemory_proxy(Class<?> caller, ComponentCallbacks callbacks) {
        if (callbacks instanceof ComponentCallbacks_onLowMemory__stub) {
            ((ComponentCallbacks_onLowMemory__stub) callbacks).__onLowMemory_stub();
        } else {
            callbacks.onLowMemory();
        }
    }

    // The activity argument is the one that stopped, not the receiver; the callbacks object
    // decides what to do with it.
    public static void android_app_Application_ActivityLifecycleCallbacks_onActivityStopped_proxy(Class<?> caller,
            Application.ActivityLifecycleCallbacks callbacks, Activity activity) {
        if (callbacks instanceof Application_ActivityLifecycleCallbacks_onActivityStopped_stub) {
            ((Application_ActivityLifecycleCallbacks_onActivityStopped_stub) callbacks).__onActivityStopped_stub(activity);
        } else {
            callbacks.onActivityStopped(activity);
        }
    }

    // Returns the intent that started the activity, or the one set later with setIntent.
    public static Intent android_app_Activity_getIntent_proxy(Activity activity) {
        return activity.getIntent();
    }

    // A negative requestCode makes this act like startActivity, and no onActivityResult follows.
    public static void android_app_Activity_startActivityForResult_proxy(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    // Lists only the tasks that belong to this app.
    public static List<ActivityManager.AppTask> android_app_ActivityManager_getAppTasks_proxy(ActivityManager activityManager) {
        return activityManager.getAppTasks();
    }

    // A registered callbacks object stays in the application's list until the paired proxy below
    // unregisters that same instance.
    public static void android_app_Application_registerActivityLifecycleCallbacks_proxy(Application application,
            Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    // Needs the same instance that was registered; an unknown instance is ignored.
    public static void android_app_Application_unregisterActivityLifecycleCallbacks_proxy(Application application,
            Application.ActivityLifecycleCallbacks callbacks) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    // ---- Fragments ----

    public static View android_app_Fragment_onCreateView_proxy(Class<?> caller, Fragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Fragment.onCreateView is public, so a fragment without the stub runs its own method.
        // Either path may return null for a fragment with no view.
        return fragment instanceof Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub
                ? ((Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub) fragment)
                        .__onCreateView_stub(inflater, container, savedInstanceState)
                : fragment.onCreateView(inflater, container, savedInstanceState);
    }

    // view is the view that onCreateView returned, passed on unchanged.
    public static void android_app_Fragment_onViewCreated_proxy(Class<?> caller, Fragment fragment, View view, Bundle savedInstanceState) {
        if (fragment instanceof Fragment_onViewCreated_androidviewView$androidosBundle_stub) {
            ((Fragment_onViewCreated_androidviewView$androidosBundle_stub) fragment).__onViewCreated_stub(view, savedInstanceState);
        } else {
            fragment.onViewCreated(view, savedInstanceState);
        }
    }

    // onCreate of the support Fragment is public, so unlike Activity.onCreate it has a fallback.
    public static void android_support_v4_app_Fragment_onCreate_proxy(Class<?> caller, android.support.v4.app.Fragment fragment,
            Bundle savedInstanceState) {
        if (fragment instanceof Fragment_onCreate_androidosBundle_stub) {
            ((Fragment_onCreate_androidosBundle_stub) fragment).__onCreate_stub(savedInstanceState);
        } else {
            fragment.onCreate(savedInstanceState);
        }
    }

    public static View android_support_v4_app_Fragment_onCreateView_proxy(Class<?> caller, android.support.v4.app.Fragment fragment,
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stub is written with its full package name because android.app and the support
        // library have stub interfaces with the same simple name. The imports hold the android.app
        // ones.
        return fragment instanceof com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub
                ? ((com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub) fragment)
                        .__onCreateView_stub(inflater, container, savedInstanceState)
                : fragment.onCreateView(inflater, container, savedInstanceState);
    }

    public static void android_support_v4_app_Fragment_onViewCreated_proxy(Class<?> caller, android.support.v4.app.Fragment fragment,
            View view, Bundle savedInstanceState) {
        // The same name clash applies here, so the support stub is named in full.
        if (fragment instanceof com.alipay.dexaop.stub.android.support.v4.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub) {
            ((com.alipay.dexaop.stub.android.support.v4.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub) fragment)
                    .__onViewCreated_stub(view, savedInstanceState);
        } else {
            fragment.onViewCreated(view, savedInstanceState);
        }
    }

    // From here on the support stubs are imported by simple name, since no android.app stubs with
    // these names are imported.
    public static void android_support_v4_app_Fragment_onStart_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onStart__stub) {
            ((Fragment_onStart__stub) fragment).__onStart_stub();
        } else {
            fragment.onStart();
        }
    }

    // onResume and onPause each have their own proxy and stub, so overriding one does not route
    // the other.
    public static void android_support_v4_app_Fragment_onResume_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onResume__stub) {
            ((Fragment_onResume__stub) fragment).__onResume_stub();
        } else {
            fragment.onResume();
        }
    }

    public static void android_support_v4_app_Fragment_onPause_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onPause__stub) {
            ((Fragment_onPause__stub) fragment).__onPause_stub();
        } else {
            fragment.onPause();
        }
    }

    public static void android_support_v4_app_Fragment_onStop_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onStop__stub) {
            ((Fragment_onStop__stub) fragment).__onStop_stub();
        } else {
            fragment.onStop();
        }
    }

    // onDestroyView comes before onDestroy in the support fragment lifecycle, and each has its own
    // stub.
    public static void android_support_v4_app_Fragment_onDestroyView_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onDestroyView__stub) {
            ((Fragment_onDestroyView__stub) fragment).__onDestroyView_stub();
        } else {
            fragment.onDestroyView();
        }
    }

    public static void android_support_v4_app_Fragment_onDestroy_proxy(Class<?> caller, android.support.v4.app.Fragment fragment) {
        if (fragment instanceof Fragment_onDestroy__stub) {
            ((Fragment_onDestroy__stub) fragment).__onDestroy_stub();
        } else {
            fragment.onDestroy();
        }
    }

    // requestCode is the one the fragment used when it started the activity, and data may be null.
    public static void android_support_v4_app_Fragment_onActivityResult_proxy(Class<?> caller, android.support.v4.app.Fragment fragment,
            int requestCode, int resultCode, Intent data) {
        if (fragment instanceof Fragment_onActivityResult_int$int$androidcontentIntent_stub) {
            ((Fragment_onActivityResult_int$int$androidcontentIntent_stub) fragment).__onActivityResult_stub(requestCode, resultCode, data);
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // As with the activity form, permissions and grantResults line up by index.
    public static void android_support_v4_app_Fragment_onRequestPermissionsResult_proxy(Class<?> caller,
            android.support.v4.app.Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (fragment instanceof Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub) {
            ((Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub) fragment)
                    .__onRequestPermissionsResult_stub(requestCode, permissions, grantResults);
        } else {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---- Services, receivers, binders ----

    public static void android_app_Service_onCreate_proxy(Class<?> caller, Service service) {
        // Service.onCreate is public, so a service without the stub still gets the framework's own
        // onCreate.
        if (service instanceof Service_onCreate__stub) {
            ((Service_onCreate__stub) service).__onCreate_stub();
        } else {
            service.onCreate();
        }
    }

    // The returned int, such as START_STICKY or START_NOT_STICKY, tells the system how to restart
    // the service and is passed back unchanged. intent can be null when the system restarts a
    // sticky service.
    public static int android_app_Service_onStartCommand_proxy(Class<?> caller, Service service, Intent intent, int flags, int startId) {
        return service instanceof Service_onStartCommand_androidcontentIntent$int$int_stub
                ? ((Service_onStartCommand_androidcontentIntent$int$int_stub) service).__onStartCommand_stub(intent, flags, startId)
                : service.onStartCommand(intent, flags, startId);
    }

    // A null binder means clients cannot bind, and it is returned as it is.
    public static IBinder android_app_Service_onBind_proxy(Class<?> caller, Service service, Intent intent) {
        return service instanceof Service_onBind_androidcontentIntent_stub
                ? ((Service_onBind_androidcontentIntent_stub) service).__onBind_stub(intent)
                : service.onBind(intent);
    }

    // A true return asks the system to call onRebind when new clients bind later.
    public static boolean android_app_Service_onUnbind_proxy(Class<?> caller, Service service, Intent intent) {
        return service instanceof Service_onUnbind_androidcontentIntent_stub
                ? ((Service_onUnbind_androidcontentIntent_stub) service).__onUnbind_stub(intent)
                : service.onUnbind(intent);
    }

    // This is the service's last lifecycle call; nothing here stops work the service started.
    public static void android_app_Service_onDestroy_proxy(Class<?> caller, Service service) {
        if (service instanceof Service_onDestroy__stub) {
            ((Service_onDestroy__stub) service).__onDestroy_stub();
        } else {
            service.onDestroy();
        }
    }

    // onHandleIntent is protected, so a service without the stub fails this cast with
    // ClassCastException.
    public static void android_app_IntentService_onHandleIntent_proxy(Class<?> caller, IntentService service, Intent intent) {
        ((IntentService_onHandleIntent_androidcontentIntent_stub) service).__onHandleIntent_stub(intent);
    }

    // id identifies the notification and must not be 0, because the framework rejects a zero id.
    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    // This overload adds a foreground service type bitmask and passes it straight to the
    // three-argument framework call.
    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    // Both paths run synchronously on the calling thread and return only when onReceive does.
    public static void android_content_BroadcastReceiver_onReceive_proxy(Class<?> caller, BroadcastReceiver receiver, Context context,
            Intent intent) {
        if (receiver instanceof BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub) {
            ((BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub) receiver).__onReceive_stub(context, intent);
        } else {
            receiver.onReceive(context, intent);
        }
    }

    // service is the binder the bound service handed over, passed through without wrapping.
    public static void android_content_ServiceConnection_onServiceConnected_proxy(Class<?> caller, ServiceConnection connection,
            ComponentName name, IBinder service) {
        if (connection instanceof ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub) {
            ((ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub) connection)
                    .__onServiceConnected_stub(name, service);
        } else {
            connection.onServiceConnected(name, service);
        }
    }

    // Called when the connection to the service is lost; the binding itself stays until it is
    // unbound.
    public static void android_content_ServiceConnection_onServiceDisconnected_proxy(Class<?> caller, ServiceConnection connection,
            ComponentName name) {
        if (connection instanceof ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub) {
            ((ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub) connection).__onServiceDisconnected_stub(name);
        } else {
            connection.onServiceDisconnected(name);
        }
    }

    // onTransact is protected in Binder, so the receiver must implement the stub. A
    // RemoteException from the body passes through the declared throws.
    public static boolean android_os_Binder_onTransact_proxy(Class<?> caller, Binder binder, int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return ((Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub) binder).__onTransact_stub(code, data, reply, flags);
    }

    // flags such as FLAG_ONEWAY are forwarded. With a one-way call reply is not filled, and the
    // call returns without waiting.
    public static boolean android_os_IBinder_transact_proxy(IBinder binder, int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return binder.transact(code, data, reply, flags);
    }

    // ---- Views and dialogs ----

    public static void android_view_View_OnClickListener_onClick_proxy(Class<?> caller, Object listener, View view) {
        // listener is typed Object, so a non-stub value that is not a View.OnClickListener fails
        // the cast with ClassCastException.
        if (listener instanceof View$OnClickListener_onClick_androidviewView_stub) {
            ((View$OnClickListener_onClick_androidviewView_stub) listener).__onClick_stub(view);
        } else {
            ((View.OnClickListener) listener).onClick(view);
        }
    }

    // A true return means the long press was consumed, so no click follows it.
    public static boolean android_view_View_OnLongClickListener_onLongClick_proxy(Class<?> caller, View.OnLongClickListener listener,
            View view) {
        return listener instanceof View$OnLongClickListener_onLongClick_androidviewView_stub
                ? ((View$OnLongClickListener_onLongClick_androidviewView_stub) listener).__onLongClick_stub(view)
                : listener.onLongClick(view);
    }

    // Takes the same Object receiver as onClick. The boolean reports whether the touch was
    // consumed, and a non-listener fails the cast.
    public static boolean android_view_View_OnTouchListener_onTouch_proxy(Class<?> caller, Object listener, View view, MotionEvent event) {
        return listener instanceof View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
                ? ((View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub) listener).__onTouch_stub(view, event)
                : ((View.OnTouchListener) listener).onTouch(view, event);
    }

    // View.onTouchEvent is public, so a plain view falls back to its own touch handling.
    public static boolean android_view_View_onTouchEvent_proxy(Class<?> caller, View view, MotionEvent event) {
        return view instanceof View_onTouchEvent_androidviewMotionEvent_stub
                ? ((View_onTouchEvent_androidviewMotionEvent_stub) view).__onTouchEvent_stub(event)
                : view.onTouchEvent(event);
    }

    // onAttachedToWindow is protected, so the view must implement the stub or the cast throws
    // ClassCastException. The same holds for the other attach, detach and onLayout proxies below
    // that have no instanceof test.
    public static void android_view_View_onAttachedToWindow_proxy(Class<?> caller, View view) {
        ((View_onAttachedToWindow__stub) view).__onAttachedToWindow_stub();
    }

    public static void android_view_View_onDetachedFromWindow_proxy(Class<?> caller, View view) {
        ((View_onDetachedFromWindow__stub) view).__onDetachedFromWindow_stub();
    }

    public static void android_view_ViewGroup_onAttachedToWindow_proxy(Class<?> caller, ViewGroup group) {
        ((ViewGroup_onAttachedToWindow__stub) group).__onAttachedToWindow_stub();
    }

    public static void android_view_ViewGroup_onDetachedFromWindow_proxy(Class<?> caller, ViewGroup group) {
        ((ViewGroup_onDetachedFromWindow__stub) group).__onDetachedFromWindow_stub();
    }

    // onInterceptTouchEvent is public. A true return takes the gesture away from the children.
    public static boolean android_view_ViewGroup_onInterceptTouchEvent_proxy(Class<?> caller, ViewGroup group, MotionEvent event) {
        return group instanceof ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub
                ? ((ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub) group).__onInterceptTouchEvent_stub(event)
                : group.onInterceptTouchEvent(event);
    }

    // left, top, right and bottom are relative to the parent. The width is right minus left; for
    // example, 100 and 340 give 240.
    public static void android_view_ViewGroup_onLayout_proxy(Class<?> caller, ViewGroup group, boolean changed, int left, int top,
            int right, int bottom) {
        ((ViewGroup_onLayout_boolean$int$int$int$int_stub) group).__onLayout_stub(changed, left, top, right, bottom);
    }

    // Global layout fires after every layout pass of the tree, so the body may run many times
    // unless it removes itself.
    public static void android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(Class<?> caller,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener instanceof ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub) {
            ((ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub) listener).__onGlobalLayout_stub();
        } else {
            listener.onGlobalLayout();
        }
    }

    // A false return from onPreDraw cancels drawing for the current frame.
    public static boolean android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(Class<?> caller,
            ViewTreeObserver.OnPreDrawListener listener) {
        return listener instanceof ViewTreeObserver$OnPreDrawListener_onPreDraw_stub
                ? ((ViewTreeObserver$OnPreDrawListener_onPreDraw_stub) listener).__onPreDraw_stub()
                : listener.onPreDraw();
    }

    // which is the constant of the clicked button, or the item position in a list dialog.
    public static void android_content_DialogInterface_OnClickListener_onClick_proxy(Class<?> caller,
            DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        if (listener instanceof DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub) {
            ((DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub) listener).__onClick_stub(dialog, which);
        } else {
            listener.onClick(dialog, which);
        }
    }

    // The cancel and dismiss proxies use the same instanceof pattern. A cancelled dialog is also
    // dismissed, so both listeners can fire for one close.
    public static void android_content_DialogInterface_OnCancelListener_onCancel_proxy(Class<?> caller,
            DialogInterface.OnCancelListener listener, DialogInterface dialog) {
        if (listener instanceof DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub) {
            ((DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub) listener).__onCancel_stub(dialog);
        } else {
            listener.onCancel(dialog);
        }
    }

    public static void android_content_DialogInterface_OnDismissListener_onDismiss_proxy(Class<?> caller,
            DialogInterface.OnDismissListener listener, DialogInterface dialog) {
        if (listener instanceof DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub) {
            ((DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub) listener).__onDismiss_stub(dialog);
        } else {
            listener.onDismiss(dialog);
        }
    }

    // onShow fires once the dialog window is visible.
    public static void android_content_DialogInterface_OnShowListener_onShow_proxy(Class<?> caller,
            DialogInterface.OnShowListener listener, DialogInterface dialog) {
        if (listener instanceof DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub) {
            ((DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub) listener).__onShow_stub(dialog);
        } else {
            listener.onShow(dialog);
        }
    }

    // The framework's cancel notifies the cancel listener and then dismisses; the stub path runs
    // the receiver's own cancel body instead.
    public static void android_content_DialogInterface_cancel_proxy(Class<?> caller, DialogInterface dialog) {
        if (dialog instanceof DialogInterface_cancel_stub) {
            ((DialogInterface_cancel_stub) dialog).__cancel_stub();
        } else {
            dialog.cancel();
        }
    }

    // dismiss is public on DialogInterface, so a dialog without the stub gets the framework's
    // dismiss.
    public static void android_content_DialogInterface_dismiss_proxy(Class<?> caller, DialogInterface dialog) {
        if (dialog instanceof DialogInterface_dismiss_stub) {
            ((DialogInterface_dismiss_stub) dialog).__dismiss_stub();
        } else {
            dialog.dismiss();
        }
    }

    public static void android_app_Dialog_show_proxy(Dialog dialog) {
        dialog.show();
    }

    // Creates the dialog from the builder and shows it in one step. It returns the dialog so the
    // caller can dismiss it later.
    public static AlertDialog android_app_AlertDialog_Builder_show_proxy(AlertDialog.Builder builder) {
        return builder.show();
    }

    // Queues the toast for display, and the call returns at once.
    public static void android_widget_Toast_show_proxy(Toast toast) {
        toast.show();
    }

    // x and y are offsets applied according to gravity, relative to the window of parent.
    public static void android_widget_PopupWindow_showAtLocation_proxy(PopupWindow window, View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    // flags such as HIDE_IMPLICIT_ONLY limit when the keyboard is hidden. windowToken is usually a
    // view's getWindowToken.
    public static boolean android_view_inputmethod_InputMethodManager_hideSoftInputFromWindow_proxy(InputMethodManager manager,
            IBinder windowToken, int flags) {
        return manager.hideSoftInputFromWindow(windowToken, flags);
    }

    // Reports whether any view is currently active for the input method.
    public static boolean android_view_inputmethod_InputMethodManager_isActive_proxy(InputMethodManager manager) {
        return manager.isActive();
    }

    // ---- Context ----

    public static void android_content_Context_startActivity_proxy(Context context, Intent intent) {
        // From a context that is not an activity, the intent needs FLAG_ACTIVITY_NEW_TASK or the
        // framework throws.
        context.startActivity(intent);
    }

    // Returns the started component, or null when no matching service exists.
    public static ComponentName android_content_Context_startService_c_proxy(Context context, Intent intent) {
        return context.startService(intent);
    }

    // A false return means the service could not be found or bound, and the connection then gets
    // no callback.
    public static boolean android_content_Context_bindService_proxy(Context context, Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }

    // Sends asynchronously, so the call returns before any receiver runs.
    public static void android_content_Context_sendBroadcast_proxy(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    // Returns the current sticky intent that matches filter, or null. The receiver stays
    // registered until it is unregistered.
    public static Intent android_content_Context_registerReceiver_proxy_all(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    // This overload forwards flags, such as the exported or not-exported receiver flags,
    // unchanged.
    public static Intent android_content_Context_registerReceiver_proxy_all(Context context, BroadcastReceiver receiver, IntentFilter filter,
            int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    // The framework shares one instance per name within the process, so writes made through one
    // are seen through the others.
    public static SharedPreferences android_content_Context_getSharedPreferences_ANTSP_proxy(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static ContentResolver android_content_Context_getContentResolver_proxy(Context context) {
        return context.getContentResolver();
    }

    // The point string matches this proxy's name. The method reference binds context now, so the
    // call at the end of the chain uses this receiver even though params is empty. Advice must
    // return a File or null, or the cast throws ClassCastException.
    public static File android_content_Context_getCacheDir_proxy(Context context) {
        return (File) advised("android_content_Context_getCacheDir_proxy", NO_PARAMS, NO_TYPES, context::getCacheDir);
    }

    // Same pattern as the proxy above. The plain call returns null when external storage is not
    // available.
    public static File android_content_Context_getExternalCacheDir_proxy(Context context) {
        return (File) advised("android_content_Context_getExternalCacheDir_proxy", NO_PARAMS, NO_TYPES, context::getExternalCacheDir);
    }

    // Same pattern as the cache directory: advice may replace the File that the context returns.
    public static File android_content_Context_getFilesDir_proxy(Context context) {
        return (File) advised("android_content_Context_getFilesDir_proxy", NO_PARAMS, NO_TYPES, context::getFilesDir);
    }

    // Not advised, so it goes straight to the context. A null type gives the app's root external
    // files directory.
    public static File android_content_Context_getExternalFilesDir_proxy(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    // Returns one entry per storage volume with the primary first; an entry can be null while its
    // volume is unavailable.
    public static File[] android_content_Context_getExternalFilesDirs_proxy(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    // Creates the directory if needed; the framework prefixes the name with app_.
    public static File android_content_Context_getDir_proxy(Context context, String name, int mode) {
        return context.getDir(name, mode);
    }

    // pid and uid name the process to check, which need not be this app.
    public static int android_content_Context_checkPermission_proxy(Context context, String permission, int pid, int uid) {
        return context.checkPermission(permission, pid, uid);
    }

    // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the app itself.
    public static int android_content_Context_checkSelfPermission_proxy(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // Checks the calling process of an IPC in progress, or this app when there is none.
    public static int android_content_Context_checkCallingOrSelfPermission_proxy(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    // Checks the permission for the named package through PackageManager rather than through a
    // Context.
    public static int android_content_pm_PackageManager_checkPermission_proxy_all(PackageManager manager, String permission,
            String packageName) {
        return manager.checkPermission(permission, packageName);
    }

    // A true return means the pin request was sent. callback may be null and fires only if the
    // user accepts.
    public static boolean android_content_pm_ShortcutManager_requestPinShortcut_proxy(ShortcutManager manager, ShortcutInfo shortcut,
            IntentSender callback) {
        return manager.requestPinShortcut(shortcut, callback);
    }

    // The returned Cursor may be null. Nothing here closes it, so the caller owns it.
    public static Cursor android_content_ContentResolver_query_proxy(ContentResolver resolver, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    // With notifyForDescendants true, changes to URIs under uri also reach observer.
    public static void android_content_ContentResolver_registerContentObserver_proxy(ContentResolver resolver, Uri uri,
            boolean notifyForDescendants, ContentObserver observer) {
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
    }

    // Builds a clip holding one text item and its label. Nothing reaches the clipboard until
    // setPrimaryClip is called.
    public static ClipData android_content_ClipData_newPlainText_proxy(CharSequence label, CharSequence text) {
        return ClipData.newPlainText(label, text);
    }

    public static void android_content_ClipboardManager_setPrimaryClip_proxy(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }

    // Local broadcasts stay inside the process. The receiver is removed later with the paired
    // proxy below.
    public static void android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager manager,
            BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    // Must be given the same receiver instance that was registered.
    public static void android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager manager,
            BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    // Builds the content URI for a Settings.Secure name, for use with registerContentObserver
    // above.
    public static Uri android_provider_Settings_Secure_getUriFor_proxy(String name) {
        return Settings.Secure.getUriFor(name);
    }

    // This is a static call, so the method reference binds no receiver. Advice sees an empty
    // argument list and may replace the returned File.
    public static File android_os_Environment_getExternalStorageDirectory_proxy() {
        return (File) advised("android_os_Environment_getExternalStorageDirectory_proxy", NO_PARAMS, NO_TYPES,
                Environment::getExternalStorageDirectory);
    }

    // type is a directory constant such as DIRECTORY_PICTURES, and the directory may not exist
    // yet.
    public static File android_os_Environment_getExternalStoragePublicDirectory_proxy(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    // ---- Devices and system services ----

    public static void android_os_Vibrator_vibrate_proxy(Vibrator vibrator, long milliseconds) {
        // milliseconds is the length of the vibration. The effect overload below carries its own
        // timing.
        vibrator.vibrate(milliseconds);
    }

    // The VibrationEffect carries its own durations and amplitudes.
    public static void android_os_Vibrator_vibrate_proxy(Vibrator vibrator, VibrationEffect effect) {
        vibrator.vibrate(effect);
    }

    // Advised like the directory proxies. Advice must return a Network or null, and the plain call
    // returns null when no network is active.
    public static Network android_net_ConnectivityManager_getActiveNetwork_proxy(ConnectivityManager manager) {
        return (Network) advised("android_net_ConnectivityManager_getActiveNetwork_proxy", NO_PARAMS, NO_TYPES,
                manager::getActiveNetwork);
    }

    // Returns null for a network that the manager does not know.
    public static NetworkCapabilities android_net_ConnectivityManager_getNetworkCapabilities_proxy(ConnectivityManager manager,
            Network network) {
        return manager.getNetworkCapabilities(network);
    }

    public static NetworkInfo[] android_net_ConnectivityManager_getAllNetworkInfo_proxy(ConnectivityManager manager) {
        return manager.getAllNetworkInfo();
    }

    // Advised. The result is cast to WifiInfo, so advice that returns another type fails at the
    // cast.
    public static WifiInfo android_net_wifi_WifiManager_getConnectionInfo_proxy(WifiManager manager) {
        return (WifiInfo) advised("android_net_wifi_WifiManager_getConnectionInfo_proxy", NO_PARAMS, NO_TYPES,
                manager::getConnectionInfo);
    }

    // Reports whether Wi-Fi is switched on, not whether it is connected.
    public static boolean android_net_wifi_WifiManager_isWifiEnabled_proxy(WifiManager manager) {
        return manager.isWifiEnabled();
    }

    // The BSSID identifies the access point and is null when not connected.
    public static String android_net_wifi_WifiInfo_getBSSID_proxy(WifiInfo info) {
        return info.getBSSID();
    }

    // Returns the numeric MCC+MNC string of the registered network.
    public static String android_telephony_TelephonyManager_getNetworkOperator_proxy(TelephonyManager manager) {
        return manager.getNetworkOperator();
    }

    // Like getNetworkOperator, but for the issuer of the SIM.
    public static String android_telephony_TelephonyManager_getSimOperator_proxy(TelephonyManager manager) {
        return manager.getSimOperator();
    }

    // provider is a name such as GPS_PROVIDER or NETWORK_PROVIDER. It returns false when the user
    // has that provider turned off.
    public static boolean android_location_LocationManager_isProviderEnabled_proxy(LocationManager manager, String provider) {
        return manager.isProviderEnabled(provider);
    }

    // Returns null on a device without Bluetooth, so check the result before passing it to adapter
    // proxies such as the one below.
    public static BluetoothAdapter android_bluetooth_BluetoothAdapter_getDefaultAdapter_proxy() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    // Asks whether the chip supports several BLE advertisements at once.
    public static boolean android_bluetooth_BluetoothAdapter_isMultipleAdvertisementSupported_proxy(BluetoothAdapter adapter) {
        return adapter.isMultipleAdvertisementSupported();
    }

    // Returns the device's hardware address as a colon-separated string.
    public static String android_bluetooth_BluetoothDevice_getAddress_proxy(BluetoothDevice device) {
        return device.getAddress();
    }

    // Returns null if the server offers no service with that uuid.
    public static BluetoothGattService android_bluetooth_BluetoothGattServer_getService_proxy(BluetoothGattServer server, UUID uuid) {
        return server.getService(uuid);
    }

    // Returns null when the device has no sensor of that type.
    public static Sensor android_hardware_SensorManager_getDefaultSensor_proxy(SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }

    // samplingPeriodUs is in microseconds; for example, 20000 asks for about 50 events per second.
    // A false return means the sensor could not be registered.
    public static boolean android_hardware_SensorManager_registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs) {
        return manager.registerListener(listener, sensor, samplingPeriodUs);
    }

    // Removes the listener from every sensor it was registered for.
    public static void android_hardware_SensorManager_unregisterListener(SensorManager manager, SensorEventListener listener) {
        manager.unregisterListener(listener);
    }

    public static int android_hardware_Camera_getNumberOfCameras_proxy() {
        return Camera.getNumberOfCameras();
    }

    // cameraId runs from 0 to getNumberOfCameras minus 1; for example, 0 and 1 when there are two
    // cameras. Opening a camera already in use throws RuntimeException.
    public static Camera android_hardware_Camera_open_proxy(int cameraId) {
        return Camera.open(cameraId);
    }

    // Changes to the returned object take effect only after Camera.setParameters.
    public static Camera.Parameters android_hardware_Camera_getParameters_proxy(Camera camera) {
        return camera.getParameters();
    }

    // After release the Camera object must not be used again.
    public static void android_hardware_Camera_release_proxy(Camera camera) {
        camera.release();
    }

    // close is the camera2 counterpart of Camera.release above, and the device object cannot be
    // used afterwards.
    public static void android_hardware_camera2_CameraDevice_close_proxy(CameraDevice camera) {
        camera.close();
    }

    // onOpened is abstract and public in StateCallback, so a callback without the stub runs its
    // own implementation.
    public static void android_hardware_camera2_CameraDevice$StateCallback_onOpened_proxy(Class<?> caller,
            CameraDevice.StateCallback callback, CameraDevice camera) {
        if (callback instanceof CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub) {
            ((CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub) callback).__onOpened_stub(camera);
        } else {
            callback.onOpened(camera);
        }
    }

    // reader is the ImageReader that has a new image ready, passed through unchanged.
    public static void android_media_ImageReader_OnImageAvailableListener_onImageAvailable_proxy(Class<?> caller,
            ImageReader.OnImageAvailableListener listener, ImageReader reader) {
        if (listener instanceof ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub) {
            ((ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub) listener).__onImageAvailable_stub(reader);
        } else {
            listener.onImageAvailable(reader);
        }
    }

    // ---- Bitmaps, files, classes, buffers ----

    public static Bitmap android_graphics_BitmapFactory_decodeByteArray_proxy_3(byte[] data, int offset, int length) {
        // Decodes length bytes starting at offset, and returns null when those bytes are not a
        // decodable image.
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    // Returns null when the file is missing or cannot be decoded.
    public static Bitmap android_graphics_BitmapFactory_decodeFile_proxy_1S(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }

    // id is a drawable resource id, and decoding applies the resource's density scaling.
    public static Bitmap android_graphics_BitmapFactory_decodeResource_proxy_2(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    // Reads the stream from its current position, and returns null when the stream holds no
    // decodable image.
    public static Bitmap android_graphics_BitmapFactory_decodeStream_proxy_1(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    // Returns false instead of throwing when the file cannot be deleted. A directory is deleted
    // only when it is empty.
    public static boolean java_io_File_delete_proxy_all(File file) {
        return file.delete();
    }

    // ClassNotFoundException reaches the caller unchanged through the declared throws.
    public static Class<?> java_lang_ClassLoader_loadClass_proxy(ClassLoader loader, String name) throws ClassNotFoundException {
        return loader.loadClass(name);
    }

    // libName is the bare name, for example foo for libfoo.so. System.load below takes a full file
    // path instead.
    public static void java_lang_System_loadLibrary_proxy(String libName) {
        System.loadLibrary(libName);
    }

    // fileName must be an absolute path to the library file.
    public static void java_lang_System_load_proxy(String fileName) {
        System.load(fileName);
    }

    // Copies the bytes remaining in src and advances both positions; for example, 4 bytes
    // remaining in src moves each position by 4. It throws BufferOverflowException when buffer has
    // less room than that.
    public static ByteBuffer java_nio_ByteBuffer_put_proxy(ByteBuffer buffer, ByteBuffer src) {
        return buffer.put(src);
    }

    // Processes input in one step and resets the cipher to its initialised state for the next use.
    public static byte[] javax_crypto_Cipher_doFinal_proxy(Cipher cipher, byte[] input) throws IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal(input);
    }

    // ---- Helpers ----

    /** Runs a framework call through the advice registered for its point. */
    private static Object advised(String point, Object[] params, Class<?>[] paramTypes, Chain.Call call) {
        try {
            // Each caller passes its own proxy name as point, along with the empty argument arrays
            // and the call to run at the end.
            return InterceptorCenter.invoke(point, params, paramTypes, call);
        } catch (Throwable t) {
            // Throwable is caught, Errors included, and thrown again unchanged. A checked
            // exception from an interceptor therefore reaches the proxy's caller without a
            // wrapper.
            throw DexAOPEntry.<RuntimeException>rethrow(t);
        }
    }

    /** Throws t unchanged, checked or not, as the call it stands for would have. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        // The cast is unchecked and erased, so it never fails at run time. Callers write throw
        // rethrow(e) with T as RuntimeException, so the compiler accepts the statement while the
        // original Throwable is what propagates.
        throw (T) t;
    }
}
