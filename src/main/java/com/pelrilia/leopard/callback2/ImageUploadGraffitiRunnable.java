/*
 * Packs an image upload panel, a file path and an upload response into a Runnable that later
 * passes all three to InputPanelComponent$uploadGraffitiLayerIfNeeded$1.handleUploadSuccess. run()
 * first offers the call to PatchProxy while $redirectTarget is set. Past that check, it either
 * hands itself to DexAOPEntry or calls __run_stub_private, which does the work. __run_stub reaches
 * the same private method without the DexAOPCenter flag test.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent$uploadGraffitiLayerIfNeeded$1;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;

public final class ImageUploadGraffitiRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect $redirectTarget;
   public ImageUploadPanelView imageUploadPanel;
   public String path;
   public APImageUploadRsp uploadResponse;

   /**
    * If the hook returns a ConstructorCode, afterSuper runs and the constructor returns before any
    * assignment, so all three fields stay null.
    */
   public ImageUploadGraffitiRunnable(ImageUploadPanelView imageUploadPanel, String path, APImageUploadRsp uploadResponse) {
      ChangeQuickRedirect $redirect = ImageUploadGraffitiRunnable.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{imageUploadPanel, path, uploadResponse});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.imageUploadPanel = imageUploadPanel;
      this.path = path;
      this.uploadResponse = uploadResponse;
   }

   /**
    * Holds the real call, with its own hook check; run() reaches it directly only when bit 2 of
    * DexAOPCenter.sFlag is clear.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect $redirect = ImageUploadGraffitiRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "2", void.class).isSupported) {
         InputPanelComponent$uploadGraffitiLayerIfNeeded$1.handleUploadSuccess(this.imageUploadPanel, this.path, this.uploadResponse);
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect $redirect = ImageUploadGraffitiRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "1", void.class).isSupported) {
         __run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect $redirect = ImageUploadGraffitiRunnable.$redirectTarget;
         if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", void.class).isSupported) {
            return;
         }
         // Bit 2 decides the route: with sFlag = 6, 6 & 2 = 2, so the class and this instance go
         // to DexAOPEntry; with sFlag = 4, 4 & 2 = 0, so the body runs here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ImageUploadGraffitiRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ never returns, and the leading throw lets the compiler treat this path as
         // ending; the original throwable, checked or not, propagates unwrapped.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so the same object is thrown; at the call site T is inferred as
      // RuntimeException, which is why no throws clause is required.
      throw (T) thrown;
   }
}
