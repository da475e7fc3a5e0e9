/*
 * Inflates layouts away from the calling thread. inflateAsync fills a pooled request object and
 * puts it on the queue of one shared inflate thread. The result is delivered through a Handler
 * tied to the looper of the thread that built this inflater. releaseRequest passes the view, id
 * and parent to the listener, clears every field and returns the object to the pool, so it can be
 * reused by a later inflateAsync.
 */
package com.alipay.android.phone.lens.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.obfuscated.InflateMessageCallback;
import com.alipay.android.phone.lens.obfuscated.PrefixLayoutInflater;
import com.alipay.mobile.framework.MpaasClassInfo;

// 异步加载布局
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AsyncLayoutInflater {
    public PrefixLayoutInflater inflater;
    public Handler handler;
    public AsyncInflateThread inflateThread;

    /** @noinspection WeakerAccess*/
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnInflateFinishedListener {
        void onInflateFinished(View view, int resid, ViewGroup parent);
    }

    /**
     * Must be called on a thread that has a Looper, because the handler is bound to
     * Looper.myLooper().
     */
    public AsyncLayoutInflater(Context context) {
        InflateMessageCallback callback = new InflateMessageCallback(this);
        this.inflater = new PrefixLayoutInflater(context);
        this.handler = new Handler(Looper.myLooper(), callback);
        // Every instance shares this static inflate thread, and so shares one request queue and
        // one pool.
        this.inflateThread = AsyncInflateThread.inflaterThread;
    }

    /**
     * @param resid resource id
     * @param parent Optional parent
     * @param callback inflate finished listener
     * @noinspection WeakerAccess
     */
    public void inflateAsync(int resid, ViewGroup parent, OnInflateFinishedListener callback) {
        PrefixLayoutInflater inflater = this.inflater;
        AsyncInflateThread inflateThread = this.inflateThread;
        // 优先复用对象池中的请求
        LayoutInflateRequest request = (LayoutInflateRequest) inflateThread.pool.acquire();
        if (request == null) {
            request = new LayoutInflateRequest();
        }

        request.inflater = inflater;
        request.resourceId = resid;
        request.parent = parent;

        request.callback = callback;
        request.handler = this.handler;
        // Set explicitly so a reused request carries no executor left over from an earlier use.
        request.executor = null;
        try {
            // put blocks until the queue has room. If it is interrupted, the request is neither
            // queued nor returned to the pool, and the failure is rethrown unchecked.
            inflateThread.requestQueue.put(request);
        } catch (InterruptedException e) {
            throw new RuntimeException("Failed to enqueue async inflate request", e);
        }
    }

    /**
     * @param request request
     * @param inflateThread inflater thread
     */
    public static void releaseRequest(LayoutInflateRequest request, AsyncInflateThread inflateThread) {
        // The listener runs before the fields are cleared, so it still sees the inflated view. The
        // callback must be non-null at this point.
        request.callback.onInflateFinished(request.view, request.resourceId, request.parent);
        request.callback = null;
        request.inflater = null;
        request.handler = null;
        request.parent = null;
        request.resourceId = 0;
        request.view = null;
        request.executor = null;
        // All references are dropped first, so the pooled object keeps no view, parent or inflater
        // past this call.
        inflateThread.pool.release(request);
    }
}
