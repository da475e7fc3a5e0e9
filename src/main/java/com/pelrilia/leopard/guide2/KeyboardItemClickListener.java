/*
 * Click listener that passes the clicked view, together with a stored manager, KeyboardItem,
 * string key, HashMap and LinearLayout, to GuideViewAnimationManager.handleItemClick. onClick
 * gives the static redirect the first chance and otherwise always hands the click to the DexAOP
 * onClick proxy. __onClick_stub checks the redirect and calls __onClick_stub_private, which checks
 * once more before the final call. All five fields are public and are set once by the constructor.
 */
package com.pelrilia.leopard.guide2;

import android.view.View;
import android.widget.LinearLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;
import com.pelrilia.leopard.chat.model.KeyboardItem;

import java.util.HashMap;

public final class KeyboardItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public GuideViewAnimationManager animationManager;
    public LinearLayout container;
    public KeyboardItem item;
    public String key;
    /**
     * Raw HashMap. Its contents are not read here; the same reference is only forwarded to
     * handleItemClick.
     */
    public HashMap params;

    public KeyboardItemClickListener(GuideViewAnimationManager animationManager, KeyboardItem item, String key, HashMap params, LinearLayout container) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Arguments are boxed in constructor order. If construction code comes back,
            // afterSuper runs and none of the five fields is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{animationManager, item, key, params, container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.animationManager = animationManager;
        this.item = item;
        this.key = key;
        this.params = params;
        this.container = container;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view comes from the click event, not from a field, so one listener can serve
        // any view it is set on.
        GuideViewAnimationManager.handleItemClick(this.animationManager, this.item, this.key, this.params, this.container, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no DexAOPCenter.sFlag test here, unlike the Runnable tasks; the click
            // always goes through the proxy unless the redirect took it.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KeyboardItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as is.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
