/*
 * Background task that logs one receive behaviour event for a notification. The constructor
 * captures a DataHelper, the NotifierInfo and a push flag. run goes either through the DexAOP
 * proxy or straight to the private body. The body builds a Behavor with the message key and origin
 * and hands it to the behaviour logger.
 */
package ap.sps.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.pushsdk.data.MsgInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.DataHelper;

public final class ReceiveBehaviorTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public DataHelper dataHelper;
    public boolean isPush;
    public NotifierInfo notifierInfo;

    public ReceiveBehaviorTask(DataHelper dataHelper, NotifierInfo notifierInfo, boolean isPush) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dataHelper, notifierInfo, Boolean.valueOf(isPush)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dataHelper = dataHelper;
        this.notifierInfo = notifierInfo;
        this.isPush = isPush;
    }

    private void __run_stub_private() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", Void.TYPE).isSupported) {
            String tag = DataHelper.TAG;
            NotifierInfo info = this.notifierInfo;
            MsgInfo msgInfo = info.getMsgInfo();
            String fallback = "";
            String msgKey;
            // A NotifierInfo without a MsgInfo gives an empty key; notifierInfo itself must be
            // non-null, because getMsgInfo is called on it unconditionally.
            if (msgInfo != null) {
                msgKey = info.getMsgInfo().getMsgKey();
            } else {
                msgKey = "";
            }
            // The flag only sets the useDirect value: true gives "push", false gives "main".
            String useDirect = this.isPush ? "push" : "main";
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("Push");
            behavor.setSeedID("msg_has_largeimg_info");
            behavor.addExtParam("actionName", "receive");
            behavor.addExtParam("useDirect", useDirect);
            // A null key returned by MsgInfo is also written as the empty string, so shortkey is
            // never null.
            behavor.addExtParam("shortkey", msgKey != null ? msgKey : fallback);
            LoggerFactory.getBehavorLogger().event(null, behavor);
        }
    }

    @Override
    public final void __run_stub() {
        // Reached through the DexAOP proxy; it uses redirect slot "1" and then runs the same body
        // as a direct run.
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "3", Void.TYPE).isSupported) {
                // Same routing as the other receive task: with the bit value 2 set in
                // DexAOPCenter.sFlag the DexAOPEntry proxy runs the task, otherwise the body runs
                // on the calling thread.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ReceiveBehaviorTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Any throwable is rethrown unchanged without being wrapped; rethrowUnchecked never
            // returns, so this throw is never reached.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
