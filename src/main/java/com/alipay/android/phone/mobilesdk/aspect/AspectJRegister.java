/*
 * Installs a fixed set of AspectJ processors into the AspectJHub singleton, driven by flags read
 * from the "apm-configurations" shared preferences. postRegistration defers registerProcessors by
 * four seconds on a handler from HandlerFactory. registerProcessors returns early outside the main
 * process or when "use_aj_processor" is false, and can raise the AJInvokeLogger record cap. It
 * then registers the base list, three more processors when "use_aj_processor_with_massive_log" is
 * true, and FileAJProcessor.Delete when "switch" is true. A processor the hub refuses is logged
 * and skipped, and any throwable is caught and logged.
 */
package com.alipay.android.phone.mobilesdk.aspect;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.mobilesdk.apm.util.HandlerFactory;
import com.alipay.android.phone.mobilesdk.aspect.log.AJInvokeLogger;
import com.alipay.android.phone.mobilesdk.aspect.processor.ActivityAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.ActivityCompatAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.AlarmManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.AudioRecordAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.BluetoothAdapterAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.BroadcastReceiverAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.CameraAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.CameraManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.CdmaCellLocationAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.ContentResolverAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.ContextAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.FileAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.FragmentAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.FragmentCompatAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.FragmentV4AJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.GsmCellLocationAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.InetAddressAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.LocationManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.NetworkInterfaceAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.PackageManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.SensorManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.SmsManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.TelephonyManagerAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.WakeLockAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.WifiInfoAJProcessor;
import com.alipay.android.phone.mobilesdk.aspect.processor.WifiManagerAJProcessor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;

import aspectj.core.AspectJHub;
import aspectj.processor.AspectJProcessor;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-apm", ExportJarName = "unknown", Level = "framework", Product = "性能")
public class AspectJRegister {
    /**
     * Schedules registerProcessors to run 4000 ms later on the handler from HandlerFactory's
     * getSameHandler and returns immediately; the delay and that handler decide when, and on which
     * thread, the preferences are read and the hub is filled.
     */
    public static void postRegistration() {
        HandlerFactory.getInstance().getSameHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This catch is a second guard around registerProcessors, which already catches
                // its own throwables; it keeps any failure that still escapes from propagating out
                // of the handler's run.
                try {
                    registerProcessors();
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(AspectJRegister.class.getSimpleName(), e);
                }
            }
        }, 4000L);
    }

    /**
     * Register processors using the params in apm-configurations
     */
    public static void registerProcessors() {
        // registerProcessors can also be called directly, without postRegistration's delay, and
        // then does all its work on the calling thread.
        try {
            // 仅主进程进行ajprocessor注册
            if (!LoggerFactory.getProcessInfo().isMainProcess()) {
                // Other processes log their alias and return before any preference is read, so no
                // processor is registered there.
                LoggerFactory.getTraceLogger().info(AspectJRegister.class.getSimpleName(),
                        "Skip use aspect processor, process: " + LoggerFactory.getProcessInfo().getProcessAlias());
                return;
            }
            // A missing key falls back to the default given in each getter, which leaves every
            // boolean flag false and the record cap unchanged.
            SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences("apm-configurations", Context.MODE_PRIVATE);
            // 是否使用aj-processor
            boolean useNewProcessor = preferences.getBoolean("use_aj_processor", false); // 默认不使用
            if (!useNewProcessor) {
                // This message reuses the wording of the non-main-process skip; in the main
                // process, only the flag being false leads here.
                LoggerFactory.getTraceLogger().info(AspectJRegister.class.getSimpleName(), "Skip use aspect processor, process: " + LoggerFactory.getProcessInfo().getProcessAlias());
                return;
            }

            // 开放大量日志的processor
            boolean useMassiveLogProcessor = preferences.getBoolean("use_aj_processor_with_massive_log", false); // 默认不使用
            // 最大日志收集数量
            int maxNum = preferences.getInt("auth_monitor_max_num", -1);
            // Only a positive value overrides AJInvokeLogger.sMaxRecordSize: with the default -1,
            // or with 0, the logger keeps its current cap, while a stored 200 sets the cap to 200.
            if (maxNum > 0) {
                AJInvokeLogger.sMaxRecordSize = maxNum;
            }
            // The cap is read after the override, so the log shows the value actually in effect.
            LoggerFactory.getTraceLogger().info(AspectJRegister.class.getSimpleName(), "Use aspect processor, useMassiveLogProcessor: " + useMassiveLogProcessor + ", maxRecords: " + AJInvokeLogger.sMaxRecordSize);
            AspectJHub aspectJHub = AspectJHub.getInstance();
            // 正常日志processor
            AspectJProcessor[] processors = {
                    new ContentResolverAJProcessor.Query(),
                    new ContentResolverAJProcessor.Insert(),
                    new ContentResolverAJProcessor.Update(),
                    new ContentResolverAJProcessor.Delete(),
                    new ContentResolverAJProcessor.RegisterContentObserver(),
                    new ContentResolverAJProcessor.ApplyBatch(),
                    new SmsManagerAJProcessor.SendTextMessage(),
                    new ContextAJProcessor.StartActivity(),
                    new ContextAJProcessor.StartService(),
                    new ContextAJProcessor.BindService(),
                    new BroadcastReceiverAJProcessor.OnReceive(),
                    new CameraManagerAJProcessor.OpenCamera(),
                    new AudioRecordAJProcessor.StartRecording(),
                    new TelephonyManagerAJProcessor.GetCellLocation(),
                    new TelephonyManagerAJProcessor.GetNeighboringCellInfo(),
                    new TelephonyManagerAJProcessor.GetDeviceId(),
                    new TelephonyManagerAJProcessor.GetImei(),
                    new TelephonyManagerAJProcessor.GetSimSerialNumber(),
                    new TelephonyManagerAJProcessor.GetSubscriberId(),
                    new LocationManagerAJProcessor.GetLastKnownLocation(),
                    new LocationManagerAJProcessor.RequestLocationUpdates(),
                    new ActivityCompatAJProcessor.RequestPermissions(),
                    new FragmentCompatAJProcessor.RequestPermissions(),
                    new ActivityAJProcessor.RequestPermissions(),
                    new FragmentAJProcessor.RequestPermissions(),
                    new FragmentV4AJProcessor.RequestPermissions(),
                    new CameraAJProcessor.Open(),
                    new WifiInfoAJProcessor.GetBSSID(),
                    new WifiInfoAJProcessor.GetMacAddress(),
                    new WifiInfoAJProcessor.GetSSID(),
                    new WifiInfoAJProcessor.GetIpAddress(),
                    new WifiInfoAJProcessor.GetNetworkId(),
                    new WifiManagerAJProcessor.GetScanResults(),
                    new WifiManagerAJProcessor.StartScan(),
                    new BluetoothAdapterAJProcessor.GetAddress(),
                    new NetworkInterfaceAJProcessor.GetHardwareAddress(),
                    new GsmCellLocationAJProcessor.GetCid(),
                    new CdmaCellLocationAJProcessor.GetBaseStationId(),
                    new PackageManagerAJProcessor.GetInstalledPackages(),
                    new InetAddressAJProcessor.GetHostAddress(),
                    new TelephonyManagerAJProcessor.GetLine1Number(),
                    new TelephonyManagerAJProcessor.GetSimCountryIso(),
                    new TelephonyManagerAJProcessor.GetSimOperator(),
                    new TelephonyManagerAJProcessor.GetSimOperatorName(),
                    new TelephonyManagerAJProcessor.GetNetworkOperator(),
                    new TelephonyManagerAJProcessor.GetNetworkOperatorName(),
                    new TelephonyManagerAJProcessor.GetNetworkType(),
                    new AlarmManagerAJProcessor.Set(),
                    new AlarmManagerAJProcessor.SetExact(),
                    new AlarmManagerAJProcessor.SetRepeating(),
                    new AlarmManagerAJProcessor.SetInexactRepeating(),
                    new AlarmManagerAJProcessor.Cancel(),
                    new WakeLockAJProcessor.Acquire(),
                    new WakeLockAJProcessor.Release()};

            // Registration goes in array order; a false return is logged with the processor's
            // simple class name and the loop continues, so one refused processor does not stop the
            // rest.
            for (int i = 0; i < processors.length; ++i) {
                AspectJProcessor processor = processors[i];
                // The boolean result is the only failure signal checked here; a refused processor
                // is not retried.
                if (!aspectJHub.registerProcessor(processor)) {
                    LoggerFactory.getTraceLogger().error(AspectJRegister.class.getSimpleName(), "Register aspectJ processor error, processor: " + processor.getClass().getSimpleName());
                }
            }

            // 大量日志processor
            if (useMassiveLogProcessor) {
                // This block runs after the base loop in the same call, and its failures are
                // logged with a separate message so they can be told apart from base-list
                // failures.
                AspectJProcessor[] massiveLogProcessors = {
                        new SensorManagerAJProcessor.RegisterListener(),
                        new SensorManagerAJProcessor.UnregisterListener(),
                        new FileAJProcessor.DeleteOnExit()};
                for (int i = 0; i < massiveLogProcessors.length; ++i) {
                    AspectJProcessor processor = massiveLogProcessors[i];
                    if (!aspectJHub.registerProcessor(processor)) {
                        LoggerFactory.getTraceLogger().error(AspectJRegister.class.getSimpleName(), "Register aspectJ massive log processor error, processor: " + processor.getClass().getSimpleName());
                    }
                }
            }
            // 按开关另外注册FileAJProcessor.Delete
            boolean hp_switch = preferences.getBoolean("switch", false);
            // The "switch" key is read independently of the massive-log flag, so
            // FileAJProcessor.Delete can be registered with or without that set; it still needs
            // "use_aj_processor" to be true, since the earlier return skips this code.
            if (hp_switch) {
                if (!aspectJHub.registerProcessor(new FileAJProcessor.Delete())) {
                    // The name is a literal in nested-class form, "FileAJProcessor$Delete",
                    // instead of the simple name from getClass() used in the other messages.
                    LoggerFactory.getTraceLogger().error(AspectJRegister.class.getSimpleName(), "Register aspectJ processor error, processor: FileAJProcessor$Delete");
                }
            }
        } catch (Throwable e) {
            // Any throwable, for example from reading preferences or constructing a processor,
            // ends up here; processors registered before the failure stay registered, since
            // nothing unregisters them.
            LoggerFactory.getTraceLogger().error(AspectJRegister.class.getSimpleName(), e);
        }
    }

}
