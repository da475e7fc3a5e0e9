/*
 * Wraps a native image-analysis engine that is reached through a long handle, created in native
 * code at construction and held in contextHandle. The constructor pushes settings from a JSON
 * string and from the remote ConfigService into that context, and it fills the model, intercept
 * and JPEG-size tables. Model files are looked up or downloaded per business type, and ready flags
 * gate when the native engines get configured. process and updateFrameAndDetectResults attach a
 * frame, run native detection, crop and compression, derive the local intercept and crop
 * decisions, then detach the frame and report metrics. Most entry points lock on this, and a zero
 * handle turns the native work into a no-op.
 */
package com.alipay.wallet.gaze;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api.ModelManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.wallet.gaze.model.ModelConfig;
import com.alipay.wallet.gaze.model.XNNConfig;
import com.quaralia.o.gz.gazecore.BitmapJpegEncoder;
import com.quaralia.o.gz.gazecore.ContextDestroyTask;
import com.quaralia.o.gz.gazecore.ImageEncoder;
import com.quaralia.o.gz.gazecore.ModelDownloadCallback;
import com.quaralia.o.gz.gazecore.ModelLoadTask;
import com.quaralia.o.gz.gazecore.YuvJpegEncoder;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gaze引擎的Java封装。
 * <br/>
 * 每次处理图像前通过{@link #attachData(APGazeParams)}附加一份数据，处理完成后调用detachData进行回收清理。
 * <br/>
 * 传递到引擎的图像数据，可以包含YuvData、YuvStride、YuvHeight，或者Bitmap。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class APGazeContext {

    /**
     * Log tag used for every trace message written by this class.
     */
    public static final String TAG = "APGazeContext";

    //for xnn
    public static final String KEY_LENS_SCAN_CONFIG = "Lens_Scan_Config";
    /**
     * Keys read from the constructor's JSON config and forwarded to native config as strings:
     * booleans become "true" or "false", and numbers pass through optInt, so 2.7 is sent as "2".
     */
    public static final String KEY_SUPPORT_VALID_CHECK = "Valid_Check_Support";
    public static final String KEY_SUPPORT_BLUR_CHECK = "Support_Check_Blur";
    public static final String KEY_VALID_CHECK_GAP = "Valid_Check_Gap";
    public static final String KEY_VALID_DELAY_DURATION = "Valid_Delay_Duration";
    public static final String KEY_SUPPORT_GRAY_CALCULATE = "Gray_Calculate_Support";
    public static final String KEY_GRAY_CALCULATE_PACE = "Gray_Calculate_Pace";
    public static final String KEY_STILL_FRAME_COUNT_THRESHOLD = "Still_Frame_Count_Threshold";
    public static final String KEY_STILL_FRAME_CHECK_PACE = "Still_Frame_Check_Pace";
    public static final String KEY_MAX_SIGN_BUFFER_NUM = "Max_Sign_Buffer_Num";
    public static final String KEY_TRACE_POINT_NUM = "Trace_Point_Num";
    public static final String CONFIG_KEY_STILL_SIMILAR_THRESHOLD = "Still_Similar_Threshold";
    public static final String CONFIG_KEY_STILL_DEVICE_DURATION_THRESHOLD = "Still_Device_Duration_Threshold";
    public static final String KEY_AUTO_LOW_THRESHOLD = "Auto_Low_Threshold";
    public static final String KEY_AUTO_HIGH_THRESHOLD = "Auto_High_Threshold";
    public static final String KEY_AUTO_HOLD_THRESHOLD = "Auto_Hold_Threshold";
    public static final String KEY_LENS_JPEG_CEILING = "Lens_Jpeg_Ceiling";

    /**
     * Config-service key holding a JSON array of {biz, type} pairs; each pair is stored in
     * interceptConfigs and also sent to native config as "biz:type".
     */
    public static final String KEY_LOCAL_INTERCEPT_BIZ = "Local_Intercept_Biz";
    /**
     * Intercept value written for QUESTION when the remote intercept config has no entry for it.
     */
    public static final String INTERCEPT_EDIT_FIRST = "EditFirst";

    /**
     * A/B config key whose JSON object carries the four keys below; each key found is forwarded to
     * native config.
     */
    public static final String KEY_LENS_XNN_CONTROL = "Lens_Xnn_Control";
    public static final String KEY_CONFIG_VALID_CONCERN_DETECT = "Valid_Concern_Detect";
    public static final String KEY_CONFIG_XNN_INVALID_THRESHOLD= "Xnn_Invalid_Threshold";
    public static final String KEY_CONFIG_VALID_CONCERN_CLASSIFIER = "Valid_Concern_Classifier";
    public static final String KEY_CROP_CONCERN_DETECT = "Crop_Concern_Detect";

    /**
     * Appended to BIZ_EMERALD_EYES to form its two model-config keys, such as "EMERALD_EYES_OBJ";
     * other business types use their bare name as the key.
     */
    public static final String MODEL_SUFFIX_VALID = "_VALID";
    public static final String MODEL_SUFFIX_OBJ = "_OBJ";

    /**
     * Business-type values compared against currentBizType; EMERALD_EYES, PLATE and NORMAL_BIZ
     * skip the label consistency check and the configured intercept override.
     */
    public static final String BIZ_EMERALD_EYES = "EMERALD_EYES";
    public static final String BIZ_CAR = "CAR";
    public static final String BIZ_PLATE = "PLATE";
    public static final String BIZ_ITEM = "ITEM";
    public static final String BIZ_PLANT = "FLOWER";
    public static final String BIZ_PET = "PET";
    public static final String BIZ_QUESTION = "QUESTION";
    public static final String NORMAL_BIZ = "ENTITY_AND_ITEM";

    public static final int ERROR_ROI_FAILED = 1;

    /**
     * Set true by asyncLoadXnnModel once local model files exist; isCurrentModelReady reads
     * defaultModelReady for every type except EMERALD_EYES, which needs both objModelReady and
     * validModelReady.
     */
    public AtomicBoolean defaultModelReady ; // 用于通用业务
    public AtomicBoolean objModelReady;      // 用于气泡OBJ业务
    public AtomicBoolean validModelReady;    // 用于气泡VALID业务

    /**
     * Set only after a native configEngine call succeeds; while it is true, configCurrentEngine
     * returns early, so engine 1 is configured at most once per context.
     */
    public AtomicBoolean engineReady; // 用于通用业务xnn引擎
    public AtomicBoolean validEngineReady;   // 用于气泡VALID业务xnn引擎
    /**
     * Paths returned by ModelManager; objModelPaths also receives the default model's paths, and
     * only element 0 is passed to native code.
     */
    public List objModelPaths; // xnn模型文件路径OBJ
    public List validModelPaths; // xnn模型文件路径VALID

    /**
     * Model configs keyed by business type, or by type plus suffix for EMERALD_EYES, parsed from
     * the "xNN_Obj_Detect" config; a later duplicate biz entry replaces an earlier one.
     */
    public HashMap modelConfigs;
    /**
     * Fixed by the first loadCurrentBizTypeXnnModel call that finds it empty; no method in this
     * class clears it afterwards.
     */
    public String currentBizType; // 当前的业务类型
    /**
     * URGENT executor from TaskScheduleService; it runs model downloads and the destroy task when
     * destroy is called on the main thread.
     */
    public ThreadPoolExecutor executor;

    /**
     * Zero means native creation failed or the context is gone; most methods read it and skip
     * native work when it is zero.
     */
    public AtomicLong contextHandle; // C++层创建的context句柄
    /**
     * Prebuilt destroy task with mode 0, run synchronously by destroy when the caller is off the
     * main thread.
     */
    public ContextDestroyTask destroyTask;
    /**
     * Per-frame metrics; process clears it before attaching, flushBuryInfo merges it over the
     * native info, sends the result, then clears it.
     */
    public HashMap buryInfo; // 埋点信息
    /**
     * Turned on only when the remote control config sets Valid_Concern_Detect to true; it gates
     * creation of the scan monitor.
     */
    public boolean enableTerminalBuryPoint = false; // 读取百宝箱配置开关
    /**
     * Exists only between startScanMode and endScanMode, and only when terminal bury points are
     * enabled.
     */
    public APGazeMonitor monitor;
    public ConfigService configService;

    // 业务对应的局部识别决策
    public HashMap<String, String> interceptConfigs;

    // 业务对应的JPEG最大大小
    public HashMap<String, Integer> jpegCeilings;

    /**
     * Native library name passed to both loaders in the static block below.
     */
    public static final String SO_NAME = "gaze100716";

    static {
        // Tries the framework loader first and falls back to System.loadLibrary; both failures are
        // only logged, so a later native call can throw, and the constructor catches that to leave
        // the handle at zero.
        try{
            LibraryLoadUtils.loadLibrary(SO_NAME, false);
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().warn(TAG, "so load with framework failed, fall back: " + SO_NAME);
            try {
                System.loadLibrary(SO_NAME);
            }catch (Throwable t) {
                LoggerFactory.getTraceLogger().error(TAG, "Failed to load " + SO_NAME + ", " + t.getMessage());
            }
        }
    }

    /**
     * Builds a context without a JSON config; remote configs are still read.
     */
    public APGazeContext() {
        this(null);
    }

    /**
     * 释放context
     * @param handle Context句柄
     */
    public static void releaseContext(APGazeContext obj, long handle) {
        // Calls the native delete on the given handle only; obj.contextHandle is left unchanged by
        // this call.
        obj.deleteContext(handle);
    }

    /**
     * 初始化Gaze
     * @param config json，包含各个配置项的键值对
     */
    public APGazeContext(String config) {
        // All flags and maps are created before any native call, so later methods can read them
        // without null checks.
        defaultModelReady = new AtomicBoolean(false);
        objModelReady = new AtomicBoolean(false);
        validModelReady = new AtomicBoolean(false);
        engineReady = new AtomicBoolean(false);
        validEngineReady = new AtomicBoolean(false);
        modelConfigs = new HashMap();
        buryInfo = new HashMap();
        interceptConfigs = new HashMap();
        jpegCeilings = new HashMap();

        // Kept for the synchronous destroy path; the main-thread path creates its own task with
        // mode 1.
        destroyTask = new ContextDestroyTask(this, 0);

        // Both services come from the framework's micro-application context; configService may be
        // null, and every later use of it checks for that.
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        // 第一步在C++层创建context
        executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        try{
            // If the library failed to load or creation throws, the handle becomes 0 and later
            // guarded native calls are skipped.
            contextHandle = new AtomicLong(createContext());
        }catch (Throwable throwable) {
            contextHandle = new AtomicLong(0);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "create context " + contextHandle);

        // 根据传入的配置初始化Context属性
        if (config != null) {
            try {
                // A parse error or an exception from any configContext call aborts the remaining
                // keys, while keys already sent stay applied.
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has(KEY_SUPPORT_VALID_CHECK)) {
                    configContext(KEY_SUPPORT_VALID_CHECK, String.valueOf(jsonObject.optBoolean(KEY_SUPPORT_VALID_CHECK)));
                }
                if (jsonObject.has(KEY_SUPPORT_BLUR_CHECK)) {
                    configContext(KEY_SUPPORT_BLUR_CHECK, String.valueOf(jsonObject.optBoolean(KEY_SUPPORT_BLUR_CHECK)));
                }

                if (jsonObject.has(KEY_VALID_CHECK_GAP)) {
                    configContext(KEY_VALID_CHECK_GAP, String.valueOf(jsonObject.optInt(KEY_VALID_CHECK_GAP)));
                }
                if (jsonObject.has(KEY_VALID_DELAY_DURATION)) {
                    configContext(KEY_VALID_DELAY_DURATION, String.valueOf(jsonObject.optInt(KEY_VALID_DELAY_DURATION)));
                }
                if (jsonObject.has(KEY_SUPPORT_GRAY_CALCULATE)) {
                    configContext(KEY_SUPPORT_GRAY_CALCULATE, String.valueOf(jsonObject.optBoolean(KEY_SUPPORT_GRAY_CALCULATE)));
                }
                if (jsonObject.has(KEY_GRAY_CALCULATE_PACE)) {
                    configContext(KEY_GRAY_CALCULATE_PACE, String.valueOf(jsonObject.optInt(KEY_GRAY_CALCULATE_PACE)));
                }

                if (jsonObject.has(KEY_STILL_FRAME_COUNT_THRESHOLD)) {
                    configContext(KEY_STILL_FRAME_COUNT_THRESHOLD, String.valueOf(jsonObject.optInt(KEY_STILL_FRAME_COUNT_THRESHOLD)));
                }

                if (jsonObject.has(CONFIG_KEY_STILL_SIMILAR_THRESHOLD)) {
                    configContext(CONFIG_KEY_STILL_SIMILAR_THRESHOLD, String.valueOf(jsonObject.optInt(CONFIG_KEY_STILL_SIMILAR_THRESHOLD)));
                }
                if (jsonObject.has(CONFIG_KEY_STILL_DEVICE_DURATION_THRESHOLD)) {
                    configContext(CONFIG_KEY_STILL_DEVICE_DURATION_THRESHOLD, String.valueOf(jsonObject.optInt(CONFIG_KEY_STILL_DEVICE_DURATION_THRESHOLD)));
                }
                if (jsonObject.has(KEY_STILL_FRAME_CHECK_PACE)) {
                    configContext(KEY_STILL_FRAME_CHECK_PACE, String.valueOf(jsonObject.optInt(KEY_STILL_FRAME_CHECK_PACE)));
                }
                if (jsonObject.has(KEY_MAX_SIGN_BUFFER_NUM)) {
                    configContext(KEY_MAX_SIGN_BUFFER_NUM, String.valueOf(jsonObject.optInt(KEY_MAX_SIGN_BUFFER_NUM)));
                }
                if (jsonObject.has(KEY_TRACE_POINT_NUM)) {
                    configContext(KEY_TRACE_POINT_NUM, String.valueOf(jsonObject.optInt(KEY_TRACE_POINT_NUM)));
                }

                if (jsonObject.has(KEY_AUTO_LOW_THRESHOLD)) {
                    configContext(KEY_AUTO_LOW_THRESHOLD, String.valueOf(jsonObject.optInt(KEY_AUTO_LOW_THRESHOLD)));
                }
                if (jsonObject.has(KEY_AUTO_HIGH_THRESHOLD)) {
                    configContext(KEY_AUTO_HIGH_THRESHOLD, String.valueOf(jsonObject.optInt(KEY_AUTO_HIGH_THRESHOLD)));
                }
                if (jsonObject.has(KEY_AUTO_HOLD_THRESHOLD)) {
                    configContext(KEY_AUTO_HOLD_THRESHOLD, String.valueOf(jsonObject.optInt(KEY_AUTO_HOLD_THRESHOLD)));
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "init Lens_Scan_Config: " + e.getMessage());
            }
        }

        if (configService != null) {
            // A true Valid_Concern_Detect is both forwarded to native code and used to enable
            // terminal bury points for startScanMode.
            String xnnControl = configService.getConfigForAB(KEY_LENS_XNN_CONTROL, "a48.b19434");
            if (xnnControl != null) {
                try {
                    JSONObject jsonObject = new JSONObject(xnnControl);
                    if (jsonObject.has(KEY_CONFIG_VALID_CONCERN_DETECT)) {
                        configContext(KEY_CONFIG_VALID_CONCERN_DETECT, String.valueOf(jsonObject.optBoolean(KEY_CONFIG_VALID_CONCERN_DETECT)));
                        if (jsonObject.optBoolean(KEY_CONFIG_VALID_CONCERN_DETECT)) {
                            enableTerminalBuryPoint = true;
                        }
                    }
                    if (jsonObject.has(KEY_CONFIG_VALID_CONCERN_CLASSIFIER)) {
                        configContext(KEY_CONFIG_VALID_CONCERN_CLASSIFIER, String.valueOf(jsonObject.optBoolean(KEY_CONFIG_VALID_CONCERN_CLASSIFIER)));
                    }
                    if (jsonObject.has(KEY_CONFIG_XNN_INVALID_THRESHOLD)) {
                        configContext(KEY_CONFIG_XNN_INVALID_THRESHOLD, String.valueOf(jsonObject.optInt(KEY_CONFIG_XNN_INVALID_THRESHOLD)));
                    }
                    if (jsonObject.has(KEY_CROP_CONCERN_DETECT)) {
                        // This value is forwarded as a string without boolean or int coercion.
                        configContext(KEY_CROP_CONCERN_DETECT, String.valueOf(jsonObject.optString(KEY_CROP_CONCERN_DETECT)));
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, "init Lens_Scan_Config: " + e.getMessage());
                }
            }
        }

        // 读取xnn模型配置
        String configS = configService != null ? configService.getConfigForAB("xNN_Obj_Detect", "a48.b19434") : null;
        // A parse failure is logged and leaves the list null, so modelConfigs stays empty and
        // asyncLoadXnnModel later finds no entry and does nothing.
        List<XNNConfig> xnnConfigs = null;
        try{
            xnnConfigs = JSON.parseArray(configS, XNNConfig.class);
        }catch (Exception e) {
            LoggerFactory.getTraceLogger().debug(TAG, "xnn configs parse failed");
        }
        HashMap<String, ModelConfig> configContainer = modelConfigs;
        if (xnnConfigs != null) {
            for (XNNConfig xnnConfig : xnnConfigs) {
                // Each entry maps its biz string to its model config; a repeated biz keeps the
                // last value.
                configContainer.put(xnnConfig.biz, xnnConfig.modelConfig);
            }
        }
        // An empty table is only logged; construction continues without any model config.
        if (configContainer.isEmpty()) {
            LoggerFactory.getTraceLogger().error(TAG, "xnn model config error");
        }

        // 根据百宝箱配置载入局部识别决策
        initInterceptConfigs();
        // 配置中没有时写入兜底策略
        if (!interceptConfigs.containsKey(BIZ_QUESTION)) {
            // Fallback intercept for QUESTION, used only when the remote config left it out.
            interceptConfigs.put(BIZ_QUESTION, INTERCEPT_EDIT_FIRST);
        }

        // 根据百宝箱配置载入最大输入大小
        configBizJpegCeiling();
    }

    /**
     * 配置引擎参数
     * @param config 包含各个配置项的键值对
     */
    public void configContext(Map<String, String> config) {
        // Holds the lock for the whole map so a batch of settings reaches native code together;
        // entries with an empty key or value are skipped.
        synchronized (this) {
            if (config != null) {
                for (String confKey : config.keySet()) {
                    String value = config.get(confKey);
                    if (!TextUtils.isEmpty(confKey) && !TextUtils.isEmpty(value)) {
                        configContext(confKey, value);
                    }
                }
            }
        }
    }

    /**
     * 配置引擎参数
     * @param key 配置项
     * @param value 配置值
     */
    public void configContext(String key, String value) {
        // A zero or null handle drops the setting silently; exceptions from native code are
        // logged, and the native boolean result is not used.
        AtomicLong context = contextHandle;
        if (context != null) {
            try {
                long handle = contextHandle.get();
                if (handle != 0) {
                    config(handle, key, value);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "configContext: " + e.getMessage());
            }
        }
    }

    public final native boolean config(long context, String key, String value);

    /**
     * 配置本地xnn模型参数
     */
    public void configCurrentEngine() {
        // For EMERALD_EYES it waits until both models are ready and then configures engine 1 with
        // the OBJ model and engine 2 with the VALID model; other types need only the default model
        // and configure engine 1.
        synchronized (this) {
            if (TextUtils.isEmpty(currentBizType)) {
                return;
            }
            if (TextUtils.equals(currentBizType, BIZ_EMERALD_EYES)) {
                // 两个模型都就绪且引擎尚未配置时才进行配置
                if (!validModelReady.get() || !objModelReady.get() || engineReady.get()) {
                    return;
                }
                // OBJ模型配置 引擎1
                ModelConfig objModelConfig;
                // The lookup key is the biz type plus suffix, for example "EMERALD_EYES" + "_OBJ".
                objModelConfig = (ModelConfig) modelConfigs.get(currentBizType + MODEL_SUFFIX_OBJ);
                if (objModelConfig != null) {
                    AtomicLong context = contextHandle;
                    if (context != null) {
                        long handle = contextHandle.get();
                        if (handle != 0) {
                            LoggerFactory.getTraceLogger().debug(TAG, "configCurrentEngine: " + currentBizType + MODEL_SUFFIX_OBJ);
                            // Only the first path from the OBJ model list is handed to native
                            // code, together with that config's CONFIG and THRESHOLD values.
                            if(configEngine(handle, currentBizType, (String) objModelPaths.get(0),
                                    objModelConfig.CONFIG, objModelConfig.THRESHOLD)){
                                engineReady.set(true);
                            }
                        }
                    }
                }

                // VALID模型配置 引擎2
                ModelConfig validModelConfig;
                validModelConfig = (ModelConfig) modelConfigs.get(currentBizType + MODEL_SUFFIX_VALID);
                if (validModelConfig != null) {
                    AtomicLong context = contextHandle;
                    if (context != null) {
                        long handle = contextHandle.get();
                        if (handle != 0) {
                            LoggerFactory.getTraceLogger().debug(TAG, "configCurrentEngine: " + currentBizType + MODEL_SUFFIX_VALID);
                            // validEngineReady is set here, but it does not gate later calls; only
                            // engineReady does.
                            if(configValidEngine(handle, currentBizType, (String) validModelPaths.get(0),
                                    validModelConfig.CONFIG, validModelConfig.THRESHOLD)){
                                validEngineReady.set(true);
                            }
                        }
                    }
                }
            } else {
                // Returns early until the default model is present, or once engine 1 is already
                // configured.
                if (!defaultModelReady.get() || engineReady.get()) {
                    return;
                }
                // 默认模型配置 引擎1
                ModelConfig defaultModelConfig;
                defaultModelConfig = (ModelConfig) modelConfigs.get(currentBizType);
                if (defaultModelConfig != null) {
                    AtomicLong context = contextHandle;
                    if (context != null) {
                        long handle = contextHandle.get();
                        if (handle != 0) {
                            LoggerFactory.getTraceLogger().debug(TAG, "configCurrentEngine: " + currentBizType);
                            // The default model's path was stored in objModelPaths by
                            // asyncLoadXnnModel, so this branch reads that list.
                            if(configEngine(handle, currentBizType, (String) objModelPaths.get(0),
                                    defaultModelConfig.CONFIG, defaultModelConfig.THRESHOLD)){
                                engineReady.set(true);
                            }
                        }
                    }
                }
            }
        }
    }

    public final native boolean configEngine(long context, String bizType, String sign, String path, float weight);
    public final native boolean configValidEngine(long context, String bizType, String sign, String path, float weight);

    /**
     * 加载当前业务类型的xnn模型
     */
    public boolean loadCurrentBizTypeXnnModel(String bizType) {
        // Only the first call while currentBizType is empty chooses the type and starts loading.
        // For example, a call with "CAR" followed by one with "PET" keeps "CAR" and just reports
        // whether the CAR model is ready.
        if (TextUtils.isEmpty(currentBizType)) {
            currentBizType = bizType;
            if (TextUtils.equals(bizType, BIZ_EMERALD_EYES)) {
                // EMERALD_EYES loads two separate models, OBJ and VALID, and each sets its own
                // ready flag.
                asyncLoadXnnModel(bizType + MODEL_SUFFIX_OBJ);
                asyncLoadXnnModel(bizType + MODEL_SUFFIX_VALID);
            } else {
                asyncLoadXnnModel(bizType);
            }
        }
        // Can return false right after starting a download; the ready flag changes later.
        return isCurrentModelReady();
    }

    /**
     * 切换模型文件
     * @param type 模型文件类型
     */
    public final void asyncLoadXnnModel(String type) {
        // Logs both values before locking, so the logged currentBizType may differ from the one
        // checked inside the lock.
        LoggerFactory.getTraceLogger().debug(TAG, "asyncLoadXnnModel, bizType=" + type + ", currentBizType=" + currentBizType);
        synchronized (this) {
            // For EMERALD_EYES, any type containing _VALID or _OBJ is accepted; for other types,
            // the requested type must equal currentBizType exactly, and an empty currentBizType
            // rejects every request.
            if (TextUtils.equals(currentBizType, BIZ_EMERALD_EYES)) {
                if (type == null || !(type.contains(MODEL_SUFFIX_VALID) || type.contains(MODEL_SUFFIX_OBJ))) {
                    return;
                }
            } else {
                if (TextUtils.isEmpty(currentBizType) || !TextUtils.equals(type, currentBizType)) {
                    return;
                }
            }
            LoggerFactory.getTraceLogger().debug(TAG, "init model with biz type " + currentBizType);
            // Types with no entry in modelConfigs do nothing, leaving their ready flag untouched.
            if (modelConfigs.containsKey(type)) {
                ModelConfig modelConfig = (ModelConfig) modelConfigs.get(type);
                if (modelConfig != null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "modelConfig: bizType=" + type + ", cloudId=" + modelConfig.CLOUDID + ", md5=" + modelConfig.MD5);
                    try {
                        ModelManager manager = ModelManager.getInstance();
                        // A non-empty list means the model is already on the device and can be
                        // used at once; otherwise a download is started.
                        List modelPaths = manager.getLocalModelFile("gaze", modelConfig.CLOUDID, modelConfig.MD5, false);
                        LoggerFactory.getTraceLogger().debug(TAG, "getLocalModelFile: modelPaths=" + modelPaths);
                        if (modelPaths != null && !modelPaths.isEmpty()) {
                            LoggerFactory.getTraceLogger().debug(TAG, "get model! type=" + type);
                            AtomicBoolean ready;
                            // Picks the flag and the path field by exact type: "EMERALD_EYES_OBJ"
                            // goes to objModelReady and objModelPaths, "EMERALD_EYES_VALID" to
                            // validModelReady and validModelPaths, and anything else to
                            // defaultModelReady with objModelPaths.
                            if (TextUtils.equals(type, BIZ_EMERALD_EYES + MODEL_SUFFIX_OBJ)) {
                                ready = objModelReady;
                                objModelPaths = modelPaths;
                            } else if (TextUtils.equals(type, BIZ_EMERALD_EYES + MODEL_SUFFIX_VALID)) {
                                ready = validModelReady;
                                validModelPaths = modelPaths;
                            } else {
                                ready = defaultModelReady;
                                objModelPaths = modelPaths;
                            }
                            ready.set(true);
                        } else {
                            // begin download && callback
                            long start = System.currentTimeMillis();
                            AtomicBoolean ready;
                            if (TextUtils.equals(type, BIZ_EMERALD_EYES + MODEL_SUFFIX_OBJ)) {
                                ready = objModelReady;
                            } else if (TextUtils.equals(type, BIZ_EMERALD_EYES + MODEL_SUFFIX_VALID)) {
                                ready = validModelReady;
                            } else {
                                ready = defaultModelReady;
                            }
                            // The flag is cleared before the callback is registered, so readiness
                            // is reported false until the download path sets it again.
                            ready.set(false);
                            ModelManager.getInstance().addCallback("gaze", new ModelDownloadCallback(this, type, start));
                            if (executor != null) {
                                // The load task is submitted between TaskControlManager start and
                                // end; with no executor, only the callback is registered.
                                TaskControlManager.getInstance().start();
                                executor.execute(new ModelLoadTask(modelConfig, 0));
                                TaskControlManager.getInstance().end();
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception clears defaultModelReady, whatever type was being loaded.
                        defaultModelReady.set(false);
                        LoggerFactory.getTraceLogger().error(TAG, "syncLoadXnnModel: " + ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 返回Context句柄
     */
    public final native long createContext();

    /**
     * 释放句柄
     */
    public final native boolean deleteContext(long context);

    /**
     * 解除持有数据；需要在线程锁内调用
     */
    public final native boolean detachData(long context, Bitmap bitmap, byte[] yuvData);

    /**
     * Native darkness value for the currently attached frame; process calls it only between
     * attachData and detachData.
     */
    public final native float calculateDarkness(long context);

    /**
     * Native pure-colour check on the attached frame; a true result makes process skip ROI
     * detection and intercept handling.
     */
    public final native boolean checkIsPure(long context);

    /**
     * 附加Bitmap图像数据，需要在线程锁内调用
     * @param interest 业务方预设的兴趣区域
     */
    public final native boolean attachBitmapData(long context, Bitmap bitmap, float[] interest, int rotateDegree);

    /**
     * 附加YUV图像数据，需要在线程锁内调用
     * @param interest 业务方预设的兴趣区域
     */
    public final native boolean attachYUVData(long context, byte[] yuvData, int stride, int height, float[] interest, int rotateDegree);


    /**
     * Outputs come back through one-element arrays: width, height, and either NV21 bytes in
     * yuvData[0] or ARGB pixels in bitmapResult[0], which compressImage handles as two separate
     * branches.
     */
    public final native boolean cropAndResizeImage(long context, int[] width, int[] height, byte[][] yuvData, int[][] bitmapResult);


    /**
     * Fills result with the detection fields that detectAndCrop then reads: xnnValid, xnnRect,
     * xnnLabel and the local intercept and crop flags.
     */
    public final native boolean detectObj(long context, APGazeResult result);

    /**
     * Read by compressImage when the crop produced neither NV21 nor ARGB output.
     */
    public final native int getLastError(long context);


    /**
     * Produces {left, top, right, bottom}; for example Rect(10, 20, 110, 220) becomes {10, 20,
     * 110, 220}. A null rect gives null, which is then passed to native code as the interest
     * region.
     */
    public static float[] toFloatArray(Rect rect) {
        if (rect == null) {
            return null;
        }

        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }


    /**
     * EMERALD_EYES needs both its OBJ and VALID models; every other type, including an unset one,
     * depends only on defaultModelReady.
     */
    private boolean isCurrentModelReady() {
        if (TextUtils.equals(currentBizType, BIZ_EMERALD_EYES)) {
            return validModelReady.get() && objModelReady.get();
        }
        return defaultModelReady.get();
    }

    /**
     * Runs one frame through the engine: attach the frame, optionally check pure colour, detect
     * and crop or apply the intercept, compress, measure darkness, then detach and flush metrics.
     * It returns null when the context is gone, no work was asked for, or attaching failed.
     */
    public APGazeResult process(APGazeParams params) {
        synchronized (this) {
            AtomicLong context = contextHandle;
            if (context == null || context.get() == 0) {
                LoggerFactory.getTraceLogger().debug(TAG, "context is 0, destroyed ??");
                return null;
            }

            // At least one of ROI, JPEG or darkness must be requested; otherwise the frame is
            // never attached and null is returned.
            boolean needWorkWithJni = false;
            if (params.needCalculateROI) {
                needWorkWithJni = true;
            } else if (params.needCompressJpeg) {
                needWorkWithJni = true;
            } else if (params.needCalculateDarkness) {
                needWorkWithJni = true;
            }

            if (!needWorkWithJni) {
                LoggerFactory.getTraceLogger().debug(TAG, "no need to work with jni");
                return null;
            }

            APGazeResult result = new APGazeResult();
            // Cleared before attaching so the metrics flushed at the end belong only to this
            // frame.
            buryInfo.clear();
            // On attach failure nothing was handed to native code, so returning without detachData
            // leaves no native data behind.
            if (!attachData(params)) {
                return null;
            }

            if (!TextUtils.isEmpty(params.getXnnBizType())) {
                buryInfo.put("BIZ_TYPE", params.getXnnBizType());
            }
            if (params.getCheckPureColor()) {
                result.isPureColor = checkIsPure(contextHandle.get());
            }

            if (!result.isPureColor) {
                if (params.getCalculateROI()) {
                    // The checks are repeated under nested locks on this, which the thread already
                    // holds, so the re-entry does not block.
                    if (!isCurrentModelReady()) {
                        synchronized (this) {
                            if (!isCurrentModelReady()) {
                                loadCurrentBizTypeXnnModel(params.getXnnBizType());
                            }
                        }
                    }

                    boolean ready = false;
                    synchronized (this) {
                        ready = isCurrentModelReady();
                    }

                    if (ready) {
                        // The engine is configured lazily on the first frame that finds the models
                        // ready, then detection runs against it.
                        configCurrentEngine();
                        detectAndCrop(params, result);
                    } else {
                        // Without a model, or without ROI, the intercept is resolved with useJni
                        // false, so the label check is skipped and only the configured override
                        // applies.
                        applyLocalIntercept(result, false);
                    }
                } else {
                    applyLocalIntercept(result, false);
                }
            }

            if (params.getCompressJpeg()) {
                // When detection chose a local crop, its rectangle replaces the caller's compress
                // region, so the JPEG covers the detected object.
                if (result.isCropByLocal()) {
                    params.setCompressRegion(result.localCropRect);
                }
                compressImage(params, result);
            }

            if (params.getCalculateDarkness()) {
                result.darkness = calculateDarkness(contextHandle.get());
            }

            // 回收C层新增加的数据
            AtomicLong context2 = contextHandle;
            // The handle is checked again because the frame should only be detached from a live
            // context.
            if (context2 != null && context2.get() != 0) {
                detachData(contextHandle.get(), params.bitmap, params.yuvData);
            }

            // Sends native and local metrics once per processed frame and resets the native info.
            flushBuryInfo();

            return result;
        }
    }

    /**
     * 更新帧并返回本地检测结果，需要时附带压缩后的JPEG
     */
    public DetectObject updateFrameAndDetectResults(APGazeDetectRequest request) {
        // Rejects missing data and sizes that cannot be valid: the width and height must be
        // positive, and the stride must be at least the width. For example, width 1280 with stride
        // 1200 returns null.
        synchronized (this) {
            AtomicLong context = contextHandle;
            if (context == null || context.get() == 0
                    || request == null
                    || request.getWidth() <= 0
                    || request.getHeight() <= 0
                    || request.getStride() < request.getWidth()
                    || request.getYuvData() == null) {
                return null;
            }

            DetectObject result = null;
            // Native code updates its frame state and returns detection results; the true argument
            // asks it for business results as well.
            result = nativeUpdateFrame(contextHandle.get(),
                    request.getYuvData(),
                    request.getStride(),
                    request.getHeight(),
                    toFloatArray(request.getInterest()),
                    request.getRotateDegree(),
                    true,
                    request.isDeviceStable());

            LoggerFactory.getTraceLogger().debug(TAG, "updateFrameAndDetectResults: nativeUpdateFrame=null?" +
                    (result == null));

            // Intercept, crop and JPEG work happen only for a valid result when the caller asked
            // for a JPEG.
            if (result != null && result.valid && request.isNeedJpeg()) {
                // 1.计算局部识别决策
                boolean consistent = isInterceptConsistent(result.xnnLabel, result.useXnn);
                if (!consistent) {
                    result.xnnInconsistent = true;
                    result.xnnIntercept = null;
                } else {
                    result.xnnIntercept = resolveIntercept(result.xnnIntercept);
                }

                // 2.计算裁切
                Rect cropRect = null;
                // A crop rectangle needs a non-negative left and top and a positive width and
                // height. For example {10, 20, 10, 50} is rejected because right is not greater
                // than left, and xnnCrop becomes false.
                if (result.xnnInconsistent || !result.xnnValid || !result.xnnCrop ||
                        result.xnnRect == null || result.xnnRect[0] < 0 || result.xnnRect[1] < 0 ||
                        result.xnnRect[2] <= result.xnnRect[0] || result.xnnRect[3] <= result.xnnRect[1]) {
                    result.xnnCrop = false;
                } else {
                    cropRect = new Rect(result.xnnRect[0], result.xnnRect[1], result.xnnRect[2], result.xnnRect[3]);
                }
                result.xnnCropRect = cropRect;

                // 3.JPEG
                if (!BIZ_EMERALD_EYES.equalsIgnoreCase(currentBizType) && !result.xnnInconsistent) {
                    APGazeResult canidate = compressDetectRequest(request, cropRect);
                    // A candidate is used only if it has bytes and positive output sizes; the
                    // preview width reported is the stride, not the request width.
                    if (canidate != null && canidate.jpeg != null && canidate.outWidth > 0 && canidate.outHeight > 0) {
                        result.previewWidth = request.getStride();
                        result.previewHeight = request.getHeight();
                        result.jpeg = canidate.jpeg;
                        result.rotation = request.getRotateDegree();
                        result.jpegWidth = canidate.outWidth;
                        result.jpegHeight = canidate.outHeight;
                    }

                    LoggerFactory.getTraceLogger().debug(TAG, "updateFrameAndDetectResults: valid=" + result.valid + ", sign=" + result.sign + ", darkness=" + result.darkness);
                }
            }
            return result;
        }
    }

    public final native DetectObject nativeUpdateFrame(long context, byte[] yuvData, int stride, int height,
                                          float[] interest, int rotateDegree, boolean needBusiness, boolean deviceStable);

    /**
     * Runs the same attach, compress, detach order as process, but skips detection and flushing
     * metrics; the only caller shown already holds the lock on this.
     */
    public final APGazeResult compressDetectRequest(APGazeDetectRequest request, Rect compressRegion) {

        APGazeParams params = new APGazeParams();
        params.setCompressRegion(compressRegion);
        params.setYuvData(request.getYuvData(), request.getStride(), request.getHeight());
        params.setRotateDegree(request.getRotateDegree());
        params.setNeedOutBitmap(false);
        params.setMaxJpegSizeInKB(request.getMaxJpegSizeInKB());
        APGazeResult result = new APGazeResult();
        if (!attachData(params)) {
            return null;
        }

        compressImage(params, result);

        // A null JPEG turns the whole result into null, but the frame is still detached below.
        if (result.jpeg == null) {
            result = null;
        }

        // 回收C层新增加的数据
        AtomicLong context2 = contextHandle;
        if (context2 != null && context2.get() != 0) {
            detachData(contextHandle.get(), params.bitmap, params.yuvData);
        }
        return result;
    }

    /**
     * 按最大大小压缩图像，每次失败后降低质量重试
     * @param maxJpegSizeInKB 最大大小，不大于0时不限制
     */
    public static byte[] compressJpeg(ImageEncoder encoder, int maxJpegSizeInKB, int quality, HashMap bury) {
        // Encodes repeatedly, lowering quality after each oversized output, and returns the first
        // output under the limit or else the last one produced.
        int maxSize;
        if (maxJpegSizeInKB > 0) {
            // The limit is KB times 1000 bytes, so 150 becomes 150000; zero or negative means no
            // limit.
            maxSize = maxJpegSizeInKB * 1000;
        } else {
            maxSize = Integer.MAX_VALUE;
        }
        ByteArrayOutputStream stream = null;
        int tryCount;
        // At most 10 tries while quality stays above 5. Starting at 90, the qualities tried are
        // 90, 45, 35, 25, 15 and 7; the next value, 3, ends the loop after six tries.
        for (tryCount = 0; tryCount < 10 && quality > 5; tryCount++) {
            stream = new ByteArrayOutputStream();
            long start = SystemClock.elapsedRealtime();
            encoder.compress(quality, stream);
            LoggerFactory.getTraceLogger().debug(TAG, String.format("%d compress image get length %d / %d with q %d, cost %d ms",
                    tryCount, stream.size(), maxSize, quality, SystemClock.elapsedRealtime() - start));
            // The size must be strictly below the limit to be accepted.
            if (stream.size() < maxSize) {
                LoggerFactory.getTraceLogger().debug(TAG, String.format("finally1 use q %d, size %d", quality, stream.size()));
                return stream.toByteArray();
            }
            // Qualities from 20 to 49 step down by 10; all others halve with integer division, so
            // 15 becomes 7.
            if (quality < 50 && quality >= 20) {
                quality -= 10;
            } else {
                quality /= 2;
            }
            LoggerFactory.getTraceLogger().debug(TAG, String.format("next  try q %d", quality));
        }
        // The try count is recorded only when no attempt fit the limit.
        if (bury != null) {
            bury.put("COMPRESS_REPEAT_COUNT", String.valueOf(tryCount));
        }
        LoggerFactory.getTraceLogger().debug(TAG, String.format("finally2 use q %d, size %d", quality,
                stream == null ? -1 : stream.size()));
        // stream stays null only if the loop never ran, which happens when the starting quality is
        // 5 or less.
        if (stream == null) {
            return null;
        }
        // Returns the last, oversized encoding rather than failing.
        return stream.toByteArray();
    }

    /**
     * Crops and resizes natively, maps the compress region into output coordinates, and encodes a
     * JPEG from either the NV21 or the ARGB output, setting the JPEG, optional bitmap, output size
     * and timing metrics on result.
     */
    public final void compressImage(APGazeParams params, APGazeResult result){
        synchronized (this) {
            int[] outPutWidth = new int[1];
            int[] outPutHeight = new int[1];
            byte[][] jpegData = new byte[1][];
            int[][] bitmapData = new int[1][];
            AtomicLong context = contextHandle;
            if (context != null && context.get() != 0) {
                // 如果bizType存在对应的最大输入大小，则用最大输入大小替换最大输出大小
                if (params.getMaxJpegSizeInKB() > 0 && currentBizType != null && jpegCeilings.get(currentBizType) != null
                        && jpegCeilings.get(currentBizType) > 0) {
                    params.setMaxJpegSizeInKB(jpegCeilings.get(currentBizType));
                }

                // Debug option that writes the raw YUV input to the given directory before native
                // processing.
                if (params.getDebugInfo() != null && params.getDebugInfo().needStoreData) {
                    GazeHelper.writeByteArray(params.yuvData, params.getDebugInfo().outDirPath);
                }

                long cropStart = System.currentTimeMillis();
                // Fills the one-element output arrays; which one is non-null decides the branch
                // taken below.
                cropAndResizeImage(contextHandle.get(), outPutWidth, outPutHeight,
                        jpegData, bitmapData);
                long timeMs = System.currentTimeMillis();
                if (jpegData[0] != null) {
                    // Mirroring is applied to the NV21 bytes before the YuvImage wraps them.
                    if (params.isNeedMirror()) {
                        jpegData[0] = GazeHelper.mirrorNV21(jpegData[0], outPutWidth[0], outPutHeight[0]);
                    }

                    YuvImage yuvImage = new YuvImage(jpegData[0], ImageFormat.NV21, outPutWidth[0], outPutHeight[0], null);
                    Rect localInterest = new Rect(0, 0, outPutWidth[0], outPutHeight[0]);

                    // Both corners are mapped from input coordinates, using stride, height and
                    // rotation, into output coordinates; min and max then rebuild the rect because
                    // a rotation can swap which corner ends up top-left.
                    if(params.getCompressRegion() != null){
                        // 将压缩区域转换到输出图像坐标系
                        Point pIn = GazeHelper.transformYuvCoordinates(
                                params.getCompressRegion().left, params.getCompressRegion().top,
                                params.yuvStride, params.yuvHeight, params.getRotateDegree(), outPutWidth[0], outPutHeight[0]);
                        Point pOut = GazeHelper.transformYuvCoordinates(
                                params.getCompressRegion().right, params.getCompressRegion().bottom,
                                params.yuvStride, params.yuvHeight, params.getRotateDegree(), outPutWidth[0], outPutHeight[0]);
                        localInterest.left = pIn.x < pOut.x ? pIn.x : pOut.x;
                        localInterest.top = pIn.y < pOut.y ? pIn.y : pOut.y;
                        localInterest.right = pIn.x < pOut.x ? pOut.x : pIn.x;
                        localInterest.bottom = pIn.y < pOut.y ? pOut.y : pIn.y;
                    }

                    // 如果ROI超出图像范围，直接丢弃处理逻辑
                    if (localInterest.left < 0 || localInterest.top < 0 || localInterest.right > outPutWidth[0] || localInterest.bottom > outPutHeight[0]) {
                        result.jpeg = null;
                    } else {
                        // Encodes only the mapped region of the NV21 image, under the size limit
                        // and starting quality from params.
                        result.jpeg = compressJpeg(new YuvJpegEncoder(yuvImage, localInterest, 0), params.getMaxJpegSizeInKB(), params.getJpegQuality(), buryInfo);

                        // The bitmap comes from native ARGB pixels when present; otherwise the
                        // full frame is encoded to JPEG under the same size limit and decoded
                        // back, so its quality can drop.
                        if (params.getNeedOutBitmap()) {
                            long time = System.currentTimeMillis();
                            if (bitmapData[0] != null) {
                                result.bitmap = Bitmap.createBitmap(bitmapData[0], outPutWidth[0], outPutHeight[0], Bitmap.Config.ARGB_8888);
                                recordTimer(time, "YUV_TO_JPEG");
                            } else {
                                Rect cutInterest = new Rect(0, 0, outPutWidth[0], outPutHeight[0]);
                                byte[] outRgbData = compressJpeg(new YuvJpegEncoder(yuvImage, cutInterest, 1), params.getMaxJpegSizeInKB(), params.getJpegQuality(), buryInfo);
                                if (outRgbData != null) {
                                    result.bitmap = BitmapFactory.decodeByteArray(outRgbData, 0, outRgbData.length, null);
                                    recordTimer(time, "YUV_TO_JPEG_TO_ARGB");
                                }
                            }
                        }

                        recordTimer(timeMs, "COMPRESS_TIME_COST");
                        // The output size is the mapped region's size, and it is set even if
                        // compressJpeg returned null.
                        result.outWidth = localInterest.width();
                        result.outHeight = localInterest.height();
                        if (result.jpeg != null) {
                            LoggerFactory.getTraceLogger().debug(TAG, "The compressed jpeg length is " + result.jpeg.length);
                        }
                    }
                } else {
                    // With neither output, the native error code is stored on result and in the
                    // metrics.
                    if (bitmapData[0] == null) {
                        result.compressImageErrorCode = getLastError(contextHandle.get());
                        buryInfo.put("COMPRESS_FAILED", String.valueOf(result.compressImageErrorCode));
                    } else {
                        // ARGB path: the full output bitmap is built first and returned to the
                        // caller if requested, before any crop.
                        Bitmap outBitmap = Bitmap.createBitmap(bitmapData[0], outPutWidth[0], outPutHeight[0], Bitmap.Config.ARGB_8888);
                        if (params.getNeedOutBitmap()) {
                            result.bitmap = outBitmap;
                        }

                        Rect localInterest = new Rect(0, 0, outPutWidth[0], outPutHeight[0]);
                        if(params.getCompressRegion() != null){
                            // 将压缩区域转换到输出图像坐标系
                            Point pIn = GazeHelper.transformYuvCoordinates(
                                    params.getCompressRegion().left, params.getCompressRegion().top,
                                    params.yuvStride, params.yuvHeight, params.getRotateDegree(), outPutWidth[0], outPutHeight[0]);
                            Point pOut = GazeHelper.transformYuvCoordinates(
                                    params.getCompressRegion().right, params.getCompressRegion().bottom,
                                    params.yuvStride, params.yuvHeight, params.getRotateDegree(), outPutWidth[0], outPutHeight[0]);
                            localInterest.left = pIn.x < pOut.x ? pIn.x : pOut.x;
                            localInterest.top = pIn.y < pOut.y ? pIn.y : pOut.y;
                            localInterest.right = pIn.x < pOut.x ? pOut.x : pIn.x;
                            localInterest.bottom = pIn.y < pOut.y ? pOut.y : pIn.y;
                        }

                        // 只有ROI位于图像范围内且小于整张图像时才裁剪
                        if (localInterest.left >= 0 && localInterest.right <= outBitmap.getWidth() && localInterest.top >= 0 && localInterest.bottom <= outBitmap.getHeight()
                                && (localInterest.width() < outBitmap.getWidth() || localInterest.height() < outBitmap.getHeight())) {
                            outBitmap = Bitmap.createBitmap(outBitmap, localInterest.left, localInterest.top, localInterest.width(), localInterest.height());
                        }

                        if (outBitmap != null) {
                            result.jpeg = compressJpeg(new BitmapJpegEncoder(outBitmap), params.getMaxJpegSizeInKB(), params.getJpegQuality(), buryInfo);
                            recordTimer(timeMs, "COMPRESS_TIME_COST");
                            // YUV_TO_RGB holds the time spent in the native crop and resize call.
                            buryInfo.put("YUV_TO_RGB", String.valueOf(timeMs - cropStart));
                            result.outWidth = localInterest.width();
                            result.outHeight = localInterest.height();
                            if (result.jpeg != null) {
                                LoggerFactory.getTraceLogger().debug(TAG, "The compressed jpeg length is " + result.jpeg.length);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the intercept and local crop when the label disagrees with currentBizType; otherwise
     * it runs result.localIntercept through resolveIntercept.
     */
    public final void applyLocalIntercept(APGazeResult result, boolean useJni) {
        boolean consistent = isInterceptConsistent(result.xnnLabel, useJni);

        // 本地label与当前业务不一致时，不触发局部识别决策，也不进行本地裁剪
        String intercept = null;
        if (!consistent) {
            result.xnnInconsistent = true;
            result.isLocalCrop = false;
        } else {
            intercept = resolveIntercept(result.localIntercept);
        }

        result.localIntercept = intercept;
    }

    /**
     * 对局部识别决策进行处理
     */
    public final String resolveIntercept(String candidate) {
        // For business types other than EMERALD_EYES, PLATE and NORMAL_BIZ, a configured intercept
        // replaces the candidate. For example, QUESTION without remote config yields "EditFirst";
        // with no entry, the candidate is returned unchanged.
        String xnnIntercept = candidate;
        boolean inLocalIntercepts = TextUtils.equals(currentBizType, BIZ_EMERALD_EYES) || TextUtils.equals(currentBizType, BIZ_PLATE) || TextUtils.equals(currentBizType, NORMAL_BIZ);
        if (!inLocalIntercepts) {
            String configured = interceptConfigs.get(currentBizType);
            if (configured != null) {
                xnnIntercept = configured;
            }
        }
        return xnnIntercept;
    }

    public final boolean isInterceptConsistent(String label, boolean hasLabel) {
        // With hasLabel false the result is always consistent. Otherwise, outside the three exempt
        // types, the label must equal currentBizType exactly: label "PET" under "CAR" is
        // inconsistent.
        boolean consistent = true;
        if (hasLabel) {
            boolean inLocalIntercepts = TextUtils.equals(currentBizType, BIZ_EMERALD_EYES) || TextUtils.equals(currentBizType, BIZ_PLATE) || TextUtils.equals(currentBizType, NORMAL_BIZ);
            if (!inLocalIntercepts) {
                consistent = TextUtils.equals(label, currentBizType);
            }
        }
        return consistent;
    }

    public final void recordTimer(long start, String subTag) {
        // Stores the elapsed milliseconds as a string in buryInfo under subTag, replacing any
        // earlier value.
        long cost = System.currentTimeMillis() - start;
        buryInfo.put(subTag, String.valueOf(cost));
        LoggerFactory.getTraceLogger().debug(TAG, String.format("java auto timer %s cost %d", subTag, cost));
    }

    /**
     * Hands the frame to native code as YUV or Bitmap according to dataType; it returns false when
     * the handle is zero, the data is absent, or the native attach fails.
     */
    public final boolean attachData(APGazeParams params) {
        // 检查context是否可用
        AtomicLong context = contextHandle;
        // Only a zero handle is turned away here; callers already check the handle before reaching
        // this point.
        if (context != null && context.get() == 0) {
            LoggerFactory.getTraceLogger().debug(TAG, "context is 0, destroyed ??");
            return false;
        }

        // 完成数据挂载
        if (params.dataType == APGazeParams.DataType.Data_Type_YUV && params.yuvData != null && attachYUVData(context.get(), params.yuvData, params.yuvStride, params.yuvHeight, toFloatArray(params.getInterest()), params.getRotateDegree())) {
            LoggerFactory.getTraceLogger().debug(TAG, "attach yuv data succeed");
            return true;
        } else if (params.dataType == APGazeParams.DataType.Data_Type_Bitmap && params.bitmap != null && attachBitmapData(context.get(), params.bitmap, toFloatArray(params.getInterest()), params.getRotateDegree())) {
            LoggerFactory.getTraceLogger().debug(TAG, "attach bitmap succeed");
            return true;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "have no data for jni, " + params.dataType);
        return false;
    }

    /**
     * Runs native detection, then derives the local intercept and crop rect from its result;
     * failures and inconsistent labels clear the crop fields.
     */
    public final void detectAndCrop(APGazeParams params, APGazeResult result) {
        AtomicLong context = contextHandle;
        if (context != null && context.get() != 0) {
            boolean detectSucceed = false;
            try {
                LoggerFactory.getTraceLogger().debug(TAG, "detectObj with tag " + params.getXnnBizType());
                // Exceptions from native detection are logged and treated like a failed detection.
                detectSucceed = detectObj(contextHandle.get(), result);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "detectObj exception", e);
            }

            // 计算局部识别决策，如果决策不一致，清理裁剪逻辑
            if (!detectSucceed) {
                // A failed detection leaves no rect, no crop and no intercept on the result.
                result.xnnValid = false;
                result.xnnRect = null;
                result.isLocalCrop = false;
                result.localIntercept = null;
            } else {
                // useJni true makes the label from detection take part in the consistency check.
                applyLocalIntercept(result, true);
                if (result.xnnInconsistent || !result.xnnValid) {
                    result.isLocalCrop = false;
                } else if (!result.isCropByLocal()) {
                    // When local crop is not requested, localCropRect is left as it was.
                    return; // no need to set crop-rect
                } else {
                    // xnnRect is read as left, top, right, bottom.
                    Rect cropRect = new Rect(result.xnnRect[0], result.xnnRect[1], result.xnnRect[2], result.xnnRect[3]);
                    result.localCropRect = cropRect;

                    return;
                }
                // Reached only for inconsistent or invalid detections, which lose any crop rect.
                result.localCropRect = null;
            }
        }
    }

    public static native float getSimilarityStrings(List<String> signs1, List<String> signs2);

    /**
     * Returns -1 when the native call throws an Exception, so callers can tell a failure from a
     * real similarity.
     */
    public static float getSimilarityStringsJ(List<String> signs1, List<String> signs2) {
        try {
            return getSimilarityStrings(signs1, signs2);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getSimilarityStrings: " + e.getMessage());
            return -1.0f;
        }
    }

    public final native Map getAllInfo(long context);

    public final native String getInfo(long context, String key);

    public final native void resetAllInfo(long context);

    public final native boolean isSummaryConsistent(long context, String bizType);

    /**
     * Returns false when the context is gone instead of calling native code with a zero handle.
     */
    public boolean isSummaryConsistentFromContext(String bizType) {
        synchronized (this) {
            AtomicLong context = contextHandle;
            if (context == null || context.get() == 0) {
                return false;
            }

            return isSummaryConsistent(contextHandle.get(), bizType);
        }
    }

    /**
     * 开始扫描，重置计时器
     */
    public void startScanMode() {
        // Each call replaces any earlier monitor, restarting the scan timer; nothing is created
        // when terminal bury points are disabled.
        LoggerFactory.getTraceLogger().debug(TAG, "startScanMode");
        if (enableTerminalBuryPoint) {
            monitor = new APGazeMonitor();
            monitor.mStartScanTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * 结束扫描，输出统计埋点信息，同时重置监控器
     *
     * @param misneglect 传给监控器生成埋点结果
     * @return 埋点信息，未开启或未开始扫描时为null
     */
    public Map<String, String> endScanMode(boolean misneglect) {
        LoggerFactory.getTraceLogger().debug(TAG, "endScanMode(" + misneglect + ", mEnableTerminalBuryPoint=" + enableTerminalBuryPoint + ")");
        Map<String, String> gazeBury = null;

        // Returns null when the feature is off or no scan was started; the monitor is cleared in
        // every case.
        if (enableTerminalBuryPoint) {
            if (monitor == null) {
                gazeBury = null;
            }else {
                monitor.mEndScanTimestamp = System.currentTimeMillis();
                gazeBury = monitor.composeBuryResult(misneglect);
                LoggerFactory.getTraceLogger().debug(TAG, "enableScanMode(" + gazeBury + ")");
            }
        }
        monitor = null;

        return gazeBury;
    }

    public final void flushBuryInfo() {
        synchronized (this) {
            // Native info is the base and local metrics are merged over it, so a local key
            // overrides a native key with the same name.
            Map gazeBury = getAllInfo();
            if (gazeBury == null || gazeBury.isEmpty()) {
                gazeBury = buryInfo;
            } else {
                gazeBury.putAll(buryInfo);
            }
            BuryHelper.sendExtraInfoEvent(gazeBury);
            if (buryInfo != null) {
                buryInfo.clear();
            }
            if (contextHandle != null && contextHandle.get() != 0) {
                // Resets native info so the next frame starts with empty counters.
                resetAllInfo(contextHandle.get());
            }
        }
    }

    /**
     * Returns null when the context is gone; otherwise returns the native info map.
     */
    public Map<String, String> getAllInfo() {
        AtomicLong context = contextHandle;
        if (context != null && context.get() != 0) {
            return getAllInfo(contextHandle.get());
        }
        return null;
    }

    /**
     * Returns null when the context is gone; otherwise reads one native info value by key.
     */
    public String getInfo(String key) {
        AtomicLong context = contextHandle;
        if (context != null && context.get() != 0) {
            return getInfo(contextHandle.get(), key);
        }
        return null;
    }

    /**
     * 更新监控器中的本地检测结果
     * @param detectObject 本地检测结果
     */
    public void updateLocalDetect(DetectObject detectObject) {
        // Reads the field once, so a concurrent endScanMode that nulls it cannot cause a null
        // dereference between the check and the call.
        APGazeMonitor monitor = this.monitor;
        if (monitor != null) {
            monitor.updateLocalDetectObject(detectObject);
        }
    }

    /**
     * 对比本地检测结果与服务器结果
     * @param detectObject 本地检测结果
     * @param serverObject 服务器相应结果
     */
    public void updateServerDetect(DetectObject detectObject, ServerObject serverObject) {
        LoggerFactory.getTraceLogger().debug(TAG, "updateServerDetect: localObject!=null? " + (detectObject != null)
        + ", serverObject!= null? " + (serverObject != null));

        // Same single read of the monitor field as updateLocalDetect.
        APGazeMonitor monitor = this.monitor;
        if (monitor != null) {
            monitor.computeDifferenceWithServer(detectObject, serverObject);
        }
    }

    /**
     * Entries lacking biz or type are skipped, and a repeated biz keeps its last value. A bad
     * entry stops the loop, but pairs already stored and forwarded remain.
     */
    private void initInterceptConfigs() {
        HashMap<String, String> configContainer = interceptConfigs;
        if (configService != null) {
            String configS = configService.getConfig(KEY_LOCAL_INTERCEPT_BIZ);
            if (configS != null) {
                try {
                    JSONArray jsonArray = new JSONArray(configS);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject.has("biz") && jsonObject.has("type")) {
                            String biz = jsonObject.optString("biz");
                            String interrept = jsonObject.optString("type");

                            configContainer.put(biz, interrept);
                            configContext(KEY_LOCAL_INTERCEPT_BIZ, biz + ":" + interrept);
                        }
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, "initInterceptConfigs: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The table is cleared before parsing; a non-integer value becomes 0 through optInt, which
     * compressImage ignores because it requires a positive ceiling.
     */
    private void configBizJpegCeiling() {
        if (configService != null) {
            jpegCeilings.clear();
            String configS = configService.getConfig(KEY_LENS_JPEG_CEILING);
            if (configS != null) {
                try {
                    JSONObject jsonObject = new JSONObject(configS);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (key != null && jsonObject.has(key)) {
                            jpegCeilings.put(key, jsonObject.optInt(key));
                        }
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, "configBizJpegCeiling: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Reports whether the remote control config enabled terminal bury points at construction.
     */
    public boolean getEnableTerminalBuryPoint(){
        return enableTerminalBuryPoint;
    }

    /**
     * Off the main thread the prebuilt task runs synchronously on the caller; on the main thread a
     * new task with mode 1 is queued on the executor. Both paths return false.
     */
    public boolean destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            destroyTask.run();
        } else {
            TaskControlManager.getInstance().start();
            executor.execute(new ContextDestroyTask(this, 1));
            TaskControlManager.getInstance().end();
        }
        return false;
    }

    /**
     * 重置引擎状态
     */
    public final native void resetUpdateFrameState(long context);

    /**
     * Resets both the native frame state and the native info; exceptions are logged at debug level
     * and not rethrown.
     */
    public void resetUpdateFrameStateFromContext() {
        synchronized (this) {
            if (contextHandle == null || contextHandle.get() == 0) {
                return;
            }

            try {
                LoggerFactory.getTraceLogger().debug(TAG, "resetUpdateFrameStateFromContext()");
                resetUpdateFrameState(contextHandle.get());
                resetAllInfo(contextHandle.get());
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().debug(TAG, "resetUpdateFrameStateFromContext: " + e.getMessage());
            }
        }
    }


}
