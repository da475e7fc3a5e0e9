/*
 * Click listener that holds a chat-history component, a generation-mode switch config, a layout
 * and a text view, and hands all four plus the clicked view to
 * ChatHistoryComponent.onGenerationModeClicked. onClick sends each unpatched click to
 * DexAOPEntry's click proxy. __onClick_stub and __onClick_stub_private form the direct route to
 * the handler. Every method and the constructor first ask the static patch redirect and return
 * early when the proxy takes the call.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.history.GenerationModeSwitchConfigModel;

public final class ChatHistoryClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * These four fields are set once in the constructor and passed unchanged to the handler on each
    * click; the listener keeps no other state between clicks.
    */
   public LinearLayout container;
   public ChatHistoryComponent chatHistory;
   public GenerationModeSwitchConfigModel switchConfig;
   public TextView textView;

   public ChatHistoryClickListener2(ChatHistoryComponent chatHistory, GenerationModeSwitchConfigModel switchConfig, LinearLayout container, TextView textView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When the proxy returns constructor code, afterSuper runs on this instance and the field
         // assignments below are skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistory, switchConfig, container, textView});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.chatHistory = chatHistory;
      this.switchConfig = switchConfig;
      this.container = container;
      this.textView = textView;
   }

   private final void __onClick_stub_private(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The handler is static and gets the captured state as arguments, so a field left null is
      // passed on as null.
      ChatHistoryComponent.onGenerationModeClicked(this.chatHistory, this.switchConfig, this.container, this.textView, v);
   }

   @Override
   public final void __onClick_stub(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      // Only reached when the patch did not claim this stub call; this is the single caller of the
      // private handler in this class.
      __onClick_stub_private(v);
   }

   @Override
   public final void onClick(View v) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // Unlike the runnables in this package, no flag is checked here, and onClick never calls
         // __onClick_stub_private itself.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryClickListener2.class, this, v);
      } catch (Throwable thrown) {
         // rethrow declares a RuntimeException return only so this throw compiles; it never
         // returns, so the original throwable reaches the caller unwrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
