/*
 * Runs a full-screen code-scanning page. onCreate builds the UI, registers itself as listener on a
 * new ScanCodeSchemeViewModel and ScanCodeEngine, starts scanning and asks for camera permission;
 * openCamera later wires the camera service, whose events and frames go to the engine. Engine
 * results reach onScanResults, which branches on the result count. None opens the no-result page
 * (request 1001), several are stashed in ScanCodeDataHolder for the multi-results page (1002), and
 * one is either returned to the caller or parsed on the view model's work handler, with the answer
 * arriving in onResult. Gallery pictures come through the PicSelector callbacks, and
 * onActivityResult restarts scanning when a sub-page returns.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesScanAnimView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable;
import com.alipay.android.phone.lens.obfuscated.EnvCheckCallback;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.PermissionEventListener;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.lens.obfuscated.SchemeParseTask;
import com.alipay.android.phone.lens.obfuscated.ScanCodeClickListener;
import com.alipay.android.phone.lens.obfuscated.ScanCodeZoomListener;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizParams;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.pelrilia.leopard.chat.widget.LoadingStrDialog;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;

import java.util.Arrays;

/**
 * 扫一扫页面
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ScanCodeActivity extends AppCompatActivity
        implements ScanCodeEngine.Listener, ScanCodeSchemeViewModel.Listener, PicSelector.OnPictureSelectedResultCallback {
    /**
     * Used when the intent has no "extra_scan_code_mode"; any mode other than 1 sends a single
     * result down the scheme-parsing path in onScanResults.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Read once in onCreate. Value 1 makes a single result return its text to the caller; the
     * value is also forwarded to the multi-results page.
     */
    public int mScanCodeMode;

    /**
     * Set by openCamera; onResume only opens the camera while this is false, so the camera is not
     * reopened on every resume.
     */
    public boolean mCameraPermissionGranted;
    /**
     * Handed to the engine as its preview container in openCamera and also bound as an
     * exposure-tracked view.
     */
    public FrameLayout mPreviewContainer;

    public ImageView mPhotoView;

    /**
     * Ended and cleared by every picture-selection callback, so a stale event is never ended
     * twice.
     */
    public TorchExposureEvent mExposureEvent;

    public ScanCodeEngine mEngine;
    public ScanCodeZoomController mZoomController;

    /**
     * Created lazily for a single result in onScanResults and dismissed in onResult or onDestroy;
     * the null check there keeps at most one dialog from this field on screen.
     */
    public LoadingStrDialog mLoadingDialog;
    public ScanCodeSchemeViewModel mSchemeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, getIntExtra yields DEFAULT_MODE, so the page parses schemes by
        // default.
        mScanCodeMode = getIntent().getIntExtra("extra_scan_code_mode", DEFAULT_MODE);
        LogCatLog.i("ScanCodeActivity", "onCreate, savedInstanceState=" + savedInstanceState + ", mScanCodeMode=" + mScanCodeMode);
        setupImmersiveMode();
        setContentView(R.layout.phone_lens_scan_code_activity);
        View titleBar = findViewById(R.id.ll_title_bar);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        // The immersive flags let content draw under the status bar, so the title bar is pushed
        // down by the status bar height to stay visible.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(layoutParams);
        mPreviewContainer = (FrameLayout) findViewById(R.id.fl_preview_container);
        EmeraldEyesScanAnimView scanAnimView = (EmeraldEyesScanAnimView) findViewById(R.id.scan_anim_view);
        scanAnimView.startAnimation();
        // 返回按钮
        View backBtn = findViewById(R.id.title_back_btn);
        backBtn.setOnClickListener(new ScanCodeClickListener(this, 0));
        ZoomView zoomView = new ZoomView(this, new ScanCodeZoomListener(this));
        FrameLayout sacnCodeRootView = (FrameLayout) findViewById(R.id.root_view);
        // The zoom view spans the full width but only takes the height it needs, layered on top of
        // the root view.
        sacnCodeRootView.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPhotoView = (ImageView) findViewById(R.id.photo_btn);
        mPhotoView.setOnClickListener(new ScanCodeClickListener(this, 1));
        Torch.forView(mPhotoView)
                .setBizCode("explore")
                .setSpm("a5053.b170766.c466787.d688274")
                .setLogEventListener(new PermissionEventListener(this, 0))
                .addManualSpm(true)
                .bind();
        mSchemeViewModel = new ScanCodeSchemeViewModel(this);
        mSchemeViewModel.bindToLifecycle(this);
        LogCatLog.i("ScanCodeSchemeViewModel", "addListener, listener=" + this);
        // The listener is added straight to the view model's list, so onResult on this activity
        // receives parse results.
        mSchemeViewModel.listeners.add(this);
        mEngine = new ScanCodeEngine(this);
        // 绑定生命周期，先解绑旧的owner
        LogCatLog.i(mEngine.getLogTag(), "bindToLifecycle, owner=" + this);
        // If the engine is already observing another lifecycle owner, it is detached from it
        // before being bound here, so it never receives lifecycle events from two owners.
        LifeCycleOwner oldOwner = mEngine.lifeCycleOwner;
        if (oldOwner != null && oldOwner != this) {
            LogCatLog.d(mEngine.getLogTag(), "bindToLifecycle, unbind old owner");
            mEngine.lifeCycleOwner.getLifeCycle().removeObserver(mEngine);
        }
        mEngine.lifeCycleOwner = this;
        getLifeCycle().addObserver(mEngine);
        LogCatLog.i(mEngine.getLogTag(), "addListener, listener=" + this);
        mEngine.listeners.add(this);
        // Scanning starts before permission is settled; the camera itself is only opened through
        // openCamera.
        mEngine.startScan();
        //权限处理
        Runnable whenPermissionGranted = new DispatchRunnable(
                3, ScanCodeActivity.this
        );
        Runnable whenPermissionFailed = new LocationAndBuryRunnable(11);
        // Only the two runnables passed here react to the permission outcome; a grant made outside
        // the page is picked up in onResume instead.
        PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, true, whenPermissionGranted, whenPermissionFailed);

        // ---------- 自动曝光 track----------
        Torch.forPage(this)
                .setBizCode("explore")
                .setSpm("a5053.b170766")
                .addManualSpm(true)
                .bind();
        Torch.forView(mPreviewContainer)
                .setBizCode("explore")
                .setSpm("a5053.b170766.c466787")
                .setLogEventListener(new PermissionEventListener(this, 1))
                .addManualSpm(true)
                .bind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogCatLog.i("ScanCodeActivity", "onDestroy");
        LogCatLog.i("ScanCodeDataHolder", "clear");
        // The holder is static and holds the bitmap set for the multi-results page; clearing it
        // here keeps that bitmap from outliving the activity. rotation and fromCamera are left as
        // they are.
        ScanCodeDataHolder.bitmap = null;
        ScanCodeDataHolder.results = null;
        //关闭Loading框
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCatLog.i("ScanCodeActivity", "onResume");
        setupImmersiveMode();
        // 相机权限可能在页面外被授予，此时直接打开相机
        if (!mCameraPermissionGranted && PermissionUtils.hasCameraPermission(this)) {
            LogCatLog.d("ScanCodeActivity", "onResume, camera permission granted externally, opening camera");
            openCamera();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogCatLog.i("ScanCodeActivity", "onWindowFocusChanged, hasFocus=" + hasFocus);
        if (hasFocus) {
            setupImmersiveMode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatLog.i("ScanCodeActivity", "onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
        // The preview is hidden for every returning result, before the request code is examined.
        if (mEngine != null) {
            // 隐藏预览画面
            LogCatLog.i(mEngine.getLogTag(), "clearPreviewDisplay");
            View textureView = ScanCodeEngine.findTextureView(mEngine.previewContainer);
            if (textureView == null) {
                LogCatLog.w(mEngine.getLogTag(), "clearPreviewDisplay, textureView not found");
            } else {
                textureView.setVisibility(View.INVISIBLE);
            }
        }
        // 多码识别返回（选中二维码）
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // 识别无结果
        if (requestCode == 1002 && resultCode == 2001) {
            startActivityForResult(new Intent(this, ScanCodeNoResultActivity.class), 1001);
            return;
        }
        // 其他请求码不处理
        if (requestCode != 1001 && requestCode != 1002) {
            return;
        }
        if (mEngine != null) {
            mEngine.startScan();
        } else {
            LogCatLog.w("ScanCodeActivity", "onActivityResult, mEngine is null");
        }
    }

    @Override
    public void onPictureSelected(Bitmap bitmap, boolean isOriginal) {
        LogCatLog.i("ScanCodeActivity", "onSelectedSucceed, isShortcut=false");
        // The exposure is ended and the click tracked before the null-bitmap check, so a success
        // is recorded even when no bitmap arrives.
        if (mExposureEvent != null) {
            mExposureEvent.exposureEnd();
            mExposureEvent = null;
        }
        if (mPhotoView != null) {
            AutoTrackerUtils.newClickEvent(mPhotoView, ActivityUtils.getActivityHashCode(mPhotoView.getContext()))
                    .spm("a5053.b170766.c466791.d688281")
                    .addParams("picsuc", "suc")
                    .click();
        } else {
            LogCatLog.w("ScanCodeActivity", "onSelectedSucceed, mPhotoView is null");
        }
        if (bitmap == null) {
            LogCatLog.w("ScanCodeActivity", "onSelectedSucceed, bitmap is null");
            return;
        }
        if (mEngine != null) {
            LogCatLog.i(mEngine.getLogTag(), "scan, bitmap=" + bitmap);
            // The picked bitmap is not scanned on the calling thread; it is wrapped and posted to
            // the engine's work thread.
            RunnableDispatcher scanTask = new RunnableDispatcher(mEngine, bitmap, 17);
            mEngine.postToWorkThread(scanTask, false);
        } else {
            LogCatLog.w("ScanCodeActivity", "onSelectedSucceed, mEngine is null");
        }
    }

    @Override
    public void onCanceled() {
        LogCatLog.i("ScanCodeActivity", "onSelectedCanceled");
        // The cancel and failure paths send the same "fail" click, built without the activity hash
        // code used on the success path.
        if (mPhotoView != null) {
            AutoTrackerUtils.newClickEvent(mPhotoView)
                    .spm("a5053.b170766.c466791.d688281")
                    .addParams("picsuc", "fail")
                    .click();
        } else {
            LogCatLog.w("ScanCodeActivity", "onSelectedSucceed, mPhotoView is null");
        }
        if (mExposureEvent != null) {
            mExposureEvent.exposureEnd();
            mExposureEvent = null;
        }
    }

    @Override
    public void onFailed() {
        LogCatLog.w("ScanCodeActivity", "onSelectedFailed");
        // 解析图片失败
        if (mExposureEvent != null) {
            mExposureEvent.exposureEnd();
            mExposureEvent = null;
        }
        if (mPhotoView != null) {
            AutoTrackerUtils.newClickEvent(mPhotoView)
                    .spm("a5053.b170766.c466791.d688281")
                    .addParams("picsuc", "fail")
                    .click();
        } else {
            LogCatLog.w("ScanCodeActivity", "onSelectedSucceed, mPhotoView is null");
        }
    }

    // region ScanCodeSchemeViewModel.Listener implementation
    @Override
    public void onResult(String schemeUrl) {
        LogCatLog.i("ScanCodeActivity", "onParseFinished, schemeUrl=" + schemeUrl);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // 如果scheme有效，则直接跳转
        if (ScanCodeUtils.openScheme(schemeUrl)) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            startActivityForResult(new Intent(this, ScanCodeNoResultActivity.class), 1001);
        }
    }

    // region ScanCodeEngine.Listener implementation
    @Override
    public void onScanResults(Bitmap bitmap, MaScanResult[] scanResults, int rotation, boolean fromCamera) {
        // scanResults must be non-null, since its length is read at once in the log and in every
        // branch.
        LogCatLog.i("ScanCodeActivity", "onScanResults, results=" + scanResults.length + ", rotation=" + rotation + ", fromCamera=" + fromCamera);
        // 无识别结果：展示无结果页面
        if (scanResults.length == 0) {
            Intent intent = new Intent(this, ScanCodeNoResultActivity.class);
            intent.putExtra("extra_reason", 1);
            startActivityForResult(intent, 1001);
            return;
        }
        // 多个码识别结果：展示多码结果列表
        if (scanResults.length > 1) {
            LogCatLog.i("ScanCodeDataHolder", "set, bitmap=" + bitmap + ", results=" + Arrays.toString(scanResults) + ", rotation=" + rotation + ", fromCamera=" + fromCamera);
            ScanCodeDataHolder.bitmap = bitmap;
            ScanCodeDataHolder.results = scanResults;
            ScanCodeDataHolder.rotation = rotation;
            ScanCodeDataHolder.fromCamera = fromCamera;
            Intent intent = new Intent(this, ScanCodeMultiResultsActivity.class);
            intent.putExtra("extra_scan_code_mode", mScanCodeMode);
            startActivityForResult(intent, 1002);
            return;
        }
        // 直接返回二维码内容的模式
        if (mScanCodeMode == 1) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_text", scanResults[0].text);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // 单个码识别成功：解析二维码
        if (mSchemeViewModel != null) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingStrDialog();
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setLoadingStr(getString(698876181));
                mLoadingDialog.show(this);
            }
            String text = scanResults[0].text;
            LogCatLog.i("ScanCodeSchemeViewModel", "parse, schemeUrl=" + text);
            SchemeParseTask parseTask = new SchemeParseTask(mSchemeViewModel, text, 0);
            BizSpecificHandler handler = mSchemeViewModel.workHandler;
            handler.post(new MultiTaskRunnable(mSchemeViewModel, false, parseTask, 6));
        } else {
            LogCatLog.w("ScanCodeActivity", "onScanResults, mSchemeViewModel is null");
            // Without a view model the result cannot be parsed, so scanning is restarted instead
            // of leaving the page idle.
            if (mEngine != null) {
                mEngine.startScan();
            } else {
                LogCatLog.w("ScanCodeActivity", "onScanResults, mEngine is null");
            }
        }
    }
    // endregion

    public void openCamera() {
        LogCatLog.d("ScanCodeActivity", "openCameraWithPermission");
        // The flag is set before the null checks, so even if the engine or container is missing,
        // onResume will not call this again.
        mCameraPermissionGranted = true;
        if (mEngine != null && mPreviewContainer != null) {
            // 创建相机服务
            LogCatLog.i(mEngine.getLogTag(), "onGrantedCameraPermission");
            // The engine is registered both as the camera event listener and as the callback of
            // the video stream plugin, so it receives both camera events and frames.
            MMCameraBizParams params = MMCameraBizParams.create(mEngine.getLogTag());
            params.setEnableCameraKernelLog(true);
            params.getCameraOpenParams().setUseCustomSurface(false);
            params.getCameraOpenParams().setCameraEventListener(mEngine);
            VideoStreamPlugin plugin = new VideoStreamPlugin(mEngine.getLogTag());
            plugin.setPluginCallback(mEngine);
            params.getCameraOpenParams().addVideoStreamPlugin(plugin);
            MMCameraBizService.createService(mEngine.appContext, params, new EnvCheckCallback(1, mEngine));
            // 设置预览容器
            LogCatLog.i(mEngine.getLogTag(), "setupPreviewContainer, container=" + mPreviewContainer);
            // cameraBizService is read right after createService; if it is still null here, the
            // preview container is not attached and the case is only logged.
            MMCameraBizService cameraBizService = mEngine.cameraBizService;
            if (cameraBizService == null) {
                LogCatLog.w(mEngine.getLogTag(), "setupPreviewContainer, mMMCameraBizService is null");
            } else {
                mEngine.previewContainer = mPreviewContainer;
                cameraBizService.getMMCameraBizParams().getCameraOpenParams().setUseCustomSurface(false).setPreviewContainer(mPreviewContainer);
            }
            // The camera is opened whether or not the preview container could be attached above.
            mEngine.openCamera(0);
        }
    }

    /**
     * Called from onCreate, onResume and on regaining window focus, because the system can drop
     * immersive flags while the page is in the background or loses focus.
     */
    public void setupImmersiveMode() {
        LogCatLog.d("ScanCodeActivity", "setupImmersiveMode");
        Window window = getWindow();
        if (window == null) {
            LogCatLog.w("ScanCodeActivity", "setupImmersiveMode, window is null");
            return;
        }
        window.getDecorView().setBackgroundColor(Color.BLACK);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Display-cutout window attributes exist only from Android P, so older versions keep the
        // default window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            TextLayoutUtils.allowDisplayCutout(windowParams);
            window.setAttributes(windowParams);
        }
    }

}
