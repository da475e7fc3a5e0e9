/*
 * Runnable whose mode is fixed by the constructor that built it. Mode 0 reports the outcome of a
 * popup action to its dialog. Mode 1 sets a wallpaper drawable as a container's background, scaled
 * to the container's size. Target and payload are untyped, and each mode casts them back to the
 * types its constructor or caller stored. run goes through the DexAOP proxy when bit 2 of its flag
 * is set and otherwise calls the body directly; each method first offers the call to an installed
 * redirect.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultView;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupShowTask;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUToast;

public final class PopupUpdateTask implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Mode 0 holds the result Pair here, mode 1 the Drawable, and the three-string constructor the
    * path.
    */
   public Object payload;
   /**
    * Mode 0 holds the PopupShowTask here, mode 1 the RelativeLayout, and the three-string
    * constructor the result view.
    */
   public Object target;
   public final int mode;

   /**
    * With a redirect, only the mode is taken from it, and target and payload stay null.
    */
   public PopupUpdateTask(PopupShowTask popupShowTask, Pair<Boolean, String> result) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "2", new Object[]{popupShowTask, result});
         if (localConstructorCode != null) {
            this.mode = (Integer)localConstructorCode.getFieldValue(0);
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.mode = 0;
      this.target = popupShowTask;
      this.payload = result;
   }

   /**
    * Records mode 2 with the result view as target and the path as payload.
    */
   public PopupUpdateTask(EmeraldEyesResultView emeraldEyesResultView, String path, String name1, String name2) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "1", new Object[]{emeraldEyesResultView, path, name1, name2});
         if (localConstructorCode != null) {
            this.mode = (Integer)localConstructorCode.getFieldValue(0);
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.mode = 2;
      this.target = emeraldEyesResultView;
      this.payload = path;
   }

   // Target and payload are assigned by the caller after construction.
   public PopupUpdateTask() {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0");
         if (localConstructorCode != null) {
            this.mode = (Integer)localConstructorCode.getFieldValue(0);
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.mode = 1;
   }

   private void runInternal() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      switch(this.mode) {
         case 0:
            PopupShowTask popupShowTask = (PopupShowTask)this.target;
            // Once the dialog is no longer showing, the result is dropped entirely, including the
            // callback.
            if (popupShowTask.dialog.isShowing()) {
               Pair<Boolean, String> result = (Pair)this.payload;
               // A true first closes the dialog. A false first hides the progress bar, shows the
               // action button again and toasts the text in second.
               if (result.first) {
                  popupShowTask.dialog.dismiss();
               } else {
                  // The null checks let the dialog lack either view without failing.
                  if (popupShowTask.dialog.progressBar != null) {
                     popupShowTask.dialog.progressBar.setVisibility(View.GONE);
                  }

                  if (popupShowTask.dialog.actionButton != null) {
                     popupShowTask.dialog.actionButton.setVisibility(View.VISIBLE);
                  }

                  // The toast is shown through the DexAOP show proxy instead of a direct show
                  // call.
                  DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(popupShowTask.dialog.getContext(), 0, (CharSequence)result.second, 0));
               }

               // The callback hears both outcomes, with the message passed before the flag.
               if (popupShowTask.dialog.callback != null) {
                  popupShowTask.dialog.callback.onStateChanged(result.second, result.first);
               }
            }

            return;
         case 1:
            RelativeLayout container = (RelativeLayout)this.target;
            Drawable wallpaper = (Drawable)this.payload;
            // Only a BitmapDrawable on a container with positive width and height is rescaled. A
            // zero size, or any other drawable type, is set as the background unchanged.
            if (wallpaper instanceof BitmapDrawable && container.getWidth() > 0 && container.getHeight() > 0) {
               BitmapDrawable bitmapDrawable = (BitmapDrawable)wallpaper;
               Bitmap wallpaperBitmap = bitmapDrawable.getBitmap();
               int width = container.getWidth();
               int height = container.getHeight();
               Matrix localMatrix = new Matrix();
               // Each axis is scaled on its own, so the aspect ratio is not kept. A 1080 by 1920
               // bitmap on a 540 by 1200 container scales by 0.5 and 0.625, giving a 540 by 1200
               // bitmap that fills the container exactly.
               float f1 = (float)width / (float)wallpaperBitmap.getWidth();
               float f2 = (float)height / (float)wallpaperBitmap.getHeight();
               localMatrix.setScale(f1, f2);
               // The final true turns on filtering while resampling.
               Bitmap b = Bitmap.createBitmap(wallpaperBitmap, 0, 0, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight(), localMatrix, true);
               container.setBackground(new BitmapDrawable(container.getResources(), b));
            } else {
               container.setBackground(wallpaper);
            }

            return;
         default:
            // No action is defined for this mode.
            throw null;
      }
   }

   @Override
   public void __run_stub() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "3", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      this.runInternal();
   }

   @Override
   public void run() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "5", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      // When bit 2 of DexAOPCenter.sFlag is set, the proxy entry takes the run, and this method
      // returns without calling the body.
      if ((DexAOPCenter.sFlag & 2) != 0) {
         DexAOPEntry.java_lang_Runnable_run_proxy(PopupUpdateTask.class, this);
         return;
      }

      this.runInternal();
   }
}
