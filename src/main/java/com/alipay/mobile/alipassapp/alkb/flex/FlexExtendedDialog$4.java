/*
 * Runnable that sends one notification to every card the dialog currently holds. It takes the list
 * from getSplitData on the object returned by access$100 and logs the action and params at debug
 * level. It then calls postNotification with the same action and params on each card, in list
 * order. If that object is null, the task does nothing. Any Exception, including one from a single
 * card, stops the loop and is logged, so later cards miss the notification.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$action;
    /**
     * May be null. It is passed to each card as it is, and only the log message substitutes an
     * empty string.
     */
    final Map val$params;
    final FlexExtendedDialog this$0;

    public FlexExtendedDialog$4(FlexExtendedDialog this$0, String str, Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, str, map});
            if (code != null) {
                this.val$action = (String) code.getFieldValue(0);
                this.val$params = (Map) code.getFieldValue(1);
                this.this$0 = (FlexExtendedDialog) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$action = str;
        this.val$params = map;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // If access$100 returns null, nothing is logged and no card is touched.
            if (FlexExtendedDialog.access$100(this.this$0) != null) {
                List cards = FlexExtendedDialog.access$100(this.this$0).getSplitData();
                String tag = FlexExtendedDialog.access$500();
                StringBuilder append = new StringBuilder().append("postNotification : ").append(this.val$action).append(" , ");
                // Example: action "refresh" with null params logs "postNotification : refresh , "
                // with nothing after the comma.
                Object obj = this.val$params == null ? "" : this.val$params;
                AlipassLogger.logDebug(tag, append.append(obj.toString()).toString());
                // The raw list is cast to CSCardInstance elements. A null list or a non-card
                // element throws here, and the catch below logs it.
                for (CSCardInstance card : (List<CSCardInstance>) cards) {
                    card.postNotification(this.val$action, this.val$params);
                }
            }
        } catch (Exception e) {
            // Logged under the access$500 tag and not rethrown. Cards already notified are not
            // rolled back.
            AlipassLogger.logError(FlexExtendedDialog.access$500(), e);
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
            // With bit 2 of DexAOPCenter.sFlag set and this exact class, the run is handed to
            // DexAOPEntry.java_lang_Runnable_run_proxy. Otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedDialog$4.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedDialog$4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
