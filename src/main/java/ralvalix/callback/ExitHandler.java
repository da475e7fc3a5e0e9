/*
 * Answers the page container's exit request by scheduling the activity's shutdown on the main
 * thread and always allowing the exit. shouldExit builds a mode-1 SafeExitTask that finishes the
 * activity and exits the app. It wraps that task in a mode-0 SafeExitTask so its exceptions are
 * logged rather than propagated, and posts the wrapper through the shared MainHandlerHolder
 * handler.
 */
package ralvalix.callback;

import android.os.Handler;

import ralvalix.task.MainHandlerHolder;
import ralvalix.task.SafeExitTask;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;

public final class ExitHandler implements SingleViewContainer.PageExitHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    public ExitHandler(CertifyTransparentActivity certifyTransparentActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // As in the other callbacks, constructor code from the redirect takes over and the
            // activity field stays unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
    }

    @Override
    public boolean shouldExit() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // A supported redirect supplies the boolean answer directly, and nothing is
                // posted.
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            CertifyTransparentActivity activity = this.activity;
            // Finish the activity on the main thread, wrapped so failures are only logged
            SafeExitTask finishTask = new SafeExitTask(1, activity);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(finishTask);
            Handler mainHandler = MainHandlerHolder.mainHandler;
            SafeExitTask wrapperTask = new SafeExitTask(0, finishTask);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(wrapperTask);
            DexAOPEntry.hanlerPostProxy(mainHandler, wrapperTask);
            // True is returned before the posted task runs, so the finish happens later on the
            // main looper and not inside this call.
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
