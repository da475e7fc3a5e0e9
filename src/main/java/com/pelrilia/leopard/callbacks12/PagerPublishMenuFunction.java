/*
 * Kotlin Function1 that receives a PublishEntryPopMenu and returns PagerComponent.onPublishMenu's
 * result for the component captured at construction, so a publish-menu handler can be supplied as
 * a plain one-argument function.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryPopMenu;

import kotlin.jvm.functions.Function1;

public final class PagerPublishMenuFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   /**
    * An early return after afterSuper skips the assignment below and leaves pagerComponent null.
    */
   public PagerPublishMenuFunction(PagerComponent pagerComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pagerComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.pagerComponent = pagerComponent;
   }

   @Override
   public final Object invoke(Object menu) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(menu, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Any argument that is not a PublishEntryPopMenu fails the cast with ClassCastException,
      // unless PatchProxy has already supplied a result above.
      return PagerComponent.onPublishMenu(this.pagerComponent, (PublishEntryPopMenu) menu);
   }
}
