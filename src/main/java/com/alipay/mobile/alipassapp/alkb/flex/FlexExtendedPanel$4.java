/*
 * Auto-log handler for card statistics. autoLog answers true unless a patch redirect overrides it.
 * formatLog rewrites a statistics model's spm through LogUtils.processSpmId, using the model's
 * card, and returns the same model object it received.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$4 implements CSAutoLogHandler {
   public static ChangeQuickRedirect changeQuickRedirect;
   final FlexExtendedPanel panel;

   public FlexExtendedPanel$4(FlexExtendedPanel p) {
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

   public boolean autoLog() {
      if (changeQuickRedirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
         if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
         }
      }
      return true;
   }

   public CSStatisticsModel formatLog(CSStatisticsModel statisticsModel) {
      if (changeQuickRedirect != null) {
         PatchProxyResult result = PatchProxy.proxy(statisticsModel, this, changeQuickRedirect, "2", CSStatisticsModel.class, CSStatisticsModel.class);
         if (result.isSupported) {
            return (CSStatisticsModel) result.result;
         }
      }
      // The spm is rewritten only when the model, its card instance, that instance's CSCard and a
      // non-empty spm are all present. For example, a model with an empty spm comes back
      // unchanged, and a null model is returned as null.
      if (!(statisticsModel == null || statisticsModel.getCardInstance() == null || statisticsModel.getCardInstance().getCSCard() == null || TextUtils.isEmpty(statisticsModel.getSpm()))) {
         // If processSpmId throws, LogUtils.logCardException records it and the model keeps its
         // original spm, since setSpm is never reached.
         try {
            statisticsModel.setSpm(LogUtils.processSpmId(statisticsModel.getCardInstance().getCSCard(), statisticsModel.getSpm()));
         } catch (Exception e) {
            LogUtils.logCardException(FlexExtendedPanel.access$500(), e);
         }
      }
      return statisticsModel;
   }
}
