/*
 * Animator listener that sets the button's state back to 1 (STATE_IDLE) when the press animation
 * ends. Only onAnimationEnd is overridden; the adapter supplies empty bodies for the other
 * callbacks.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class CaptureButton$2 extends AnimatorListenerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final CaptureButton captureButton;
  
  public CaptureButton$2(CaptureButton paramCaptureButton) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton$2.changeQuickRedirect;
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
  
  public void onAnimationEnd(Animator paramAnimator) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton$2.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(paramAnimator, this, changeQuickRedirect, "1", Animator.class, void.class).isSupported)
      return; 
    super.onAnimationEnd(paramAnimator);
    // ValueAnimator also calls onAnimationEnd after a cancel, so this runs either way; recordEnd
    // sets the same value on finger lift, so the button is idle after whichever happens first.
    this.captureButton.state = 1;
  }
}
