package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Animation end listener that moves a WaterDropTextLayoutV3 through its breathing sequence. In
 * mode 0, the end of phase one starts phase two on the same layout and track data, with 400 passed
 * as the second argument. In any other mode, the end of phase two expands the layout with the
 * track data if the layout is focused and holds a pending runnable, and otherwise sets it to state
 * 2. The layout's focused, state, mid and pendingRunnable are read when the animation ends, not
 * when the listener is built.
 */
public final class WaterDropAnimationListener extends AnimatorListenerAdapter {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final EmeraldLiveCardTrackData trackData;
   public final WaterDropTextLayoutV3 layout;

   public WaterDropAnimationListener(WaterDropTextLayoutV3 layout, EmeraldLiveCardTrackData trackData, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // In the ConstructorCode path the order is mode, trackData, layout, while the constructor
         // takes layout before trackData.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, trackData, Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.trackData = (EmeraldLiveCardTrackData)code.getFieldValue(1);
            this.layout = (WaterDropTextLayoutV3)code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.layout = layout;
      this.trackData = trackData;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      ChangeQuickRedirect redirect = quickRedirect;
      // The redirect is given the animator together with its type and the void return type; if it
      // reports the call as supported, the whole body is skipped.
      if(redirect == null || !PatchProxy.proxy(animator, this, redirect, "1", Animator.class, void.class).isSupported) {
         EmeraldLiveCardTrackData trackData = this.trackData;
         WaterDropTextLayoutV3 layout = this.layout;
         switch(this.mode) {
         case 0:
            LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase1, onAnimationEnd");
            int zero = WaterDropTextLayoutV3.ZERO;
            layout.startBreathPhaseTwo(trackData, 400);
            return;
         default:
            LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase2, onAnimationEnd, mIsFocus=" + layout.focused
                  + ", mState=" + layout.state + ", mid=" + layout.mid);
            // Both conditions must hold; a focused layout with no pending runnable falls through
            // to changeState(2), as does any unfocused layout.
            if(layout.focused && layout.pendingRunnable != null) {
               layout.expand(trackData);
               return;
            }

            layout.changeState(2);
         }
      }
   }
}
