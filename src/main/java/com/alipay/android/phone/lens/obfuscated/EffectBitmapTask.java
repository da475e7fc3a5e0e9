/*
 * Runs once an effect resource finishes downloading: it applies that resource to the stored bitmap
 * through the manager's image processor and hands the result back to the manager. Each call that
 * gets past the redirect check posts one bitmap: the processed one when processing succeeds,
 * otherwise the unprocessed source.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;

import com.alipay.android.phone.effect.image.api.IAPImageFxProcessor;
import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Applies an effect to a bitmap once the effect resource has been downloaded,
 * falling back to the original bitmap when no effect could be produced.
 */
public final class EffectBitmapTask implements FileUtils.OnDownloadListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public MovieEffectManager manager;
   public String effect;
   public float strength;
   public Bitmap bitmap;
   /**
    * Subtracted from System.currentTimeMillis() for the logged duration, so it must come from that
    * same clock, in milliseconds.
    */
   public long startTime;

   public EffectBitmapTask(MovieEffectManager manager, String effect, float strength, Bitmap bitmap, long startTime) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{manager, effect, Float.valueOf(strength), bitmap, Long.valueOf(startTime)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.manager = manager;
      this.effect = effect;
      this.strength = strength;
      this.bitmap = bitmap;
      this.startTime = startTime;
   }

   /**
    * If a redirect is installed and PatchProxy reports the call as supported, nothing is posted at
    * all.
    */
   @Override
   public final void onDownloaded(String path) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(path, this, redirect, "1", String.class, void.class).isSupported) {
         return;
      }
      MovieEffectManager manager = this.manager;
      float strength = this.strength;
      LogCatLog.d("MovieEffectManager", "scheduleEffectBitmap, effect=" + this.effect + ", strength=" + strength + ", path=" + path);
      IAPImageFxProcessor processor = manager.imageFxProcessor;
      Bitmap source = this.bitmap;
      if (processor == null) {
         LogCatLog.w("MovieEffectManager", "scheduleEffectBitmap, mImageFxProcessor is null");
      } else {
         // path is the downloaded resource location passed to onDownloaded, and strength is
         // forwarded unchanged.
         Bitmap effectBitmap = processor.processImage(source, path, strength);
         LogCatLog.d("MovieEffectManager", "scheduleEffectBitmap, processImage, effectBitmap != null is "
               + (effectBitmap != null) + ", duration=" + (System.currentTimeMillis() - this.startTime));
         if (effectBitmap != null) {
            manager.postBitmap(effectBitmap);
            return;
         }
      }
      // Reached when the processor is null or processImage returned null, so the manager still
      // receives a bitmap, the original one.
      manager.postBitmap(source);
   }
}
