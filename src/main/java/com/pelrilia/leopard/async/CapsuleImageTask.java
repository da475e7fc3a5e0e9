/*
 * Deferred job that keeps a capsule view, a target ImageView and a no-argument completion
 * callback, and hands all three to CapsuleView.runImageTask when run. The run path first checks
 * the patch redirect, then tests DexAOPCenter.sFlag to choose between the Runnable proxy and the
 * direct private body. The three references are public fields read only at run time. Whatever they
 * hold then is what the static routine receives.
 */
package com.pelrilia.leopard.async;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleView;

import kotlin.jvm.functions.Function0;

public final class CapsuleImageTask implements Runnable_run__stub, Runnable {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CapsuleImageTask(CapsuleView capsuleView, ImageView imageView, Function0 onComplete) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleView, imageView, onComplete});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the three assignments below, so capsuleView, imageView and
                // onComplete are not set by this constructor.
                return;
            }
        }
        this.capsuleView = capsuleView;
        this.imageView = imageView;
        this.onComplete = onComplete;
    }

    /**
     * 参数引用
     */
    public CapsuleView capsuleView;

    /**
     * 参数引用
     */
    public ImageView imageView;

    /**
     * 参数引用
     */
    public Function0 onComplete;

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments keep constructor order: view, image target, completion callback. onComplete is
        // passed on as a reference and is not invoked here.
        CapsuleView.runImageTask(capsuleView, imageView, onComplete);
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
            // 开启 AOP 时经代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleImageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, leaves run as itself through the erased cast
            // in rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
