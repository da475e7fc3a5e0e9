package com.alipay.android.phone.lens.emerald;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.PopupDialogInfoEvent;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.obfuscated.PhotoResultTask;
import com.alipay.android.phone.lens.obfuscated.ShowOperationDialogTask;
import com.alipay.android.phone.lens.obfuscated.TaskDispatchRunnable;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.crosser.product_lens.bridge.CameraModelBridge;
import com.alipay.crosser.product_lens.crossercodegen.CameraModel;
import com.alipay.crosser.product_lens.crossercodegen.CameraPageVM;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.IOUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.wallet.gaze.APGazeResult;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import org.json.JSONObject;

/**
 * UI controller for the lens camera page. It receives picture-selection, result-dialog, sync,
 * video-container and tab-change callbacks.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {
    /**
     * Static, so the selected tab is shared by every controller instance and survives this one.
     */
    public static String currentTab = "KNOWLEDGE";
    // Hot-patch hook; when set, methods are dispatched through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesShutterTabGuideContainer guideContainer;
    public TextView hintView;
    public ObjectAnimator animator;
    public int state;
    public boolean flag;
    public long timeMillis;
    public TorchExposureEvent exposureEvent;
    public PicSelector picSelector;
    /**
     * Volatile because it is read in processPhotoResult, which may run off the UI thread before
     * work is posted to it.
     */
    public volatile boolean bizEnded;
    /**
     * Volatile because setEnableScan reads it to refuse re-enabling scanning while a
     * scheme-triggered capture is pending.
     */
    public volatile boolean schemeCaptureInProgress;
    public int counter;
    public String label;
    public ViewGroup toolbarLayout;
    public int activityHashCode;
    public EmeraldEyesResultContainer resultContainer;
    public EmeraldEyesLivePhotoSuccessRate livePhotoRate;
    public View centerView;
    public CameraPageVM cameraPageVM;
    public Context context;
    public CameraModelBridge cameraBridge;
    public Activity atyLens;
    public float ratio;
    public boolean active;
    public long startTimeMillis;
    public LensRender lensRender;
    public EmeraldEyesVideoViewModel videoViewModel;
    public boolean cropDisabled;
    public String source;
    public String extra;
    public boolean pending;
    public OperationValidCheck operationValidCheck;
    public LensRPC lensRpc;

    /**
     * Converts an NV21 camera frame into an upright bitmap. It copies the frame, encodes it to
     * JPEG at quality 100, decodes it, then rotates it and mirrors it for the front camera.
     */
    public static Bitmap generateBitmapFromYuv(BaseFrameMetaInfo frameMetaInfo, int deviceOrientation, int cameraFacing) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument values come first, then their types in the same order, then the return
            // type: 3 values + 3 types + 1 return type = 7 slots.
            Object[] args = new Object[7];
            args[0] = frameMetaInfo;
            args[3] = BaseFrameMetaInfo.class;
            args[1] = deviceOrientation;
            args[4] = int.class;
            args[2] = cameraFacing;
            args[5] = int.class;
            args[6] = Bitmap.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "33");
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        int metaWidth = frameMetaInfo.width;
        int metaHeight = frameMetaInfo.height;
        int metaStrides = frameMetaInfo.strides;
        int metaDataLength = frameMetaInfo.data.length;
        int[] strides = new int[3];
        strides[0] = metaStrides;
        // All three planes share one stride. YuvImage reads only the Y and the interleaved VU
        // plane for NV21, but it still expects a three-entry array.
        strides[1] = metaStrides;
        strides[2] = metaStrides;
        LogCatLog.d("EmeraldEyesUiController", "generateBitmapFromYuv, orientation=" + deviceOrientation + ", cameraFacing=" + cameraFacing + ", metaWidth=" + metaWidth + ", metaHeight=" + metaHeight + ", metaStrides=" + metaStrides + ", metaDataLength=" + metaDataLength);
        ByteBuffer buffer = ByteBuffer.allocate(metaDataLength);
        buffer.put(frameMetaInfo.data, 0, metaDataLength);
        // Format 17 is ImageFormat.NV21. Width is the row stride, not metaWidth, so any padding
        // columns past metaWidth stay in the image. Example: width 1080 with stride 1088 gives a
        // 1088-wide bitmap.
        YuvImage image = new YuvImage(buffer.array(), 17, metaStrides, metaHeight, strides);
        Bitmap decodeByteArray = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (image.compressToJpeg(new Rect(0, 0, metaStrides, metaHeight), 100, stream)) {
            byte[] jpeg = stream.toByteArray();
            decodeByteArray = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(jpeg, 0, jpeg.length);
        } else {
            LogCatLog.d("EmeraldEyesUiController", "generateBitmapFromYuv, compressToJpeg failed");
        }
        if (decodeByteArray != null) {
            Matrix matrix = new Matrix();
            ImageUtils.getRotation(deviceOrientation, cameraFacing);
            // deviceOrientation is used directly as the clockwise rotation in degrees, so callers
            // must pass 0, 90, 180 or 270.
            matrix.postRotate((float) deviceOrientation);
            // A cameraFacing of 1 is the front camera in the Camera API, so its frame is mirrored
            // horizontally after the rotation.
            if (cameraFacing == 1) {
                matrix.postScale(-1.0f, 1.0f);
                matrix.postTranslate((float) decodeByteArray.getWidth(), 0.0f);
            }
            // Filtering is on so rotated or mirrored pixels are interpolated. The result replaces
            // the decoded bitmap, so the caller only ever sees the transformed copy.
            decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        }
        IOUtil.closeStream(stream);
        // Returns null when JPEG compression fails or when the JPEG cannot be decoded. Callers
        // must handle a null bitmap.
        return decodeByteArray;
    }

    public final void postNotifyLensActionPopupEvent(String popupInfoString) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(popupInfoString, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(popupInfoString)) {
            LogCatLog.w("EmeraldEyesUiController", "postNotifyLensActionPopupEvent, popupInfoString is empty");
            return;
        }
        try {
            // The event carries the activity hash and this controller's hash so subscribers can
            // tell which page and controller posted it.
            PopupDialogInfoEvent event = new PopupDialogInfoEvent(this.activityHashCode, hashCode());
            JSONObject popupInfoObj = new JSONObject(popupInfoString);
            popupInfoObj.put("spmId", "a4435.b101916.c402559.d540801");
            // optString returns an empty string when jumpUrl is absent, so the action button then
            // gets an empty url instead of failing.
            String jumpUrl = popupInfoObj.optString("jumpUrl");
            JSONObject actionButton = new JSONObject();
            actionButton.put("url", jumpUrl);
            popupInfoObj.put("actionButtonParams", actionButton);
            event.dialogText = popupInfoObj.toString();
            EmeraldBus.instance.post("postNotifyLensActionPopupEvent", "NOTIFY_LENS_ACTION_POPUP", event);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesUiController", "postNotifyLensActionPopupEvent", e);
        }
    }

    /**
     * Builds the captured bitmap, optionally crops it, and hands it with the gaze data to a
     * UI-thread task.
     */
    public final boolean processPhotoResult(String inputTab, BaseFrameMetaInfo frameMetaInfo, long frameStartTime, long frameEndTime, int deviceOrientation, int cameraFacing, boolean isVideoFrame, boolean videoRestricted, long scanStartTime, long scanEndTime, APGazeResult gazeResult) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout as the other proxy calls: 11 values + 11 types + 1 return type = 23
            // slots.
            Object[] args = new Object[23];
            args[0] = inputTab;
            args[11] = String.class;
            args[1] = frameMetaInfo;
            args[12] = BaseFrameMetaInfo.class;
            args[2] = frameStartTime;
            args[13] = long.class;
            args[3] = frameEndTime;
            args[14] = long.class;
            args[4] = deviceOrientation;
            args[15] = int.class;
            args[5] = cameraFacing;
            args[16] = int.class;
            args[6] = isVideoFrame;
            args[17] = boolean.class;
            args[7] = videoRestricted;
            args[18] = boolean.class;
            args[8] = scanStartTime;
            args[19] = long.class;
            args[9] = scanEndTime;
            args[20] = long.class;
            args[10] = gazeResult;
            args[21] = APGazeResult.class;
            args[22] = boolean.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "processPhotoResult, mBizEnd=" + this.bizEnded);
        // No work is done once the business flow has ended or there is no activity. A false return
        // tells the caller the frame was dropped.
        if (this.atyLens == null || this.bizEnded) {
            return false;
        }
        Bitmap bitmap = null;
        try {
            bitmap = generateBitmapFromYuv(frameMetaInfo, deviceOrientation, cameraFacing);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesUiController", "generateBitmapFromYuv", e);
        }
        Bitmap croppedBitmap = null;
        if (this.cropDisabled || videoRestricted) {
            LogCatLog.d("EmeraldEyesUiController", "cropCameraRange, disabled");
            croppedBitmap = bitmap;
        } else if (this.context == null) {
            LogCatLog.w("EmeraldEyesUiController", "cropCameraRange, context is null");
            croppedBitmap = bitmap;
        } else if (bitmap == null) {
            LogCatLog.w("EmeraldEyesUiController", "cropCameraRange, originBitmap is null");
        } else {
            int width = bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            calculateBitmapCropHeight((float) width, height);
            float height2 = height - 0.0f;
            croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, (int) height2);
        }
        // gazeResult is dereferenced without a check, so callers must never pass null.
        Bitmap gazeBitmap = gazeResult.bitmap;
        byte[] gazeJpeg = gazeResult.jpeg;
        EmeraldEyesLivePhotoSuccessRate emeraldEyesLivePhotoSuccessRate = this.livePhotoRate;
        TaskDispatchRunnable taskDispatchRunnable = new TaskDispatchRunnable(15, emeraldEyesLivePhotoSuccessRate);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(taskDispatchRunnable);
        // croppedBitmap can still be null here, when decoding failed and cropping was skipped. The
        // task receives it as is.
        PhotoResultTask photoResultTask = new PhotoResultTask(this, videoRestricted, gazeBitmap, gazeJpeg, taskDispatchRunnable, croppedBitmap, cameraFacing, isVideoFrame, frameStartTime, frameEndTime, scanStartTime, scanEndTime, inputTab);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(photoResultTask);
        // The result is handled on the UI thread. This method returns true before the task runs,
        // even if no bitmap could be built.
        this.atyLens.runOnUiThread(photoResultTask);
        return true;
    }

    public final void releaseCameraPageVM(boolean printLog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(printLog), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        if (printLog) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM");
        }
        if (this.cameraBridge != null) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM, unbind bridge");
            // The front-camera change listener is detached before the model reference is dropped,
            // so the model stops calling back into a released page.
            CameraModelBridge bridge = this.cameraBridge;
            CameraModel cameraModel = bridge.cameraModel;
            if (cameraModel != null) {
                cameraModel.isFrontCamera().onChange(null);
                bridge.cameraModel = null;
            }
            // Every reference is nulled after release, so repeated calls are no-ops.
            this.cameraBridge = null;
        }
        if (this.cameraPageVM != null) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM, release vm");
            this.cameraPageVM.release();
            this.cameraPageVM = null;
        }
    }

    public final void removeCenterUi() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "removeCenterUi");
        this.centerView = null;
        // Each animation and view reference is cleared after removal, and the container itself is
        // dropped at the end. A second call finds nothing to do.
        EmeraldEyesShutterTabGuideContainer container = this.guideContainer;
        if (container != null) {
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeShutterTabGuide");
            container.clearGuide();
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeKnowledgeMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.knowledgeMarsAnim);
            container.knowledgeMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTextMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.textMarsAnim);
            container.textMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeWowMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.wowMarsAnim);
            container.wowMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeAigcMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.aigcMarsAnim);
            container.aigcMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeImaginationMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.imaginationMarsAnim);
            container.imaginationMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTranslateMarsAnim");
            EmeraldEyesShutterTabGuideContainer.removeMarsAnim(container.translateMarsAnim);
            container.translateMarsAnim = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeKnowledgeLottieAnim");
            EmeraldEyesShutterTabLottieView knowledgeLottieView = container.knowledgeLottieView;
            // parentLayout is used only when a view exists. The views are taken to belong to this
            // layout.
            ViewGroup parentLayout = container.parentLayout;
            if (knowledgeLottieView != null) {
                parentLayout.removeView(knowledgeLottieView);
            }
            container.knowledgeLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTextLottieAnim");
            EmeraldEyesShutterTabLottieView textLottieView = container.textLottieView;
            if (textLottieView != null) {
                parentLayout.removeView(textLottieView);
            }
            container.textLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeWowLottieAnim");
            EmeraldEyesShutterTabLottieView wowLottieView = container.wowLottieView;
            if (wowLottieView != null) {
                parentLayout.removeView(wowLottieView);
            }
            container.wowLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeAigcLottieAnim");
            EmeraldEyesShutterTabLottieView aigcLottieView = container.aigcLottieView;
            if (aigcLottieView != null) {
                parentLayout.removeView(aigcLottieView);
            }
            container.aigcLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTabNameAnim");
            TextView tabNameView = container.tabNameView;
            if (tabNameView != null) {
                parentLayout.removeView(tabNameView);
            }
            container.tabNameView = null;
            this.guideContainer = null;
        }
        Animator currentAnimator = this.animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
            this.animator = null;
        }
        View hint = this.hintView;
        if (hint != null) {
            // The hint is hidden (GONE) and dereferenced, not removed from its parent.
            hint.setVisibility(8);
            this.hintView = null;
        }
    }

    public final void setCurrentTab(String tab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(tab, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        // The shared tab is stored before the mode icon is refreshed, so the refresh reads the new
        // value.
        currentTab = tab;
        updateModeIcon();
    }

    public final void setEnableScan(boolean enable) {
        boolean config;
        boolean valid;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "7", boolean.class, void.class).isSupported) {
            return;
        }
        SharedPreferences prefs = SP.INSTANCE.prefs;
        // A missing key counts as enabled. Missing prefs count as disabled. Scanning turns on only
        // when both this setting and the request are true.
        if (prefs != null && prefs.getBoolean("key_auto_detect_enabled", true)) {
            config = true;
        } else {
            config = false;
        }
        LogCatLog.i("EmeraldEyesUiController", "setEnableScan, config=" + config + ", enable=" + enable + ", mIsSchemeCapturePending=" + this.schemeCaptureInProgress);
        // Only enabling is blocked during a pending scheme capture. Disabling always goes through,
        // as long as a check object exists.
        if (enable && this.schemeCaptureInProgress) {
            LogCatLog.d("EmeraldEyesUiController", "setEnableScan, blocked by scheme capture pending");
        } else if (this.operationValidCheck != null) {
            // The flag is written while holding the check object's own monitor, so readers that
            // lock the same object see a consistent value.
            synchronized (this.operationValidCheck) {
                OperationValidCheck operationValidCheck2 = this.operationValidCheck;
                if (!config || !enable) {
                    valid = false;
                } else {
                    valid = true;
                }
                LogCatLog.d("OperationValidCheck", "setEnableScan=" + valid);
                operationValidCheck2.enableScan = valid;
            }
        }
    }

    public final void setToolbarLeftIconColor(int color) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(color), this, redirect, "8", int.class, void.class).isSupported) {
            return;
        }
        if (this.toolbarLayout == null) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, mToolbarLayout is null");
            return;
        }
        // The title bar component is reached through the toolbar view's tag. Any other tag type
        // leaves the icon untouched.
        Object tag = this.toolbarLayout.getTag();
        if (!(tag instanceof ILeopardTitleBarComponent)) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, tag is not ILeopardTitleBarComponent");
            return;
        }
        ImageView ivLeft = ((ILeopardTitleBarComponent) tag).getLeftImageView();
        if (ivLeft == null) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, ivLeft is null");
            return;
        }
        ivLeft.setImageTintList(ColorStateList.valueOf(color));
        // SRC_IN keeps the icon's alpha shape and replaces all of its colors with the tint.
        ivLeft.setImageTintMode(PorterDuff.Mode.SRC_IN);
    }

    public final void showBottomView() {
        // Always true; it only appears in the log line.
        boolean isLeopard = true;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesUiController", "showBottomView, isLeopard=" + isLeopard);
            // The input panel is shown only when the host is not the lens activity.
            if (!isLensActivity()) {
                ILeopardInputService inputService = (ILeopardInputService) ComponentService.get(ILeopardInputService.class);
                if (inputService != null) {
                    inputService.showInputPanel(Collections.emptyMap(), new InputActionLogger(0));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "showBottomView, service is null");
                }
            }
        }
    }

    public final void showCommonErrorDialog(int tipsNo, String errMsg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = tipsNo;
                args[2] = int.class;
                args[1] = errMsg;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                    return;
                }
            }
            LogCatLog.d("LENS_KEY_EmeraldEyesUiController", "showCommonErrorDialog errorCode=" + tipsNo);
            // No dialog is shown for a missing or finishing activity, because posting UI work
            // there would be useless.
            if (this.atyLens != null && !this.atyLens.isFinishing()) {
                // An attached result dialog is dismissed first, so the error dialog does not stack
                // on top of it.
                if (!(this.resultContainer == null || this.resultContainer.getParent() == null)) {
                    this.resultContainer.dismissDialog();
                }
                ShowOperationDialogTask dialogTask = new ShowOperationDialogTask(this, errMsg, tipsNo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dialogTask);
                this.atyLens.runOnUiThread(dialogTask);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrowUnchecked. The method keeps no
            // checked throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void showCustomToolbar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "showCustomToolbar");
            if (this.toolbarLayout != null) {
                this.toolbarLayout.setVisibility(0);
                // Brought to front so the toolbar draws above sibling views added to the same
                // parent after it.
                this.toolbarLayout.bringToFront();
                return;
            }
            LogCatLog.w("EmeraldEyesUiController", "showCustomToolbar, mToolbarLayout is null");
        }
    }
}
