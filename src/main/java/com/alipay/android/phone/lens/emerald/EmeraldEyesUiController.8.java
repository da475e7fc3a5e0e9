package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.crosser.product_lens.crossercodegen.CameraPageVM;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.wallet.gaze.APGazeContext;
import com.alipay.wallet.gaze.APGazeParams;
import com.alipay.wallet.gaze.APGazeResult;
import com.alipay.wallet.gaze.DetectObject;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber,
        PicSelector.OnPictureSelectedResultCallback,
        EmeraldEyesResultContainer.OnResultDialogDisplayListener,
        EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback,
        CustomTabLayout.TabChangeListener {
    private static final String TAG = "EmeraldEyesUiController";

    /**
     * This field is static and shared by all instances. Its value is sent as the subtab in click
     * tracking.
     */
    public static String currentTab = "KNOWLEDGE";
    public TextView textView;
    public boolean isFrontCamera;
    public APGazeContext mAPGazeContext;
    public PageListener.PageCallback pageCallback;
    public TouchableRelativeLayout bizContainer;
    public int activityHashCode;
    public ViewGroup viewGroup;
    public EmeraldEyesLivePhotoSuccessRate livePhotoRate;
    public View view;
    public CameraPageVM cameraPageVM;
    public Context context;
    public HashMap mExtraParams;
    public long timestamp;
    public LensRender lensRender;
    public boolean cropDisabled;
    public String text;
    public OperationValidCheck operationValidCheck;

    public final void onClickSwitchCamera() {
        LogCatLog.d(TAG, "onClickSwitchCamera");
        Map<String, String> params = new HashMap<String, String>();
        params.put("buttonType", "flip");
        // This is reported before switching, so "0" means the flip started from the front camera
        // and "1" means it started from the back camera.
        params.put("value", isFrontCamera ? "0" : "1");
        PerfMonitorManager.commonCount("4076", 1, params);
        // avoid crash when bizContainer is null
        if (bizContainer != null) {
            AutoTrackerUtils.newClickEvent(bizContainer).spm("a5053.b128181.c423841.d707247")
                    .addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab",
                            currentTab).click();
        }
        if (cameraPageVM != null) {
            cameraPageVM.cmd_switchCamera();
        } else {
            LogCatLog.w(TAG, "onClickSwitchCamera, mCameraPageVM is null");
        }
    }

    public final void onClickVideoContainerShutter(boolean isClean) throws Throwable {
        LogCatLog.d(TAG, "onClickVideoContainerShutter, track=" + isClean);
        boolean vibrationDisabled;
        try {
            // If the config cannot be read, vibration stays enabled.
            vibrationDisabled = "yes".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_disable_vibration_detection"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "disableVibrationDetection", e);
            vibrationDisabled = false;
        }
        if (!vibrationDisabled) {
            VibrateUtils.vibrateForDuration(context, 16L);
        }
        // Any earlier pending success-rate record is reported as failed before being replaced, so
        // at most one stays pending. When isClean is false, the runnable receives null.
        if (livePhotoRate != null) {
            livePhotoRate.reportContentDisplayFailed("other");
            livePhotoRate = null;
        }
        if (isClean) { // 统计拍摄成功率
            EmeraldEyesLivePhotoSuccessRate rate = new EmeraldEyesLivePhotoSuccessRate();
            livePhotoRate = rate;
            // A newly created record normally has no timestamp yet, so the photo time is stamped
            // here.
            if (rate.takePhotoTimestamp <= 0L) {
                LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "takeAPhoto");
                rate.takePhotoTimestamp = AutoTrackerUtils.currentTimestamp();
            }
        }
        LensExecutor.postOnThread(new LocationAndBuryRunnable(this, isClean, livePhotoRate, 1), false);
    }

    public final boolean onFrameGotFromScan(DetectObject detectObj, final OperationValidCheck operationCheck, final boolean isClean, boolean isVideoToPhoto) {
        if (detectObj == null || TextUtils.isEmpty(detectObj.sign) || !detectObj.valid) {
            LogCatLog.i(TAG, "onFrameGotFromScan: return 1");
            return false;
        }

        final long blurEndTimestamp = detectObj.blurEndTimestamp;
        final long startValidTimestamp = detectObj.startValidTimestamp;
        LogCatLog.d(TAG, "onFrameGotFromScan,"
                        + " blurEndTimestamp=" + blurEndTimestamp
                        + ", startValidTimestamp=" + startValidTimestamp
                        + ", useXnn=" + detectObj.useXnn
                        + ", isVideoToPhoto=" + isVideoToPhoto
        );
        final BaseFrameMetaInfo metaInfo;
        if (lensRender != null) {
            // The buffer frame is taken before the callback and orientation checks, so it is
            // consumed even when the method later returns false.
            metaInfo = lensRender.takePictureFromCameraBuffer();
        } else {
            metaInfo = null;
        }
        if (pageCallback == null) {
            LogCatLog.w(TAG, "onFrameGotFromScan, mPageCallback is null");
            return false;
        }
        if (metaInfo == null) {
            LogCatLog.w(TAG, "onFrameGotFromScan, metaInfo is null");
            return false;
        }
        final PageListener.BundleParams params = pageCallback.getHostStates();
        // A negative preview orientation is rejected, because it cannot be used as a rotate
        // degree.
        if (params == null || params.previewOrientation < 0) {
            LogCatLog.i(TAG, "onFrameGotFromScan: return 3");
            return false;
        }
        final int previewOrientation = params.previewOrientation;
        final int cameraFacing = params.cameraFacing;
        if (mAPGazeContext == null) {
            mAPGazeContext = new APGazeContext();
        }
        // The context is reconfigured on every frame, so changes to mExtraParams apply to the next
        // capture.
        mAPGazeContext.configContext(mExtraParams);
        APGazeParams configParm = new APGazeParams();
        configParm.setYuvData(metaInfo.data, metaInfo.strides, metaInfo.height, metaInfo.width);
        configParm.setCompressJpeg(true);
        // 移除限制，压缩图片大小不大于指定值，单位KB
        configParm.setMaxJpegSizeInKB(-1);
        configParm.setNeedMirror(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        ImageUtils.logRotateAngleOfCamera(previewOrientation, cameraFacing);
        configParm.setRotateDegree(previewOrientation);
        // The crop is worked out in display orientation and then mapped back into raw buffer
        // coordinates, so the compress region is in the same frame as the YUV data.
        if (!cropDisabled && !isVideoToPhoto) { // 拍照模式需算裁剪区域
            float bitmapHeight = metaInfo.height;
            float bitmapWidth = metaInfo.width;
            RectF previewRectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
            Matrix canvasMatrix = new Matrix();
            // Rotating first and mirroring second turns the buffer rectangle into display
            // orientation. For example, a 1280x720 buffer rotated by 90 gives (-720,0,0,1280), and
            // mirroring that gives (0,0,720,1280).
            canvasMatrix.postRotate(configParm.getRotateDegree());
            canvasMatrix.postScale(configParm.isNeedMirror() ? -1 : 1, 1);
            canvasMatrix.mapRect(previewRectF);
            LogCatLog.d(TAG, "onFrameGotFromScan, pre rotate and scale"
                            + ", rectF=" + previewRectF
            );
            // crop
            float bitmapWith = previewRectF.width();
            float bitmapHeight2From = previewRectF.height();
            calculateBitmapCropHeight(bitmapWith, bitmapHeight2From);
            previewRectF.set(previewRectF.left, previewRectF.top,
                    previewRectF.right, previewRectF.bottom - 0);
            LogCatLog.d(TAG, "onFrameGotFromScan, crop"
                            + ", rectF=" + previewRectF
            );
            // post scale and rotate
            canvasMatrix.reset();
            // This undoes the earlier transform in reverse order. The mirror scale of -1 is its
            // own inverse, so it comes first, followed by the negative rotation. In the example,
            // (0,0,720,1280) maps back to (0,0,1280,720).
            canvasMatrix.setScale(configParm.isNeedMirror() ? -1 : 1, 1);
            canvasMatrix.postRotate(-configParm.getRotateDegree());
            canvasMatrix.mapRect(previewRectF);
            LogCatLog.d(TAG, "onFrameGotFromScan, post scale and rotate"
                            + ", rectF=" + previewRectF
            );
            configParm.setCompressRegion(new Rect((int) previewRectF.left, (int) previewRectF.top, (int) previewRectF.right, (int) previewRectF.bottom));
        }
        long gazeStartTime = System.currentTimeMillis();
        final APGazeResult gazeResult = mAPGazeContext.process(configParm);
        // The duration is clamped at 0 in case the wall clock moves backwards during processing.
        long longTime = Math.max(0, System.currentTimeMillis() - gazeStartTime);
        // Both the bitmap and the jpeg are required. If the result itself is null, the error is
        // recorded with an empty code.
        if (gazeResult != null && gazeResult.bitmap != null && gazeResult.jpeg != null) {
            // The frame result is accepted only if the operation it was captured for is still
            // current (same sign) and still at stage 3. Moving to stage 7 inside the lock lets
            // only one caller claim it, and later frames for the same operation return false.
            synchronized (operationValidCheck) {
                if (!TextUtils.equals(operationCheck.sign, operationValidCheck.sign) || operationValidCheck.currentStage != 3) {
                    LogCatLog.i(TAG, "onFrameGotFromScan: return 5");
                    return false;
                }
                operationValidCheck.currentStage = 7;
                operationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d(TAG, "mOperationValidCheck.mCurrentStage="
                                + operationValidCheck.currentStage
                );
            }
            // If processPhotoResult throws, the error is logged and false is returned, but the
            // stage has already been set to 7.
            try {
                return processPhotoResult(operationCheck.sign,
                        metaInfo,
                        blurEndTimestamp,
                        startValidTimestamp,
                        previewOrientation,
                        cameraFacing,
                        isClean,
                        isVideoToPhoto,
                        longTime,
                        gazeStartTime,
                        gazeResult);
            } catch (Throwable e) {
                LogCatLog.e(TAG, "processPhotoResult", e);
            }
        } else {
            BuryRecord.recordGazeError(activityHashCode, gazeResult != null ? gazeResult.compressImageErrorCode + "" : "");
            // 预处理未成功
            LogCatLog.i(TAG, "onFrameGotFromScan: return 4");
            return false;
        }
        return false;
    }
}
