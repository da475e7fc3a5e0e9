/*
 * Adapts MineTitleBarLayoutV2.isSubMineTabItem into a Kotlin one-argument function, so code that
 * takes a Function1 can run that check on a MineTabItem. Construction and invoke both give the
 * hot-patch hook the first chance to run, and the real check runs only when no patch handles the
 * call.
 */
package com.pelrilia.leopard.minetab;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem;
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2;

import kotlin.jvm.functions.Function1;

public final class TabItemTitleMapper implements Function1 {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;

   public TabItemTitleMapper() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // If the patch supplies constructor code, that code runs on this instance and the
         // constructor stops. The class has no fields, so nothing is skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   @Override
   public final Object invoke(Object item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The patch is keyed "1" and declares one Object parameter and an Object return, which
         // matches invoke's erased signature.
         PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The cast throws ClassCastException for any argument that is not a MineTabItem. Whatever
      // isSubMineTabItem returns comes back as the function's Object result.
      return MineTitleBarLayoutV2.isSubMineTabItem((MineTabItem) item);
   }
}
