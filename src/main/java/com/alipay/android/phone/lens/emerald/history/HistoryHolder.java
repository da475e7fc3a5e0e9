/*
 * Holds the views of one history row: a rounded card with a thumbnail, an action layer, a title
 * and a status icon. The constructor finds each view by id, sets the title text, the card's corner
 * radius and the thumbnail's aspect ratio, and HistoryAdapter then adds listeners and visibility
 * on top. setStatusIcon swaps the icon image by the favorite flag.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.AspectImageView;
import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class HistoryHolder extends RecyclerView.ViewHolder {
   @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
   public interface Delegate {
      void onSelectHistoryItem(HistoryItem item, int position);
      void onUnselectHistoryItem(HistoryItem item, int position);
   }
   public static final int DEFAULT_VALUE;
   public static ChangeQuickRedirect changeQuickRedirect;
   public FrameLayout actionLayer;
   /**
    * Assigned by HistoryAdapter.onCreateViewHolder after construction, never by this class.
    */
   public Delegate delegate;
   public ImageView statusIcon;
   public AspectImageView thumbnail;
   public TextView titleView;

   static {
      DEFAULT_VALUE = 0;
   }

   public HistoryHolder(View view) {
      super(view);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.thumbnail = (AspectImageView)view.findViewById(698745008);
      this.actionLayer = (FrameLayout)view.findViewById(698744905);
      this.titleView = (TextView)view.findViewById(698744904);
      this.titleView.setText(698875983);
      this.statusIcon = (ImageView)view.findViewById(698745021);
      ((RoundCornerFrameLayout)view).setRadius(view.getResources().getDimensionPixelSize(698614073));
      // 1.3333334 is 4 divided by 3, a 4:3 ratio handed to the thumbnail view.
      this.thumbnail.setAspectRatio(1.3333334F);
   }
   public final void setStatusIcon(boolean favorite) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
            && PatchProxy.proxy(Boolean.valueOf(favorite), this, redirect, "1", boolean.class, void.class).isSupported) {
         return;
      }
      // Does nothing when the layout has no status icon; otherwise one of two drawables is chosen
      // by favorite.
      if (this.statusIcon != null) {
         this.statusIcon.setImageResource(favorite ? 698679803 : 698679804);
      }

   }
}
