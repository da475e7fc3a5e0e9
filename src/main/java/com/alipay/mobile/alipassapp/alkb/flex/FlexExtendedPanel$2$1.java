/*
 * Runnable that FlexExtendedPanel$2 hands to panel.post to apply a card list it has built. It
 * empties and releases the object returned by access$200 and appends the new list. It then swaps
 * the panel's map from access$300 for thirdData converted to a Map, read from the posting task,
 * and finally calls access$400 on the panel. Any exception is logged under the tag from access$500
 * and skips the remaining steps.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$2$1 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final List list;
   final FlexExtendedPanel$2 task;

   public FlexExtendedPanel$2$1(FlexExtendedPanel$2 task, List list) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{task, list});
         if (code != null) {
            this.list = (List) code.getFieldValue(0);
            this.task = (FlexExtendedPanel$2) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.task = task;
      this.list = list;
   }

   private void __run_stub_private() {
      if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
         return;
      }
      try {
         // Clearing and destroying run before addListTailV2, so the new list is not appended on
         // top of the previous content.
         FlexExtendedPanel.access$200(task.panel).clearDataSource();
         FlexExtendedPanel.access$200(task.panel).destroyResource();
         FlexExtendedPanel.access$200(task.panel).addListTailV2(list);
         // A null map is first replaced with an empty HashMap so that clear() cannot throw.
         if (FlexExtendedPanel.access$300(task.panel) == null) {
            FlexExtendedPanel.access$302(task.panel, new HashMap());
         }

         FlexExtendedPanel.access$300(task.panel).clear();
         // If toJavaObject throws, the catch logs it. The map is left cleared and access$400 is
         // never called.
         FlexExtendedPanel.access$302(task.panel, (Map) JSON.toJavaObject(task.thirdData, Map.class));
         FlexExtendedPanel.access$400(task.panel);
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedPanel$2$1.class) {
         DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedPanel$2$1.class, this);
         return;
      }
      __run_stub_private();
   }
}
