/*
 * A frame layout that hosts a native animation player with a one-shot transition segment (frames 0
 * to 8) followed by a repeating loop (frames 8 to 36). Attaching to a window sets alpha and builds
 * the player with dark or light assets. The init callback then adds the player as a child and runs
 * any load request that came too early. startLoading, stopLoading and setForceDarkMode drive
 * playback, a PLAY_END in onTransitionEvent hands off to the loop, and detaching destroys the
 * player. The boolean flags are shared with the init callback through static accessors and are
 * reset together on destroy.
 */
package com.pelrilia.leopard.livecall.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.obfuscated.AudioPanelEventCallback;
import com.alipay.android.phone.lens.obfuscated.PlayerEventForwarder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.livecall.LiveCallConst;

@MpaasClassInfo(
   BundleName = "multiplatform-phone-product_lens", 
   ExportJarName = "unknown", 
   Level = "product", 
   Product = ":multiplatform-phone-product_lens"
)
public final class LiveCallAudioPanelActionListeningAnimView extends FrameLayout
      implements ViewGroup_onAttachedToWindow__stub, ViewGroup_onDetachedFromWindow__stub,
      View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub {
   /**
    * Dark and light asset pairs. setupMarsNativePlayer picks an animation and its matching
    * placeholder image from the same side.
    */
   private static final String DARK_MARS_URL = "https://assets.example/mars/afts/file/A*CRsuQothBvMAAAAAQMAAAAgAelB4AQ";
   private static final String DARK_PLACEHOLDER_URL = "https://assets.example/graph_jupiter/afts/img/A*Vos0QaE9F3kAAAAAGLAAAAgAesF2AQ/original";
   private static final float DEFAULT_ALPHA = 0.5F;
   private static final float FORCE_DARK_ALPHA = 1.0F;
   private static final String LIGHT_MARS_URL = "https://assets.example/mars/afts/file/A*hZ0pRobH5KAAAAAAQMAAAAgAelB4AQ";
   private static final String LIGHT_PLACEHOLDER_URL = "https://assets.example/graph_jupiter/afts/img/A*yAWXRaWk65kAAAAAGCAAAAgAesF2AQ/original";
   /**
    * The loop runs frames 8 to 36 and the transition runs 0 to 8, so the transition ends exactly
    * where the loop starts.
    */
   private static final int LOOP_END_FRAME = 36;
   private static final int LOOP_START_FRAME = 8;
   private static final String TAG = "EmeraldEyesAudioPanelActionListeningAnimView3";
   private static final int TRANSITION_START_FRAME = 0;
   public static ChangeQuickRedirect quickRedirect;
   private boolean mForceDarkMode;
   /**
    * True only after a successful init result. Until then startLoading defers the request through
    * mIsPendingLoading.
    */
   private boolean mIsInited;
   /**
    * True from startLoading until stopLoading or destroy. onTransitionEvent switches to the loop
    * only while it holds.
    */
   private boolean mIsLoading;
   /**
    * Set when startLoading finds a player that is not yet inited. The init callback clears it and
    * replays the request using mIsPendingTransition.
    */
   private boolean mIsPendingLoading;
   private boolean mIsPendingTransition;
   private MarsNativePlayer mMarsNativePlayer;

   public LiveCallAudioPanelActionListeningAnimView(Context context) {
      this(context, (AttributeSet)null);
   }

   public LiveCallAudioPanelActionListeningAnimView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LiveCallAudioPanelActionListeningAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Static forwarders: the transition one calls the given view's onTransitionEvent, and the loop
    * one calls the static onLoopEvent, each behind the proxy guard.
    */
   public static void dispatchTransitionEvent(LiveCallAudioPanelActionListeningAnimView view, MarsNativePlayer.EventType type, JSONObject info) {
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{view, type, info, LiveCallAudioPanelActionListeningAnimView.class, MarsNativePlayer.EventType.class, JSONObject.class, void.class}, (Object)null, quickRedirect, "7").isSupported) {
         view.onTransitionEvent(type, info);
      }
   }

   public static void dispatchLoopEvent(MarsNativePlayer.EventType type, JSONObject info) {
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{type, info, MarsNativePlayer.EventType.class, JSONObject.class, void.class}, (Object)null, quickRedirect, "9").isSupported) {
         onLoopEvent(type, info);
      }
   }

   // Accessors used by the player init callback.
   public static boolean isPendingLoading(LiveCallAudioPanelActionListeningAnimView view) {
      return view.mIsPendingLoading;
   }

   public static boolean isPendingTransition(LiveCallAudioPanelActionListeningAnimView view) {
      return view.mIsPendingTransition;
   }

   public static MarsNativePlayer getMarsNativePlayer(LiveCallAudioPanelActionListeningAnimView view) {
      return view.mMarsNativePlayer;
   }

   public static void markInited(LiveCallAudioPanelActionListeningAnimView view) {
      view.mIsInited = true;
   }

   public static void clearPendingLoading(LiveCallAudioPanelActionListeningAnimView view) {
      view.mIsPendingLoading = false;
   }

   public static void destroyPlayer(LiveCallAudioPanelActionListeningAnimView view) {
      view.destroyMarsNativePlayer();
   }

   /**
    * Alpha is set first from the current dark flag, then a player is built if none exists. The
    * player joins the view tree only later, in the init callback.
    */
   private void attachedToWindowImpl() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "4", void.class).isSupported) {
         super.onAttachedToWindow();
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onAttachedToWindow");
         this.applyAlpha();
         this.setupMarsNativePlayer();
      }
   }

   /**
    * All four flags are reset even when no player exists, so a later init starts clean. The player
    * is removed from this layout before it is destroyed and dropped.
    */
   private void destroyMarsNativePlayer() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "12", void.class).isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "destroyMarsNativePlayer");
         this.mIsInited = false;
         this.mIsPendingLoading = false;
         this.mIsPendingTransition = false;
         this.mIsLoading = false;
         if (this.mMarsNativePlayer != null) {
            this.removeView(this.mMarsNativePlayer);
            this.mMarsNativePlayer.destroy();
            this.mMarsNativePlayer = null;
         }

      }
   }

   /**
    * Every detach destroys the player and clears mIsLoading. A later reattach builds a fresh
    * player, and playback resumes only if startLoading is called again.
    */
   private void detachedFromWindowImpl() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "6", void.class).isSupported) {
         super.onDetachedFromWindow();
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onDetachedFromWindow");
         this.destroyMarsNativePlayer();
      }
   }

   public static void onLoopEvent(MarsNativePlayer.EventType type, JSONObject info) {
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{type, info, MarsNativePlayer.EventType.class, JSONObject.class, void.class}, (Object)null, quickRedirect, "17").isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onLoopEvent, event=" + type + ", info=" + info);
      }
   }

   /**
    * Does nothing when a player already exists, so repeated attaches or startLoading(true) calls
    * reuse the current one.
    */
   private void setupMarsNativePlayer() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "24", void.class).isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "setupMarsNativePlayer");
         if (this.mMarsNativePlayer == null) {
            String scene = ScanBizType.SCAN_EMERALD_EYES.toBizType();
            boolean useDark;
            // Dark assets are used when dark mode is forced or when LiveCallConst does not report
            // light mode. For example, forced false with light mode true gives the light pair.
            if (!this.mForceDarkMode && LiveCallConst.INSTANCE.isLightMode()) {
               useDark = false;
            } else {
               useDark = true;
            }

            String marsUrl;
            if (useDark) {
               marsUrl = DARK_MARS_URL;
            } else {
               marsUrl = LIGHT_MARS_URL;
            }

            MarsNativeBuilder builder = new MarsNativeBuilder(scene, marsUrl);
            builder.scene = scene;
            String placeholderUrl;
            if (useDark) {
               placeholderUrl = DARK_PLACEHOLDER_URL;
            } else {
               placeholderUrl = LIGHT_PLACEHOLDER_URL;
            }

            builder.placeHolderUrl = placeholderUrl;
            builder.showPlaceHolderFirst = false;

            try {
               // The player is stored before initPlayer so the callback can find it through
               // getMarsNativePlayer. A failure in either step destroys the player and clears the
               // flags.
               this.mMarsNativePlayer = builder.build(this.getContext());
               builder.initPlayer(new LiveCallAudioPanelActionListeningAnimView$1(this));
            } catch (Exception e) {
               LogCatLog.e("EmeraldEyesAudioPanelActionListeningAnimView3", "setupMarsNativePlayer", e);
               this.destroyMarsNativePlayer();
            }

         }
      }
   }

   @Override
   public void __onAttachedToWindow_stub() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
         this.attachedToWindowImpl();
      }
   }

   @Override
   public void __onDetachedFromWindow_stub() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "5", void.class).isSupported) {
         this.detachedFromWindowImpl();
      }
   }

   /**
    * Forced dark mode makes the view fully opaque (1.0). Otherwise it is half transparent (0.5).
    */
   public final void applyAlpha() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "8", void.class).isSupported) {
         float alpha;
         if (this.mForceDarkMode) {
            alpha = 1.0F;
         } else {
            alpha = 0.5F;
         }

         this.setAlpha(alpha);
      }
   }

   /**
    * Attach handling is handed to DexAOPEntry with this class and instance. The real work is in
    * attachedToWindowImpl, which __onAttachedToWindow_stub runs. Any throwable is rethrown
    * unchanged through sneakyThrow.
    */
   @Override
   public void onAttachedToWindow() {
      try {
         if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "19", void.class).isSupported) {
            DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(LiveCallAudioPanelActionListeningAnimView.class, this);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      try {
         if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "20", void.class).isSupported) {
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(LiveCallAudioPanelActionListeningAnimView.class, this);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Only a PLAY_END while loading starts the loop, so a transition that finishes after
    * stopLoading does not restart playback.
    */
   public final void onTransitionEvent(MarsNativePlayer.EventType type, JSONObject info) {
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{type, info, MarsNativePlayer.EventType.class, JSONObject.class, void.class}, this, quickRedirect, "18").isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onTransitionEvent, event=" + type + ", info=" + info);
         if (type == MarsNativePlayer.EventType.PLAY_END && this.mIsLoading) {
            this.playLoop();
         }

      }
   }

   public final void playLoop() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "21", void.class).isSupported) {
         if (this.mMarsNativePlayer == null) {
            LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "playLoop, mMarsNativePlayer is null");
         } else {
            // setStopPreviousPlayTask(true) replaces whatever is playing, including an unfinished
            // transition. The loop is given a repeat count of -1, against 0 for the one-shot
            // transition.
            this.mMarsNativePlayer.play((new MarsNativePlayer.PlayOptions()).setFrameRange(8, 36).setRepeatCount(-1).setStopPreviousPlayTask(true).setEventCallback(new PlayerEventForwarder(3)));
         }
      }
   }

   public final void playTransitionThenLoop() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "22", void.class).isSupported) {
         if (this.mMarsNativePlayer == null) {
            LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "playTransitionThenLoop, mMarsNativePlayer is null");
         } else {
            // Plays frames 0 to 8 once with an AudioPanelEventCallback bound to this view. The
            // loop is not queued here; onTransitionEvent starts it on PLAY_END.
            this.mMarsNativePlayer.play((new MarsNativePlayer.PlayOptions()).setFrameRange(0, 8).setRepeatCount(0).setStopPreviousPlayTask(true).setEventCallback(new AudioPanelEventCallback(this)));
         }
      }
   }

   public void setForceDarkMode(boolean forceDarkMode) {
      if (quickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(forceDarkMode), this, quickRedirect, "23", boolean.class, void.class).isSupported) {
         // Only a real change does anything. Because the assets depend on the dark flag, an
         // existing player must be rebuilt.
         if (this.mForceDarkMode != forceDarkMode) {
            LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "setForceDarkMode, forceDarkMode=" + forceDarkMode);
            this.mForceDarkMode = forceDarkMode;
            this.applyAlpha();
            if (this.mMarsNativePlayer != null) {
               // wasLoading is read before destroy, because destroy clears mIsLoading. Trace for a
               // loading, attached view flipped to dark: destroy, rebuild, then
               // startLoading(false, false) finds the new player not inited and sets pending. The
               // init callback later resumes the loop without the transition.
               boolean wasLoading = this.mIsLoading;
               this.destroyMarsNativePlayer();
               // When the view is detached, the player stays destroyed, and the next attach builds
               // it in the new mode.
               if (this.isAttachedToWindow()) {
                  this.setupMarsNativePlayer();
                  if (wasLoading) {
                     this.startLoading(false, false);
                  }
               }
            }
         }

      }
   }

   /**
    * This overload always plays the transition before the loop.
    */
   public void startLoading(boolean immediately) {
      if (quickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(immediately), this, quickRedirect, "25", boolean.class, void.class).isSupported) {
         this.startLoading(immediately, true);
      }
   }

   /**
    * With immediately true, a player is built first if none exists. Otherwise a missing player
    * only logs and the request is dropped, while mIsLoading stays true.
    */
   public void startLoading(boolean immediately, boolean playTransition) {
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{immediately, playTransition, boolean.class, boolean.class, void.class}, this, quickRedirect, "26").isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "startLoading, immediately=" + immediately + ", playTransition=" + playTransition);
         this.mIsLoading = true;
         this.mIsPendingTransition = playTransition;
         if (immediately) {
            this.setupMarsNativePlayer();
         }

         if (this.mMarsNativePlayer != null) {
            if (this.mIsInited) {
               if (playTransition) {
                  this.playTransitionThenLoop();
               } else {
                  this.playLoop();
               }
            } else {
               // The player exists but init has not reported success, so the request is
               // remembered. mIsPendingTransition was set above, so the callback replays it with
               // the same transition choice.
               this.mIsPendingLoading = true;
            }
         } else {
            LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "startLoading, mMarsNativePlayer is null");
         }

      }
   }

   public void stopLoading() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "27", void.class).isSupported) {
         LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "stopLoading");
         // Clearing the flags first stops a pending init from replaying the load and keeps a
         // finishing transition from starting the loop.
         this.mIsLoading = false;
         this.mIsPendingLoading = false;
         this.mIsPendingTransition = false;
         if (this.mMarsNativePlayer != null) {
            this.mMarsNativePlayer.stop();
         } else {
            LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "stopLoading, mMarsNativePlayer is null");
         }

      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable escape without a throws clause. The
      // method never returns; its RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
