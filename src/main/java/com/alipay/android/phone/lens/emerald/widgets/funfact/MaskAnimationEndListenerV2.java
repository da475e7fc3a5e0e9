/*
 * Handles the end of the mask animation for FunFactStarNewContainerV2. Once the mask animation
 * ends, it shows the editor container of the bottom layout when one is set, then posts the
 * tab-button click event. StarNewV2LayoutListener builds it with itself as host, so host.container
 * must be non-null when the callback fires.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MaskAnimationEndListenerV2 implements MaskView.AnimationListener {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public StarNewV2LayoutListener host;

    public MaskAnimationEndListenerV2(StarNewV2LayoutListener host2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.host = host2;
    }

    @Override
    public final void onAnimationEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        FunFactStarNewContainerV2 cardlist = this.host.container;
        // A null bottomLayout skips straight to the event. A non-null one is cast to
        // TypewriterCallbackAdapter, which throws ClassCastException for any other implementation.
        if (cardlist.bottomLayout != null) {
            BaseFunFactContainer.ShowAmaInputBottomLayout bottomLayout = cardlist.bottomLayout;
            ((TypewriterCallbackAdapter) bottomLayout).showEditorContainer();
        }
        // The hashCode identifies this listener instance in the event payload, and the Context is
        // taken from the V2 container.
        EmeraldBus.bus.post("canClick is true", "EVENT_TAB_BTN_CAN_CLICK", new BaseEvent(this.host.container.getContext(), Integer.valueOf(hashCode())));
    }


}
