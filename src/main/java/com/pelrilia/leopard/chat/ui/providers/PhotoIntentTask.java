/*
 * Defers PhotoHelper.startPhotoPreview with a view, context, key and intent captured when the task
 * is built. run consults the patch proxy, then goes either to the DexAOP run proxy or to
 * __run_stub_private, which consults the proxy again before the preview call. __run_stub puts its
 * own check in front of __run_stub_private.
 */
package com.pelrilia.leopard.chat.ui.providers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.PhotoHelper;

public final class PhotoIntentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; while it is null no patch lookup happens and each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public Context context;
    public String key;
    public Intent intent;

    /**
     * A non-null ConstructorCode replaces the field setup entirely, so view, context, key and
     * intent stay null unless afterSuper fills them.
     */
    public PhotoIntentTask(View view, Context context, String key, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, context, key, intent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.context = context;
        this.key = key;
        this.intent = intent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PhotoHelper.startPhotoPreview(view, context, key, intent);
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
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PhotoIntentTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast converts nothing; the declared RuntimeException return only lets the
        // caller write throw, and control never comes back.
        throw (T) thrown;
    }
}
