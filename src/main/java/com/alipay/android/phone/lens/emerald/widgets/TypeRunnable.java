/*
 * Advances a Typewriter view by one character per run to produce a typing animation. Each run
 * reads the view's text and typedLength, shows the prefix of that length, increments the count and
 * reposts itself on the view after typeSpeed milliseconds until the count passes the text length.
 * Progress goes to the view's callback as (isDone, textEmpty): (false, false) while typing, (true,
 * false) at the end and (true, true) for empty text. The view owns this runnable and its fields
 * are the shared state; Typewriter.setTypeText starts or resets the loop.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class TypeRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View being animated; its fields are both read and written by each run.
     */
    public Typewriter typewriter;

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            if (!TextUtils.isEmpty(typewriter.text)) {
                // Trace for text "abc": runs with typedLength 0, 1, 2, 3 show "", "a", "ab",
                // "abc"; the fifth run sees 4 > 3 and stops, so n characters take n + 1 shown
                // steps plus one stopping run.
                if (typewriter.typedLength <= typewriter.text.length()) {
                    LogCatLog.d("Typewriter", "mTypeRunnable, continue typing");
                    typewriter.typing = true;
                    // Post-increment: the shown prefix uses the old count, and the count advances
                    // for the next run.
                    typewriter.setText(typewriter.text.subSequence(0, typewriter.typedLength++));
                    // Reposting this same instance keeps the loop going; removing it from the
                    // view's queue stops typing.
                    typewriter.postDelayed(typewriter.typeRunnable, typewriter.typeSpeed);
                    if (typewriter.callback != null) {
                        typewriter.callback.onStateChanged(false, false);
                    }
                    return;
                }
                LogCatLog.d("Typewriter", "mTypeRunnable, stop typing");
                typewriter.typing = false;
                if (typewriter.callback != null) {
                    typewriter.callback.onStateChanged(true, false);
                }
                return;
            }

            // Empty or null text ends typing at once and reports textEmpty as true.
            LogCatLog.d("Typewriter", "mTypeRunnable, stop typing");
            typewriter.typing = false;
            if (typewriter.callback != null) {
                typewriter.callback.onStateChanged(true, true);
            }
        }
    }

    public TypeRunnable(Typewriter typewriter) {

        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{typewriter});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.typewriter = typewriter;
    }

    @Override()
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override()
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // When bit 2 of DexAOPCenter.sFlag is set, the run is handed to DexAOPEntry
                // instead of executing the body here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(TypeRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
