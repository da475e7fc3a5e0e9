/*
 * Captures the full set of text arguments for a fun-fact star view and later applies them in a
 * single setText call, so that the update can be posted as a Runnable. run hands itself to the
 * DexAOP run proxy when bit 2 of its flag is set, and otherwise calls the private body directly.
 * __run_stub goes straight to the body. Each method first lets an installed redirect take the
 * call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FunFactStarRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect patchRedirect;
   public FunFactStarNewView view;
   public CharSequence text;
   public TextUtils.TruncateAt ellipsize;
   public int maxLines;
   public int lineWidth;
   public int lineCount;
   public boolean singleLine;

   /**
    * Values are kept as given, with no checks. If a redirect supplies constructor code, no field
    * is set here, and all fields stay null, zero or false.
    */
   public FunFactStarRunnable(FunFactStarNewView view, CharSequence text, TextUtils.TruncateAt ellipsize, int maxLines, int lineWidth, int lineCount, boolean singleLine) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{view, text, ellipsize, maxLines, lineWidth, lineCount, singleLine});
         if (localConstructorCode != null) {
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.view = view;
      this.text = text;
      this.ellipsize = ellipsize;
      this.maxLines = maxLines;
      this.lineWidth = lineWidth;
      this.lineCount = lineCount;
      this.singleLine = singleLine;
   }

   private void runInternal() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      int state = FunFactStarNewView.ZERO_VALUE;
      // Only a reference to the text is held, so a mutable CharSequence changed after construction
      // is applied in its changed form.
      this.view.setText(this.text, this.ellipsize, this.maxLines, this.lineWidth, this.lineCount, this.singleLine);
   }

   @Override
   public void __run_stub() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      this.runInternal();
   }

   @Override
   public void run() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "3", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      // When bit 2 of DexAOPCenter.sFlag is set, for example with a flag value of 6, the run is
      // routed through the proxy entry, and this method returns without calling the body itself.
      if ((DexAOPCenter.sFlag & 2) != 0) {
         DexAOPEntry.java_lang_Runnable_run_proxy(FunFactStarRunnable.class, this);
         return;
      }

      this.runInternal();
   }
}
