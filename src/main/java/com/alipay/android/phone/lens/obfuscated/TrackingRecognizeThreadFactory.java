/*
 * Creates threads named TrackingRecognize at maximum priority for an executor, unless a patch
 * supplies the Thread instead. Each new thread is reported to DexAOPEntry before its priority is
 * set, and it is returned unstarted.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.ThreadFactory;

public final class TrackingRecognizeThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrackingRecognizeThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(runnable, this, redirect, "0", Runnable.class, Thread.class);
                if (result.isSupported) {
                    return (Thread) result.result;
                }
            }
            // Every thread gets the same name, so threads from this factory cannot be told apart
            // by name.
            Thread thread = new Thread(runnable, "TrackingRecognize");
            DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
            // 10 equals Thread.MAX_PRIORITY, the highest Java thread priority.
            thread.setPriority(10);
            return thread;
        } catch (Throwable undeclared$) {
            // Any throwable from the patch or the AOP call leaves newThread unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
