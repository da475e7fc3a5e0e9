/*
 * Deferred UI step that reports a failed add-to-home attempt by calling onFailed on the pop view's
 * touch listener. The constructor only stores the pop view. run() either hands itself to the
 * DexAOP hook or runs the body directly, and each entry point first lets an installed PatchProxy
 * redirect take over the call.
 */
package home.addhome;

import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FailureNotifyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public AddHomeFromPrivatePopView popView;

    public FailureNotifyTask(AddHomeFromPrivatePopView addHomeFromPrivatePopView) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeFromPrivatePopView});
            if (code != null) {
                // afterSuper stands in for the normal constructor body, so the assignment below is
                // skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.popView = addHomeFromPrivatePopView;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The listener is read once into a local so the null check and the onFailed call use
            // the same reference; with no listener set, the failure is dropped without notice.
            AddHomeFromPrivatePopView.OnPopViewTouchListener listener = this.popView.touchListener;
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                // Route through the DexAOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(FailureNotifyTask.class, this);
                } else {
                    // This path skips __run_stub, so its patch key "1" is never checked here.
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
