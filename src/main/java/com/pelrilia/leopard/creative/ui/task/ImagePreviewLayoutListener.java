/*
 * Runs ImagePreviewComponent.refreshSize for the stored preview on global layout passes.
 * onGlobalLayout never calls that body itself: it hands this listener to DexAOPEntry. The only
 * shown path into the body is __onGlobalLayout_stub, the method of the implemented stub interface,
 * which calls the private method. The constructor and each of the three methods first consult the
 * static changeQuickRedirect under their own key, "0" to "3".
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.ImagePreviewComponent;

public final class ImagePreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  ImagePreviewComponent imagePreview;


  public ImagePreviewLayoutListener(ImagePreviewComponent imagePreview) {

    if (changeQuickRedirect != null) {
      // When a set redirect returns a ConstructorCode, afterSuper takes the place of the
      // assignment below, so imagePreview stays null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{imagePreview});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.imagePreview = imagePreview;
  }

  private void __onGlobalLayout_stub_private() {
    // Key "2" guards the body itself, so a redirect can replace the refresh whichever entry led
    // here.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    ImagePreviewComponent.refreshSize(this.imagePreview);
  }

  @Override
  public void __onGlobalLayout_stub() {
    // Key "1" is checked before the body's own key "2"; either one reporting isSupported skips
    // refreshSize.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
      return;
    }

    __onGlobalLayout_stub_private();
  }

  public void onGlobalLayout() {

    // Key "3" is checked before the hand-off; if it is supported, DexAOPEntry is not called for
    // this pass.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
      return;
    }

    // Layout callbacks are always dispatched through DexAOP
    DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ImagePreviewLayoutListener.class, this);
  }

}
