/*
 * Runs one of six deferred actions on a payload object, chosen by kind when the runnable executes:
 * recording a gaze error bury point, recording WebView data for a result view whose H5 data is not
 * read yet, updating a download dialog's progress, trimming the history list to a limit, selecting
 * a voice position in a dialog, or scrolling a debug panel's list. The int value is the argument
 * of the chosen action. run() and __run_stub() each let a ChangeQuickRedirect answer first, and
 * otherwise reach __run_stub_private, which holds the switch. The payload must be the type its
 * kind casts to, or the cast throws ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.aigc.FileDownloadingDialog;
import com.alipay.android.phone.lens.emerald.history.DatabaseHelper;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeferredActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Action selector: 0 to 4 pick a case, and any other number falls to the debug-panel scroll in
    * the default branch.
    */
   public final int kind;
   public final Object payload;
   public final int value;

   /**
    * When PatchProxy returns a ConstructorCode, the fields are read from its slots in the order
    * kind, value, payload, which is not the parameter order, and the arguments themselves are not
    * assigned.
    */
   public DeferredActionRunnable(Object payload, int value, int kind) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{payload, Integer.valueOf(value), Integer.valueOf(kind)});
         if(code != null) {
            this.kind = (Integer)code.getFieldValue(0);
            this.value = (Integer)code.getFieldValue(1);
            this.payload = code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.kind = kind;
      this.payload = payload;
      this.value = value;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = quickRedirect;
      // A supported redirect with key "2" replaces the whole action, so none of the cases below
      // run.
      if(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      int value = this.value;
      Object payload = this.payload;
      // kind selects the action performed on payload
      switch(this.kind) {
      case 0: {
         HashMap<String, String> map = new HashMap<>();
         String errorMsg = (String)payload;
         // A null or empty message is stored as "", so the map never holds null under errorMsg.
         map.put("errorMsg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
         map.put("token", AutoTrackerUtils.getToken(value));
         IScanApiService service = ComponentService.get(IScanApiService.class);
         // Without the scan service nothing is recorded and the failure is only logged.
         if(service == null) {
            LogCatLog.e("BuryRecord_Lens", "recordGazeError failed");
            return;
         }

         service.recordBuryPoint("Emerald_Gaze", "Error", "", "", "", map);
         return;
      }
      case 1: {
         EmeraldEyesResultViewV2 resultView = (EmeraldEyesResultViewV2)payload;
         // Once the view has read its H5 data there is nothing left to report, so the check stops
         // here.
         if(resultView.h5DataRead) {
            LogCatLog.i("EmeraldEyesResultViewV2", "mEmeraldEyesCheckH5ReadyRunnable, mIsH5DataReady=true");
            return;
         }

         H5DataProcessor processor = resultView.h5DataProcessor;
         if(processor == null) {
            LogCatLog.w("EmeraldEyesResultViewV2", "mEmeraldEyesCheckH5ReadyRunnable, mH5DataProcessor is null");
            return;
         }

         SceneResultPB sceneResult = processor.sceneResult;
         if(sceneResult != null) {
            String traceId = EmeraldPbTools.getSceneTraceId(sceneResult);
            EntityPB entity = sceneResult.entity;
            // entityId stays null when the scene result carries no entity, and that null is passed
            // on to the record.
            String entityId = entity != null ? entity.entityId : null;
            String imageUrl = EmeraldPbTools.getSceneImageUrl(sceneResult);
            // this.value is the same number as the local value and goes to the record unchanged.
            BuryRecord.recordWebView(this.value, traceId, entityId, sceneResult.resultCode, sceneResult.resultMsg, imageUrl);
            return;
         }

         LogCatLog.w("EmeraldEyesResultViewV2", "mEmeraldEyesCheckH5ReadyRunnable, result is null");
         return;
      }
      case 2:
         ((FileDownloadingDialog)payload).updateProgress(value);
         return;
      case 3: {
         HistoryViewModel historyViewModel = (HistoryViewModel)payload;
         long currentTimeMillis = System.currentTimeMillis();
         DatabaseHelper dbHelper = historyViewModel.dbHelper;
         ArrayList historyList = dbHelper.getHistoryList(currentTimeMillis);
         // The limit and the list size are logged before any item is removed.
         LogCatLog.d("HistoryViewModel", "deleteLimit, limit=" + value + ", size=" + historyList.size());

         // keep the first "value" items, delete the rest
         for(; value < historyList.size(); ++value) {
            // The index starts at the limit, so the first value items are kept and each later item
            // has its images deleted before its row; e.g. limit 20 with 25 items deletes indices
            // 20 to 24, while a limit at or above the size deletes nothing.
            HistoryItem item = (HistoryItem)historyList.get(value);
            historyViewModel.deleteImages(item);
            dbHelper.delete(item);
         }
         return;
      }
      case 4:
         LiveCallVoiceSelectDialog.selectPosition((LiveCallVoiceSelectDialog)payload, value);
         return;
      default:
         MultiModalDebugPanel panel = (MultiModalDebugPanel)payload;
         // Any Throwable from the scroll request is swallowed, so a failed scroll never leaves
         // run().
         try {
            panel.recyclerView.smoothScrollToPosition(value);
         } catch (Throwable e) {
         }
         return;
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }

      this.__run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = quickRedirect;
         if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         // With bit 2 of DexAOPCenter.sFlag set, execution is handed to DexAOPEntry instead of
         // running the switch here.
         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(DeferredActionRunnable.class, this);
            return;
         }

         this.__run_stub_private();
      } catch (Throwable undeclared$) {
         // The caught Throwable is thrown again unchanged, checked ones included, without being
         // wrapped.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * The unchecked cast to the type parameter lets a checked Throwable pass through a method that
    * declares none; the RuntimeException return type only lets callers write throw, since the
    * method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
