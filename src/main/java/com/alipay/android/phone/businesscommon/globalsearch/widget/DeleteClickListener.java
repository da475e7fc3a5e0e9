/*
 * Handles a tap on a history row's delete icon by hiding the row, telling the row's callback which
 * item was removed, and reporting a click with the row's delete tracking values.
 * HistoryItemView.init creates one instance per row and passes the row in. All state is read from
 * that row when the click happens, so buildSpm and updateData must already have run for the values
 * to be current. onClick, __onClick_stub and the private body form a chain, and each first lets
 * PatchProxy take over the call when changeQuickRedirect is set.
 */
package com.alipay.android.phone.businesscommon.globalsearch.widget;

import android.view.View;

import com.alipay.android.phone.globalsearch.holder.NativeBaseHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-globalsearch", Level = "product", BundleName = "android-phone-wallet-globalsearch")
class DeleteClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row this listener acts on; it is final and set once by the constructor, either from the
     * argument or from the value PatchProxy supplies.
     */
    final HistoryItemView historyItemView;

    public DeleteClickListener(HistoryItemView holder) {
        if (changeQuickRedirect != null) {
            // If PatchProxy returns constructor code, the field comes from its first stored value
            // and the plain assignment below is skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{holder});
            if (constructorCode != null) {
                this.historyItemView = (HistoryItemView) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.historyItemView = holder;
    }

    private void __onClick_stub_private(View v) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(v, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // The row is hidden before the callback check, so it disappears even when no callback
            // is bound; in that case both the onDelete call and the click event are skipped.
            historyItemView.setVisibility(View.GONE);
            if (historyItemView.itemCallback != null) {
                historyItemView.itemCallback.onDelete(historyItemView, historyItemView.item);
                NativeBaseHolder.sendClickEvent(v, historyItemView.deleteSpm, historyItemView.deleteSpmExt);
            }
        }
    }

    @Override
    public void __onClick_stub(View v) {
        if (changeQuickRedirect != null && PatchProxy.proxy(v, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(v, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // subclasses bypass the AOP entry
            if (getClass() != DeleteClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            // Only an instance of exactly this class reaches DexAOPEntry, which is handed this
            // listener and the tapped view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DeleteClickListener.class, this, v);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any Throwable without declaring it: T is inferred as unchecked at the call site and
     * erased at runtime, so a checked exception passes out of onClick even though its signature
     * allows none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
