/*
 * A Runnable that gives a response map to the service's BirdNestEngine, which resolves it with the
 * given context's resources, and then delivers the resulting template statuses. When a callback is
 * present it is not called directly. Instead a DynamicTemplateServiceImpl$11$1 is posted to the
 * service's handler with the statuses. run and __run_stub follow the same dispatch as the callback
 * task: hot patch first, then the AOP proxy, with both paths ending in __run_stub_private.
 */
package com.alipay.android.app.template;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.alipay.android.app.template.service.HandleBirdResponseCallback;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Only its Resources are used, and they are read when the task runs, not when it is built.
     */
    public Context context;
    /**
     * Passed unchanged to handleBirdResponse as the response to process.
     */
    public Map params;
    public DynamicTemplateServiceImpl outer;
    /**
     * Optional. When it is null the response is still processed but nothing is posted.
     */
    public HandleBirdResponseCallback callback2;

    public DynamicTemplateServiceImpl$11(DynamicTemplateServiceImpl impl, Map responseParams, Context appContext,
            HandleBirdResponseCallback callback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{impl, responseParams, appContext, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.outer = impl;
        this.params = responseParams;
        this.context = appContext;
        this.callback2 = callback;
    }

    /**
     * Reads the engine and handler from the service at run time, so both must be set on the
     * service before this task runs.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            DynamicTemplateServiceImpl impl = this.outer;
            BirdNestEngine engine = impl.birdNestEngine;
            Resources resources = this.context.getResources();
            // Runs on the thread executing this task; only the callback is handed on to the
            // handler.
            Map<String, BirdNestEngine.TemplateStatus> statuses = engine.handleBirdResponse(this.params, resources, null);
            if (this.callback2 != null) {
                // Deliver the result through the service's handler.
                Handler handler = impl.handler;
                // The callback task keeps a reference to this task and reads callback2 from it
                // when it runs.
                DynamicTemplateServiceImpl$11$1 callbackTask = new DynamicTemplateServiceImpl$11$1(this, statuses);
                // Tells the AOP layer that a runnable was created, before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(callbackTask);
                DexAOPEntry.hanlerPostProxy(handler, callbackTask);
            }
        } catch (Throwable undeclared$) {
            // A failure in the engine call propagates unchanged, and no callback is posted.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$11.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
