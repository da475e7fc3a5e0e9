/*
 * Configures a Lottie animation view that is always centered in its frame, uses a fixed animation
 * id and a fixed default duration of 3760, and ignores player events.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoEntityAnimView extends BaseLottieView {
   @Override
   public final void applyLayoutParams(FrameLayout.LayoutParams lp, boolean animInCard) {
      // Only the gravity is set, and `animInCard` is ignored, so placement is the same inside or
      // outside a card.
      lp.gravity = Gravity.CENTER;
   }

   @NonNull
   @Override
   public final String getLottieId2() {
      return "A*wF7_RZXyWR0AAAAAAAAAAAAAegJ2AQ";
   }

   @Override
   public final long getDefaultDuration() {
      // A constant that does not depend on the loaded asset.
      return 3760L;
   }

   @NonNull
   @Override
   public final String getLogTag() {
      return "EmeraldEyesVideoEntityAnimView";
   }

   @Override
   public final void onPlayerEvent(int eventCode, @Nullable String message) {

   }

   /**
    * Passes null for both base-class arguments.
    */
   protected EmeraldEyesVideoEntityAnimView() {
      super(null, null);
   }
}
