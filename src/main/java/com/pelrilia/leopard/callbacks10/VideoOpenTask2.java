/*
 * A Runnable that calls VideoUtil.copyVideoLinkFromActivity with a URL and an activity captured at
 * construction. In run, a PatchProxy override under label "3" wins first. When the 2 bit of
 * DexAOPCenter.sFlag is set, the task is handed to DexAOPEntry. With that bit clear,
 * __run_stub_private runs directly. __run_stub offers the stub interface the same private body
 * behind label "1".
 */
package com.pelrilia.leopard.callbacks10;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoOpenTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    public Activity activity;

    public String url;

    public VideoOpenTask2(String url, Activity activity) {
        if ($redirectTarget != null) {
            // The proxy gets the arguments in constructor order, url then activity, which differs
            // from the utility's parameter order only in name, not position.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{url, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.url = url;
        this.activity = activity;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // The url and activity fields are read at run time, so changes made after construction
            // take effect here.
            VideoUtil.copyVideoLinkFromActivity(this.url, this.activity);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoOpenTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable is rethrown as is, without a wrapping RuntimeException.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic throws clause plus erasure lets a checked exception escape undeclared.
        throw (T) thrown;
    }
}
