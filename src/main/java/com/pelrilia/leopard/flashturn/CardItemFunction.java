/*
 * Kotlin one-argument function that keeps a card item, a label string and app info. When invoked,
 * it passes them, together with its argument cast to Map, to
 * FlashAppTurn2Helper.buildPublishParams and then returns Unit. A registered redirect can answer
 * the call first, in which case its result is returned and the helper is not called.
 */
package com.pelrilia.leopard.flashturn;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper;
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem;
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CardItemFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public CardItem cardItem;
    public String label;
    public AppCardItem.AppInfo appInfo;

    public CardItemFunction(CardItem cardItem, String label, AppCardItem.AppInfo appInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cardItem, label, appInfo});
            // A patch-supplied constructor body replaces the assignments below, so all three
            // fields stay null unless that body sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cardItem = cardItem;
        this.label = label;
        this.appInfo = appInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The raw cast throws ClassCastException for a non-Map argument, while a null argument
        // passes the cast and reaches the helper as null.
        FlashAppTurn2Helper.buildPublishParams(this.cardItem, this.label, this.appInfo, (Map) obj);
        return kotlin.Unit.INSTANCE;
    }
}
