/*
 * Records the arguments of one AUBladeKt.LetterItem call, a title, visible and enabled flags, and
 * a width and height, so that invoke can make that call again with the Composer it is given. Only
 * one changed-flag word is carried, dirtyFlags, which is converted with its lowest bit set, while
 * defaultFlags passes straight through. Invoke returns Unit after the call unless an installed
 * patch handles it first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUBladeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUBladeComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public String title;
   public boolean visible;
   public boolean enabled;
   /**
    * width and height are raw floats passed to LetterItem exactly as stored; no unit conversion
    * happens here.
    */
   public float width;
   public float height;
   public int dirtyFlags;
   public int defaultFlags;


   public AUBladeComposable(String title, boolean visible, boolean enabled, float width, float height, int dirtyFlags, int defaultFlags) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{title, Boolean.valueOf(visible), Boolean.valueOf(enabled), Float.valueOf(width), Float.valueOf(height), Integer.valueOf(dirtyFlags), Integer.valueOf(defaultFlags)});
         if(code != null) {
            code.afterSuper(this);
            // Skipping the assignments below leaves title null and the other fields zero or false
            // unless afterSuper fills them.
            return;
         }
      }
      this.title = title;
      this.visible = visible;
      this.enabled = enabled;
      this.width = width;
      this.height = height;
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
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }

      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // With dirtyFlags of 0, updateChangedFlags receives 1; the bit is OR'd in on every call, so
      // a value that already has it is unchanged.
      int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
      AUBladeKt.LetterItem(this.title, this.visible, this.enabled, this.width, this.height, composer, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
