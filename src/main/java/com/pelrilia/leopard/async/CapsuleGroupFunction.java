/*
 * Binds a CardTemplate, a CapsuleGroupView and a one-argument callback so that
 * CapsuleGroupView.invokeCapsuleGroupItem can later be called as a two-argument Kotlin function.
 * The constructor stores the three values, and invoke adds the incoming template and integer to
 * them. Both entry points first check the static changeQuickRedirect, and when PatchProxy handles
 * the call they use its outcome instead of the normal body.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.model.CardTemplate;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CapsuleGroupFunction implements Function2 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public CapsuleGroupView capsuleView;
    public CardTemplate template;

    public CapsuleGroupFunction(CardTemplate template, CapsuleGroupView capsuleView, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, only afterSuper runs, and the early
            // return leaves all three fields unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{template, capsuleView, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.template = template;
        this.capsuleView = capsuleView;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 must be a CardTemplate and p2 an Integer, or null; any other type throws
        // ClassCastException here. The captured template goes first and the incoming one fourth.
        return CapsuleGroupView.invokeCapsuleGroupItem(this.template, this.capsuleView, this.callback, (CardTemplate) p1, (Integer) p2);
    }
}
