/*
 * Forwards each layout change of a View to ListComponent.initListBlockView2, with the stored
 * component ahead of the view and the eight new and old bounds. There is no DexAOP routing here;
 * only the quickRedirect hook can take the call first.
 */
package com.pelrilia.leopard.chat.list.task;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListLayoutChangeListener implements View.OnLayoutChangeListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Component placed first in the initListBlockView2 call; a redirected constructor leaves it
     * unset.
     */
    public ListComponent component;

    public ListLayoutChangeListener(ListComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Arguments first, then their types, then the return type
            Object[] args = new Object[19];
            // With nine arguments, argument i sits at slot i and its type at slot i + 9, so left
            // goes to slot 1 with int.class at slot 10, and the return type takes the last slot,
            // 18.
            args[0] = view;
            args[9] = View.class;
            // Each int is autoboxed to Integer when it is stored in the Object array.
            args[1] = left;
            args[10] = int.class;
            args[2] = top;
            args[11] = int.class;
            args[3] = right;
            args[12] = int.class;
            args[4] = bottom;
            args[13] = int.class;
            args[5] = oldLeft;
            args[14] = int.class;
            args[6] = oldTop;
            args[15] = int.class;
            args[7] = oldRight;
            args[16] = int.class;
            args[8] = oldBottom;
            args[17] = int.class;
            args[18] = void.class;
            // For this many parameters, the packed array takes the place of the separate argument
            // and type parameters that the single-argument calls use.
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Argument order matches onLayoutChange exactly, with the component added in front.
        ListComponent.initListBlockView2(this.component, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
