/*
 * A click listener that routes every click through the DexAOP proxy, while its stub interface
 * method leads to the activity's onBackPressed.
 */
package com.pelrilia.leopard.lpmarkdown.internal.ui;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;

/**
 * Click listener for the back view; magnifyTableActivity holds the activity whose onBackPressed runs on each click.
 */
public final class MagnifyTableActivity$$ExternalSyntheticLambda0 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public MagnifyTableActivity magnifyTableActivity;

    private final void __onClick_stub_private(View view) {
        magnifyTableActivity.onBackPressed();
    }

    public MagnifyTableActivity$$ExternalSyntheticLambda0(MagnifyTableActivity magnifyTableActivity) {
        this.magnifyTableActivity = magnifyTableActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The click is not handled inline; the proxy receives the class, this instance and the
            // view, and __onClick_stub is the interface entry that reaches the private body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MagnifyTableActivity$$ExternalSyntheticLambda0.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        __onClick_stub_private(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
