/*
 * A main-looper Handler owned by one CameraPreviewContainer that turns a delayed tap message into
 * a single-click callback, provided the tap is still the latest one. handleMessage hands the
 * message to DexAOPEntry only when the bit with value 2 is set in DexAOPCenter.sFlag and the
 * object is exactly this class. Otherwise, and also through the stub method, the message reaches
 * the private handler. Each step first checks redirectTarget.
 */
package com.alipay.multiplatform.phone.mmcamera.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class CameraPreviewContainer$1 extends Handler implements Handler_handleMessage_androidosMessage_stub {
   public static ChangeQuickRedirect redirectTarget;
   /**
    * Shared with the container: its lastActionUp is read here on the main thread, where the
    * container's touch handling also writes it.
    */
   final CameraPreviewContainer container;

   public CameraPreviewContainer$1(CameraPreviewContainer container, Looper looper) {
      super(looper);
      this.container = container;
   }

   @Override
   public void handleMessage(Message message) {
      try {
         ChangeQuickRedirect redirect = redirectTarget;
         if (redirect != null && PatchProxy.proxy(message, this, redirect, "3", Message.class, void.class).isSupported) {
            return;
         }

         if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == CameraPreviewContainer$1.class) {
            DexAOPEntry.android_os_Handler_handleMessage_proxy(CameraPreviewContainer$1.class, this, message);
         } else {
            this.__handleMessage_stub_private(message);
         }
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   @Override
   public void __handleMessage_stub(Message message) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(message, this, redirect, "1", Message.class, void.class).isSupported) {
         return;
      }

      this.__handleMessage_stub_private(message);
   }

   private void __handleMessage_stub_private(Message message) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", Message.class, void.class).isSupported) {
         return;
      }

      // 只处理最近一次抬起对应的单击消息
      if (message.what == 1 && message.obj instanceof Long && ((Long)message.obj).compareTo(this.container.lastActionUp) == 0) {
         // Example: a lift at 1000 ms posts obj 1000. If a second lift within 300 ms has already
         // reset lastActionUp to 0, obj 1000 no longer matches, and the message is ignored even if
         // it was not removed from the queue.
         this.container.onFinderClickHappen(message);
      }

   }

   // 原样抛出异常，无需声明受检异常
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
