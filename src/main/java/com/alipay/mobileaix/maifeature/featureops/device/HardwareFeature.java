/*
 * Turns device feature names into FeatureData values. getFeatureData switches on the name, and any
 * unmatched name falls through to a failure result. Several results are kept in instance fields
 * once computed. Battery state is re-read only after a configured number of minutes. Memory data
 * is reused for one minute, based on a timestamp kept in shared preferences. The call-status
 * sequence is persisted to shared preferences and restored on its first read in a process. When
 * the async switch is on and a level is already known, the QoS level is returned from its last
 * value while QosLevelTask refreshes it on the "aix-loop" thread.
 */
package com.alipay.mobileaix.maifeature.featureops.device;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.NetUtil;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.util.MonitorUtils;
import com.alipay.mobileaix.Constant;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.cost.AbstractTracker;
import com.alipay.mobileaix.feature.extractor.HardwareFeatureExtractor;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureData;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureExtractor;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureUtil;
import com.alipay.mobileaix.maifeature.featureops.base.MaiFeatureConfig;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 设备特征支持的是端上特征信息
 * 其中电池电量、内存等特征在端上进行缓存更新
 */
@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-mobileaix",Product="MaiDecision",Level="container")
public class HardwareFeature extends FeatureExtractor {
    public static final String TAG = "MobileAiX_" + HardwareFeature.class.getSimpleName();

    /**
     * Results computed once and then returned from these fields on later calls; chipsData is set
     * only when chips are read from the system, not when they come from shared preferences.
     */
    public FeatureData platformData = null;
    public FeatureData touchData = null;
    public FeatureData bioTypeData = null;
    public FeatureData rootData = null;
    public FeatureData memInfoData = null;
    public FeatureData chipsData = null;

    public boolean isCharging = false;
    /**
     * Stays at 50 until a battery read with a positive scale succeeds.
     */
    public int batteryLevel = 50;
    public long lastBatteryUpdateTime = 0;

    public long lastCallStatusTime = 0;
    public JSONArray callingSeq = null;

    public boolean qosAsync = false;
    /**
     * -999 marks that no QoS level has been fetched successfully yet; getQosLevelData overwrites
     * it only when the QoS service call succeeds.
     */
    public int qosLevel = -999;

    /**
     * The switch is read once, at construction; qosAsync is true only for the exact string "1", so
     * a missing or any other value selects synchronous QoS fetches.
     */
    public HardwareFeature(){
        //是否启用异步qos:true:启用
        qosAsync = "1".equals(MaiConfig.getInstance().getInitOnceSwitch("QOS_ASYNC_506"));
    }

    @Override
    public FeatureData getFeatureData(String featureName, Map<String, Object> params) {
        // Switching on a null String throws NullPointerException before any case is tried.
        switch (featureName) {
            case "mf_hardware_platform": {
                if (null == platformData) {
                    platformData = FeatureUtil.createRawData("Android");
                }
                return platformData;
            }

            case "mf_hardware_info": {
                // Built fresh on every call; phone_model and device_model both carry Build.MODEL.
                JSONObject result = new JSONObject();
                result.put("phone_brand", Build.BRAND);
                String model = Build.MODEL;
                result.put("phone_model", model);
                result.put("device_model", model);
                result.put("os_version", Build.VERSION.RELEASE);
                result.put("app_version", LoggerFactory.getLogContext().getProductVersion());
                return FeatureUtil.createRawData(result);
            }

            case "mf_hardware_is3dtouch": {
                if (null == touchData) {
                    touchData = FeatureUtil.createRawData(Boolean.TRUE);
                }
                return touchData;
            }

            case "mf_hardware_biotype": {
                // If getBioType throws, bioTypeData stays null, so the next call tries again.
                if (bioTypeData == null) {
                    // getBioType声明了Throwable，这里原样抛出
                    try {
                        bioTypeData = getBioType();
                    } catch (Throwable t) {
                        // The caught Throwable is rethrown unchanged, not wrapped; the throw
                        // keyword only satisfies the compiler, since sneakyThrow never returns.
                        throw sneakyThrow(t);
                    }
                }
                return bioTypeData;
            }

            case "mf_hardware_mem": {
                // getMemInfo applies its own one-minute reuse rule, so repeated calls within that
                // window return the same object.
                return getMemInfo();
            }

            case "mf_hardware_isnetworkconnected": {
                return FeatureUtil.createRawData(NetUtil.isNetworkConnected(LauncherApplicationAgent.getInstance().getApplicationContext()));
            }

            case "mf_hardware_storage_info": {
                JSONObject result = new JSONObject();
                result.put("total", DeviceInfoV2.getTotalStorage());
                result.put("free", DeviceInfoV2.getFreeStorage());
                return FeatureUtil.createRawData(result);
            }

            case "mf_hardware_networkcarrier": {
                TelephonyManager telephonyManager = (TelephonyManager) LauncherApplicationAgent.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                String simOperator = DexAOPEntry.android_telephony_TelephonyManager_getSimOperator_proxy(telephonyManager);
                JSONObject resultJson = new JSONObject();
                resultJson.put("code", simOperator);
                return FeatureUtil.createRawData(resultJson);
            }

            case "mf_hardware_networktype": {
                String lastType = NetUtil.getNetworkTypeOptimized(LauncherApplicationAgent.getInstance().getApplicationContext());
                // Checks run in order and each later match overrides the earlier one, so the last
                // matching generation wins. For example, "wifi" gives "WIFI", "lte_4g" gives "4G",
                // and a string containing both "wifi" and "4g" gives "4G". A string with none of
                // the markers gives "Unknown".
                lastType = lastType.toLowerCase();
                String outType;
                if (TextUtils.isEmpty(lastType)) {
                    outType = "Unknown";
                } else {
                    outType = (lastType.contains("wifi") || lastType.contains("wi-fi")) ? "WIFI" : "Unknown";
                    outType = lastType.contains("2g") ? "2G" : outType;
                    outType = lastType.contains("3g") ? "3G" : outType;
                    outType = lastType.contains("4g") ? "4G" : outType;
                    outType = lastType.contains("5g") ? "5G" : outType;
                }

                return FeatureUtil.createRawData(outType);
            }

            case "mf_hardware_init_cost_info": {
                JSONObject result = new JSONObject();
                result.put("python", AbstractTracker.pycInitializeEngineCost);
                return FeatureUtil.createRawData(result);
            }

            case "mf_hardware_screenlocked": {
                // Defaults to false, and any exception from the keyguard lookup is swallowed,
                // leaving false.
                boolean isScreenLocked = false;
                try {
                    KeyguardManager mKeyguardManager = (KeyguardManager) LauncherApplicationAgent.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                    if (null != mKeyguardManager) {
                        isScreenLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
                    }
                } catch (Throwable e) {
                }

                return FeatureUtil.createRawData(isScreenLocked);
            }

            case "mf_hardware_screen_info": {
                // If any step fails, screenInfo stays null and a raw FeatureData wrapping null is
                // returned rather than a failure result.
                JSONObject screenInfo = null;
                try {
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = ((WindowManager) LauncherApplicationAgent.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                    Display display = wm.getDefaultDisplay();
                    display.getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;
                    screenInfo = new JSONObject();
                    screenInfo.put("width", screenWidth);
                    screenInfo.put("height", screenHeight);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn(TAG, "getScreenFeature ERROR!", e);
                }
                return FeatureUtil.createRawData(screenInfo);
            }

            case "mf_hardware_brightness": {
                return FeatureUtil.createRawData(FeatureUtil.getScreenBrightness());
            }

            case "mf_hardware_ischarging": {
                // Values may be up to battery_update_interval minutes old, because
                // updateBatteryStatus skips the refresh inside that window.
                updateBatteryStatus();
                return FeatureUtil.createRawData(isCharging);
            }

            case "mf_hardware_battery": {
                updateBatteryStatus();
                return FeatureUtil.createRawData(batteryLevel);
            }

            case "mf_hardware_isroot": {
                if (rootData == null) {
                    rootData = FeatureUtil.createRawData(MonitorUtils.isDeviceRooted());
                }
                return rootData;
            }

            case "mf_hardware_isconnectingwifi": {
                String lastType = NetUtil.getNetworkTypeOptimized(LauncherApplicationAgent.getInstance().getApplicationContext()).toLowerCase();
                // Uses the same wifi or wi-fi substring test as mf_hardware_networktype, but
                // returns a boolean instead of a label.
                boolean isWifiConnecting = !TextUtils.isEmpty(lastType) && (lastType.contains("wifi") || lastType.contains("wi-fi"));
                return FeatureUtil.createRawData(isWifiConnecting);
            }

            case "mf_hardware_is_vpn_connected": {
                FeatureData featureData;
                boolean isVpnUsed = NetworkUtils.isVpnUsedOptimized();
                featureData = FeatureUtil.createRawData(isVpnUsed);
                return featureData;
            }

            case "mf_hardware_qos_level": {
                // In async mode, the first request (qosLevel still -999) fetches synchronously.
                // After that, each request returns the current qosLevel and posts a task whose
                // refresh only takes effect on the next request. Because a failed fetch leaves
                // qosLevel at -999, the synchronous path repeats until one succeeds.
                if(qosAsync){
                    if(qosLevel == -999){
                        return getQosLevelData();
                    }else {
                        // A new task is posted on every async request; requests that arrive close
                        // together each queue their own refresh.
                        QosLevelTask task = new QosLevelTask(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                        ThreadHelper.post(task,"aix-loop");
                        return FeatureUtil.createRawData(qosLevel);
                    }
                }else {
                    return getQosLevelData();
                }
            }

            // 返回通话状态序列 [{isTelCalling, time}, ...]，按get_callstatus_ftg间隔追加一条
            case "mf_hardware_iscalling_seq": {
                FeatureData callingFeatureData;
                try{
                    SharedPreferences sharedPreferences = Util.getSp("mobileaix_telcalling_seq", true);
                    String callSeqCache = sharedPreferences.getString("calling_seq",null);
                    //默认30次
                    int callSeqSize = MaiFeatureConfig.getConfigValue("calling_seq_size",30);
                    // Restoring happens only while callingSeq is null. The array is assigned
                    // before the cached string is parsed, so if parsing throws, later calls in
                    // this process skip the restore.
                    if(null == callingSeq){
                        callingSeq = new JSONArray();
                        //进程内首次读取时从sp恢复缓存的序列
                        if(!TextUtils.isEmpty(callSeqCache)){
                            JSONArray temp = JSON.parseArray(callSeqCache);
                            // A cache shorter than the limit is copied in whole. Otherwise only
                            // the last callSeqSize-1 entries are kept, leaving room for the new
                            // sample. For example, with a limit of 30 and 40 cached entries,
                            // subList(11, 40) keeps 29.
                            if(temp.size()<callSeqSize){
                                callingSeq.addAll(temp);
                            }else {
                                List<Object> tempSeq = temp.subList(temp.size()-callSeqSize+1,temp.size());
                                callingSeq.addAll(tempSeq);
                            }
                        }
                        LoggerFactory.getTraceLogger().info(TAG,"first get telcallseq in this process");
                    }

                    // Elapsed seconds since the last sample. lastCallStatusTime starts at 0, so
                    // the first call in a process always samples.
                    long timeDuration = (System.currentTimeMillis()-lastCallStatusTime)/1000;
                    // The comparison is strict: with the default of 10, a sample taken exactly 10
                    // seconds after the previous one is skipped.
                    if(timeDuration > MaiFeatureConfig.getConfigValue("get_callstatus_ftg",10)){
                        lastCallStatusTime = System.currentTimeMillis();

                        LoggerFactory.getTraceLogger().info(TAG,"timeDuration is pass,get new calling status");
                        boolean isCalling = false;
                        try {
                            LoggerFactory.getTraceLogger().info(TAG,"isCalling:"+isCalling);
                        }catch (Throwable t){
                            LoggerFactory.getTraceLogger().error(TAG,"isCalling failed:",t);
                        }
                        JSONObject jb = new JSONObject();
                        jb.put("isTelCalling",isCalling);
                        jb.put("time",System.currentTimeMillis());
                        // The cap is the configured size when it is positive, otherwise 30.
                        int cacheSize = 30; //默认缓存30次
                        if(callSeqSize>0){cacheSize=callSeqSize;}
                        // Once the window is full, the oldest entry at index 0 is dropped before
                        // appending, so the array acts as a first-in, first-out window of the most
                        // recent samples.
                        if(callingSeq.size()<cacheSize){
                            callingSeq.add(jb);
                        }else {
                            callingSeq.remove(0);
                            callingSeq.add(jb);
                        }
                        String callingSeqStr = callingSeq.toJSONString();
                        // The whole sequence is rewritten after each append. apply() writes
                        // asynchronously, so a process killed right after may lose the last
                        // sample.
                        sharedPreferences.edit().putString("calling_seq",callingSeqStr).apply();
                    }else {
                        LoggerFactory.getTraceLogger().info(TAG,"not reach get_callstatus_ftg,just return last callSeqCache");
                    }
                    callingFeatureData = FeatureUtil.createRawData(callingSeq);
                }catch (Throwable t) {
                    LoggerFactory.getTraceLogger().error(TAG,t);
                    callingFeatureData = FeatureUtil.createFailInfo("getCallingSeq failed");
                }
                return callingFeatureData;
            }

            case "mf_hardware_cpu_temperature": {
                // initCpuTemp runs before every read, so each request triggers that initialization
                // again.
                DeviceInfoV2.initCpuTemp();
                FeatureData cpuTemp = FeatureUtil.createRawData(DeviceInfoV2.getCpuTemp());
                return cpuTemp;
            }

            case "mf_hardware_chips": {
                if (null != chipsData) {
                    return chipsData;
                }

                // Chip info is cached across processes in shared preferences. Once the key holds a
                // value, later processes take this parse path instead of probing the hardware.
                SharedPreferences sharedPreferences = Util.getSp(false);
                String chipsInfo = sharedPreferences.getString("mobileaix_chips_info", "");
                if (!TextUtils.isEmpty(chipsInfo)) {
                    try {
                        // This path returns without assigning chipsData, so each call in this
                        // process re-reads and re-parses the stored string.
                        JSONObject chipObj = JSON.parseObject(chipsInfo);
                        return FeatureUtil.createRawData(chipObj);
                    } catch (JSONException e) {
                        MobileAiXLoggerInner.logCommonException("HardwareFeature.getChips", "parse json exception", e.toString(), e);
                        return FeatureUtil.createFailInfo(Constant.getErrorMsg("202001"));
                    }
                }

                try {
                    // A missing CPU name or architecture is stored as the literal string "null",
                    // and gpuName is always "null", so readers must treat that string as absent.
                    String cpuNameStr =  DeviceUtils.getCpuName(Build.HARDWARE.toUpperCase());
                    String cpuTypeStr = DeviceUtils.getCpuArch();
                    int cpuCoreInt = Runtime.getRuntime().availableProcessors();
                    if (TextUtils.isEmpty(cpuNameStr)) {
                        cpuNameStr = "null";
                    }
                    if (TextUtils.isEmpty(cpuTypeStr)) {
                        cpuTypeStr = "null";
                    }

                    JSONObject chipObj = new JSONObject();
                    chipObj.put("cpuName", cpuNameStr);
                    chipObj.put("cpuType", cpuTypeStr);
                    chipObj.put("cpuCores", Integer.valueOf(cpuCoreInt));
                    chipObj.put("gpuName", "null");

                    sharedPreferences.edit().putString("mobileaix_chips_info", chipObj.toJSONString()).apply();
                    // Assigns the field and returns it in one step, so later calls in this process
                    // hit the early return above.
                    return chipsData = FeatureUtil.createRawData(chipObj);
                } catch (Throwable e) {
                    MobileAiXLoggerInner.logCommonException("HardwareFeature.getChips", "get chips info from sys error", e.toString(), e);
                    return FeatureUtil.createFailInfo(Constant.getErrorMsg("202001"));
                }
            }
        }

        // Reached only for names matched by no case.
        return FeatureUtil.createFailInfo(Constant.getErrorMsg("105001"));
    }

    /**
     * Refreshes qosLevel as a side effect. It is called both directly and from QosLevelTask.
     */
    public final FeatureData getQosLevelData(){
        //获取当前网络质量等级,失败时返回3
        try {
            // qosLevel is assigned only when getQosLevel returns normally. If it throws, the field
            // keeps its previous value and the fallback level 3 is returned without being stored.
            qosLevel = AlipayQosService.getInstance().getQosLevel();
            return FeatureUtil.createRawData(qosLevel);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, t);
        }
        LoggerFactory.getTraceLogger().error(TAG, "getQosLevel failed ,always return 3 level");
        return FeatureUtil.createRawData(3);
    }

    public final void updateBatteryStatus(){
        // The interval is in minutes and converted to milliseconds; the default of 3 gives 180000
        // ms. This check happens outside the lock, so two threads that pass it together will both
        // refresh, one after the other.
        if ((System.currentTimeMillis()-lastBatteryUpdateTime) < (MaiFeatureConfig.getConfigValue("battery_update_interval", 3)*60*1000)) {
            LoggerFactory.getTraceLogger().info(TAG, "no need to update,time_duration:" + (System.currentTimeMillis()-lastBatteryUpdateTime));
            return;
        }

        synchronized (HardwareFeature.class) {
            try {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast
                // returns the last battery intent without keeping a receiver registered.
                Intent battery = DexAOPEntry.android_content_Context_registerReceiver_proxy_all(LoggerFactory.getLogContext().getApplicationContext(), null, filter);
                if (battery != null) {
                    int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
                    boolean isStatusCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING);
                    boolean isStatusFull = (BatteryManager.BATTERY_STATUS_FULL == status);
                    // A full battery counts as charging. A missing status defaults to 1, which
                    // matches neither constant and so gives false.
                    isCharging = isStatusCharging || isStatusFull;

                    int currentLevel = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int total = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // A missing or zero scale keeps the previous batteryLevel instead of dividing
                    // by zero. Otherwise the percentage is truncated: for example, 37 out of 50
                    // gives 74, and 2 out of 3 gives 66.
                    if (total > 0) {
                        batteryLevel = (int) ((currentLevel / (float) total) * 100);
                    }
                }

                LoggerFactory.getTraceLogger().info(TAG, "status update:" + isCharging + "," + batteryLevel);
                // Set even when the intent was null, so a failed read also waits out the full
                // interval. Only an exception skips this line, and then the next call retries.
                lastBatteryUpdateTime = System.currentTimeMillis();
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error(TAG, t);
            }
        }
    }

    public FeatureData getBioType() throws Throwable {
        // The extractor returns an int that is compared against enum ordinals; any value matching
        // none of ALL, FACE or TOUCH maps to "none".
        int type = HardwareFeatureExtractor.getBiometryType(LoggerFactory.getLogContext().getApplicationContext());

        String biotype = "none";
        if (type == HardwareFeatureExtractor.BiometryType.ALL.ordinal()) {
            biotype = "touch&&face";

        } else if (type == HardwareFeatureExtractor.BiometryType.FACE.ordinal()) {
            biotype = "face";

        } else if (type == HardwareFeatureExtractor.BiometryType.TOUCH.ordinal()) {
            biotype = "touch";

        } else {
            biotype = "none";
        }

        return FeatureUtil.createRawData(biotype);
    }

    public FeatureData getMemInfo() {
        SharedPreferences sharedPreferences = Util.getSp(false);

        if (memInfoData != null) {
            // A missing timestamp defaults to the current time and therefore counts as fresh. The
            // timestamp lives in shared preferences, so it survives a restart while memInfoData
            // does not.
            long lastGetMemTime = sharedPreferences.getLong("last_get_memory_time", System.currentTimeMillis());

            if ((System.currentTimeMillis() - lastGetMemTime) <= TimeUnit.MINUTES.toMillis(1)) {
                return memInfoData;
            }
        }

        // The lock is class-wide and shared with updateBatteryStatus, so memory and battery
        // refreshes never run at the same time.
        synchronized (HardwareFeature.class) {
            try {

                //获取手机内存信息
                ActivityManager am = (ActivityManager) LauncherApplicationAgent.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                if (null == am) {
                    return FeatureUtil.createFailInfo("activity manager is null");
                }

                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);

                // Bytes are converted to MiB by integer division by 2^20, truncating the
                // remainder; for example, 4294967296 bytes becomes 4096.
                long totalMem = mi.totalMem / 1048576;
                long availMem = mi.availMem / 1048576;

                JSONObject memJson = new JSONObject();
                memJson.put("totalMem", totalMem);
                memJson.put("availableMem", availMem);
                memInfoData = FeatureUtil.createRawData(memJson);

                return memInfoData;

            } catch (Throwable e) {
                MobileAiXLoggerInner.logCommonException("HardwareFeature.getMemInfo", "get memory error", e.toString(), e);

                // After a failure, the last good reading is returned if there is one, instead of a
                // failure result.
                if (memInfoData != null) {
                    return memInfoData;
                }
                return FeatureUtil.createFailInfo(Constant.getErrorMsg("202001"));
            } finally {
                // Runs on every exit from the locked block, including the null ActivityManager and
                // failure paths, so the timestamp always moves forward and a stale memInfoData can
                // be served for another minute.
                sharedPreferences.edit().putLong("last_get_memory_time", System.currentTimeMillis()).apply();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
