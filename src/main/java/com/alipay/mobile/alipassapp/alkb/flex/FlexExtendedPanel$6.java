/*
 * Runnable that applies new template data to one card instance by calling modifyTemplateData with
 * an org.json JSONObject, unlike the fastjson objects used by FlexExtendedPanel$2. Card and data
 * are fixed at construction, so the update happens whenever the Runnable is run. A failure in
 * modifyTemplateData is logged through LogUtils.logCardException under the access$500 tag and does
 * not reach the caller.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$6 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final CSCardInstance card;
   final JSONObject data;
   final FlexExtendedPanel panel;

   public FlexExtendedPanel$6(FlexExtendedPanel p, CSCardInstance cSCardInstance, JSONObject jSONObject) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{p, cSCardInstance, jSONObject});
         if (code != null) {
            // The ConstructorCode slots are card, data, panel in that order; the panel reference
            // is stored but never read by run.
            card = (CSCardInstance) code.getFieldValue(0);
            data = (JSONObject) code.getFieldValue(1);
            panel = (FlexExtendedPanel) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }
      panel = p;
      card = cSCardInstance;
      data = jSONObject;
   }

   private void __run_stub_private() {
      if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
         return;
      }
      try {
         // A null card makes this call throw, and the exception is logged like any other
         // modifyTemplateData failure.
         card.modifyTemplateData(data);
      } catch (Exception e) {
         LogUtils.logCardException(FlexExtendedPanel.access$500(), e);
      }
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
      // When DexAOPCenter.sFlag has bit value 2 set and this is exactly this class, run is handed
      // to DexAOPEntry. Otherwise, including for subclasses, the body runs directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedPanel$6.class) {
         DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedPanel$6.class, this);
         return;
      }
      __run_stub_private();
   }
}
