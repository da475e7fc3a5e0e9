/*
 * Manages a detection tip and a tips row made of an icon and text. The child views are looked up
 * once in `onFinishInflate`. `setShowTips(true)` hides the detection tip and shows the row.
 * `setShowTips(false)` hides only the row and leaves the detection tip as it was. Each setter
 * checks that its view was found and logs a warning instead of throwing.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesMultiModalTipsView extends RelativeLayout {
   /**
    * The four fields stay null until `onFinishInflate`, and stay null afterwards if the layout
    * lacks the matching id; every setter tolerates that.
    */
   public TextView detectTipsView;
   public LinearLayout tipsContainer;
   public ImageView tipsIconView;
   public TextView tipsTextView;

   public EmeraldEyesMultiModalTipsView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      LogCatLog.d("EmeraldEyesMultiModalTipsView", "onFinishInflate");
      TextView view = (TextView) findViewById(698744908);
      detectTipsView = (TextView) findViewById(698744907);
      tipsContainer = (LinearLayout) findViewById(698745180);
      tipsIconView = (ImageView) findViewById(698745181);
      tipsTextView = (TextView) findViewById(698745183);
   }

   public void setShowTips(boolean showTips) {
      LogCatLog.d("EmeraldEyesMultiModalTipsView", "setShowTips, showTips=" + showTips);
      if (showTips) {
         View detectTips = this.detectTipsView;
         if (detectTips != null) {
            // `INVISIBLE` keeps the view's space, so siblings positioned relative to it do not
            // shift.
            detectTips.setVisibility(INVISIBLE);
         } else {
            LogCatLog.w("EmeraldEyesMultiModalTipsView", "setMode, mDetectTips is null");
         }
         View tipsContainer = this.tipsContainer;
         if (tipsContainer != null) {
            tipsContainer.setVisibility(VISIBLE);
         } else {
            LogCatLog.w("EmeraldEyesMultiModalTipsView", "setMode, mTipsContainer is null");
         }
      } else {
         // Only the row is hidden; the detection tip is not restored to visible here.
         View tipsContainer = this.tipsContainer;
         if (tipsContainer != null) {
            tipsContainer.setVisibility(INVISIBLE);
         } else {
            LogCatLog.w("EmeraldEyesMultiModalTipsView", "setMode, mTipsContainer is null");
         }
      }
   }

   /**
    * Expects a drawable resource id.
    */
   public void setTipsIcon(int id) {
      ImageView iconView = this.tipsIconView;
      if (iconView != null) {
         iconView.setImageResource(id);
      } else {
         LogCatLog.w("EmeraldEyesMultiModalTipsView", "setTipsIcon, mTipsIconView is null");
      }
   }

   /**
    * Expects a string resource id.
    */
   public void setTipsText(int id) {
      TextView tipsTextView = this.tipsTextView;
      if (tipsTextView != null) {
         tipsTextView.setText(id);
      } else {
         LogCatLog.w("EmeraldEyesMultiModalTipsView", "setTipsText, mTipsTextView is null");
      }
   }
}
