/*
 * Draws a rounded-rectangle background behind a TextView, with a fill, an optional border and a
 * separate fill used while the view is disabled. Attributes are read in the constructor. Each
 * setter, including the setEnabled override, updates state and calls refreshBackground, which
 * reconfigures one shared GradientDrawable and sets it as the background. Because the enabled
 * state feeds into the fill, calling setEnabled switches the drawable between the normal and the
 * disabled color.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ShapeTextView
  extends TextView
{
  /**
   * Patch hook. When it is set and the proxy reports a call as handled, a guarded method returns
   * without running its body.
   */
  public static ChangeQuickRedirect $redirectTarget;
  private GradientDrawable mBg = new GradientDrawable();
  /**
   * Fill used while the view is disabled. It replaces the normal fill even when its value is zero.
   */
  private int mDisableSolidColor;
  private int mSolidColor;
  private int mStrokeColor;
  private int mStrokeWidth;
  private float mRoundCorner;
  
  public ShapeTextView(Context context)
  {
    this(context, null);
  }
  
  public ShapeTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    if (attrs != null)
    {
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
      this.mStrokeColor = attributes.getColor(R.styleable.ShapeTextView_stroke_color, 0);
      this.mSolidColor = attributes.getColor(R.styleable.ShapeTextView_solid_color, 0);
      // Defaults to 0 when the attribute is absent, which gives a transparent fill while disabled.
      this.mDisableSolidColor = attributes.getColor(R.styleable.ShapeTextView_disable_solid_color, 0);
      this.mStrokeWidth = attributes.getDimensionPixelSize(R.styleable.ShapeTextView_stroke_width, 0);
      this.mRoundCorner = attributes.getDimensionPixelSize(R.styleable.ShapeTextView_corners_radius, 0);
      attributes.recycle();
      refreshBackground();
    }
  }
  
  public final void refreshBackground()
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported))) {
      return;
    }
    // May be called from the super constructor before field initialization
    if (this.mBg == null) {
      return;
    }
    this.mBg.setShape(0);
    // A zero normal fill skips setColor, so the drawable keeps whatever fill it already had.
    if (this.mSolidColor != 0) {
      this.mBg.setColor(this.mSolidColor);
    }
    this.mBg.setCornerRadius(this.mRoundCorner);
    // A border is drawn only when both stroke width and stroke color are nonzero.
    if ((this.mStrokeWidth != 0) && (this.mStrokeColor != 0)) {
      this.mBg.setStroke(this.mStrokeWidth, this.mStrokeColor);
    }
    // Runs after the normal fill so that the disabled color wins. For example, solid red with a
    // gray disabled color shows gray while disabled and red again after setEnabled(true).
    if (!isEnabled()) {
      this.mBg.setColor(this.mDisableSolidColor);
    }
    setBackground(this.mBg);
  }
  
  @Override
  public void setEnabled(boolean aEnabled)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(aEnabled), this, $redirectTarget, "4", boolean.class, void.class).isSupported))) {
      return;
    }
    // The enabled flag is updated first because refreshBackground reads it through isEnabled.
    super.setEnabled(aEnabled);
    refreshBackground();
  }
  
  public void setRoundCorner(int aRoundCorner)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aRoundCorner), this, $redirectTarget, "5", int.class, void.class).isSupported))) {
      return;
    }
    // A whole-pixel radius, applied to all four corners.
    this.mRoundCorner = aRoundCorner;
    refreshBackground();
  }
  
  public void setSolidColor(int aSolidColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aSolidColor), this, $redirectTarget, "6", int.class, void.class).isSupported))) {
      return;
    }
    this.mSolidColor = aSolidColor;
    refreshBackground();
  }
  
  public void setStrokeColor(int aStrokeColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeColor), this, $redirectTarget, "7", int.class, void.class).isSupported))) {
      return;
    }
    this.mStrokeColor = aStrokeColor;
    refreshBackground();
  }
  
  public void setStrokeWidth(int aStrokeWidth)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeWidth), this, $redirectTarget, "8", int.class, void.class).isSupported))) {
      return;
    }
    this.mStrokeWidth = aStrokeWidth;
    refreshBackground();
  }
}
