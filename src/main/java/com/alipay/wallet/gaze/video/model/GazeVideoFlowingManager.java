/*
 * Drives a native video-subject tracker through its lifecycle. The static block loads the native
 * library. The constructor reads the XNN model list from A/B config, or a built-in default, keys
 * it by biz in configMap and queues a ModelLoadTask on the urgent executor. addModelFile collects
 * model files, and once their count equals configMap's size it creates the native context and sets
 * modelReady. The focus, invalid-id, per-frame and reset calls run under the instance lock and
 * need both modelReady and a non-zero trackingContext. releaseTrackingAlgorithm frees the context
 * and zeroes it.
 */
package com.alipay.wallet.gaze.video.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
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
import com.quaralia.o.gaze.model.ModelFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="探一下", BundleName="android-phone-wallet-gazesdk")
public class GazeVideoFlowingManager {
  public static final int defaultFlag = 0;
  public static ChangeQuickRedirect redirectTarget;
  /**
   * Maps each biz to its ModelConfig. Later code reads only its size, as the number of model files
   * addModelFile waits for.
   */
  public HashMap configMap;
  /**
   * ModelFileInfo entries in arrival order, guarded by the instance lock and copied by
   * initTrackingAlgorithm into the parallel path lists.
   */
  public ArrayList modelEntries;
  /**
   * Can be true while trackingContext is still 0 if native init returned 0, which is why every
   * tracker call also checks hasTrackingContext.
   */
  public AtomicBoolean modelReady;
  public boolean preDownloadScene;
  /**
   * Native handle returned by initTrackingContext, where 0 means no context exists.
   */
  public AtomicLong trackingContext;

  static {
    // If the framework loader throws, loading is retried through the DexAOPEntry loadLibrary
    // proxy. A second failure is only logged, so a later native call would throw
    // UnsatisfiedLinkError.
    try {
      LibraryLoadUtils.loadLibrary("gaze100716", false);
    } catch (Throwable throwable) {
      try {
        DexAOPEntry.java_lang_System_loadLibrary_proxy("gaze100716");
      } catch (Throwable throwable1) {
        LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "loadLibrary", throwable1);
      }
    }
  }

  public GazeVideoFlowingManager() {
    this(false);
  }

  public GazeVideoFlowingManager(boolean isPreDownloadScene) {
    // When redirectTarget is set and the proxy returns a ConstructorCode, that code runs and the
    // constructor returns with every field below still null.
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "2", new Object[]{Boolean.valueOf(isPreDownloadScene)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.configMap = new HashMap();
    this.modelEntries = new ArrayList();
    this.modelReady = new AtomicBoolean(false);
    this.preDownloadScene = false;
    this.trackingContext = new AtomicLong(0L);
    this.preDownloadScene = isPreDownloadScene;
    LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "GazeVideoFlowingManager construct called, isPreDownloadScene:" + isPreDownloadScene);
    // Reads the model list JSON from the A/B config service. TextUtils.isEmpty treats both null
    // and "" as missing and switches to the single-entry default below.
    String configJson = ((ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class
        .getName())).getConfigForAB("XNN_MODEL_GAZE_TRACKING_CONFIG", "a48.b19434");

    if (TextUtils.isEmpty(configJson)) {
      // Default config
      configJson = "[{\"biz\":\"TINY_TRACK_DETECT\",\"modelConfig\":{\"CLOUDID\":\"A*SfRuS70AvQkAAAAAAAAAAAAAesJ3AQ\",\"MD5\":\"631336f497065cb7e139139ab10cc2bd\",\"CONFIG\":\"common:xnnnextgen=1,graysw=0,graysw_int8=1|xNNSec:enginenames=xInt8\"}}]";
    }
    // A parse failure is only logged and leaves xnnConfigs null, which ends with an empty
    // configMap and no model load task.
    List<XNNConfig> xnnConfigs = null;
    try {
      xnnConfigs = JSON.parseArray(configJson, XNNConfig.class);
    } catch (Exception e) {
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "xnn configs parse failed: "+e.getMessage());
    }
    HashMap inputMap = configMap;
    // With the default JSON this yields one key, TINY_TRACK_DETECT, so addModelFile initialises
    // the tracker after exactly one file arrives.
    if (xnnConfigs != null && xnnConfigs.size() > 0){
      for (XNNConfig config : xnnConfigs){
          inputMap.put(config.biz , config.modelConfig);
      }
    }
    HashMap configModelConfigMap = inputMap;

    if (configModelConfigMap.isEmpty())
      LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "xnn model config is NOT CONFIG");
    if (!configModelConfigMap.isEmpty()) {
      // ModelLoadTask gets this manager and the value 1. Because it runs on the urgent executor,
      // the constructor returns before any model is loaded.
      ModelLoadTask modelLoadTask = new ModelLoadTask(this, 1);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(modelLoadTask);
      executeUrgent(modelLoadTask);
    } else
      LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "xnn model config is NOT CONFIG");

  }

  /**
   * Ignores the call unless biz, fileName and filePath are all non-empty. biz is checked but not
   * stored. Each accepted call adds one entry, so with two configured bizs the second call
   * triggers init. The == check fires only at that exact count, and initTrackingAlgorithm also
   * skips if a context already exists.
   */
  public final void addModelFile(String biz, String fileName, String filePath) {
    // Each public method first offers the call to redirectTarget through PatchProxy under its own
    // index string. If the result is supported, the body is skipped.
    if(redirectTarget !=null&& PatchProxy.proxy(new Object[]{biz, fileName, filePath, String.class, String.class, String.class, void.class}, this, redirectTarget, "3").isSupported){
      return;
    }

    synchronized (this) {
      if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(biz)) {
        ModelFileInfo info = new ModelFileInfo();
        info.filePath = filePath;
        info.fileName = fileName;
        modelEntries.add(info);
        // once every configured model is available, set up the tracker
        if (modelEntries.size() == configMap.entrySet().size()) {
          // Runs while this lock is held. Its inner synchronized block re-enters the same monitor,
          // which Java allows.
          initTrackingAlgorithm();
          modelReady.set(true);
        }
      }
    }
  }

  /**
   * When the model is not ready, it only logs. When no context exists, it does nothing. The second
   * argument reaches native code as yRatio and is logged as y.
   */
  public void setFocusRect(float left, float right, float width, float height) {
    if(redirectTarget !=null&& PatchProxy.proxy(new Object[]{Float.valueOf(left), Float.valueOf(right), Float.valueOf(width), Float.valueOf(height), float.class, float.class, float.class, float.class, void.class}, this, redirectTarget, "17").isSupported){
      return;
    }

    synchronized (this) {
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "setFocusRect, x=" + left + ", y=" + right + ", width=" + width + ", height=" + height);
      if (this.modelReady.get() )  {
        if (hasTrackingContext()) {
          long context = trackingContext.get();
          setFocusRect(context, left, right, width, height);
        }
      } else {
        LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "setFocusRect, model is not ready");
      }
    }
  }

  /**
   * Null or empty lists never reach native code. The early return means the "not ready" log runs
   * only when modelReady is false.
   */
  public void setInvalidMIds(List<Integer> mIds) {
    if(redirectTarget !=null&& PatchProxy.proxy(mIds, this, redirectTarget, "20", List.class, void.class).isSupported){
      return;
    }

    synchronized (this) {
      if (this.modelReady.get()) {

        if (mIds != null && !mIds.isEmpty() )  {
          if (hasTrackingContext()) {
            long context = trackingContext.get();
            setInvalidMIds(context, mIds);
            LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "setInvalidMIds called, context: " + context);
          }
        }
        return;
      }
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "model is not ready");
    }
  }


  /**
   * Delegates with the literal string "null" as auchor, not a null reference. The nested
   * synchronized call re-enters the same lock.
   */
  public GazeVideoTrackInfo getTrackingSubjectList(GazeVideoFlowingParams frameSize) {
    if(redirectTarget !=null){
      PatchProxyResult result = PatchProxy.proxy(frameSize, this, redirectTarget, "9", GazeVideoFlowingParams.class, GazeVideoTrackInfo.class);
      if (result.isSupported) {
        return (GazeVideoTrackInfo) result.result;
      }
    }

    synchronized (this) {
     return getTrackingSubjectList(frameSize,"null");
    }
  }


  /**
   * Copies the frame fields into a new ImageInfo and passes it, with the grounding info, motion
   * status and auchor, to native getTrackingInfo. Returns null for null input, when the model is
   * not ready, or when there is no context.
   */
  public GazeVideoTrackInfo getTrackingSubjectList(GazeVideoFlowingParams inputData,String auchor) {
    if(redirectTarget !=null){
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inputData, auchor, GazeVideoFlowingParams.class, String.class, GazeVideoTrackInfo.class}, this, redirectTarget, "10");
      if (result.isSupported) {
        return (GazeVideoTrackInfo) result.result;
      }
    }

    synchronized (this) {
      if(inputData == null){
        return null;
      }
      if (!modelReady.get()) {
        LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "getTrackingSubjectList model is not ready");
        return null;
      }

      if (hasTrackingContext()) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.yuvData = inputData.getYuv();
        imageInfo.width = inputData.getWidth();
        imageInfo.height = inputData.getHeight();
        imageInfo.isMirror = inputData.isMirror();
        imageInfo.frameId = inputData.getFrameId();
        imageInfo.stride = inputData.getStrides();
        imageInfo.rotation = inputData.getRotateDegree();
        imageInfo.format = inputData.getFormat();
        imageInfo.length = inputData.getLength();
        GroundingInfo targetInfo = inputData.getGroundingInfo();
        int motionStatus = inputData.getMotionStatus();
        GazeVideoTrackInfo gazeVideoTrackInfo = getTrackingInfo(trackingContext.get(), imageInfo, targetInfo, motionStatus,auchor);
        LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "getTrackingSubjectList end, context: " + trackingContext.get());
        return gazeVideoTrackInfo;
      }
      return null;
    }
  }

  /**
   * Resets native tracker state for the current context without freeing it. Unlike
   * releaseTrackingAlgorithm, it leaves trackingContext and modelReady unchanged.
   */
  public void reset() {
    if(redirectTarget !=null&& PatchProxy.proxy(this, redirectTarget, "15", void.class).isSupported){
      return;
    }

    synchronized (this) {
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "reset");

      if (modelReady.get())
      {
        if(hasTrackingContext()){
          reset(trackingContext.get());
        }
        return;
      }
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "reset, model is not ready");

    }
  }

  /**
   * Takes TaskScheduleService's URGENT executor and submits the runnable wrapped as
   * RunnableWrapper(runnable, 0), with TaskControlManager start and end calls around the
   * submission. It is static and touches no instance state.
   */
  public static void executeUrgent(Runnable runnable) {
    if(redirectTarget !=null&& PatchProxy.proxy(runnable, null, redirectTarget, "6", Runnable.class, void.class).isSupported){
      return;
    }


    TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
        .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    ThreadPoolExecutor urgentExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);

    TaskControlManager.getInstance().start();

    RunnableWrapper wrapper = new RunnableWrapper(runnable, 0);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(wrapper);
    DexAOPEntry.executorExecuteProxy(urgentExecutor, wrapper);
    TaskControlManager.getInstance().end();

  }

  /**
   * 0 is the only absent value. releaseTrackingAlgorithm stores it, and initTrackingAlgorithm
   * never stores it.
   */
  public final boolean hasTrackingContext() {
    if(redirectTarget !=null){
      PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "5", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return trackingContext.get() != 0L;
  }

  /**
   * Does nothing if a context exists. Otherwise it reads GAZE_TRACKING_CONFIG, defaulting to
   * "1,0", and builds a GazeTraceConfig from a snapshot of modelEntries taken under the lock.
   */
  public final void initTrackingAlgorithm() {
    if(redirectTarget !=null&& PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported){
      return;
    }

    if (!hasTrackingContext()) {
      // Create config json of Tracking algorithm from ABTest
      String trackingConfig = ((ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class
          .getName())).getConfigForAB("GAZE_TRACKING_CONFIG", "a48.b19434");
      if (TextUtils.isEmpty(trackingConfig)) {
        trackingConfig ="1,0";
      }
      GazeTraceConfig tconfig = new GazeTraceConfig();
      ArrayList<String> modelPathList = new ArrayList<String>();
      ArrayList<String> modelConfigList =  new ArrayList<String>();
      synchronized (this) {
        ArrayList models = modelEntries;
        Iterator modelList = models.iterator();
        for ( ;modelList.hasNext(); ) {
          ModelFileInfo info = (ModelFileInfo) modelList.next();
          // fileName goes to modelPathList and filePath to modelConfigList, keeping the two lists
          // aligned index for index.
          String path = info.fileName;
          String config = info.filePath;
          modelPathList.add(path);
          modelConfigList.add(config);
        }
      }
      tconfig.modelPath = modelPathList;
      tconfig.modelConfig = modelConfigList;
      tconfig.trackingConfig = trackingConfig ;
      // get(0) needs at least one entry. addModelFile guarantees this, since it adds an entry
      // before calling here.
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "createTraceConfig xnn path: " + modelPathList.get(0) + ", config:" + modelConfigList.get(0)+",trackingConfig:"+trackingConfig);
      long context = initTrackingContext(tconfig);
      LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "initSubjectTrackAlgorithm success, context=" + context);
      // A zero handle from native init is not stored, so later calls keep skipping the tracker.
      if (context != 0L) {
        trackingContext.set(context);
      }
    }
  }

  /**
   * Returns the native release result, or false with no context. trackingContext becomes 0 in both
   * cases, but modelReady stays true, so later calls pass the ready check and stop at
   * hasTrackingContext.
   */
  public boolean releaseTrackingAlgorithm() {
    if(redirectTarget !=null){
      PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "13", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    boolean ret = false;
    synchronized (this) {
      if (hasTrackingContext()) {
        long context = trackingContext.get();
        ret = releaseTrackingContext(context);
        LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "releaseTrackingAlgorithm called, context: " + context + ",ret: " + ret);
      }
      trackingContext.set(0L);
    }

    return ret;
  }

  /**
   * These natives are implemented in the library loaded by the static block. The context-taking
   * ones receive the handle held in trackingContext.
   */
  public static native boolean nativeFlipMirror(ImageInfo input);

  public static native GazeVideoTrackInfo getTrackingInfo(long context, ImageInfo imageInfo, GroundingInfo targetInfo, int motionStatus,String auchor);

  public static native long initTrackingContext(GazeTraceConfig trackingConfig);

  public static native boolean releaseTrackingContext(long context);

  public final native void reset(long context);

  public final native void setFocusRect(long context, float xRatio, float yRatio, float wRatio, float hRatio);

  public final native void setInvalidMIds(long context, List<Integer> mIds);


  /**
   * Applies the same redirect check as the other methods, then returns nativeFlipMirror's boolean
   * unchanged.
   */
  public static boolean flipMirror(ImageInfo input) {
    if(redirectTarget !=null){
      PatchProxyResult result = PatchProxy.proxy(input, null, redirectTarget, "7", ImageInfo.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }

    return nativeFlipMirror(input);
  }



}
