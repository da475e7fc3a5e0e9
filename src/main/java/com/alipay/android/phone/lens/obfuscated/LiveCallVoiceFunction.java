/*
 * Routes a voice-dialog callback by type: 0 treats the argument as a VoiceInfoVOPB and passes it
 * to onVoiceItemSelected, and any other type treats it as a String and passes it to onVoiceSaved,
 * always with the held dialog.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import kotlin.jvm.functions.Function1;

public final class LiveCallVoiceFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final LiveCallVoiceSelectDialog dialog;
   public final int type;

   public LiveCallVoiceFunction(LiveCallVoiceSelectDialog liveCallVoiceSelectDialog, int i) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallVoiceSelectDialog, Integer.valueOf(i)});
         if (code != null) {
            // Final fields must be set on the patched path too, so they are read from the
            // constructor code, with index 0 for type and index 1 for dialog.
            this.type = (Integer) code.getFieldValue(0);
            this.dialog = (LiveCallVoiceSelectDialog) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.dialog = liveCallVoiceSelectDialog;
      this.type = i;
   }

   @Override
   public final Object invoke(Object obj) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A supported patch result is returned without dispatching to the dialog.
         PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The cast follows the type, so an argument of the other class fails with
      // ClassCastException.
      if(this.type != 0) {
         return LiveCallVoiceSelectDialog.onVoiceSaved(this.dialog, (String)obj);
      } else {
         return LiveCallVoiceSelectDialog.onVoiceItemSelected(this.dialog, (VoiceInfoVOPB)obj);
      }
   }
}
