/*
 * Builds a vertical button with an icon above a one-line label, whose icon tint, text colour and
 * background all follow the view's selected state. The constructor creates both children, reads
 * the two colours and then calls setSelected(false), so the unselected look is in place before any
 * caller acts. setSelected is the one place that recolours; setIcon and setText only forward
 * resource ids to the children.
 */
package com.alipay.android.phone.lens.emerald.widgets.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FeedbackSheetIconButton extends LinearLayout {
  public ImageView iconView;
  public TextView labelView;
  public int selectedColor;
  public int unselectedColor;

  public FeedbackSheetIconButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    iconView = new ImageView(getContext());
    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    int dip2px = DensityUtil.dip2px(getContext(), 21.0f);
    addView(iconView, new LayoutParams(dip2px, dip2px));
    labelView = new TextView(getContext());
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the label is 13 dp and does not grow with the
    // user's font-size setting.
    labelView.setTextSize(1, 13.0f);
    labelView.setGravity(Gravity.CENTER);
    labelView.setSingleLine();
    labelView.setEllipsize(TextUtils.TruncateAt.END);
    labelView.setPadding(labelView.getPaddingLeft(), DensityUtil.dip2px(getContext(), 4.0f),
        labelView.getPaddingRight(), labelView.getPaddingBottom());
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the label spans the button's width, and
    // longer text is cut with an ending ellipsis.
    addView(labelView, new LayoutParams(-1, -2));
    unselectedColor = ContextCompat.getColor(getContext(), 698548298);
    selectedColor = ContextCompat.getColor(getContext(), 698548299);
    // Must follow the two colour reads above, since setSelected tints with whatever the colour
    // fields hold at the time.
    setSelected(false);
  }

  public void setIcon(int resId) {
    if (iconView != null) {
      iconView.setImageResource(resId);
    }
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    LogCatLog.d("FeedbackSheetIconButton", "setSelected, selected=" + selected);
    // The null checks let this run before the constructor has created the children; in that case
    // only the background changes.
    if (selected) {
      if (iconView != null) {
        // SRC_IN keeps the icon's alpha shape and replaces its colours with the single tint.
        iconView.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
      }
      if (labelView != null) {
        labelView.setTextColor(selectedColor);
      }
      setBackgroundResource(698679327);
      return;
    }
    if (iconView != null) {
      iconView.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
    }
    if (labelView != null) {
      labelView.setTextColor(unselectedColor);
    }
    setBackgroundResource(698679326);
  }

  public void setText(int resId) {
    if (labelView != null) {
      labelView.setText(resId);
    }
  }
}
