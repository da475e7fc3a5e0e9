/*
 * Packs one of ten deferred jobs into a single Runnable. A constructor stores an action code plus
 * up to four untyped slots, and run() dispatches on that code, casting the slots to the types the
 * chosen branch expects. The jobs are: marking a generation request as waiting, opening a fun-fact
 * input dialog, finishing an image upload for a video session, setting star icons, and launching
 * live-call sessions. They also cover loading a font file and posting a second task to the main
 * looper to cache it, showing a user agreement dialog, and delivering retrieved drawables. Each
 * slot must hold the exact type its action reads, or the cast throws.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.DefaultFilterCallback;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.SceneResultRunnable;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.aigc.UserAgreementDialog;
import com.alipay.android.phone.lens.emerald.aigc.VideoFileDownloadManager;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewView;
import com.alipay.android.phone.lens.utils.FontUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationPBRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchArgs;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.ui.LiveCallFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared runnable for several deferred tasks; {@code action} selects which task runs
 * and the meaning of the other fields depends on it.
 */
public final class DeferredUiTask
   implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Branch selector for run(): values 0 to 8 pick their own case, and 9 or any other value falls
    * through to the drawable-delivery default.
    */
   public final int action;
   /**
    * The four slots carry no fixed meaning. For example, action 4 stores the fragment, context,
    * scene item and launch parameter in receiver, argument, extra and detail, while action 7
    * stores the ResourceManager, typeface, key and listener reference in receiver, argument,
    * detail and extra.
    */
   public Object receiver;
   public Object argument;
   public Object detail;
   public Object extra;

   /**
    * Builds an action-4 task; the slot layout here must match what case 4 reads, with sceneItem in
    * extra and launchParam in detail.
    */
   public DeferredUiTask(LiveCallFragment fragment, Context context, LiveCallSceneItem sceneItem, String launchParam) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, context, sceneItem, launchParam});
         // When the redirect hands back a ConstructorCode, only action is taken from it and the
         // slot assignments below are skipped, leaving the slots null.
         if (code != null) {
            this.action = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.action = 4;
      this.receiver = fragment;
      this.argument = context;
      this.extra = sceneItem;
      this.detail = launchParam;
   }

   /**
    * General constructor: slots are stored exactly as passed, in receiver, argument, detail, extra
    * order, with the action chosen by the caller.
    */
   public DeferredUiTask(Object receiver, Object argument, Object detail, Object extra, int action) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{receiver, argument, detail, extra, Integer.valueOf(action)});
         if (code != null) {
            this.action = (Integer) code.getFieldValue(0);
            this.receiver = code.getFieldValue(1);
            this.argument = code.getFieldValue(2);
            this.detail = code.getFieldValue(3);
            this.extra = code.getFieldValue(4);
            code.afterSuper(this);
            return;
         }
      }
      this.action = action;
      this.receiver = receiver;
      this.argument = argument;
      this.detail = detail;
      this.extra = extra;
   }

   /**
    * Same as the general constructor but with detail typed as String and placed second; case 6
    * uses this form to build the action-7 follow-up, with the key as detail and the typeface as
    * argument.
    */
   public DeferredUiTask(Object receiver, String detail, Object argument, Object extra, int action) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{receiver, detail, argument, extra, Integer.valueOf(action)});
         if (code != null) {
            this.action = (Integer) code.getFieldValue(0);
            this.receiver = code.getFieldValue(1);
            this.argument = code.getFieldValue(2);
            this.detail = code.getFieldValue(3);
            this.extra = code.getFieldValue(4);
            code.afterSuper(this);
            return;
         }
      }
      this.action = action;
      this.receiver = receiver;
      this.detail = detail;
      this.argument = argument;
      this.extra = extra;
   }

   /**
    * Builds an action-9 task: the listener reference goes in receiver, the two drawables in
    * argument and detail, and the item list in extra, matching what the default branch reads.
    */
   public DeferredUiTask(WeakReference listenerRef, String key, String path, BitmapDrawable primaryDrawable, BitmapDrawable secondaryDrawable, ArrayList items) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[]{listenerRef, key, path, primaryDrawable, secondaryDrawable, items});
         if (code != null) {
            this.action = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.action = 9;
      this.receiver = listenerRef;
      this.argument = primaryDrawable;
      this.detail = secondaryDrawable;
      this.extra = items;
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // A supported redirect replaces the whole run. Otherwise bit 2 of DexAOPCenter.sFlag
         // chooses the path: sFlag 3 gives 3 & 2 = 2 and routes through DexAOPEntry, while sFlag 1
         // gives 0 and calls __run_stub_private directly.
         if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(DeferredUiTask.class, this);
         } else {
            this.__run_stub_private();
         }
      } catch (Throwable thrown) {
         // rethrow lets any Throwable, checked ones included, leave run() unchanged even though
         // Runnable.run declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * Entry point from the stub interface; it skips the sFlag check and goes straight to the
    * private body once no redirect claims the call.
    */
   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
         return;
      }
      this.__run_stub_private();
   }

   private final void __run_stub_private() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
         }
         switch (this.action) {
         case 0: {
            // Records the generation request with a true flag and an empty string, then moves the
            // state model to waiting and notifies the view model's callback. The state is set
            // first, so the callback sees the new value.
            AigcEditorViewModel viewModel = (AigcEditorViewModel) this.receiver;
            GenerationPBRequestPB request = (GenerationPBRequestPB) this.argument;
            BuryRecord.recordRequestAigcGeneration(request.intentId, request.intentType, request.intentName, request.requestId, (String) this.detail, true, "", null);
            IAigcStateModel stateModel = (IAigcStateModel) this.extra;
            stateModel.setState("waiting");
            viewModel.callback.onStateModelChanged(stateModel);
            return;
         }
         case 1: {
            DefaultFilterCallback filterCallback = (DefaultFilterCallback) this.receiver;
            LogCatLog.d("EmeraldEyesResultViewV2", "onClickFunFactItem, mShowAmaInputDialogRunnable");
            SceneResultRunnable sceneRunnable = filterCallback.runnable;
            EmeraldEyesResultViewV2 resultView = sceneRunnable.resultView;
            int initialState = EmeraldEyesResultViewV2.INITIAL_STATE;
            // The image search content is shown first, so it stays on screen even when the input
            // dialog cannot be opened; that failure is only logged.
            resultView.showImageSearchResultContent();
            EmeraldEyesFunFactItem funFactItem = (EmeraldEyesFunFactItem) this.extra;
            String chatSessionId = funFactItem.getChatSessionId();
            SceneResultPB sceneResult = (SceneResultPB) this.argument;
            EntityPB entity = (EntityPB) this.detail;
            if (!sceneRunnable.resultView.tryToShowAmaInputDialog(sceneResult, entity, funFactItem, chatSessionId, "details")) {
               LogCatLog.w("EmeraldEyesResultViewV2", "onClickFunFactItem, mShowAmaInputDialogRunnable, tryToShowAmaInputDialog failed");
            }
            return;
         }
         case 2: {
            EmeraldEyesVideoViewModel videoViewModel = ((ImageUploadCallback2) this.receiver).viewModel;
            // The pending multimedia task is cleared before any check, so it is dropped on every
            // exit path, including the early warnings.
            videoViewModel.multimediaTask = null;
            String warning;
            // Checks run in order: destroyed view model, connection state no longer connecting,
            // then missing transport manager. Each of these only logs a warning and leaves the
            // connection state untouched.
            if (videoViewModel.destroyed) {
               warning = "onThetaUploadFinished, mIsDestroyed";
            } else if (!TextUtils.equals(videoViewModel.thetaConnectionState, "connecting")) {
               warning = "onThetaUploadFinished, state changed, mThetaConnectionState=" + videoViewModel.thetaConnectionState;
            } else {
               if (videoViewModel.transportManager != null) {
                  String errorCode;
                  String errorMessage;
                  // From here on, failures change the connection state to failed: an empty tid
                  // reports code -9, and an absent response or empty public URL reports -12.
                  if (TextUtils.isEmpty(videoViewModel.tid)) {
                     LogCatLog.w("EmeraldEyesVideoViewModel", "onThetaUploadFinished, mTid is empty");
                     errorCode = String.valueOf(-9);
                     errorMessage = "tid empty";
                  } else {
                     APImageUploadRsp uploadRsp = (APImageUploadRsp) this.argument;
                     String publicUrl = null;
                     if (uploadRsp != null) {
                        publicUrl = uploadRsp.getPublicUrl();
                     }
                     if (!TextUtils.isEmpty(publicUrl)) {
                        LogCatLog.i("EmeraldEyesVideoViewModel", "onThetaUploadFinished, publicUrl=" + publicUrl);
                        String roomId = (String) this.detail;
                        // Room id, URL and trace id are stored on the view model before sending,
                        // so the stored values match what sendStartVideoEffectAndRoleConnect
                        // receives.
                        videoViewModel.thetaRoomId = roomId;
                        videoViewModel.thetaPublicUrl = publicUrl;
                        String traceId = (String) this.extra;
                        videoViewModel.thetaTraceId = traceId;
                        videoViewModel.sendStartVideoEffectAndRoleConnect(roomId, publicUrl, traceId);
                        return;
                     }
                     LogCatLog.w("EmeraldEyesVideoViewModel", "onThetaUploadFinished, publicUrl is empty");
                     errorCode = String.valueOf(-12);
                     errorMessage = "publicUrl empty";
                  }
                  videoViewModel.changeThetaConnectionState(false, "failed", errorCode, errorMessage);
                  return;
               }
               warning = "onThetaUploadFinished, mTransportManager is null";
            }
            LogCatLog.w("EmeraldEyesVideoViewModel", warning);
            return;
         }
         case 3: {
            FunFactStarNewView starView = (FunFactStarNewView) this.receiver;
            int zero = FunFactStarNewView.ZERO_VALUE;
            // Slots are passed to setIcon in detail, argument, extra order, which differs from the
            // order the fields are declared in.
            starView.setIcon((String) this.detail, (String) this.argument, (String) this.extra);
            return;
         }
         case 4: {
            LiveCallFragment fragment = (LiveCallFragment) this.receiver;
            Context context = (Context) this.argument;
            LiveCallSceneItem sceneItem = (LiveCallSceneItem) this.extra;
            String launchParam = (String) this.detail;
            // The launch is delegated to a static LiveCallFragment method with the fragment passed
            // explicitly; case 5 follows the same pattern for history launches.
            LiveCallFragment.startNewLaunchSession(fragment, context, sceneItem, launchParam);
            return;
         }
         case 5: {
            LiveCallFragment fragment = (LiveCallFragment) this.receiver;
            Context context = (Context) this.argument;
            LiveCallTabHistoryLaunchArgs launchArgs = (LiveCallTabHistoryLaunchArgs) this.detail;
            LiveCallSceneItem sceneItem = (LiveCallSceneItem) this.extra;
            LiveCallFragment.startHistoryLaunch(fragment, context, launchArgs, sceneItem);
            return;
         }
         case 6: {
            ResourceManager resourceManager = (ResourceManager) this.receiver;
            String fontName = (String) this.detail;
            String key = (String) this.argument;
            WeakReference listenerRef = (WeakReference) this.extra;
            Typeface typeface = null;
            // Font lookup and Typeface creation run while holding the FontUtils class lock, so
            // they are serialised against other code synchronising on FontUtils.class.
            synchronized (FontUtils.class) {
               File fontDir = FontUtils.getFontDir();
               // A missing font directory, a missing font file or an exception from createFromFile
               // each leave typeface null; the exception is caught and logged, not propagated.
               if (fontDir == null) {
                  LogCatLog.d("[Lens]FontUtils", "createFromFile failed, name: " + fontName + ", fontDir not exists");
               } else {
                  File fontFile = new File(fontDir, fontName);
                  if (!fontFile.exists()) {
                     LogCatLog.d("[Lens]FontUtils", "createFromFile failed, name: " + fontName + ", fontFile not exists");
                  } else {
                     try {
                        typeface = Typeface.createFromFile(fontFile);
                     } catch (Throwable e) {
                        LogCatLog.d("[Lens]FontUtils", "createFromFile failed, name: " + fontName + ", " + e.getLocalizedMessage());
                     }
                  }
               }
            }

            LogCatLog.d("ResourceManager", "getFontTypeface: key=" + key + ", typeface!=null?" + (typeface != null));
            // Only a loaded typeface is handed on; on failure nothing is posted, so the listener
            // receives no callback at all.
            if (typeface != null) {
               Looper mainLooper = Looper.getMainLooper();
               Handler handler = new Handler(mainLooper);
               // The action-7 follow-up is posted to a Handler on the main looper, so the cache
               // write and listener call happen on the main thread whatever thread runs this
               // branch.
               DeferredUiTask fontLoadedTask = new DeferredUiTask(resourceManager, key, typeface, listenerRef, 7);
               DexAOPEntry.java_lang_Runnable_newInstance_Created(fontLoadedTask);
               // The task is reported to DexAOPEntry on creation and posted through its
               // hanlerPostProxy rather than handler.post directly.
               DexAOPEntry.hanlerPostProxy(handler, fontLoadedTask);
            }
            return;
         }
         case 7: {
            HashMap fontCache = ((ResourceManager) this.receiver).typefaces;
            // A null typefaces map skips both the cache write and the listener call.
            if (fontCache != null) {
               String key = (String) this.detail;
               Typeface typeface = (Typeface) this.argument;
               fontCache.put(key, typeface);
               // The listener is read through a WeakReference; if it has been collected, the
               // typeface is still cached but no callback is made.
               ResourceManager.OnResourceLoadListener listener = (ResourceManager.OnResourceLoadListener) ((WeakReference) this.extra).get();
               if (listener != null) {
                  listener.onFontLoadSuccess(typeface);
               }
            }
            return;
         }
         case 8: {
            VideoFileDownloadManager downloadManager = (VideoFileDownloadManager) this.receiver;
            Runnable beforeShow = (Runnable) this.argument;
            // The optional runnable in argument runs before the dialog is built, and a null one is
            // skipped.
            if (beforeShow != null) {
               beforeShow.run();
            }

            // isVideo picks the output type: true gives image_2_video and false gives
            // image_2_image.
            String outputType = downloadManager.isVideo ? "image_2_video" : "image_2_image";
            UserAgreementDialog dialog = new UserAgreementDialog(downloadManager.context, R.style.noTitleTransBgDialogStyle);
            dialog.callback = (UserAgreementDialog.AgreementDialogCallback) this.detail;
            dialog.config = (UserAgreementDialog.UserAgreementDialogConfig) this.extra;
            dialog.videoUrl = downloadManager.bizId;
            dialog.outputType = outputType;
            // The dialog is shown through DexAOPEntry's show proxy rather than by calling show()
            // directly.
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
            return;
         }
         case 9:
         // Any action outside 0 to 8 also lands here, so such tasks must carry a WeakReference in
         // receiver or the cast throws ClassCastException.
         default: {
            ZipUtils.OnRetrieveListener listener = (ZipUtils.OnRetrieveListener) ((WeakReference) this.receiver).get();
            // A collected listener ends the task with a warning, and the drawables and list are
            // not delivered.
            if (listener == null) {
               LogCatLog.w("ZipUtils", "retrieve, OnRetrieveListener is null");
               return;
            }

            Drawable primaryDrawable = (Drawable) this.argument;
            Drawable secondaryDrawable = (Drawable) this.detail;
            List items = (List) this.extra;
            listener.onRetrieved(primaryDrawable, secondaryDrawable, items);
            return;
         }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable propagates as
      // is; the RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
