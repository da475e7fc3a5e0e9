/*
 * Receives camera lifecycle callbacks from the BQC scan service on behalf of the enclosing
 * MMCameraManager and relays them to three places: the manager's own state and helpers, the
 * MMCameraEventListener held in bizParams' camera-open params, and the main-page view-model. Open
 * success and open failure both end in openCameraRet().cmd_setCameraRet, from onCameraOpened and
 * onError respectively. Preview geometry is refreshed through updatePreviewTransform on open and
 * again when a frame is first shown, and onPreviewFrameGot builds an ordered camera-parameter
 * report for the listener. Every method first lets PatchProxy take over when changeQuickRedirect
 * is set, and many callbacks do nothing beyond that check.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$1 implements BQCScanCallback {
    /**
     * Static and shared by every instance: while it is null each callback runs its own body;
     * otherwise PatchProxy.proxy is called first and an isSupported result replaces that body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The enclosing manager; the callbacks read bizParams, mBqcScanService, view sizes and the
     * main-page view-model through it, and onParametersSetted writes bqcServiceSet.
     */
    final /* synthetic */ MMCameraManager this$0;

    public MMCameraManager$1(MMCameraManager mMCameraManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode applyOneRefs = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraManager});
            if (applyOneRefs != null) {
                // With a redirect, the outer reference comes from field 0 of the returned
                // ConstructorCode rather than the argument, and the plain assignment below is
                // skipped.
                this.this$0 = (MMCameraManager) applyOneRefs.getFieldValue(0);
                applyOneRefs.afterSuper(this);
                return;
            }
        }
        this.this$0 = mMCameraManager;
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public String getBizToken() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Without a redirect no biz token is supplied: the result is always empty.
        return "";
    }

    /**
     * The auto-focus result is dropped here, as are the arguments of the other callbacks whose
     * body is only the redirect check.
     */
    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraAutoFocus(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "2", Boolean.TYPE, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraClose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            // The close is logged with the API flag; mBqcScanService is dereferenced here, so the
            // manager must already hold it.
            MMLogger.d(MMCameraManager.TAG, "onCameraClose called, isCamera2: " + this.this$0.mBqcScanService.useAPI2());
            // Both bizParams and its camera-open params are null-checked, so a close with no open
            // params or no listener only produces the log line.
            if (this.this$0.bizParams != null && this.this$0.bizParams.getCameraOpenParams() != null) {
                MMCameraEventListener cameraEventListener = this.this$0.bizParams.getCameraOpenParams().getCameraEventListener();
                if (cameraEventListener != null) {
                    cameraEventListener.onCameraClosed();
                }
            }
        }
    }

    /**
     * Error codes arriving here are not acted on; failures reach the listener and the view-model
     * through onError.
     */
    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraErrorResult(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, redirect, "4", Integer.TYPE, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraFrameRecognized(boolean z, long j) {
        // With two parameters, the array form of PatchProxy.proxy is used instead of the
        // single-argument overload the other callbacks use.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // arguments first, then their types, then the return type
        if (redirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(z), Long.valueOf(j), Boolean.TYPE, Long.TYPE, Void.TYPE}, this, redirect, "5").isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraManualFocusResult(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "6", Boolean.TYPE, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraOpened() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "7", Void.TYPE).isSupported) {
            // This null check covers only the listener notification; the steps after it sit
            // outside the block.
            if (!(this.this$0.bizParams == null || this.this$0.bizParams.cameraOpenParams == null)) {
                MMCameraEventListener cameraEventListener = this.this$0.bizParams.cameraOpenParams.getCameraEventListener();
                if (cameraEventListener != null) {
                    cameraEventListener.onCameraOpened();
                }
            }
            // Posts success to the view-model as (true, error code 0, useAPI2()); onError posts
            // through the same command with false and the error's code, so observers of
            // openCameraRet see both outcomes in one shape.
            this.this$0.mMMCameraMainPageVM.cameraVM().cameraAction().openCameraRet().cmd_setCameraRet(true, 0, this.this$0.mBqcScanService.useAPI2());
            // The business engine is started only after success is posted, using the same
            // camera-open params the listener was taken from.
            this.this$0.initBusinessEngine(this.this$0.bizParams.getCameraOpenParams());
            // Logged just before updatePreviewTransform so the view size, preview size and
            // TextureView availability it runs with appear in the log; a null TextureView logs
            // false.
            MMLogger.d(MMCameraManager.TAG, "onCameraOpened called, isCamera2: " + this.this$0.mBqcScanService.useAPI2() + ",textureViewAvailable=" + (this.this$0.mTextureView != null && this.this$0.mTextureView.isAvailable()) + ",mViewWidth=" + this.this$0.mViewWidth + ",mViewHeight=" + this.this$0.mViewHeight + ",previewW=" + this.this$0.getPreviewWidth() + ",previewH=" + this.this$0.getPreviewHeight());
            // The transform is applied on open and applied again from onPreviewFrameShow once a
            // frame is on screen.
            this.this$0.updatePreviewTransform();
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraParametersSetFailed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "8", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onCameraReady() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "9", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onEngineLoadSuccess() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "10", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onError(BQCScanError bQCScanError) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs only when no redirect takes over and the error is non-null; a null error
        // produces no log, no listener call and no view-model update.
        if ((redirect == null || !PatchProxy.proxy(bQCScanError, this, redirect, "11", BQCScanError.class, Void.TYPE).isSupported) && bQCScanError != null) {
            MMLogger.d(MMCameraManager.TAG, "onError called, isCamera2: " + this.this$0.mBqcScanService.useAPI2() + ",error: " + bQCScanError.errorCode);
            if (this.this$0.bizParams != null && this.this$0.bizParams.getCameraOpenParams() != null) {
                MMCameraEventListener cameraEventListener = this.this$0.bizParams.getCameraOpenParams().getCameraEventListener();
                if (cameraEventListener != null) {
                    // The listener receives the raw error code and message before the view-model
                    // is told.
                    cameraEventListener.onCameraErrorEvent(bQCScanError.errorCode, bQCScanError.msg);
                }
            }
            // The API flag here comes from the error's apiType, not from mBqcScanService: an error
            // tagged CameraAPIType.API2 posts true, any other tag posts false.
            this.this$0.mMMCameraMainPageVM.cameraVM().cameraAction().openCameraRet().cmd_setCameraRet(false, bQCScanError.errorCode, bQCScanError.apiType == BQCScanError.CameraAPIType.API2);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onFirstFrameRecognized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "12", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onOperateCameraException(BQCScanError.OperateCameraException operateCameraException) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(operateCameraException, this, redirect, "13", BQCScanError.OperateCameraException.class, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onOuterEnvDetected(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "14", Boolean.TYPE, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onParametersConfirmed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "15", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onParametersSetted(long j) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Long.valueOf(j), this, redirect, "16", Long.TYPE, Void.TYPE).isSupported) {
            // The configured flag is raised before configPreviewAndRecognitionEngine runs and is
            // also printed by onSurfaceAvaliable; the long argument j is not used.
            this.this$0.bqcServiceSet = true;
            this.this$0.configPreviewAndRecognitionEngine();
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreOpenCamera() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "17", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreviewFrameGot() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "18", Void.TYPE).isSupported) {
            // The listener comes from the camera-open params; when it is null no camera parameter
            // is read.
            MMCameraEventListener cameraEventListener = this.this$0.bizParams.getCameraOpenParams().getCameraEventListener();
            if (cameraEventListener != null) {
                try {
                    // The report needs a scan service; any exception while reading, casting or
                    // formatting a parameter is caught below, and the listener then gets no report
                    // for this frame.
                    if (this.this$0.mBqcScanService != null) {
                        // LinkedHashMap keeps insertion order, so the listener sees API, W and H
                        // first, then whichever optional keys were present, and pluginNum last.
                        Map<String, String> linkedHashMap = new LinkedHashMap<>();
                        // API is "2" when useAPI2 is true, else "1".
                        linkedHashMap.put("API", this.this$0.mBqcScanService.useAPI2() ? "2" : "1");
                        Object cameraParam = this.this$0.mBqcScanService.getCameraParam("Preview_Width");
                        // W and H are always present: a null parameter gives an empty value,
                        // otherwise its string form, e.g. a width of 1280 gives "1280".
                        linkedHashMap.put("W", cameraParam == null ? "" : String.valueOf(cameraParam));
                        Object cameraParam2 = this.this$0.mBqcScanService.getCameraParam("Preview_Height");
                        linkedHashMap.put("H", cameraParam2 == null ? "" : String.valueOf(cameraParam2));
                        Object cameraParam3 = this.this$0.mBqcScanService.getCameraParam("Picture_Height");
                        // From here on each key is added only when the service returns a value, so
                        // absent parameters leave no key.
                        if (cameraParam3 != null) {
                            linkedHashMap.put("PIC_H", String.valueOf(cameraParam3));
                        }
                        Object cameraParam4 = this.this$0.mBqcScanService.getCameraParam("Picture_Width");
                        if (cameraParam4 != null) {
                            linkedHashMap.put("PIC_W", String.valueOf(cameraParam4));
                        }
                        Object cameraParam5 = this.this$0.mBqcScanService.getCameraParam("Recognize_Frame_Count");
                        if (cameraParam5 != null) {
                            linkedHashMap.put("RF", String.valueOf(cameraParam5));
                        }
                        Object cameraParam6 = this.this$0.mBqcScanService.getCameraParam("Camera_Exposure_State");
                        if (cameraParam6 != null) {
                            // Exposure mode: 0 maps to "self", any other integer to "auto"; the
                            // value is cast straight to Integer, so another type ends in the
                            // catch.
                            linkedHashMap.put("AeM", ((Integer) cameraParam6).intValue() == 0 ? "self" : "auto");
                        }
                        Object cameraParam7 = this.this$0.mBqcScanService.getCameraParam("Camera_AF_State");
                        // Focus mode is type-checked first, so a non-Integer is skipped rather
                        // than thrown: 0 self, 1 auto, 2 marco, 3 video, 4 pic, and any other
                        // number the text "null".
                        if (cameraParam7 instanceof Integer) {
                            int intValue = ((Integer) cameraParam7).intValue();
                            linkedHashMap.put("AfM", intValue == 0 ? "self" : intValue == 1 ? "auto" : intValue == 2 ? "marco" : intValue == 3 ? "video" : intValue == 4 ? "pic" : "null");
                        }
                        Object cameraParam8 = this.this$0.mBqcScanService.getCameraParam("Camera_Focus_Distance");
                        if (cameraParam8 != null) {
                            // Focus distance is cast to Float and printed with four decimals in
                            // the default locale, e.g. 0.5f gives "0.5000", with the locale's
                            // decimal separator.
                            linkedHashMap.put("FD", String.format(Locale.getDefault(), "%.4f", (Float) cameraParam8));
                        }
                        Object cameraParam9 = this.this$0.mBqcScanService.getCameraParam("Camera_Exposure_time");
                        if (cameraParam9 != null) {
                            linkedHashMap.put("ET", String.valueOf(cameraParam9));
                        }
                        Object cameraParam10 = this.this$0.mBqcScanService.getCameraParam("Camera_Iso_Value");
                        if (cameraParam10 != null) {
                            linkedHashMap.put("ISO", String.valueOf(cameraParam10));
                        }
                        Object cameraParam11 = this.this$0.mBqcScanService.getCameraParam("Camera_Max_Iso_Value");
                        if (cameraParam11 != null) {
                            linkedHashMap.put("ISO_max", String.valueOf(cameraParam11));
                        }
                        Object cameraParam12 = this.this$0.mBqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
                        // Max zoom is rounded to a whole number, e.g. 7.5f gives "8"; non-Float
                        // values are skipped.
                        if (cameraParam12 != null && (cameraParam12 instanceof Float)) {
                            linkedHashMap.put("maxZoom", String.valueOf(Math.round(((Float) cameraParam12).floatValue())));
                        }
                        Object cameraParam13 = this.this$0.mBqcScanService.getCameraParam("Camera_Zoom_Ratio");
                        if (cameraParam13 != null) {
                            // Current zoom keeps four decimals like FD, e.g. 2.0f gives "2.0000";
                            // it is cast without a type check.
                            linkedHashMap.put("curZoom", String.format(Locale.getDefault(), "%.4f", (Float) cameraParam13));
                        }
                        // pluginNum is always added, read again from the camera-open params.
                        linkedHashMap.put("pluginNum", String.valueOf(this.this$0.bizParams.getCameraOpenParams().getPluginNum()));
                        cameraEventListener.onCameraFrameArrivedDetail(linkedHashMap);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onPreviewFrameShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "19", Void.TYPE).isSupported) {
            // The listener hears about the first shown frame when present; the log and transform
            // update below run either way.
            if (!(this.this$0.bizParams == null || this.this$0.bizParams.getCameraOpenParams() == null)) {
                MMCameraEventListener cameraEventListener = this.this$0.bizParams.getCameraOpenParams().getCameraEventListener();
                if (cameraEventListener != null) {
                    cameraEventListener.onFirstFrameArrivedInfo();
                }
            }
            // Logs mLastPreviewWidth and mLastPreviewHeight held on the manager, whereas
            // onCameraOpened logs getPreviewWidth and getPreviewHeight.
            MMLogger.d(MMCameraManager.TAG, "onPreviewFrameShow called, isCamera2: " + this.this$0.mBqcScanService.useAPI2() + ",mViewWidth=" + this.this$0.mViewWidth + ",mViewHeight=" + this.this$0.mViewHeight + ",mLastPreviewW=" + this.this$0.mLastPreviewWidth + ",mLastPreviewH=" + this.this$0.mLastPreviewHeight);
            // Second application of the preview transform, after the one in onCameraOpened.
            this.this$0.updatePreviewTransform();
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSetEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "20", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onStartingPreview() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "21", Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSurfaceAvaliable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "22", Void.TYPE).isSupported) {
            // Without a scan service the surface event is dropped; with one, the state is logged
            // and the handling passes to mCameraScanHandler.onSurfaceViewAvailable.
            if (this.this$0.mBqcScanService != null) {
                MMLogger.d(MMCameraManager.TAG, "onSurfaceAvaliabled called, useSurfaceView:" + this.this$0.useSurfaceView + ",bqcServiceSet:" + this.this$0.bqcServiceSet);
                this.this$0.mCameraScanHandler.onSurfaceViewAvailable();
            }
        }
    }

    /**
     * Surface updates, like the other empty callbacks, have no effect beyond the redirect check.
     */
    @Override // com.alipay.mobile.bqcscanservice.BQCScanCallback
    public void onSurfaceUpdated() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "23", Void.TYPE).isSupported) {
        }
    }
}
