/*
 * Holds one filter item view for the RecyclerView, plus an optional Delegate that the adapter
 * fills in when it creates the holder.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesFilterHolder2 extends RecyclerView.ViewHolder {
    public static final int defaultValue;
    /**
     * Stays null unless the adapter had a delegate at the moment this holder was created.
     */
    public Delegate delegate;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Delegate {
    }

    static {
        defaultValue = 0;
    }

    public EmeraldEyesFilterHolder2(View view) {
        super(view);
    }
}
