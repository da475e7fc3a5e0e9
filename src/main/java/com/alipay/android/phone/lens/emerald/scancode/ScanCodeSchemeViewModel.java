/*
 * Gives a scan-code screen a background worker thread and a main-thread handler, follows that
 * screen's lifecycle, and builds the deep link that opens a scanned address as a web page. The
 * constructor creates both handlers, and bindToLifecycle then registers the instance as an
 * observer so the owner drives the callbacks below. Several callbacks only log, and the others do
 * nothing or return false unless a hot patch handles them. onDestroy marks the instance destroyed,
 * empties the listeners and queues a final task on the worker thread. The constructor,
 * bindToLifecycle, buildH5Url and each callback first offer the call to changeQuickRedirect, and
 * their own bodies run only when no patch claims it.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;

import com.alipay.android.phone.lens.obfuscated.DispatchRunnable;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleObserver;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(
      ExportJarName = "unknown",
      BundleName = "multiplatform-phone-product_lens",
      Level = "product",
      Product = ":multiplatform-phone-product_lens")
public final class ScanCodeSchemeViewModel implements LifeCycleObserver {

   // hot-patch redirect; when set, a patch may take over any method below
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Owner whose lifecycle is being observed; null until bindToLifecycle runs, which moves the
    * observer registration when a different owner arrives.
    */
   public LifeCycleOwner lifecycleOwner;
   /**
    * Handler on the HandlerThread created in the constructor; onDestroy posts its final task here,
    * so that task runs off the main thread.
    */
   public BizSpecificHandler workHandler;
   public Handler mainHandler;
   /**
    * Raw-typed set of listeners; being copy-on-write, it can be iterated while another thread
    * changes it, and onDestroy empties it.
    */
   public CopyOnWriteArraySet listeners;
   /**
    * Set to true once in onDestroy; being atomic, other threads see the change without locking.
    */
   public AtomicBoolean destroyed;

   /**
    * context must be non-null, because it is dereferenced right after the patch check.
    */
   public ScanCodeSchemeViewModel(Context context) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
         // When a patch supplies a ConstructorCode, it finishes construction through afterSuper
         // and none of the fields below are initialised here.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.listeners = new CopyOnWriteArraySet();
      this.destroyed = new AtomicBoolean(false);
      LogCatLog.i("ScanCodeSchemeViewModel", "init");
      context.getApplicationContext();
      // HandlerThread.getLooper only yields a looper once the thread is running, so the thread
      // goes to the start proxy before workHandler is built from its looper.
      HandlerThread thread = new HandlerThread("ScanCodeSchemeViewModel");
      DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
      DexAOPEntry.threadStartProxy(thread);
      this.workHandler = new BizSpecificHandler(thread.getLooper());
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * owner must be non-null, since its lifecycle is dereferenced without a check. Binding a
    * different owner first removes this observer from the old one, so the old screen stops sending
    * events; binding the same owner again skips the removal and adds the observer again.
    */
   public final void bindToLifecycle(LifeCycleOwner owner) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(owner, this, redirect, "1", LifeCycleOwner.class, void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "bindToLifecycle, owner=" + owner);

      if(this.lifecycleOwner != null && this.lifecycleOwner != owner) {
         LogCatLog.d("ScanCodeSchemeViewModel", "bindToLifecycle, unbind old owner");
         this.lifecycleOwner.getLifeCycle().removeObserver(this);
      }

      this.lifecycleOwner = owner;
      this.lifecycleOwner.getLifeCycle().addObserver(this);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Patch arguments are packed as the values in slots 0–2, their declared types in 3–5 and
         // the return type in 6; for requestCode 1 and resultCode -1 the array is {1, -1, data,
         // int.class, int.class, Intent.class, void.class}.
         Object[] args = new Object[7];
         args[0] = requestCode;
         args[3] = int.class;
         args[1] = resultCode;
         args[4] = int.class;
         args[2] = data;
         args[5] = Intent.class;
         args[6] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
            return;
         }
      }
   }

   @Override
   public final boolean onBackPressed() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      // Without a patch, the back press is always reported as false.
      return false;
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(newConfig, this, redirect, "5", Configuration.class, void.class).isSupported) {
         return;
      }
   }

   @Override
   public final void onCreate() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "onCreate");
   }

   @Override
   public final void onDestroy() {
      // The whole body sits in a try, so any throwable, checked ones included, leaves through
      // rethrow unchanged instead of being wrapped.
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
         }
         LogCatLog.i("ScanCodeSchemeViewModel", "onDestroy");
         LogCatLog.i("ScanCodeSchemeViewModel", "release");
         // The flag is raised before the listeners are cleared and before the final task is
         // queued, so anything that checks it afterwards sees the instance as destroyed.
         this.destroyed.set(true);
         LogCatLog.i("ScanCodeSchemeViewModel", "removeAllListeners");
         this.listeners.clear();
         // The dispatch runnable is wrapped in a MultiTaskRunnable and posted through the handler
         // proxy to workHandler, so it runs on the worker thread.
         DispatchRunnable runnable = new DispatchRunnable(4, this);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
         BizSpecificHandler handler = this.workHandler;
         MultiTaskRunnable task = new MultiTaskRunnable(this, true, runnable, 6);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         DexAOPEntry.hanlerPostProxy(handler, task);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Same layout as onActivityResult, with two values in slots 0–1, their types in 2–3 and
         // boolean.class last.
         Object[] args = new Object[5];
         args[0] = keyCode;
         args[2] = int.class;
         args[1] = event;
         args[3] = KeyEvent.class;
         args[4] = boolean.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "8");
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      return false;
   }

   @Override
   public final void onNewIntent(Intent intent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(intent, this, redirect, "9", Intent.class, void.class).isSupported) {
         return;
      }
   }

   @Override
   public final void onPause() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "onPause");
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[7];
         args[0] = requestCode;
         args[3] = int.class;
         args[1] = permissions;
         args[4] = String[].class;
         args[2] = grantResults;
         args[5] = int[].class;
         args[6] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
            return;
         }
      }
   }

   @Override
   public final void onResume() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "onResume");
   }

   @Override
   public final void onStart() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "onStart");
   }

   @Override
   public final void onStop() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
         return;
      }
      LogCatLog.i("ScanCodeSchemeViewModel", "onStop");
   }

   public static String buildH5Url(String source) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(source, null, redirect, "2", String.class, String.class);
         if (result.isSupported) {
            return (String) result.result;
         }
      }
      return (new Uri.Builder()).scheme("leopards").authority("platformapi").path("startapp").appendQueryParameter("appId", "20002117").appendQueryParameter("target", "h5").appendQueryParameter("url", source).appendQueryParameter("ct", "scan").build().toString();
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable is thrown exactly as it came in.
      // Callers write throw rethrow(x) so the compiler treats that path as ending, and the
      // RuntimeException return value is never actually produced.
      throw (T) thrown;
   }

   @MpaasClassInfo(
         ExportJarName = "unknown",
         BundleName = "multiplatform-phone-product_lens",
         Level = "product",
         Product = ":multiplatform-phone-product_lens")
   public interface Listener {

      /**
       * Single-method callback, so a lambda can implement it.
       */
      void onResult(String result);
   }
}
