/*
 * Wraps the MMCamera business service so that a camera preview shows inside a caller-supplied
 * FrameLayout and copied YUV frames reach a single frame callback. The usual path is a permission
 * request, then prepareCameraService, whose env-check callback stores the service, then
 * setupPreviewContainer and then openCamera. When the bound lifecycle owner pauses, the camera
 * closes, and the following resume reopens it with the remembered face. Camera events are reposted
 * to the main looper and fanned out to the registered listeners unless release has run. These
 * paths share the service reference, the preview container, the current face and two flags.
 */
package com.pelrilia.leopard.livecall.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizParams;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleObserver;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.JvmClassMappingKt;

/**
 * 相机预览控制器
 *
 * 职责：
 * 1. 通过 MMCameraBizService 驱动相机预览（TextureView 模式）
 * 2. 通过 VideoStreamPlugin 获取 YUV 帧数据（回调给上层）
 * 3. 监听生命周期（onPause 时关闭相机，onResume 时恢复）
 * 4. 权限检查与请求
 * 5. 支持切换前后摄像头
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CameraPreviewController implements LifeCycleObserver, MMCameraEventListener, VideoStreamPlugin.PluginCallback {

    // ========== 常量 ==========

    /** 权限被拒绝 */
    public static final int ERROR_PERMISSION_DENIED = -10000;

    /**
     * Holds the same value as the request-code literal passed in requestCameraPermission.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;

    /** 相机环境检查未通过 */
    private static final int ERROR_ENV_CHECK_FAILED = -10001;

    // ========== 成员变量 ==========

    private final Context mContext;
    /**
     * Main-looper handler used by postToMain, so listener callbacks run on the UI thread whichever
     * thread raised the event.
     */
    private final Handler mMainHandler;
    /**
     * Found through the global service loader and tagged with tag(), so each instance's log lines
     * carry its identity hash.
     */
    private final Logger mLogger;

    /**
     * Stays null until the env-check callback reports ENV_OK with a service, and
     * destroyCameraService sets it back to null; each camera action checks it and only logs while
     * it is null.
     */
    private MMCameraBizService mMMCameraBizService;
    /**
     * The container last accepted by setupPreviewContainer; it is searched for the preview
     * TextureView and emptied by destroyCameraService.
     */
    private FrameLayout mPreviewContainer;

    /**
     * Copy-on-write set: adding a listener twice has no effect, and forEach walks a snapshot, so a
     * listener may add or remove listeners during dispatch.
     */
    private final CopyOnWriteArraySet<CameraEventListener> mListenerSet = new CopyOnWriteArraySet<>();
    /**
     * volatile because the frame path reads it from the plugin's callback while setters may run
     * elsewhere; that path copies it into a local once per frame.
     */
    private volatile FrameCallback mFrameCallback;

    private LifeCycleOwner mLifeCycleOwner;
    /**
     * Set only when onPause actually closed a live service; closeCamera and destroyCameraService
     * clear it, so a camera closed on purpose stays closed after a resume.
     */
    private final AtomicBoolean mIsClosedByPause = new AtomicBoolean(false);
    /**
     * Never reset once set, so all work posted after release is dropped for good.
     */
    private final AtomicBoolean mIsReleased = new AtomicBoolean(false);

    /**
     * Updated by openCamera and switchCamera even when no service exists, so a later open or
     * resume uses the face that was requested last.
     */
    private int mCameraFace = CameraFace.BACK;

    // ========== 构造方法 ==========

    public CameraPreviewController(Context context) {
        // Only the application context is kept, and it is only passed to createService, so the
        // controller holds no Activity.
        mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
        mLogger = ServiceLoader.INSTANCE.findGlobalService(JvmClassMappingKt.getKotlinClass(Logger.class), null).tag(tag());
        mLogger.info("init");
    }

    // ========== 公开 API ==========

    public void addCameraEventListener(CameraEventListener listener) {
        mLogger.info("addCameraEventListener, listener=" + listener);
        mListenerSet.add(listener);
    }

    public void bindToLifecycle(LifeCycleOwner owner) {
        mLogger.info("bindToLifecycle, owner=" + owner);
        // Detaching from the previous owner first stops that owner's pauses from closing this
        // camera; binding the same owner again just adds the observer again.
        if (mLifeCycleOwner != null && mLifeCycleOwner != owner) {
            mLogger.debug("bindToLifecycle, unbind old owner");
            mLifeCycleOwner.getLifeCycle().removeObserver(this);
        }
        mLifeCycleOwner = owner;
        mLifeCycleOwner.getLifeCycle().addObserver(this);
    }

    public void clearPreviewDisplay() {
        mLogger.info("clearPreviewDisplay");
        // Hides the view instead of removing it; dispatchFirstFrameArrived makes it visible again
        // when the next first frame arrives. A null or empty container only logs a warning.
        TextureView textureView = findTextureView(mPreviewContainer);
        if (textureView == null) {
            mLogger.warn("clearPreviewDisplay, textureView not found");
            return;
        }
        textureView.setVisibility(View.INVISIBLE);
    }

    public void closeCamera() {
        mLogger.info("closeCamera");
        // Clearing the flag keeps a later onResume from reopening a camera the caller closed on
        // purpose.
        mIsClosedByPause.set(false);
        if (mMMCameraBizService != null) {
            mMMCameraBizService.cameraActionCloseCamera();
        } else {
            mLogger.warn("closeCamera, mMMCameraBizService is null");
        }
    }

    public void destroyCameraService() {
        mLogger.info("destroyCameraService");
        mIsClosedByPause.set(false);
        // Both fields are copied and nulled before the service calls, so other methods see the
        // service as gone even if a call throws; each call has its own try, so a failing close
        // still lets destroy run.
        MMCameraBizService service = mMMCameraBizService;
        FrameLayout container = mPreviewContainer;
        mMMCameraBizService = null;
        mPreviewContainer = null;
        if (service != null) {
            try {
                service.cameraActionCloseCamera();
            } catch (Throwable throwable) {
                mLogger.error("destroyCameraService, closeCamera", throwable);
            }
            try {
                service.destroy();
            } catch (Throwable throwable2) {
                mLogger.error("destroyCameraService, destroy", throwable2);
            }
        }
        if (container != null) {
            // Empties the container of the views the service placed there; the container object
            // itself still belongs to the caller.
            container.removeAllViews();
        }
    }

    public int getCameraFace() {
        return mCameraFace;
    }

    public MMCameraBizService getMMCameraBizService() {
        return mMMCameraBizService;
    }

    public void openCamera(int cameraFace) {
        mLogger.info("openCamera, face=" + cameraFace);
        // The face is stored before the null check, so a later open triggered by onResume still
        // uses it.
        mCameraFace = cameraFace;
        if (mMMCameraBizService == null) {
            mLogger.warn("openCamera, mMMCameraBizService is null");
            return;
        }
        // Writes into the service's own params object, so the face also applies to later opens
        // until changed.
        mMMCameraBizService.getMMCameraBizParams().getCameraOpenParams().setCameraFacingType(mCameraFace);
        mMMCameraBizService.cameraActionOpenCamera();
    }

    /**
     * 准备 CameraBizService
     *
     * 使用 VideoStreamPlugin 模式获取原始 YUV 帧数据。
     * 预览容器由 setupPreviewContainer() 单独设置。
     */
    public void prepareCameraService() {
        // A service that already exists is reused; the check only covers a stored service, not a
        // creation still in progress.
        if (mMMCameraBizService != null) {
            mLogger.debug("prepareCameraService, already prepared");
            return;
        }
        mLogger.info("prepareCameraService");
        MMCameraBizParams params = MMCameraBizParams.create(tag());
        params.setEnableCameraKernelLog(true);
        // Custom surface is off, matching setupPreviewContainer, which sets the same flag before
        // handing over the container.
        params.getCameraOpenParams().setUseCustomSurface(false);
        // Registers this object for camera events and, through the plugin, for raw frames.
        params.getCameraOpenParams().setCameraEventListener(this);
        VideoStreamPlugin videoStreamPlugin = new VideoStreamPlugin(tag());
        videoStreamPlugin.setPluginCallback(this);
        params.getCameraOpenParams().addVideoStreamPlugin(videoStreamPlugin);
        // Only the callback stores the service, so setupPreviewContainer and openCamera take
        // effect only once applyEnvCheckResult has accepted it.
        MMCameraBizService.createService(mContext, params, (result, service) -> applyEnvCheckResult(result, service));
    }

    public void removeAllCameraEventListeners() {
        mLogger.info("removeAllCameraEventListeners");
        mListenerSet.clear();
    }

    public void removeCameraEventListener(CameraEventListener listener) {
        mLogger.info("removeCameraEventListener, listener=" + listener);
        mListenerSet.remove(listener);
    }

    public void requestCameraPermission(Activity activity, Runnable onGranted, Runnable onDenied) {
        mLogger.info("requestCameraPermission");
        // The helper decides which runnable to run; onGranted and onDenied are invoked without
        // null checks, so callers must supply both.
        LeopardPermissionHelper.INSTANCE.checkSinglePermission(
                activity,
                new LeopardPermissionHelper.RunnableWithData() {
                    @Override
                    public void run() {
                        mLogger.info("requestCameraPermission, onGranted");
                        onGranted.run();
                    }
                },
                new LeopardPermissionHelper.RunnableWithData() {
                    @Override
                    public void run() {
                        mLogger.warn("requestCameraPermission, onDenied");
                        onDenied.run();
                    }
                },
                "android.permission.CAMERA",
                1001);
    }

    public void requestPermissionAndOpen(Activity activity, FrameLayout previewContainer, int cameraFace) {
        mLogger.info("requestPermissionAndOpen, face=" + cameraFace);
        // On grant the service is prepared, the container attached and the camera opened; on
        // denial listeners receive ERROR_PERMISSION_DENIED on the main thread.
        requestCameraPermission(activity,
                new Runnable() {
                    @Override
                    public void run() {
                        prepareAndOpenCamera(previewContainer, cameraFace);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        reportPermissionDenied();
                    }
                });
    }

    public void setFrameCallback(FrameCallback callback) {
        mLogger.info("setFrameCallback, callback=" + callback);
        // Replaces any earlier callback; passing null stops frame delivery because the frame path
        // returns at once.
        mFrameCallback = callback;
    }

    public void setupPreviewContainer(FrameLayout container) {
        // If the service does not exist yet, the container is not recorded either, so the call
        // must be repeated after preparation succeeds.
        if (mMMCameraBizService == null) {
            mLogger.warn("setupPreviewContainer, mMMCameraBizService is null");
            return;
        }
        // Compares references, so passing the same container again leaves the service params
        // untouched.
        if (mPreviewContainer == container) {
            mLogger.debug("setupPreviewContainer, same container, skip");
            return;
        }
        mLogger.info("setupPreviewContainer, container=" + container);
        mPreviewContainer = container;
        mMMCameraBizService.getMMCameraBizParams()
                .getCameraOpenParams()
                .setUseCustomSurface(false)
                .setPreviewContainer(container);
    }

    public void switchCamera(int newCameraFace) {
        mLogger.info("switchCamera, face=" + newCameraFace);
        // The face is stored before the service check, so with no service the request still
        // applies to the next open. The service takes a boolean where true means FRONT and any
        // other value means the back camera.
        if (mCameraFace == newCameraFace) {
            mLogger.warn("switchCamera, same face, skip");
            return;
        }
        mCameraFace = newCameraFace;
        if (mMMCameraBizService != null) {
            mMMCameraBizService.cameraActionSwitchCamera(newCameraFace == CameraFace.FRONT);
        } else {
            mLogger.warn("switchCamera, mMMCameraBizService is null");
        }
    }

    // ========== LifeCycleObserver 实现 ==========

    @Override
    public void onCreate() {
        mLogger.info("onCreate");
    }

    @Override
    public void onStart() {
        mLogger.info("onStart");
    }

    @Override
    public void onResume() {
        mLogger.info("onResume");
        // compareAndSet reopens only once per closing pause: a pause followed by a resume reopens,
        // and a second resume does nothing.
        if (mIsClosedByPause.compareAndSet(true, false)) {
            mLogger.info("onResume, reopen camera after pause");
            openCamera(mCameraFace);
        }
    }

    @Override
    public void onPause() {
        mLogger.info("onPause");
        if (mMMCameraBizService != null) {
            mMMCameraBizService.cameraActionCloseCamera();
            // The flag is set only when a live service was closed, so a resume never tries to open
            // a camera that was never prepared.
            mIsClosedByPause.set(true);
        } else {
            mLogger.warn("onPause, mMMCameraBizService is null");
        }
    }

    @Override
    public void onStop() {
        mLogger.info("onStop");
    }

    @Override
    public void onDestroy() {
        mLogger.info("onDestroy");
        // Destroying the owner releases everything; events already queued on the main handler are
        // dropped afterwards.
        release();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so back presses and key events are left to other handlers.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // no-op
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no-op
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // no-op
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // no-op
    }

    // ========== 生命周期方法 ==========

    public void release() {
        mLogger.info("release");
        // The flag is set first so that queued main-thread work sees it when it runs; nothing
        // clears it again.
        mIsReleased.set(true);
        destroyCameraService();
        removeAllCameraEventListeners();
        mFrameCallback = null;
    }

    // ========== 内部方法 ==========

    /**
     * 准备相机服务并打开相机（权限已通过时调用）
     */
    private void prepareAndOpenCamera(FrameLayout previewContainer, int cameraFace) {
        // Order matters: the two later calls need the stored service, so they only take effect if
        // preparation has already succeeded.
        prepareCameraService();
        setupPreviewContainer(previewContainer);
        openCamera(cameraFace);
    }

    private void reportPermissionDenied() {
        // -10000 is the value of ERROR_PERMISSION_DENIED.
        dispatchCameraError(-10000, "camera permission denied");
    }

    public final void dispatchCameraError(int errorCode, String errorMsg) {
        // Posting moves delivery onto the main thread and through the release check.
        postToMain(new Runnable() {
            @Override
            public void run() {
                dispatchCameraErrorToListeners(errorCode, errorMsg);
            }
        });
    }

    private void dispatchCameraOpened() {
        // Reached only from tasks posted by postToMain, so listeners run on the main thread.
        mListenerSet.forEach(CameraEventListener::onCameraOpened);
    }

    private void dispatchCameraClosed() {
        mListenerSet.forEach(CameraEventListener::onCameraClosed);
    }

    private void dispatchCameraErrorToListeners(int errorCode, String errorMsg) {
        mListenerSet.forEach(listener -> listener.onCameraError(errorCode, errorMsg));
    }

    private void dispatchFirstFrameArrived() {
        // 恢复 TextureView 可见性
        TextureView textureView = findTextureView(mPreviewContainer);
        // Undoes the hiding done by clearPreviewDisplay before listeners hear about the frame.
        if (textureView != null && textureView.getVisibility() != View.VISIBLE) {
            mLogger.debug("onFirstFrameArrivedInfo, restore textureView visibility");
            textureView.setVisibility(View.VISIBLE);
        }
        mListenerSet.forEach(CameraEventListener::onCameraFirstFrameArrived);
    }

    public final void postToMain(Runnable runnable) {
        // The release check runs when the task executes, not when it is posted, so work queued
        // before release is still dropped.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                runIfNotReleased(runnable);
            }
        });
    }

    private void runIfNotReleased(Runnable runnable) {
        // A throw from one listener is logged and ends that dispatch, so listeners later in the
        // set miss that event, but the main looper keeps running.
        try {
            if (mIsReleased.get()) {
                mLogger.warn("postToMain, but released");
                return;
            }
            runnable.run();
        } catch (Throwable throwable) {
            mLogger.error("postToMain", throwable);
        }
    }

    private void applyEnvCheckResult(EnvCheckResult result, MMCameraBizService service) {
        mLogger.info("onEnvCheckResult, result=" + result + ", service=" + service);
        // Any other result leaves the service null, destroys a returned service and reports an
        // error to listeners.
        if (result == EnvCheckResult.ENV_OK && service != null) {
            // Kept only on ENV_OK with a non-null service; any other outcome leaves the field as
            // it was.
            mMMCameraBizService = service;
            return;
        }
        if (service != null) {
            try {
                service.destroy();
            } catch (Throwable throwable) {
                mLogger.error("onEnvCheckResult, destroy", throwable);
            }
        }
        // Listeners receive -10001 with the result text appended to the message.
        dispatchCameraError(ERROR_ENV_CHECK_FAILED, "camera env check failed, result=" + result);
    }

    /**
     * 在 View 层级树中递归查找 TextureView 实例
     */
    public final TextureView findTextureView(ViewGroup viewGroup) {
        // Accepts null, so callers can pass mPreviewContainer before any container is set.
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        // Depth-first and in child order, returning the first match: for a container holding
        // [FrameLayout[TextureView A], TextureView B] it returns A.
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextureView) {
                return (TextureView) child;
            }
            if (child instanceof ViewGroup) {
                TextureView found = findTextureView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public final String tag() {
        // Built from hashCode, so separate instances normally log under separate tags.
        return "CameraPreviewController_" + hashCode();
    }

    // ========== 内部接口 ==========

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface CameraEventListener {
        /**
         * Every method has a no-op default, so a listener overrides only the events it needs; all
         * of them are called on the main thread.
         */
        default void onCameraClosed() {
            // no-op
        }

        default void onCameraError(int errorCode, String errorMessage) {
            // no-op
        }

        default void onCameraFirstFrameArrived() {
            // no-op
        }

        default void onCameraOpened() {
            // no-op
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface FrameCallback {
        /**
         * Called directly on the plugin's callback thread, not posted, with a private copy of the
         * frame bytes.
         */
        void onVideoFrame(byte[] yuvData, int width, int height, int stride, int format);

        /**
         * Checked before the copy, so a rejected frame costs no allocation.
         */
        default boolean shouldProcessFrame(int width, int height, int stride, int format) {
            return true;
        }
    }

    /**
     * Source-only int constants for the face arguments of openCamera and switchCamera.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    @Retention(RetentionPolicy.SOURCE)
    @Target(value = { ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
    public @interface CameraFace {
        /** 后置摄像头 */
        int BACK = 0;
        /** 前置摄像头 */
        int FRONT = 1;
    }

    // ========== Camera 事件回调 ==========

    @Override
    public void onCameraClosed() {
        mLogger.info("onCameraClosed");
        // Reposted so that listener code runs on the main thread and is skipped after release.
        postToMain(new Runnable() { @Override public void run() { dispatchCameraClosed(); } });
    }

    @Override
    public void onCameraErrorEvent(int errorCode, String errorMsg) {
        mLogger.warn("onCameraErrorEvent, code=" + errorCode + ", msg=" + errorMsg);
        // Errors from the service reach listeners through the same posting and release check as
        // other events.
        dispatchCameraError(errorCode, errorMsg);
    }

    @Override
    public void onCameraFrameArrivedDetail(Map<String, String> detail) {
        // no-op
    }

    @Override
    public void onCameraOpened() {
        mLogger.info("onCameraOpened");
        postToMain(new Runnable() { @Override public void run() { dispatchCameraOpened(); } });
    }

    @Override
    public void onFirstFrameArrivedInfo() {
        mLogger.info("onFirstFrameArrivedInfo");
        postToMain(new Runnable() { @Override public void run() { dispatchFirstFrameArrived(); } });
    }

    // ========== VideoStreamPlugin.PluginCallback 实现 ==========

    @Override
    public void onPluginInit() {
        mLogger.info("onPluginInit");
    }

    /**
     * MMCamera 内核采集到一帧 YUV 数据后，通过 VideoStreamPlugin 回调到这里。
     * 如果有 mFrameCallback 且其需要该帧，将数据 copy 后传递给上层业务。
     */
    @Override
    public void onPluginProcessYUVFrame(byte[] yuvData, int width, int height, int stride, int rotation) {
        // Read once so that a concurrent setFrameCallback(null) cannot clear it between the check
        // and the call.
        FrameCallback callback = mFrameCallback;
        if (callback == null) {
            return;
        }

        // 帧级过滤：由回调决定是否需要该帧
        if (!callback.shouldProcessFrame(width, height, stride, rotation)) {
            return;
        }

        // The copy gives the callback its own array of yuvData.length bytes for each accepted
        // frame, independent of the plugin's buffer.
        byte[] yuvDataCopy = new byte[yuvData.length];
        System.arraycopy(yuvData, 0, yuvDataCopy, 0, yuvData.length);
        callback.onVideoFrame(yuvDataCopy, width, height, stride, rotation);
    }

    @Override
    public void onPluginError(int errorCode, String errorMsg) {
        mLogger.warn("onPluginError, errorCode=" + errorCode + ", msg=" + errorMsg);
    }

    @Override
    public void onPluginDestroy() {
        mLogger.info("onPluginDestroy");
    }

    // Static hosts of the lambdas above, called by the lens's obfuscated pieces (BitmapPostRunnable 2,
    // CameraErrorConsumer, UiActionRunnable, EnvCheckCallback 0).
    public static void runPostedIfActive(CameraPreviewController controller, Runnable runnable) {
        // Static helpers that forward to the private methods they name; this one applies the same
        // release check as postToMain.
        controller.runIfNotReleased(runnable);
    }

    public static void notifyListenerError(int errorCode, String errorMsg, CameraEventListener listener) {
        // Calls a single listener directly, on the calling thread.
        listener.onCameraError(errorCode, errorMsg);
    }

    public static void notifyListenersError(CameraPreviewController controller, int errorCode, String errorMsg) {
        // Dispatches directly on the calling thread, skipping postToMain and its release check.
        controller.dispatchCameraErrorToListeners(errorCode, errorMsg);
    }

    public static void openCameraWithPreview(CameraPreviewController controller, FrameLayout previewContainer, int cameraFace) {
        // Same grant path as requestPermissionAndOpen: prepare, attach container, open.
        controller.prepareAndOpenCamera(previewContainer, cameraFace);
    }

    public static void onEnvChecked(CameraPreviewController controller, EnvCheckResult result, MMCameraBizService service) {
        // Forwards the createService callback result, so the service is stored only on ENV_OK.
        controller.applyEnvCheckResult(result, service);
    }
}
