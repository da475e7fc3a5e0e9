/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate, so code that filters with a
 * Predicate can use a function the caller supplies. The constructor stores the function. Each test
 * then passes the stored function and the item to MineTitleBarLayoutV2.invokePublishFilterWrapper
 * and returns its verdict. Construction and test both let the hot-patch hook take over first.
 */
package com.pelrilia.leopard.minetab;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class TitleFilterPredicate implements Predicate {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set only by the constructor. It stays null when a patch takes over construction.
    */
   public Function1 function;

   public TitleFilterPredicate(Function1 function) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The function goes to the patch inside an Object array, so patched construction can
         // still use it.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.function = function;
   }

   @Override
   public final boolean test(Object item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When the patch handles the call, its result is cast to Boolean and unboxed as the
         // test's answer.
         PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, boolean.class);
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      // The verdict comes entirely from the wrapper call. This class adds nothing beyond supplying
      // the stored function.
      return MineTitleBarLayoutV2.invokePublishFilterWrapper(this.function, item);
   }
}
