/*
 * A scan-service callback that turns camera events from the scan service into state changes and UI
 * work on its owning LensExportShowInstance. Most callbacks only offer a patch hook and do nothing
 * else. The ones with bodies share state through this$0: listeners, previewFrameShown, postcode
 * and bqcServiceSet. Flow: onParametersSetted stores the postcode and hands the display texture to
 * the service. onPreviewFrameShow posts a task that sets previewFrameShown, and onCameraClose
 * clears it. onPreviewFrameGot builds a debug camera-info map for the top view.
 */
package com.alipay.mobile.scan.lens;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-scan", ExportJarName="api", Level="product", Product="扫一扫")
public class LensExportShowInstance$5
  implements BQCScanCallback
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The owning instance; every body below reads and writes state only through this field.
   */
  final LensExportShowInstance this$0;
  
  public LensExportShowInstance$5(LensExportShowInstance instance)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { instance });
      if (code != null) {
        this$0 = (LensExportShowInstance) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = instance;
  }
  
  @Override
  public String getBizToken()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // Without a patch, the business token is always the empty string.
    return "";
  }
  
  @Override
  public void onCameraAutoFocus(boolean success)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      // The hook's result is ignored; without a patch this callback does nothing.
      PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "2", boolean.class, void.class);
    }
  }
  
  @Override
  public void onCameraClose()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    // previewFrameShown is reset only when at least one listener exists. With an empty list it
    // stays true, so a later preview-show task would skip onPreviewShow.
    if (this$0.listeners.size() > 0)
    {
      // The size is re-read on each pass, and null entries are skipped without being removed.
      for (int i = 0; i < this$0.listeners.size(); i++)
      {
        PageListener.CameraCallback callback = this$0.listeners.get(i);
        if (callback != null)
        {
          callback.onStartOpenNewCamera();
          Logger.d(this$0.TAG, new Object[] { "TabSwitcher Scan Camera Close, onStartOpenNewCamera" });
        }
      }
      this$0.previewFrameShown = false;
    }
  }
  
  @Override
  public void onCameraErrorResult(int errorCode)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(Integer.valueOf(errorCode), this, redirect, "4", int.class, void.class);
    }
  }
  
  @Override
  public void onCameraFrameRecognized(boolean recognized, long frameValue)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      // The array is filled out of index order but ends as values first, then their types, then
      // the return type: [recognized, frameValue, boolean.class, long.class, void.class].
      Object[] args = new Object[5];
      args[0] = recognized;
      args[2] = boolean.class;
      args[1] = frameValue;
      args[3] = long.class;
      args[4] = void.class;
      PatchProxy.proxy(args, this, redirect, "5");
    }
  }
  
  @Override
  public void onCameraManualFocusResult(boolean success)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "6", boolean.class, void.class);
    }
  }
  
  @Override
  public void onCameraOpened()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "7", void.class);
    }
  }
  
  @Override
  public void onCameraParametersSetFailed()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "8", void.class);
    }
  }
  
  @Override
  public void onCameraReady()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "9", void.class).isSupported)) {
      return;
    }
    // i is declared outside the try, and the catch sits around the whole loop. A throw for one
    // listener therefore ends the loop, later listeners are not notified, and the error is only
    // logged.
    int i = 0;
    try
    {
      for (; i < this$0.listeners.size(); i++)
      {
        PageListener.CameraCallback callback = this$0.listeners.get(i);
        // The first pass clears the access$900 flag, so later passes see false. With no listeners
        // the flag is left untouched.
        if (LensExportShowInstance.access$900(this$0)) {
          LensExportShowInstance.access$902(this$0, false);
        }
        if (callback != null)
        {
          MPaasScanService bqcScanService = this$0.bqcScanService;
          // A listener gets onScanCameraReady only while bqcScanService is set; otherwise it is
          // silently passed over.
          if (bqcScanService != null)
          {
            callback.onScanCameraReady(bqcScanService.getCamera());
            Logger.d(this$0.TAG, new Object[] { "TabSwitcher onScanCameraReady" });
          }
        }
      }
    }
    catch (Throwable e)
    {
      Logger.e(this$0.TAG, new Object[] { "onCameraReady error:" }, e);
    }
  }
  
  @Override
  public void onEngineLoadSuccess()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "10", void.class);
    }
  }
  
  @Override
  public void onError(BQCScanError error)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(error, this, redirect, "11", BQCScanError.class, void.class);
    }
  }
  
  @Override
  public void onFirstFrameRecognized()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "12", void.class);
    }
  }
  
  @Override
  public void onOperateCameraException(BQCScanError.OperateCameraException exception)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(exception, this, redirect, "13", BQCScanError.OperateCameraException.class, void.class);
    }
  }
  
  @Override
  public void onOuterEnvDetected(boolean detected)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(Boolean.valueOf(detected), this, redirect, "14", boolean.class, void.class);
    }
  }
  
  @Override
  public void onParametersConfirmed()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "15", void.class);
    }
  }
  
  @Override
  public void onParametersSetted(long postcode)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Long.valueOf(postcode), this, redirect, "16", long.class, void.class).isSupported)) {
      return;
    }
    Logger.d(this$0.TAG, new Object[] { "BqcCallback: onParameterSet() pCode:" + postcode });
    LensExportShowInstance instance = this$0;
    // Without an attached activity the postcode is dropped, bqcServiceSet is unchanged, and
    // access$800 is not called.
    if (instance.mAttachedActivity != null)
    {
      instance.postcode = postcode;
      this$0.bqcServiceSet = true;
      LensExportShowInstance localLensExportShowInstance = this$0;
      SurfaceTexture mSurfaceTexture = localLensExportShowInstance.mSurfaceTexture;
      // The texture is passed on only if it already exists; otherwise nothing is handed to the
      // service here.
      if (mSurfaceTexture != null) {
        localLensExportShowInstance.bqcScanService.setDisplayTexture(mSurfaceTexture);
      }
      // Called only after postcode and bqcServiceSet are stored, so it runs with both already in
      // place.
      LensExportShowInstance.access$800(this$0);
    }
  }
  
  @Override
  public void onPreOpenCamera()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "17", void.class);
    }
  }
  
  @Override
  public void onPreviewFrameGot()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "18", void.class).isSupported)) {
      return;
    }
    // The whole info map is built only in debug logging mode and only when a top view exists.
    if (Logger.debug)
    {
      LensExportShowInstance instance = this$0;
      if (instance.mScanTopView != null)
      {
        try
        {
          if (instance.bqcScanService != null)
          {
            // LinkedHashMap keeps insertion order, so keys reach showCameraInfo as API, W, H, then
            // whichever optional keys were added.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("API", this$0.bqcScanService.useAPI2() ? "2" : "1");
            Object previewWidth = this$0.bqcScanService.getCameraParam("Preview_Width");
            // W and H are always present, as an empty string when the param is null; the later
            // keys are left out when their param is missing.
            map.put("W", previewWidth == null ? "" : String.valueOf(previewWidth));
            Object previewHeight = this$0.bqcScanService.getCameraParam("Preview_Height");
            map.put("H", previewHeight != null ? String.valueOf(previewHeight) : "");
            Object frameCount = this$0.bqcScanService.getCameraParam("Camera_Frame_Count");
            if (frameCount != null) {
              map.put("CF", String.valueOf(frameCount));
            }
            Object recognizeCount = this$0.bqcScanService.getCameraParam("Recognize_Frame_Count");
            if (recognizeCount != null) {
              map.put("RF", String.valueOf(recognizeCount));
            }
            Object exposureState = this$0.bqcScanService.getCameraParam("Camera_Exposure_State");
            String afMode = "auto";
            if (exposureState != null) {
              // The value is cast to Integer without a type check. Any other type throws, the
              // catch below swallows it, and no info is shown for that frame.
              map.put("AeM", ((Integer) exposureState).intValue() == 0 ? "self" : "auto");
            }
            Object afState = this$0.bqcScanService.getCameraParam("Camera_AF_State");
            if ((afState != null) && (afState instanceof Integer))
            {
              int intValue = (Integer) afState;
              if (intValue != 0)
              {
                if (intValue != 1) {
                  // The AF mapping runs 0 to "self", 1 keeps the default "auto", 2 to "marco", 3
                  // to "video" and 4 to "pic"; anything else becomes "null". For example, a state
                  // of 3 puts AfM=video.
                  afMode = intValue != 2 ? intValue != 3 ? intValue != 4 ? "null" : "pic" : "video" : "marco";
                }
              }
              else
              {
                afMode = "self";
              }
              map.put("AfM", afMode);
            }
            Object focusDistance = this$0.bqcScanService.getCameraParam("Camera_Focus_Distance");
            if (focusDistance != null) {
              // Four decimals in the default locale: 0.5f prints "0.5000", with a comma separator
              // in some locales.
              map.put("FD", String.format(Locale.getDefault(), "%.4f", (Float) focusDistance));
            }
            Object exposureTime = this$0.bqcScanService.getCameraParam("Camera_Exposure_time");
            if (exposureTime != null) {
              map.put("ET", String.valueOf(exposureTime));
            }
            Object isoValue = this$0.bqcScanService.getCameraParam("Camera_Iso_Value");
            if (isoValue != null) {
              map.put("ISO", String.valueOf(isoValue));
            }
            Object maxIsoValue = this$0.bqcScanService.getCameraParam("Camera_Max_Iso_Value");
            if (maxIsoValue != null) {
              map.put("ISO_max", String.valueOf(maxIsoValue));
            }
            Object maxZoomRatio = this$0.bqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
            if ((maxZoomRatio != null) && (maxZoomRatio instanceof Float)) {
              // Rounded to a whole number, so 7.6f shows as "8".
              map.put("maxZoom", String.valueOf(Math.round(((Float) maxZoomRatio).floatValue())));
            }
            Object zoomRatio = this$0.bqcScanService.getCameraParam("Camera_Zoom_Ratio");
            if (zoomRatio != null) {
              map.put("ZR", String.format(Locale.getDefault(), "%.4f", (Float) zoomRatio));
            }
            Object sharpness = this$0.bqcScanService.getCameraParam("Camera_Focusing_Sharpness");
            if ((sharpness != null) && (sharpness instanceof Integer)) {
              map.put("SP", String.valueOf((Integer) sharpness));
            }
            float avgLuminance = SensorMangerTools.getAvgLuminance();
            // A luminance of -1 or below is treated as no reading, and the LUX key is left out.
            if (avgLuminance > -1.0F) {
              map.put("LUX", String.format(Locale.getDefault(), "%.4f", Float.valueOf(avgLuminance)));
            }
            map.put("Stable", String.valueOf(SensorMangerTools.isDeviceStable()));
            LensTopView mScanTopView = this$0.mScanTopView;
            if (mScanTopView != null) {
              // The top view is read into a local and checked again before the map is handed over.
              mScanTopView.showCameraInfo(map);
            }
          }
        }
        catch (Exception e)
        {
          // camera info display is debug-only; failures are ignored
        }
      }
    }
  }
  
  @Override
  public void onPreviewFrameShow()
  {
    // The whole body sits in a try only so that any throwable can be rethrown unchanged through
    // sneakyThrow.
    try
    {
      ChangeQuickRedirect redirect = patchRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "19", void.class).isSupported)) {
        return;
      }
      Logger.debug(this$0.TAG, "[CoreStep] onPreviewFrameShow called, " + LensExportShowInstance.access$000(this$0));
      LensExportShowInstance instance = this$0;
      // A pauseOrResume of -1 skips all preview work, as does a missing or finishing activity.
      if (instance.pauseOrResume != -1)
      {
        Activity mAttachedActivity = instance.mAttachedActivity;
        if ((mAttachedActivity != null) && (!mAttachedActivity.isFinishing()))
        {
          if (LensExportShowInstance.access$400(this$0) != null) {
            LensExportShowInstance.access$400(this$0).startPreview();
          }
          // When access$200 is true, only $5$1 is posted, to a main-looper Handler, and the method
          // returns. Otherwise $5$2 is posted to the top view and later sets previewFrameShown.
          if (LensExportShowInstance.access$200(this$0))
          {
            Handler handler = new Handler(Looper.getMainLooper());
            LensExportShowInstance$5$1 mainTask = new LensExportShowInstance$5$1(this);
            // Each new Runnable is reported to DexAOPEntry before it is posted, in both branches.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(mainTask);
            DexAOPEntry.hanlerPostProxy(handler, mainTask);
            return;
          }
          View localView = this$0.mScanTopView;
          LensExportShowInstance$5$2 postTask = new LensExportShowInstance$5$2(this);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(postTask);
          // View.post queues the task, so it runs after this callback returns rather than inline.
          localView.post(postTask);
        }
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void onSetEnable()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "20", void.class);
    }
  }
  
  @Override
  public void onStartingPreview()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "21", void.class);
    }
  }
  
  @Override
  public void onSurfaceAvaliable()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "22", void.class).isSupported)) {
      return;
    }
    LensExportShowInstance instance = this$0;
    if ((instance.pauseOrResume != -1) && (instance.bqcScanService != null)) {
      // The surface notice reaches cameraScanHandler only when pauseOrResume is not -1 and the
      // scan service exists.
      instance.cameraScanHandler.onSurfaceViewAvailable();
    }
  }
  
  @Override
  public void onSurfaceUpdated()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "23", void.class);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Same rethrow helper as the task class: the throwable passes out unchanged and undeclared.
    throw (T) thrown;
  }
}
