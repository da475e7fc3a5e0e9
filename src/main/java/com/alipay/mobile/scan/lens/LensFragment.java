/*
 * Runs a camera preview page for scanning: it builds a transparent FrameLayout holding a texture
 * view and a LensTopView overlay, looks up a BQCScanService from the application context, and
 * opens the camera through that service's CameraHandler. onCreate looks up the service, camera
 * handler, scan handler and surface texture, then either requests camera permission or calls
 * autoStartScan. autoStartScan goes through initScanSdk (which registers bqcCallback) and
 * startPreview (which opens the camera). The service's first onReady sets bqcServiceSet, and
 * configPreviewAndRecognitionEngine then attaches the display and registers the current tab's
 * engine. onPause closes and releases the camera and clears firstAutoStarted so that onResume
 * reopens it, while page callbacks forward close, open, zoom, torch and UI requests to the service
 * or the top view.
 */
package com.alipay.mobile.scan.lens;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.permission.PermissionHelper;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.leilei.lens.system.tools.sensors.ScanSensor;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level="product", Product = "扫一扫")
public class LensFragment extends Fragment implements ScanHandler$ScanResultCallbackProducer, PageListener.PageCallback, APTextureView.OnTextureViewAttachListener {

    protected String TAG = "LensFragment";
    protected BaseFragmentActivity mAttachedActivity;//用于对接activity
    protected boolean isPermissionGranted = false;
    protected BQCScanService bqcScanService;
    /**
     * Set in onCreate to the first tab of mScanBizManager; its engineConfig.type decides the scan
     * type applied, and while it is null setScanType and registerEngine do nothing.
     */
    private ScanBizManager$ScanBiz mCurrentTabScanBiz;
    /**
     * Replaced in onCreate by the first tab's bizType whenever the manager reports at least one
     * tab.
     */
    protected ScanBizType mScanType = ScanBizType.SCAN_EMERALD_EYES;//默认设置扫一扫
    /**
     * Holds the permission-denied dialog; onPause dismisses it only when the activity is
     * finishing, but clears this reference on every pause.
     */
    protected AlertDialog noticeDlg = null;

    /**
     * Written once in onCreateView and read in configPreviewAndRecognitionEngine, which is also
     * reached from the service's onReady callback.
     */
    protected volatile APTextureView mTextureView;
    protected ViewGroup mContentView;
    protected LensTopView mScanTopView;
    /**
     * Made in onCreate before any view exists; when it is non-null, onCreateView installs the
     * attach listener and setDisplay is told that a fragment-owned texture is present.
     */
    protected SurfaceTexture mSurfaceTexture;
    /**
     * Turned true only by the first onReady, under a lock on the fragment, and back to false in
     * onDestroy; it gates both configPreviewAndRecognitionEngine and the posted task in
     * doInitScan.
     */
    protected volatile boolean bqcServiceSet;//引擎是否注册成功
    /**
     * Passed to every release call; nothing shown here assigns it, so its value stays -1.
     */
    protected volatile long postcode = -1L;
    protected ScanHandler scanHandler;
    protected CameraHandler cameraScanHandler;
    /**
     * Camera callbacks from other tabs, added without duplicates by setCameraCallback and notified
     * in closeCamera when the camera is already closed.
     */
    protected List<PageListener.CameraCallback> listeners = new ArrayList<>();
    boolean isCameraSwitching = false;//相机切换
    private ScanBizManager mScanBizManager = new ScanBizManager(this);
    private int cameraId = 0;//默认后置
    boolean mBqcUseCamera2;
    /**
     * False only when the argument "scan_use_common_camera" equals "no"; while false, neither
     * onCreate nor onResume starts the camera on its own.
     */
    private boolean bizNeedOpenCamera = true;//开启相机
    /**
     * JSON copy of the fragment arguments built in onCreate; it is null when there are no
     * arguments.
     */
    private JSONObject bundleParams;
    /**
     * Obtained at the end of onCreate, started in onResume for the stability sensor and stopped in
     * onPause.
     */
    private SensorMangerTools mScanSensorManager;

    /**
     * Needs scanHandler and cameraScanHandler from onCreate. It binds the scan handler to the
     * activity with this fragment as the callback producer, initialises the camera with
     * bqcCallback, then opens it. When called from onCreate the top view does not exist yet, so
     * only the later calls notify it.
     */
    public void autoStartScan() {
        if(mScanTopView!=null){
            mScanTopView.onInitCamera();
        }

        Logger.debug(TAG, "[CoreStep] autoStartScan " + this);

        scanHandler.setContext(mAttachedActivity, this);
        initScanSdk(cameraId);
        startPreview();
    }

    /**
     * Puts the fragment-owned surface texture back on the view each time the view attaches; an
     * error from setSurfaceTexture is logged and the method returns as it would otherwise.
     */
    @Override
    public void onTextureViewAttach() {
        if (mSurfaceTexture != null) {
            if (mTextureView != null) {
                try {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                    return;
                } catch (Throwable e) {
                    Logger.d(TAG, new Object[]{"setSurfaceTexture error:", e.getMessage()});
                }
            }
            return;
        }
    }


    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanBizManager$ScanBiz scanBiz) {
        return null;
    }

    //PageListener.PageCallback
    @Override
    public void closeCamera(final Observer observer) {
        Logger.d(TAG, new Object[]{"TabSwitcher OthersTab ask Scan to Close Scan Camera"});
        firstAutoStarted = false;
        if (bqcScanService != null && bqcScanService.isCameraClosed()) {
            for (int i = 0; i < listeners.size(); i++) {
                PageListener.CameraCallback cameraCallback = listeners.get(i);
                if (cameraCallback != null) {
                    cameraCallback.onStartOpenNewCamera();
                    Logger.d(TAG, new Object[]{"TabSwitcher OthersTab camera Close, onStartOpenNewCamera  ScanCameraClosed"});
                }
            }

        } else {
            // realStopPreview does nothing until camera permission has been granted.
            realStopPreview(false);
            if (bqcScanService != null) {
                cameraScanHandler.release(getContext(), postcode);
            }
        }
        if (scanHandler != null) {
            scanHandler.reset();
        }
    }

    //openCamera就是打开
    @Override
    public void openCamera(final Observer observer) {
        // Goes through openScanCamera, which does nothing while camera permission is missing.
        openScanCamera(cameraId);
    }

    //PageListener.PageCallback
    @Override
    public void setCameraCallback(PageListener.CameraCallback callback) {
        // Null callbacks and callbacks already in the list are ignored, so each listener is
        // notified at most once per close.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
            Logger.d(TAG, new Object[]{"TabSwitcher setCameraCallback listener"});
        }
    }

    //PageListener.PageCallback
    @Override
    public void operateClickScanTab(String scanBizType) {
        if (mScanTopView != null) {
            mScanTopView.operateClickScanTab(scanBizType);
        }
    }


    /**
     * The type argument only decides whether to skip: an unchanged type returns early unless
     * isDetectRegistered is true, as it is from doInitScan and configPreviewAndRecognitionEngine.
     * The scan type applied comes from mCurrentTabScanBiz.engineConfig.type, and mScanType is not
     * updated here.
     */
    public void setScanType(ScanBizType type, boolean isDetectRegistered) {
        if (!isDetectRegistered && mScanType == type) {
            return;
        }
        if (bqcScanService == null || mCurrentTabScanBiz == null) {
            return;
        }
        //关闭所有
        scanHandler.disableScan();
        scanHandler.setScanType(ScanType.getType(mCurrentTabScanBiz.engineConfig.type), null);
        //打开所需要的
        scanHandler.enableScan();
    }


    protected int pauseOrResume = 0;
    protected boolean firstAutoStarted = false;//是否需要自动恢复
    protected volatile boolean previewFrameShown = false;//已经显示首帧

    /**
     * 初始化扫码引擎
     *
     * @param cameraId 指定的cameraid
     */
    public final void initScanSdk(int cameraId) {
        cameraScanHandler.init(mAttachedActivity, bqcCallback, cameraId);
    }

    /**
     * Whichever comes last, this posted task or the first onReady, registers the engine: the task
     * acts only if the service is already ready, and otherwise onReady does the same work through
     * configPreviewAndRecognitionEngine.
     */
    public final void doInitScan() {
        Logger.d(TAG, new Object[]{"doInitScan"});
        // Posted to the top view just after afterSetContentView adds it, so mScanTopView is
        // non-null here.
        mScanTopView.post(new Runnable() {
            @Override
            public void run() {
                if (bqcServiceSet) {
                    scanHandler.registerEngine(mCurrentTabScanBiz, null);
                    setScanType(mScanType, true);
                }
            }
        });
    }

    /**
     * Every guard must pass: a service, a texture view and a ready service. Example: onViewCreated
     * calls this before onReady, returns at the bqcServiceSet check, and the first onReady then
     * calls it again and completes. setDisplay receives true when a fragment-owned surface texture
     * exists.
     */
    public void configPreviewAndRecognitionEngine() {
        if (bqcScanService == null) {
            Logger.d(TAG, new Object[]{"bqcScanService is null"});
            return;
        }
        if (mTextureView == null) {
            return;
        }
        if(!bqcServiceSet){
            return;
        }
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        bqcScanService.setDisplay(mTextureView, mSurfaceTexture != null);
        cameraScanHandler.onSurfaceViewAvailable();

        if (mScanBizManager != null) {

            scanHandler.registerEngine(mCurrentTabScanBiz, null);
            setScanType(mScanType, true);
        }
    }

    // Obtain necessary elements of this page
    public PageListener.InitParams getNecessaryElements() {
        // The camera is left unset when there is no service; the scale is fixed at 1 and the extra
        // Bundle is empty.
        PageListener.InitParams params = new PageListener.InitParams();
        params.transformScale = 1f;
        params.previewView = mTextureView;
        if (bqcScanService != null) {
            params.camera = bqcScanService.getCamera();
        }
        params.params = new Bundle();
        params.activity=getActivity();
        return params;
    }

    // Obtain current host states
    @Override
    public PageListener.BundleParams getHostStates() {
        PageListener.BundleParams params = new PageListener.BundleParams();
        // Returns null rather than empty parameters while the service is missing.
        if (bqcScanService == null)
            return null;
        // Each value is read from the service by a string key and cast to Integer.
        params.previewWidth = (Integer) bqcScanService.getCameraParam("Preview_Width");
        params.previewHeight = (Integer) bqcScanService.getCameraParam("Preview_Height");
        params.cameraFacing = (Integer) bqcScanService.getCameraParam("Camera_Facing");
        params.previewOrientation = (Integer) bqcScanService.getCameraParam("Camera_Rotate_Orientation");
        return params;
    }


    /**
     * The camera is actually opened here, with an empty parameter map.
     */
    public void initCameraParams() {
        HashMap<String, Object> params = new HashMap<>();
        cameraScanHandler.configAndOpenCamera(getContext(), params);
    }


    @Override
    public void notifyJsApiResult(boolean z, Intent intent) {


    }


    // BQCScanCallback
    private BQCScanCallback bqcCallback = new BQCScanCallback() {
        @Override
        public void onReady() {
            boolean necessary;
            // The lock on the fragment makes the test and the set one step, so only the first
            // onReady after setup or onDestroy runs the configuration. For example, a first
            // onReady sees false and configures, while a second sees true and skips.
            synchronized (LensFragment.this) {
                necessary = !bqcServiceSet;
                bqcServiceSet = true;
            }
            Logger.d(TAG, new Object[]{"BQCScan 准备就绪"});
            if (necessary) {
                configPreviewAndRecognitionEngine();
            }
        }

        @Override
        public void onPreviewFrameShow() {
            // autoCloseCamera acts only after this flag is set; onPause clears it.
            previewFrameShown = true;
            Logger.d(TAG, new Object[]{"onPreviewFrameShow"});
        }

        @Override
        public void onStart() {
            if (mScanTopView != null) {
                mScanTopView.onStart();
            }
        }

        @Override
        public void onStop() {
            if (mScanTopView != null) {
                mScanTopView.onStop();
            }
        }

        @Override
        public void close() {

        }

        @Override
        public void onStartScan() {
        }

        @Override
        public void onStopScan() {
        }
    };


    public Camera getCamera() {
        if (bqcScanService != null) {
            return bqcScanService.getCamera();
        }
        return null;
    }

    @Override
    public Handler getCameraHandler() {
        // Both the service and its camera handler must exist before the inner Handler is fetched.
        if (bqcScanService != null && bqcScanService.getCameraHandler() != null) {
            return bqcScanService.getCameraHandler().getCameraHandler();
        }
        return null;
    }

    @Override
    public boolean isTorchOn() {
        if (bqcScanService != null) {
            return bqcScanService.isTorchOn();
        }
        return false;
    }

    @Override
    public void setTabSwitchEnable(boolean isEnable) {
    }


    /**
     * Closes the camera through the camera handler and tells the top view that scanning stopped;
     * without camera permission it does nothing.
     */
    public void realStopPreview(boolean invokeStopScan) {
        if (isPermissionGranted) {
            cameraScanHandler.closeCamera(getContext(), false);
            if (mScanTopView != null) {
                mScanTopView.onStopScan();
            }
        }
    }

    /**
     * The confirm button only closes the dialog; the dialog is kept in noticeDlg so that onPause
     * can dismiss it.
     */
    public void showPermissionDeniedDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAttachedActivity);
        builder.setMessage(R.string.camera_no_permission)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        noticeDlg = builder.show();
    }


    /**
     * From API 26 an APSurfaceTexture is built directly; below that, reflection with setAccessible
     * reaches SurfaceTexture's one-boolean constructor. Any failure is logged and null is
     * returned, and then no attach listener is installed and setDisplay gets false.
     */
    public final SurfaceTexture produceSurfaceTextureView() {
        if (Build.VERSION.SDK_INT >= 26) {
            return new APSurfaceTexture(false);
        } else {
            //反射方式
            try {
                Class surfaceTextureClass = Class.forName("android.graphics.SurfaceTexture");
                Constructor<?> cst = surfaceTextureClass.getDeclaredConstructor(boolean.class);
                cst.setAccessible(true);
                final SurfaceTexture mSurfaceTexture = (SurfaceTexture) cst.newInstance(false);
                return mSurfaceTexture;
            } catch (Exception exception) {
                Logger.e(TAG, new Object[]{"ClassNotFoundException"});
            }
            return null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // -1 after a pause, 1 after a resume, 0 right after camera permission is granted.
        pauseOrResume = -1;
        firstAutoStarted = false;
        previewFrameShown = false;
        if (mScanSensorManager != null) {
            mScanSensorManager.stop();
        }
        realStopPreview(false);
        if (mAttachedActivity != null && mAttachedActivity.isFinishing()) {
            if (noticeDlg != null && noticeDlg.isShowing()) {
                try {
                    noticeDlg.dismiss();
                } catch (Exception e) {
                    Logger.e(TAG, new Object[]{"noticeDlg dismiss exception: "}, e);
                }
            }
        }
        noticeDlg = null;
        if (bqcScanService != null) {
            cameraScanHandler.release(getContext(), postcode);
        }
        scanHandler.reset();
        if (mScanTopView != null) {
            mScanTopView.onPause();
        }
        Logger.d(TAG, new Object[]{"onPause, stop"});
    }

    @Override
    public float getCurrentZoomRatio() {
        if (bqcScanService == null) {
            return 0f;
        }
        Object zoomRatioObj = bqcScanService.getCameraParam("Camera_Zoom_Ratio");
        if (zoomRatioObj instanceof Float) {
            float zoomRatio = (float) zoomRatioObj;
            LogCatLog.d(TAG, "retrieveCurrentZoomRatio, zoomRatio=" + zoomRatio);
            return zoomRatio;
        }
        LogCatLog.w(TAG, "retrieveCurrentZoomRatio, zoomRatioObj is not Float");
        return 0f;
    }

    @Override
    public float getMaxZoomRatio() {
        if (bqcScanService == null) {
            return 0f;
        }
        Object maxZoomRatioObj = bqcScanService.getCameraParam("Camera_Max_Zoom_Ratio");
        if (maxZoomRatioObj instanceof Float) {
            float maxZoomRatio = (float) maxZoomRatioObj;
            LogCatLog.d(TAG, "retrieveMaxZoomRatio, maxZoomRatio=" + maxZoomRatio);
            return maxZoomRatio;
        }
        LogCatLog.w(TAG, "retrieveMaxZoomRatio, maxZoomRatioObj is not Float");
        return 0f;
    }

    @Override
    public int getScanAndEmeraldEyesTabHeight() {
        if (mScanTopView != null) {
            return mScanTopView.getScanAndEmeraldEyesTabHeight();
        }
        return 0;
    }

    @Override
    public void clearSceneId() {
    }

    @Override
    public int getScanBottomBlackTabHeight() {
        if (mScanTopView != null) {
            return mScanTopView.getScanBottomBlackTabHeight();
        }
        return 0;
    }


    @Override
    public void setScanBottomViewColor(int color) {
    }

    @Override
    public boolean checkPermissionGranted(String permission) {
        // Checked against the host activity, so the answer can change while the page is open.
        return PermissionUtils.hasSelfPermissions(getActivity(), permission);
    }


    @Override
    public Map<String, Object> getSpecBadgeInfo(String action) {
        return null;
    }

    @Override
    public void quitApp() {
        if (mAttachedActivity != null) {
            ActivityApplication activityApplication = mAttachedActivity.getActivityApplication();
            if (activityApplication != null) {
                Logger.d(TAG, new Object[]{"quitApp"});
                activityApplication.destroy(null);
            }
        }

    }

    @Override
    public void showTitleBar() {
        if (mScanTopView != null) {
            mScanTopView.showTitleBar();
        }
    }

    @Override
    public void hideTitleBar() {
        if (mScanTopView != null) {
            mScanTopView.hideTitleBar();
        }
    }

    @Override
    public void showBottomView() {
        if (mScanTopView != null) {
            mScanTopView.showBottomView();
        }
    }

    @Override
    public void hideBottomView() {
        if (mScanTopView != null) {
            mScanTopView.hideBottomView();
        }
    }

    @Override
    public void showAndHideBottomTabView(boolean b, boolean b1) {
        if (mScanTopView != null) {
            mScanTopView.showAndHideBottomTabView(b, b1);
        }
    }


    @Override
    public void onCameraPreviewShow() {

    }

    //onDestroyView onDestroy 不一定是同时调用的

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so any code reached after detachment gets a null activity.
        mAttachedActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanHandler != null) {
            scanHandler.destroy();
            scanHandler=null;
        }
        if (mScanTopView != null) {
            mScanTopView.onDestroy();
        }
        bqcServiceSet = false;
        bqcScanService = null;
        if (cameraScanHandler != null) {
            cameraScanHandler.releaseDeeply();
        }
        if (mScanBizManager != null) {
            mScanBizManager.cleanUp();
        }
        ScanBizType.clearUnknownTypes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAttachedActivity = (BaseFragmentActivity) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is built only once and reused if the view is created again. It has a
        // transparent background and the texture view sits at the bottom, with the top view
        // stacked on it later.
        if (mContentView == null) {
            mContentView = new FrameLayout(getContext());
            mContentView.setBackgroundColor(0);
            mTextureView = new APTextureView(getContext());
            mContentView.addView(mTextureView);
            if (mSurfaceTexture != null) {
                mTextureView.setOnTextureViewAttachListener(this);
            }
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Configuration comes first and may return early if the service is not ready;
        // afterSetContentView then builds the overlay and queues doInitScan.
        super.onViewCreated(view, savedInstanceState);
        configPreviewAndRecognitionEngine();
        afterSetContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mScanTopView != null) {
            mScanTopView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        if (bizNeedOpenCamera && !firstAutoStarted && isPermissionGranted) {
            autoStartScan();
        }
        if (mScanTopView != null) {
            mScanTopView.onResume();
        }
        // Starts only the stability sensor; onPause stops it.
        mScanSensorManager.start(Arrays.asList(ScanSensor.SensorType.Stability));
        pauseOrResume = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mScanTopView != null) {
            mScanTopView.onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1 && permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDlg();
                        break;
                    }
                    firstAutoStarted = true;
                    isPermissionGranted = true;
                    pauseOrResume = 0;
                    try {
                        autoStartScan();
                    } catch (Exception e) {
                        Logger.e(TAG, new Object[]{"autoStartScan: Exception "}, e);
                    }
                    break;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces any existing overlay, adds the new one at full size (-1 is MATCH_PARENT) above the
     * texture view, wires its callback and then queues engine registration.
     */
    public void afterSetContentView() {
        if (mScanTopView != null) {
            mContentView.removeView(mScanTopView);
        }
        mScanTopView = new LensTopView(mAttachedActivity, null, this);
        mScanTopView.setDefaultScanBizTypeAndBiz(mScanType, mCurrentTabScanBiz);
        mContentView.addView(mScanTopView, -1, -1);
        mScanTopView.onInitCamera();
        mScanTopView.setTopViewCallback(topViewCallback);
        doInitScan();
    }


    /**
     * Only the back and torch callbacks act; the other two are empty.
     */
    protected LensTopView.TopViewCallback topViewCallback = new LensTopView.TopViewCallback() {

        @Override
        public void refreshInfraredRay(String func) {
        }

        @Override
        public void setScanType(ScanBizType scanBizType) {
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void torchSwitch(boolean on, String from) {

            torchSwitchByPageCallback(on);
        }
    };


    @Override
    public void torchSwitchByPageCallback(boolean on) {
        if (bqcScanService != null) {
            bqcScanService.setTorch(on);
        }
    }

    @Override
    public void takePicture(MPaasScanService.OnPictureTakenListener onPictureTakenListener) {
    }

    @Override
    public void switchCamera(boolean zoom) {

    }

    /**
     * The integer is passed to the service as an absolute zoom ratio.
     */
    @Override
    public void setZoomByPageCallback(int zoom) {
        if (bqcScanService != null) {
            bqcScanService.setZoomAbsoluteRatio(zoom);
        }
    }

    @Override
    public void vibrateType(int type) {
        if (mScanTopView != null) {
            mScanTopView.vibrateType(type);
        }
    }

    @Override
    public void toScanBiz(PageListener.BizItem bizItem) {
        Logger.debug(TAG, "toScanBiz Called");
    }

    @Override
    public void closeScanBiz(String bizAction) {
        Logger.debug(TAG, "closeScanBiz Called, bizType=" + bizAction);
    }

    /**
     * Returns the top view's answer, or false when there is no top view.
     */
    public boolean onBackPressed() {
        if (mScanTopView != null) {
            return mScanTopView.onBackPressed();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the exact value "no" turns camera opening off; a missing key or any other value
            // leaves it on.
            bizNeedOpenCamera = !"no".equals(bundle.get("scan_use_common_camera"));
        }
        Logger.debug(TAG, "bizNeedOpenCamera: " + bizNeedOpenCamera);
        bundleParams = initBundleParams(bundle);
        mScanBizManager.init();
        // The first tab becomes the default scan type and biz.
        if (mScanBizManager.getTabs().size() > 0) {
            mScanType = mScanBizManager.getTabs().get(0).bizType;
            mCurrentTabScanBiz=mScanBizManager.getTabs().get(0);
        }
        bqcScanService = (BQCScanService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(BQCScanService.class.getName());


        HashMap<String, String> params = new HashMap<>();
        // Passed to the service before its camera handler is fetched and before any camera is
        // opened.
        params.put("service_support_colorful", "yes");
        bqcScanService.setServiceParameters(params);

        mBqcUseCamera2 = bqcScanService.useAPI2();

        cameraScanHandler = bqcScanService.getCameraHandler();
        scanHandler = new ScanHandler();
        scanHandler.setBqcScanService(bqcScanService);
        mSurfaceTexture = produceSurfaceTextureView();

        isPermissionGranted = PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA);
        if (bizNeedOpenCamera) {
            if (!isPermissionGranted) {
                requestPermissions(
                        PermissionHelper.addExtraDescriptionToPermissions(
                                new String[]{Manifest.permission.CAMERA}, null), 1);
            } else {
                firstAutoStarted = true;
                try {
                    autoStartScan();
                } catch (Exception e) {
                    Logger.e(TAG, new Object[]{"autoStartScan: Exception "}, e);
                }
            }
        }

        // Obtained after autoStartScan may already have run; onResume needs it to be present.
        mScanSensorManager = SensorMangerTools.getInstance(getContext().getApplicationContext());
    }

    public JSONObject getBundleParams() {
        return bundleParams;
    }

    @Override
    public void setZoomByTabs(int zoomRatio, boolean isEnabled) {
        if (bqcScanService != null) {
            bqcScanService.setZoom(zoomRatio, isEnabled);
        }
    }

    @Override
    public void setActualZoomRatioByTabs(float f, boolean z) {
        if (bqcScanService != null) {
            // The middle argument is always passed as false.
            bqcScanService.setActualZoomRatio(f,false,z);
        }
    }

    @Override
    public void setSmoothZoomByTabs(int zoomRatio, boolean isEnabled) {
        if (bqcScanService != null) {
            bqcScanService.setSmoothZoom(zoomRatio, isEnabled);
        }
    }

    @Override
    public void openScheme(String scheme, boolean needDestroy) {
    }

    /**
     * Same steps as autoStartScan but with the given camera id and no top view notification;
     * exceptions are logged rather than thrown, and nothing happens without permission.
     */
    public final void openScanCamera(int cameraFacingId) {
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        if (isPermissionGranted) {
            try {

                scanHandler.setContext(mAttachedActivity, this);
                initScanSdk(cameraFacingId);
                startPreview();
            } catch (Exception e) {
                Logger.e(TAG, new Object[]{"autoStartScan: Exception "}, e);
            }
        }
    }


    /**
     * The camera is opened inside initCameraParams; this method only adds a log line.
     */
    public void startPreview() {
        initCameraParams();
        Logger.d(TAG, new Object[]{"startPreview()"});
    }

    /**
     * Acts only while the activity is alive, the service exists and a first preview frame has been
     * shown.
     */
    public void autoCloseCamera() {
        if (getActivity() != null && !getActivity().isFinishing() && bqcScanService != null && previewFrameShown) {
            realStopPreview(false);
            cameraScanHandler.release(getContext(), postcode);
        }
    }

    @Override
    public void enableCameraOpenWatcher(boolean enable) {
        if (bqcScanService != null) {
            bqcScanService.enableCameraOpenWatcher(enable);
        }
    }

    @Override
    public void enableContainerViewSlideEvent(boolean enable) {
    }

    @Override
    public TextureView getPreviewTextureView() {
        return mTextureView;
    }

    public boolean isPermissionGranted() {
        return isPermissionGranted;
    }

    /**
     * The type is only compared with mScanType; what gets registered is the current tab's engine,
     * and only when the service says it is not registered yet.
     */
    public void registerEngine(ScanBizType type) {
        if (bqcScanService != null && mScanType != type) {
            if (mCurrentTabScanBiz != null && !bqcScanService.checkEngineRegister(mCurrentTabScanBiz.engineConfig.type)) {
                scanHandler.registerEngine(mCurrentTabScanBiz, null);
            }
        }
    }

    /**
     * Each non-null value is turned into a string with String.valueOf and stored under its key;
     * empty strings are skipped, and a failing put is logged and that key left out. Example:
     * arguments {"a": 5, "b": null} give {"a": "5"}.
     */
    public final JSONObject initBundleParams(Bundle data) {
        if (data == null) return null;
        JSONObject params = new JSONObject();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            Object o = data.get(key);
            if (o == null) continue;
            String v = String.valueOf(o);
            if (!TextUtils.isEmpty(v)) {
                try {
                    params.put(key, v);
                } catch (Exception e) {
                    Logger.error(TAG, "initBundleParams error: " + e.getMessage());
                }
            }
        }
        return params;
    }
}
