/*
 * Wraps a FeedbackReportActivity as a Kotlin one-argument function over strings. invoke casts its
 * argument to String and passes it, with the stored activity, to
 * FeedbackReportActivity.access$logUploadedFeedback, then returns that call's result.
 */
package com.pelrilia.leopard.feedback.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.feedback.FeedbackReportActivity;

import kotlin.jvm.functions.Function1;

public final class ReportActivityStringCallback implements Function1 {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set in the constructor unless the redirect supplies constructor code.
    */
   public FeedbackReportActivity activity;

   public ReportActivityStringCallback(FeedbackReportActivity activity) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            // A supported redirect result is returned instead, and the activity is not called.
            return result.result;
         }
      }

      // A null argument passes the String cast; a non-String argument throws ClassCastException
      // here.
      return FeedbackReportActivity.access$logUploadedFeedback(this.activity, (String) value);
   }
}
