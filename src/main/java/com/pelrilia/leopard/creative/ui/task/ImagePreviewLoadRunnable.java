/*
 * Runnable that calls ImagePreviewComponent.onImageLoaded with the component and image view
 * captured at construction. run first checks the hot-patch redirect, then tests bit 2 of
 * DexAOPCenter.sFlag. When the bit is set, the call is handed to DexAOPEntry with this class and
 * instance and run returns; when it is clear, the private body runs directly. __run_stub is a
 * second entry that goes straight to the same body after its own redirect check. Throwables from
 * either path are rethrown unchanged.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.ImagePreviewComponent;

/**
 * Runnable for the image load callback
 */
public final class ImagePreviewLoadRunnable implements Runnable_run__stub, Runnable {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Preview component instance
    */
   public ImagePreviewComponent component;

   /**
    * Target image view
    */
   public ImageView imageView;

   /**
    * Runnable constructor
    */
   public ImagePreviewLoadRunnable(ImagePreviewComponent component, ImageView imageView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null result means the patch handles construction, so component and imageView are
         // not assigned here.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, imageView});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
      this.imageView = imageView;
   }

   /**
    * Execute the image load callback
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Both captured values are passed as they were at construction; the runnable does not check
      // them for null.
      ImagePreviewComponent.onImageLoaded(component, imageView);
   }

   /**
    * Stub run dispatcher for execution
    */
   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   /**
    * Public run dispatcher for execution
    */
   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Only bit 2 of the flag is tested: sFlag 3 or 6 takes the DexAOPEntry path, while 0, 1,
         // 4 or 5 fall through to the direct call.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ImagePreviewLoadRunnable.class, this);
            return;
         }
         // Path used when bit 2 of the flag is clear.
         __run_stub_private();
      } catch (Throwable throwable) {
         // sneakyThrow lets checked exceptions leave run, which declares none, without wrapping.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable without declaring it
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Unchecked cast through the type parameter; the method always throws and never returns.
      throw (T) thrown;
   }
}
