/*
 * Runnable that builds a card list for its panel from firstData and secondData through
 * FlexExtendedPanel.access$100. It then posts a FlexExtendedPanel$2$1 through panel.post to apply
 * that list together with thirdData. The panel and all three payloads are fixed at construction.
 * The list is built on whichever thread runs this Runnable, while the apply step runs wherever
 * panel.post delivers it. An exception while building is logged under the access$500 tag, and
 * nothing is posted.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$2 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final JSONObject firstData;
   final FlexExtendedPanel panel;
   final JSONObject secondData;
   final JSONObject thirdData;

   /**
    * The redirect's ConstructorCode holds the fields in a different order from the parameters:
    * index 0 is firstData, 1 is secondData, 2 is thirdData and 3 is the panel.
    */
   public FlexExtendedPanel$2(FlexExtendedPanel p, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{p, jSONObject, jSONObject2, jSONObject3});
         if (code != null) {
            firstData = (JSONObject) code.getFieldValue(0);
            secondData = (JSONObject) code.getFieldValue(1);
            thirdData = (JSONObject) code.getFieldValue(2);
            panel = (FlexExtendedPanel) code.getFieldValue(3);
            code.afterSuper(this);
            return;
         }
      }
      panel = p;
      firstData = jSONObject;
      secondData = jSONObject2;
      thirdData = jSONObject3;
   }

   private void __run_stub_private() {
      if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
         return;
      }
      try {
         List listCard = FlexExtendedPanel.access$100(panel, firstData, secondData);
         // The apply task keeps a reference to this task rather than receiving thirdData, and
         // reads task.thirdData only when it runs.
         FlexExtendedPanel$2$1 task = new FlexExtendedPanel$2$1(this, listCard);
         // The new Runnable is reported to DexAOPEntry before it is posted.
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         panel.post(task);
      } catch (Exception e) {
         AlipassLogger.logError(FlexExtendedPanel.access$500(), (Throwable) e);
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
      // Only this exact class with bit value 2 of DexAOPCenter.sFlag set goes through DexAOPEntry;
      // any other case runs the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedPanel$2.class) {
         DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedPanel$2.class, this);
         return;
      }
      __run_stub_private();
   }
}
