/*
 * Click listener that calls FlashAppCenterTitleBarComponent.onProfileClick with the title-bar
 * component, the UserProfile, and the clicked view. The component and the profile are both
 * captured at construction. onClick lets PatchProxy claim the click when the static
 * changeQuickRedirect is set, and otherwise hands the listener and the view to DexAOPEntry.
 * __onClick_stub is the route into onClickStubPrivate.
 */
package com.pelrilia.leopard.callbacks12;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.FlashAppCenterTitleBarComponent;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

public final class TitleBarProfileClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   public FlashAppCenterTitleBarComponent titleBarComponent;
   public UserProfile userProfile;

   /**
    * Both references are stored as given, with no null check. An early return after afterSuper
    * skips both assignments, so titleBarComponent and userProfile stay null.
    */
   public TitleBarProfileClickListener(FlashAppCenterTitleBarComponent titleBarComponent, UserProfile userProfile) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBarComponent, userProfile});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.titleBarComponent = titleBarComponent;
      this.userProfile = userProfile;
   }

   private final void onClickStubPrivate(View it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The profile passed here is the reference held since construction; a click does not fetch a
      // newer one.
      FlashAppCenterTitleBarComponent.onProfileClick(this.titleBarComponent, this.userProfile, it);
   }

   @Override
   public final void __onClick_stub(View it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      this.onClickStubPrivate(it);
   }

   @Override
   public final void onClick(View it) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // No flag is consulted: any click that PatchProxy does not handle is sent to DexAOPEntry
         // with this class and listener.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarProfileClickListener.class, this, it);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged and the declared
      // RuntimeException is never returned.
      throw (T) thrown;
   }
}
