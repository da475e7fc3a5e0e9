/*
 * Captures a Kotlin callback and a List so that running it calls notifyList on
 * AigcPromptRecommendRpc$fetchImagePrompts$1 with both, callback first. The list reference is kept
 * as given, without a null check or copy. Each method reads the shared static changeQuickRedirect
 * and returns early when PatchProxy reports the call as supported under its key. run hands off to
 * DexAOPEntry's Runnable proxy when DexAOPCenter.sFlag has bit value 2 set, and otherwise runs the
 * private body. __run_stub runs the body directly.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc$fetchImagePrompts$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes the captured callback and list to notifyList of fetchImagePrompts.
 */
public final class ImagePromptsTask extends Object implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One static value shared by all instances, tested through a single local copy per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 $callback;
    /**
     * Raw List; it stays null together with the callback if the patched constructor path returns
     * early.
     */
    public List $result;

    public ImagePromptsTask(Function1 $callback, List $result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{$callback, $result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.$callback = $callback;
        this.$result = $result;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // With bit value 2 set, the class and instance go to DexAOPEntry and the body is not
            // called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImagePromptsTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable as it is, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // Only the image-prompt target differs from DefaultPromptsTask.
        AigcPromptRecommendRpc$fetchImagePrompts$1.notifyList(this.$callback, this.$result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
