/*
 * Receives the created page container and defers its setup to the activity's loadTimeoutHandler.
 * onPageCreate wraps the container in a PageCreateTask and posts it to that handler.
 * TimeoutHandler binds to the main looper, so the setup runs on the main thread after this
 * callback returns.
 */
package ralvalix.callback;

import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;

public final class PageCallback implements CaprSinglePageProxy.CaprPageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    public PageCallback(CertifyTransparentActivity certifyTransparentActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
    }

    @Override
    public void onPageCreate(SingleViewContainer singleViewContainer) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported redirect skips the post, so this callback never attaches the container
            // to the activity.
            if (redirect != null && PatchProxy.proxy(singleViewContainer, this, redirect, "1",
                    SingleViewContainer.class, void.class).isSupported) {
                return;
            }
            // The same handler later carries the 4369 timeout message, so page setup and the
            // timeout share one main-thread queue.
            TimeoutHandler handler = this.activity.loadTimeoutHandler;
            PageCreateTask task = new PageCreateTask(this, singleViewContainer);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(handler, task);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
