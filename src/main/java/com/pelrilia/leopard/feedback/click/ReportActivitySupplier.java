/*
 * Wraps a FeedbackReportActivity as a Kotlin no-argument function. Each invoke calls
 * FeedbackReportActivity.access$createPicListComponent on the stored activity and returns its
 * result, unless the static redirect supports the call and supplies its own result.
 */
package com.pelrilia.leopard.feedback.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.feedback.FeedbackReportActivity;

import kotlin.jvm.functions.Function0;

public final class ReportActivitySupplier implements Function0 {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set in the constructor unless the redirect supplies constructor code.
    */
   public FeedbackReportActivity activity;

   public ReportActivitySupplier(FeedbackReportActivity activity) {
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
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // There is no argument to forward, so only this instance and the Object return type are
         // given.
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // Called afresh on every invoke; nothing is cached here.
      return FeedbackReportActivity.access$createPicListComponent(this.activity);
   }
}
