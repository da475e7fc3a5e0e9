/*
 * Gives a TextView a reusable GradientDrawable background with a fill, a stroke, a separate fill
 * for the disabled state, and either one uniform corner radius or separate top-left and top-right
 * radii. XML attributes from the ShapeTextView styleable set the initial state. The setters and
 * setEnabled update that state and call refreshBackground, which rebuilds the drawable from all
 * stored fields. setEnabled also notifies an optional OnEnabledChangeListener before the refresh.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

/**
 * 可以设置是否圆角样式的TextView
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShapeTextView extends TextView {

  public static ChangeQuickRedirect changeQuickRedirect;
  private GradientDrawable mBg = new GradientDrawable();

  public ShapeTextView(Context context) {
    this(context, null);
  }

  public ShapeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only inflation with attributes triggers a refresh here; the one-argument constructor passes
    // null, so no refresh runs.
    if (null != attrs) {
      TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
      mStrokeColor = attrArray.getColor(R.styleable.ShapeTextView_stroke_color, Color.TRANSPARENT);
      mSolidColor = attrArray.getColor(R.styleable.ShapeTextView_solid_color, Color.TRANSPARENT);
      mDisableSolidColor = attrArray.getColor(R.styleable.ShapeTextView_disable_solid_color, Color.TRANSPARENT);
      mStrokeWidth = attrArray.getDimensionPixelSize(R.styleable.ShapeTextView_stroke_width, 0);
      mRoundCorner = attrArray.getDimensionPixelSize(R.styleable.ShapeTextView_corners_radius, 0);
      // The per-corner radii default to 0, which refreshBackground treats as unused, so the
      // uniform radius applies.
      mRoundCornerLeftTop = attrArray.getDimensionPixelSize(R.styleable.ShapeTextView_corners_radius_left_top, 0);
      mRoundCornerRightTop = attrArray.getDimensionPixelSize(R.styleable.ShapeTextView_corners_radius_right_top, 0);
      attrArray.recycle();
      refreshBackground();
    }
  }


  private int mStrokeColor;
  private int mSolidColor;
  private int mDisableSolidColor;
  private int mStrokeWidth;
  private float mRoundCorner;
  private float mRoundCornerLeftTop;
  private float mRoundCornerRightTop;

  public final void refreshBackground() {
    if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
      // may run from the super constructor before field initializers
      if (mBg == null)
        return;

      mBg.setShape(GradientDrawable.RECTANGLE);
      // The fill is set on every refresh, so setSolidColor(0) replaces an earlier color with
      // transparent.
      mBg.setColor(mSolidColor);
      // Either top radius being non-zero overrides mRoundCorner, and the bottom corners stay
      // square. For example, left-top 8 and right-top 0 give {8,8,0,0,0,0,0,0}, which rounds only
      // the top-left corner.
      if (mRoundCornerLeftTop != 0 || mRoundCornerRightTop != 0) {
        mBg.setCornerRadii(new float[]{mRoundCornerLeftTop, mRoundCornerLeftTop, mRoundCornerRightTop, mRoundCornerRightTop, 0, 0, 0, 0});
      } else {
        mBg.setCornerRadius(mRoundCorner);
      }
      // The stroke is set on every refresh, so it always replaces the stroke set by the previous
      // refresh.
      mBg.setStroke(mStrokeWidth, mStrokeColor);
      // This runs after the normal fill so the disabled color wins. With the default transparent
      // disabled color, a disabled view shows no fill but keeps its stroke and corners.
      if (!isEnabled())
        mBg.setColor(mDisableSolidColor);
      setBackground(mBg);

    }
  }


  public void setDisableSolidColor(int disableSolidColor) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(disableSolidColor), this, changeQuickRedirect, "4", int.class, void.class).isSupported) {
      mDisableSolidColor = disableSolidColor;
      refreshBackground();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(enabled), this, changeQuickRedirect, "5", boolean.class, void.class).isSupported) {
      // super must run first so that isEnabled() inside refreshBackground reads the new state.
      super.setEnabled(enabled);
      // The listener fires on every call, even when the enabled state does not change, and before
      // the background is redrawn.
      if (mOnEnabledChangeListener != null)
        mOnEnabledChangeListener.onEnabledChange(enabled);
      refreshBackground();
    }
  }

  /**
   * Null until it is set; setEnabled skips the callback while it is null, which covers calls made
   * during construction.
   */
  private OnEnabledChangeListener mOnEnabledChangeListener;

  /**
   * This only stores the listener; it does not report the current state.
   */
  public void setOnEnabledChangeListener(OnEnabledChangeListener onEnabledChangeListener) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(onEnabledChangeListener, this, changeQuickRedirect, "6", OnEnabledChangeListener.class, void.class).isSupported) {
      mOnEnabledChangeListener = onEnabledChangeListener;
    }
  }

  /**
   * The uniform radius shows only while both top per-corner radii are zero.
   */
  public void setRoundCorner(int roundCorner) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(roundCorner), this, changeQuickRedirect, "7", int.class, void.class).isSupported) {
      mRoundCorner = roundCorner;
      refreshBackground();
    }
  }

  public void setSolidColor(int color) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, changeQuickRedirect, "8", int.class, void.class).isSupported) {
      mSolidColor = color;
      refreshBackground();
    }
  }

  public void setStrokeColor(int color) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, changeQuickRedirect, "9", int.class, void.class).isSupported) {
      mStrokeColor = color;
      refreshBackground();
    }
  }

  public void setStrokeWidth(int width) {
    if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(width), this, changeQuickRedirect, "10", int.class, void.class).isSupported) {
      mStrokeWidth = width;
      refreshBackground();
    }
  }

  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  public interface OnEnabledChangeListener {
    /**
     * Receives the exact value passed to setEnabled.
     */
    void onEnabledChange(boolean isEnabled);
  }

}
