/*
 * Defers a library install to another thread by capturing every argument of
 * PythonPackageManager.installLib and replaying the call when run. The constructor stores the
 * manager, context, config cache, rewrite flag, library type, config and path. run() first offers
 * the call to a redirect hook, then to a background proxy when the flag bit allows. Otherwise it
 * reaches the private body, which copies the fields into locals and calls installLib with them.
 * Any throwable from installLib leaves run() unchanged through rethrow$.
 */
package com.alipay.mobileaix.engine.pkgmng;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.cache.PythonConfigCache;
import com.alipay.mobileaix.engine.model.PythonLibConfig;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final Context context;
   public final PythonConfigCache configCache;
   public final boolean rewriteNow;
   public final PythonPackageManager.LibType libType;
   public final PythonLibConfig config;
   public final String path;
   public final PythonPackageManager this$0;

   public PythonPackageManager$2(PythonPackageManager manager, Context context, PythonConfigCache configCache, boolean rewriteNow, PythonPackageManager.LibType libType, PythonLibConfig config, String path) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The boolean is boxed for the hook's argument array and read back as a Boolean. The
         // returned field values use their own index order, with the manager last at index 6
         // rather than first as in the parameters.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, context, configCache, Boolean.valueOf(rewriteNow), libType, config, path});
         if (code != null) {
            this.context = (Context) code.getFieldValue(0);
            this.configCache = (PythonConfigCache) code.getFieldValue(1);
            this.rewriteNow = (Boolean) code.getFieldValue(2);
            this.libType = (PythonPackageManager.LibType) code.getFieldValue(3);
            this.config = (PythonLibConfig) code.getFieldValue(4);
            this.path = (String) code.getFieldValue(5);
            this.this$0 = (PythonPackageManager) code.getFieldValue(6);
            code.afterSuper(this);
            return;
         }
      }

      this.this$0 = manager;
      this.context = context;
      this.configCache = configCache;
      this.rewriteNow = rewriteNow;
      this.libType = libType;
      this.config = config;
      this.path = path;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      PythonPackageManager manager = this.this$0;
      Context context = this.context;
      PythonConfigCache configCache = this.configCache;
      boolean rewriteNow = this.rewriteNow;
      PythonPackageManager.LibType libType = this.libType;
      PythonLibConfig config = this.config;
      String path = this.path;
      String tag = PythonPackageManager.TAG;
      // installLib runs synchronously on whichever thread executes this runnable. Nothing is
      // returned or caught here, so its exceptions propagate out of run().
      manager.installLib(context, configCache, rewriteNow, libType, config, path);
   }

   @Override
   public void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // When bit 0 of the flag is set, the run goes to the background proxy, but only for this
         // exact class; subclasses fall through to the direct call.
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonPackageManager$2.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(PythonPackageManager$2.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   // Rethrows any throwable unchanged, checked or not.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
