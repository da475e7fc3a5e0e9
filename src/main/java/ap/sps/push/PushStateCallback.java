/*
 * Takes a Boolean, wraps it in a type 0 PushTask and starts that task on a new thread. It returns
 * null at once, so the caller never waits for the work.
 */
package ap.sps.push;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.pushsdk.ServiceManager;

import kotlin.jvm.functions.Function1;

public final class PushStateCallback implements Function1 {
    public static ChangeQuickRedirect redirectTarget;

    @Override
    public final Object invoke(Object obj) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "0", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a Boolean throws ClassCastException here, on the caller's
        // thread.
        Boolean fgModified = (Boolean) obj;
        PushStateCallback listener = ServiceManager.fgBgListener;
        PushTask task = new PushTask(0, fgModified);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        Thread thread = new Thread(task);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
        DexAOPEntry.threadStartProxy(thread);
        return null;
    }
}
