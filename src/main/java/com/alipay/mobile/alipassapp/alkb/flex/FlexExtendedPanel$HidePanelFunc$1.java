/*
 * Runnable that hides the panel owning a FlexExtendedPanel.HidePanelFunc by calling hidePanel on
 * func.this$0. Unlike the click listener in FlexExtendedPanel$1, it does not check the panel's
 * state first. Each of its methods first yields to a PatchProxy redirect when one is installed and
 * reports the call as handled.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$HidePanelFunc$1 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final FlexExtendedPanel.HidePanelFunc func;

   public FlexExtendedPanel$HidePanelFunc$1(FlexExtendedPanel.HidePanelFunc hidePanelFunc) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{hidePanelFunc});
         if (code != null) {
            func = (FlexExtendedPanel.HidePanelFunc) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      func = hidePanelFunc;
   }

   private void __run_stub_private() {
    // Each method passes its own string id to PatchProxy: "1" for __run_stub, "2" here, "3" for
    // run and "0" for the constructor.
    if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
      return;
    }
      // hidePanel is called on every run, whatever state the panel is in.
      func.this$0.hidePanel();
   }

   @Override
   public void __run_stub() {
    if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported)) {
      return;
    }
      __run_stub_private();
   }

   @Override
   public void run() {
    if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported)) {
      return;
    }
    // With bit value 2 of DexAOPCenter.sFlag set and this exact class, run goes to DexAOPEntry.
    // Otherwise the private body runs, so hidePanel still happens when the flag is clear.
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedPanel$HidePanelFunc$1.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedPanel$HidePanelFunc$1.class, this);
      return;
    }
      __run_stub_private();
   }
}
