/*
 * Runnable that ImageClickableSpan.onClick posts to show a ReferenceSourceDialog. The dialog uses
 * the tapped text view's context as its FragmentActivity. run() first offers the call to
 * PatchProxy, then may hand itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set.
 * Otherwise it calls onExec directly, as __run_stub does. All three fields are final and are set
 * once in the constructor.
 */
package com.pelrilia.leopard.markdownintegration.image;

import android.support.v4.app.FragmentActivity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.reference.ReferenceSourceDialog;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

@MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ImageClickableSpan$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable{
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Dialog already filled with the references that belong to the tapped marker.
    */
   final ReferenceSourceDialog referenceSourceDialog;
   final StreamOutputTextView streamPrintTextView;
   final ImageClickableSpan outer;

   /**
    * When the proxy returns a ConstructorCode, the fields are read from it by index in the order
    * outer, dialog, view, and afterSuper finishes construction. Otherwise the arguments are
    * assigned directly. Either path assigns every final field.
    */
   public ImageClickableSpan$1(ImageClickableSpan outer , ReferenceSourceDialog referenceSourceDialog , StreamOutputTextView streamPrintTextView){
     ChangeQuickRedirect redirect = patchRedirect;
     if (redirect != null) {
       ConstructorCode code = PatchProxy.proxy(redirect, "0",
           new Object[]{outer, referenceSourceDialog, streamPrintTextView});
       if (code != null) {
         this.outer = (ImageClickableSpan) code.getFieldValue(0);
         this.referenceSourceDialog = (ReferenceSourceDialog) code.getFieldValue(1);
         this.streamPrintTextView = (StreamOutputTextView) code.getFieldValue(2);
         code.afterSuper(this);
         return;
       }
     }
       this.outer = outer;
     this.referenceSourceDialog = referenceSourceDialog;
     this.streamPrintTextView = streamPrintTextView;
   }

   private void onExec() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The view's context must be a FragmentActivity; any other context throws ClassCastException
      // here, which run() rethrows unchanged.
      this.referenceSourceDialog.show((FragmentActivity)this.streamPrintTextView.getContext());
   }

   @Override
   public void __run_stub() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      onExec();
   }

   @Override
   public void run() {
      try {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Lets DexAOP intercept run() when its Runnable hook is enabled
         if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ImageClickableSpan$1.class) {
            // The exact-class test means a subclass instance skips interception and runs onExec
            // directly even when the flag bit is set.
            DexAOPEntry.java_lang_Runnable_run_proxy(ImageClickableSpan$1.class, this);
            return;
         }
         onExec();
      } catch (Throwable throwable) {
         // Any failure, checked or not, propagates unchanged to the thread that runs the posted
         // Runnable.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
