/*
 * Turns app lifecycle and cashier page broadcasts into on-device AI housekeeping. onReceive runs
 * only in the main process and only when the degradation check allows it, then passes the intent
 * to a ReceiveTask on a worker thread. That task uses the shared static flag isAppForeground to
 * run the foreground path or the background clean-up path at most once per switch, and sends
 * render notifications to onRenderFinish. The foreground path resets foregroundBaseTime, starts
 * sensor collection through SensorCollectTask and schedules StorePathObserverTask; handleColdStart
 * uses coldStartDone so that cold start work runs once per process.
 */
package com.alipay.mobileaix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.captain.Captain;
import com.alipay.mobile.framework.captain.Configuration;
import com.alipay.mobile.framework.captain.WorkManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.uep.event.UEPRenderEvent;
import com.alipay.mobileaix.control.datawrite.DataWriteMonitor;
import com.alipay.mobileaix.control.limit.BackgroundLimit;
import com.alipay.mobileaix.control.limit.SessionLimit;
import com.alipay.mobileaix.control.model.CheckResult;
import com.alipay.mobileaix.control.taskinvoke.TaskManager;
import com.alipay.mobileaix.devicebasedmodel.DeviceBaseModelTask;
import com.alipay.mobileaix.engine.cache.PythonLibCheck;
import com.alipay.mobileaix.engine.execution.python.PythonCalculator;
import com.alipay.mobileaix.engine.preload.TaskPreprocessor;
import com.alipay.mobileaix.event.trigger.EventTriggerLogMonitor;
import com.alipay.mobileaix.feature.FeatureDataCleanUtil;
import com.alipay.mobileaix.feature.sensor.SensorFeatureManagerInner;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;
import com.alipay.mobileaix.maifeature.MaiFeatureManagerInner;
import com.alipay.mobileaix.maifeature.featureops.rawprocessor.ActiveRawProcessor;
import com.alipay.mobileaix.provider.IDInfoProvider;
import com.alipay.mobileaix.resources.model.ModelDownloadManagerInner;
import com.alipay.mobileaix.sample.SampleManager;
import com.alipay.mobileaix.storage.StorageCenter;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.ThreadDelayReporter;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Broadcast receiver whose state lives in static fields, so every instance and every ReceiveTask
 * read and write the same foreground timing, cold start and switch flags.
 */
@MpaasClassInfo(BundleName="android-phone-wallet-mobileaix", ExportJarName="unknown", Level="container", Product="MaiDecision")
public class AppEventReceiver extends BroadcastReceiver
      implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
   /**
    * When a redirect is installed here and PatchProxy reports a call as supported, each method
    * returns that result and skips its own body; with null, every method runs as written.
    */
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Starts at class load time and is reset on each handled foreground switch;
    * getCurrentForegroundUseTimeMillis measures from it.
    */
   public static long foregroundBaseTime = SystemClock.elapsedRealtime();
   /**
    * Volatile so a cold start marked on one worker thread is seen by the others.
    */
   public static volatile boolean coldStartDone = false;
   /**
    * Starts true. The foreground path runs only while it is true and then sets it to false; the
    * background path runs only while it is false and then sets it back to true, so repeated
    * broadcasts of the same kind do nothing.
    */
   public static boolean isAppForeground = true;
   /**
    * Captured once at class load; onAppForeground null-checks it, while handleColdStart calls
    * getInstance directly.
    */
   public static IDInfoProvider idInfoProvider = IDInfoProvider.getInstance();

   public AppEventReceiver() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1");
         if (code != null) {
            code.afterSuper(this);
         }
      }
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      ChangeQuickRedirect redirect = patchRedirect;
      // Each of the three onReceive entry points checks the redirect with its own index ("9", "2",
      // "3").
      if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "9").isSupported) {
         return;
      }
      // The DexAOP proxy is used only when bit 2 of sFlag is set and the object is exactly this
      // class; a subclass always goes straight to the private handler.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppEventReceiver.class) {
         DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(AppEventReceiver.class, this, context, intent);
         return;
      }
      __onReceive_stub_private(context, intent);
   }

   /**
    * Stub entry with no sFlag check, so calling it reaches the handler without going back through
    * the DexAOP proxy.
    */
   @Override
   public void __onReceive_stub(Context context, Intent intent) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "2").isSupported) {
         return;
      }
      __onReceive_stub_private(context, intent);
   }

   private void __onReceive_stub_private(Context context, Intent intent) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "3").isSupported) {
         return;
      }
      // Broadcasts in other processes are ignored entirely.
      if (Util.isMainProcess()) {
         CheckResult result = TaskManager.getInstance().scenePrepared("control_scene_app_event_receiver");
         // An error code of "401" from the control scene stops handling; a null result or any
         // other code lets it go on.
         if (result != null && TextUtils.equals(result.errCode, "401")) {
            LoggerFactory.getTraceLogger().info("MobileAiX", "AppEventReceiver.onReceive > Degradation Control Forbidden.");
            return;
         }
         // The service is only checked for presence here; the task itself runs through
         // ThreadHelper with NORMAL scheduling, and without the service the broadcast is dropped.
         TaskScheduleService service = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
         if (service != null) {
            LoggerFactory.getTraceLogger().debug("MobileAiX", "ConfigChangeReceiver subt");
            ReceiveTask task = new ReceiveTask(this, "configChangeReceiver", intent);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            ThreadHelper.execute(task, TaskScheduleService.ScheduleType.NORMAL);
         }
      }
   }

   /**
    * Foreground work in a fixed order: record times, notify monitors, reset the usage base, start
    * sensors, lift the background and session limits, then register path observation five seconds
    * later.
    */
   public final void onAppForeground() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
         return;
      }
      if (idInfoProvider != null) {
         idInfoProvider.setForeGroundTime(System.currentTimeMillis());
         // -1 marks that the app has no background time in the current foreground session.
         idInfoProvider.setBackGroundTime(-1L);
      }

      EventTriggerLogMonitor.onAppForeground();
      ActiveRawProcessor.getInstance().processForeground();
      foregroundBaseTime = SystemClock.elapsedRealtime();
      startSensorCollect();
      BackgroundLimit.getInstance().clearLimit();
      SessionLimit.getInstance().clearLimit();
      StorePathObserverTask task = new StorePathObserverTask(this);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
      TaskScheduleService service = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
      // Without the schedule service only the observer registration is skipped; the steps above
      // have already run.
      if (service == null) {
         return;
      }
      service.schedule(task, "store", 5L, TimeUnit.SECONDS);
   }

   /**
    * Runs the cold start work once; returns false if it has already been done.
    */
   public final boolean handleColdStart() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
         if (result.isSupported) {
            return (Boolean)result.result;
         }
      }

      // The check and the set are separate steps, so this relies on the caller thread for
      // ordering; a second call returns false and does nothing.
      if (coldStartDone) {
         return false;
      } else {
         coldStartDone = true;
         EventTriggerLogMonitor.onAppColdStart();
         // The Python engine is preloaded only when the init-once switch is exactly "1".
         if ("1".equals(MaiConfig.getInstance().getInitOnceSwitch("vm_pre_init"))) {
            TaskPreprocessor.getInstance().preloadInit("aix-pyengine", false);
         }

         IDInfoProvider.getInstance().setColdStartTime(System.currentTimeMillis());
         TaskPreprocessor.getInstance().preloadFeature("pf_cold_start");
         return true;
      }
   }

   /**
    * Sends a UEP render event built from the intent extras.
    */
   public final void onRenderFinish(Intent intent) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(intent, this, redirect, "6", Intent.class, void.class).isSupported) {
         return;
      }
      // Any value other than "false", including null, leaves the event on.
      if (!"false".equals(Util.getConfig("mobileaix_minipayevent_open"))) {
         String showType = intent.getStringExtra("curPageShowType");
         String templateId = intent.getStringExtra("tplId");
         String pageVersion = intent.getStringExtra("pageVersion");
         String extra = intent.getStringExtra("extra");
         LoggerFactory.getTraceLogger().info("AppEventReceiver", "onRenderFinish:" + LoggerFactory.getProcessInfo().isMainProcess() + ":" + showType + ":" + pageVersion + ":" + templateId + ":" + extra);
         // showType is always put, even when null; extra is added only when non-empty.
         HashMap<String, String> params = new HashMap<>();
         params.put("showType", showType);
         if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
         }

         (new UEPRenderEvent.Builder(System.currentTimeMillis())).templeteId(templateId).version(pageVersion).params(params).emit();
      }
   }

   /**
    * Enqueues a SensorCollectTask through a Captain WorkManager configured as
    * "MOBILEAIX_SENSORS_COLLECT" with emergency level 3 and priority 1.
    */
   public final void startSensorCollect() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
         return;
      }
      WorkManager manager = Captain.with((new Configuration.Builder("MOBILEAIX_SENSORS_COLLECT")).setEmergencyLevel(3).setPriority(1).build());
      SensorCollectTask task = new SensorCollectTask(this, "Captain.sensor");
      DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
      manager.beginWith(task).enqueue();
   }

   /**
    * Elapsed realtime since the last foreground reset; for example a base of 10,000 ms read at
    * 25,000 ms gives 15,000. Before any reset it counts from class load.
    */
   public static long getCurrentForegroundUseTimeMillis() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", long.class);
         if (result.isSupported) {
            return (Long)result.result;
         }
      }

      return SystemClock.elapsedRealtime() - foregroundBaseTime;
   }

   /**
    * Handles a received broadcast by its action, off the receiving thread.
    */
   @MpaasClassInfo(BundleName="android-phone-wallet-mobileaix", ExportJarName="unknown", Level="container", Product="MaiDecision")
   public static class ReceiveTask extends DelayReportRunnable implements Runnable_run__stub {
      public static ChangeQuickRedirect patchRedirect;
      /**
       * The broadcast being handled; its action picks the branch in __run_stub_private.
       */
      public final Intent intent;
      public final AppEventReceiver receiver;

      public ReceiveTask(AppEventReceiver receiver, String name, Intent intent) {
         super(name);
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null) {
            // On the redirect path the fields come from the ConstructorCode by index: 0 is intent
            // and 1 is receiver.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver, name, intent});
            if (code != null) {
               this.intent = (Intent)code.getFieldValue(0);
               this.receiver = (AppEventReceiver)code.getFieldValue(1);
               code.afterSuper(this);
               return;
            }
         }
         this.receiver = receiver;
         this.intent = intent;
      }

      private void __run_stub_private() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
         }
         // The DelayReportRunnable base run happens before any dispatch.
         super.run();
         String action = intent.getAction();
         // The foreground branch is taken for BROUGHT_TO_FOREGROUND at any time, and for
         // ACTIVITY_RESUME only while isAppForeground is true. ACTIVITY_RESUME with the flag false
         // falls into the next block, matches no action there and does nothing.
         if (!"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND".equalsIgnoreCase(action) && (!"com.alipay.mobile.framework.ACTIVITY_RESUME".equalsIgnoreCase(action) || !AppEventReceiver.isAppForeground)) {
            // USERLEAVEHINT and ACTIVITY_ALL_STOPPED lead to the background branch; any other
            // action is matched only against the two cashier render notifications.
            if (!"com.alipay.mobile.framework.USERLEAVEHINT".equalsIgnoreCase(action) && !"com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED".equalsIgnoreCase(action)) {
               if ("KCashierPageRendNotification".equals(action)) {
                  receiver.onRenderFinish(intent);
               } else if ("kCashierCardBindingWebPageLoadedNotification".equalsIgnoreCase(action)) {
                  receiver.onRenderFinish(intent);
               }
            } else if (!AppEventReceiver.isAppForeground && FgBgMonitor.getInstance(ContextHolder.getContext()).isInBackground()) {
               // The flag and the quota switch are set before the try, so they stay changed even
               // if a later step throws.
               AppEventReceiver.isAppForeground = true;
               TaskManager.getInstance().setQuotaCheckEnable(true);

               // One try covers all the background steps: the first Throwable skips every step
               // after it and is only logged.
               try {
                  LoggerFactory.getTraceLogger().info("AppEventReceiver", "onAppBackground");
                  IDInfoProvider.getInstance().setBackGroundTime(System.currentTimeMillis());
                  DataWriteMonitor.getInstance().reportEventFlowHandleTimeCost();
                  EventTriggerLogMonitor.onAppBackground();
                  // The old sample clean-up runs only when useNewClean is exactly "false"; the
                  // feature data clean-up below always runs.
                  if ("false".equals(Util.getConfig("useNewClean"))) {
                     SampleManager.clearExpiredData();
                  }

                  FeatureDataCleanUtil.clearExpiredData(true);
                  SampleManager.recordClientLabeledSample();
                  MaiFeatureManagerInner.getInstance().onAppBackground();
                  ThreadDelayReporter.getInstance().logToServer();
                  ModelDownloadManagerInner.modelAutoCheck();
                  ModelDownloadManagerInner.clearUnusedFile();
                  (new PythonCalculator()).clearEngineCache();
                  TaskManager.getInstance().computeQuotaReset();
                  TaskPreprocessor.getInstance().preDownload("background");
                  TaskPreprocessor.getInstance().preloadScript("ps_background", null);
                  SessionLimit.getInstance().clearLimit();
                  DeviceBaseModelTask.getInstance().init(0L, false);
                  StorageCenter.storageRecord();
                  PythonLibCheck.getInstance().checkLocalScripIntact();
                  LoggerFactory.getTraceLogger().info("AppEventReceiver", "onAppBackground end");
               } catch (Throwable e) {
                  LoggerFactory.getTraceLogger().error("MobileAiX", "AppEventReceiver.onAppBackground error!", e);
               }
            }
         } else if (AppEventReceiver.isAppForeground) {
            AppEventReceiver.isAppForeground = false;
            // With the switch set to "1", a cold start and a plain foreground switch are handled
            // apart. The first call runs cold start work, starts sensors, turns quota checking off
            // and resets the usage base, but skips onAppForeground. Later calls run
            // onAppForeground plus the foreground script preload.
            if ("1".equals(MaiConfig.getInstance().getInitOnceSwitch("coldForegroundExclusion"))) {
               if (!receiver.handleColdStart()) {
                  receiver.onAppForeground();
                  TaskPreprocessor.getInstance().preloadScript("ps_foreground", null);
                  return;
               }

               receiver.startSensorCollect();
               TaskManager.getInstance().setQuotaCheckEnable(false);
               AppEventReceiver.foregroundBaseTime = SystemClock.elapsedRealtime();
            } else {
               // With the switch off, each foreground switch runs onAppForeground, and
               // handleColdStart does real work only the first time; its result is ignored.
               receiver.onAppForeground();
               receiver.handleColdStart();
            }
         }
      }

      @Override
      public void __run_stub() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
         }
         __run_stub_private();
      }

      @Override
      public void run() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Same routing as onReceive, but on bit 1 of sFlag and through the background Runnable
         // proxy.
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == ReceiveTask.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(ReceiveTask.class, this);
            return;
         }
         __run_stub_private();
      }
   }

   /**
    * Runs StorageCenter.registerPathObserver after onAppForeground has scheduled it with a five
    * second delay.
    */
   @MpaasClassInfo(BundleName="android-phone-wallet-mobileaix", ExportJarName="unknown", Level="container", Product="MaiDecision")
   static class StorePathObserverTask implements Runnable_run__stub, Runnable {
      public static ChangeQuickRedirect patchRedirect;

      public StorePathObserverTask(AppEventReceiver receiver) {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver});
            if (code != null) {
               code.afterSuper(this);
            }
         }
      }

      private void __run_stub_private() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
         }
         StorageCenter.registerPathObserver();
      }

      @Override
      public void __run_stub() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
         }
         __run_stub_private();
      }

      @Override
      public void run() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == StorePathObserverTask.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(StorePathObserverTask.class, this);
            return;
         }
         __run_stub_private();
      }
   }

   /**
    * Starts sensor collection for the foreground unless the remote sensor control config forbids
    * it, then clears expired feature data.
    */
   @MpaasClassInfo(BundleName="android-phone-wallet-mobileaix", ExportJarName="unknown", Level="container", Product="MaiDecision")
   static class SensorCollectTask extends DelayReportRunnable implements Runnable_run__stub {
      public static ChangeQuickRedirect patchRedirect;

      public SensorCollectTask(AppEventReceiver receiver, String name) {
         super(name);
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver, name});
            if (code != null) {
               code.afterSuper(this);
            }
         }
      }

      private void __run_stub_private() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
         }
         super.run();
         // Collection is allowed by default; an empty config, or one that fails to parse, leaves
         // it on.
         boolean canCollect = true;

         try {
            String config = Util.getConfig("mobileaix_sensor_control");
            if (!TextUtils.isEmpty(config)) {
               JSONObject control = JSON.parseObject(config);
               // Only the presence of the keys counts, not their values. disableBkg stops
               // collection only while FgBgMonitor reports background; for example
               // {"disableBkg":1} read in the foreground still collects.
               if (control != null && control.containsKey("disableBkg") && FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).isInBackground()) {
                  canCollect = false;
               }

               // disableForeground stops collection whatever the current state.
               if (control != null && control.containsKey("disableForeground")) {
                  canCollect = false;
               }
            }
         } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MobileAiX", "AppEventReceiver.sensor ctl!", e);
         }

         LoggerFactory.getTraceLogger().info("MobileAiX", "AppEventReceiver.sensor cancollect:" + canCollect);
         if (canCollect) {
            SensorFeatureManagerInner.getInstance().startSensorCollect("appForeground");
         }

         // Runs whether or not sensors were started.
         FeatureDataCleanUtil.cleanExpiredDataOnForeground();
      }

      @Override
      public void __run_stub() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
         }
         __run_stub_private();
      }

      @Override
      public void run() {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == SensorCollectTask.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(SensorCollectTask.class, this);
            return;
         }
         __run_stub_private();
      }
   }
}
