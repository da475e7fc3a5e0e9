/*
 * Camera preview screen. onCreate binds the preview container and five buttons, checks the CAMERA
 * permission, and then either creates the camera service and opens the camera or requests the
 * permission; onRequestPermissionsResult repeats the opening once the permission is granted. The
 * service arrives through a callback: initCameraBizService calls createService, and only
 * onCameraEnvChecked with ENV_OK stores it in mmCameraBizService, so each camera action checks for
 * null. onPause closes the camera and onResume reopens it, and firstAutoStarted prevents a second
 * open right after the first. Each lifecycle callback is split into a public entry, a stub and a
 * private body, each checking changeQuickRedirect first.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.alipay.multiplatform.phone.mmcamera.ui.CameraPreviewContainer;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;
import com.alipay.multiplatform.phone.product_multimodalcamera.mmcamera.R;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity extends BaseFragmentActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onPause__stub,
        Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub, Activity_onResume__stub {
    /**
     * Log tag shared with the listener classes; it evaluates to "MMCameraActivity_TAG".
     */
    static final String TAG = MMCameraActivity.class.getSimpleName() + "_TAG";

    // hotfix hook; when set, each call may be taken over through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Preview view that is handed to the service as the preview container and measured by
     * MMCameraActivity$1 when converting taps.
     */
    CameraPreviewContainer mPreviewContainer;
    /**
     * Null until onCameraEnvChecked receives ENV_OK. Every camera action checks it first, so
     * clicks made before then do nothing.
     */
    MMCameraBizService mmCameraBizService;

    private Button mTakePicBtn, mSwitchCamera, mFlashBtn, mZoomBtn, mTouchFocusBtn;
    private boolean mFlashON = false;
    /**
     * Starts at 1.0 and grows by 1.0 with each zoom click that reaches the service.
     */
    private float mZoomRatio = 1.0f;
    /**
     * Which camera is active. It starts at the back camera, and only onSwitchCameraClick flips it.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    boolean mEnableTouchFocus = true; //预览触摸是否打开相机对焦

    /**
     * Set when onCreate or the permission result opens the camera and cleared by onPause, so
     * onResume opens the camera only after a pause and not right after the first open.
     */
    private boolean firstAutoStarted = false; //是否已经执行了预览拉起

    private boolean isPermissionGranted = false; //摄像头权限是否已获取

    /**
     * Field initializers have already run after super(), so a redirect found here sees the default
     * state above.
     */
    public MMCameraActivity() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "5");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "9", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Passing 0 for both animations shows the screen without a transition.
        overridePendingTransition(0, 0);
        setTheme(android.R.style.Theme_NoTitleBar);
        setContentView(R.layout.activity_mmcamera);

        mPreviewContainer = (CameraPreviewContainer) findViewById(R.id.preview_container);
        mTakePicBtn = (Button) findViewById(R.id.take_pic_btn);
        mSwitchCamera = (Button) findViewById(R.id.switch_camera_btn);

        // Installed before the camera may open. Until the service exists, the listener itself
        // ignores taps.
        mPreviewContainer.setFinderClickListener(new MMCameraActivity$1(this));

        mFlashBtn = (Button) findViewById(R.id.entry_flash_btn);
        mZoomBtn = (Button) findViewById(R.id.entry_zoom_btn);
        mTouchFocusBtn = (Button) findViewById(R.id.touch_focus_btn);

        // Decides the start path: with the permission held, the camera opens now; otherwise a
        // request goes out and onRequestPermissionsResult opens the camera later.
        isPermissionGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
        if (isPermissionGranted) {
            initCameraBizService();
            // The field is set here only if the createService callback ran with ENV_OK before
            // createService returned. Otherwise nothing opens now and firstAutoStarted stays
            // false, so onResume opens the camera if the service has arrived by then.
            if (mmCameraBizService != null) {
                firstAutoStarted = true;
                // 设置预览布局
                mmCameraBizService.getMMCameraBizParams().getCameraOpenParams()
                        .setPreviewContainer(mPreviewContainer);
                // 调用开启相机进行预览
                mmCameraBizService.cameraActionOpenCamera();
            }
        } else {
            onRequestCameraPermission();
        }

        //拍照
        mTakePicBtn.setOnClickListener(new MMCameraActivity$2(this));

        //切换前后摄像头ID
        mSwitchCamera.setOnClickListener(new MMCameraActivity$$ExternalSyntheticLambda0(this));

        //控制闪光灯
        mFlashBtn.setOnClickListener(new MMCameraActivity$$ExternalSyntheticLambda1(this));

        //控制变焦
        mZoomBtn.setOnClickListener(new MMCameraActivity$$ExternalSyntheticLambda2(this));

        //控制触摸对焦
        mTouchFocusBtn.setOnClickListener(new MMCameraActivity$$ExternalSyntheticLambda3(this));

        MMLogger.d(TAG,"onCreate called");
    }

    /**
     * Stub-interface entry; after its own redirect check it runs the same private body as
     * onCreate.
     */
    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "8", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "26", Bundle.class, void.class).isSupported) {
                return;
            }
            // subclasses run the body directly, this class is routed through DexAOP
            if (getClass() != MMCameraActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(MMCameraActivity.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void __onDestroy_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // The service is destroyed only if one was ever stored; the field is not cleared
        // afterwards.
        if (mmCameraBizService != null) {
            mmCameraBizService.destroy();
        }
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    @Override
    public void onDestroy() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
                return;
            }
            if (getClass() != MMCameraActivity.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(MMCameraActivity.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void __onPause_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        super.onPause();
        //暂停预览如果权限已获取
        if (isPermissionGranted) {
            if (mmCameraBizService != null) {
                // Clearing the flag lets the next onResume reopen the camera; without it, coming
                // back from the background would leave the preview closed.
                firstAutoStarted = false;
                mmCameraBizService.cameraActionCloseCamera();
            }
        }
    }

    @Override
    public void __onPause_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        }
        __onPause_stub_private();
    }

    @Override
    public void onPause() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
                return;
            }
            if (getClass() != MMCameraActivity.class) {
                __onPause_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onPause_proxy(MMCameraActivity.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void __onResume_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
            return;
        }
        super.onResume();

        //暂停后再预览无需额外判断场景
        if (!firstAutoStarted && isPermissionGranted) {
            // On the first resume after onCreate has opened the camera, firstAutoStarted is true
            // and this block is skipped, so the camera is not opened twice.
            if (mmCameraBizService != null) {
                // 设置预览布局
                mmCameraBizService.getMMCameraBizParams().getCameraOpenParams().setPreviewContainer(mPreviewContainer);
                // 调用开启相机进行预览
                mmCameraBizService.cameraActionOpenCamera();
            }
        }
    }

    @Override
    public void __onResume_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    @Override
    public void onResume() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "31", void.class).isSupported) {
                return;
            }
            if (getClass() != MMCameraActivity.class) {
                __onResume_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onResume_proxy(MMCameraActivity.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void __onRequestPermissionsResult_stub_private(int requestCode, String[] permissions, int[] grantResults) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults,
                int.class, String[].class, int[].class, void.class}, this, redirect, "15").isSupported) {
            return;
        }
        // Only request code 1, the code onRequestCameraPermission uses, is handled, and only when
        // both arrays are present; anything else goes straight to super.
        if (requestCode == 1 && permissions != null && grantResults != null) {
            boolean denied = false;
            // Bounded by both lengths, so mismatched arrays cannot index out of range. Empty arrays
            // or a result without CAMERA fall back to the permission actually held.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                // The first CAMERA entry that is not granted shows the denial dialog once and ends
                // the scan. For example, permissions [CAMERA] with results [PERMISSION_DENIED]
                // marks the request denied.
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDenied();
                    denied = true;
                    break;
                }
            }
            if (!denied && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                showPermissionDenied();
                denied = true;
            }
            if (!denied) {
                // Recording the grant makes onPause and onResume manage the camera from now on.
                isPermissionGranted = true;
                initCameraBizService();
                if (mmCameraBizService != null) {
                    firstAutoStarted = true;
                    mmCameraBizService.getMMCameraBizParams().getCameraOpenParams().setPreviewContainer(mPreviewContainer);
                    mmCameraBizService.cameraActionOpenCamera();
                }
            }
        }
        // super receives every result, whether it was handled above or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void __onRequestPermissionsResult_stub(int requestCode, String[] permissions, int[] grantResults) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults,
                int.class, String[].class, int[].class, void.class}, this, redirect, "14").isSupported) {
            return;
        }
        __onRequestPermissionsResult_stub_private(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults,
                    int.class, String[].class, int[].class, void.class}, this, redirect, "30").isSupported) {
                return;
            }
            if (getClass() != MMCameraActivity.class) {
                __onRequestPermissionsResult_stub_private(requestCode, permissions, grantResults);
                return;
            }
            DexAOPEntry.android_app_Activity_onRequestPermissionsResult_proxy(MMCameraActivity.class, this,
                    requestCode, permissions, grantResults);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void __onBackPressed_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void __onBackPressed_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        __onBackPressed_stub_private();
    }

    @Override
    public void onBackPressed() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
                return;
            }
            if (getClass() != MMCameraActivity.class) {
                __onBackPressed_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onBackPressed_proxy(MMCameraActivity.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initCameraBizService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
            return;
        }
        // Does nothing when a service is already stored. Otherwise the service is created with a
        // plugin and an event listener, and it is delivered through
        // MMCameraActivity$$ExternalSyntheticLambda4 to onCameraEnvChecked.
        if (mmCameraBizService == null) {
            // Params are created under the name "MMCameraDemo"; their open parameters are filled
            // in before createService sees them.
            MMCameraBizParams mmCameraBizParams = MMCameraBizParams.create("MMCameraDemo");
            setupMMCameraOpenParams(mmCameraBizParams.getCameraOpenParams(), mPreviewContainer);
            MMCameraBizService.createService(getApplicationContext(), mmCameraBizParams,
                    new MMCameraActivity$$ExternalSyntheticLambda4(this));
        }
    }

    //在服务创建成功回调
    public void onCameraEnvChecked(EnvCheckResult checkResult, MMCameraBizService cameraBizService) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{checkResult, cameraBizService,
                EnvCheckResult.class, MMCameraBizService.class, void.class}, this, redirect, "20").isSupported) {
            return;
        }
        // Any other result leaves the field unchanged, so while it is null every button and tap
        // stays inactive.
        if (checkResult == EnvCheckResult.ENV_OK) {
            this.mmCameraBizService = cameraBizService;
        }
    }

    //设置预览参数
    private MMCameraBizParams.MMCameraOpenParams setupMMCameraOpenParams(MMCameraBizParams.MMCameraOpenParams cameraOpenParams, FrameLayout previewContainer) {
        // When the redirect reports isSupported, its result replaces the normal return value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cameraOpenParams, previewContainer,
                    MMCameraBizParams.MMCameraOpenParams.class, FrameLayout.class,
                    MMCameraBizParams.MMCameraOpenParams.class}, this, redirect, "33");
            if (result.isSupported) {
                return (MMCameraBizParams.MMCameraOpenParams) result.result;
            }
        }
        // Null params are returned untouched. Otherwise a new plugin and a new event listener are
        // attached, and the same object is returned.
        if (cameraOpenParams != null) {
            // 添加扩展插件
            cameraOpenParams.addVideoStreamPlugin(getVideoStreamPlugin());
            // 添加相机事件监听
            cameraOpenParams.setCameraEventListener(new MMCameraActivity$5(this));
        }

        return cameraOpenParams;
    }

    //设置扩展插件
    public final VideoStreamPlugin getVideoStreamPlugin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", VideoStreamPlugin.class);
            if (result.isSupported) {
                return (VideoStreamPlugin) result.result;
            }
        }
        // A new plugin named "VideoStream" is built on each call, with a callback that only logs.
        VideoStreamPlugin videoStreamPlugin = new VideoStreamPlugin("VideoStream");
        videoStreamPlugin.setPluginCallback(new MMCameraActivity$4(this));

        return videoStreamPlugin;
    }


    /**
     * 切换摄像头
     */
    public void onSwitchCameraClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "21", View.class, void.class).isSupported) {
            return;
        }
        if (mmCameraBizService != null) {
            // Flips between back and front, for example back becomes front and true is sent. With
            // no service the flip is skipped, so mCameraId stays in step with the requests
            // actually sent.
            mCameraId = (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;
            mmCameraBizService.cameraActionSwitchCamera(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    /**
     * 闪光灯控制
     */
    public void onFlashClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "22", View.class, void.class).isSupported) {
            return;
        }
        if (mmCameraBizService != null) {
            // The flag flips only when a request goes out, so the presses alternate: the first
            // sends true, the second false.
            mFlashON = !mFlashON;
            mmCameraBizService.cameraActionOpFlash(mFlashON);
        }
    }

    /**
     * 变焦控制
     */
    public void onZoomClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "23", View.class, void.class).isSupported) {
            return;
        }
        if (mmCameraBizService != null) {
            // Successive presses send 2.0, 3.0, 4.0 and so on; nothing in this class lowers the
            // ratio.
            mZoomRatio += 1.0f;
            mmCameraBizService.cameraActionZoom(mZoomRatio);
        }
    }

    /**
     * 触摸对焦开关控制
     */
    public void onTouchFocusClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "24", View.class, void.class).isSupported) {
            return;
        }
        // Takes effect on the next preview tap, which MMCameraActivity$1 handles, and needs no
        // service. The label names what a further tap would switch to: after focus is turned off
        // it reads "Touch Focus ON".
        mEnableTouchFocus = !mEnableTouchFocus;
        if (!mEnableTouchFocus) {
            mTouchFocusBtn.setText("Touch Focus ON");
        } else {
            mTouchFocusBtn.setText("Touch Focus OFF");
        }
    }

    /**
     * 请求权限
     */
    public final void onRequestCameraPermission() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
            return;
        }
        // The answer, with request code 1, comes back to
        // __onRequestPermissionsResult_stub_private, which checks for that same code.
        ActivityCompat.requestPermissions(
                this,
                new String[] { Manifest.permission.CAMERA },
                1);
    }

    /**
     * TOAST UI在主线程
     */
    public void onShowToast(final String msg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(msg, this, redirect, "32", String.class, void.class).isSupported) {
                return;
            }
            // A finishing activity gets no toast. Otherwise the task goes to runOnUiThread, so
            // this method can be called from any thread.
            if (!isFinishing()) {
                MMCameraActivity$3 toastTask = new MMCameraActivity$3(this, msg);
                // The new runnable is reported to DexAOPEntry before runOnUiThread receives it.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(toastTask);
                runOnUiThread(toastTask);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /** Shows the text as a toast ({@code period}: Toast.LENGTH_SHORT / LENGTH_LONG); MMCameraActivity$3 calls it on the UI thread. */
    public void toast(String msg, int period) {
        android.widget.Toast.makeText(this, msg, period).show();
    }

    public final void showAlertDialog(String msg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(msg, this, redirect, "34", String.class, void.class).isSupported) {
                return;
            }
            // The dialog shows the given message with one positive button whose MMCameraActivity$6
            // listener finishes the activity; it is shown through DexAOPEntry instead of
            // builder.show().
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg)
                    .setPositiveButton(
                            "确定",
                            new MMCameraActivity$6(this));
            DexAOPEntry.android_app_AlertDialog_Builder_show_proxy(builder);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void showPermissionDenied() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", void.class).isSupported) {
            return;
        }
        // Skipped while the activity is finishing. Otherwise the dialog's button ends the
        // activity, so refusing the permission closes the screen.
        if (!isFinishing()) {
            showAlertDialog("没有相机权限");
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
