/*
 * Holds the arguments for one of two AUImageDialogKt.AUImageDialog overloads and replays the
 * chosen one when invoked with a Composer. Each constructor fixes mode: the first sets 0 and
 * matches the overload that takes positiveButton, modifier and title early, and the second sets 1
 * and matches the overload that takes title, message and the buttons first. Both constructors fill
 * the same ten other fields, so only mode decides which parameter order invoke uses. The
 * dirtyFlags word is converted with its lowest bit set, and defaultFlags passes through.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUImageDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class AUImageDialogComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   /**
    * mode is final and set exactly once in each constructor; invoke treats 0 as the first overload
    * and every other value as the second.
    */
   public final int mode;
   public AUDialogState dialogState;
   public AUDialogBottomBtn positiveButton;
   public Modifier modifier;
   public String title;
   public DrawableResource icon;
   public String message;
   public String negativeButtonText;
   public AUDialogBottomBtn negativeButton;
   public Function0 onDismiss;
   public int dirtyFlags;
   public int defaultFlags;


   public AUImageDialogComposable(AUDialogState dialogState, AUDialogBottomBtn positiveButton, Modifier modifier, String title, DrawableResource icon, String message, String negativeButtonText, AUDialogBottomBtn negativeButton, Function0 onDismiss, int dirtyFlags, int defaultFlags) {
      // A hot patch, when installed, supplies the mode
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogState, positiveButton, modifier, title, icon, message, negativeButtonText, negativeButton, onDismiss, Integer.valueOf(dirtyFlags), Integer.valueOf(defaultFlags)});
         if(code != null) {
            // A patch that takes over construction must supply mode as field value 0, because a
            // final field has to be assigned on every path out of the constructor.
            this.mode = (Integer)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = 0;
      this.dialogState = dialogState;
      this.positiveButton = positiveButton;
      this.modifier = modifier;
      this.title = title;
      this.icon = icon;
      this.message = message;
      this.negativeButtonText = negativeButtonText;
      this.negativeButton = negativeButton;
      this.onDismiss = onDismiss;
      this.dirtyFlags = dirtyFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Same fields as the constructor above, taken in a different order that mirrors the overload
    * mode 1 selects.
    */
   public AUImageDialogComposable(AUDialogState dialogState, String title, String message, AUDialogBottomBtn positiveButton, AUDialogBottomBtn negativeButton, Modifier modifier, Function0 onDismiss, String negativeButtonText, DrawableResource icon, int dirtyFlags, int defaultFlags) {
      // A hot patch, when installed, supplies the mode
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         // This constructor is proxied under key "1", distinct from the "0" of the first
         // constructor and the "2" of invoke.
         ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{dialogState, title, message, positiveButton, negativeButton, modifier, onDismiss, negativeButtonText, icon, Integer.valueOf(dirtyFlags), Integer.valueOf(defaultFlags)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = 1;
      this.dialogState = dialogState;
      this.title = title;
      this.message = message;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.modifier = modifier;
      this.onDismiss = onDismiss;
      this.negativeButtonText = negativeButtonText;
      this.icon = icon;
      this.dirtyFlags = dirtyFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // A hot patch, when installed, may handle the call instead
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerObject;
         args[2] = Object.class;
         args[1] = changedObject;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
         if(result.isSupported) {
            return result.result;
         }
      }

      // Any nonzero mode, not just 1, takes this branch, so a patched mode of 5 would still replay
      // the title-first overload.
      if(this.mode != 0) {
         Composer composer = (Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
         // Parameter order here follows the second constructor: title and message precede the two
         // buttons, and icon comes last before the composer.
         AUImageDialogKt.AUImageDialog(this.dialogState, this.title, this.message, this.positiveButton, this.negativeButton, this.modifier, this.onDismiss, this.negativeButtonText, this.icon, composer, updatedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      } else {
         Composer composer = (Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
         // Parameter order here follows the first constructor: positiveButton comes second and
         // negativeButton sits just before onDismiss.
         AUImageDialogKt.AUImageDialog(this.dialogState, this.positiveButton, this.modifier, this.title, this.icon, this.message, this.negativeButtonText, this.negativeButton, this.onDismiss, composer, updatedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
   }
}
