/*
 * One replay object serves two different composables: a list item built by the first constructor
 * (mode 1) and an input box built by the second (mode 0). Both constructors store their arguments
 * into the same loosely typed fields. invoke uses mode to pick AUListItem or AUInputBox and casts
 * each field back to the type that constructor stored. Construction and invocation go to
 * PatchProxy first when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUListItemKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.keyboard.KeyboardActions;
import lib.keyboard.KeyboardOptions;
import androidx.compose.runtime.RecomposeScopeImplKt;
import lib.text.ImeAction;
import lib.text.TextFieldValue;

import org.jetbrains.compose.resources.DrawableResource;

public final class InputOrListItem implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Fixed by which constructor ran: 1 for the list-item form, 0 for the input-box form. invoke
    * treats any nonzero value as a list item.
    */
   public final int mode;
   public String titleOrValue;
   public String subtitleOrHint;
   /**
    * Each shared field holds a list-item argument in mode 1 and an input-box argument in mode 0.
    * For example, this one is the String description in one mode and the Function1 value callback
    * in the other.
    */
   public Object descriptionOrOnValueChange;
   public Object iconOrFieldValue;
   public Object rightTypeOrTextStyle;
   public Object rightTextOrImeAction;
   public Object extraTextOrKeyboardOptions;
   public Object onClickOrKeyboardActions;
   public Modifier modifier;
   public int changed;
   public int flags;

   /**
    * List-item form; its parameters land in the shared fields in declaration order.
    */
   public InputOrListItem(String title, String subtitle, String description, DrawableResource icon, RightContentType rightType, String rightText, String extraText, Function0 onClick, Modifier modifier, int changed, int flags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{title, subtitle, description, icon, rightType, rightText, extraText, onClick, modifier, Integer.valueOf(changed), Integer.valueOf(flags)});
         // Redirected construction takes only mode from the returned code.
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      // Mode 1 commits invoke to the AUListItem branch and its String, DrawableResource,
      // RightContentType and Function0 casts.
      this.mode = 1;
      this.titleOrValue = title;
      this.subtitleOrHint = subtitle;
      this.descriptionOrOnValueChange = description;
      this.iconOrFieldValue = icon;
      this.rightTypeOrTextStyle = rightType;
      this.rightTextOrImeAction = rightText;
      this.extraTextOrKeyboardOptions = extraText;
      this.onClickOrKeyboardActions = onClick;
      this.modifier = modifier;
      this.changed = changed;
      this.flags = flags;
   }

   /**
    * Input-box form; the mapping is not positional, e.g. hint goes to subtitleOrHint and
    * fieldValue to iconOrFieldValue.
    */
   public InputOrListItem(String value, Function1 onValueChange, Modifier modifier, TextFieldValue fieldValue, String hint, TextStyle textStyle, ImeAction imeAction, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int changed, int flags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1",
               new Object[]{value, onValueChange, modifier, fieldValue, hint, textStyle, imeAction, keyboardOptions, keyboardActions, Integer.valueOf(changed), Integer.valueOf(flags)});
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      // Mode 0 commits invoke to the AUInputBox branch.
      this.mode = 0;
      this.titleOrValue = value;
      this.descriptionOrOnValueChange = onValueChange;
      this.modifier = modifier;
      this.iconOrFieldValue = fieldValue;
      this.subtitleOrHint = hint;
      this.rightTypeOrTextStyle = textStyle;
      this.rightTextOrImeAction = imeAction;
      this.extraTextOrKeyboardOptions = keyboardOptions;
      this.onClickOrKeyboardActions = keyboardActions;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         // The hook id here is "2" because the two constructors use "0" and "1".
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
         if (result.isSupported) {
            return result.result;
         }
      }
      // Each branch's casts match only the constructor that set this mode; a field reassigned to
      // another type would throw ClassCastException here, while null passes any cast.
      if (this.mode != 0) {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         // Both branches refresh the saved mask identically, e.g. a changed of 8 goes in as 9.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         AUListItemKt.AUListItem(this.titleOrValue, this.subtitleOrHint, (String)this.descriptionOrOnValueChange, (DrawableResource)this.iconOrFieldValue, (RightContentType)this.rightTypeOrTextStyle, (String)this.rightTextOrImeAction, (String)this.extraTextOrKeyboardOptions, (Function0)this.onClickOrKeyboardActions, this.modifier, composer, updatedChanged, this.flags);
         return Unit.INSTANCE;
      } else {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // Arguments go back in the input box's own order: value, callback, modifier, field value,
         // hint, style, IME action, options, actions.
         AUInputBoxKt.AUInputBox(this.titleOrValue, (Function1)this.descriptionOrOnValueChange, this.modifier, (TextFieldValue)this.iconOrFieldValue, this.subtitleOrHint, (TextStyle)this.rightTypeOrTextStyle, (ImeAction)this.rightTextOrImeAction, (KeyboardOptions)this.extraTextOrKeyboardOptions,
               (KeyboardActions)this.onClickOrKeyboardActions, composer, updatedChanged, this.flags);
         return Unit.INSTANCE;
      }
   }
}
