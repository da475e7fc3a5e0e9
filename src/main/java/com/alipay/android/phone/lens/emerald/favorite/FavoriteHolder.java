/*
 * Holds the views of one favorite cell: a thumbnail image, a selection overlay and a label. The
 * constructor looks them up once, so binding never searches the view tree again. It also fixes the
 * label text, the root's corner radius, and the thumbnail's aspect ratio and scale type.
 * FavoriteAdapter then sets the image, the overlay visibility and the click listeners for each
 * position, and it may set delegate.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.widgets.AspectImageView;
import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FavoriteHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public AspectImageView thumbnailView;
    public FrameLayout selectedOverlay;
    public TextView label;
    /**
     * Stays null unless FavoriteAdapter assigns it while creating the holder.
     */
    public Delegate delegate;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Delegate {
    }

    public FavoriteHolder(View itemView) {
        super(itemView);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The inflated layout must contain these IDs with these view classes. A wrong class throws
        // a ClassCastException, and a missing label causes a NullPointerException on the next
        // statement.
        this.thumbnailView = (AspectImageView) itemView.findViewById(R.id.favorite_thumbnail);
        this.selectedOverlay = (FrameLayout) itemView.findViewById(R.id.favorite_selected_overlay);
        this.label = (TextView) itemView.findViewById(R.id.favorite_label);
        this.label.setText(R.string.emerald_andcomegood_tips);
        ((RoundCornerFrameLayout) itemView).setRadius(itemView.getResources().getDimensionPixelSize(R.dimen.common_radius_12));
        this.thumbnailView.setAspectRatio(1.3333334f);
        // With MATRIX, the image is drawn through its image matrix instead of being fitted to the
        // view.
        this.thumbnailView.setScaleType(ImageView.ScaleType.MATRIX);
    }
}
