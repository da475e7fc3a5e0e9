/*
 * Carries one of two typing-related actions as a Runnable, chosen by the constructor used: the
 * audio-panel constructor sets mode 0 and the view-model constructor sets mode 1 with finished
 * forced to true. When run, mode 0 logs the flags and scrolls the panel's ScrollView to the
 * bottom, while any other mode passes finished and empty to the view model's
 * interruptAudioPlayerInternal. The patch keys here differ from the sibling runnables: 0 and 1 for
 * the constructors, 2 for __run_stub, 3 for the body and 4 for run.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.ScrollView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class TypingStateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means target is an EmeraldEyesAudioPanelView and any other value means an
     * EmeraldEyesVideoViewModel; target is cast accordingly when the body runs.
     */
    public final int mode;
    public Object target;
    /**
     * Public and mutable, so they can be changed until the body runs; in mode 0 they are only
     * logged.
     */
    public boolean finished;
    public boolean empty;
    
    public TypingStateRunnable(EmeraldEyesAudioPanelView view, boolean finished, boolean empty) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{view, Boolean.valueOf(finished), Boolean.valueOf(empty)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 0;
        this.target = view;
        this.finished = finished;
        this.empty = empty;
    }
    
    public TypingStateRunnable(EmeraldEyesVideoViewModel viewModel, boolean empty) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, Boolean.valueOf(empty)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // finished is always true from this constructor, so interruptAudioPlayerInternal receives
        // true unless the field is reassigned before running.
        this.mode = 1;
        this.target = viewModel;
        this.finished = true;
        this.empty = empty;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        boolean isEmpty = this.empty;
        boolean isFinished = this.finished;
        Object object = this.target;
        
        if (this.mode != 0) {
            ((EmeraldEyesVideoViewModel) object).interruptAudioPlayerInternal(isFinished, isEmpty);
        } else {
            EmeraldEyesAudioPanelView audioPanelView = (EmeraldEyesAudioPanelView) object;
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("onTyping, finished=").append(isFinished).append(", empty=").append(isEmpty).append(", mHasOpenText2Speech=").append(audioPanelView.isNewStyle);
            LogCatLog.d("EmeraldEyesAudioPanelView", logMessage.toString());
            
            ScrollView scrollView = audioPanelView.scrollView;
            // Scrolls only when a scroll view exists and isNewStyle is false; 130 is
            // View.FOCUS_DOWN, so fullScroll jumps to the bottom of the content.
            if (scrollView != null && !audioPanelView.isNewStyle) {
                scrollView.fullScroll(130);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // DexAOP 开启时交由代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TypingStateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the Throwable unwrapped; the erased cast lets checked exceptions pass undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
