/*
 * Click listener for an extra action in an AUActionSheet. A click reports an item click to the
 * wrapped listener at a position equal to the item list's size, one past the last real item, and
 * then dismisses the sheet. onClick first offers the call to a hot patch. After that it calls the
 * private body directly for subclasses and goes through the AOP proxy for this exact class.
 * __onClick_stub is the stub entry and has its own patch check.
 */
package com.alipay.android.app.template;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUActionSheet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$4$1 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * May be null; the sheet is dismissed either way.
     */
    public AdapterView.OnItemClickListener listener;
    /**
     * Only its size is read, at click time, so items added after construction change the reported
     * position.
     */
    public ArrayList items;
    /**
     * Must be non-null, because dismiss is called on every click.
     */
    public AUActionSheet sheet;

    public DynamicTemplateServiceImpl$4$1(AdapterView.OnItemClickListener itemClickListener, ArrayList itemList,
            AUActionSheet actionSheet) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemClickListener, itemList, actionSheet});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listener = itemClickListener;
        this.items = itemList;
        this.sheet = actionSheet;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        AdapterView.OnItemClickListener itemClickListener = this.listener;
        if (itemClickListener != null) {
            // Report the click as the position right after the last item.
            itemClickListener.onItemClick(null, null, this.items.size(), 0L);
        }
        // Runs after the listener, and also when there is no listener.
        this.sheet.dismiss();
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables, no DexAOPCenter flag is checked. This exact class always goes
            // through the proxy, and subclasses never do.
            if (getClass() != DynamicTemplateServiceImpl$4$1.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DynamicTemplateServiceImpl$4$1.class, this,
                    view);
        } catch (Throwable undeclared$) {
            // Rethrown unchanged through rethrow$. If the listener throws, the exception
            // propagates and the sheet is not dismissed.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
