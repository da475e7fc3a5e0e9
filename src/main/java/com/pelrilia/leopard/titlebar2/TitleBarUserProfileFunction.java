/*
 * Wraps TitleBarView.onProfileRefresh as a Kotlin Function1 bound to one TitleBarView. Each invoke
 * casts its argument to UserProfile and returns that method's result for the stored title bar. A
 * set static changeQuickRedirect lets PatchProxy override construction after super() or the
 * returned value.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class TitleBarUserProfileFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TitleBarView titleBar;

   public TitleBarUserProfileFunction(TitleBarView titleBar) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.titleBar = titleBar;
   }

   @Override
   public final Object invoke(Object it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Only a result flagged isSupported is returned; otherwise the normal call below runs.
         PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      return TitleBarView.onProfileRefresh(titleBar, (UserProfile) it);
   }
}
