/*
 * Runs history storage work off the calling thread. The constructor creates a DatabaseHelper for
 * the history database and queues a task on it, onCleared queues the same task class with another
 * selector, and insert queues work built from an ImageSearchInfo after two gates. All three go
 * through submit, which wraps the task and hands it to the framework's ordered executor under one
 * shared key; deleteImages instead removes an item's three image files directly on the calling
 * thread. The callback is held weakly and a Handler on the main looper is created.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.DatabaseHelperOpenTask;
import com.alipay.android.phone.lens.obfuscated.SubmitRunnable;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.io.File;
import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class HistoryViewModel {
   @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
   public interface Callback {
   }
   public static ChangeQuickRedirect changeQuickRedirect;
   public Context context;
   public DatabaseHelper dbHelper;
   public Handler mainHandler;
   /**
    * A WeakReference, so this object does not keep the callback alive; whoever reads it must
    * expect null once the callback is collected.
    */
   public WeakReference callbackRef;
   public HistoryViewModel(Context context, Callback callback) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, callback});
            if (code != null) {
               code.afterSuper(this);
               return;
            }
         }
         this.context = context;
         this.callbackRef = new WeakReference(callback);
         this.mainHandler = new Handler(Looper.getMainLooper());
         this.dbHelper = new DatabaseHelper(context, "emerald_eyes_history.db", null, 1);
         // Work on the helper is queued rather than run inline, and since submit swallows failures
         // it may never run when no executor is available.
         DatabaseHelperOpenTask openTask = new DatabaseHelperOpenTask(this.dbHelper, 0);
         // Every Runnable created in this class is reported to DexAOPEntry right after
         // construction, before it is submitted.
         DexAOPEntry.java_lang_Runnable_newInstance_Created(openTask);
         submit(openTask);
      } catch (Throwable thrown) {
         // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, as in
         // onCleared and deleteImages.
         throw sneakyThrow(thrown);
      }
   }
   public final void onCleared() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         LogCatLog.i("HistoryViewModel", "onCleared");
         DatabaseHelper helper = this.dbHelper;
         // Same task class as the constructor's, with selector 1, queued through the same submit
         // path.
         DatabaseHelperOpenTask task = new DatabaseHelperOpenTask(helper, 1);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         submit(task);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }
   public final void insert(ImageSearchInfo info) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
            && PatchProxy.proxy(info, this, redirect, "2", ImageSearchInfo.class, void.class).isSupported) {
         return;
      }
      // Two gates checked in order: the search mode must be allowed in history, then the history
      // menu entry must not be hidden; a failed gate only logs and nothing is queued.
      if (!AppEntryHelper.canAdd2History(info.mode)) {
         LogCatLog.d("HistoryViewModel", "insert, {" + info.mode + "} is not support add to history");
      } else if (AlipayUtils.isMoreMenuItemHidden("history")) {
         LogCatLog.d("HistoryViewModel", "insert, hideHistory");
      } else {
         BitmapPostRunnable insertTask = new BitmapPostRunnable(this, info, 29);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(insertTask);
         submit(insertTask);
      }
   }
   public final void deleteImages(HistoryItem item) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null
               && PatchProxy.proxy(item, this, redirect, "1", HistoryItem.class, void.class).isSupported) {
            return;
         }
         // Each file is deleted only if it exists, so a missing image does not stop the other two;
         // the thumbnail path matches the one HistoryAdapter loads.
         File rawFile = new File(BitmapUtils.getImageDir(this.context, "emerald_eyes/images/raw"), item.rawFileName);
         if (rawFile.exists()) {
            DexAOPEntry.java_io_File_delete_proxy_all(rawFile);
         }

         File gazeFile = new File(BitmapUtils.getImageDir(this.context, "emerald_eyes/images/gaze"), item.gazeFileName);
         if (gazeFile.exists()) {
            DexAOPEntry.java_io_File_delete_proxy_all(gazeFile);
         }

         File thumbnailFile = new File(BitmapUtils.getImageDir(this.context, "emerald_eyes/images/thumbnails"), item.thumbnailFileName);
         if (thumbnailFile.exists()) {
            DexAOPEntry.java_io_File_delete_proxy_all(thumbnailFile);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }
   /**
    * Fire and forget: a missing service or executor only logs a warning, and any exception while
    * acquiring or submitting is caught and logged, so callers never learn whether the task was
    * queued.
    */
   public static void submit(Runnable runnable) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "4", Runnable.class, void.class).isSupported) {
         return;
      }
      try {
         TaskScheduleService service = (TaskScheduleService)ServiceFactory.getService(TaskScheduleService.class);
         if (service != null) {
            OrderedExecutor executor = service.acquireOrderedExecutor();
            if (executor != null) {
               // The caller's runnable is wrapped before submission, and every task uses the same
               // key, HistoryViewModel.
               SubmitRunnable task = new SubmitRunnable(runnable, 6);
               DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
               executor.submit("HistoryViewModel", task);
            } else {
               LogCatLog.w("HistoryViewModel", "submit, executor is null");
            }
         } else {
            LogCatLog.w("HistoryViewModel", "submit, service is null");
         }

      } catch (Throwable e) {
         LogCatLog.e("HistoryViewModel", "submit", e);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable escapes without wrapping;
      // the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
