/*
 * Click listener that hides its FlexExtendedPanel only when FlexExtendedPanel.access$000 returns
 * true for that panel. Each method first offers the call to PatchProxy through the static
 * changeQuickRedirect hook and returns early when the proxy reports it handled the call. onClick
 * then either runs the private body itself or passes the call, with this object, to DexAOPEntry.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final FlexExtendedPanel panel;

   /**
    * When a redirect is installed and returns a ConstructorCode, the panel comes from that code's
    * field 0 and afterSuper completes construction; otherwise the passed panel is stored directly.
    */
   public FlexExtendedPanel$1(FlexExtendedPanel p) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{p});
         if (code != null) {
            panel = (FlexExtendedPanel) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      panel = p;
   }

   private void __onClick_stub_private(View view) {
       if ((changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported)) {
         return;
      }
      // A click while access$000 reports false for this panel does nothing.
      if (FlexExtendedPanel.access$000(panel)) {
         panel.hidePanel();
      }
   }

   @Override
   public void __onClick_stub(View view) {
      if ((changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported)) {
         return;
      }
      __onClick_stub_private(view);
   }

   @Override
   public void onClick(View v) {
       if ((changeQuickRedirect != null && PatchProxy.proxy(v, this, changeQuickRedirect, "3", View.class, void.class).isSupported)) {
         return;
      }
      // Subclasses skip DexAOPEntry and run the private body directly, so only this exact class is
      // routed through the proxy entry.
      if (getClass() != FlexExtendedPanel$1.class) {
         __onClick_stub_private(v);
         return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlexExtendedPanel$1.class, this, v);
   }
}
