/*
 * Wraps a FeedbackReportActivity as a Kotlin one-argument function. invoke casts its argument to
 * ComponentCreator and passes it, with the stored activity, to
 * FeedbackReportActivity.access$assembleComponents, then returns whatever that call returns.
 */
package com.pelrilia.leopard.feedback.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.feedback.FeedbackReportActivity;

import kotlin.jvm.functions.Function1;

public final class ComponentCreatorCallback implements Function1 {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Assigned only in the constructor and read on every invoke.
    */
   public FeedbackReportActivity activity;

   public ComponentCreatorCallback(FeedbackReportActivity activity) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         // A non-null ConstructorCode takes over: afterSuper runs on this and the assignment below
         // is skipped, so this constructor leaves activity unset.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object creator) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(creator, this, redirect, "1", Object.class, Object.class);
         // When the redirect supports the call, its result is returned and the activity is never
         // reached.
         if (result.isSupported) {
            return result.result;
         }
      }

      // An argument that is not a ComponentCreator fails here with ClassCastException.
      return FeedbackReportActivity.access$assembleComponents(this.activity, (ComponentCreator) creator);
   }
}
