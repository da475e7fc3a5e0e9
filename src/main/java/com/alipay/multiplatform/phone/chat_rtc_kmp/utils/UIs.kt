/*
 * Android UI helpers for the RTC bundle: screen size, bundle drawables, image loading, dp
 * conversion and main-thread scheduling. The lazily created main-looper handler backs both
 * postOnMain and runOnMain, so queued actions run on the UI thread in the order they were posted.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.mobile.common.compat.DisplayMetricsCompat
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil

/**
 * The default lazy mode synchronizes creation, so only one Handler is built even if several
 * threads touch it first.
 */
val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun screenSize(): Pair<Int, Int> {
   // Asks the base context for the window service; if none is returned, the compat display metrics
   // supply width and height instead.
   val windowManager: WindowManager? = LauncherApplicationAgent.getInstance().getBaseContext()
      .getSystemService("window") as? WindowManager;
   val result: Pair<Int, Int>;
   if (windowManager != null) {
      val size: Point = Point();
      val display: Display? = windowManager.getDefaultDisplay();
      // If getDefaultDisplay returns null, size keeps Point's defaults and the result is 0 to 0.
      if (display != null) {
         display.getSize(size);
      }

      result = size.x to size.y;
   } else {
      // Fallback when no WindowManager is available
      val pair = DisplayMetricsCompat.getScreenWidthAndHeight(
         LauncherApplicationAgent.getInstance().getBaseContext()
      );
      result = pair.first to pair.second;
   }

   return result;
}

/**
 * Resolves the id against this bundle's own resources rather than the host app's; any exception,
 * such as an unknown id, yields null.
 */
fun drawableRes(res: Int): Drawable? {
   return try {
      AlipayApplication.getInstance().getBundleContext()
         .getResourcesByBundle("multiplatform-phone-chat_rtc_kmp").getDrawable(res)
   } catch (e: Exception) {
      null
   }
}

fun ImageView.loadImage(url: String?, defaultRes: Int = 0) {
   // A null or empty url sets defaultRes directly. Otherwise MultimediaImageService loads the url,
   // with the bundle drawable as placeholder and the tag chatrtc. If the service is not found,
   // nothing happens and the view keeps its current image.
   if (url == null || url.length == 0) {
      this.setImageResource(defaultRes);
   } else {
      val service: MultimediaImageService? = AlipayApplication.getInstance()
         .getMicroApplicationContext()
         .findServiceByInterface<MicroService>(MultimediaImageService::class.java.getName()) as MultimediaImageService?;
      if (service != null) {
         service.loadImage(url, this, drawableRes(defaultRes), "chatrtc");
      }
   }
}

fun Int.toDp(): Int {
   // Uses the application base context, so it can be called without a view or activity at hand.
   return BaseHelperUtil.dp2px(AlipayApplication.getInstance().getBaseContext(), this);
}

fun postOnMain(delay: Long, action: () -> Unit) {
   // Always queues, even when called on the main thread; delay is in milliseconds, as
   // Handler.postDelayed expects.
   mainThreadHandler.postDelayed(Runnable { action.invoke() }, delay);
}

fun runOnMain(action: () -> Unit) {
   // On the main thread the action runs synchronously before runOnMain returns; from any other
   // thread it is queued and runs later.
   if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      action.invoke();
   } else {
      mainThreadHandler.post(Runnable { action.invoke() });
   }
}
