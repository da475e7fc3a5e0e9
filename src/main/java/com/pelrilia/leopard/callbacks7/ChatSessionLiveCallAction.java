/*
 * Function1 that captures one chat session and, given a LiveCallHistoryController, calls
 * ChatHistoryComponent.insertToHeadOnController with both, returning that call's result. Unlike
 * the chat-history callbacks here it holds no component, only the session. The static patch
 * redirect is checked first in the constructor and in invoke.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class ChatSessionLiveCallAction implements Function1 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public ChatSessionVOPB session;

   public ChatSessionLiveCallAction(ChatSessionVOPB session) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.session = session;
   }

   @Override
   public final Object invoke(Object controller) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(controller, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The controller comes from the caller at each invoke and the session from construction
      // time; a non-controller argument throws ClassCastException.
      return ChatHistoryComponent.insertToHeadOnController(this.session, (LiveCallHistoryController)controller);
   }
}
