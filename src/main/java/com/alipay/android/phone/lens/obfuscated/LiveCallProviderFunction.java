/*
 * Function0 that returns one of four static values chosen by type: 0 gives
 * LiveCallBottomNavTransitionCoordinator.isTransitionSuppressed, 1 gives
 * LiveCallRealtimeActivityForegroundService.getDiagnosticLogger2, 2 gives
 * LiveCallVideoController.provideDefaultValue, and any other value gives
 * TopicGuideTagAdapter.getItemSpacingPx. The result comes back as an Object.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;
import com.pelrilia.leopard.livecall.container.LiveCallBottomNavTransitionCoordinator;
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagAdapter;

import kotlin.jvm.functions.Function0;

public final class LiveCallProviderFunction implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int type;

   public LiveCallProviderFunction(int i) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
         if (code != null) {
            // When patch constructor code is returned, the final type field is taken from its
            // index 0 so that it is assigned on that path too.
            this.type = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.type = i;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A supported patch result is returned in place of the type-based choice.
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      int i = this.type;
      // Any type outside 0 to 2, negatives included, falls through to getItemSpacingPx; for
      // example, type 7 returns the item spacing.
      if(i != 0) {
         if(i != 1) {
            if(i != 2) {
               return TopicGuideTagAdapter.getItemSpacingPx();
            }
            return LiveCallVideoController.provideDefaultValue();
         } else {
            return LiveCallRealtimeActivityForegroundService.getDiagnosticLogger2();
         }
      } else {
         return LiveCallBottomNavTransitionCoordinator.isTransitionSuppressed();
      }
   }
}
