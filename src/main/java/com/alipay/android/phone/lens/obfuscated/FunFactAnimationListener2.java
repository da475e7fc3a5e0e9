/*
 * Reacts to animation start and end on a fun-fact star view, and the mode fixed at construction
 * decides what happens. Modes 0 and 1 mark the view as animating and entering on start, make it
 * visible, and post a follow-up runnable after a delay; on end they fade out the child views. Mode
 * 2 and every other value show the moving view on start. On end they clear the animation flags,
 * hide the moving view, restore the content view and run the view's one-shot pending and end
 * callbacks. onAnimationRepeat and the four numbered event methods do nothing beyond the patch
 * check.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.NewKnowledgeAnimTimes;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FunFactAnimationListener2 implements Animation.AnimationListener {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Chooses the branch in both onAnimationStart and onAnimationEnd. 0 and 1 take the opening
    * paths, and every other value, including 2, takes the finishing path.
    */
   public final int mode;
   /**
    * Shared view whose flags, child views, handler, runnables and callbacks this listener reads
    * and writes. It must be non-null when an animation event arrives.
    */
   public final FunFactStarNewView starView;

   public FunFactAnimationListener2(FunFactStarNewView starView, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{starView, Integer.valueOf(mode)});
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.starView = (FunFactStarNewView) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.starView = starView;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
            && PatchProxy.proxy(animation, this, redirect, "5", Animation.class, void.class).isSupported) {
         return;
      }
      // Modes 0 and 1 hide the three child views by setting alpha to 0, so they keep their layout
      // space. The icon is set to GONE.
      int mode = this.mode;
      FunFactStarNewView view;
      View child;
      ImageView iconView;
      Runnable action;
      switch(mode) {
      case 0:
         view = this.starView;
         child = view.primaryView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         child = view.secondaryView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         child = view.contentView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         iconView = view.iconView;
         if (iconView != null) {
            iconView.setVisibility(View.GONE);
         }
         break;
      // On end, mode 1 does exactly what mode 0 does. The two differ only on start, in which
      // runnable they post and which field keeps it.
      case 1:
         view = this.starView;
         child = view.primaryView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         child = view.secondaryView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         child = view.contentView;
         if (child != null) {
            child.setAlpha(0.0F);
         }

         iconView = view.iconView;
         if (iconView != null) {
            iconView.setVisibility(View.GONE);
         }
         break;
      // Mode 2 and the default branch do the same work, and mode 2 only adds a log line.
      case 2:
         LogCatLog.d("FunFactStarNewView", "--->rightToLeftComing  onAnimationEnd");
         view = this.starView;
         // Clearing animating and entering reverses what onAnimationStart set in modes 0 and 1,
         // and animationFinished records that the sequence is over.
         view.animating = false;
         view.entering = false;
         view.animationFinished = true;
         child = view.movingView;
         if (child != null) {
            child.setVisibility(View.INVISIBLE);
         }

         child = view.contentView;
         if (child != null) {
            // Full alpha undoes the zero alpha set when a mode 0 or 1 animation ended.
            child.setAlpha(1.0F);
         }

         // The pending action runs before the end callback. Each field is set to null only after
         // its run() returns, so each registered action runs at most once.
         action = view.pendingEndAction;
         if (action != null) {
            action.run();
            view.pendingEndAction = null;
         }

         action = view.endCallback;
         if (action != null) {
            action.run();
            view.endCallback = null;
         }
         break;
      default:
         view = this.starView;
         view.animating = false;
         view.entering = false;
         view.animationFinished = true;
         child = view.movingView;
         if (child != null) {
            child.setVisibility(View.INVISIBLE);
         }

         child = view.contentView;
         if (child != null) {
            child.setAlpha(1.0F);
         }

         action = view.pendingEndAction;
         if (action != null) {
            action.run();
            view.pendingEndAction = null;
         }

         action = view.endCallback;
         if (action != null) {
            action.run();
            view.endCallback = null;
         }
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The result is discarded: with or without a redirect, the method has no other effect.
         boolean isSupported = PatchProxy.proxy(animation, this, redirect, "6", Animation.class, void.class).isSupported;
      }
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      // The try exists only to pass any throwable through rethrow$ unchanged.
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null
               && PatchProxy.proxy(animation, this, redirect, "7", Animation.class, void.class).isSupported) {
            return;
         }
         int mode = this.mode;
         // Default used when animTimes is null or its delaySeconds is zero or negative. For
         // example, delaySeconds 1.5 gives 1500 ms, while 0 keeps 100 ms.
         long delayMillis = 100L;
         FunFactStarNewView view;
         NewKnowledgeAnimTimes animTimes;
         Handler handler;
         FunFactStarAnimRunnable comingRunnable;
         View movingView;
         switch(mode) {
         case 0:
            view = this.starView;
            view.animating = true;
            view.entering = true;
            view.setVisibility(View.VISIBLE);
            LogCatLog.d("FunFactStarNewView", "--->rightToLeftComing");
            animTimes = view.animTimes;
            if (animTimes != null) {
               float delaySeconds = animTimes.delaySeconds;
               if (!(delaySeconds <= 0.0F)) {
                  // The long cast drops any fraction of a millisecond.
                  delayMillis = (long)(delaySeconds * 1000.0F);
               }
            }
            handler = view.handler;
            // Mode 0 posts a runnable built with mode 1 and keeps it in rightToLeftRunnable, so
            // the view holds a reference to the posted task.
            comingRunnable = new FunFactStarAnimRunnable(view, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(comingRunnable);
            view.rightToLeftRunnable = comingRunnable;
            DexAOPEntry.hanlerPostDelayedProxy(handler, comingRunnable, delayMillis);
            break;
         case 1:
            view = this.starView;
            view.animating = true;
            view.entering = true;
            view.setVisibility(View.VISIBLE);
            LogCatLog.d("FunFactStarNewView", "--->leftToRightComing");
            animTimes = view.animTimes;
            if (animTimes != null) {
               float delaySeconds = animTimes.delaySeconds;
               if (!(delaySeconds <= 0.0F)) {
                  delayMillis = (long)(delaySeconds * 1000.0F);
               }
            }
            handler = view.handler;
            // Mirrors mode 0, but posts a runnable built with mode 0 and keeps it in
            // leftToRightRunnable.
            comingRunnable = new FunFactStarAnimRunnable(view, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(comingRunnable);
            view.leftToRightRunnable = comingRunnable;
            DexAOPEntry.hanlerPostDelayedProxy(handler, comingRunnable, delayMillis);
            break;
         case 2:
            LogCatLog.d("FunFactStarNewView", "--->rightToLeftComing  onAnimationStart");
            // On start, these modes only reveal the moving view; the end handler hides it again.
            movingView = this.starView.movingView;
            if (movingView != null) {
               movingView.setVisibility(View.VISIBLE);
            }
            break;
         default:
            movingView = this.starView.movingView;
            if (movingView != null) {
               movingView.setVisibility(View.VISIBLE);
            }
         }
      } catch (Throwable undeclared$) {
         // rethrow$ lets checked throwables leave unchanged, even though the overridden signature
         // declares none.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * The four numbered event methods consult only the patch redirect, each with its own index from
    * 1 to 4, and otherwise do nothing.
    */
   public final void onFirstAnimationEvent(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean isSupported = PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported;
      }
   }

   public final void onFourthAnimationEvent(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean isSupported = PatchProxy.proxy(animation, this, redirect, "4", Animation.class, void.class).isSupported;
      }
   }

   public final void onSecondAnimationEvent(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean isSupported = PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class).isSupported;
      }
   }

   public final void onThirdAnimationEvent(Animation animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean isSupported = PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported;
      }
   }

   /**
    * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
    * declared RuntimeException is never returned; it exists only so callers can write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
