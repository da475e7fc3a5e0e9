/*
 * Scales an ImageView's drawable so that it covers the full device screen, then centers it. The
 * image matrix is computed from the screen size, not from the view's own size. Every constructor
 * switches the scale type to MATRIX. The matrix is recomputed whenever the view's size changes or
 * a new drawable is set.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.ViewUtil;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class TopCropImageView
  extends ImageView
{
  public static ChangeQuickRedirect $redirectTarget;
  
  public TopCropImageView(Context context)
  {
    super(context);
    init();
  }
  
  public final void configureTopCropping()
  {
    if (($redirectTarget == null) || (!PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported)) {
      Drawable bitmapDrawable = getDrawable();
      // With no drawable there is nothing to measure, so the current matrix is left unchanged.
      if (bitmapDrawable == null) {
        return;
      }
      int screenWidth = ViewUtil.getScreenWidth();
      int screenHeight = ViewUtil.getScreenHeight();
      float intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
      float intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
      // Each scale would make the image match the screen along one axis.
      float widthScale = screenWidth / intrinsicWidth;
      float heightScale = screenHeight / intrinsicHeight;
      // Scale to fill the screen, then center
      float scale = widthScale * intrinsicHeight < screenHeight ? heightScale : widthScale;
      // The larger of the two scales is chosen, so the image covers the screen. Example: a
      // 1080x1920 screen and a 1000x1000 image give scales 1.08 and 1.92. Since 1.08*1000 < 1920,
      // 1.92 is chosen, and the x offset is (1080-1920)/2 = -420.
      Matrix matrix = new Matrix();
      matrix.preScale(scale, scale);
      // Offsets are truncated to whole pixels. A negative offset crops equally from both ends of
      // the axis that overflows.
      matrix.postTranslate((int)((screenWidth - intrinsicWidth * scale) / 2.0F), (int)((screenHeight - intrinsicHeight * scale) / 2.0F));
      setImageMatrix(matrix);
    }
  }
  
  public final void init()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "4", void.class).isSupported)) {
      return;
    }
    // setImageMatrix only takes effect under the MATRIX scale type, which is why every constructor
    // calls this.
    setScaleType(ImageView.ScaleType.MATRIX);
  }
  
  @Override
  public void onSizeChanged(int w, int h, int oldW, int oldH)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldW), Integer.valueOf(oldH), int.class, int.class, int.class, int.class, void.class }, this, $redirectTarget, "5").isSupported))) {
      return;
    }
    super.onSizeChanged(w, h, oldW, oldH);
    configureTopCropping();
  }
  
  @Override
  public void setImageDrawable(Drawable drawable)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(drawable, this, $redirectTarget, "6", Drawable.class, void.class).isSupported))) {
      return;
    }
    super.setImageDrawable(drawable);
    configureTopCropping();
  }
  
  public TopCropImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public TopCropImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }
}
