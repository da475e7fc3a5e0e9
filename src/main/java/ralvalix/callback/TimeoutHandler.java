/*
 * Main-looper handler that finishes the certification activity when the page load timeout fires.
 * PageCreateTask schedules message 4369 on it, and MessageListener removes that message once the
 * page reports it has loaded. handleMessage routes through the DexAOP proxy when the 2 bit of
 * DexAOPCenter.sFlag is set and otherwise calls the private body. __handleMessage_stub reaches the
 * same body, and a supported redirect can replace any of these.
 */
package ralvalix.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.lang.ref.WeakReference;

public final class TimeoutHandler extends Handler implements Handler_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly, so a pending delayed message does not keep a closed activity reachable; get()
     * can return null once the activity has been collected.
     */
    public WeakReference activityRef;

    public TimeoutHandler(CertifyTransparentActivity certifyTransparentActivity) {
        // super runs before the redirect check, so the looper is bound even when the redirect
        // takes over construction and activityRef stays null.
        super(Looper.getMainLooper());
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activityRef = new WeakReference(certifyTransparentActivity);
    }

    private void __handleMessage_stub_private(Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", Message.class, void.class).isSupported) {
            return;
        }
        try {
            CertifyTransparentActivity certifyTransparentActivity = (CertifyTransparentActivity) this.activityRef.get();
            // 4369 is the page load timeout message
            if (certifyTransparentActivity != null && !certifyTransparentActivity.isFinishing() && !certifyTransparentActivity.isDestroyed() && message.what == 4369) {
                // State 6 marks the timeout and is reported before safeFinishByError.
                certifyTransparentActivity.reportCertifyProcessState(6);
                certifyTransparentActivity.safeFinishByError("load url timeout");
            }
        } catch (Exception e) {
            // Exceptions, including those from safeFinishByError, are only logged and not rethrown
            // to the looper.
            LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "timeout error" + e.getMessage());
        }
    }

    @Override
    public void __handleMessage_stub(Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "1", Message.class, void.class).isSupported) {
            return;
        }
        __handleMessage_stub_private(message);
    }

    @Override
    public void handleMessage(Message message) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(message, this, redirect, "3", Message.class, void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.android_os_Handler_handleMessage_proxy(TimeoutHandler.class, this, message);
                return;
            }
            __handleMessage_stub_private(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
