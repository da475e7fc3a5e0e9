/*
 * Zero-argument task that captures a chat-history component and a chat session and, when invoked,
 * passes both to ChatHistoryComponent.insertSessionAtHead, returning its result. The constructor
 * and invoke each check the static patch redirect first and stop early when the proxy handles the
 * call.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistorySessionTask implements Function0 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public ChatSessionVOPB session;
   public ChatHistoryComponent chatHistory;

   public ChatHistorySessionTask(ChatHistoryComponent chatHistory, ChatSessionVOPB session) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // If the patch supplies constructor code, afterSuper runs and both field assignments
         // below are skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistory, session});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.chatHistory = chatHistory;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The same captured session is passed on each unpatched invocation, so invoking twice calls
      // the insert twice with it.
      return ChatHistoryComponent.insertSessionAtHead(this.chatHistory, this.session);
   }
}
