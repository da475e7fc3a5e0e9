/*
 * Holds the footer row of a RecyclerView list. It shows an optional icon and a text that can
 * contain clickable links. The constructor caches both views and enables link clicks once. bind
 * clears the row's bottom margin, shows or hides the icon from FooterItem.visible, and sets the
 * text.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FooterHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public ImageView icon;
    public TextView textView;

    public FooterHolder(View itemView) {
        super(itemView);
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.icon = (ImageView) itemView.findViewById(R.id.footer_icon);
        this.textView = (TextView) itemView.findViewById(R.id.text_view);
        // Without LinkMovementMethod, URL or clickable spans in the text would render but not
        // respond to taps.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void bind(FooterItem item) {
        // Starts as 0, which is View.VISIBLE, and changes to 8, which is View.GONE, only when the
        // item is not visible.
        int i = 0;
        if (!(quickRedirect != null && PatchProxy.proxy(item, this, quickRedirect, "1", FooterItem.class, void.class).isSupported)) {
            // Only MarginLayoutParams are changed. The bottom margin is forced to 0 and a layout
            // pass is requested so the change shows.
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                this.itemView.requestLayout();
            }
            ImageView imageView = this.icon;
            if (!item.visible) {
                i = 8;
            }
            imageView.setVisibility(i);
            // The text is set whether or not the icon shows.
            this.textView.setText(item.text);
        }
    }
}
