/*
 * Starts or stops the Lottie player of a BaseMutableLottieView when run: mode 0 means start and
 * any other value means stop. run either sends the call through DexAOPEntry's runnable proxy or
 * calls __run_stub_private directly, depending on a flag bit. __run_stub is the stub-interface
 * entry point to the same body. Each step first consults PatchProxy when the static redirect is
 * set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.anim.BaseMutableLottieView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PlayingRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int mode;
   public final BaseMutableLottieView lottieView;

   public PlayingRunnable(BaseMutableLottieView lottieView, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lottieView, Integer.valueOf(mode)});
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.lottieView = (BaseMutableLottieView) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.lottieView = lottieView;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         // Mode 0 starts the player; every non-zero mode, such as 1, stops it.
         if (this.mode != 0) {
            BaseMutableLottieView view = this.lottieView;
            LogCatLog.d("EmeraldEyesAigcEditorProgressAnimView", "mStopPlayingRunnable.run");
            LottiePlayer player = view.player;
            // If the view's player is null, it is left alone, so running either mode before the
            // player exists does nothing beyond writing the log line.
            if (player != null) {
               player.stop();
            }
         } else {
            BaseMutableLottieView view = this.lottieView;
            LogCatLog.d("EmeraldEyesAigcEditorProgressAnimView", "mStartPlayingRunnable.run");
            LottiePlayer player = view.player;
            if (player != null) {
               // The player is made visible before play is called.
               player.setVisibility(View.VISIBLE);
               // The isPlaying check keeps play from being called again while the animation is
               // already running.
               if (!view.player.isPlaying()) {
                  view.player.play();
               }
            }
         }
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // Bit 2 of DexAOPCenter.sFlag chooses the path: with sFlag 3, 3 & 2 is 2 and the proxy
            // is used; with sFlag 1 the result is 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
               DexAOPEntry.java_lang_Runnable_run_proxy(PlayingRunnable.class, this);
            } else {
               this.__run_stub_private();
            }
         }
      } catch (Throwable throwable) {
         // rethrow never returns; any throwable from the player leaves run unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
