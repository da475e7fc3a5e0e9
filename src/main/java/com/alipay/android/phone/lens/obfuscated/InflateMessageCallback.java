/*
 * Handles inflate messages for the asynchronous layout inflater. Each message carries a
 * LayoutInflateRequest, whose view is inflated here on the handler's thread if the request has
 * none yet. The request is then either released back through the inflater's inflate thread or
 * handed to its executor. handleMessage is the Handler entry point and __handleMessage_stub is a
 * second entry; both reach the same private body. Every path first offers the call to a PatchProxy
 * redirect when one is installed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.LayoutInflateRequest;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler$Callback_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.Executor;

public final class InflateMessageCallback implements Handler.Callback, Handler$Callback_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the inflateThread used when a request is released without an executor; only the
     * normal constructor path assigns it.
     */
    public AsyncLayoutInflater inflater;

    public InflateMessageCallback(AsyncLayoutInflater asyncLayoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect returns ConstructorCode, that code finishes construction and inflater is
        // never assigned here.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{asyncLayoutInflater});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inflater = asyncLayoutInflater;
    }

    private final boolean __handleMessage_stub_private(Message message) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // A supported redirect result replaces the whole body, and its boolean becomes the
                // handled flag.
                PatchProxyResult result = PatchProxy.proxy(message, this, redirect, "2", Message.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // message.obj must be a LayoutInflateRequest; any other object fails the cast, and
            // sneakyThrow rethrows the exception.
            LayoutInflateRequest layoutInflateRequest = (LayoutInflateRequest) message.obj;
            // Inflation happens only when the request has no view yet, so a request that already
            // carries one goes straight to delivery.
            if (layoutInflateRequest.view == null) {
                layoutInflateRequest.view = layoutInflateRequest.inflater.inflate(layoutInflateRequest.resourceId, layoutInflateRequest.parent, false);
            }
            if (layoutInflateRequest.executor == null) {
                // With no executor the request is finished here through releaseRequest, and true
                // marks the message as handled.
                AsyncLayoutInflater.releaseRequest(layoutInflateRequest, this.inflater.inflateThread);
                return true;
            }
            Executor executor2 = layoutInflateRequest.executor;
            // With an executor, the follow-up work is wrapped in a BitmapPostRunnable bound to
            // this callback and the request, then submitted to that executor through DexAOPEntry.
            BitmapPostRunnable asyncRunnable = new BitmapPostRunnable(this, layoutInflateRequest, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(asyncRunnable);
            DexAOPEntry.executorExecuteProxy(executor2, asyncRunnable);
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean __handleMessage_stub(Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(message, this, redirect, "1", Message.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __handleMessage_stub_private(message);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(message, this, redirect, "3", Message.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call goes to the DexAOPEntry proxy
            // instead of running the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                return DexAOPEntry.android_os_Handler_Callback_handleMessage_proxy(InflateMessageCallback.class, this, message);
            }
            return __handleMessage_stub_private(message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is erased, so any Throwable, checked or not, is rethrown unchanged. The RuntimeException
     * return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
