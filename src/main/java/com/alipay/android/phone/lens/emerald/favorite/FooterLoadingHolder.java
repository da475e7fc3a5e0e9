/*
 * Holds the footer row of a RecyclerView list that shows a spinning loading view. The constructor
 * finds the loading view and hides its tip text. bind then clears the row's bottom margin and
 * starts the animation. The FooterLoadingItem it receives carries no data and is not read.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FooterLoadingHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every instance. When it is non-null, the constructor and bind first offer the call
     * to PatchProxy, and a handled call skips the rest of the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public AUV2LoadingView loadingView;
    public FooterLoadingHolder(View itemView) {
        super(itemView);
        if (quickRedirect != null) {
            // When PatchProxy returns a ConstructorCode, the lookup below never runs and
            // loadingView stays null.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The layout must contain R.id.loading_view. Otherwise findViewById returns null and the
        // getTipView call below throws a NullPointerException.
        this.loadingView = (AUV2LoadingView) itemView.findViewById(R.id.loading_view);
        // The tip text is hidden and only the spinner shows.
        this.loadingView.getTipView().setVisibility(View.GONE);
    }

    public final void bind(FooterLoadingItem item) {
        if (quickRedirect != null && PatchProxy.proxy(item, this, quickRedirect, "1", FooterLoadingItem.class, void.class).isSupported) {
            return;
        }
        // Only MarginLayoutParams carry a bottom margin. Any other params type is left as it is
        // and no relayout is requested.
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
            // Setting the field alone does not move the view, so a layout pass is requested.
            this.itemView.requestLayout();
        }
        AUV2LoadingView auV2LoadingView = this.loadingView;
        // Both calls run on every bind, so a recycled holder restarts its animation each time it
        // is bound.
        auV2LoadingView.loaddingAnimation();
        auV2LoadingView.startLoading();
    }
}
