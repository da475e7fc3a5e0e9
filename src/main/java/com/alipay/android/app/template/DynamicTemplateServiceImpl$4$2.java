/*
 * Item click listener that forwards each click, with all its arguments unchanged, to a wrapped
 * listener and then dismisses the action sheet, so choosing any item closes the sheet.
 */
package com.alipay.android.app.template;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUActionSheet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$4$2 implements AdapterView.OnItemClickListener {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * May be null. The click is then dropped, but the sheet still closes.
     */
    public AdapterView.OnItemClickListener listener;
    /**
     * Dismissed on every click, so it must be non-null.
     */
    public AUActionSheet sheet;

    public DynamicTemplateServiceImpl$4$2(AdapterView.OnItemClickListener itemClickListener, AUActionSheet actionSheet) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemClickListener, actionSheet});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listener = itemClickListener;
        this.sheet = actionSheet;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The patch array holds the four values at slots 0 to 3, their types at slots 4 to 7,
            // and the void return type at slot 8.
            Object[] args = new Object[9];
            args[0] = parent;
            args[4] = AdapterView.class;
            args[1] = view;
            args[5] = View.class;
            args[2] = position;
            args[6] = int.class;
            args[3] = id;
            args[7] = long.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        AdapterView.OnItemClickListener itemClickListener = this.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        // Runs after the forward. If the wrapped listener throws, the dismiss is skipped.
        this.sheet.dismiss();
    }
}
