/*
 * Implements GestureControlRecyclerView.SwipeDetectListener by passing each onTouch flag to the
 * static ListComponent.applyListBlockInit; it holds no component, so every instance behaves the
 * same.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView;

public final class ListSwipeDetectListener implements GestureControlRecyclerView.SwipeDetectListener {

    public static ChangeQuickRedirect quickRedirect;

    public ListSwipeDetectListener() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onTouch(boolean touched) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The flag is boxed for the redirect, which is declared with boolean as argument type and
        // void as return type; when the redirect supports the call, applyListBlockInit is skipped.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(touched), this, changeQuickRedirect, "1", boolean.class, void.class).isSupported) {
            ListComponent.applyListBlockInit(touched);
        }
    }
}
