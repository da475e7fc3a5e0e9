/*
 * Forwards layout changes of a subtitle list item to
 * LiveCallSubtitleAdapter.AiViewHolder.onItemLayoutChange, passing the holder given at
 * construction first, then the view and its new and old bounds. The constructor and onLayoutChange
 * both check the static changeQuickRedirect hook first, and skip their own body when PatchProxy
 * takes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAdapter;

public final class AiViewHolderLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Static hook read at the start of each member; while it is null every body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveCallSubtitleAdapter.AiViewHolder holder;

    public AiViewHolderLayoutListener(LiveCallSubtitleAdapter.AiViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook returns a ConstructorCode, afterSuper runs and the constructor returns
            // at once, so holder is not assigned on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The nine values go in slots 0 to 8 and their types in slots 9 to 17 in the same
            // order, with the void return type in slot 18, which gives 19 slots.
            Object[] args = new Object[19];
            args[0] = view;
            args[9] = View.class;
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
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Without the hook, the holder stored by the constructor is passed to the static handler
        // as its first argument.
        LiveCallSubtitleAdapter.AiViewHolder.onItemLayoutChange(this.holder, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
