/*
 * fastjson TypeReference subclass that captures the generic type Map<String, Object>, so fastjson
 * can be asked to parse JSON into that map type. The panel reference is only stored; no method
 * here reads it.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public class FlexExtendedPanel$3 extends TypeReference<Map<String, Object>> {
   public static ChangeQuickRedirect changeQuickRedirect;
   final FlexExtendedPanel panel;

   public FlexExtendedPanel$3(FlexExtendedPanel p) {
      super();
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
}
