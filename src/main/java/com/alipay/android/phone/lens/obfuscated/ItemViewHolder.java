/*
 * Holds the two TextViews of one RecyclerView row, found by id once when the holder is made, so
 * binding code can reuse them without searching the view tree again.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView primaryText;
    public TextView secondaryText;

    public ItemViewHolder(View itemView) {
        super(itemView);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{itemView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // findViewById returns null when the row layout has no view with that id, and the field
        // then stays null.
        this.primaryText = (TextView) itemView.findViewById(R.id.voiceStyle);
        this.secondaryText = (TextView) itemView.findViewById(R.id.anchorBar);
    }
}
