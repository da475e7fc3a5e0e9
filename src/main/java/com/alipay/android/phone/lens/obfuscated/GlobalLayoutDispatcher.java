/*
 * Routes one global-layout callback to one of three static handlers, chosen by a kind fixed at
 * construction, and passes along a target view and a payload whose type depends on that kind. The
 * framework's onGlobalLayout hands the call to the DexAOP entry point with this class and
 * instance. The stub-interface method forwards to the private method that performs the dispatch.
 * Each of these three layers checks the static redirect hook first and stops if the hook reports
 * the call handled.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityCardMarsView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  // Selects the receiver: 0 = entity card view, 1 = create-role dialog, otherwise call history.
  public final int kind;
  
  /**
   * Cast to a Bitmap, a LiveCallCreateRoleDialog or a LiveCallHistoryComponent according to kind,
   * so whoever creates this listener must pair kind and payload correctly or the cast throws
   * ClassCastException.
   */
  public final Object payload;
  
  /**
   * For kind 0 this must be an EmeraldEyesEntityCardMarsView, because it is cast to one; the other
   * kinds accept any View.
   */
  public final View target;
  
  public GlobalLayoutDispatcher(View paramView, Object paramObject, int paramInt) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When the proxy supplies constructor code, the final fields are taken from its stored
      // values in kind, target, payload order instead of from the arguments; being final, they
      // must be assigned on this path as well.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramView, paramObject, Integer.valueOf(paramInt) });
      if (constructorCode != null) {
        this.kind = (Integer) constructorCode.getFieldValue(0);
        this.target = (View) constructorCode.getFieldValue(1);
        this.payload = constructorCode.getFieldValue(2);
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.kind = paramInt;
    this.target = paramView;
    this.payload = paramObject;
  }
  
  private final void __onGlobalLayout_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      int i = this.kind;
      // Kind 0 is tested last, so any value other than 0 and 1, negatives included, reaches the
      // call-history branch.
      if (i != 0) {
        if (i != 1) {
          LiveCallHistoryComponent.updateStickyHeaderVisibility(this.target, (LiveCallHistoryComponent)this.payload);
          return;
        } 
        LiveCallCreateRoleDialog.onRootGlobalLayout(this.target, (LiveCallCreateRoleDialog)this.payload);
        return;
      } 
      EmeraldEyesEntityCardMarsView.handleGlobalLayout((EmeraldEyesEntityCardMarsView)this.target, (Bitmap)this.payload);
    } 
  }
  
  @Override
  public final void __onGlobalLayout_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      __onGlobalLayout_stub_private(); 
  }
  
  @Override
  public final void onGlobalLayout() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
        return; 
      DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(GlobalLayoutDispatcher.class, this);
    } catch (Throwable throwable) {
      // Rethrows whatever the hook or the entry point threw, unwrapped.
      throw sneakyRethrow(throwable);
    } 
  }
  
  /**
   * The cast to T is erased at runtime, so checked exceptions pass through without being declared;
   * the RuntimeException return type exists only so callers can write throw in front of the call.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable paramThrowable) throws T {
    throw (T) paramThrowable;
  }
}
