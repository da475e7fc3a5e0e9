/*
 * Runs one of two deferred actions on an audio panel, chosen by the mode fixed at construction.
 * Mode 0 scrolls the panel's scroll view to its bottom. Any other mode decodes a bitmap resource
 * and posts it back to the panel. run() is the entry point: when bit 2 of DexAOPCenter.sFlag is
 * set it hands itself to DexAOPEntry, otherwise it calls the private body directly. Each method
 * except rethrow first asks the static ChangeQuickRedirect, and a supported PatchProxy result
 * replaces that method's body entirely.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.widget.ScrollView;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AudioPanelScrollTask implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * Stays null unless set from outside; while it is null, every patch check below is skipped and
     * the plain code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesAudioPanelView panel;

    /**
     * When the patch proxy returns a ConstructorCode, both final fields are read from its slots 0
     * and 1 instead of the arguments, and afterSuper is called before returning.
     */
    public AudioPanelScrollTask(EmeraldEyesAudioPanelView audioPanelView, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{audioPanelView, Integer.valueOf(i)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.panel = (EmeraldEyesAudioPanelView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.panel = audioPanelView;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            EmeraldEyesAudioPanelView audioPanelView = this.panel;
            // Only 0 selects the scroll; every other value, negatives included, falls to default
            // even though default is written first.
            switch (this.mode) {
                default:
                    // The decoded bitmap goes to the panel through a posted BitmapPostRunnable,
                    // so the panel receives it in a later message-queue turn, not inside this
                    // call.
                    Bitmap bitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(
                            audioPanelView.getResources(), 698679730);
                    BitmapPostRunnable bitmapTask = new BitmapPostRunnable(audioPanelView, bitmap, 9);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(bitmapTask);
                    audioPanelView.post(bitmapTask);
                    return;
                case 0:
                    ScrollView scrollView = audioPanelView.scrollView;
                    // Both conditions are required: a null scrollView or the new panel style makes
                    // mode 0 a no-op. 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom.
                    if (scrollView != null && !audioPanelView.isNewStyle) {
                        scrollView.fullScroll(130);
                        return;
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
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
            // When bit 2 (mask value 2) of the shared flag is set, the call goes through
            // DexAOPEntry with this class and instance; when it is clear, the body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AudioPanelScrollTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable unchecked. At each call site T is inferred as RuntimeException, so
     * checked exceptions from the body leave run unwrapped. No value is ever returned; callers
     * write throw rethrow(th) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
