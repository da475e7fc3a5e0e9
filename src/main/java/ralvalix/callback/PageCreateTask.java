/*
 * Wires a newly created page container into the activity on the main thread. The body stores the
 * container as the activity's webContainer, registers a MessageListener for web view messages, and
 * installs an ExitHandler. It then arms the 4369 load timeout on loadTimeoutHandler for
 * loadTimeoutMs and finally adds the container view. Any exception along the way is logged and the
 * activity is finished with an error; a null container makes the task do nothing.
 */
package ralvalix.callback;

import android.os.Handler;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class PageCreateTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives access to the activity; the task reads the activity through this callback rather than
     * storing its own reference.
     */
    public PageCallback owner;

    public SingleViewContainer container;

    public PageCreateTask(PageCallback pageCallback, SingleViewContainer singleViewContainer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pageCallback, singleViewContainer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.owner = pageCallback;
        this.container = singleViewContainer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PageCallback pageCallback = this.owner;
        try {
            SingleViewContainer singleViewContainer = this.container;
            // A null container is skipped silently: no timeout is armed, and nothing in this task
            // finishes the activity.
            if (singleViewContainer != null) {
                CertifyTransparentActivity activity = pageCallback.activity;
                // webContainer must be set first, because the exit handler is installed through
                // that field.
                activity.webContainer = singleViewContainer;
                singleViewContainer.addOnEmbedWebviewPostMessage(new MessageListener(activity));
                activity.webContainer.setPageExitHandle(new ExitHandler(activity));
                Handler handler = activity.loadTimeoutHandler;
                if (handler != null) {
                    // 4369 is the page load timeout message
                    handler.sendEmptyMessageDelayed(4369, activity.loadTimeoutMs);
                }
                // The container view is added last, after the listeners and the timeout are in
                // place.
                CertifyTransparentActivity.addContainerView(pageCallback.activity);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "onPageCreate error" + e.getMessage());
            // Any failure, including one from addContainerView, finishes the activity with this
            // fixed reason rather than leaving a partly set-up page.
            pageCallback.activity.safeFinishByError("CertifyCaprApp onPageCreate error");
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PageCreateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
