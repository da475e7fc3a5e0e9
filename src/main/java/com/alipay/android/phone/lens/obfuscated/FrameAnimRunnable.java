/*
 * Wraps one call to DiceFrameAnimView.startAnimationFromFrame in a Runnable, passing the stored
 * start frame and reverse flag when it runs. run() lets a patch redirect take over first, then
 * either hands itself to the DexAOP proxy when the 0x2 bit of DexAOPCenter.sFlag is set or calls
 * the private body; __run_stub() reaches the body without that flag test.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.DiceFrameAnimView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * 将帧序号与方向交给 DiceFrameAnimView 执行帧动画的 Runnable
 */
public final class FrameAnimRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and non-final, so a holder may change frame, reverse or view after construction; the
     * values used are those present when the body runs.
     */
    public int frame;
    public boolean reverse;
    public DiceFrameAnimView view;
    
    public FrameAnimRunnable(DiceFrameAnimView view, int frame, boolean reverse) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{view, Integer.valueOf(frame), Boolean.valueOf(reverse)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.frame = frame;
        this.reverse = reverse;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // view must be non-null here; a null view throws NullPointerException, which run()
        // rethrows unchanged.
        view.startAnimationFromFrame(frame, reverse);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // DexAOP 开启时交由代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FrameAnimRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped; the cast is erased, so checked exceptions pass
     * through undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
