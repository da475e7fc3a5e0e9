/*
 * Runs one shared background thread that inflates layouts away from the caller's thread. The
 * static initializer builds the single instance with a queue holding at most 10 pending
 * LayoutInflateRequest objects, names it and passes it to DexAOPEntry.threadStartProxy. run or
 * __run_stub then enters runInflateLoop, which takes requests for as long as the thread lives.
 * Each inflated view is passed on in one of two ways: wrapped in a BitmapPostRunnable and run on
 * the request's executor, or sent as a message to the request's handler.
 */
package com.alipay.android.phone.lens.utils;

import android.os.Message;

import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

import java.util.concurrent.ArrayBlockingQueue;

import android.support.v4.util.Pools.SynchronizedPool;

public final class AsyncInflateThread extends Thread implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        com.alipay.dexaop.stub.java.lang.Thread_run__stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bounded to 10 entries by the static initializer; in the shown code, take() in runInflateLoop
     * is its only reader.
     */
    public ArrayBlockingQueue<LayoutInflateRequest> requestQueue;

    public SynchronizedPool pool;

    /**
     * Holds the only instance, assigned once in the static initializer before the thread is handed
     * off.
     */
    public static final AsyncInflateThread inflaterThread;

    @Override
    public final void run() {
        try {
            // When changeQuickRedirect is set and PatchProxy reports the call as supported, the
            // method returns at once and neither proxy nor loop runs.
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of DexAOPCenter.sFlag set, the run is handed to DexAOPEntry and this
            // method never enters the loop itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Thread_run_proxy(AsyncInflateThread.class, this);
                return;
            }
            runInflateLoop();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        runInflateLoop();
    }

    private void runInflateLoop() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            
            // The loop has no exit, so the thread blocks in take() whenever the queue is empty.
            while (true) {
                LayoutInflateRequest request;
                try {
                    request = requestQueue.take();
                } catch (InterruptedException ex) {
                    // Odd, just continue
                    continue;
                }
                try {
                    // attachToRoot is false, so parent only supplies layout parameters and the new
                    // view is not added to it.
                    request.view = request.inflater.inflate(request.resourceId, request.parent, false);
                } catch (RuntimeException ex) {
                    // ignored, the view stays null
                }
                
                // A failed inflate and a missing executor both fall through to the handler, so
                // whoever handles the message must expect request.view to be null.
                if (request.view != null && null != request.executor) {
                    BitmapPostRunnable runnable = new BitmapPostRunnable(this, request, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    DexAOPEntry.executorExecuteProxy(request.executor, runnable);
                } else {
                    // The message has what set to 0 and carries the request itself as obj.
                    Message.obtain(request.handler, 0, request).sendToTarget();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        try {
            AsyncInflateThread thread = new AsyncInflateThread();
            DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
            thread.requestQueue = new ArrayBlockingQueue<LayoutInflateRequest>(10);
            thread.pool = new SynchronizedPool(10);
            inflaterThread = thread;

            inflaterThread.setName("AsyncLayoutInflator");
            DexAOPEntry.threadStartProxy(inflaterThread);
        } catch (Throwable thrown) {
            // The catch branch must throw so it cannot complete normally; otherwise the final
            // field inflaterThread would not be definitely assigned.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so a checked throwable passes through unwrapped.
        // The RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
