/*
 * Clickable text span that retries a load for one item of a ProfileNestedHolder. Mode 0 queries
 * the holder's favorite view model again, and any other mode submits a task to its creation view
 * model. onClick picks the branch and sets the holder's matching flag only once the request has
 * been issued. The paint methods only consult PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ProfileNestedSpan extends ClickableSpan {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int mode;
   public final ProfileNestedHolder holder;
   /**
    * Item identifier passed to whichever view model the mode selects.
    */
   public final long itemId;

   public ProfileNestedSpan(ProfileNestedHolder holder, long itemId, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, Long.valueOf(itemId), Integer.valueOf(mode)});
         if (code != null) {
            // The ConstructorCode keeps its fields in the order mode, itemId, holder, which
            // differs from the parameter order.
            this.mode = (Integer) code.getFieldValue(0);
            this.itemId = (Long) code.getFieldValue(1);
            this.holder = (ProfileNestedHolder) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.holder = holder;
      this.itemId = itemId;
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            if (this.mode == 0) {
               LogCatLog.d("ProfileNestedHolder", "onClick, retry");
               ProfileNestedHolder holder = this.holder;
               FavoriteViewModel favoriteViewModel = holder.favoriteViewModel;
               // With no favorite view model the click does nothing, and favoriteEditing keeps its
               // previous value.
               if (favoriteViewModel != null) {
                  favoriteViewModel.query(this.itemId);
                  // Set only after query returns, so a query that throws leaves the flag
                  // unchanged.
                  holder.favoriteEditing = true;
               }
            } else {
               LogCatLog.d("ProfileNestedHolder", "onClick, retry");
               ProfileNestedHolder holder = this.holder;
               CreationViewModel creationViewModel = holder.creationViewModel;
               if (creationViewModel != null) {
                  // The task wraps the view model, the item id and a third argument of 0, and it
                  // is handed to the static submitTask.
                  ViewModelTask task = new ViewModelTask(creationViewModel, this.itemId, 0);
                  DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                  CreationViewModel.submitTask(task);
                  // As in the favorite branch, the flag changes only when a task was actually
                  // submitted.
                  holder.historyLoading = true;
               }
            }
         }
      } catch (Throwable throwable) {
         // rethrow never returns; any throwable from the view models leaves onClick unwrapped.
         throw rethrow(throwable);
      }
   }

   // The default link styling is left out on purpose
   @Override
   public final void updateDrawState(TextPaint paint) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Only PatchProxy is consulted here; with or without a redirect, the paint is not changed
         // by this method.
         boolean supported = PatchProxy.proxy(paint, this, redirect, "4", TextPaint.class, void.class).isSupported;
      }
   }

   /**
    * Apart from consulting PatchProxy under key 1, does nothing to the paint; applyLinkStyle below
    * does the same under key 2.
    */
   public final void applyTextPaint(TextPaint paint) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean supported = PatchProxy.proxy(paint, this, redirect, "1", TextPaint.class, void.class).isSupported;
      }
   }

   public final void applyLinkStyle(TextPaint paint) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         boolean supported = PatchProxy.proxy(paint, this, redirect, "2", TextPaint.class, void.class).isSupported;
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
