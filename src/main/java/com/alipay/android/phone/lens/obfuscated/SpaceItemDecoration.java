/*
 * Spaces RecyclerView items along one edge: every item not at adapter position 0 gets a left
 * offset of space, and the right, top and bottom offsets are set to zero. getItemOffsets first
 * checks the static changeQuickRedirect hook and leaves the rect untouched if the hook takes the
 * call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Left gap given to every item except the first; it is set only on the constructor path that
     * does not return early.
     */
    public int space;

    public SpaceItemDecoration(int space) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(space)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.space = space;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The four values go in slots 0 to 3, their types in 4 to 7, and the void return type
            // in slot 8.
            Object[] args = new Object[9];
            args[0] = rect;
            args[4] = Rect.class;
            args[1] = view;
            args[5] = View.class;
            args[2] = recyclerView;
            args[6] = RecyclerView.class;
            args[3] = state;
            args[7] = RecyclerView.State.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Only items after the first one get a leading space.
        rect.left = recyclerView.getChildAdapterPosition(view) != 0 ? this.space : 0;
        // Example with space 16: items at positions 0, 1 and 2 get left offsets 0, 16 and 16. A
        // view with no adapter position, reported as -1, is also not 0 and gets 16.
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
