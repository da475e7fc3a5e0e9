/*
 * A no-argument callback bound to an ErrorInfo. Invoking it runs that info's retry callback when
 * kind is nonzero and its plain click callback when kind is zero, returning Unit either way.
 * Construction and invocation are first offered to PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorClickAction implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Nonzero selects getOnRetryClick; zero selects getOnClick.
    */
   public final int kind;
   public final ErrorInfo errorInfo;

   public ErrorClickAction(ErrorInfo errorInfo, int kind) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorInfo, Integer.valueOf(kind)});
         if (code != null) {
            // Redirected construction reads kind first and errorInfo second, the reverse of the
            // constructor's parameter order.
            this.kind = (Integer) code.getFieldValue(0);
            this.errorInfo = (ErrorInfo) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.errorInfo = errorInfo;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A supported result is returned as-is, so neither ErrorInfo callback runs.
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      if (this.kind != 0) {
         Function0 onRetryClick = this.errorInfo.getOnRetryClick();
         // A null retry callback is skipped silently and the action still completes with Unit.
         if (onRetryClick != null) {
            onRetryClick.invoke();
         }

         return Unit.INSTANCE;
      } else {
         Function0 onClick = this.errorInfo.getOnClick();
         // Same null handling as the retry branch: no onClick means nothing happens.
         if (onClick != null) {
            onClick.invoke();
         }

         return Unit.INSTANCE;
      }
   }
}
