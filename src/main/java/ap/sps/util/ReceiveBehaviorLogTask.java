/*
 * Background task that records a push receive behaviour for one message key. The constructor
 * captures context, message key, push flag and source. run hands the task to the DexAOP proxy or
 * calls the private body directly. The body looks up the current user id through PushAppInfo and
 * passes it, with the captured values, to PushUtil. Failures in that body are logged rather than
 * thrown.
 */
package ap.sps.util;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.util.PushUtil;

public final class ReceiveBehaviorLogTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public Context context;
    public boolean isPush;
    public String msgKey;
    public String source;

    public ReceiveBehaviorLogTask(Context context, String msgKey, boolean isPush, String source) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, msgKey, Boolean.valueOf(isPush), source});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.msgKey = msgKey;
        this.isPush = isPush;
        this.source = source;
    }

    private void __run_stub_private() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", Void.TYPE).isSupported) {
            // Any throwable from the user id lookup or the PushUtil call, errors included, is
            // caught and logged under the PushUtil tag, so such failures do not leave run.
            try {
                String userId = new PushAppInfo(this.context).getUserId();
                PushUtil.access$000(this.msgKey, userId, this.isPush, this.source);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("PushUtil", "addReceiveBehavor,err=" + th);
            }
        }
    }

    /**
     * Entry point for the DexAOP proxy, with its own redirect slot; it runs the same private body
     * that run calls directly.
     */
    @Override
    public final void __run_stub() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "3", Void.TYPE).isSupported) {
                // When the bit with value 2 is set in DexAOPCenter.sFlag, execution goes through
                // DexAOPEntry with this task and its class. Otherwise the body runs directly on
                // the calling thread.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ReceiveBehaviorLogTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Anything that escapes is rethrown unchanged, checked or not; rethrowUnchecked never
            // returns, and the throw keyword only satisfies flow rules.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
