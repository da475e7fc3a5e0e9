package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument callback. It passes a flash app info object and a Boolean flag to the
 * activity's static result handler.
 */
public final class InfoBooleanFunction implements Function2 {
   public static ChangeQuickRedirect redirectTarget;
   public FlashAppMyCreationActivity activity;

   public InfoBooleanFunction(FlashAppMyCreationActivity activity) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // If a patch supplies a constructor replacement, it runs after super and returns early.
         // The field assignment below is then skipped and activity stays null.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object info, Object flag) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // Slots 0 and 1 carry the two arguments. Slots 2 to 4 carry the two parameter types and
         // the return type, all Object, so the order of the assignments does not matter.
         Object[] args = new Object[5];
         args[0] = info;
         args[2] = Object.class;
         args[1] = flag;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // Any other argument type throws ClassCastException here, while a null passes both casts.
      return FlashAppMyCreationActivity.handleFlashAppInfoResult(this.activity, (FlashAppInfoVOPB) info, (Boolean) flag);
   }
}
