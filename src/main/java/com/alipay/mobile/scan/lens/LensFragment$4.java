/*
 * Relays camera and scan-service events from a BQCScanCallback into the state of one LensFragment
 * and to that fragment's camera listeners. Every method first reads the static patchRedirect, and
 * when it is set and PatchProxy reports the call as supported, the method's own body is skipped;
 * many callbacks have no body beyond that check. The callbacks with bodies do the following: the
 * parameter-set event stores the postcode, binds the surface texture and configures preview,
 * camera ready and camera close notify the listeners, preview-frame-show posts a UI task, and
 * preview-frame-got builds a debug camera-info map for the top view. All shared state lives on the
 * fragment (listeners, bqcScanService, pauseOrResume, mAttachedActivity, mScanTopView), so these
 * callbacks take effect only through it.
 */
package com.alipay.mobile.scan.lens;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

import java.util.LinkedHashMap;
import java.util.Locale;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Product = "扫一扫", Level = "product")
public class LensFragment$4 implements BQCScanCallback {
    /**
     * Static and shared by all instances: when it is null every method runs its own body directly,
     * and otherwise each method first asks PatchProxy using its own string id, from "0" for the
     * constructor up to "23" for onSurfaceUpdated.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose fields every callback reads and writes; it is assigned exactly once, on
     * one of the two constructor paths.
     */
    final LensFragment lensFragment;

    public LensFragment$4(LensFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a proxy result is returned, the field value comes from slot 0 of that result and
        // afterSuper runs before the early return, so the plain assignment below is only the
        // fallback.
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment});
            if (proxy != null) {
                this.lensFragment = (LensFragment) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.lensFragment = fragment;
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public String getBizToken() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "";
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraAutoFocus(boolean paramBoolean) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, changeQuickRedirect, "2", Boolean.TYPE, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraClose() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Runs the body when no redirect is installed, or when the proxy reports the call as not
        // supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            if (this.lensFragment.listeners.size() > 0) {
                // The size is read again on each pass, and null entries are skipped without a log
                // line.
                for (int j = 0; j < this.lensFragment.listeners.size(); j++) {
                    PageListener.CameraCallback callback = this.lensFragment.listeners.get(j);
                    if (callback != null) {
                        callback.onStartOpenNewCamera();
                        Logger.d(this.lensFragment.TAG, new Object[]{"TabSwitcher Scan Camera Close, onStartOpenNewCamera"});
                    }
                }
                // The flag is cleared only inside the non-empty branch, so with no listeners
                // registered previewFrameShown keeps its previous value.
                this.lensFragment.previewFrameShown = false;
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraErrorResult(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "4", Integer.TYPE, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraFrameRecognized(boolean isRecognized, long usedTime) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // This overload takes one array that holds the two argument values followed by their
            // three types (including the Void return type), instead of separate type parameters.
            PatchProxy.proxy(new Object[]{Boolean.valueOf(isRecognized), Long.valueOf(usedTime), Boolean.TYPE, Long.TYPE, Void.TYPE}, this, changeQuickRedirect, "5");
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraManualFocusResult(boolean paramBoolean) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, changeQuickRedirect, "6", Boolean.TYPE, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraOpened() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "7", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraParametersSetFailed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "8", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraReady() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "9", Void.TYPE).isSupported) {
            // The whole loop is inside one try, so a throw from one listener skips every listener
            // after it and is only logged.
            try {
                for (int index = 0; index < this.lensFragment.listeners.size(); index++) {
                    PageListener.CameraCallback callback = this.lensFragment.listeners.get(index);
                    // access$202 is called with false only when access$200 returns true, and this
                    // check is repeated on each loop pass before the listener is handled.
                    if (LensFragment.access$200(this.lensFragment)) {
                        LensFragment.access$202(this.lensFragment, false);
                    }
                    // A listener is told the camera is ready only while bqcScanService exists, and
                    // it receives the camera that the service returns at this moment.
                    if (callback != null && this.lensFragment.bqcScanService != null) {
                        callback.onScanCameraReady(this.lensFragment.bqcScanService.getCamera());
                        Logger.d(this.lensFragment.TAG, new Object[]{"TabSwitcher onScanCameraReady"});
                    }
                }
            } catch (Throwable t) {
                Logger.e(this.lensFragment.TAG, new Object[]{"onCameraReady error:"}, t);
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onEngineLoadSuccess() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "10", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onError(BQCScanError error) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(error, this, changeQuickRedirect, "11", BQCScanError.class, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onFirstFrameRecognized() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "12", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onOperateCameraException(BQCScanError.OperateCameraException e) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(e, this, changeQuickRedirect, "13", BQCScanError.OperateCameraException.class, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onOuterEnvDetected(boolean paramBoolean) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, changeQuickRedirect, "14", Boolean.TYPE, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onParametersConfirmed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "15", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onParametersSetted(long postcode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(postcode), this, changeQuickRedirect, "16", Long.TYPE, Void.TYPE).isSupported) {
            Logger.d(this.lensFragment.TAG, new Object[]{"BqcCallback: onParameterSet()"});
            // Nothing is stored while no activity is attached, so postcode and bqcServiceSet stay
            // unchanged and the preview is not configured.
            if (this.lensFragment.mAttachedActivity != null) {
                this.lensFragment.postcode = postcode;
                this.lensFragment.bqcServiceSet = true;
                SurfaceTexture surfaceTexture = this.lensFragment.mSurfaceTexture;
                // The texture, when present, is passed to the service before
                // configPreviewAndRecognitionEngine runs; with no texture the configuration still
                // goes ahead.
                if (surfaceTexture != null) {
                    this.lensFragment.bqcScanService.setDisplayTexture(surfaceTexture);
                }
                this.lensFragment.configPreviewAndRecognitionEngine();
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreOpenCamera() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "17", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreviewFrameGot() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "18", Void.TYPE).isSupported) {
            // The debug camera-info overlay is built only when Logger.debug is on and a top view
            // exists; otherwise each preview frame costs nothing here.
            if (Logger.debug && this.lensFragment.mScanTopView != null) {
                try {
                    if (this.lensFragment.bqcScanService != null) {
                        // LinkedHashMap keeps insertion order, so the keys reach showCameraInfo in
                        // the fixed order API, W, H, CF, RF and so on.
                        LinkedHashMap<String, String> cameraParams = new LinkedHashMap<>();
                        // useAPI2 true gives "2", otherwise "1".
                        cameraParams.put("API", this.lensFragment.bqcScanService.useAPI2() ? "2" : "1");
                        Object value = this.lensFragment.bqcScanService.getCameraParam("Preview_Width");
                        // W and H are always put, as empty strings when the parameter is missing,
                        // while the later keys are added only when a value exists.
                        cameraParams.put("W", value == null ? "" : String.valueOf(value));
                        Object value2 = this.lensFragment.bqcScanService.getCameraParam("Preview_Height");
                        cameraParams.put("H", value2 != null ? String.valueOf(value2) : "");
                        Object value3 = this.lensFragment.bqcScanService.getCameraParam("Camera_Frame_Count");
                        if (value3 != null) {
                            cameraParams.put("CF", String.valueOf(value3));
                        }
                        Object value4 = this.lensFragment.bqcScanService.getCameraParam("Recognize_Frame_Count");
                        if (value4 != null) {
                            cameraParams.put("RF", String.valueOf(value4));
                        }
                        Object value5 = this.lensFragment.bqcScanService.getCameraParam("Camera_Exposure_State");
                        if (value5 != null) {
                            // The cast assumes an Integer, and a value of a different type throws
                            // into the catch below, which drops the whole overlay update for this
                            // frame; 0 gives "self" and any other number gives "auto".
                            cameraParams.put("AeM", ((Integer) value5).intValue() == 0 ? "self" : "auto");
                        }
                        Object value6 = this.lensFragment.bqcScanService.getCameraParam("Camera_AF_State");
                        // The AF mode is added only when the AF value is an Integer. Codes 0 to 4
                        // get a label and any other code is shown as "null".
                        if (value6 instanceof Integer) {
                            int intValue = ((Integer) value6).intValue();
                            String str = "null";
                            if (intValue == 0) {
                                str = "self";
                            } else if (intValue == 1) {
                                str = "auto";
                            } else if (intValue == 2) {
                                str = "marco";
                            } else if (intValue == 3) {
                                str = "video";
                            } else if (intValue == 4) {
                                str = "pic";
                            }
                            cameraParams.put("AfM", str);
                        }
                        Object value7 = this.lensFragment.bqcScanService.getCameraParam("Camera_Focus_Distance");
                        if (value7 != null) {
                            // Formatted with four decimals in the default locale, so 0.5f becomes
                            // "0.5000", with a comma as the separator in some locales.
                            cameraParams.put("FD", String.format(Locale.getDefault(), "%.4f", (Float) value7));
                        }
                        Object value8 = this.lensFragment.bqcScanService.getCameraParam("Camera_Exposure_time");
                        if (value8 != null) {
                            cameraParams.put("ET", String.valueOf(value8));
                        }
                        Object value9 = this.lensFragment.bqcScanService.getCameraParam("Camera_Iso_Value");
                        if (value9 != null) {
                            cameraParams.put("ISO", String.valueOf(value9));
                        }
                        Object value10 = this.lensFragment.bqcScanService.getCameraParam("Camera_Max_Iso_Value");
                        if (value10 != null) {
                            cameraParams.put("ISO_max", String.valueOf(value10));
                        }
                        Object value11 = this.lensFragment.bqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
                        if (value11 != null && (value11 instanceof Float)) {
                            // Rounded to the nearest whole number, so 7.6f shows as "8" and 7.4f
                            // as "7"; unlike FD and ZR, a non-Float value is skipped instead of
                            // thrown.
                            cameraParams.put("maxZoom", String.valueOf(Math.round(((Float) value11).floatValue())));
                        }
                        Object value12 = this.lensFragment.bqcScanService.getCameraParam("Camera_Zoom_Ratio");
                        if (value12 != null) {
                            cameraParams.put("ZR", String.format(Locale.getDefault(), "%.4f", (Float) value12));
                        }
                        Object value13 = this.lensFragment.bqcScanService.getCameraParam("Camera_Focusing_Sharpness");
                        if (value13 != null && (value13 instanceof Integer)) {
                            cameraParams.put("SP", String.valueOf(((Integer) value13).intValue()));
                        }
                        float avgLux = SensorMangerTools.getAvgLuminance();
                        // The comparison is strict, so a reading of exactly -1.0 leaves LUX out of
                        // the map.
                        if (avgLux > -1.0f) {
                            cameraParams.put("LUX", String.format(Locale.getDefault(), "%.4f", Float.valueOf(avgLux)));
                        }
                        // Stable is always present, as "true" or "false".
                        cameraParams.put("Stable", String.valueOf(SensorMangerTools.isDeviceStable()));
                        if (this.lensFragment.mScanTopView != null) {
                            this.lensFragment.mScanTopView.showCameraInfo(cameraParams);
                        }
                    }
                } catch (Exception err) {
                    // debug camera info only; failures are ignored
                }
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreviewFrameShow() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "19", Void.TYPE).isSupported) {
            Logger.debug(this.lensFragment.TAG, "[CoreStep] onPreviewFrameShow called, " + this);
            // The post happens only when pauseOrResume is not -1 and the attached activity exists
            // and is not finishing.
            if (this.lensFragment.pauseOrResume != -1 && this.lensFragment.mAttachedActivity != null && !this.lensFragment.mAttachedActivity.isFinishing()) {
                // When access$000 is true the task is posted to a new main-looper Handler through
                // DexAOPEntry; otherwise a different task is posted through mScanTopView.
                if (LensFragment.access$000(this.lensFragment)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    LensFragment$4$1 task = new LensFragment$4$1(this);
                    // Each task is reported to DexAOPEntry as created before it is posted.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    DexAOPEntry.hanlerPostProxy(handler, task);
                } else {
                    LensFragment$4$2 task = new LensFragment$4$2(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    // This branch dereferences mScanTopView without a null check, unlike
                    // onPreviewFrameGot.
                    this.lensFragment.mScanTopView.post(task);
                }
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSetEnable() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "20", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onStartingPreview() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "21", Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSurfaceAvaliable() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "22", Void.TYPE).isSupported) {
            // The surface event is forwarded to cameraScanHandler only when pauseOrResume is not
            // -1 and the scan service exists.
            if (this.lensFragment.pauseOrResume != -1 && this.lensFragment.bqcScanService != null) {
                this.lensFragment.cameraScanHandler.onSurfaceViewAvailable();
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSurfaceUpdated() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "23", Void.TYPE);
        }
    }
}
