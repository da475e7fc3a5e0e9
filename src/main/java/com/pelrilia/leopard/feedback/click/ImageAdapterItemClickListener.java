/*
 * Forwards a click to FeedbackImageAdapter.access$onImageClick along with four values captured at
 * construction: the adapter, a tag string, an ImageView and a BaseViewHolder. onClick hands the
 * click to DexAOPEntry's click proxy. __onClick_stub, the stub interface's entry, leads to
 * __onClick_stub_private, which makes the call. Each of these steps first offers the call to the
 * static redirect under its own key.
 */
package com.pelrilia.leopard.feedback.click;

import android.view.View;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.feedback.FeedbackImageAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class ImageAdapterItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   public FeedbackImageAdapter adapter;
   /**
    * The four fields are set together by the constructor and not changed in this class, so every
    * click on one listener passes the same tag, image view and holder.
    */
   public String tag;
   public ImageView imageView;
   public BaseViewHolder holder;

   public ImageAdapterItemClickListener(FeedbackImageAdapter adapter, String tag, ImageView imageView, BaseViewHolder holder) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, tag, imageView, holder});
         // When the redirect returns ConstructorCode, afterSuper runs on this and this constructor
         // assigns none of the four fields.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.adapter = adapter;
      this.tag = tag;
      this.imageView = imageView;
      this.holder = holder;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // Argument order is adapter, tag, image view, holder, then the clicked view; changing it
      // here must match the handler's parameters.
      FeedbackImageAdapter.access$onImageClick(this.adapter, this.tag, this.imageView, this.holder, view);
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      __onClick_stub_private(view);
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // The only way onward from onClick; __onClick_stub is not called from here directly.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImageAdapterItemClickListener.class, this, view);
      } catch (Throwable throwable) {
         // rethrow always throws the original throwable, so the throw keyword only marks the end
         // of onClick for the compiler.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping or declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
