/*
 * Runnable that broadcasts a notification name and its parameter map to each card instance in the
 * split data of the object FlexExtendedPanel.access$200 returns for the panel. It logs the
 * notification and params first, then calls postNotification on every CSCardInstance in list
 * order. When access$200 returns null, nothing is sent. Any exception is logged under the
 * access$500 tag and stops delivery to the cards after the one that failed.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$5 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   final String notification;
   final FlexExtendedPanel panel;
   final Map params;

   public FlexExtendedPanel$5(FlexExtendedPanel p, String str, Map map) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{p, str, map});
         if (code != null) {
            // The ConstructorCode field order is notification, params, panel, which differs from
            // the constructor's argument order.
            notification = (String) code.getFieldValue(0);
            params = (Map) code.getFieldValue(1);
            panel = (FlexExtendedPanel) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }
      panel = p;
      notification = str;
      params = map;
   }

   private void __run_stub_private() {
      if ((changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
         return;
      }
      try {
         if (FlexExtendedPanel.access$200(panel) != null) {
            List splits = FlexExtendedPanel.access$200(panel).getSplitData();
            String tag = FlexExtendedPanel.access$500();
            StringBuilder sb = new StringBuilder("postNotification : ");
            sb.append(notification).append(" , ");
            Map map = params;
            // A null params map is logged as an empty string so that building the message cannot
            // throw; the same null map is still passed to each card.
            AlipassLogger.logInfo(tag, sb.append(map == null ? "" : map.toString()).toString());
            // A null list from getSplitData throws inside the try and is only logged, so no card
            // is notified.
            for (CSCardInstance p : (List<CSCardInstance>) splits) {
               p.postNotification(notification, params);
            }
         }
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedPanel$5.class) {
         DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedPanel$5.class, this);
         return;
      }
      __run_stub_private();
   }
}
