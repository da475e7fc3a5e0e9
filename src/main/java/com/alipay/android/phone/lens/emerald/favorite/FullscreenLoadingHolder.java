/*
 * Holds a full-screen loading row of a RecyclerView. All its work is done in the constructor,
 * which finds the loading view and hides its tip text. There is no bind method, so nothing changes
 * per item.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FullscreenLoadingHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public AUV2LoadingView loadingView;
    public FullscreenLoadingHolder(View itemView) {
        super(itemView);
        // When PatchProxy returns a ConstructorCode, the lookup is skipped and loadingView stays
        // null.
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The layout must contain R.id.loading_view, or the getTipView call below throws a
        // NullPointerException.
        this.loadingView = (AUV2LoadingView) itemView.findViewById(R.id.loading_view);
        // The tip text under the spinner is hidden.
        this.loadingView.getTipView().setVisibility(View.GONE);
    }
}
