/*
 * Adapts a camera2-based implementation object (AntCamera2InterfaceImpl) to the camera manager
 * interface by holding the user configuration, a preview target and callbacks, and forwarding
 * open, preview, close and focus requests to it. Opening runs in order:
 * openCamera(ACUserConfigure) stores the configuration, then openCamera(PrepareCallback) binds the
 * surface holder or texture, opens the camera for the configured facing, fills mCameraInfo through
 * processParams and reports it to a prepare callback. A surface holder or texture must be set
 * before opening, and a configuration must have been passed to openCamera(ACUserConfigure) before
 * switchCamera or reOpenCamera, which close and reopen with that stored configuration. Preview
 * frames arrive through the PreviewListener registered in the constructor, which reads and updates
 * the package-visible fields below.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.alipay.mediaflow.utils.CameraConfigUtils;
import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.callbacks.ACCallbacks;
import com.alipay.mobile.antcamera.exceptions.HardwareException;
import com.alipay.mobile.antcamera.opers.AntCamera2InterfaceImpl;
import com.alipay.mobile.antcamera.opers.AntCameraManagerInterface;
import com.alipay.mobile.antcamera.parameters.ACUserConfigure;
import com.alipay.mobile.antcamera.parameters.ParameterHelper;
import com.alipay.mobile.antcamera.service.AntCameraInfo;
import com.alipay.mobile.antcamera.statistics.PerformStatistics;
import com.alipay.mobile.antcamera.utils.CameraBufferQueue;
import com.alipay.mobile.antcamera.utils.FpsCalculator;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCamera2Manager implements AntCameraManagerInterface {

    public static final String TAG = "AntCamera2Manager";

    private boolean mFlashOn;
    /**
     * Kept here so close and preview-start failures can be reported; the same callback is also
     * handed to the implementation in setEventCallback.
     */
    private ACCallbacks.EventCallback mEventCallback;
    /**
     * Fallback used by openCamera(PrepareCallback) only when the caller passes no callback of its
     * own.
     */
    private ACCallbacks.PrepareCallback mPrepareCallback;
    /**
     * Package-visible so PreviewListener can deliver converted frames; while null, frames are
     * still counted and converted but not delivered.
     */
    ACCallbacks.PreviewCallback mPreviewCallback;
    /**
     * Source of the format, picture size and focus values that processParams copies into
     * mCameraInfo.
     */
    private ParameterHelper mParamHelper;
    /**
     * Set by openCamera(ACUserConfigure) and then changed in place by switchCamera and
     * reOpenCamera.
     */
    private ACUserConfigure mConfigure;
    /**
     * Shared with PreviewListener, which overwrites startTime and the preview size on each frame;
     * callers receive it wrapped by AntCameraInfoWrapper.fromInfo.
     */
    AntCameraInfo mCameraInfo;
    private PerformStatistics mPerformStatistics;
    /**
     * When both a holder and a texture are set, the holder is the one bound to the preview.
     */
    private SurfaceHolder mSurfaceHolder;
    private SurfaceTexture mSurfaceTexture;
    private HandlerThread mHandlerThread;
    AntCamera2InterfaceImpl mCameraInterface;
    /**
     * Created lazily by PreviewListener on the first frame when useCycleBuffer is true, sized from
     * that frame's dimensions, and kept while non-null.
     */
    CameraBufferQueue mCameraBufferQueue;
    /**
     * Start time given to the previous frame; PreviewListener adds 1 ms when the clock reads the
     * same value, so two back-to-back frames in one millisecond get distinct times.
     */
    long mLastCameraFramePts = 0;
    /**
     * Count of frames received on either listener path; it also picks the frames on which average
     * luma is sampled.
     */
    int camera_frame_count = 0;
    /**
     * Number of buffers given to CameraBufferQueue when PreviewListener creates it.
     */
    int mCycleBufferCapacity = 3;
    /**
     * Read once in the constructor; decides whether frames reuse pooled buffers or allocate a new
     * array each time.
     */
    boolean useCycleBuffer;
    FpsCalculator mFpsCalculator = new FpsCalculator();


    @Override
    public void autoFocus(Point point, ACCallbacks.FocusCallback focusCallback) {
        LogCameraProxy.i(TAG, "autoFocus, callback=" + focusCallback);
    }

    @Override
    public void cancelAutoFocus() {
        LogCameraProxy.i(TAG, "cancelAutoFocus");
    }

    @Override
    public void closeFlash() {
        LogCameraProxy.i(TAG, "closeFlash");
    }

    @Override
    public void enableRetryOpenCamera(boolean z) {
        LogCameraProxy.i(TAG, "enableRetryOpenCamera, ");
    }

    @Override
    public Camera getCamera() {
        LogCameraProxy.i(TAG, "getCamera, ");
        return null;
    }

    @Override
    public String getCamera3AConfig() {
        LogCameraProxy.i(TAG, "getCamera3AConfig, ");
        return null;
    }

    @Override
    public int getCurrentZoom() {
        return -1;
    }

    /**
     * Returns 0 until a configuration has been supplied through openCamera(ACUserConfigure).
     */
    @Override
    public int getDisplayOrientation() {
        if (mConfigure != null) {
            return mConfigure.getDisplayRotation();
        }
        return 0;
    }

    @Override
    public int getPreviewFormat() {
        // Filled by processParams after opening; the preview width and height are later replaced
        // by the size of each delivered frame.
        return mCameraInfo.previewFormat;
    }

    @Override
    public int getPreviewHeight() {
        return mCameraInfo.previewHeight;
    }

    @Override
    public Camera.Size getPreviewSize() {
        return null;
    }

    @Override
    public int getPreviewWidth() {
        LogCameraProxy.i(TAG, "enableRetryOpenCamera, ");
        return mCameraInfo.previewWidth;
    }

    @Override
    public ACUserConfigure getUserConfigure() {
        return mConfigure;
    }

    /**
     * Does nothing when no implementation exists; otherwise builds two metering areas around the
     * touch point, one with scale 1.5 and one with scale 1, and passes them to the
     * implementation's touch-to-focus request, swallowing any throwable.
     */
    @Override
    public void handleFocusMetering(MotionEvent motionEvent, int focusWidth, int focusHeight) {
        if (null != mCameraInterface) {
            try {
                MeteringRectangle amountRect = mCameraInterface.calculateTapArea(motionEvent.getX(), motionEvent.getY(), 1.5f, focusWidth, focusHeight);
                MeteringRectangle focusRect = mCameraInterface.calculateTapArea(motionEvent.getX(), motionEvent.getY(), 1f, focusWidth, focusHeight);

                MeteringRectangle[] amountRectangle = {amountRect};
                MeteringRectangle[] focusRectangle = {focusRect};

                Objects.toString(amountRect);
                Objects.toString(focusRect);

                mCameraInterface.getTouch2FocusRequest(amountRectangle, focusRectangle);
            } catch (Throwable tr) {
                tr.toString();
            }
        }
    }

    @Override
    public boolean isFlashOn() {
        LogCameraProxy.i(TAG, "isFlashOn, ");
        return false;
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    /**
     * The listener is registered here, before any open call, so the first preview frame already
     * reaches PreviewListener; useCycleBuffer stays fixed for the object's lifetime.
     */
    public AntCamera2Manager() {
        mCameraInterface = new AntCamera2InterfaceImpl();
        useCycleBuffer = CameraConfigUtils.getUseCycleCameraBuffer();
        mCameraInterface.setCamera2Listener(new PreviewListener(this));
        mParamHelper = new ParameterHelper();
        mCameraInfo = new AntCameraInfo();
        mPerformStatistics = PerformStatistics.getInstance();
    }

    /**
     * configure must be non-null, because its facing is read for the statistics message before
     * anything else happens.
     */
    @Override
    public void openCamera(ACUserConfigure configure) {
        LogCameraProxy.i(TAG, "openCamera, configure=" + configure);
        this.mConfigure = configure;

        this.putStatisticsTask("Open " + mConfigure.getFacing() + " Camera");
        // Passes the stored prepare callback as the explicit one, so it is notified when the open
        // succeeds.
        this.openCamera(mPrepareCallback);

        LogCameraProxy.i(TAG, "handleMessage, OPEN finished, mCameraInfo.camera=" + mCameraInfo.camera);
    }

    @Override
    public void openFlash() {
        LogCameraProxy.i(TAG, "openFlash");

    }

    /**
     * Preview width and height come from the requested configuration, while the other values come
     * from ParameterHelper.
     */
    public final void processParams() {
        LogCameraProxy.d(TAG, "processParams");
        mCameraInfo.previewWidth = this.mConfigure.getPreviewWidth();
        mCameraInfo.previewHeight = this.mConfigure.getPreviewHeight();
        mCameraInfo.previewFormat = mParamHelper.getPreviewFormat();
        mCameraInfo.supportedPreviewSize = mParamHelper.getSupportedPreviewSize();

        mCameraInfo.pictureWidth = mParamHelper.getPictureWidth();
        mCameraInfo.pictureHeight = mParamHelper.getPictureHeight();
        mCameraInfo.supportedPictureSize = mParamHelper.getSupportedPictureSize();

        mCameraInfo.focusMode = mParamHelper.getFocusMode();
        mCameraInfo.supportedFocusMode = mParamHelper.getSupportedFocusMode();
        LogCameraProxy.d(TAG, "processParams done");
    }

    public void putStatisticsTask(String msg) {
        mPerformStatistics.putCamTask(msg);
    }

    /**
     * Closes first, then stores the new preview dimensions in the same configuration and reopens,
     * keeping the current facing.
     */
    @Override
    public void reOpenCamera(int width, int height) {
        // 先关闭，然后再继续
        this.releaseCamera();
        ACUserConfigure.CameraFace faceType = mConfigure.getFacing();
        this.mConfigure.setFacing(faceType);
        this.mConfigure.setPreviewDimension(width, height);
        openCamera(this.mConfigure);
    }

    @Override
    public void release() {
        LogCameraProxy.i(TAG, " release ");
        if (mCameraInterface != null) {
            mCameraInterface.release();
        }
    }

    /**
     * A close failure is not thrown; it is logged and reported to the event callback with code -2,
     * so the open that follows in switchCamera and reOpenCamera still runs.
     */
    @Override
    public void releaseCamera() {
        LogCameraProxy.d(TAG, "releaseCamera");
        try {
            mCameraInterface.closeCamera(mCameraInfo.camera);
        } catch (Exception e) {
            LogCameraProxy.e(TAG, e);
            if (this.mEventCallback != null) {
                this.mEventCallback.onEvent(-2, "Close Camera Failed!", e);
            }
        }
        LogCameraProxy.d(TAG, "releaseCamera finished");
    }

    @Override
    public void setCameraBright(float bright) {
        if (mCameraInterface != null) {
            mCameraInterface.setCameraBright(bright);
        }
    }

    @Override
    public void setContext(Context context) {
        if (mCameraInterface != null) {
            mCameraInterface.setContext(context);
        }
    }

    /**
     * Stored here for this class's own error reports and forwarded to the implementation so it can
     * report its own events.
     */
    @Override
    public void setEventCallback(ACCallbacks.EventCallback eventCallback) {
        LogCameraProxy.i(TAG, "setEventCallback, callback=" + eventCallback);
        this.mEventCallback = eventCallback;
        if (mCameraInterface != null) {
            mCameraInterface.setEventCallback(eventCallback);
        }
    }

    @Override
    public void setPrepareCallback(ACCallbacks.PrepareCallback callback) {
        LogCameraProxy.i(TAG, "setPrepareCallback, callback=" + callback);
        this.mPrepareCallback = callback;
    }

    @Override
    public void setPreviewCallback(ACCallbacks.PreviewCallback previewCallback) {
        this.mPreviewCallback = previewCallback;
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        LogCameraProxy.i(TAG, "setSurfaceHolder, holder=" + holder);
        // A null holder is ignored, so any previously set holder stays in use.
        if (null == holder) return;
        this.mSurfaceHolder = holder;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        LogCameraProxy.i(TAG, "setSurfaceTexture, texture=" + texture);
        // A null texture is ignored, keeping an earlier texture.
        if (null == texture) return;
        this.mSurfaceTexture = texture;
    }

    @Override
    public void startFaceDetection() {
        if (mCameraInterface != null) {
            LogCameraProxy.d(TAG, "   startFaceDetection ");
            mCameraInterface.startFaceDetection();
        } else {
            LogCameraProxy.d(TAG, "mCameraInterface == null   setCameraBright is fail");
        }
    }

    /**
     * Does nothing, not even the finish statistic, when no implementation exists; otherwise it
     * rebinds the preview target and creates the capture session.
     */
    @Override
    public void startPreviewAsync() {
        LogCameraProxy.i(TAG, "startPreviewAsync");
        this.putStatisticsTask("Before StartPreview");
        if (mCameraInterface != null) {
            if (this.mSurfaceHolder != null) {
                mCameraInterface.setPreviewSurfaceHolder(mSurfaceHolder);
            } else if (this.mSurfaceTexture != null) {
                mCameraInterface.setPreviewTexture(mSurfaceTexture);
            } else {
                // With neither target set, code -3 is reported but session creation is still
                // attempted below.
                if (null != mEventCallback) {
                    this.mEventCallback.onEvent(-3, "Has not set surface or texture before start preview", null);
                }
                LogCameraProxy.e(TAG, "has not set surface or texture before start preview");
            }
            try{
                mCameraInterface.createCameraPreviewSession();
            } catch (Exception e) {
                LogCameraProxy.e(TAG, e);
                if (this.mEventCallback != null) {
                    this.mEventCallback.onEvent(-3, "StartPreview Failed!", e);
                }
            }
            this.putStatisticsTask("StartPreview Finished");
        }
    }

    /**
     * Always closes and reopens; the facing toggles between Back and Front only when needSwitch is
     * true, and any other facing value is left unchanged.
     */
    @Override
    public void switchCamera(boolean needSwitch) {
        LogCameraProxy.i(TAG, "switchCamera, needSwitch=" + needSwitch);

        releaseCamera();

        // 判断并设置facing
        if (needSwitch) {
            ACUserConfigure.CameraFace faceType = mConfigure.getFacing();
            if (faceType == ACUserConfigure.CameraFace.Back) {
                this.mConfigure.setFacing(ACUserConfigure.CameraFace.Front);
            } else if (faceType == ACUserConfigure.CameraFace.Front) {
                this.mConfigure.setFacing(ACUserConfigure.CameraFace.Back);
            }
        }

        openCamera(this.mConfigure);
    }

    @Override
    public void takePicture(ACCallbacks.ACShutterCallback shutterCallback, ACCallbacks.PictureCallback pictureJpegCallback,
                            ACCallbacks.PictureCallback pictureYuvCallback, ACCallbacks.PictureCallback pictureRawCallback) {
        LogCameraProxy.i(TAG, "takePicture");
    }

    @Override
    public void zoomIn() {
        LogCameraProxy.i(TAG, "zoomIn");
    }

    @Override
    public void zoomOut() {
        LogCameraProxy.i(TAG, "zoomOut");
    }

    @Override
    public void zoomToValue(int val) {
        LogCameraProxy.i(TAG, "zoomToValue, val=" + val);
    }

    /**
     * Returns without opening, and without calling any prepare callback, when neither a surface
     * holder nor a texture has been set.
     */
    public final void openCamera(ACCallbacks.PrepareCallback prepareCallback) {
        LogCameraProxy.d(TAG, "openCamera, prepareCallback=" + prepareCallback);
        try {
            if (mSurfaceHolder != null) {
                if (mCameraInterface != null) {
                    mCameraInterface.setPreviewSurfaceHolder(mSurfaceHolder);
                }
            } else if (mSurfaceTexture != null) {
                if (mCameraInterface != null) {
                    mCameraInterface.setPreviewTexture(mSurfaceTexture);
                }
            } else {
                LogCameraProxy.d(TAG, "Camera2Helper  openCamera,false");
                return;
            }
            // Opens using the facing from mConfigure, so a configuration must already be stored.
            mCameraInterface.openCamera2(mConfigure.getFacing());
            LogCameraProxy.d(TAG, "Camera2Helper  openCamera2,finish");

            this.putStatisticsTask("Open Camera Finished, process params now!");
            LogCameraProxy.d(TAG, "openCamera, mCameraInterface.openCamera finished, mCameraInfo.camera=" + mCameraInfo.camera);

            // Runs only after a successful open, so the prepare callback below sees filled-in
            // preview and picture values.
            this.processParams();
            this.putStatisticsTask("Process Params Finished");

            // An explicit callback takes priority over the stored one, and at most one of the two
            // is called.
            if (prepareCallback != null) {
                prepareCallback.onPrepared(AntCameraInfoWrapper.fromInfo(mCameraInfo));
            } else if (mPrepareCallback != null) {
                mPrepareCallback.onPrepared(AntCameraInfoWrapper.fromInfo(mCameraInfo));
            }
            LogCameraProxy.d(TAG, "openCamera done");
        } catch (HardwareException e) {
            LogCameraProxy.e(TAG, e);
        } catch (Exception e) {
            LogCameraProxy.e(TAG, e);
        }
    }

}
