/*
 * A no-argument Kotlin function that captures a preview coordinator, a container, layout params, a
 * frame and a callback. invoke then passes all five, in that same order, to
 * FlashAppMyCreationPreviewCoordinator.restorePreviewLayout and returns its result. The
 * constructor hands all five arguments to the patch proxy as an array. If the proxy returns
 * ConstructorCode, none of the fields are assigned.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class PreviewLayoutCallable implements kotlin.jvm.functions.Function0 {

  public PreviewLayoutCallable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator paramFlashAppMyCreationPreviewCoordinator, android.view.ViewGroup paramViewGroup, android.view.ViewGroup.LayoutParams paramLayoutParams, android.widget.FrameLayout paramFrameLayout, kotlin.jvm.functions.Function0 paramFunction0) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The array order matches the parameter order. A patch receives the coordinator at index 0
      // and the callback at index 4.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationPreviewCoordinator, paramViewGroup, paramLayoutParams, paramFrameLayout, paramFunction0});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.coordinator = paramFlashAppMyCreationPreviewCoordinator;
    this.container = paramViewGroup;
    this.layoutParams = paramLayoutParams;
    this.frame = paramFrameLayout;
    this.callback = paramFunction0;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        // The patch result replaces the whole restorePreviewLayout call and is returned without a
        // cast.
        return result.result;
      }
    }
    return com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator.restorePreviewLayout(this.coordinator, this.container, this.layoutParams, this.frame, this.callback);
  }

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The first argument to restorePreviewLayout. The other fields follow it in declaration order.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator coordinator;
  public android.view.ViewGroup container;
  public android.view.ViewGroup.LayoutParams layoutParams;
  public android.widget.FrameLayout frame;
  /**
   * Passed on as the last argument to restorePreviewLayout rather than being invoked here.
   */
  public kotlin.jvm.functions.Function0 callback;
}
