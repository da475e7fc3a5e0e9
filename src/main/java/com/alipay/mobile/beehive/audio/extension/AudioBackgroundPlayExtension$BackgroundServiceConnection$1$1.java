/*
 * Runnable that calls AudioBackgroundPlayExtension.sInterruptListener.onBegin(); the focus
 * listener posts it to the main looper after pausing playback on focus loss. run() first gives the
 * patch hook a chance. Then, when bit 2 of DexAOPCenter.sFlag is set and this object is exactly
 * this class, it hands itself to DexAOPEntry instead of running the body. __run_stub reaches the
 * same body without the flag check.
 */
package com.alipay.mobile.beehive.audio.extension;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beeaudio", BundleName = "android-phone-wallet-beeaudio")
public class AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AudioBackgroundPlayExtension$BackgroundServiceConnection$1 this$2;

    public AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1(AudioBackgroundPlayExtension$BackgroundServiceConnection$1 listener) {
        ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{listener});
            if (code != null) {
                this.this$2 = (AudioBackgroundPlayExtension$BackgroundServiceConnection$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$2 = listener;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class test means a subclass never takes the proxy route and always runs
            // the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shared body for run() and __run_stub, with its own patch hook under id 2.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        // Runs on whichever thread executes this task; when the focus listener posts it, that is
        // the main thread.
        AudioBackgroundPlayExtension.sInterruptListener.onBegin();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1.changeQuickRedirect;
        // Unlike run(), this path skips the sFlag check, so calling it never loops back into the
        // DexAOPEntry proxy.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast; checked throwables leave run() unchanged.
        throw (T) thrown;
    }
}
