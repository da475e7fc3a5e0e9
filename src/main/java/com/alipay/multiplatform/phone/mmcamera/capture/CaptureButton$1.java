/*
 * Animator update listener that copies each animated float into the button's button_inside_radius
 * and redraws it, driving the shrink-and-restore press animation built in
 * CaptureButton.startCaptureAnimation. The cast to Float holds because that animator is created
 * with ValueAnimator.ofFloat.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class CaptureButton$1 implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final CaptureButton captureButton;
  
  public CaptureButton$1(CaptureButton paramCaptureButton) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton$1.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramCaptureButton });
      if (constructorCode != null) {
        this.captureButton = (CaptureButton)constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.captureButton = paramCaptureButton;
  }
  
  public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton$1.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(paramValueAnimator, this, changeQuickRedirect, "1", ValueAnimator.class, void.class).isSupported)
      return; 
    // For a starting radius of 84 the value runs from 84 down to about 70.6 (84 x 0.84) and back
    // to 84 over 200 ms; invalidate makes onDraw paint the inner circle at the new size.
    this.captureButton.button_inside_radius = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    this.captureButton.invalidate();
  }
}
