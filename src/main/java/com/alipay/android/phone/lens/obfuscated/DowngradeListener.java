/*
 * Receives the skeleton view's init callback and stores whether the text card layout is in its
 * downgraded mode, writing the flag straight into the layout's own field. When the flag is true it
 * takes the oldest text waiting in the layout's pending queue, applies it and refreshes the
 * layout.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterTextSkeletonView;
import com.alipay.android.phone.lens.emerald.widgets.text.EmeraldTextCardLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.LinkedList;

public final class DowngradeListener implements EmeraldEyesFilterTextSkeletonView.OnInitListener {
   public static ChangeQuickRedirect patchRedirect;
   public EmeraldTextCardLayout layout;

   /**
    * When a redirect is installed and returns constructor code, that code finishes construction
    * and the layout field is not assigned here.
    */
   public DowngradeListener(EmeraldTextCardLayout layout) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{layout});
         if (localConstructorCode != null) {
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.layout = layout;
   }

   public final void onDowngrade(boolean isDowngrade) {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(isDowngrade), this, patchRedirect, "1", boolean.class, void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      // The flag is stored before the queue is touched, so the layout already carries its
      // downgraded state when the queued text is applied.
      EmeraldTextCardLayout textCardLayout = this.layout;
      LogCatLog.d("[Lens]EmeraldTextCardLayout", "onDowngrade, mLayoutLoading=" + textCardLayout.layoutLoading + ", isDowngrade=" + isDowngrade);
      textCardLayout.downgrade = isDowngrade;
      if (isDowngrade) {
         LinkedList<String> queue = textCardLayout.pendingTexts;
         // Only one pending text is consumed per call: poll removes the head, so with three queued
         // texts two remain afterwards. On an empty queue, or when isDowngrade is false, nothing
         // is applied, but the flag is still stored.
         if (!queue.isEmpty()) {
            EmeraldTextCardLayout.applyText(textCardLayout, queue.poll());
            EmeraldTextCardLayout.refreshLayout(textCardLayout);
         }
      }
   }
}
