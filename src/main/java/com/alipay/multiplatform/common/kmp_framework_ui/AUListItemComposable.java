/*
 * Stores the ten arguments of one AUListItemKt.AUListItem call, a modifier, a height, several text
 * strings, an icon resource, a RightContentType and an onClick callback, and replays that call
 * when invoked with a Composer. The constructor and invoke keep the same argument order. The
 * single dirtyFlags word is converted with its lowest bit set before the replay, while
 * defaultFlags passes through. Invoke returns Unit unless an installed patch handles it.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUListItemKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class AUListItemComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public Modifier modifier;
   public float height;
   public String headline;
   public String supportingText;
   public String trailingText;
   public DrawableResource icon;
   public RightContentType rightContentType;
   public String subtitle;
   public String label;
   /**
    * onClick is stored as given and handed to AUListItem; nothing in this class calls it.
    */
   public Function0 onClick;
   public int dirtyFlags;
   public int defaultFlags;


   public AUListItemComposable(Modifier modifier, float height, String headline, String supportingText, String trailingText, DrawableResource icon, RightContentType rightContentType, String subtitle, String label, Function0 onClick, int dirtyFlags, int defaultFlags) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         // height is boxed as a Float so the patch sees every argument at its constructor
         // position.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, Float.valueOf(height), headline, supportingText, trailingText, icon, rightContentType, subtitle, label, onClick, Integer.valueOf(dirtyFlags), Integer.valueOf(defaultFlags)});
         if(code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.modifier = modifier;
      this.height = height;
      this.headline = headline;
      this.supportingText = supportingText;
      this.trailingText = trailingText;
      this.icon = icon;
      this.rightContentType = rightContentType;
      this.subtitle = subtitle;
      this.label = label;
      this.onClick = onClick;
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
      // For dirtyFlags of 8 the converted word starts from 9, and the composer and two int words
      // are appended after onClick in the call below.
      int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
      AUListItemKt.AUListItem(this.modifier, this.height, this.headline, this.supportingText, this.trailingText, this.icon, this.rightContentType, this.subtitle, this.label, this.onClick, composer, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
