/*
 * Reads static device facts from Build, a CPU rate through a reflective call on
 * CpuRateOnceMonitor, and battery level, temperature and charging state from the sticky
 * battery-changed intent. Every public method first checks changeQuickRedirect; when it is set and
 * PatchProxy reports the call supported, the proxied result is returned instead of running the
 * body. The three battery methods share one lookup: a null receiver with an ACTION_BATTERY_CHANGED
 * filter, using the flags overload on API 33 and above, and a neutral value (0 or false) when no
 * intent comes back. Exceptions in the CPU read are caught and reported as 0.
 */
package com.alipay.common.antmediacodec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.utils.ReflectUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.degrade.TaskDegradeCommonUtil;
import com.alipay.mobile.framework.degrade.cpu.StateResultConfig;
import com.alipay.mobile.performance.CpuRateOnceMonitor;

/**
 * 获取设备相关信息
 */
@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class DeviceInfoHelper {
    /**
     * Used only by the timing log in getCpuRate.
     */
    private static final String TAG = "DeviceInfoHelper";
    /**
     * Each method passes its own string index to PatchProxy, so the indices must stay distinct per
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a redirect yields ConstructorCode, afterSuper runs on this instance and the constructor
     * returns right after it.
     */
    public DeviceInfoHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static String getDeviceName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return Build.MODEL;
    }

    public static String getDeviceHardware() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return Build.HARDWARE;
    }

    public static String getDeviceManufacturer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return Build.MANUFACTURER;
    }

    public static String getDeviceOSVersion() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns whatever rate the monitor computes with the current StateResultConfig; any exception
     * along the way turns into 0, which callers cannot tell apart from a real zero reading.
     */
    public static float getCpuRate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        try {
            // Start time for the elapsed-milliseconds log written after the reflective call.
            long bt = SystemClock.elapsedRealtime();
            // newInstance needs an accessible no-argument constructor; if it fails, the exception
            // is caught below and 0 is returned.
            CpuRateOnceMonitor monitor = CpuRateOnceMonitor.class.newInstance();
            // The Object result is unboxed as a float, so a null or non-Float return throws and
            // ends in the catch, giving 0.
            float cpuRate = (float) ReflectUtil.invokeMethod(monitor, "getCpuRate", new Class[]{StateResultConfig.class}, new Object[]{TaskDegradeCommonUtil.getStateResultConfig()});

            LogProxy.d(TAG, "getCpuRate  use time : " + (SystemClock.elapsedRealtime() - bt));
            return cpuRate;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Battery charge as a percentage, for example level 45 with scale 100 gives 45.0, and level 1
     * with scale 2 gives 50.0.
     */
    public static float getBatteryInfo() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Registering a null receiver for this sticky action only returns the last broadcast
        // intent; no receiver stays registered, so nothing needs unregistering.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = AppContext.getInstance().getApplicationContext();
        Intent batteryStatusIntent;
        if (Build.VERSION.SDK_INT >= 33) {
            batteryStatusIntent = DeviceInfoHelper$$ExternalSyntheticApiModelOutline0.registerReceiver(context, null, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryStatusIntent = DexAOPEntry.android_content_Context_registerReceiver_proxy_all(context, null, filter);
        }
        // With no sticky intent the method reports 0, the same as an empty battery.
        if (batteryStatusIntent == null) {
            return 0;
        }
        int level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Float division, so a scale of 0 yields Infinity or NaN instead of throwing.
        return level * 100.0f / scale;
    }

    /**
     * Battery temperature in whole degrees Celsius, or 0 when no battery intent is available.
     */
    public static int getDeviceTemperature() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = AppContext.getInstance().getApplicationContext();
        Intent batteryStatusIntent;
        if (Build.VERSION.SDK_INT >= 33) {
            batteryStatusIntent = DeviceInfoHelper$$ExternalSyntheticApiModelOutline0.registerReceiver(context, null, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryStatusIntent = DexAOPEntry.android_content_Context_registerReceiver_proxy_all(context, null, filter);
        }
        if (batteryStatusIntent == null) {
            return 0;
        }

        // Battery temperature, in tenth of Celsius degree
        return batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }

    /**
     * Counts a full battery as charging too, so a device on power at 100 percent still returns
     * true.
     */
    public static boolean isBatteryCharging() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = AppContext.getInstance().getApplicationContext();
        Intent batteryStatusIntent;
        if (Build.VERSION.SDK_INT >= 33) {
            batteryStatusIntent = DeviceInfoHelper$$ExternalSyntheticApiModelOutline0.registerReceiver(context, null, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryStatusIntent = DexAOPEntry.android_content_Context_registerReceiver_proxy_all(context, null, filter);
        }
        if (batteryStatusIntent == null) {
            return false;
        }

        // The -1 default matches neither status constant, so a missing extra yields false.
        int status = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
