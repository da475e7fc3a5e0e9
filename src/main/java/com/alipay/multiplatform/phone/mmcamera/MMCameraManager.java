/*
 * Drives a device camera for a multimodal camera page by linking a generated view-model tree
 * (MMCameraMainPageVM) with a scan service (BQCScanService and its CameraHandler). The public
 * camera actions post commands into the view model rather than calling the service. The service is
 * driven by listeners on view-model values, registered in registerCameraVMListener. Camera events
 * come back through mBqcCallback, which writes open results and plugin engine state into the view
 * model, starts plugin engines once preview succeeds, and recomputes the preview transform. For
 * TextureView previews the class keeps a center-crop transform for the view and a frame-to-view
 * matrix for callers, both rebuilt from view size, preview size and rotation. The constructor and
 * every named method first offer the call to PatchProxy and skip their own body when the proxy
 * reports it as handled.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.crosser.IntValue;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraActionVM;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraInfoVM;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraMainPageVM;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraVM;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMOpenCameraParamsVM;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMOpenCameraRet;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMPlatformEnv;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.BQCScanService.TakePictureCallback;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.Frame;
import com.alipay.mobile.bqcscanservice.SoundBuffer;
import com.alipay.mobile.bqcscanservice.business.BQCParallelBusinessCallback;
import com.alipay.mobile.bqcscanservice.business.BQCParallelBusinessEngine;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;
import com.alipay.multiplatform.phone.mmcamera.plugin.BusinessProcessingResult;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoFrameParam;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.alipay.multiplatform.phone.mmcamera.utils.AlipayUtils;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The inner* methods, reached from the view-model command listener, forward to the mm_camera_*
 * methods, so a command from the view model and a direct mm_camera_* call run the same handler
 * code.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager implements MMCameraActionFromJavaInterface, MMCameraActionFromCppInterface {
    static final String TAG = "MMCameraManager";

    /**
     * A static field that no code in this class assigns; while it is null every PatchProxy check
     * is skipped and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // bqc scan service
    BQCScanService mBqcScanService;
    // 兼容bqc scan service的处理
    CameraHandler mCameraScanHandler;
    // cpp-java api
    MMCameraMainPageVM mMMCameraMainPageVM;
    // 业务参数
    MMCameraBizParams bizParams;
    // textureview
    TextureView mTextureView;
    // surfaceview
    SurfaceHolder mSurfaceHolder;
    // app context
    private Context mAppContext;
    // preview container for mm camera
    private FrameLayout mPreviewContainer;
    // surfaceview
    private SurfaceView mSurfaceView;
    // 是否使用surface view显示预览帧
    boolean useSurfaceView = false;
    // 默认使用的摄像头，默认使用后置摄像头
    private int cameraFacingType = 0;
    // 是否完成register surface change listener 的标志
    volatile boolean bqcServiceSet;

    /**
     * Scale-about-center transform applied to the TextureView, and also the lock for itself.
     * computeMatrices writes it and applyTextureTransformOnUi reads it, each while holding this
     * object's monitor, so a reader never sees it between reset and setScale.
     */
    Matrix mTextureTransform = new Matrix();

    /**
     * Maps preview frame pixels to view pixels through rotation, optional mirroring, center-crop
     * scale and offset. Only copies of it leave the class, through getFrameToViewMatrix and
     * notifyPreviewTransformChanged.
     */
    private Matrix mFrameToViewMatrix = new Matrix();

    /**
     * Current TextureView size in pixels, updated by the surface texture and layout listeners. It
     * is zero until a size is known, and transform work is skipped while either value is zero or
     * negative.
     */
    int mViewWidth = 0;
    int mViewHeight = 0;

    /**
     * Preview size and rotation that the last computed matrices were built from, reported to
     * listeners together with the matrix. getFrameToViewMatrix returns null until both sizes are
     * positive.
     */
    int mLastPreviewWidth = 0;
    int mLastPreviewHeight = 0;
    private int mLastRotation = 0;

    /**
     * The init steps depend on their order. initBizParams sets bizParams and useSurfaceView, which
     * initBqcScanService reads. initMMCameraMainPageVM reads cameraFacingType and registers
     * listeners that call the service. initPlatformEnv needs the view model. When PatchProxy
     * returns constructor code, afterSuper runs and none of these steps happen.
     */
    public MMCameraManager(Context context, MMCameraBizParams params) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "24", new Object[]{context, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // 初始化context
        initContext(context);

        // 初始化bizParams
        initBizParams(params);

        // 初始化bqcScanService
        initBqcScanService();

        // 初始化MMCameraMainPageVM
        initMMCameraMainPageVM();

        // 初始化平台相关环境
        initPlatformEnv();

    }

    /**
     * Handed to CameraHandler.init in mm_camera_init, so camera events for this instance arrive
     * here; the bitmap, byte and frame updates are ignored.
     */
    private BQCScanCallback mBqcCallback = new BQCScanCallback() {
        @Override
        public void onInit(int state) {
            MMLogger.d(TAG, "onInit called: " + state);
        }

        @Override
        public void onPreviewAndMeteringAreaSet(int result) {
            MMLogger.i(TAG, "onPreviewAndMeteringAreaSet called: " + result);
        }

        @Override
        public void onUpdate(Bitmap bitmap, int width, int height) {
        }

        @Override
        public void onUpdate(byte[] bytes, int width, int height) {
        }

        @Override
        public void onPlayData(SoundBuffer soundBuffer) {
            MMLogger.d(TAG, "onPlayData called");
        }

        @Override
        public void onCameraState(int cameraFacing, int state) {
            MMLogger.i(TAG, "onCameraState called: " + cameraFacing + "," + state);
            // 打开摄像头成功
            if (state == 100) {
                // State 100 counts as open success, and any other state records failure with that
                // state as its code. Both branches report the facing type and useSurfaceView as
                // the camera2 flag inside one notified change.
                mMMCameraMainPageVM.cameraVM().cameraAction().openCameraRet().triggerChangeAndNotify(success -> {
                    success.cmd_setCameraFacingType(cameraFacingType);
                    success.cmd_setCamera2(useSurfaceView);
                    success.cmd_setSuccess(true);
                });
            } else {
                mMMCameraMainPageVM.cameraVM().cameraAction().openCameraRet().triggerChangeAndNotify(success -> {
                    success.cmd_setCameraFacingType(cameraFacingType);
                    success.cmd_setCamera2(useSurfaceView);
                    success.cmd_setSuccess(false);
                    success.cmd_setCode(state);
                });
            }
            // 打开camera成功，需要手动applyTextureTransform
            for (int retryDelay : new int[]{120, 320}) {
                // Two delayed recomputations, at 120 ms and 320 ms, follow each camera state
                // report. Each is scheduled only if the TextureView is available at callback time.
                // updatePreviewTransform skips while preview or view sizes are not yet positive,
                // so the later attempt can still apply once the sizes are known.
                if (mTextureView != null && mTextureView.isAvailable()) {
                    mTextureView.postDelayed(() -> {
                        // Checked when the delayed runnable runs, not when it is posted.
                        if (mCameraScanHandler != null) {
                            updatePreviewTransform();
                        }
                    }, retryDelay);
                }
            }
        }

        @Override
        public void onPlayEnvState(boolean state) {
            MMLogger.i(TAG, "onPlayEnvState called: " + state);
        }

        @Override
        public void onBusinessEngineState(int libId, int errType, int errCode) {
            MMLogger.i(TAG, "onBusinessEngineState called: " + libId + "," + errCode + "," + errCode);
            // Only plugin view models whose libId equals the reported id are updated. errType 0
            // with errCode 0 or negative counts as OK. For example, errType 0 with errCode 3 is a
            // failure and stores the type, the code and a message looked up by plugin name.
            mMMCameraMainPageVM.cameraVM().cameraAction().plugins().forEach(plugin -> {
                if (plugin.libId().get() != libId) {
                    return;
                }
                if (errType == 0 && errCode <= 0) {
                    plugin.engineOK().cmd_setEngineOK(true);
                    return;
                }
                plugin.engineOK().cmd_setEngineOK(false);
                plugin.engineOK().cmd_setInitErrType(errType);
                plugin.engineOK().cmd_setInitErrCode(errCode);
                plugin.engineOK().cmd_setInitErrMsg(ErrorCodes.getMsg(plugin.getPluginName(), errType, errCode));
            });
        }

        @Override
        public void onPreviewSuccess(final Size cameraSize) {
            MMLogger.d(TAG, "onPreviewSuccess called: cameraSize width:"
                    + cameraSize.getWidth() + "," + "height:"
                    + cameraSize.getHeight());
            // Plugin engines are created and started only after a successful preview, and only
            // when bizParams is set.
            if (bizParams != null) {
                // 预览成功后注册并启动插件引擎
                initBusinessEngine(bizParams.cameraOpenParams);
            }
        }

        @Override
        public void onFrameCallback(Frame frame) {
        }

        @Override
        public void onNoneCameraPermission() {
            MMLogger.d(TAG, "onNoneCameraPermission called ");
        }

        @Override
        public void onUpdateFrameSize(int rotation, int width, int height) {
            MMLogger.d(TAG, "onUpdateFrameSize called: " + rotation + "," + width);
            // Without a known view size there is nothing to scale to, so the event is dropped and
            // the previous values stay. The rotation is used as reported, while
            // updatePreviewTransform normalizes it to 0–359.
            if (mViewWidth <= 0 || mViewHeight <= 0) {
                return;
            }
            computeMatrices(mViewWidth, mViewHeight, width, height, rotation, false);
            // Recorded right after computeMatrices, so getFrameToViewMatrix and the listener get
            // sizes that match the new matrix.
            mLastPreviewWidth = width;
            mLastPreviewHeight = height;
            mLastRotation = rotation;
            applyTextureTransformOnUi();
            notifyPreviewTransformChanged();
        }
    };


    /**
     * 初始化MMCameraMainPageVM数据
     */
    public final void initMMCameraMainPageVM() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "43", void.class).isSupported) {
            return;
        }
        // 将camera相关属性存储在rootVM中
        Map<String, Object> extParams = new HashMap<>();
        // Carries the facing type set by initBizParams, so initBizParams must already have run.
        extParams.put("BIZ_PARAM_KEY_CAMERA_FACING_TYPE", cameraFacingType);
        mMMCameraMainPageVM = new MMCameraMainPageVM(extParams);
        // 注册监听
        registerCameraVMListener(mMMCameraMainPageVM.cameraVM());
    }

    /**
     * 初始化平台相关的接口及数据
     */
    public final void initPlatformEnv() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "44", void.class).isSupported) {
            return;
        }
        // Needs initMMCameraMainPageVM and initBizParams to have run. When AppInfo has no
        // instance, only the business name is set.
        MMPlatformEnv platformEnv = mMMCameraMainPageVM.platformEnv();
        // 设置业务名称
        platformEnv.cmd_setBizName(bizParams.bizName);
        // 设置alipay信息
        AppInfo appInfo = AppInfo.getInstance();
        if (appInfo != null) {
            platformEnv.cmd_setProductID(appInfo.getProductID());
            platformEnv.cmd_setProductName(appInfo.getAppName());
            platformEnv.cmd_setProductVersion(appInfo.getmProductVersion());
        }
    }

    /**
     * setTransform is a view call, so from any other thread it is posted to the view's queue. The
     * posted runnable reads mTextureTransform when it runs, so it applies the latest computed
     * values rather than those at posting time. Nothing happens before a TextureView exists, which
     * includes all of SurfaceView mode.
     */
    public final void applyTextureTransformOnUi() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "25", void.class).isSupported) {
            return;
        }
        final TextureView tv = mTextureView;
        if (tv == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            synchronized (mTextureTransform) {
                tv.setTransform(mTextureTransform);
            }
        } else {
            Runnable applyTransform = new Runnable() {
                @Override
                public void run() {
                    synchronized (mTextureTransform) {
                        tv.setTransform(mTextureTransform);
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(applyTransform);
            tv.post(applyTransform);
        }
    }

    /**
     * 触发事件cmd，关闭摄像头
     */
    @Override
    public void cameraActionCloseCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "26", void.class).isSupported) {
            return;
        }
        // Posts a command to the view model instead of calling the service; a null view model
        // makes this a no-op.
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_triggerCameraActionCloseCamera();
        }
    }

    /**
     * 触发事件cmd，指定对焦区域
     */
    @Override
    public void cameraActionFocusArea(int areaX, int areaY) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{areaX, areaY, int.class, int.class, void.class},
                this, changeQuickRedirect, "27").isSupported) {
            return;
        }
        MMLogger.d(TAG, "cameraActionFocusArea called: " + areaX + "," + areaY);
        // Coordinates are forwarded unchanged. The focus listener later passes the view model's x
        // and y to setFocusAndMeteringPos.
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_triggerCameraActionFocus(areaX, areaY);
        }
    }

    /**
     * 触发事件cmd，打开摄像头
     */
    @Override
    public void cameraActionOpenCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "28", void.class).isSupported) {
            return;
        }
        // 初始化相机展示容器，兼容直接调用打开相机的场景
        if (bizParams.cameraOpenParams.previewContainer != null) {
            MMLogger.d(TAG, "cameraActionOpenCamera called: "
                    + bizParams.cameraOpenParams.previewContainer.getWidth() + ","
                    + bizParams.cameraOpenParams.previewContainer.getHeight());
            // initPreviewViews creates views only for a new or different container, so repeating
            // this after construction with the same container adds no second preview view.
            initPreviewViews(bizParams.cameraOpenParams.previewContainer);
        }
        // 触发打开相机，并兼容camera independent actions的属性
        if (mMMCameraMainPageVM != null) {
            MMCameraVM mmCameraVM = mMMCameraMainPageVM.cameraVM();
            if (mmCameraVM != null) {
                MMOpenCameraParamsVM openCameraParamsVM = mmCameraVM.openCameraParamsVM();
                // Facing and preview size are copied into the open-params view model before the
                // open command, so the view model already holds them when it handles the open.
                openCameraParamsVM.cmd_setCameraFacingType(bizParams.cameraOpenParams.getCameraFacingType());
                openCameraParamsVM.cmd_setPreviewViewHeight(bizParams.cameraOpenParams.getPreviewViewHeight());
                openCameraParamsVM.cmd_setPreviewViewWidth(bizParams.cameraOpenParams.getPreviewViewWidth());
            }
            mMMCameraMainPageVM.cmd_triggerCameraActionOpenCamera(true);
        }
    }

    /**
     * 触发事件cmd，切换摄像头
     */
    @Override
    public void cameraActionSwitchCamera(boolean backCamera) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(backCamera), this, changeQuickRedirect, "29",
                boolean.class, void.class).isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_triggerCameraActionSwitchCamera(backCamera);
        }
    }

    /**
     * 触发事件cmd，设置缩放
     */
    @Override
    public void cameraActionZoom(float zoomRate, boolean animated, boolean patternOpt) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{zoomRate, animated, patternOpt,
                float.class, boolean.class, boolean.class, void.class}, this, changeQuickRedirect, "30").isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_triggerCameraActionZoom(zoomRate);
        }
    }

    /**
     * Builds both matrices with center-crop. The rotated frame is scaled by the larger of the two
     * view-to-frame ratios so that it covers the whole view, then centered, and any overflow falls
     * outside the view. Callers in this class always pass false for isMirror.
     */
    public final void computeMatrices(int viewWidthPx, int viewHeightPx, int frameWidth, int frameHeight, int rotation, boolean isMirror) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{viewWidthPx, viewHeightPx, frameWidth, frameHeight,
                rotation, isMirror, int.class, int.class, int.class, int.class, int.class, boolean.class, void.class},
                this, changeQuickRedirect, "31").isSupported) {
            return;
        }

        // At rotation 90 or 270 the frame's width and height trade places on screen, so scaling
        // works on the rotated size; 1920x1080 at rotation 90 becomes 1080x1920.
        final boolean swapped = (rotation % 180) != 0;
        final int rotatedWidth = swapped ? frameHeight : frameWidth;
        final int rotatedHeight = swapped ? frameWidth : frameHeight;

        float viewWidth = viewWidthPx;
        float viewHeight = viewHeightPx;

        // Example: view 1080x2340 and rotated frame 1080x1920 give ratios 1.0 and 1.21875. The
        // scale is 1.21875, the scaled size 1316.25x2340, dx -118.125 and dy 0, so about 118
        // pixels are cut from each side.
        float scale = Math.max(viewWidth / rotatedWidth, viewHeight / rotatedHeight);
        float scaledWidth = rotatedWidth * scale;
        float scaledHeight = rotatedHeight * scale;
        float dx = (viewWidth - scaledWidth) / 2f;
        float dy = (viewHeight - scaledHeight) / 2f;

        mFrameToViewMatrix.reset();
        // Rotating about the unrotated frame's center leaves the image centered there. For a
        // swapped rotation, the translate then moves the result so its top-left sits at the
        // origin. For 1920x1080 at 90, corner (0,0) rotates to (1500,-420), and the shift
        // (-420,420) brings it to (1080,0), the top-right of the 1080x1920 rotated frame.
        mFrameToViewMatrix.postRotate(rotation, frameWidth / 2f, frameHeight / 2f);
        if (swapped) {
            float tx = (rotatedWidth - frameWidth) / 2f;
            float ty = (rotatedHeight - frameHeight) / 2f;
            mFrameToViewMatrix.postTranslate(tx, ty);
        }
        if (isMirror) {
            // Mirroring flips around the rotated frame's center before scaling, so the flipped
            // image keeps the same box.
            mFrameToViewMatrix.postScale(-1f, 1f, rotatedWidth / 2f, rotatedHeight / 2f);
        }
        mFrameToViewMatrix.postScale(scale, scale);
        mFrameToViewMatrix.postTranslate(dx, dy);

        // A TextureView stretches its buffer to fill the view, so the view transform needs only
        // the extra per-axis factor that center-crop adds. In the example above that is
        // 1316.25/1080 = 1.21875 horizontally and 2340/2340 = 1 vertically. Scaling about the view
        // center crops equally from both sides.
        float vx = scaledWidth / viewWidth;
        float vy = scaledHeight / viewHeight;
        synchronized (mTextureTransform) {
            mTextureTransform.reset();
            mTextureTransform.setScale(vx, vy, viewWidth / 2f, viewHeight / 2f);
        }
    }

    /**
     * Hands the preview view to the service and tells the camera handler that the surface is
     * usable. It is called from the surface callbacks and returns early when there is no service.
     */
    public final void configPreviewAndRecognitionEngine() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "32", void.class).isSupported) {
            return;
        }
        if (mBqcScanService == null) {
            MMLogger.d(TAG, "bqcScanService is null");
            return;
        }

        MMLogger.d(TAG, "configPreviewAndRecognitionEngine called, useSurfaceView:"
                + useSurfaceView + ",bqcServiceSet:" + bqcServiceSet);


        // In SurfaceView mode the display is handed to the service only after the service has
        // confirmed the surface through bqcServiceSet; in TextureView mode once the view exists.
        if (useSurfaceView) {
            // 如果又使用surface view作为容器显示preview，则直接使用
            if (bqcServiceSet && mSurfaceHolder != null) {
                mBqcScanService.setDisplay(mSurfaceView);
                mCameraScanHandler.onSurfaceViewAvailable();
            }
        } else {
            if (mTextureView != null) {
                mBqcScanService.setDisplay(mTextureView);
                mCameraScanHandler.onSurfaceViewAvailable();
                // Width and height are read only when the texture is already available; otherwise
                // the values stored by the surface texture listener are kept.
                if (mTextureView.isAvailable()) {
                    mViewWidth = mTextureView.getWidth();
                    mViewHeight = mTextureView.getHeight();
                }
                // Recomputes the transform now in case the preview size is already known; the
                // method skips its own work otherwise.
                updatePreviewTransform();
            }
        }
    }

    @Override
    public void destroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "33", void.class).isSupported) {
            return;
        }
        // do nothing
    }

    @Override
    public Object getCameraParams(MMCameraExportParam cameraParam) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cameraParam, this, changeQuickRedirect, "34",
                    MMCameraExportParam.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // 使用bqcService中的相机参数
        if (cameraParam != null && mBqcScanService != null) {
            // Each export key maps to one service parameter name, except KEY_CAMERA_API_CAMERA2,
            // which asks useAPI2. A null key, a missing service or an unmapped key gives null.
            // Values come back exactly as the service returns them.
            if (cameraParam == MMCameraExportParam.KEY_MAX_ZOOM) {
                return mBqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
            } else if (cameraParam == MMCameraExportParam.KEY_CURRENT_ZOOM) {
                return mBqcScanService.getCameraParam("Camera_Zoom_Ratio");
            } else if (cameraParam == MMCameraExportParam.KEY_FRAME_PREVIEW_WIDTH) {
                return mBqcScanService.getCameraParam("Preview_Width");
            } else if (cameraParam == MMCameraExportParam.KEY_FRAME_PREVIEW_HEIGHT) {
                return mBqcScanService.getCameraParam("Preview_Height");
            } else if (cameraParam == MMCameraExportParam.KEY_FRAME_PREVIEW_ROTATION) {
                return mBqcScanService.getCameraParam("Camera_Rotate_Orientation");
            } else if (cameraParam == MMCameraExportParam.KEY_CAMERA_API_CAMERA2) {
                return mBqcScanService.useAPI2();
            } else if (cameraParam == MMCameraExportParam.KEY_CAMERA_FACING) {
                return mBqcScanService.getCameraParam("Camera_Facing");
            }
        }
        return null;
    }

    public Matrix getFrameToViewMatrix() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "35", Matrix.class);
            if (result.isSupported) {
                return (Matrix) result.result;
            }
        }
        // Null until updatePreviewTransform or onUpdateFrameSize has recorded a preview size.
        // After that it returns a copy, so callers can change the result without touching the
        // stored matrix.
        if (mLastPreviewWidth > 0 && mLastPreviewHeight > 0) {
            return new Matrix(mFrameToViewMatrix);
        }
        return null;
    }

    public final int getPreviewHeight() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "36", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Returns -1 when there is no service or no value. The cast from Object to int succeeds
        // only for an Integer; any other type throws ClassCastException, which is caught and also
        // gives -1. Callers treat 0 or less as unknown.
        if (mBqcScanService != null) {
            Object height = mBqcScanService.getCameraParam("Preview_Height");
            if (height != null) {
                try {
                    return (int) height;
                } catch (Exception exception) {
                    // do nothing
                }
            }
        }
        return -1;
    }

    public final int getPreviewWidth() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "37", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Same rules as getPreviewHeight, applied to the Preview_Width parameter.
        if (mBqcScanService != null) {
            Object width = mBqcScanService.getCameraParam("Preview_Width");
            if (width != null) {
                try {
                    return (int) width;
                } catch (Exception exception) {
                    // do nothing
                }
            }
        }
        return -1;
    }

    /**
     * 初始化业务数据
     *
     * @param params 参数
     */
    public final void initBizParams(MMCameraBizParams params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "38",
                MMCameraBizParams.class, void.class).isSupported) {
            return;
        }
        // Must run before initBqcScanService, which reads bizParams and useSurfaceView. When a
        // container is given, the preview view is built here while the service is still unset, so
        // a SurfaceView gets no fixed size at this point.
        bizParams = params;
        useSurfaceView = params.cameraOpenParams.isUseCustomSurface();
        cameraFacingType = params.cameraOpenParams.getCameraFacingType();
        // preview view
        if (params.cameraOpenParams.previewContainer != null) {
            initPreviewViews(params.cameraOpenParams.previewContainer);
        }
    }

    /**
     * 初始化bqc scan service
     */
    public final void initBqcScanService() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "39", void.class).isSupported) {
            return;
        }
        // The service is looked up by interface name in the micro-application context.
        // scan_use_new_surface mirrors useSurfaceView, which is why the business parameters must
        // already be applied.
        mBqcScanService = (BQCScanService) AlipayApplication.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(BQCScanService.class.getName());

        // 初始化bqcService中的参数
        Map<String, String> parameters = new HashMap<>();
        parameters.put("service_support_colorful", "yes");
        parameters.put("scan_use_new_surface", useSurfaceView ? "yes" : "no");
        mBqcScanService.setServiceParameters(parameters);

        // 获取handler句柄
        mCameraScanHandler = mBqcScanService.getCameraHandler();

        // 按业务配置开启摄像头内核日志
        if(bizParams.enableCameraKernelLog) {
            // 添加自定义的日志输出
            MMLogger.i(TAG, "enableCameraKernelLog called");
            // Kernel logging goes through CameraLogger and is switched on only when the business
            // parameters ask for it.
            mBqcScanService.setTraceLogger(new CameraLogger());
        }
    }

    public final void initBusinessEngine(MMCameraBizParams.MMCameraOpenParams params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "40",
                MMCameraBizParams.MMCameraOpenParams.class, void.class).isSupported) {
            return;
        }
        // Plugins failing checkValid are skipped. Each remaining plugin gets an engine named after
        // it, registered with the service and then started; onPreviewSuccess calls this after
        // every successful preview.
        if (params != null && params.getPluginList() != null) {
            List<VideoStreamPlugin> plugins = params.getPluginList();
            // 初始化plugins
            if (plugins != null && plugins.size() > 0) {
                for (VideoStreamPlugin plugin : plugins) {
                    if (!plugin.checkValid()) {
                        continue;
                    }
                    String pluginName = plugin.getPluginName();
                    BQCParallelBusinessEngine engine = new BQCParallelBusinessEngine(pluginName, new BQCParallelBusinessCallback() {
                        @Override
                        public boolean onProcess(Frame frame) {
                            // The test uses the plugin's scene, not the frame's, so a plugin whose
                            // scene is not the mobile camera returns false for every frame.
                            if (plugin.cameraScene() != Frame.FROM_MOBILE_CAMERA) {
                                return false;
                            }
                            // 处理业务
                            BusinessProcessingResult processingResult = plugin.processVideoFrame(new VideoFrameParam()
                                    .extParamImageObj(frame.getImageObj())
                                    .extParamDataType(1));
                            // 识别结果
                            if (processingResult != null) {
                                // The result is written only into the plugin VM whose name matches
                                // this plugin. A successful result replaces props
                                // from the parsed JSON data string; a failure sets only error type
                                // and code.
                                mMMCameraMainPageVM.cameraVM().cameraAction().plugins().forEach(pluginVM -> {
                                    // Plugin view models are matched by name here, while
                                    // onBusinessEngineState matches them by libId.
                                    if (!pluginName.equals(pluginVM.getPluginName())) {
                                        return;
                                    }
                                    // 赋值
                                    if (processingResult.isOK()) {
                                        pluginVM
                                                .proceResult()
                                                .cmd_updatePropsWithJsonObj(
                                                        JSON.parseObject(processingResult.getDataStr()));
                                    } else {
                                        pluginVM
                                                .proceResult()
                                                .cmd_setErrType(processingResult.getErrType());
                                        pluginVM
                                                .proceResult()
                                                .cmd_setErrCode(processingResult.getErrCode());
                                    }
                                });
                                // 触发回调
                                MMCameraEventListener cameraListener = bizParams.cameraOpenParams.getCameraEventListener();
                                // The listener is told about every non-null result, successful or
                                // not, after the view model has been updated.
                                if (cameraListener != null) {
                                    cameraListener.onRefreshVideoFrameResult(pluginName, processingResult);
                                }
                            }

                            // Returning true reports that the plugin recycled the frame itself.
                            // Otherwise the result is false, including when the plugin produced no
                            // result.
                            if (plugin.isRecycleFrameFromNative()) {
                                plugin.recycleFrame(frame);
                                return true;
                            }
                            return false;
                        }
                    });
                    // 注册引擎，并启动
                    mBqcScanService.regParallelBusinessEngine(pluginName, engine);
                    engine.startEngineWork();
                }
            }
        }
    }

    /**
     * 初始化预览视图，根据配置使用SurfaceView或TextureView
     *
     * @param context 上下文
     */
    public final void initCameraPreviewView(Context context) {
        // Needs mPreviewContainer to be set first, as initPreviewViews does. Only one kind of view
        // is created, chosen by useSurfaceView, and it fills the container.
        if (changeQuickRedirect != null && PatchProxy.proxy(context, this, changeQuickRedirect, "41",
                Context.class, void.class).isSupported) {
            return;
        }

        // surface view
        if (useSurfaceView) {
            mSurfaceView = new SurfaceView(context);
            // The preview size is known only after the camera has reported it. When either value
            // is not positive, the holder keeps its default size.
            int width = getPreviewWidth();
            int height = getPreviewHeight();
            if (width > 0 && height > 0) {
                mSurfaceView.getHolder().setFixedSize(width, height);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPreviewContainer.addView(mSurfaceView, params);
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    MMLogger.d(TAG, "surfaceView surfaceCreated called");
                    // Each new surface clears bqcServiceSet. The service listener is then
                    // registered again on the next surfaceChanged, and
                    // configPreviewAndRecognitionEngine skips setDisplay until the service
                    // confirms.
                    mSurfaceHolder = holder;
                    bqcServiceSet = false;
                    configPreviewAndRecognitionEngine();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    MMLogger.d(TAG, "surfaceView surfaceChanged called:" + format + "," + width + "," + height);
                    // surfaceChanged can fire several times; a listener is registered on each call
                    // until onBqcServiceSet has set the flag.
                    if (!bqcServiceSet) {
                        mBqcScanService.setSurfaceChangeListener(holder, new BQCScanService.SurfaceChangeListener() {
                            @Override
                            public void onBqcServiceSet(BQCScanService.BQCServiceType bqcServiceType) {
                                // bqc scan service set
                                bqcServiceSet = true;
                                // The flag is set for every service type, success or not; only
                                // OPEN_SUCCESS tells the handler that the surface is usable.
                                if (bqcServiceType.equals(BQCScanService.BQCServiceType.OPEN_SUCCESS)) {
                                    // open camera success
                                    if (mCameraScanHandler != null) {
                                        mCameraScanHandler.onSurfaceViewAvailable();
                                    }
                                } else {
                                    // open camera failed
                                    MMLogger.d(TAG, "setSurfaceChangeCallback fail: " + bqcServiceType);
                                }
                            }
                        });
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    MMLogger.d(TAG, "surfaceView surfaceDestroyed called");
                    // With the holder cleared, configPreviewAndRecognitionEngine skips setDisplay
                    // until a new surface is created.
                    mSurfaceHolder = null;
                }
            });
        } else {
            mTextureView = new TextureView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPreviewContainer.addView(mTextureView, params);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    MMLogger.d(TAG, "textureView onSurfaceTextureAvailable: " + width + "," + height);
                    // The size reported here is what updatePreviewTransform scales to, so it is
                    // stored before configuring.
                    mViewWidth = width;
                    mViewHeight = height;
                    // The flag is reset as in the SurfaceView path.
                    bqcServiceSet = false;
                    configPreviewAndRecognitionEngine();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    MMLogger.d(TAG, "textureView onSurfaceTextureSizeChanged:" + width + "," + height);
                    mViewWidth = width;
                    // The transform is recomputed here for the new size.
                    mViewHeight = height;
                    updatePreviewTransform();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    MMLogger.d(TAG, "textureView onSurfaceTextureDestroyed");
                    // Returning true lets the TextureView release the SurfaceTexture itself;
                    // nothing here keeps or reuses it.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                    // do nothing
                }
            });

            mTextureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layout changes update the size, re-apply the last computed transform and
                    // notify listeners, but do not recompute the matrices; recomputation for a new
                    // size happens in onSurfaceTextureSizeChanged.
                    int width = right - left;
                    int height = bottom - top;
                    mViewWidth = width;
                    mViewHeight = height;
                    applyTextureTransformOnUi();
                    notifyPreviewTransformChanged();
                }
            });
        }
    }

    /**
     * 初始化context
     *
     * @param context 上下文
     */
    public final void initContext(Context context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(context, this, changeQuickRedirect, "42",
                Context.class, void.class).isSupported) {
            return;
        }
        // Only the application context is kept, and mm_camera_init passes it to the camera
        // handler.
        mAppContext = context.getApplicationContext();
    }

    /**
     * 将page生命周期事件透传给camera
     */
    @Override
    public void onPauseMMCameraPageCalled() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "61", void.class).isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            // Lifecycle states sent to the view model are 0 for create, 1 for resume, 2 for pause
            // and 3 for destroy.
            mMMCameraMainPageVM.cmd_changePageLifeCycleState(2);
        }
    }

    @Override
    public void onCreateMMCameraPageCalled() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "59", void.class).isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_changePageLifeCycleState(0);
        }
    }

    @Override
    public void onDestroyMMCameraPageCalled() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "60", void.class).isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_changePageLifeCycleState(3);
        }
    }

    @Override
    public void onResumeMMCameraPageCalled() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "62", void.class).isSupported) {
            return;
        }
        if (mMMCameraMainPageVM != null) {
            mMMCameraMainPageVM.cmd_changePageLifeCycleState(1);
        }
    }

    /**
     * 注册事件触发
     *
     * @param cameraVM 摄像头VM
     */
    public final void registerCameraVMListener(MMCameraVM cameraVM) {
        if (changeQuickRedirect != null && PatchProxy.proxy(cameraVM, this, changeQuickRedirect, "63",
                MMCameraVM.class, void.class).isSupported) {
            return;
        }
        MMLogger.d(TAG, "registerCameraVMListener called");
        // With a null view model no listeners are registered, so view-model commands never reach
        // the camera.
        if (cameraVM == null) {
            return;
        }
        MMCameraActionVM mmCameraActionVM = cameraVM.cameraAction();

        // 摄像头动作指令：0初始化，1配置并打开，2关闭
        IntValue cameraActionCmd = mmCameraActionVM.cameraActionCommand();
        // The handler reads the current value through get() instead of the passed value. Command 0
        // initializes the camera, keeping facing 0 as 0 and mapping any other facing to 1. Command
        // 1 configures and opens, command 2 closes, and other values are ignored. Each command
        // goes through an inner* method to its mm_camera_* counterpart.
        cameraActionCmd.onChange(changedVal -> {
            int cmd = cameraActionCmd.get();
            MMLogger.d(TAG, "cameraVM.onChange cameraActionCmd:" + cmd);
            switch (cmd) {
                case 0:
                    MMCameraInfoVM cameraInfo = mmCameraActionVM.cameraInfo();
                    if (cameraInfo != null) {
                        innerInitCamera(cameraInfo.cameraFacingType() == 0 ? 0 : 1);
                    }
                    break;
                case 1:
                    innerConfigAndOpenCamera();
                    break;
                case 2:
                    innerCloseCamera();
                    break;
                default:
                    break;
            }
        });

        // 摄像头缩放,当缩放的值发生改变时实际进行缩放
        cameraVM.actionZoom().onChange(changedVal -> {
            // The view model holds zoom as a double, but the service takes a float, and both
            // service flags are sent as false.
            double zoomVal = cameraVM.actionZoom().zoomVal();
            // push zoom action to bqc service
            mBqcScanService.setActualZoomRatio((float) zoomVal, false, false);
            MMLogger.d(TAG, "cameraVM.useZoom().onChange zoom:" + zoomVal);
        });

        // 控制是否开灯，当setTorch被触发时，实际对设备flash进行操作
        cameraVM.actionFlash().onChange(changedVal -> {
            boolean toFlashVal = cameraVM.actionFlash().toFlashVal();
            // Torch changes reach the device only here; setTorch on this class only sets the
            // view-model value.
            mBqcScanService.setTorch(toFlashVal);
            MMLogger.d(TAG, "cameraVM.useFlash().onChange flash:" + toFlashVal);
        });

        // 打开相机的结果发生变化时输出日志
        MMOpenCameraRet openCameraRet = cameraVM.cameraAction().openCameraRet();
        openCameraRet.onChange(changedVal -> {
            // This listener only logs; the result itself is written by onCameraState.
            boolean success = openCameraRet.success();
            boolean isCamera2 = openCameraRet.isCamera2();
            int code = openCameraRet.code();
            MMLogger.d(TAG, "cameraVM.openCameraRet().onChange "
                    + "success:" + success
                    + ",isCamera2:" + isCamera2
                    + ",code:" + code);
        });

        // 对焦区域发生改变时，实际操作摄像头进行对焦
        cameraVM.actionFocus().onChange(changedVal -> {
            // 获取对焦的点
            int x = cameraVM.actionFocus().x();
            int y = cameraVM.actionFocus().y();
            // The focus point goes to the service as stored in the view model, with no conversion
            // between view and frame space, and with null as the third argument.
            MMLogger.d(TAG, "cameraVM.actionFocus().onChange focusArea: " + x + "," + y);
            // 操作摄像头进行对焦
            mBqcScanService.setFocusAndMeteringPos(x, y, null);

        });

    }

    public void setTorch(boolean mode) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(mode), this, changeQuickRedirect, "64",
                boolean.class, void.class).isSupported) {
            return;
        }
        // Goes through the view model; the device torch is switched by the actionFlash listener.
        mMMCameraMainPageVM.cmd_triggerCameraActionFlash(mode);
    }

    public void takePicture(MMTakePictureCallback callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(callback, this, changeQuickRedirect, "65",
                MMTakePictureCallback.class, void.class).isSupported) {
            return;
        }
        // A null callback means no picture is taken. On success the caller gets the data first,
        // then each plugin whose isRunning is true gets the same data and orientation. Failures go
        // only to the caller.
        if (callback != null) {
            mBqcScanService.takePicture(new TakePictureCallback() {
                @Override
                public void onPicture(byte[] data, int orientation, boolean timeout) {
                    // 通过外面的callback方法返回图片数据，同时触发生命周期透传
                    callback.onPicture(data, orientation);
                    for (VideoStreamPlugin engine : bizParams.cameraOpenParams.getPluginList()) {
                        if (engine.isRunning()) {
                            engine.onPicture(data, orientation);
                        }
                    }
                }

                @Override
                public void onTakePictureFail(int errorCode) {
                    // 触发拍照生命周期透传
                    callback.onTakePictureFail(errorCode);
                }
            });
        }
    }

    /**
     * 直接使用bqcScanService提供的camera handler关闭并释放摄像头
     */
    @Override
    public void mm_camera_close() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "54", void.class).isSupported) {
            return;
        }
        // Closes the camera and then releases the handler with argument 0, calling the handler
        // directly.
        mCameraScanHandler.closeCamera();
        mCameraScanHandler.release(0L);
    }

    @Override
    public void mm_camera_config_and_open() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "55", void.class).isSupported) {
            return;
        }
        // The params map stays empty unless MMLogger reports debug; in that case it carries a test
        // camera error type read from configuration.
        Map<String, Object> params = new HashMap<>();
        if(MMLogger.isDebug()) {
            // debug状态下，指定测试用的摄像头错误类型
            params.put("test_camera_error_type", AlipayUtils.getConfig("test_camera_error_type"));
        }
        mCameraScanHandler.configAndOpenCamera(params);
    }

    @Override
    public void mm_camera_init(int cameraFacing) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(cameraFacing), this, changeQuickRedirect, "56",
                int.class, void.class).isSupported) {
            return;
        }
        // Facing 1 sets the static CameraHandler.mConsiderContext; being static, the setting is
        // not limited to this instance.
        if (cameraFacing == 1) {
            // 使用前置摄像头时，设置mConsiderContext
            CameraHandler.mConsiderContext = true;
        }
        // YUV stream support is requested only when at least one plugin is configured, and picture
        // stream support only when the open params ask for takePicture. Ratios and maximum heights
        // are passed from the open params unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("key_InitConfig_camera_facing_default", cameraFacing);
        params.put("key_InitConfig_mm_camera_scene", true);
        params.put("key_InitConfig_support_yuvStream", bizParams.getCameraOpenParams().getPluginNum() > 0);
        params.put("key_InitConfig_support_picStream", bizParams.getCameraOpenParams().isNeedTakePicture());
        params.put("key_InitConfig_preview_widthHeight_ratio", bizParams.getCameraOpenParams().getPreviewWHRatio());
        params.put("key_InitConfig_picture_widthHeight_ratio", bizParams.getCameraOpenParams().getPictureWHRatio());
        params.put("key_InitConfig_max_picture_height", bizParams.getCameraOpenParams().getMaxPictureHeight());
        params.put("key_InitConfig_max_preview_height", bizParams.getCameraOpenParams().getMaxPreviewHeight());
        // mBqcCallback is handed over here, so this instance receives camera events from init
        // onward.
        mCameraScanHandler.init(mAppContext, mBqcCallback, params);
    }

    @Override
    public void mm_camera_stop_preview() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "57", void.class).isSupported) {
            return;
        }
        // do nothing
    }

    public final void notifyPreviewTransformChanged() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "58", void.class).isSupported) {
            return;
        }
        // Listeners get a copy of the frame-to-view matrix together with the preview size and
        // rotation it was built from. Before any computation this is an identity matrix with sizes
        // 0 and rotation 0.
        MMCameraBizParams bizParams = this.bizParams;
        if (bizParams == null || bizParams.getCameraOpenParams() == null) {
            return;
        }
        MMCameraEventListener cameraListener = this.bizParams.getCameraOpenParams().getCameraEventListener();
        if (cameraListener != null) {
            cameraListener.onPreviewTransformChanged(new Matrix(mFrameToViewMatrix), mLastPreviewWidth, mLastPreviewHeight, mLastRotation);
        }
    }

    public final void initPreviewViews(FrameLayout previewContainer) {
        if (changeQuickRedirect != null && PatchProxy.proxy(previewContainer, this, changeQuickRedirect, "45",
                FrameLayout.class, void.class).isSupported) {
            return;
        }
        // Views are built only for a new or different container; passing the same container again
        // changes nothing.
        if (this.mPreviewContainer == null || this.mPreviewContainer != previewContainer) {
            this.mPreviewContainer = previewContainer;
            initCameraPreviewView(previewContainer.getContext());
        }
    }

    public final void innerCloseCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "46", void.class).isSupported) {
            return;
        }
        // The inner* methods are the targets of the view-model command listener, and each forwards
        // to its mm_camera_* counterpart.
        mm_camera_close();
    }

    public final void innerConfigAndOpenCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "47", void.class).isSupported) {
            return;
        }
        mm_camera_config_and_open();
    }

    public final void innerInitCamera(int cameraFacingType) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(cameraFacingType), this, changeQuickRedirect, "48",
                int.class, void.class).isSupported) {
            return;
        }
        mm_camera_init(cameraFacingType);
    }

    public final void updatePreviewTransform() {
        // Only TextureView previews are transformed; in SurfaceView mode the method returns at
        // once.
        if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "66", void.class).isSupported)
                || useSurfaceView) {
            return;
        }
        final TextureView tv = mTextureView;
        if (tv == null) {
            return;
        }
        int pw = getPreviewWidth();
        int ph = getPreviewHeight();
        // All four sizes must be positive. Skipping is the normal outcome before the camera
        // reports its preview size or before the view is laid out, and a later call does the work.
        if (pw <= 0 || ph <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            MMLogger.d(TAG, "updatePreviewTransform skipped: "
                + "previewW=" + pw + ",previewH=" + ph
                + ",mViewWidth=" + mViewWidth + ",mViewHeight=" + mViewHeight);
            return;
        }
        Object rotationObj = mBqcScanService == null ? null : mBqcScanService.getCameraParam("Camera_Rotate_Orientation");
        int rotation = 0;
        // Rotation is normalized to 0–359, so -90 becomes 270 and 450 becomes 90; a missing or
        // non-Integer value counts as 0.
        if (rotationObj instanceof Integer) {
            rotation = ((Integer) rotationObj) % 360;
            if (rotation < 0) rotation += 360;
        }
        computeMatrices(mViewWidth, mViewHeight, pw, ph, rotation, false);
        // Stored after computing, so later notifications and getFrameToViewMatrix describe this
        // matrix.
        mLastPreviewWidth = pw;
        mLastPreviewHeight = ph;
        mLastRotation = rotation;
        MMLogger.d(TAG, "updatePreviewTransform applied: view="
            + mViewWidth + "x" + mViewHeight
            + ",preview=" + pw + "x" + ph
            + ",rotation=" + rotation);
        // Applies the view transform on the UI thread, then gives listeners the new frame-to-view
        // matrix.
        applyTextureTransformOnUi();
        notifyPreviewTransformChanged();
    }
}
