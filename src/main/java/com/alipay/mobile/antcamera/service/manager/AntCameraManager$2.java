/*
 * Reopens the camera and restarts its preview, but only when a flag held by the manager reads true
 * at the moment the task runs. run has three paths. A patch redirect may replace it, a DexAOP
 * entry may take over when the DexAOPCenter flag allows it, and otherwise __run_stub_private does
 * the work. __run_stub gives the same body with only its own redirect check.
 */
package com.alipay.mobile.antcamera.service.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCameraManager this$0;

    public AntCameraManager$2(AntCameraManager this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AntCameraManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The flag is read when the task runs, not when it was created, so a change made while the
        // task waits in a queue is honoured.
        if (AntCameraManager.access$800(this.this$0).get()) {
            AntCameraManager antCameraManager = this.this$0;
            // The camera is opened with the value from access$100 before startPreviewAsync is
            // called, so the preview starts on the camera this task just opened.
            antCameraManager.openCamera(AntCameraManager.access$100(antCameraManager));
            this.this$0.startPreviewAsync();
        }
    }

    @Override
    public void __run_stub() {
        // This path never checks DexAOPCenter.sFlag and goes straight to the shared body after its
        // redirect check under key "1".
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // The DexAOP path is taken only when the bit with value 2 is set in sFlag and the
            // object is exactly this class, not a subclass. For example, sFlag 3 gives 3 & 2 = 2
            // and hands off, while sFlag 1 gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AntCameraManager$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AntCameraManager$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
