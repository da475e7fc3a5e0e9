/*
 * Holds the views of one creation tile, looked up by id when the holder is built, and styles the
 * tile once. It sets a fixed title text, corner radius from a dimension resource, and an image
 * aspect ratio of 1.3333334 with matrix scaling. CreationAdapter later binds items into these
 * views and may set the delegate.
 */
package com.alipay.android.phone.lens.emerald.creation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.AspectImageView;
import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CreationHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_CREATION = 0;
    public AspectImageView imageView;
    public ImageView typeIcon;
    public FrameLayout selectMask;
    public TextView titleView;
    /**
     * Null unless the adapter had a delegate when it created this holder. Exposure tracking runs
     * in bind only when this is set.
     */
    public Delegate delegate;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Delegate {
    }
    public CreationHolder(View view) {
        super(view);
        this.imageView = (AspectImageView) view.findViewById(698745008);
        this.typeIcon = (ImageView) view.findViewById(698745020);
        this.selectMask = (FrameLayout) view.findViewById(698744905);
        this.titleView = (TextView) view.findViewById(698744904);
        this.titleView.setText(698875983);
        ((RoundCornerFrameLayout) view).setRadius(view.getResources().getDimensionPixelSize(698614073));
        this.imageView.setAspectRatio(1.3333334f);
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }
}
