/*
 * Runnable that records one tracking event through IScanApiService.recordBuryPoint, built from the
 * strings and flag captured at construction. The mode sets the event and the keys for the command
 * and data strings: 0 sends Send_Audio_Command with command and dataInfo, 1 sends Receive_Data
 * with trackToken and data, and any other value sends AMA_Keyboard_Start with chatQueryId and
 * question. Every event also carries roomId, sessionId, tid, a fixed xui value, fusionRT, the
 * duplex setting and the frame rate. If the service cannot be found, the event is dropped and only
 * a log line is written.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class LiveBuryRecordRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final String roomId;
   public final String sessionId;
   public final String tid;
   public final String command;
   public final String data;
   /**
    * Sent as the text "true" or "false" under the fusionRT key.
    */
   public final boolean fusionRT;

   public LiveBuryRecordRunnable(String roomId, String sessionId, String tid, String command, String data, boolean fusionRT, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // In the ConstructorCode path, mode is index 0, the five strings follow at 1 to 5 in
         // parameter order, and fusionRT is index 6, which differs from the constructor's argument
         // order.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{roomId, sessionId, tid, command, data, Boolean.valueOf(fusionRT), Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.roomId = (String)code.getFieldValue(1);
            this.sessionId = (String)code.getFieldValue(2);
            this.tid = (String)code.getFieldValue(3);
            this.command = (String)code.getFieldValue(4);
            this.data = (String)code.getFieldValue(5);
            this.fusionRT = (Boolean)code.getFieldValue(6);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.roomId = roomId;
      this.sessionId = sessionId;
      this.tid = tid;
      this.command = command;
      this.data = data;
      this.fusionRT = fusionRT;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         // The fields are copied into locals once, and every branch below reads only these locals.
         boolean fusionRT = this.fusionRT;
         String data = this.data;
         String command = this.command;
         String tid = this.tid;
         String sessionId = this.sessionId;
         String roomId = this.roomId;
         switch(this.mode) {
         case 0: {
            HashMap<String, String> map = new HashMap<>();
            // TextUtils.isEmpty is true for both null and "", so every key is always present; a
            // null roomId, for example, is stored as "" rather than null.
            map.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
            map.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
            map.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
            map.put("command", TextUtils.isEmpty(command) ? "" : command);
            map.put("dataInfo", TextUtils.isEmpty(data) ? "" : data);
            Toast toast = AlipayUtils.toast;
            // xui is always sent as "true", whatever the mode.
            map.put("xui", String.valueOf(true));
            map.put("fusionRT", String.valueOf(fusionRT));
            // The duplex flag and the frame rate are read when the runnable runs, not when it is
            // built, so a change made in between is what gets recorded.
            map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
            map.put("rtcFrameFPS", BuryRecord.getFrameFps());
            // The service is looked up again on each run, and a null result is handled below
            // rather than thrown.
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if(service != null) {
               // The first argument is the event group and the second the event name here; the
               // three empty strings leave the middle parameters blank.
               service.recordBuryPoint("Emerald_Live", "Send_Audio_Command", "", "", "", map);
               return;
            }

            // Nothing is retried or queued, so the event is lost.
            LogCatLog.w("BuryRecord_Lens", "recordLiveSpeechStatus, scanApiService is null");
            return;
         }
         case 1: {
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
            map.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
            map.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
            // In this mode the command field is recorded as trackToken and the data field under
            // "data".
            map.put("trackToken", TextUtils.isEmpty(command) ? "" : command);
            map.put("data", TextUtils.isEmpty(data) ? "" : data);
            Toast toast = AlipayUtils.toast;
            map.put("xui", String.valueOf(true));
            map.put("fusionRT", String.valueOf(fusionRT));
            map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
            map.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if(service != null) {
               service.recordBuryPoint("Emerald_Live", "Receive_Data", "", "", "", map);
               return;
            }

            // Unlike the other two modes, a missing service is logged at error level.
            LogCatLog.e("BuryRecord_Lens", "recordLiveReceiveData failed");
            return;
         }
         default: {
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
            map.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
            map.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
            // In the default mode, command is recorded as chatQueryId and data as question.
            map.put("chatQueryId", TextUtils.isEmpty(command) ? "" : command);
            map.put("question", TextUtils.isEmpty(data) ? "" : data);
            Toast toast = AlipayUtils.toast;
            map.put("xui", String.valueOf(true));
            map.put("fusionRT", String.valueOf(fusionRT));
            map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
            map.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if(service != null) {
               // Unlike the other modes, the event name goes in the first argument and the second
               // is left empty.
               service.recordBuryPoint("AMA_Keyboard_Start", "", "", "", "", map);
               return;
            }

            LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
         }
         }
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = quickRedirect;
         if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         // When bit 2 of DexAOPCenter.sFlag is set, the body runs only if DexAOPEntry, which
         // receives the class and this instance, leads back to it.
         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LiveBuryRecordRunnable.class, this);
         } else {
            this.__run_stub_private();
         }
      } catch (Throwable throwable) {
         // rethrow never returns; it lets the original throwable escape run() unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
