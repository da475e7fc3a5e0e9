/*
 * Click listener for confirming a rename in the live-call voice selection flow. It holds a text
 * view, an edit text, a dialog, the owning LiveCallVoiceSelectDialog and the voice record. On
 * click it passes all five, plus the clicked view, to
 * LiveCallVoiceSelectDialog.onRenameConfirmClick. onClick hands the click to DexAOPEntry's proxy,
 * and __onClick_stub is the stub-interface entry point that runs the private body. Each step first
 * asks PatchProxy whenever the static redirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class VoiceSelectClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * These fields are not final and are read only when a click happens, so reassigning one before
    * a click changes what the handler receives.
    */
   public TextView textView;
   public EditText editText;
   public Dialog dialog;
   public LiveCallVoiceSelectDialog voiceSelectDialog;
   public VoiceInfoVOPB voiceInfo;

   public VoiceSelectClickListener2(
         TextView textView, EditText editText, Dialog dialog, LiveCallVoiceSelectDialog voiceSelectDialog, VoiceInfoVOPB voiceInfo
   ) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // This branch assigns none of the five fields itself; it only calls afterSuper.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView, editText, dialog, voiceSelectDialog, voiceInfo});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.textView = textView;
      this.editText = editText;
      this.dialog = dialog;
      this.voiceSelectDialog = voiceSelectDialog;
      this.voiceInfo = voiceInfo;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         // The fields are copied into locals, so the handler gets their values as they stand at
         // the moment of the click.
         TextView textView = this.textView;
         EditText editText = this.editText;
         Dialog dialog = this.dialog;
         LiveCallVoiceSelectDialog voiceSelectDialog = this.voiceSelectDialog;
         VoiceInfoVOPB voiceInfo = this.voiceInfo;
         LiveCallVoiceSelectDialog.onRenameConfirmClick(textView, editText, dialog, voiceSelectDialog, voiceInfo, view);
      }
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         this.__onClick_stub_private(view);
      }
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            // The body is not called directly here; the click goes to DexAOPEntry's proxy together
            // with this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VoiceSelectClickListener2.class, this, view);
         }
      } catch (Throwable throwable) {
         // rethrow never returns; any throwable from the rename handler leaves onClick unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
