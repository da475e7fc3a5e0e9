/*
 * Forwards each click to the container it was built with, choosing the extras from the clickType
 * fixed at construction. onClick always routes through DexAOPEntry's click proxy, while
 * __onClick_stub and the private body are the paths that reach onAmaClicked.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;

/**
 * Click listener that forwards to container.onAmaClicked. clickType 0 passes null extras; any other
 * value passes a map marking the click as voice.
 */
public final class EditorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int clickType;
    public final EmeraldEyesEditorContainer container;

    /**
     * Both fields are final, so the ConstructorCode path must assign them too: it takes the stored
     * values at indexes 0 and 1 instead of the arguments.
     */
    public EditorClickListener(final EmeraldEyesEditorContainer container, final int clickType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(clickType)});
            if (code != null) {
                this.clickType = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesEditorContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.clickType = clickType;
        this.container = container;
    }

    /**
     * Reads container into a local once and calls onAmaClicked exactly once per click on either
     * branch.
     */
    private final void __onClick_stub_private(final View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        final EmeraldEyesEditorContainer container = this.container;
        if (this.clickType != 0) {
            // A new map is built on every click, so onAmaClicked never receives a shared instance.
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("clickVoice", "true");
            container.onAmaClicked(view, hashMap);
            return;
        }
        // Only clickType 0 takes this path; any other value, such as 1 or -1, takes the clickVoice
        // branch above.
        container.onAmaClicked(view, null);
    }

    @Override
    public final void __onClick_stub(final View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(final View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditorClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast makes this rethrow any Throwable unchanged, so checked exceptions escape
     * onClick without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
