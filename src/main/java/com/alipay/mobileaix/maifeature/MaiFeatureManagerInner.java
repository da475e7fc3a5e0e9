/*
 * Routes feature-extraction requests and raw event data to pluggable handlers built by a
 * MaiFeatureFactory. A single lazily created instance fills the shared static extractor map and
 * three processor lists from the factory; until then they hold the empty defaults from the static
 * block. A single extraction picks a benchmark extractor, an SSP extractor or a prefix-keyed
 * extractor, and the batch form runs this for each config while recording per-op cost. Behavior
 * and UEP page events are passed synchronously to their processor lists, while app-background work
 * is posted to the "aix-loop" thread.
 */
package com.alipay.mobileaix.maifeature;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.event.UEPExposureEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobileaix.Constant;
import com.alipay.mobileaix.common.CostTracker;
import com.alipay.mobileaix.maifeature.featureops.MFFeatureUtil;
import com.alipay.mobileaix.maifeature.featureops.MaiFeatureFactory;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureConfig;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureData;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureExtractor;
import com.alipay.mobileaix.maifeature.featureops.base.MaiFeatureConfig;
import com.alipay.mobileaix.maifeature.featureops.rawprocessor.IRawDataProcessor;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.ThreadHelper;
import com.alipay.mobileaixdatacenter.Behavior.BehaviorData;

import java.util.ArrayList;
import java.util.HashMap;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mobileaix", Level="container", Product="MaiDecision")
public class MaiFeatureManagerInner
{
  public static ChangeQuickRedirect changeRedirect;
  public static ArrayList<IRawDataProcessor> appBackgroundProcessors;
  public static ArrayList<IRawDataProcessor> behaviorProcessors;
  public static MaiFeatureFactory featureFactory;
  public static HashMap<String, FeatureExtractor> featureExtractors;
  public static MaiFeatureManagerInner instance;
  public static ArrayList<IRawDataProcessor> uepPageProcessors;
  
  /**
   * Empty defaults keep the map and lists non-null before the first getInstance call or when the
   * factory throws in the constructor.
   */
  static
  {
    featureFactory = new MaiFeatureFactory();
    featureExtractors = new HashMap<>();
    uepPageProcessors = new ArrayList<>();
    behaviorProcessors = new ArrayList<>();
    appBackgroundProcessors = new ArrayList<>();
  }
  
  public MaiFeatureManagerInner()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Each assignment stands on its own: if a factory call throws, the fields assigned before it
    // keep their new values and the rest keep the static defaults.
    try
    {
      featureExtractors = featureFactory.createFeatureMap();
      uepPageProcessors = featureFactory.getUepPageDataProcessorList();
      behaviorProcessors = featureFactory.getBehaviorDataProcessorList();
      appBackgroundProcessors = featureFactory.getOnAppBackgroundProcessorList();
    }
    catch (Throwable e)
    {
      LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
    }
  }
  
  public static MaiFeatureManagerInner getInstance()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", MaiFeatureManagerInner.class);
      if (result.isSupported) {
        return (MaiFeatureManagerInner)result.result;
      }
    }
    // Lazily builds the one instance under the class lock; the inner check stops two threads that
    // both saw null from each running the constructor.
    if (instance == null) {
      synchronized (MaiFeatureManagerInner.class)
      {
        if (instance == null) {
          instance = new MaiFeatureManagerInner();
        }
      }
    }
    return instance;
  }
  
  /**
   * Maps an op name to its extractor key: "cf_" for "cf_" ops, otherwise the first two "_"-separated parts.
   */
  public final String getOpPrefix(String opName)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(opName, this, redirect, "2", String.class, String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    if (TextUtils.isEmpty(opName)) {
      return null;
    }
    if (opName.startsWith("cf_")) {
      return "cf_";
    }
    if (opName.contains("_")) {
      // For example, "mf_app_usage" yields "mf_app" and "mf_ssp" stays "mf_ssp"; "ab_" splits to
      // just ["ab"] because trailing empty parts are dropped, so it falls through and "ab_" is
      // returned unchanged.
      String[] parts = opName.split("_");
      if ((parts != null) && (parts.length >= 2)) {
        return parts[0] + "_" + parts[1];
      }
    }
    return opName;
  }
  
  public FeatureData extractFeature(FeatureConfig config)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(config, this, redirect, "4", FeatureConfig.class, FeatureData.class);
      if (result.isSupported) {
        return (FeatureData)result.result;
      }
    }
    // The lookups run in this order: a benchmark config for the op, then an SSP config, then the
    // extractor registered under the op's prefix.
    if (config == null) {
      return null;
    }
    String opName = config.getOp_name();
    if (TextUtils.isEmpty(opName)) {
      return null;
    }
    if (MFFeatureUtil.getBenchmarkConfig(opName) != null) {
      MaiFeatureFactory factory = featureFactory;
      // If the factory has no benchmark extractor, the op falls through to the SSP and prefix
      // lookups instead of failing.
      if ((factory != null) && (factory.getBenchmarkFeatureExtract() != null)) {
        return featureFactory.getBenchmarkFeatureExtract().extractFeature(opName, config.getInput());
      }
    }
    JSONObject sspConfig = MFFeatureUtil.getSSPConfig(opName);
    if (sspConfig == null)
    {
      // opName is non-empty here, so getOpPrefix returns a non-null key.
      FeatureExtractor extractor = featureExtractors.get(getOpPrefix(opName));
      if (extractor == null) {
        // A failed FeatureData is returned instead of null, so the batch caller still records a
        // result for this op.
        return new FeatureData(false, Constant.getErrorMsg("105001"));
      }
      HashMap<String, Object> input = config.getInput();
      // A null input is replaced by an empty map, so extractors on this path receive a non-null
      // map.
      return extractor.extractFeature(opName, input == null ? new HashMap<>() : input);
    }
    // Every SSP op goes to the extractor keyed "mf_ssp" and receives the SSP config as its input
    // instead of config.getInput().
    return featureExtractors.get(getOpPrefix("mf_ssp")).extractFeature(opName, sspConfig);
  }
  
  public FeatureExtractOutput extractFeature(ArrayList<FeatureConfig> configs, CostTracker costTracker)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { configs, costTracker, ArrayList.class, CostTracker.class, FeatureExtractOutput.class }, this, redirect, "3");
      if (result.isSupported) {
        return (FeatureExtractOutput)result.result;
      }
    }
    // Returns null, not an empty output, when there are no extractors or no configs; an empty list
    // gives an empty output.
    if ((featureExtractors == null) || (configs == null)) {
      return null;
    }
    FeatureExtractOutput output = new FeatureExtractOutput();
    int i = 0;
    try
    {
      while (i < configs.size())
      {
        FeatureConfig featureConfig = configs.get(i);
        if (featureConfig != null)
        {
          String opName = featureConfig.getOp_name();
          if (!TextUtils.isEmpty(opName))
          {
            // Wall-clock time around each single extraction is charged to costTracker under the op
            // name; costTracker must be non-null once any config has an op name, or the catch
            // below ends the loop early.
            long start = System.currentTimeMillis();
            FeatureData featureData = extractFeature(featureConfig);
            costTracker.putCost(opName, System.currentTimeMillis() - start);
            // Null results are left out, but a FeatureData marked as failed, such as the 105001
            // case, is still added.
            if (featureData != null) {
              output.addRawData(opName, featureData);
            }
          }
        }
        i += 1;
      }
      return output;
    }
    catch (Throwable e)
    {
      // An exception stops the remaining configs but keeps everything added so far.
      LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
      return output;
    }
  }
  
  public void onAppBackground()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "6", void.class).isSupported)) {
      return;
    }
    try
    {
      MaiFeatureConfig.getInstance();
      // Skips the background work entirely when shouldCache rejects "app_visit".
      if (!MaiFeatureConfig.shouldCache("app_visit", Boolean.TRUE)) {
        return;
      }
      // Local runnable posted to the "aix-loop" thread; its work lives in __run_stub_private,
      // which run calls directly unless the DexAOP hook takes over, and which __run_stub also
      // reaches.
      @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mobileaix", Level="container", Product="MaiDecision")
      class AppBackgroundRunnable
        extends DelayReportRunnable
        implements Runnable_run__stub
      {
        public static ChangeQuickRedirect changeRedirect;
        
        public AppBackgroundRunnable(String name)
        {
          super(name);
          ChangeQuickRedirect constructorRedirect = changeRedirect;
          if (constructorRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(constructorRedirect, "0", new Object[] { MaiFeatureManagerInner.this, name });
            if (code != null) {
              code.afterSuper(this);
            }
          }
        }
        
        private void __run_stub_private()
        {
          ChangeQuickRedirect runRedirect = changeRedirect;
          if ((runRedirect != null) && (PatchProxy.proxy(this, runRedirect, "2", void.class).isSupported)) {
            return;
          }
          LoggerFactory.getTraceLogger().info("MaiFeatureManagerInner", "onAppBackground:" + Thread.currentThread());
          // The DelayReportRunnable base run happens before any processor is notified.
          super.run();
          try
          {
            // The list is read from the shared static field when the task runs, not when it was
            // posted; one processor throwing stops the processors after it.
            for (int i = 0; i < MaiFeatureManagerInner.appBackgroundProcessors.size(); i++)
            {
              IRawDataProcessor processor = MaiFeatureManagerInner.appBackgroundProcessors.get(i);
              if (processor != null) {
                processor.onAppBackground();
              }
            }
          }
          catch (Throwable e)
          {
            LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
          }
        }
        
        @Override
        public void __run_stub()
        {
          ChangeQuickRedirect stubRedirect = changeRedirect;
          if ((stubRedirect != null) && (PatchProxy.proxy(this, stubRedirect, "1", void.class).isSupported)) {
            return;
          }
          __run_stub_private();
        }
        
        @Override
        public void run()
        {
          ChangeQuickRedirect runRedirect = changeRedirect;
          if ((runRedirect != null) && (PatchProxy.proxy(this, runRedirect, "3", void.class).isSupported)) {
            return;
          }
          // Let DexAOP intercept the run when its runnable hook is enabled
          if (((DexAOPCenter.sFlag & 1) != 0) && (getClass() == AppBackgroundRunnable.class))
          {
            // The exact-class check means a subclass never takes the proxy path; after proxying,
            // run returns without calling __run_stub_private itself.
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(AppBackgroundRunnable.class, this);
            return;
          }
          __run_stub_private();
        }
      }
      AppBackgroundRunnable runnable = new AppBackgroundRunnable("MaiFeatureManager.onAppBackground");
      // Tells DexAOP about the new runnable before it is queued.
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      ThreadHelper.post(runnable, "aix-loop");
    }
    catch (Throwable e)
    {
      LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
    }
  }
  
  public void processBehaviorData(BehaviorData behaviorData)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(behaviorData, this, redirect, "7", BehaviorData.class, void.class).isSupported)) {
      return;
    }
    if (behaviorData == null) {
      return;
    }
    // With no processors there is nothing to do, so the lock is never taken.
    ArrayList<IRawDataProcessor> processors = behaviorProcessors;
    if ((processors == null) || (processors.size() < 1)) {
      return;
    }
    try
    {
      // The loop holds the list's own monitor, so it never overlaps another block synchronized on
      // the same list; an exception from one processor skips the processors after it.
      synchronized (behaviorProcessors)
      {
        int i = 0;
        while (i < behaviorProcessors.size())
        {
          IRawDataProcessor processor = behaviorProcessors.get(i);
          if (processor != null) {
            processor.onReceived(behaviorData);
          }
          i += 1;
        }
      }
    }
    catch (Throwable e)
    {
      LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
    }
  }
  
  public void processExposurePageData(UEPExposureEvent exposureEvent)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      // Without an installed patch this method does nothing; the patch result is not checked
      // because there is no body to skip.
      PatchProxy.proxy(exposureEvent, this, redirect, "8", UEPExposureEvent.class, void.class);
    }
  }
  
  public void processUepPageData(UEPPageEvent pageEvent)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(pageEvent, this, redirect, "9", UEPPageEvent.class, void.class).isSupported)) {
      return;
    }
    if (pageEvent == null) {
      return;
    }
    // Same fan-out as processBehaviorData, but to the UEP page processors with the page event.
    ArrayList<IRawDataProcessor> processors = uepPageProcessors;
    if ((processors == null) || (processors.size() < 1)) {
      return;
    }
    try
    {
      synchronized (uepPageProcessors)
      {
        int i = 0;
        while (i < uepPageProcessors.size())
        {
          IRawDataProcessor processor = uepPageProcessors.get(i);
          if (processor != null) {
            processor.onReceived(pageEvent);
          }
          i += 1;
        }
      }
    }
    catch (Throwable e)
    {
      LoggerFactory.getTraceLogger().error("MaiFeatureManagerInner", e);
    }
  }
}
