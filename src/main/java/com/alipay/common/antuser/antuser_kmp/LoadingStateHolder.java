/*
 * Holds the observable state of a loading indicator: a progress fraction, a visibility flag and a
 * loading flag, each kept in a Compose mutable state so that readers recompose when it changes,
 * plus the coroutine job doing the work. The getters unwrap the boxed state values. reset puts all
 * three back to their starting values, then cancels and drops the job. Each getter and setter
 * first consults the static patch redirect and returns the patched result when the proxy reports
 * it as supported.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlinx.coroutines.Job;

public final class LoadingStateHolder {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Only setJob assigns this. reset cancels it and clears it to null, but setJob itself does not
    * cancel a job it replaces.
    */
   public Job job;
   public androidx.compose.runtime.MutableState progress;
   public androidx.compose.runtime.MutableState visible;
   public androidx.compose.runtime.MutableState loading;

   public LoadingStateHolder() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      // Progress starts at 1.0 and both flags start false. Under the structural equality policy,
      // writing a value equal to the current one is not treated as a change. None of these are
      // assigned when the patch proxy supplies constructor code.
      this.progress = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(1.0F, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
      Boolean initial = Boolean.FALSE;
      this.visible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initial, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
      this.loading = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initial, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
   }

   public final boolean isVisible() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      return (Boolean) this.visible.getValue();
   }

   public final float getProgress() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", float.class);
         if (result.isSupported) {
            return (Float) result.result;
         }
      }
      // The value is read through Number so the boxed Float held in the state unwraps to a
      // primitive.
      return ((Number) this.progress.getValue()).floatValue();
   }

   public final boolean isLoading() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      return (Boolean) this.loading.getValue();
   }

   public final void reset() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
         return;
      }
      Boolean hidden = Boolean.FALSE;
      this.visible.setValue(hidden);
      // This goes through setLoading, so a patched setLoading also takes effect here.
      this.setLoading(false);
      // Progress goes back to 1.0, the same value the constructor starts with, not to 0.
      Float fullProgress = 1.0F;
      this.progress.setValue(fullProgress);
      // The state is cleared before the held job is cancelled. Nulling the reference
      // afterwards means a second reset makes no call on it.
      Job current = this.job;
      if (current != null) {
         current.cancel((java.util.concurrent.CancellationException) null);
      }

      this.job = null;
   }

   public final void setLoading(boolean loading) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(Boolean.valueOf(loading), this, redirect, "5", boolean.class, void.class).isSupported) {
         return;
      }
      this.loading.setValue(loading);
   }

   public final void setJob(Job job) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(job, this, redirect, "6", Job.class, void.class).isSupported) {
         return;
      }
      this.job = job;
   }
}
