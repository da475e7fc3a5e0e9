/*
 * Runs a native OCR tracking engine over video frames. The constructor reads a model list from A/B
 * config, or a built-in list when none is delivered, keys it by biz, and posts a model-load task
 * to the urgent executor. handleInitOcrModel collects model paths, and once their count equals the
 * number of configured models it creates the native tracking context, marks the model ready and
 * sends a one-shot performance record. Tracking, reset, focus and invalid-id calls lock on the
 * instance and do nothing until the model is ready and a nonzero context exists.
 * releaseOcrAlgorithm frees the native handle and sets the context back to zero.
 */
package com.alipay.wallet.gaze.video.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.wallet.gaze.model.XNNConfig;
import com.quaralia.o.gz.gazecore.ModelLoadTask;
import com.quaralia.o.gaze.model.RunnableWrapper;
import com.quaralia.o.gaze.model.ModelTag;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class GazeVideoOcrFlowingManager {

    /**
     * Milliseconds spent inside the native init call; zero until initOcrAlgorithm succeeds in
     * building a config, and reported by record4108.
     */
    public long motOcrInitDuration;
    public boolean preDownloadScene;

    /**
     * Starts true and is only read here when building the performance record.
     */
    public AtomicBoolean modelFromLocal;

    /** Model configs keyed by biz. */
    public LinkedHashMap modelConfigMap;

    /**
     * Wall-clock milliseconds at construction; the baseline for modelReadyDuration and
     * totalInitDuration in record4108.
     */
    public long constructTime;

    /**
     * Incremented once per accepted model path; when it reaches the config map size,
     * modelReadyTime is stamped.
     */
    public AtomicInteger loadedModelCount;

    /**
     * Set once the init step has run for the full set of models, even if the native context came
     * back zero, so callers must also check hasOcrContext.
     */
    public AtomicBoolean modelReady;

    /**
     * ModelTag entries whose tag holds a model path, in arrival order; a plain ArrayList, so reads
     * and writes happen under the instance lock.
     */
    public ArrayList readyModels;

    /** Native OCR tracking context, 0 when not initialized. */
    public AtomicLong ocrContext;

    /**
     * Stays 0 until every configured model is counted; record4108 leaves modelReadyDuration empty
     * while it is 0.
     */
    public volatile long modelReadyTime;
    public static final int defaultZero = 0;

    /**
     * Guard that lets record4108 emit at most one record per instance, across threads.
     */
    public AtomicBoolean recorded;

    public static native boolean releaseOcrTrackingContext(long context);

    /**
     * Returns a native handle; 0 is treated as failure and is never stored in ocrContext.
     */
    public static native long initOcrTrackingContext(GazeOcrTraceConfig gazeOcrTraceConfig);

    public static native GazeVideoOcrTrackInfo getOcrTrackingInfo(long context, ImageInfo imageInfo, GroundingInfo groundingInfo, int motionStatus, String extraInfo);

    public final boolean hasOcrContext() {
        return this.ocrContext.get() != 0;
    }

    /**
     * With three configured models the third call makes the count 3, which is at least 3, so the
     * time is stamped; any later call stamps it again.
     */
    public final void countLoadedModel() {
        if (this.loadedModelCount.incrementAndGet() >= this.modelConfigMap.size()) {
            this.modelReadyTime = System.currentTimeMillis();
        }
    }

    /**
     * An empty name or path is dropped without counting. The init step fires only when the list
     * size equals the map size exactly: with three models it fires on the third path, and a fourth
     * path makes the size 4, so it does not fire again.
     */
    public final void handleInitOcrModel(String modelName, String modelPath) {
        synchronized (this) {
            if (!TextUtils.isEmpty(modelPath) && !TextUtils.isEmpty(modelName)) {
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "handleInitOcrModel, modelName=" + modelName + ", modelPath=" + modelPath);
                ModelTag modelTag = new ModelTag();
                modelTag.tag = modelPath;
                this.readyModels.add(modelTag);
                countLoadedModel();
                // All configured models are available: initialize the tracker once.
                if (this.readyModels.size() == this.modelConfigMap.entrySet().size()) {
                    // The context is created before modelReady is set, so a caller that sees the
                    // ready flag finds the context already stored.
                    initOcrAlgorithm();
                    this.modelReady.set(true);
                    // Called after init so the record's initSuccess reflects whether a native
                    // context was stored.
                    record4108(null);
                }
            }
        }
    }

    public final native void resetOcr(long context);

    public final native void setOcrFocusRect(long context, float x, float y, float width, float height);

    static {
        // The native library must be loaded before any native method here is called; if the loader
        // utility throws, the System.loadLibrary proxy is tried, and a second failure is only
        // logged.
        try {
            LibraryLoadUtils.loadLibrary("gaze100716", false);
        } catch (Throwable th) {
            try {
                DexAOPEntry.java_lang_System_loadLibrary_proxy("gaze100716");
            } catch (Throwable th2) {
                LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "loadLibrary", th2);
            }
        }
    }

    /**
     * Builds a manager outside the pre-download scene.
     */
    public GazeVideoOcrFlowingManager() {
        this(false);
    }

    /**
     * Passes the literal string "null" as extra info, not a null reference.
     */
    public GazeVideoOcrTrackInfo getOcrTrackingResult(GazeVideoFlowingParams gazeVideoFlowingParams) {
        GazeVideoOcrTrackInfo ocrTrackingResult;
        synchronized (this) {
            ocrTrackingResult = getOcrTrackingResult(gazeVideoFlowingParams, "null");
        }
        return ocrTrackingResult;
    }

    /**
     * Does nothing if a context already exists. A missing tracking config becomes an empty string.
     * If no model paths are ready, no native init happens and the context stays zero.
     */
    public final void initOcrAlgorithm() {
        if (!hasOcrContext()) {
            String configForAB = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfigForAB("GAZE_OCR_TRACKING_CONFIG", "a48.b19434");
            if (TextUtils.isEmpty(configForAB)) {
                configForAB = "";
            }
            ArrayList modelPaths = new ArrayList();
            // Copies the paths under the lock, so the native call works on a snapshot rather than
            // the shared list.
            synchronized (this) {
                Iterator it = this.readyModels.iterator();
                while (it.hasNext()) {
                    ModelTag modelTag = (ModelTag) it.next();
                    modelPaths.add(modelTag.tag);
                }
            }
            GazeOcrTraceConfig ocrConfig;
            if (modelPaths.isEmpty()) {
                LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "createOcrConfig: model path list is empty");
                ocrConfig = null;
            } else {
                ocrConfig = new GazeOcrTraceConfig();
                ocrConfig.modelPath = modelPaths;
                ocrConfig.trackingConfig = configForAB;
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "createOcrConfig path: " + modelPaths.get(0) + ", trackingConfig:" + configForAB);
            }
            if (ocrConfig != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long initOcrTrackingContext = initOcrTrackingContext(ocrConfig);
                this.motOcrInitDuration = System.currentTimeMillis() - currentTimeMillis;
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "initOcrAlgorithm success, context=" + initOcrTrackingContext + ", motOcrInitDuration=" + this.motOcrInitDuration + "ms");
                // A zero handle leaves the context unset, so tracking calls keep returning null
                // and the other calls remain no-ops.
                if (initOcrTrackingContext != 0) {
                    this.ocrContext.set(initOcrTrackingContext);
                }
            }
        }
    }

    public final native void setOcrInvalidMIds(long context, List<Integer> list);

    /**
     * Wraps the runnable and submits it to the urgent executor, between the start and end calls of
     * TaskControlManager.
     */
    public static void postUrgent(Runnable runnable) {
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor acquireExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        TaskControlManager.getInstance().start();
        RunnableWrapper runnableWrapper = new RunnableWrapper(runnable, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnableWrapper);
        DexAOPEntry.executorExecuteProxy(acquireExecutor, runnableWrapper);
        TaskControlManager.getInstance().end();
    }

    /**
     * All fields are set before the config is read. If parsing fails the list stays null and the
     * map stays empty, so no load task is posted. Entries with the same biz overwrite each other,
     * so the readiness threshold counts distinct biz keys, not list entries.
     */
    public GazeVideoOcrFlowingManager(boolean isPreDownloadScene) {
        this.modelConfigMap = new LinkedHashMap();
        this.readyModels = new ArrayList();
        this.modelReady = new AtomicBoolean(false);
        this.modelFromLocal = new AtomicBoolean(true);
        this.preDownloadScene = false;
        this.constructTime = 0L;
        this.ocrContext = new AtomicLong(0L);
        this.recorded = new AtomicBoolean(false);
        this.motOcrInitDuration = 0L;
        this.modelReadyTime = 0L;
        this.loadedModelCount = new AtomicInteger(0);
        // The argument overrides the false default set above.
        this.preDownloadScene = isPreDownloadScene;
        LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "GazeVideoOcrFlowingManager construct called, isPreDownloadScene:" + isPreDownloadScene);
        this.constructTime = System.currentTimeMillis();
        String configForAB = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfigForAB("XNN_MODEL_GAZE_OCR_TRACKING_CONFIG", "a48.b19434");
        // Fall back to the built-in model list when no config is delivered.
        if (TextUtils.isEmpty(configForAB)) {
            configForAB = "[{\"biz\":\"DET\",\"modelConfig\":{\"CLOUDID\":\"A*GXTORaXD0XkAAAAAgBAAAAgAegJ2AQ\",\"MD5\":\"ea1fb70ef1db79af07891c2d52871840\",\"CONFIG\":\"\"}},{\"biz\":\"REC\",\"modelConfig\":{\"CLOUDID\":\"A*C6k4QJga-3QAAAAAgDAAAAgAegJ2AQ\",\"MD5\":\"0bb855b2b6bf5936179e566a0eef50af\",\"CONFIG\":\"\"}},{\"biz\":\"USER_KEYS\",\"modelConfig\":{\"CLOUDID\":\"A*JdgIQ4E6g6IAAAAAQnAAAAgAegJ2AQ\",\"MD5\":\"3be69a74994d3aa78b61d3bf01bc3149\",\"CONFIG\":\"\"}}]";
        }
        List list = null;
        try {
            list = JSON.parseArray(configForAB, XNNConfig.class);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "ocr configs parse failed: " + e.getMessage());
        }
        Map map = this.modelConfigMap;
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                XNNConfig xnnConfig = (XNNConfig) it.next();
                map.put(xnnConfig.biz, xnnConfig.modelConfig);
            }
        }
        if (map.isEmpty()) {
            LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "ocr model config is NOT CONFIGURED");
        }
        if (!map.isEmpty()) {
            // Posting happens only after the map is filled, because the readiness checks compare
            // against its size.
            ModelLoadTask modelLoadTask = new ModelLoadTask(this, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(modelLoadTask);
            postUrgent(modelLoadTask);
        } else {
            LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "ocr model config is NOT CONFIGURED");
        }
    }

    /**
     * Returns null for null params, before the model is ready, or when there is no context.
     * Otherwise it copies the frame fields into an ImageInfo. The native call runs under the
     * instance lock, so reset or release cannot free the context while a frame is being tracked.
     */
    public GazeVideoOcrTrackInfo getOcrTrackingResult(GazeVideoFlowingParams gazeVideoFlowingParams, String extraInfo) {
        synchronized (this) {
            if (gazeVideoFlowingParams != null) {
                if (!this.modelReady.get()) {
                    LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "getOcrTrackingResult model is not ready");
                    return null;
                }
                if (!hasOcrContext()) {
                    return null;
                }
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.yuvData = gazeVideoFlowingParams.getYuv();
                imageInfo.width = gazeVideoFlowingParams.getWidth();
                imageInfo.height = gazeVideoFlowingParams.getHeight();
                imageInfo.isMirror = gazeVideoFlowingParams.isMirror();
                imageInfo.frameId = gazeVideoFlowingParams.getFrameId();
                imageInfo.stride = gazeVideoFlowingParams.getStrides();
                imageInfo.rotation = gazeVideoFlowingParams.getRotateDegree();
                imageInfo.format = gazeVideoFlowingParams.getFormat();
                imageInfo.length = gazeVideoFlowingParams.getLength();
                GroundingInfo groundingInfo = gazeVideoFlowingParams.getGroundingInfo();
                int motionStatus = gazeVideoFlowingParams.getMotionStatus();
                GazeVideoOcrTrackInfo ocrTrackingInfo = getOcrTrackingInfo(this.ocrContext.get(), imageInfo, groundingInfo, motionStatus, extraInfo);
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "getOcrTrackingResult end, context: " + this.ocrContext.get());
                return ocrTrackingInfo;
            }
        }
        return null;
    }

    /**
     * Clears native tracking state only when the model is ready and a context exists; otherwise it
     * only logs.
     */
    public void reset() {
        synchronized (this) {
            LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "reset");
            if (!this.modelReady.get()) {
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "reset, model is not ready");
            } else if (hasOcrContext()) {
                resetOcr(this.ocrContext.get());
            }
        }
    }

    /**
     * The rectangle reaches the native tracker only after the model is ready and a context exists;
     * earlier calls are dropped, not queued.
     */
    public void setFocusRect(float x, float y, float width, float height) {
        synchronized (this) {
            LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "setFocusRect, x=" + x + ", y=" + y + ", width=" + width + ", height=" + height);
            if (!this.modelReady.get()) {
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "setFocusRect, model is not ready");
            } else if (hasOcrContext()) {
                setOcrFocusRect(this.ocrContext.get(), x, y, width, height);
            }
        }
    }

    /**
     * A null or empty list is ignored, as is any call made before the model is ready or without a
     * context.
     */
    public void setInvalidMIds(List<Integer> list) {
        synchronized (this) {
            if (!this.modelReady.get()) {
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "model is not ready");
            } else if (list != null && !list.isEmpty() && hasOcrContext()) {
                long context = this.ocrContext.get();
                setOcrInvalidMIds(context, list);
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "setInvalidMIds called, context: " + context);
            }
        }
    }

    /**
     * Returns the native release result, or false if there was no context. The context is zeroed
     * in both cases, so every later frame call returns null while modelReady stays true.
     */
    public boolean releaseOcrAlgorithm() {
        boolean released;
        boolean result;
        synchronized (this) {
            if (hasOcrContext()) {
                long context = this.ocrContext.get();
                boolean releaseResult = releaseOcrTrackingContext(context);
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "releaseOcrAlgorithm called, context: " + context + ", ret: " + releaseResult);
                released = releaseResult;
            } else {
                released = false;
            }
            this.ocrContext.set(0L);
            result = released;
        }
        return result;
    }

    /**
     * getAndSet makes the first caller win on any thread. Example: with constructTime 1000 and
     * modelReadyTime 1500, modelReadyDuration is "500".
     */
    public void record4108(String str) {
        if (this.recorded.getAndSet(true)) {
            LoggerFactory.getTraceLogger().warn("GazeVideoOcrFlowingManager", "record4108, already recorded, errorMsg=" + str);
            return;
        }
        boolean initSuccess = this.ocrContext.get() != 0;
        LoggerFactory.getTraceLogger().info("GazeVideoOcrFlowingManager", "record4108, initSuccess=" + initSuccess + ", errorMsg=" + str);
        HashMap hashMap = new HashMap();
        hashMap.put("initSuccess", String.valueOf(initSuccess));
        hashMap.put("errorMsg", TextUtils.isEmpty(str) ? "" : str);
        hashMap.put("modelCount", String.valueOf(this.readyModels.size()));
        hashMap.put("modelFromLocal", String.valueOf(this.modelFromLocal.get()));
        hashMap.put("modelReadyDuration", this.modelReadyTime > 0 ? String.valueOf(this.modelReadyTime - this.constructTime) : "");
        hashMap.put("motOcrInitDuration", String.valueOf(this.motOcrInitDuration));
        // totalInitDuration is added only when a native context exists, measured from construction
        // to now.
        if (initSuccess) {
            hashMap.put("totalInitDuration", String.valueOf(System.currentTimeMillis() - this.constructTime));
        }
        PerfMonitorManager.commonCount("4108", 1, hashMap);
    }
}
