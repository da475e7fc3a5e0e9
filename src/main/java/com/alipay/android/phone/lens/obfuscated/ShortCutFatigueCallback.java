/*
 * Takes a shortcut fatigue result and, when it is usable, shows the list view's shortcut prompt.
 * It stores the result on the view, attaches click listeners to the button and close icon, and
 * sets the title text. It then fades the layout in over 250 ms and posts a runnable that fires
 * after the result's number of seconds. A null result, empty text or zero seconds leaves the view
 * untouched. Every piece of state it changes lives on the list view given at construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.fatigue.AddShortCutFatigue;
import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.android.phone.lens.emerald.utils.AnimatorUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterAdapter2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ShortCutFatigueCallback implements EmeraldEyesFilterAdapter2.OnCreateViewHolderDelegate, FatigueManager.QueryResultCallback {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The button, close icon and title are each skipped when null. shortcutLayout and mainHandler
    * are passed on as they are.
    */
   public final EmeraldEyesFilterListView2 listView;

   public ShortCutFatigueCallback(EmeraldEyesFilterListView2 listView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listView});
         if (code != null) {
            this.listView = (EmeraldEyesFilterListView2) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.listView = listView;
   }

   public void showShortCutFatigue(AddShortCutFatigue fatigue) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null
               && PatchProxy.proxy(fatigue, this, redirect, "1", AddShortCutFatigue.class, void.class).isSupported) {
            return;
         }
         // Static read; the value is not used.
         int state = EmeraldEyesFilterListView2.defaultTabType;
         EmeraldEyesFilterListView2 view = this.listView;
         // The checks run left to right, so text is read only for a non-null result. Only zero
         // seconds is rejected; a negative value passes.
         if (fatigue != null && !fatigue.text.isEmpty() && fatigue.second != 0) {
            view.shortCutFatigue = fatigue;
            View shortcutButton = view.shortcutButton;
            if (shortcutButton != null) {
               // Both controls use ShortcutClickListener and differ only in the last argument: 0
               // for the button and 1 for the close icon.
               shortcutButton.setOnClickListener(new ShortcutClickListener(view, fatigue, 0));
            }

            View shortcutCloseIcon = view.shortcutCloseIcon;
            if (shortcutCloseIcon != null) {
               shortcutCloseIcon.setOnClickListener(new ShortcutClickListener(view, fatigue, 1));
            }

            TextView shortcutTitle = view.shortcutTitle;
            if (shortcutTitle != null) {
               shortcutTitle.setText(fatigue.text);
            }

            RelativeLayout shortcutLayout = view.shortcutLayout;
            // Animates from 0.0 to 1.0 over 250 ms. The listener is added before start(), so it is
            // in place for the first animation event.
            Animator shortCutAnimator = AnimatorUtils.createFloatAnimator(shortcutLayout, 250L, 0.0F, 1.0F);
            shortCutAnimator.addListener(new AnimatorActionListener(2, shortcutLayout));
            shortCutAnimator.start();
            FilterListRunnable delayedRunnable = new FilterListRunnable(view, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(delayedRunnable);
            // The 1000L operand makes the product a long, so second 5 gives 5000 ms and large
            // values do not overflow int.
            long delayMillis = fatigue.second * 1000L;
            DexAOPEntry.hanlerPostDelayedProxy(view.mainHandler, delayedRunnable, delayMillis);
         }
      } catch (Throwable undeclared$) {
         // rethrow$ lets any throwable out unchanged.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
