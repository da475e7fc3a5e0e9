/*
 * Click listener for two kinds of items: the constructor used sets the kind, and a click is routed
 * to that kind's handler with the stored target, position and item. Kind 1, from the
 * SuggestedQueryItem constructor, calls TopicGuideTagAdapter.TagViewHolder.invokeTagClick with a
 * Function2 target. Kind 0, from the LiveCallSceneMemberBarComponent constructor, calls
 * LiveCallSceneMemberBarComponent.onMemberItemClick. After the usual changeQuickRedirect check,
 * onClick always passes the click to DexAOPEntry rather than to the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem;
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagAdapter;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class TagClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int kind;
    /**
     * Holds a Function2 for kind 1 and a LiveCallSceneMemberBarComponent for kind 0, and is cast
     * back to that type on click.
     */
    public Object target;
    public int position;
    /**
     * Typed Serializable so one field can hold either a SuggestedQueryItem or a LiveCallRoleItem.
     */
    public Serializable item;

    public TagClickListener(SuggestedQueryItem item, int position, Function2 target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{item, Integer.valueOf(position), target});
            if (constructorCode != null) {
                this.kind = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.kind = 1;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // Any nonzero kind takes the tag path; the casts here and below throw ClassCastException
        // if target or item does not match the kind.
        if (kind != 0) {
            SuggestedQueryItem data = (SuggestedQueryItem) item;
            int pos = position;
            TopicGuideTagAdapter.TagViewHolder.invokeTagClick((Function2) target, data, pos, view);
            return;
        }
        // Example: built as (component, 3, roleItem), kind is 0, and a click calls
        // onMemberItemClick(component, 3, roleItem, view).
        int pos = position;
        LiveCallRoleItem data = (LiveCallRoleItem) item;
        LiveCallSceneMemberBarComponent.onMemberItemClick((LiveCallSceneMemberBarComponent) target, pos, data, view);
    }

    public TagClickListener(LiveCallSceneMemberBarComponent component, int position, LiveCallRoleItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1", new Object[]{component, Integer.valueOf(position), item});
            if (constructorCode != null) {
                this.kind = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.kind = 0;
        this.target = component;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "4", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter.sFlag check is made here, so every click that the proxy does not
            // handle goes to this handoff, never straight to __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TagClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
