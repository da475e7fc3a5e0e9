/*
 * Holds the arguments of one composable call so it can be run as a two-argument function taking a
 * Composer and a changed-flags value. The variant field picks the target: 0 calls NfcPaySceneView,
 * 1 calls NfcPayScenePanel.show, and any other value calls OptionListView. The list constructor
 * fixes variant at 2. The data and payload fields are declared as Object so both constructors can
 * share them, and invoke casts them back to the types its branch needs.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.provider.deliver.NFCPaySceneData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NfcPaySceneComposable implements Function2 {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int variant;
   public Object data;
   public Object payload;
   public String key;
   public String label;
   public int changedFlags;

   /**
    * Used for variants 0 and 1, where data is scene data and payload is a Long. The caller
    * supplies the variant.
    */
   public NfcPaySceneComposable(NFCPaySceneData data, Long payload, String key, String label, int changedFlags, int variant) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data, payload, key, label, Integer.valueOf(changedFlags), Integer.valueOf(variant)});
         if (code != null) {
            this.variant = (Integer) code.getFieldValue(0);
            this.data = code.getFieldValue(1);
            this.payload = code.getFieldValue(2);
            this.key = (String) code.getFieldValue(3);
            this.label = (String) code.getFieldValue(4);
            this.changedFlags = (Integer) code.getFieldValue(5);
            code.afterSuper(this);
            return;
         }
      }
      this.variant = variant;
      this.data = data;
      this.payload = payload;
      this.key = key;
      this.label = label;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changed;
         args[3] = Object.class;
         args[4] = Object.class;
         // The proxy receives the two argument values, followed by the two parameter types and the
         // return type.
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
         if (result.isSupported) {
            return result.result;
         }
      }
      int variant = this.variant;
      if (variant != 0) {
         if (variant != 1) {
            Composer composer = (Composer) composerArg;
            ((Number) changed).intValue();
            // Each branch sets the low bit of the flags captured at construction before passing
            // them through updateChangedFlags. This is the form Compose uses when a restart lambda
            // re-runs a composable.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // This branch casts data to a list and payload to a Function1, which is what the
            // second constructor stores.
            ComposeCompanionHelper.OptionListView((ArrayList) this.data, this.key, this.label, (Function1) this.payload, composer, flags);
            return Unit.INSTANCE;
         }
         Composer composer = (Composer) composerArg;
         ((Number) changed).intValue();
         int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         NfcPayScenePanel.show((NFCPaySceneData) this.data, (Long) this.payload, this.key, this.label, composer, flags);
         return Unit.INSTANCE;
      }
      Composer composer = (Composer) composerArg;
      ((Number) changed).intValue();
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ComposeCompanionHelper.NfcPaySceneView((NFCPaySceneData) this.data, (Long) this.payload, this.key, this.label, composer, flags);
      return Unit.INSTANCE;
   }

   /**
    * Fixes the variant at 2, so invoke takes the option-list branch. When the patch proxy supplies
    * constructor code, only the variant is taken from it and the other fields are left unset.
    */
   public NfcPaySceneComposable(ArrayList data, String key, String label, Function1 payload, int changedFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{data, key, label, payload, Integer.valueOf(changedFlags)});
         if (code != null) {
            this.variant = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.variant = 2;
      this.data = data;
      this.key = key;
      this.label = label;
      this.payload = payload;
      this.changedFlags = changedFlags;
   }
}
