/*
 * Function1 adapter that passes an Intent, together with the chat-history component captured at
 * construction, to ChatHistoryComponent.onAccountLogin and returns that call's result. The
 * constructor and invoke each check the static patch redirect before doing their own work.
 */
package com.pelrilia.leopard.callbacks7;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryIntentTask implements Function1 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public ChatHistoryComponent chatHistory;

   public ChatHistoryIntentTask(ChatHistoryComponent chatHistory) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Non-null constructor code from the patch gets afterSuper, and the field assignment
         // below is then skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistory});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.chatHistory = chatHistory;
   }

   @Override
   public final Object invoke(Object intent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Any argument that is not an Intent fails the cast with ClassCastException, while null
      // passes through to the handler.
      return ChatHistoryComponent.onAccountLogin(this.chatHistory, (Intent)intent);
   }
}
