/*
 * A Runnable that calls VideoUtil.hideLoadingAndToast with a Loading widget, an activity and a
 * flag captured at construction. run lets PatchProxy claim label "3" first. It then passes itself
 * to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly. __run_stub is the stub-interface path into the same private body.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoLoadingTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    public AppCompatActivity activity;

    /**
     * Passed unchanged as the helper's third argument; it is boxed with Boolean.valueOf only for
     * PatchProxy.
     */
    public boolean showLoading;

    public Loading loading;

    public VideoLoadingTask2(Loading loading, AppCompatActivity activity, boolean showLoading) {
        if ($redirectTarget != null) {
            // The proxy receives the arguments in constructor order: loading, activity, boxed
            // flag.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{loading, activity, Boolean.valueOf(showLoading)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
        this.showLoading = showLoading;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // The fields are read here at run time, so reassigning them between construction and
            // execution changes what the helper receives.
            VideoUtil.hideLoadingAndToast(this.loading, this.activity, this.showLoading);
        }
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoLoadingTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from either route, checked ones included, propagate unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure means the cast to T performs no runtime check.
        throw (T) thrown;
    }
}
