/*
 * Kotlin two-argument function that forwards its call to a LiveCallRoleSelectDialog, using the
 * mode chosen at construction. In mode 0 the arguments are a ChatRoleInfoVOPB and a View, and the
 * dialog shows its more popup for them. In any other mode they are an ImageView and a String, and
 * the dialog loads the role avatar from that string into the image view. Both paths return
 * Unit.INSTANCE, so Kotlin callers can use the function as a Unit-returning lambda.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.ImageView;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoleSelectFunction implements Function2 {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final LiveCallRoleSelectDialog dialog;

   public RoleSelectFunction(LiveCallRoleSelectDialog dialog, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.dialog = (LiveCallRoleSelectDialog)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // The layout is the two argument values, then their parameter types, then the Object
         // return type.
         Object[] args = new Object[5];
         args[0] = first;
         args[2] = Object.class;
         args[1] = second;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }

      switch(this.mode) {
      case 0:
         // The casts are not checked against the mode, so arguments of the wrong type for the mode
         // throw ClassCastException here; a null passes the cast unchanged.
         ChatRoleInfoVOPB roleInfo = (ChatRoleInfoVOPB)first;
         View moreView = (View)second;
         this.dialog.showMorePopup(roleInfo, moreView);
         return Unit.INSTANCE;
      default:
         ImageView avatarView = (ImageView)first;
         String avatarUrl = (String)second;
         this.dialog.loadRoleAvatar(avatarView, avatarUrl);
         return Unit.INSTANCE;
      }
   }
}
