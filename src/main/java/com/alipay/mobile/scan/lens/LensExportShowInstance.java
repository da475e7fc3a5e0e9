/*
 * Hosts a lens camera preview under an overlay top view, backed either by the MMCamera business
 * service or by the BQC scan service. init reads config, builds the scan biz tabs, and tries to
 * create an MMCamera service asynchronously with a lens video stream plugin. If the plugin can't
 * be built, creation throws, or the environment check fails, it falls back to initBQCScanService.
 * isInitialized gates the public lifecycle calls, and lens_biz_state and camera_biz_state drop
 * repeated calls. useMMCamera then routes each camera action either to the static
 * mmCameraBizService or to the bqcScanService, cameraScanHandler and scanHandler trio.
 */
package com.alipay.mobile.scan.lens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.android.phone.lens.LensPluginCallback;
import com.alipay.android.phone.scan.obfuscated.EnvCheckCallback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizParams;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.MMCameraExportParam;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.leilei.lens.system.tools.sensors.ScanSensor;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Hosts the lens camera preview, backed either by the MMCamera service or by the BQC scan service.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensExportShowInstance implements ScanHandler$ScanResultCallbackProducer, PageListener.PageCallback,
        APTextureView.OnTextureViewAttachListener {
    public static final int ACTION_INPUT_AUDIO = 1044738;
    public static final int ACTION_INPUT_CLOSE_EYE = 1044741;
    public static final int ACTION_INPUT_CREATE = 1044740;
    public static final int ACTION_INPUT_KEYBOARD = 1044737;
    public static final int ACTION_INPUT_SNAPSHOT = 1044739;
    /**
     * Static, so it is shared by every instance; only handleEnvCheckResult assigns it. cameraStart
     * and getCameraView reach it only after isInitialized, which is set together with it. The
     * zoom, zoom-ratio and host-state methods dereference it whenever useMMCamera is true.
     */
    static MMCameraBizService mmCameraBizService;
    /**
     * When non-null, each method apart from the access$ helpers first offers the call to
     * PatchProxy. The method runs its own body only when the redirect reports the call as not
     * supported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    protected BQCScanService bqcScanService;
    /**
     * configPreviewAndRecognitionEngine does nothing while this is false; destroy clears it
     * together with bqcScanService.
     */
    protected volatile boolean bqcServiceSet;
    protected CameraHandler cameraScanHandler;
    ShowInstanceCallback mShowCallback;
    SurfaceHolder mSurfaceHolder;
    /**
     * Produced only on the BQC TextureView path. Whether it is non-null decides if the TextureView
     * gets the attach listener, and it supplies the second argument to setDisplay.
     */
    protected SurfaceTexture mSurfaceTexture;
    private volatile SurfaceView mSurfaceView;
    protected ViewGroup mContentView;
    protected Activity mAttachedActivity;
    protected LensTopView mScanTopView;
    protected LensTopMaskView mTopMaskView;
    protected View mMaskView;
    protected volatile APTextureView mTextureView;
    protected ScanBizType mScanType;
    private BQCScanCallback bqcCallback;
    private ScanBizManager$ScanBiz mCurrentTabScanBiz;
    protected boolean isPermissionGranted;
    /**
     * Set to 1 after a camera start or scan resume and to -1 after a stop; starts at 0.
     */
    protected int pauseOrResume;
    protected String TAG;
    boolean mBqcUseCamera2;
    protected ScanHandler scanHandler;
    private SensorMangerTools mScanSensorManager;
    protected AlertDialog noticeDlg;
    protected boolean firstAutoStarted;
    /**
     * autoCloseCamera acts only while this is true; scanStop clears it.
     */
    protected volatile boolean previewFrameShown;
    /**
     * Handed to cameraScanHandler.release on every release; starts at -1.
     */
    protected volatile long postcode;
    /**
     * Camera callbacks that closeCamera notifies with onStartOpenNewCamera when the BQC camera is
     * already closed; setCameraCallback adds to it without duplicates.
     */
    protected List<PageListener.CameraCallback> listeners;
    private ScanBizManager mScanBizManager;
    boolean isCameraSwitching;
    /**
     * Facing index for the BQC path (0 or 1), used by openScanCamera and autoStartScan; reset to 0
     * by lensClose.
     */
    private int cameraId;
    /**
     * Facing type for the MMCamera path, applied before each open and toggled by switchCamera;
     * reset to 0 by lensClose.
     */
    private int mCameraId;
    private boolean isInitialized;
    /**
     * Makes the preload notification and the mask views happen on the first cameraStart of a lens
     * session; lensClose sets it back to true.
     */
    private boolean isFirstCameraStart;
    boolean useSurfaceView;
    private boolean useMMCamera;
    /**
     * The BIZ_STATE_* values are assigned in the constructors and used as the codes for
     * lens_biz_state and camera_biz_state. A lifecycle call whose state already equals the stored
     * one is logged and ignored.
     */
    private int BIZ_STATE_DEFAULT;
    private int BIZ_STATE_START;
    private int BIZ_STATE_PAUSE;
    private int BIZ_STATE_RESUME;
    private int BIZ_STATE_STOP;
    private int BIZ_STATE_CLOSE;
    /**
     * Tracks the last accepted lensStart, lensPause, lensResume, lensStop or lensClose.
     */
    private int lens_biz_state;
    /**
     * Tracks the last accepted cameraStart or cameraStop; destroy resets it so a later start is
     * not treated as a repeat.
     */
    private int camera_biz_state;
    protected LensTopView.TopViewCallback topViewCallback;

    /**
     * Binds to whatever LauncherApplicationAgent reports as the top activity and runs init without
     * a show callback. If there is no top activity, init returns early and isInitialized stays
     * false, so every gated lifecycle call is rejected.
     */
    public LensExportShowInstance() {
        // With a redirect that returns constructor code, afterSuper runs and the field setup below
        // is skipped entirely.
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.TAG = "LensExportShowInstance";
        this.pauseOrResume = 0;
        this.postcode = -1;
        this.listeners = new ArrayList();
        this.mScanBizManager = new ScanBizManager(this);
        this.isCameraSwitching = false;
        this.cameraId = 0;
        this.mCameraId = 0;
        this.isInitialized = false;
        this.isFirstCameraStart = true;
        this.topViewCallback = new LensExportShowInstance$3(this);
        this.bqcCallback = new LensExportShowInstance$5(this);
        this.BIZ_STATE_DEFAULT = -1;
        this.BIZ_STATE_START = 1;
        this.BIZ_STATE_PAUSE = 2;
        this.BIZ_STATE_RESUME = 3;
        this.BIZ_STATE_STOP = 4;
        this.BIZ_STATE_CLOSE = 5;
        this.lens_biz_state = this.BIZ_STATE_DEFAULT;
        this.camera_biz_state = this.BIZ_STATE_DEFAULT;
        // These defaults hold only until initConfigs and the tab lookup in init overwrite them.
        mScanType = ScanBizType.SCAN_EMERALD_EYES;
        useSurfaceView = false;
        useMMCamera = true;
        isPermissionGranted = false;
        firstAutoStarted = false;
        previewFrameShown = false;
        noticeDlg = null;
        Logger.debug(TAG, "LensExportShowInstance1 Called");
        this.mAttachedActivity = LauncherApplicationAgent.getTopActivity();
        init(null);
    }

    /**
     * Replaces the attached activity and reruns the whole init. On the MMCamera path this asks for
     * another service creation.
     */
    @Deprecated
    public final void init(@NonNull Activity activity, ShowInstanceCallback showInstanceCallback) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{activity, showInstanceCallback, Activity.class, ShowInstanceCallback.class, void.class}, this, instantRunRedirect, "50").isSupported) {
            Logger.debug(TAG, "init Called");
            this.mAttachedActivity = activity;
            init(showInstanceCallback);
        }
    }

    /**
     * Same field setup as the no-argument constructor, but uses the given activity and callback.
     */
    public LensExportShowInstance(Activity activity, ShowInstanceCallback showInstanceCallback) {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "1", new Object[]{activity, showInstanceCallback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.TAG = "LensExportShowInstance";
        this.pauseOrResume = 0;
        this.postcode = -1;
        this.listeners = new ArrayList();
        this.mScanBizManager = new ScanBizManager(this);
        this.isCameraSwitching = false;
        this.cameraId = 0;
        this.mCameraId = 0;
        this.isInitialized = false;
        this.isFirstCameraStart = true;
        this.topViewCallback = new LensExportShowInstance$3(this);
        this.bqcCallback = new LensExportShowInstance$5(this);
        this.BIZ_STATE_DEFAULT = -1;
        this.BIZ_STATE_START = 1;
        this.BIZ_STATE_PAUSE = 2;
        this.BIZ_STATE_RESUME = 3;
        this.BIZ_STATE_STOP = 4;
        this.BIZ_STATE_CLOSE = 5;
        this.lens_biz_state = this.BIZ_STATE_DEFAULT;
        this.camera_biz_state = this.BIZ_STATE_DEFAULT;
        mScanType = ScanBizType.SCAN_EMERALD_EYES;
        useSurfaceView = false;
        useMMCamera = true;
        isPermissionGranted = false;
        firstAutoStarted = false;
        previewFrameShown = false;
        noticeDlg = null;
        Logger.debug(TAG, "LensExportShowInstance2 Called");
        this.mAttachedActivity = activity;
        init(showInstanceCallback);
    }

    /**
     * The order matters. Configuration first decides which backend is tried, the tabs decide the
     * default biz, and then one backend is set up. mAttachedActivity must be non-null, because
     * both backends and initConfigs' callers depend on it.
     */
    public final void init(ShowInstanceCallback showInstanceCallback) {
        if (instantRunRedirect == null || !PatchProxy.proxy(showInstanceCallback, this, instantRunRedirect, "51", ShowInstanceCallback.class, void.class).isSupported) {
            if (this.mAttachedActivity == null) {
                LogCatLog.w(TAG, "activity is null");
                return;
            }
            // Must come first, because it sets useSurfaceView and useMMCamera, which the branch
            // below and the plugin parameters read.
            initConfigs();
            this.mScanBizManager.init();
            // The first tab becomes the current scan type and biz. With no tabs, mScanType stays
            // SCAN_EMERALD_EYES and mCurrentTabScanBiz stays null, so engine registration, scan
            // type changes and the preload/tab-out notifications are skipped.
            if (!this.mScanBizManager.getTabs().isEmpty()) {
                this.mScanType = this.mScanBizManager.getTabs().get(0).bizType;
                this.mCurrentTabScanBiz = this.mScanBizManager.getTabs().get(0);
            }
            this.mShowCallback = showInstanceCallback;
            if (this.useMMCamera) {
                try {
                    VideoStreamPlugin initLensVideoStreamPlugin = initLensVideoStreamPlugin();
                    // A null plugin means the lens callback class could not be instantiated, so
                    // the BQC service is used instead.
                    if (initLensVideoStreamPlugin != null) {
                        MMCameraBizParams create = MMCameraBizParams.create("Leopard");
                        create.setEnableCameraKernelLog(true);
                        create.getCameraOpenParams().addVideoStreamPlugin(initLensVideoStreamPlugin);
                        create.getCameraOpenParams().setUseCustomSurface(this.useSurfaceView);
                        // The camera event listener ($1) gets the show callback passed here, not
                        // mShowCallback, though the two are the same object at this point.
                        create.getCameraOpenParams().setCameraEventListener(new LensExportShowInstance$1(this, showInstanceCallback));
                        // Creation is asynchronous: the result comes back through EnvCheckCallback
                        // to onEnvCheckResult and handleEnvCheckResult. Until then isInitialized
                        // stays false and gated lifecycle calls are refused.
                        MMCameraBizService.createService(this.mAttachedActivity, create, new EnvCheckCallback(this));
                        return;
                    }
                    this.useMMCamera = false;
                    initBQCScanService();
                    return;
                } catch (Throwable th) {
                    LogCatLog.d(TAG, "error: " + th.getMessage());
                    this.useMMCamera = false;
                }
            }
            initBQCScanService();
        }
    }

    /**
     * Static entry the environment check callback uses to hand its result back to a specific
     * instance.
     */
    public static void onEnvCheckResult(LensExportShowInstance lensExportShowInstance, EnvCheckResult envCheckResult, MMCameraBizService mMCameraBizService) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{lensExportShowInstance, envCheckResult, mMCameraBizService, LensExportShowInstance.class, EnvCheckResult.class, MMCameraBizService.class, void.class}, null, instantRunRedirect, "2").isSupported) {
            lensExportShowInstance.handleEnvCheckResult(envCheckResult, mMCameraBizService);
        }
    }

    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanBizManager$ScanBiz scanBiz) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(scanBiz, this, instantRunRedirect, "71", ScanBizManager$ScanBiz.class, BQCScanEngine.EngineCallback.class);
            if (result.isSupported) {
                return (BQCScanEngine.EngineCallback) result.result;
            }
        }
        return null;
    }

    /**
     * Closes the BQC camera only when the activity is alive, the service exists and a preview
     * frame has been shown. Otherwise it is a no-op, so switchCamera can call it unconditionally
     * before reopening.
     */
    public void autoCloseCamera() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "19", void.class).isSupported) {
            if (getActivity() != null && !getActivity().isFinishing() && this.bqcScanService != null && this.previewFrameShown) {
                realStopPreview(false);
                this.cameraScanHandler.release(getActivity(), this.postcode);
            }
        }
    }

    /**
     * Rebuilds the top view on every lenBizStart. mContentView must already exist (from
     * getCameraView or createView), since addView is called on it. The old top view is removed
     * only if it is still a child of mContentView, which avoids stacking duplicates.
     */
    private void afterSetContentView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "18", void.class).isSupported) {
            if (this.mScanTopView != null && this.mScanTopView.getParent() == this.mContentView) {
                this.mContentView.removeView(this.mScanTopView);
            }
            this.mScanTopView = new LensTopView(this.mAttachedActivity, this, null);
            this.mScanTopView.setDefaultScanBizTypeAndBiz(this.mScanType, this.mCurrentTabScanBiz);
            // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
            // preview container.
            this.mContentView.addView(this.mScanTopView, -1, -1);
            this.mScanTopView.onInitCamera();
            this.mScanTopView.setTopViewCallback(this.topViewCallback);
        }
    }

    /**
     * Finishes BQC setup only once the service, the display target and bqcServiceSet are all
     * present, so each of its callers can run in any order. Its callers are createView,
     * getCameraView, scanResume and the surface callback through access$800, and whichever runs
     * last completes it. It attaches the display, tells the camera handler the surface is ready,
     * registers the current tab's engine and forces the scan type.
     */
    final void configPreviewAndRecognitionEngine() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "27", void.class).isSupported) {
            if (this.bqcScanService == null) {
                Logger.d(TAG, new Object[]{"bqcScanService is null"});
                return;
            }
            if (this.useSurfaceView) {
                if (!this.bqcServiceSet || this.mSurfaceHolder == null) {
                    return;
                }
                if (this.scanHandler == null) {
                    this.scanHandler = new ScanHandler();
                    this.scanHandler.setBqcScanService(this.bqcScanService);
                }
                this.bqcScanService.setDisplay(this.mSurfaceView);
                this.cameraScanHandler.onSurfaceViewAvailable();
                if (this.mScanBizManager == null) {
                    return;
                }
            } else if (this.mTextureView == null || !this.bqcServiceSet) {
                return;
            } else {
                if (this.scanHandler == null) {
                    this.scanHandler = new ScanHandler();
                    this.scanHandler.setBqcScanService(this.bqcScanService);
                }
                // The second argument is true only when a SurfaceTexture was produced during
                // initBQCScanService.
                this.bqcScanService.setDisplay(this.mTextureView, this.mSurfaceTexture != null);
                this.cameraScanHandler.onSurfaceViewAvailable();
                if (this.mScanBizManager == null) {
                    return;
                }
            }
            this.scanHandler.registerEngine(this.mCurrentTabScanBiz, null);
            // Passing true forces setScanType to reapply the engine type even though mScanType has
            // not changed.
            setScanType(this.mScanType, true);
        }
    }

    /**
     * Defers the $4 initialisation runnable to the top view's message queue, so mScanTopView must
     * exist, which lensStart guarantees.
     */
    final void doInitScan() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "30", void.class).isSupported) {
            Logger.d(TAG, new Object[]{"doInitScan"});
            LensExportShowInstance$4 initScanRunnable = new LensExportShowInstance$4(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(initScanRunnable);
            this.mScanTopView.post(initScanRunnable);
        }
    }

    private Activity getActivity() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "33", Activity.class);
            if (result.isSupported) {
                return (Activity) result.result;
            }
        }
        return this.mAttachedActivity;
    }

    public static MMCameraBizService getMMCameraBizService() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, instantRunRedirect, "39", MMCameraBizService.class);
            if (result.isSupported) {
                return (MMCameraBizService) result.result;
            }
        }
        return mmCameraBizService;
    }

    /**
     * Returns -1 when there is no BQC service, the parameter is absent, or its value is not an
     * Integer. A ClassCastException is caught and the initial -1 is kept, so a String "1080" also
     * yields -1.
     */
    final int getPreviewHeight() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "42", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (this.bqcScanService == null) {
            return -1;
        }
        Object cameraParam = this.bqcScanService.getCameraParam("Preview_Height");
        if (cameraParam == null) {
            return -1;
        }
        Integer num = -1;
        try {
            num = (Integer) cameraParam;
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"getFrameGap() : "}, e);
        }
        return num;
    }

    /**
     * Same lookup as getPreviewHeight for the width key; callers treat values of 0 or less as
     * unknown.
     */
    final int getPreviewWidth() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "44", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (this.bqcScanService == null) {
            return -1;
        }
        Object cameraParam = this.bqcScanService.getCameraParam("Preview_Width");
        if (cameraParam == null) {
            return -1;
        }
        Integer num = -1;
        try {
            num = (Integer) cameraParam;
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"getFrameGap() : "}, e);
        }
        return num;
    }

    /**
     * Hands the activity, the BQC callback and the facing index (0 or 1) to the camera handler;
     * cameraScanHandler must be set, which initBQCScanService does.
     */
    private void initScanSdk(int i) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, instantRunRedirect, "57", int.class, void.class).isSupported) {
            this.cameraScanHandler.init(this.mAttachedActivity, this.bqcCallback, i);
        }
    }

    private boolean isInitialized() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "58", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.isInitialized;
    }

    private boolean isPermissionGranted() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "59", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.isPermissionGranted;
    }

    /**
     * Creates scanHandler lazily, because destroy may have cleared it. It uses the cached
     * permission flag rather than rechecking, so a denial at the last check means nothing opens.
     * Exceptions from init or preview are logged, not thrown.
     */
    private void openScanCamera(int i) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, instantRunRedirect, "80", int.class, void.class).isSupported) {
            if (this.scanHandler == null) {
                this.scanHandler = new ScanHandler();
                this.scanHandler.setBqcScanService(this.bqcScanService);
            }
            if (this.isPermissionGranted) {
                try {
                    this.scanHandler.setContext(this.mAttachedActivity, this);
                    initScanSdk(i);
                    startPreview();
                } catch (Exception e) {
                    Logger.e(TAG, new Object[]{"autoStartScan: Exception "}, e);
                }
            }
        }
    }

    /**
     * On API 26 and later it builds an APSurfaceTexture directly. Below that it invokes the
     * boolean SurfaceTexture constructor by reflection. Any failure yields null, which disables
     * the attach listener in initCameraPreviewView.
     */
    private SurfaceTexture produceSurfaceTextureView() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "83", SurfaceTexture.class);
            if (result.isSupported) {
                return (SurfaceTexture) result.result;
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return new APSurfaceTexture(false);
        }
        try {
            Constructor<?> declaredConstructor = Class.forName("android.graphics.SurfaceTexture").getDeclaredConstructor(Boolean.TYPE);
            declaredConstructor.setAccessible(true);
            return (SurfaceTexture) declaredConstructor.newInstance(false);
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"ClassNotFoundException"});
            return null;
        }
    }

    /**
     * Adds the bottom gradient mask once, and only into a FrameLayout container. A second call
     * logs and returns because mMaskView stays set, even after lensClose re-enables the
     * first-start path.
     */
    public final void addMaskView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "16", void.class).isSupported) {
            if (!(this.mContentView instanceof FrameLayout)) {
                LogCatLog.w(TAG, "addMaskView, mContentView is not FrameLayout");
            } else if (this.mMaskView != null) {
                LogCatLog.w(TAG, "addMaskView, mMaskView already added");
            } else {
                LogCatLog.d(TAG, "addMaskView");
                this.mMaskView = new View(this.mContentView.getContext());
                this.mMaskView.setId(View.generateViewId());
                this.mMaskView.setBackgroundResource(R.drawable.bg_mask_view);
                int dimensionPixelSize = this.mContentView.getResources().getDimensionPixelSize(R.dimen.mask_view_height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, dimensionPixelSize);
                // 80 is Gravity.BOTTOM, so the mask spans the full width at the resource height
                // along the bottom edge.
                layoutParams.gravity = 80;
                this.mContentView.addView(this.mMaskView, layoutParams);
            }
        }
    }

    /**
     * Adds the top mask once, full width with wrap-content height; 48 is Gravity.TOP.
     */
    public final void addTopMaskView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "17", void.class).isSupported) {
            if (!(this.mContentView instanceof FrameLayout)) {
                LogCatLog.w(TAG, "addTopMaskView, mContentView is not FrameLayout");
            } else if (this.mTopMaskView != null) {
                LogCatLog.w(TAG, "addTopMaskView, mTopMaskView already added");
            } else {
                LogCatLog.d(TAG, "addTopMaskView");
                this.mTopMaskView = new LensTopMaskView(this.mContentView.getContext());
                this.mTopMaskView.setId(View.generateViewId());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 48;
                this.mContentView.addView(this.mTopMaskView, layoutParams);
            }
        }
    }

    /**
     * Doesn't check permission itself; scanResume calls it only when permission is granted.
     * scanHandler must be non-null, which scanResume ensures just before.
     */
    public void autoStartScan() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "20", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.onInitCamera();
            }
            Logger.debug(TAG, "[CoreStep] autoStartScan " + this);
            this.scanHandler.setContext(this.mAttachedActivity, this);
            initScanSdk(this.cameraId);
            startPreview();
        }
    }

    /**
     * Rechecks the camera permission on every accepted start, so a grant made while stopped takes
     * effect. The first start after init or lensClose also preloads the current biz and adds the
     * masks after the camera is opened. Example: isFirstCameraStart true, so preload runs, the
     * flag is cleared, z is true and both masks are added once the camera is asked to open.
     */
    public void cameraStart() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "21", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "cameraStart not initial");
            } else if (this.camera_biz_state == this.BIZ_STATE_START) {
                LogCatLog.e(TAG, "cameraStart state start repeat");
            } else {
                this.camera_biz_state = this.BIZ_STATE_START;
                this.isPermissionGranted = PermissionUtils.hasSelfPermissions(this.mAttachedActivity, "android.permission.CAMERA");
                LogCatLog.d(TAG, "cameraStart, isFirstCameraStart=" + this.isFirstCameraStart + ", useMMCamera=" + this.useMMCamera + ", mAttachedActivity=" + this.mAttachedActivity + ", isPermissionGranted=" + this.isPermissionGranted);
                boolean z = false;
                if (this.isFirstCameraStart && this.mAttachedActivity != null) {
                    notifyEnginesOnPreload(this.mAttachedActivity);
                    this.isFirstCameraStart = false;
                    z = true;
                }
                if (this.useMMCamera) {
                    if (this.isPermissionGranted) {
                        // Applies the current facing before opening, so a switch made while closed
                        // is honoured on reopen.
                        mmCameraBizService.getMMCameraBizParams().getCameraOpenParams().setCameraFacingType(this.mCameraId);
                        mmCameraBizService.cameraActionOpenCamera();
                    }
                    this.pauseOrResume = 1;
                } else {
                    scanResume();
                }
                if (z) {
                    addTopMaskView();
                    addMaskView();
                }
            }
        }
    }

    /**
     * Mirrors cameraStart. MMCamera closes only if permission was granted at the last check, while
     * the BQC path always goes through scanStop, which does its own permission check.
     */
    public void cameraStop() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "22", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "cameraStop not initial");
            } else if (this.camera_biz_state == this.BIZ_STATE_STOP) {
                LogCatLog.e(TAG, "cameraStart state stop repeat");
            } else {
                this.camera_biz_state = this.BIZ_STATE_STOP;
                LogCatLog.d(TAG, "cameraStop, useMMCamera=" + this.useMMCamera + ", isPermissionGranted=" + this.isPermissionGranted);
                if (this.useMMCamera) {
                    if (this.isPermissionGranted) {
                        mmCameraBizService.cameraActionCloseCamera();
                    }
                    this.pauseOrResume = -1;
                    return;
                }
                scanStop();
            }
        }
    }

    /**
     * Checks the permission live against the attached activity instead of the cached
     * isPermissionGranted.
     */
    @Override
    public boolean checkPermissionGranted(String str) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, instantRunRedirect, "23", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return PermissionUtils.hasSelfPermissions(getActivity(), str);
    }

    @Override
    public void clearSceneId() {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(this, instantRunRedirect, "24", void.class);
        }
    }

    /**
     * BQC path: if the camera is still open (or no service exists) it stops the preview and
     * releases the camera with postcode. If the service reports the camera already closed, it
     * tells each registered camera callback that a new camera may open. Either way scanHandler is
     * reset. MMCamera path: just closes if a service exists.
     */
    @Override
    public void closeCamera(Observer observer) {
        if (instantRunRedirect == null || !PatchProxy.proxy(observer, this, instantRunRedirect, "25", Observer.class, void.class).isSupported) {
            Logger.d(TAG, new Object[]{"TabSwitcher OthersTab ask Scan to Close Scan Camera, useMMCamera: " + this.useMMCamera});
            if (!this.useMMCamera) {
                this.firstAutoStarted = false;
                if (this.bqcScanService == null || !this.bqcScanService.isCameraClosed()) {
                    realStopPreview(false);
                    if (this.bqcScanService != null) {
                        this.cameraScanHandler.release(getActivity(), this.postcode);
                    }
                } else {
                    for (int i = 0; i < this.listeners.size(); i++) {
                        PageListener.CameraCallback cameraCallback = this.listeners.get(i);
                        if (cameraCallback != null) {
                            cameraCallback.onStartOpenNewCamera();
                            Logger.d(TAG, new Object[]{"TabSwitcher OthersTab camera Close, onStartOpenNewCamera  ScanCameraClosed"});
                        }
                    }
                }
                if (this.scanHandler != null) {
                    this.scanHandler.reset();
                    return;
                }
                return;
            }
            MMCameraBizService mMCameraBizService = mmCameraBizService;
            if (mMCameraBizService != null) {
                mMCameraBizService.cameraActionCloseCamera();
            }
        }
    }

    @Override
    public void closeScanBiz(String str) {
        if (instantRunRedirect == null || !PatchProxy.proxy(str, this, instantRunRedirect, "26", String.class, void.class).isSupported) {
            Logger.debug(TAG, "closeScanBiz Called, bizType=" + str);
        }
    }

    /**
     * Builds the transparent FrameLayout container and its preview view only on the first call.
     * Later calls return the same container, but still retry engine configuration on the
     * TextureView path.
     */
    @Deprecated
    public final View createView(Activity activity) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, this, instantRunRedirect, "28", Activity.class, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        if (this.mContentView == null) {
            this.mContentView = new FrameLayout(activity);
            this.mContentView.setBackgroundColor(0);
            this.mAttachedActivity = activity;
            initCameraPreviewView(activity);
        }
        if (!this.useSurfaceView) {
            configPreviewAndRecognitionEngine();
        }
        Logger.debug(TAG, "create createView Called");
        return this.mContentView;
    }

    /**
     * Tears down in dependency order: scan handler, top view, then the BQC service reference, the
     * camera handler, the biz manager and the unknown scan types. Resetting both state fields lets
     * a later start pass the repeat checks. isInitialized is not cleared here.
     */
    public void destroy() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "29", void.class).isSupported) {
            Logger.info(TAG, "onDestroyView");
            if (this.scanHandler != null) {
                this.scanHandler.destroy();
                this.scanHandler = null;
            }
            if (this.mScanTopView != null) {
                this.mScanTopView.onDestroy();
            }
            this.bqcServiceSet = false;
            this.bqcScanService = null;
            if (this.cameraScanHandler != null) {
                this.cameraScanHandler.releaseDeeply();
            }
            if (this.mScanBizManager != null) {
                this.mScanBizManager.cleanUp();
            }
            ScanBizType.clearUnknownTypes();
            this.mAttachedActivity = null;
            this.lens_biz_state = this.BIZ_STATE_DEFAULT;
            this.camera_biz_state = this.BIZ_STATE_DEFAULT;
        }
    }

    @Override
    public void enableCameraOpenWatcher(boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "31", boolean.class, void.class).isSupported) {
            if (this.bqcScanService != null) {
                this.bqcScanService.enableCameraOpenWatcher(z);
            }
        }
    }

    @Override
    public void enableContainerViewSlideEvent(boolean z) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "32", boolean.class, void.class);
        }
    }

    public Camera getCamera() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "34", Camera.class);
            if (result.isSupported) {
                return (Camera) result.result;
            }
        }
        if (this.bqcScanService != null) {
            return this.bqcScanService.getCamera();
        }
        return null;
    }

    @Override
    public Handler getCameraHandler() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "35", Handler.class);
            if (result.isSupported) {
                return (Handler) result.result;
            }
        }
        // Unwraps the Android Handler from the BQC CameraHandler; null on the MMCamera path or
        // before BQC setup.
        if (this.bqcScanService != null && this.bqcScanService.getCameraHandler() != null) {
            return this.bqcScanService.getCameraHandler().getCameraHandler();
        }
        return null;
    }

    /**
     * Returns null until initialisation has finished. For MMCamera, the container is handed to the
     * service as the preview container and the service draws into it. For BQC, the preview view is
     * created with the container on first use, and the engine configuration is retried.
     */
    public View getCameraView() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "36", View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        if (!this.isInitialized) {
            LogCatLog.e(TAG, "getCameraView not initial");
            return null;
        }
        LogCatLog.d(TAG, "getCameraView called, useMMCamera: " + this.useMMCamera + ", mmService: " + mmCameraBizService);
        if (this.useMMCamera) {
            if (this.mContentView == null) {
                this.mContentView = new FrameLayout(this.mAttachedActivity);
                this.mContentView.setBackgroundColor(0);
            }
            mmCameraBizService.getMMCameraBizParams().getCameraOpenParams().setUseCustomSurface(this.useSurfaceView).setPreviewContainer((FrameLayout) this.mContentView);
        } else {
            if (this.mContentView == null) {
                this.mContentView = new FrameLayout(this.mAttachedActivity);
                this.mContentView.setBackgroundColor(0);
                initCameraPreviewView(this.mAttachedActivity);
            }
            configPreviewAndRecognitionEngine();
        }
        return this.mContentView;
    }

    /**
     * 0.0f means unknown: no service, or a parameter that is not a Float.
     */
    @Override
    public float getCurrentZoomRatio() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "37", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        if (this.useMMCamera) {
            Object cameraParams = mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_CURRENT_ZOOM);
            if (cameraParams instanceof Float) {
                return ((Float) cameraParams).floatValue();
            }
            return 0.0f;
        } else if (this.bqcScanService == null) {
            return 0.0f;
        } else {
            Object cameraParam = this.bqcScanService.getCameraParam("Camera_Zoom_Ratio");
            if (cameraParam instanceof Float) {
                float floatValue = ((Float) cameraParam).floatValue();
                LogCatLog.d(TAG, "retrieveCurrentZoomRatio, zoomRatio=" + floatValue);
                return floatValue;
            }
            LogCatLog.w(TAG, "retrieveCurrentZoomRatio, zoomRatioObj is not Float");
            return 0.0f;
        }
    }

    /**
     * Collects preview size, facing and rotation from whichever backend is active; returns null
     * only when BQC is active without a service. There is no type check here, so a missing or
     * non-Integer parameter throws during unboxing or the cast.
     */
    @Override
    public PageListener.BundleParams getHostStates() {
        Object cameraParam;
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "38", PageListener.BundleParams.class);
            if (result.isSupported) {
                return (PageListener.BundleParams) result.result;
            }
        }
        PageListener.BundleParams bundleParams = new PageListener.BundleParams();
        if (this.useMMCamera) {
            bundleParams.previewWidth = ((Integer) mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_WIDTH)).intValue();
            bundleParams.previewHeight = ((Integer) mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_HEIGHT)).intValue();
            bundleParams.cameraFacing = ((Integer) mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_CAMERA_FACING)).intValue();
            cameraParam = mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_ROTATION);
        } else if (this.bqcScanService == null) {
            return null;
        } else {
            bundleParams.previewWidth = ((Integer) this.bqcScanService.getCameraParam("Preview_Width")).intValue();
            bundleParams.previewHeight = ((Integer) this.bqcScanService.getCameraParam("Preview_Height")).intValue();
            bundleParams.cameraFacing = ((Integer) this.bqcScanService.getCameraParam("Camera_Facing")).intValue();
            cameraParam = this.bqcScanService.getCameraParam("Camera_Rotate_Orientation");
        }
        bundleParams.previewOrientation = ((Integer) cameraParam).intValue();
        return bundleParams;
    }

    /**
     * Same fallback rule as getCurrentZoomRatio: 0.0f when the backend gives no Float.
     */
    @Override
    public float getMaxZoomRatio() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "40", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        if (this.useMMCamera) {
            Object cameraParams = mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_MAX_ZOOM);
            if (cameraParams instanceof Float) {
                return ((Float) cameraParams).floatValue();
            }
            return 0.0f;
        } else if (this.bqcScanService == null) {
            return 0.0f;
        } else {
            Object cameraParam = this.bqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
            if (cameraParam instanceof Float) {
                float floatValue = ((Float) cameraParam).floatValue();
                LogCatLog.d(TAG, "retrieveMaxZoomRatio, maxZoomRatio=" + floatValue);
                return floatValue;
            }
            LogCatLog.w(TAG, "retrieveMaxZoomRatio, maxZoomRatioObj is not Float");
            return 0.0f;
        }
    }

    /**
     * transformScale is fixed at 1.0. previewView is the TextureView, which is null when MMCamera
     * owns the preview. The camera comes only from the BQC service.
     */
    public PageListener.InitParams getNecessaryElements() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "41", PageListener.InitParams.class);
            if (result.isSupported) {
                return (PageListener.InitParams) result.result;
            }
        }
        PageListener.InitParams initParams = new PageListener.InitParams();
        initParams.transformScale = 1.0f;
        initParams.previewView = this.mTextureView;
        if (this.bqcScanService != null) {
            initParams.camera = this.bqcScanService.getCamera();
        }
        initParams.params = new Bundle();
        initParams.activity = getActivity();
        return initParams;
    }

    @Override
    public TextureView getPreviewTextureView() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "43", TextureView.class);
            if (result.isSupported) {
                return (TextureView) result.result;
            }
        }
        return this.mTextureView;
    }

    @Override
    public int getScanAndEmeraldEyesTabHeight() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "45", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.mScanTopView != null ? this.mScanTopView.getScanAndEmeraldEyesTabHeight() : 0;
    }

    @Override
    public int getScanBottomBlackTabHeight() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "46", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.mScanTopView != null ? this.mScanTopView.getScanBottomBlackTabHeight() : 0;
    }

    @Override
    public Map<String, Object> getSpecBadgeInfo(String str) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, instantRunRedirect, "47", String.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        return null;
    }

    @Override
    public void hideBottomView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "48", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.hideBottomView();
            }
        }
    }

    @Override
    public void hideTitleBar() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "49", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.hideTitleBar();
            }
        }
    }

    /**
     * Each step depends on the service looked up first, so that lookup must succeed. It sets
     * service parameters before asking whether Camera2 is used, and creates a fresh ScanHandler.
     * mAttachedActivity must be non-null, for the permission check and the sensor manager. Marking
     * isInitialized last opens the lifecycle gates.
     */
    public final void initBQCScanService() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "52", void.class).isSupported) {
            this.bqcScanService = (BQCScanService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(BQCScanService.class.getName());
            HashMap hashMap = new HashMap();
            hashMap.put("service_support_colorful", "yes");
            // The surface flag mirrors useSurfaceView, so the service and this class agree on
            // which display type will be attached.
            hashMap.put("scan_use_new_surface", this.useSurfaceView ? "yes" : "no");
            this.bqcScanService.setServiceParameters(hashMap);
            this.mBqcUseCamera2 = this.bqcScanService.useAPI2();
            this.cameraScanHandler = this.bqcScanService.getCameraHandler();
            this.scanHandler = new ScanHandler();
            this.scanHandler.setBqcScanService(this.bqcScanService);
            if (!this.useSurfaceView) {
                this.mSurfaceTexture = produceSurfaceTextureView();
            }
            this.isPermissionGranted = PermissionUtils.hasSelfPermissions(this.mAttachedActivity, "android.permission.CAMERA");
            LogCatLog.d(TAG, "initBQCScanService, isPermissionGranted=" + this.isPermissionGranted);
            this.mScanSensorManager = SensorMangerTools.getInstance(this.mAttachedActivity.getApplicationContext());
            this.isInitialized = true;
        }
    }

    /**
     * Opens the camera through the BQC handler with an empty parameter map, so the handler's own
     * defaults apply.
     */
    public void initCameraParams() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "53", void.class).isSupported) {
            HashMap hashMap = new HashMap();
            this.cameraScanHandler.configAndOpenCamera(getActivity(), hashMap);
        }
    }

    /**
     * mContentView must already exist. The SurfaceView branch fixes the buffer size only when both
     * dimensions are known, for example 1920x1080, while a -1 from a missing service leaves the
     * default. In the TextureView branch the attach listener is set only if a SurfaceTexture
     * exists, which onTextureViewAttach then installs.
     */
    public final void initCameraPreviewView(Context context) {
        if (instantRunRedirect == null || !PatchProxy.proxy(context, this, instantRunRedirect, "54", Context.class, void.class).isSupported) {
            Logger.debug(TAG, "initCameraPreviewView called, useSurfaceView: " + this.useSurfaceView + ",mBqcUseCamera2:" + this.mBqcUseCamera2);
            if (this.useSurfaceView) {
                this.mSurfaceView = new SurfaceView(context);
                int previewWidth = getPreviewWidth();
                int previewHeight = getPreviewHeight();
                if (previewWidth > 0 && previewHeight > 0) {
                    this.mSurfaceView.getHolder().setFixedSize(previewWidth, previewHeight);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                this.mContentView.addView(this.mSurfaceView, layoutParams);
                // The $2 holder callback stores the holder through access$502 and reruns engine
                // configuration through access$800 once the surface exists.
                this.mSurfaceView.getHolder().addCallback(new LensExportShowInstance$2(this));
                return;
            }
            this.mTextureView = new APTextureView(this.mAttachedActivity);
            this.mContentView.addView(this.mTextureView);
            if (this.mSurfaceTexture != null) {
                this.mTextureView.setOnTextureViewAttachListener(this);
            }
        }
    }

    /**
     * MMCamera stays enabled unless the config value is "no" in any case. A missing value (null)
     * therefore keeps it on. The second assignment leaves useSurfaceView false whatever
     * camera_use_surfaceview says.
     */
    public final void initConfigs() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "55", void.class).isSupported) {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            this.useSurfaceView = "yes".equalsIgnoreCase(configService.getConfig("camera_use_surfaceview"));
            this.useSurfaceView = false;
            this.useMMCamera = !"no".equalsIgnoreCase(configService.getConfig("camera_use_mmcamera"));
        }
    }

    /**
     * Instantiates LensPluginCallback through its no-argument constructor by reflection and wraps
     * it in a "LENS" video stream plugin. Any exception is logged and yields null, which init
     * treats as a reason to use BQC.
     */
    public final VideoStreamPlugin initLensVideoStreamPlugin() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "56", VideoStreamPlugin.class);
            if (result.isSupported) {
                return (VideoStreamPlugin) result.result;
            }
        }
        try {
            Constructor declaredConstructor = LensPluginCallback.class.getDeclaredConstructor(new Class[0]);
            declaredConstructor.setAccessible(true);
            VideoStreamPlugin.PluginCallback pluginCallback = (VideoStreamPlugin.PluginCallback) declaredConstructor.newInstance(new Object[0]);
            if (pluginCallback != null) {
                VideoStreamPlugin videoStreamPlugin = new VideoStreamPlugin("LENS");
                videoStreamPlugin.setPluginCallback(pluginCallback);
                return videoStreamPlugin;
            }
            return null;
        } catch (Exception e) {
            LogCatLog.e(TAG, "initLensVideoStreamPlugin error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Always false on the MMCamera path; torch state is read only from the BQC service.
     */
    @Override
    public boolean isTorchOn() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "60", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (!this.useMMCamera && this.bqcScanService != null) {
            return this.bqcScanService.isTorchOn();
        }
        return false;
    }

    /**
     * Adopts the service only when the result is exactly ENV_OK and a service was supplied; this
     * also sets the static field shared by all instances. Any other result, including null,
     * switches this instance to BQC and initialises it, which sets isInitialized there instead.
     */
    public final void handleEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService mMCameraBizService) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{envCheckResult, mMCameraBizService, EnvCheckResult.class, MMCameraBizService.class, void.class}, this, instantRunRedirect, "61").isSupported) {
            if (envCheckResult != null && envCheckResult == EnvCheckResult.ENV_OK && mMCameraBizService != null) {
                mmCameraBizService = mMCameraBizService;
                this.isInitialized = true;
                return;
            }
            this.useMMCamera = false;
            initBQCScanService();
        }
    }

    /**
     * Forwards the pause to the top view if one exists; lensPause reaches it only after its state
     * checks.
     */
    public final void lenBizPause() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "62", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.onPause();
            }
            Logger.d(TAG, new Object[]{"lenBizPause, pause"});
        }
    }

    /**
     * Recreates and attaches the top view, then resumes it. This is where mScanTopView first
     * exists, so doInitScan and access$300 depend on a prior lensStart.
     */
    public final void lenBizStart() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "63", void.class).isSupported) {
            afterSetContentView();
            if (this.mScanTopView != null) {
                this.mScanTopView.onResume();
            }
        }
    }

    public final void lenBizStop() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "64", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.onStop();
            }
            Logger.d(TAG, new Object[]{"lenBizStop, stop"});
        }
    }

    public final void lensBizOnStart() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "65", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.onStart();
            }
            Logger.d(TAG, new Object[]{"lensBizOnStart, start"});
        }
    }

    /**
     * Ends the lens session. It tells the current biz it left the tab, re-arms the first-start
     * preload and masks, and resets both facing indexes to 0, so the next session opens the
     * default camera.
     */
    public void lensClose() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "66", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "lensStop not initial");
            } else if (this.lens_biz_state == this.BIZ_STATE_CLOSE) {
                LogCatLog.e(TAG, "lensStart state close repeat");
            } else {
                this.lens_biz_state = this.BIZ_STATE_CLOSE;
                if (this.mScanTopView != null) {
                    this.mScanTopView.lensClose();
                }
                notifyEnginesOnTabOut();
                this.isFirstCameraStart = true;
                this.cameraId = 0;
                this.mCameraId = 0;
                Logger.d(TAG, new Object[]{"lensClose, stop"});
            }
        }
    }

    /**
     * Accepted only when initialised and not already paused.
     */
    public void lensPause() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "67", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "lensPause not initial");
            } else if (this.lens_biz_state == this.BIZ_STATE_PAUSE) {
                LogCatLog.e(TAG, "lensStart state pause repeat");
            } else {
                this.lens_biz_state = this.BIZ_STATE_PAUSE;
                LogCatLog.d(TAG, "lensPause called");
                lenBizPause();
            }
        }
    }

    /**
     * Unlike the other lens lifecycle methods there is no isInitialized check; only a repeat
     * resume is ignored.
     */
    public void lensResume() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "68", void.class).isSupported) {
            if (this.lens_biz_state == this.BIZ_STATE_RESUME) {
                LogCatLog.e(TAG, "lensStart state resume repeat");
                return;
            }
            this.lens_biz_state = this.BIZ_STATE_RESUME;
            LogCatLog.d(TAG, "lensResume called");
            if (this.mScanTopView != null) {
                this.mScanTopView.onResume();
            }
        }
    }

    /**
     * Accepted only when initialised and not already started; it then builds the top view via
     * lenBizStart.
     */
    public void lensStart() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "69", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "lensStart not initial");
            } else if (this.lens_biz_state == this.BIZ_STATE_START) {
                LogCatLog.e(TAG, "lensStart state start repeat");
            } else {
                this.lens_biz_state = this.BIZ_STATE_START;
                LogCatLog.d(TAG, "lensStart called");
                lenBizStart();
            }
        }
    }

    /**
     * Accepted only when initialised and not already stopped.
     */
    public void lensStop() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "70", void.class).isSupported) {
            if (!this.isInitialized) {
                LogCatLog.e(TAG, "lensStop not initial");
            } else if (this.lens_biz_state == this.BIZ_STATE_STOP) {
                LogCatLog.e(TAG, "lensStart state stop repeat");
            } else {
                this.lens_biz_state = this.BIZ_STATE_STOP;
                LogCatLog.d(TAG, "lensStop called");
                lenBizStop();
            }
        }
    }

    /**
     * Calls onPreload only when the current biz, its config and its page listener all exist; any
     * missing link makes it a no-op.
     */
    public final void notifyEnginesOnPreload(@NonNull Context context) {
        if (instantRunRedirect == null || !PatchProxy.proxy(context, this, instantRunRedirect, "72", Context.class, void.class).isSupported) {
            Logger.debug(TAG, "notifyEnginesOnPreload");
            if (this.mCurrentTabScanBiz != null && this.mCurrentTabScanBiz.bizConfig != null && this.mCurrentTabScanBiz.bizConfig.pageListener != null) {
                this.mCurrentTabScanBiz.bizConfig.pageListener.onPreload(context);
            }
        }
    }

    /**
     * Same null chain as notifyEnginesOnPreload, reporting the tab-out with the top view's target
     * scan type.
     */
    public final void notifyEnginesOnTabOut() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "73", void.class).isSupported) {
            Logger.debug(TAG, "notifyEnginesOnTabOut");
            if (this.mCurrentTabScanBiz != null && this.mCurrentTabScanBiz.bizConfig != null && this.mCurrentTabScanBiz.bizConfig.pageListener != null) {
                this.mCurrentTabScanBiz.bizConfig.pageListener.onTabOut(LensTopView.TARGET_SCAN_TYPE);
            }
        }
    }

    @Override
    public void notifyJsApiResult(boolean z, Intent intent) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(new Object[]{z, intent, boolean.class, Intent.class, void.class}, this, instantRunRedirect, "74");
        }
    }

    public void notifyLeopardEvent(int i, Map<String, String> map) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(new Object[]{i, map, int.class, Map.class, void.class}, this, instantRunRedirect, "75");
        }
    }

    /**
     * Returns false when there is no top view, so the host handles back itself.
     */
    public boolean onBackPressed() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "76", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.mScanTopView != null ? this.mScanTopView.onBackPressed() : false;
    }

    @Override
    public void onCameraPreviewShow() {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(this, instantRunRedirect, "77", void.class);
        }
    }

    /**
     * Installs the pre-built SurfaceTexture into the TextureView once it is attached. This applies
     * only on the BQC TextureView path; errors from setSurfaceTexture are logged.
     */
    @Override
    public void onTextureViewAttach() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "78", void.class).isSupported) {
            if (this.useMMCamera || this.useSurfaceView || this.mSurfaceTexture == null || this.mTextureView == null) {
                return;
            }
            try {
                this.mTextureView.setSurfaceTexture(this.mSurfaceTexture);
            } catch (Throwable th) {
                Logger.d(TAG, new Object[]{"setSurfaceTexture error:", th.getMessage()});
            }
        }
    }

    /**
     * MMCamera: applies the current facing and opens, doing nothing if the service is not ready
     * yet. BQC: opens with cameraId through openScanCamera.
     */
    @Override
    public void openCamera(Observer observer) {
        if (instantRunRedirect == null || !PatchProxy.proxy(observer, this, instantRunRedirect, "79", Observer.class, void.class).isSupported) {
            Logger.debug(TAG, "openCamera called,useMMCamera: " + this.useMMCamera);
            if (this.useMMCamera) {
                if (mmCameraBizService != null) {
                    mmCameraBizService.getMMCameraBizParams().getCameraOpenParams().setCameraFacingType(this.mCameraId);
                    mmCameraBizService.cameraActionOpenCamera();
                    return;
                }
                return;
            }
            openScanCamera(this.cameraId);
        }
    }

    @Override
    public void openScheme(String str, boolean z) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(new Object[]{str, z, String.class, boolean.class, void.class}, this, instantRunRedirect, "81");
        }
    }

    @Override
    public void operateClickScanTab(String str) {
        if (instantRunRedirect == null || !PatchProxy.proxy(str, this, instantRunRedirect, "82", String.class, void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.operateClickScanTab(str);
            }
        }
    }

    @Override
    public void quitApp() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "84", void.class).isSupported) {
            LogCatLog.d(TAG, "exit App");
        }
    }

    /**
     * Works only with camera permission; without it no camera was opened by this class. It closes
     * the BQC camera and then tells the top view that scanning stopped.
     */
    public void realStopPreview(boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "85", boolean.class, void.class).isSupported) {
            if (this.isPermissionGranted) {
                this.cameraScanHandler.closeCamera(getActivity(), false);
                if (this.mScanTopView != null) {
                    this.mScanTopView.onStopScan();
                }
            }
        }
    }

    /**
     * Registers the current tab's engine only when the requested type differs from mScanType and
     * the service reports that engine as not yet registered.
     */
    public void registerEngine(ScanBizType scanBizType) {
        if (instantRunRedirect == null || !PatchProxy.proxy(scanBizType, this, instantRunRedirect, "86", ScanBizType.class, void.class).isSupported) {
            if (this.bqcScanService != null && this.mScanType != scanBizType && this.mCurrentTabScanBiz != null && !this.bqcScanService.checkEngineRegister(this.mCurrentTabScanBiz.engineConfig.type)) {
                this.scanHandler.registerEngine(this.mCurrentTabScanBiz, null);
            }
        }
    }

    /**
     * Configures the engine first, so the display is attached before the camera starts. Auto-start
     * happens only when it has not already run and permission is granted. Stability sensing then
     * starts; mScanSensorManager is set by initBQCScanService, so this path requires BQC setup.
     */
    public final void scanResume() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "87", void.class).isSupported) {
            configPreviewAndRecognitionEngine();
            if (this.scanHandler == null) {
                this.scanHandler = new ScanHandler();
                this.scanHandler.setBqcScanService(this.bqcScanService);
            }
            if (!this.firstAutoStarted && this.isPermissionGranted) {
                autoStartScan();
            }
            this.mScanSensorManager.start(Arrays.asList(ScanSensor.SensorType.Stability));
            this.pauseOrResume = 1;
        }
    }

    /**
     * Clears the started flags first, so a later scanResume auto-starts again. It stops sensors
     * and preview, and dismisses the notice dialog only while the activity is finishing. It then
     * releases the camera and resets scanHandler, which must be non-null here.
     */
    public final void scanStop() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "88", void.class).isSupported) {
            this.pauseOrResume = -1;
            this.firstAutoStarted = false;
            this.previewFrameShown = false;
            if (this.mScanSensorManager != null) {
                this.mScanSensorManager.stop();
            }
            realStopPreview(false);
            if (this.mAttachedActivity != null && this.mAttachedActivity.isFinishing() && this.noticeDlg != null && this.noticeDlg.isShowing()) {
                try {
                    this.noticeDlg.dismiss();
                } catch (Exception e) {
                    Logger.e(TAG, new Object[]{"noticeDlg dismiss exception: "}, e);
                }
            }
            this.noticeDlg = null;
            if (this.bqcScanService != null) {
                this.cameraScanHandler.release(getActivity(), this.postcode);
            }
            this.scanHandler.reset();
        }
    }

    /**
     * MMCamera gets the ratio directly; the BQC path passes false as its second argument and
     * forwards z as the third.
     */
    @Override
    public void setActualZoomRatioByTabs(float f, boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{f, z, float.class, boolean.class, void.class}, this, instantRunRedirect, "89").isSupported) {
            if (this.useMMCamera) {
                mmCameraBizService.cameraActionZoom(f);
            } else if (this.bqcScanService != null) {
                this.bqcScanService.setActualZoomRatio(f, false, z);
            }
        }
    }

    @Override
    public void setCameraCallback(PageListener.CameraCallback cameraCallback) {
        if (instantRunRedirect == null || !PatchProxy.proxy(cameraCallback, this, instantRunRedirect, "90", PageListener.CameraCallback.class, void.class).isSupported) {
            if (cameraCallback != null && !this.listeners.contains(cameraCallback)) {
                this.listeners.add(cameraCallback);
                Logger.d(TAG, new Object[]{"TabSwitcher setCameraCallback listener"});
            }
        }
    }

    @Override
    public void setScanBottomViewColor(int i) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Integer.valueOf(i), this, instantRunRedirect, "91", int.class, void.class);
        }
    }

    /**
     * Runs when forced or when the type differs, and only with a service and a current biz. The
     * engine type applied comes from mCurrentTabScanBiz.engineConfig, not from scanBizType.
     * Scanning is disabled around the change and re-enabled after.
     */
    public void setScanType(ScanBizType scanBizType, boolean z) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{scanBizType, z, ScanBizType.class, boolean.class, void.class}, this, instantRunRedirect, "92").isSupported) {
            return;
        }
        if ((z || this.mScanType != scanBizType) && this.bqcScanService != null && this.mCurrentTabScanBiz != null) {
            this.scanHandler.disableScan();
            this.scanHandler.setScanType(ScanType.getType(this.mCurrentTabScanBiz.engineConfig.type), null);
            this.scanHandler.enableScan();
        }
    }

    @Override
    public void setSmoothZoomByTabs(int i, boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{i, z, int.class, boolean.class, void.class}, this, instantRunRedirect, "93").isSupported) {
            if (this.bqcScanService != null) {
                this.bqcScanService.setSmoothZoom(i, z);
            }
        }
    }

    @Override
    public void setTabSwitchEnable(boolean z) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "94", boolean.class, void.class);
        }
    }

    @Override
    public void setZoomByPageCallback(int i) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, instantRunRedirect, "95", int.class, void.class).isSupported) {
            if (this.bqcScanService != null) {
                this.bqcScanService.setZoomAbsoluteRatio(i);
            }
        }
    }

    @Override
    public void setZoomByTabs(int i, boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{i, z, int.class, boolean.class, void.class}, this, instantRunRedirect, "96").isSupported) {
            if (this.bqcScanService != null) {
                this.bqcScanService.setZoom(i, z);
            }
        }
    }

    @Override
    public void showAndHideBottomTabView(boolean z, boolean z2) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{z, z2, boolean.class, boolean.class, void.class}, this, instantRunRedirect, "97").isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.showAndHideBottomTabView(z, z2);
            }
        }
    }

    @Override
    public void showBottomView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "98", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.showBottomView();
            }
        }
    }

    @Override
    public void showTitleBar() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "99", void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.showTitleBar();
            }
        }
    }

    /**
     * Starting the preview means opening the BQC camera with default parameters.
     */
    public void startPreview() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "100", void.class).isSupported) {
            initCameraParams();
            Logger.d(TAG, new Object[]{"startPreview()"});
        }
    }

    /**
     * MMCamera ignores z and toggles facing: mCameraId 0 becomes 1 and the switch is told true,
     * while 1 becomes 0 and false. BQC switches only to a different facing. With cameraId 0 and z
     * true it becomes 1, the camera closes and reopens on 1; with z false and cameraId already 0
     * nothing happens.
     */
    @Override
    public void switchCamera(boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "101", boolean.class, void.class).isSupported) {
            Logger.debug(TAG, "switchCamera called, frontFacingCamera:" + z);
            boolean z2 = false;
            if (this.useMMCamera) {
                if (mmCameraBizService != null) {
                    if (this.mCameraId == 0) {
                        this.mCameraId = 1;
                    } else {
                        this.mCameraId = 0;
                    }
                    MMCameraBizService mMCameraBizService = mmCameraBizService;
                    if (this.mCameraId == 1) {
                        z2 = true;
                    }
                    mMCameraBizService.cameraActionSwitchCamera(z2);
                    return;
                }
                return;
            }
            if (z && this.cameraId != 1) {
                this.cameraId = 1;
                z2 = true;
            } else if (!z && this.cameraId != 0) {
                this.cameraId = 0;
                z2 = true;
            }
            Logger.d(TAG, new Object[]{"TabSwitcher OthersTab ask Scan to switchCamera, frontFacingCamera=", Boolean.valueOf(z), ",cameraId=", Integer.valueOf(this.cameraId), "needSwitch=", Boolean.valueOf(z2), ",useMMCamera: " + this.useMMCamera});
            if (z2) {
                this.isCameraSwitching = true;
                if (this.useMMCamera) {
                    mmCameraBizService.cameraActionSwitchCamera(z);
                    return;
                }
                // Closing before reopening keeps two cameras from being held at once;
                // autoCloseCamera skips the close if no frame was shown yet.
                autoCloseCamera();
                openScanCamera(this.cameraId);
            }
        }
    }

    @Override
    public void takePicture(MPaasScanService.OnPictureTakenListener onPictureTakenListener) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(onPictureTakenListener, this, instantRunRedirect, "102", MPaasScanService.OnPictureTakenListener.class, void.class);
        }
    }

    @Override
    public void toScanBiz(PageListener.BizItem bizItem) {
        if (instantRunRedirect == null || !PatchProxy.proxy(bizItem, this, instantRunRedirect, "103", PageListener.BizItem.class, void.class).isSupported) {
            Logger.debug(TAG, "toScanBiz Called");
        }
    }

    @Override
    public void torchSwitchByPageCallback(boolean z) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, instantRunRedirect, "104", boolean.class, void.class).isSupported) {
            if (this.bqcScanService != null) {
                this.bqcScanService.setTorch(z);
            }
        }
    }

    @Override
    public void vibrateType(int i) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, instantRunRedirect, "105", int.class, void.class).isSupported) {
            if (this.mScanTopView != null) {
                this.mScanTopView.vibrateType(i);
            }
        }
    }

    // Accessors the nested pieces ($1, $2, $4, $5 and theirs) call for this class's private state.
    static boolean access$000(LensExportShowInstance x) { return x.useSurfaceView; }
    static MMCameraBizService access$100() { return mmCameraBizService; }
    static boolean access$200(LensExportShowInstance x) { return x.mBqcUseCamera2; }
    /**
     * Assigns and returns the new value, so a caller can use the assignment as an expression.
     */
    static boolean access$202(LensExportShowInstance x, boolean v) { return x.mBqcUseCamera2 = v; }
    /**
     * Reports the first preview frame: the top view is notified before the host callback.
     * mScanTopView must be non-null, as it is after lensStart.
     */
    static void access$300(LensExportShowInstance x) {
        x.mScanTopView.onPreviewShow();
        if (x.mShowCallback != null) {
            x.mShowCallback.postPreview();
        }
    }
    static ShowInstanceCallback access$400(LensExportShowInstance x) { return x.mShowCallback; }
    static SurfaceHolder access$500(LensExportShowInstance x) { return x.mSurfaceHolder; }
    static SurfaceHolder access$502(LensExportShowInstance x, SurfaceHolder v) { return x.mSurfaceHolder = v; }
    static int access$600(LensExportShowInstance x) { return x.getPreviewWidth(); }
    static int access$700(LensExportShowInstance x) { return x.getPreviewHeight(); }
    static void access$800(LensExportShowInstance x) { x.configPreviewAndRecognitionEngine(); }
    static boolean access$900(LensExportShowInstance x) { return x.isFirstCameraStart; }
    static boolean access$902(LensExportShowInstance x, boolean v) { return x.isFirstCameraStart = v; }
}
