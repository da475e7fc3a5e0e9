/*
 * Handles the confirm click on the append guide panel. onClick sends the view either straight to
 * the private handler or, for this exact class, through the DexAOPEntry proxy. The handler ignores
 * fast repeat clicks and asks HomeAddAppHandler.addAppWhenNotFull to add confirmCallback.model to
 * confirmCallback.items, using an InsertAddCallback that wraps this listener. It then records a
 * click event with confirmCallback.params. The add outcome reaches the caller only through
 * InsertAddCallback.
 */
package home.addtohome;

import android.view.View;

import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class InsertClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook; when set and the proxy reports support, the proxied result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and public because InsertAddCallback reads the dialog, activity, items, model and
     * caller callback from it once the add reports back.
     */
    public final ConfirmCallback confirmCallback;

    public InsertClickListener(ConfirmCallback confirmCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{confirmCallback});
            if (code != null) {
                this.confirmCallback = (ConfirmCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.confirmCallback = confirmCallback;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Stops a double tap from issuing two add requests.
        if (ToolUtils.isFastClick()) {
            HomeLoggerUtils.info("AddToHomeGuideManager", "appendPanelInsertGuideLogic fastClick return");
            return;
        }
        // The caller's callback is not passed here; a new InsertAddCallback is, so cancel, fail
        // and success all pass through it first.
        HomeAddAppHandler.addAppWhenNotFull(confirmCallback.activity, new InsertAddCallback(this),
                confirmCallback.items, confirmCallback.model, false, false, null, confirmCallback.message, "");
        // Logged right after the add call returns, whatever its outcome, using the params prepared
        // in confirmCallback.
        SpmTracker.click(confirmCallback.activity, "a14.b3453.c40043.d80851", "ALIPAYHOME", confirmCallback.params);
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the AOP proxy
            if (getClass() != InsertClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InsertClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
