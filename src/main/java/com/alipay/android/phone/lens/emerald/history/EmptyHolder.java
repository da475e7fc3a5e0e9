/*
 * Holds the placeholder row a RecyclerView shows when a list is empty. The constructor caches the
 * container, icon, message and action views. bind copies an EmptyItem's top margin, icon resource,
 * message resource and click listener onto those views, and shows the action only when a listener
 * is set.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmptyHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public TextView actionView;
    public LinearLayout container;
    public ImageView icon;
    public TextView messageView;

    public EmptyHolder(View itemView) {
        super(itemView);
        if (quickRedirect != null) {
            // When PatchProxy returns a ConstructorCode, none of the four views is looked up and
            // bind would then fail on null fields.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The layout must provide all four ids. A missing one leaves its field null, and bind
        // throws on it.
        this.container = (LinearLayout) itemView.findViewById(R.id.container);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.messageView = (TextView) itemView.findViewById(R.id.message);
        this.actionView = (TextView) itemView.findViewById(R.id.action_view);
    }

    public final void bind(EmptyItem item) {
        if (quickRedirect == null || !PatchProxy.proxy(item, this, quickRedirect, "1", EmptyItem.class, void.class).isSupported) {
            // The margin goes on the inner container rather than on itemView. The params are set
            // back so the new top margin is applied.
            ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = item.topMargin;
                this.container.setLayoutParams(layoutParams);
            }
            // Both values are resource ids taken straight from the item. Nothing here checks
            // whether they are valid.
            this.icon.setImageResource(item.iconRes);
            this.messageView.setText(item.messageRes);
            this.actionView.setOnClickListener(item.clickListener);
            // The action shows only when a listener is set. A null listener makes
            // hasOnClickListeners false, and the view is hidden.
            this.actionView.setVisibility(this.actionView.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        }
    }
}
