/*
 * Builds a new PullToRefreshStateImpl each time it is invoked, after logging the creation through
 * the AUExecutorManager logger under the AUPullRefresh tag. The refreshCallback State is wrapped
 * in a ComposableEntryFilter with kind 2 and passed in along with the stored threshold and a
 * leading false argument.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager;
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshStateImpl;

import kotlin.jvm.functions.Function0;

public final class PullToRefreshStateFactory implements Function0 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   /**
    * updateSerialNumber appears only in the log line of invoke, where string concatenation prints
    * a null Integer as the word null instead of throwing.
    */
   public Integer updateSerialNumber;
   public float threshold;
   public androidx.compose.runtime.State refreshCallback;


   public PullToRefreshStateFactory(Integer updateSerialNumber, float threshold, androidx.compose.runtime.State refreshCallback) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{updateSerialNumber, Float.valueOf(threshold), refreshCallback});
         if(code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.updateSerialNumber = updateSerialNumber;
      this.threshold = threshold;
      this.refreshCallback = refreshCallback;
   }

   @Override
   public final Object invoke() {
      // A hot patch, when installed, may handle the call instead
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if(result.isSupported) {
            return result.result;
         }
      }

      AUExecutorManager.INSTANCE.getLogger().d("AUPullRefresh", "init PullToRefreshStateImpl, updateSerialNumber: " + this.updateSerialNumber);
      int stable = PullToRefreshStateImpl.$stable;
      ComposableEntryFilter refreshAction = new ComposableEntryFilter(this.refreshCallback, 2);
      // Each call returns a new instance, so invoking twice yields two separate state objects that
      // share the same refreshCallback State.
      return new PullToRefreshStateImpl(false, this.threshold, refreshAction);
   }
}
