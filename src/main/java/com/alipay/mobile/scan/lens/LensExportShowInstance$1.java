/*
 * Camera event listener that the show instance registers, holding the owner and a
 * ShowInstanceCallback. Open, close and error events are only logged. Frame details feed a debug
 * overlay on the top view. The first-frame event drives preview start-up: it calls the callback's
 * startPreview, records through access$202 whether the camera uses the camera2 API, and then posts
 * exactly one runnable. On the camera2 path it posts $1$1 to a main-looper Handler; otherwise it
 * posts $1$2 through mScanTopView.post. Both runnables coordinate through the owner's
 * previewFrameShown flag.
 */
package com.alipay.mobile.scan.lens;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraExportParam;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "\u626b\u4e00\u626b")
public class LensExportShowInstance$1 implements MMCameraEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Show instance whose TAG, top view, activity and flags every handler reads.
     */
    final LensExportShowInstance this$0;
    /**
     * May be null; startPreview is only called when it is present.
     */
    final ShowInstanceCallback val$callback;

    /**
     * When a patch returns ConstructorCode, both fields come from its slots 0 and 1 instead of the
     * arguments.
     */
    public LensExportShowInstance$1(LensExportShowInstance lensExportShowInstance, ShowInstanceCallback showInstanceCallback) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensExportShowInstance, showInstanceCallback});
            if (code != null) {
                this.this$0 = (LensExportShowInstance) code.getFieldValue(0);
                this.val$callback = (ShowInstanceCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = lensExportShowInstance;
        this.val$callback = showInstanceCallback;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener
    public void onCameraClosed() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            LogCatLog.d(this.this$0.TAG, "onCameraClosed called");
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener
    public void onCameraErrorEvent(int i, String str) {
        // The int and String arguments are boxed with their types so the patch hook can match the
        // signature.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, int.class, String.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            LogCatLog.d(this.this$0.TAG, "onCameraErrorEvent called, code=" + i + ",msg=" + str);
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener
    public void onCameraFrameArrivedDetail(Map<String, String> map) {
        if (changeQuickRedirect != null && PatchProxy.proxy(map, this, changeQuickRedirect, "3", Map.class, void.class).isSupported) {
            return;
        }
        // The overlay is only updated when Logger.debug is set, a map is supplied and a top view
        // exists. The caller's map is changed in place by adding a SurfaceView entry of "yes" or
        // "no", taken from access$000, before it is shown.
        if (Logger.debug && map != null && this.this$0.mScanTopView != null) {
            map.put("SurfaceView", LensExportShowInstance.access$000(this.this$0) ? "yes" : "no");
            this.this$0.mScanTopView.showCameraInfo(map);
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener
    public void onCameraOpened() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            LogCatLog.d(this.this$0.TAG, "onCameraOpened called");
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener
    public void onFirstFrameArrivedInfo() {
        // Any throwable from the body, checked or not, is rethrown unchanged through rethrow$.
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
                LogCatLog.d(this.this$0.TAG, "onFirstFrameArrivedInfo called, pauseOrResume=" + this.this$0.pauseOrResume);
                // Nothing happens when pauseOrResume is -1 or the activity is missing or
                // finishing. In that case startPreview is not called and no runnable is posted.
                if (this.this$0.pauseOrResume != -1 && this.this$0.mAttachedActivity != null && !this.this$0.mAttachedActivity.isFinishing()) {
                    if (this.val$callback != null) {
                        this.val$callback.startPreview();
                    }
                    // The camera2 parameter is cast to Boolean and unboxed, and the result is
                    // stored on the owner before access$200 reads it back to pick the path.
                    LensExportShowInstance.access$202(this.this$0, ((Boolean) LensExportShowInstance.access$100().getCameraParams(MMCameraExportParam.KEY_CAMERA_API_CAMERA2)).booleanValue());
                    if (LensExportShowInstance.access$200(this.this$0)) {
                        // A new Handler bound to the main looper, so $1$1 runs on the main thread
                        // even if this callback arrives on another thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        LensExportShowInstance$1$1 runnable = new LensExportShowInstance$1$1(this);
                        // Each runnable is reported to DexAOPEntry as created before it is posted.
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        DexAOPEntry.hanlerPostProxy(handler, runnable);
                    } else if (this.this$0.mScanTopView != null) {
                        LensExportShowInstance$1$2 runnable = new LensExportShowInstance$1$2(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        this.this$0.mScanTopView.post(runnable);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
