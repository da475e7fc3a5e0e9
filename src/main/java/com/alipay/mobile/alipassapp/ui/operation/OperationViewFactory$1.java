/*
 * Long-click listener for a TextView that opens a cancelable list dialog with a single copy entry.
 * It keeps the Context and the TextView, which the item-click handler reads when the entry is
 * tapped. onLongClick passes the event to DexAOPEntry together with this listener, which also
 * implements the stub interface. Its __onLongClick_stub runs the private method that builds and
 * shows the dialog.
 */
package com.alipay.mobile.alipassapp.ui.operation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class OperationViewFactory$1 implements View.OnLongClickListener,
        View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context context;
    final TextView view;

    /**
     * A ConstructorCode from the redirect supplies the fields by index instead (0 is the context,
     * 1 is the view), followed by afterSuper.
     */
    public OperationViewFactory$1(Context paramContext, TextView paramTextView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramContext, paramTextView});
            if (code != null) {
                context = (Context) code.getFieldValue(0);
                view = (TextView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        context = paramContext;
        view = paramTextView;
    }

    /**
     * Each long press builds a new dialog and a new item handler; nothing is cached between
     * presses.
     */
    private boolean __onLongClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
            }
            // 拼装数据
            ArrayList<String> list = new ArrayList<String>();
            // There is only one entry, so the item handler never checks the clicked index.
            list.add("复制");

            // 展示对话框
            AUListDialog dialog = new AUListDialog(context, list);
            // The handler gets this listener, for its context and view, and the dialog itself, so
            // it can dismiss the dialog after copying.
            dialog.setOnItemClickListener(new OperationViewFactory$1$1(this, dialog));
            dialog.setCancelable(true);
            // Both the back key and a tap outside close the dialog without copying.
            dialog.setCanceledOnTouchOutside(true);
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
            // Returning true marks the long press as consumed, so the view does not also handle it
            // as a normal click.
            return true;//不需要执行点击事件
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The redirect with id "1" is checked first; otherwise the work is done by the private
        // method, which has its own redirect check with id "2".
        return __onLongClick_stub_private(view);
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
            }
            // The listener's class and instance are passed along with the view, and the boolean
            // result becomes the long-click result.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(OperationViewFactory$1.class,
                    this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked generic cast rethrows any Throwable without a throws clause and never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
