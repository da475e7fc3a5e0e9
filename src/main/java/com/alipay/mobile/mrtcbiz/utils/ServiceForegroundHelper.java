/*
 * Keeps a resident notification up by starting and stopping a foreground service, on Android P and
 * later only. The public start and stop calls take the instance lock and post their work to the
 * main thread, where isServiceForegroundCreated stops a second start or stop from doing anything.
 * The service class is picked by the current process name, and the notification text is passed as
 * Intent extras. On Android S and later the real start waits until the app is in the foreground,
 * using UserLeaveHintMonitor. Each waiting start is kept in fgServiceMap so that stop or
 * clearServiceMap can cancel it.
 */
package com.alipay.mobile.mrtcbiz.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.utilities.AlipayUtilities;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 常驻notification管理类：前台服务
 */
@MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
public class ServiceForegroundHelper {
    static final String TAG = "[ServiceForegroundHelper]";

    /**
     * Supplies the notification title, text and channel name, plus an optional enable override. It
     * is created empty here and read whenever a start is attempted.
     */
    private FgServiceParams fgServiceParams;
    public UserLeaveHintMonitor userLeaveHintMonitor;
    /**
     * Set to true when a start is attempted and to false when a stop is attempted. In this class
     * it is only read and written inside runnables posted to mainThreadHandler.
     */
    boolean isServiceForegroundCreated;
    /**
     * The service class chosen at start time, so that stop builds an Intent for the same class. It
     * is null until the first start.
     */
    Class serviceForegroundClaz;
    /**
     * Starts that are waiting for the app to come to the foreground. The key is the Intent object
     * itself, and Intent equality is identity, so stopForegroundService finds entries with
     * filterEquals.
     */
    HashMap<Intent , ServiceUtil> fgServiceMap;
    HandlerWrapper mainThreadHandler;
    ARTVCManagerFunctionCallback artvcManagerFunctionCallback;

    public ServiceForegroundHelper(UserLeaveHintMonitor userLeaveHintMonitor) {
        isServiceForegroundCreated = false;
        fgServiceParams = new FgServiceParams();
        serviceForegroundClaz = null;
        fgServiceMap = new HashMap<>();
        // If the app is already in the foreground, runOnFg posts the work at once and returns
        // null. Otherwise it registers a listener that posts the work on the next USER_RETURN and
        // returns that listener, so the caller can remove it before it fires.
        artvcManagerFunctionCallback = new ARTVCManagerFunctionCallback(){
            @Override
            public UserLeaveHintMonitor.APUserLeaveHintListener runOnFg(RunnableWithFgbg runnableWithFgbg, @Nullable HandlerWrapper handler){
                MRTCLogUtil.debug(TAG, "runOnFg");
                // A null handler falls back to the main-thread handler.
                HandlerWrapper finalHandler = handler != null ? handler : mainThreadHandler;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        runnableWithFgbg.run(ServiceForegroundHelper.this.userLeaveHintMonitor);
                    }
                };
                if(ServiceForegroundHelper.this.userLeaveHintMonitor.isForeground()){
                    MRTCLogUtil.debug(TAG, "isForeground");
                    finalHandler.post(runnable);
                }
                else {
                    UserLeaveHintMonitor.APUserLeaveHintListener leaveHintListener = new UserLeaveHintMonitor.APUserLeaveHintListener() {
                        @Override
                        public void onUserLeaveOrReturn(UserLeaveConditionEnum userLeaveConditionEnum) {
                            if(userLeaveConditionEnum == UserLeaveConditionEnum.USER_RETURN){
                                MRTCLogUtil.debug(TAG, "runOnFg USER_RETURN");
                                // The listener removes itself before posting, so it fires only
                                // once and later returns don't run the work again.
                                ServiceForegroundHelper.this.userLeaveHintMonitor.removeListener(this);
                                finalHandler.post(runnable);
                            }
                        }
                    };
                    ServiceForegroundHelper.this.userLeaveHintMonitor.setListener(leaveHintListener);
                    return leaveHintListener;
                }
                return null;
            }
        };

        mainThreadHandler = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);
        this.userLeaveHintMonitor = userLeaveHintMonitor;
    }

    /**
     * Each of the three extras falls back to "正在运行" when the parameter is empty. For example, a
     * null title gives titleStr = "正在运行", while text "通话中" passes through unchanged.
     */
    final void configFgService(Intent service){
        service.putExtra("titleStr", ToolSet.isStrEmpty(fgServiceParams.title) ? "正在运行" : fgServiceParams.title);
        service.putExtra("textStr", ToolSet.isStrEmpty(fgServiceParams.text) ? "正在运行" : fgServiceParams.text);
        service.putExtra("notificationChannelName", ToolSet.isStrEmpty(fgServiceParams.notificationChannelName) ? "正在运行" : fgServiceParams.notificationChannelName);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void doStartServiceForeground(){
        // A non-null enable in fgServiceParams takes precedence over the registered config. For
        // example, params false with config true means no service; params null with config true
        // means the start goes ahead.
        FgServiceConfig fgServiceConfig = new FgServiceConfig();
        ConfigManager.getInstance().registerSubConfig(fgServiceConfig);
        boolean enable = fgServiceParams.enable != null ? fgServiceParams.enable.booleanValue() : fgServiceConfig.enable;
        if(!enable) {
            MRTCLogUtil.info(TAG, "startServiceForeground enable == false, params=" + String.valueOf(fgServiceParams.enable) + " config=" + fgServiceConfig.enable);
            return;
        }

        // Posting to the main thread means the flag check and the start run one after another,
        // never at the same time as a stop.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isServiceForegroundCreated) {
                    MRTCLogUtil.debug(TAG, "Foreground service has already been stated.");
                    return;
                }
                String errMsg = null;
                Context context = ContextUtility.getContext();
                MRTCLogUtil.info(TAG,"startService context="+context);
                // A null context returns before the flag is set, so a later call can try again.
                if (context == null) {
                    errMsg = "Foreground service start, context == null";
                    return;
                }
                // The flag is set before the class lookup, so a second start already queued behind
                // this one returns early.
                isServiceForegroundCreated = true;
                Class fgClaz = null;
                try {
                    fgClaz = getForegroundServiceClaz(context);
                }
                catch (Exception exception){
                    errMsg = exception.getMessage();
                    fgClaz = ServiceForeground.class;
                }
                serviceForegroundClaz = fgClaz;
                try {
                    Intent service = new Intent(context, fgClaz);
                    configFgService(service);
                    startForegroundServiceInFg(context, service);
                } catch (Exception e) {
                    errMsg = (errMsg == null ? "" : (errMsg + ",")) + e.getMessage();
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    return;
                }
            }
        });

    }

    /**
     * Matches the current process name without regard to case: "main" maps to
     * ServiceForegroundMain and "lite1" to "lite5" map to Lite1 to Lite5. For example, "LITE3"
     * gives ServiceForegroundLite3. A null name or any other name throws, and the caller catches
     * the exception.
     */
    final Class getForegroundServiceClaz(Context context) throws Exception{
        MRTCLogUtil.debug(TAG,"getFgService context="+context);
        String procName = AlipayUtilities.getCurrentProcess();
        if(procName == null){
            throw new Exception("getFgService:get procName failed");
        }
        Class fgClaz;
        if(procName.equalsIgnoreCase("main")){
            fgClaz = ServiceForeground.ServiceForegroundMain.class;
        }
        else if(procName.equalsIgnoreCase("lite1")){
            fgClaz = ServiceForeground.ServiceForegroundLite1.class;
        }
        else if(procName.equalsIgnoreCase("lite2")){
            fgClaz = ServiceForeground.ServiceForegroundLite2.class;
        }
        else if(procName.equalsIgnoreCase("lite3")){
            fgClaz = ServiceForeground.ServiceForegroundLite3.class;
        }
        else if(procName.equalsIgnoreCase("lite4")){
            fgClaz = ServiceForeground.ServiceForegroundLite4.class;
        }
        else if(procName.equalsIgnoreCase("lite5")){
            fgClaz = ServiceForeground.ServiceForegroundLite5.class;
        }
        else{
            throw new Exception("getFgService:wrong procName = "+procName);
        }
        return fgClaz;
    }

    final void startForegroundServiceInFg(final Context context, final Intent service){
        MRTCLogUtil.debug(TAG,"startForegroundServiceInFg");
        // From O through R the service starts immediately. From S on, Android limits starting
        // foreground services from the background, so the start is held back until the app is in
        // the foreground.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            context.startForegroundService(service);
        }
        else {
            RunnableWithFgbg resumeCallback = new RunnableWithFgbg() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.O)
                public void run(UserLeaveHintMonitor userLeaveHintMonitor) {
                    // Foreground is checked again because the app may have gone to the background
                    // between posting and running.
                    if(userLeaveHintMonitor.isForeground()) {
                        // If the entry is missing, stop or clearServiceMap has already cancelled
                        // this start, so it is skipped.
                        if (!fgServiceMap.containsKey(service)) {
                            MRTCLogUtil.warn(TAG, "service isRemoved");
                            return;
                        }
                        // The entry is removed before starting, so a later stop takes the
                        // stopService path instead of cancelling.
                        fgServiceMap.remove(service);
                        try {
                            MRTCLogUtil.debug(TAG, "startForegroundServiceInFg do it");
                            context.startForegroundService(service);
                        } catch (Throwable e) {
                            MRTCLogUtil.error(TAG, "startForegroundServiceInFg failed:" + e.getMessage());
                        }
                    }
                    else{
                        MRTCLogUtil.debug(TAG, "startForegroundServiceInFg retry");
                        // Still in the background, so it waits for the next return by registering
                        // a new listener.
                        artvcManagerFunctionCallback.runOnFg(this, mainThreadHandler);
                    }
                }
            };
            ServiceUtil serviceUtil = new ServiceUtil();
            // runOnFg returns null when the app is already in the foreground, after posting the
            // callback. Because the callback runs later on the main thread, this put happens first
            // when the method is called from the main thread, as doStartServiceForeground does, so
            // the containsKey check passes.
            serviceUtil.leaveHintListener = artvcManagerFunctionCallback.runOnFg(resumeCallback, mainThreadHandler);
            serviceUtil.runnableWithFgbg = resumeCallback;
            fgServiceMap.put(service, serviceUtil);
        }
    }

    /**
     * The stop Intent is a new object, so the waiting entry is found with filterEquals, which
     * compares action, data, type, component and categories. On S and later, a start that is still
     * waiting is cancelled by removing its listener and its entry. Otherwise the service is
     * stopped with stopService.
     */
    final void stopForegroundService(Context context, Intent service){
        Intent pending = null;
        for (Intent key : fgServiceMap.keySet()) {
            if (key.filterEquals(service)) { pending = key; break; }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pending != null) {
            userLeaveHintMonitor.removeListener(fgServiceMap.get(pending).leaveHintListener);
            fgServiceMap.remove(pending);
        }
        else{
            context.stopService(service);
        }
    }

    /**
     * Posted, so it runs after any starts already queued. It unregisters every stored listener
     * that is not null and empties the map. Any resume callback already posted then finds no entry
     * and does nothing.
     */
    public void clearServiceMap(){
        synchronized (this) {
          mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
            for(Map.Entry<Intent, ServiceUtil> serviceUtilEntry : fgServiceMap.entrySet()){
                if(serviceUtilEntry.getValue().leaveHintListener != null){
                    userLeaveHintMonitor.removeListener(serviceUtilEntry.getValue().leaveHintListener);
                }
            }
            fgServiceMap.clear();
            }
          });
        }
    }

    public void startServiceForeground() {
        synchronized (this) {
            MRTCLogUtil.info(TAG,"startServiceForeground is="+isServiceForegroundCreated+" sdk_int="+Build.VERSION.SDK_INT);
            // Below P, starting does nothing; doStartServiceForeground also requires P.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                return;
            }
            doStartServiceForeground();
        }
    }

    public void stopServiceForeground() {
        synchronized (this) {
            MRTCLogUtil.info(TAG,"stopServiceForeground is="+isServiceForegroundCreated+" sdk_int="+Build.VERSION.SDK_INT);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                return;
            }
            // The context is read on the calling thread and used later inside the posted runnable.
            final Context context = ContextUtility.getContext();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Does nothing if no start has set the flag, or if a stop has already cleared
                    // it.
                    if (!isServiceForegroundCreated) {
                        MRTCLogUtil.debug(TAG, "Foreground service has already been stopped");
                        return;
                    }
                    MRTCLogUtil.info(TAG,"stopService context="+context);
                    String errMsg = null;
                    if (context == null) {
                        errMsg = "Foreground service stop failed, context == null";
                    } else {
                        // The flag is cleared before the stop attempt, so a later start can run
                        // again even if stopping throws.
                        isServiceForegroundCreated = false;
                        try {
                            // Uses the class recorded at start time, so the Intent matches the one
                            // the start stored in fgServiceMap.
                            Intent service = new Intent(context, serviceForegroundClaz);
                            stopForegroundService(context, service);
                        } catch (Exception e) {
                            errMsg = "" + e.getMessage();
                            e.printStackTrace();
                        }
                    }
                    if (!ToolSet.isStrEmpty(errMsg)) {
                        return;
                    }
                }
            });
        }
    }

    /**
     * Holds one waiting start: the listener to remove if it is cancelled, and the callback that
     * will start the service.
     */
    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceUtil{
        public UserLeaveHintMonitor.APUserLeaveHintListener leaveHintListener;
        public RunnableWithFgbg runnableWithFgbg;
    }
}
