/*
 * Answers editor actions from a TextView by delegating to SearchAreaComponent.dispatchEditorAction
 * and returning its boolean unchanged. The constructor stores the component. onEditorAction first
 * offers the call to PatchProxy through the shared static redirectTarget. A supported result
 * replaces the component call.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

public final class SearchAreaEditorActionListener
implements android.widget.TextView.OnEditorActionListener {
    /**
     * Static and shared; null leaves both the constructor and onEditorAction unredirected.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchAreaComponent component;

    public SearchAreaEditorActionListener(SearchAreaComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // Returns before the assignment below, leaving component null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            Object[] args = new Object[7];
            args[0] = textView;
            args[3] = TextView.class;
            // The int action code is autoboxed to an Integer so it fits the Object array.
            args[1] = n;
            args[4] = int.class;
            args[2] = keyEvent;
            args[5] = KeyEvent.class;
            args[6] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // The patched result is unboxed, so it has to be a non-null Boolean here.
                return (Boolean) result.result;
            }
        }
        return SearchAreaComponent.dispatchEditorAction(this.component, textView, n, keyEvent);
    }
}
