/*
 * Receives the success or failure of an ExtHub API call and handles it according to a mode chosen
 * at construction: 0 for adding a favorite, 1 for cancelling one, and any other value for adding a
 * desktop shortcut. The target is the object the result is applied to. It is a SettingsActivity
 * for modes 0 and 1 and an EmeraldEyesFilterListView2 otherwise, and it is cast to that type only
 * inside success. Failures are only logged. Successes either post a DispatchRunnable to the
 * activity's handler or hide the filter list's shortcut layout.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ApiResponseCallback implements ExtHubApiResponse {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int mode;
   /**
    * Declared loosely as KeyEvent.Callback; its actual type must match mode, because success casts
    * it without checking.
    */
   public final KeyEvent.Callback target;

   public ApiResponseCallback(KeyEvent.Callback target, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(mode)});
         if (code != null) {
            // In the ConstructorCode, field index 0 holds mode and index 1 holds target.
            this.mode = (Integer) code.getFieldValue(0);
            this.target = (KeyEvent.Callback) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void fail(JSONObject object) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(object, this, redirect, "1", JSONObject.class, void.class).isSupported) {
         int mode = this.mode;
         // Modes 0 and 1 each log one warning; any other mode, such as 2, takes the shortcut
         // branch.
         if (mode != 0) {
            if (mode != 1) {
               // Stays "null" when object is null, so the log line always has a value after its
               // prefix.
               String text = "null";
               try {
                  StringBuilder builder = new StringBuilder("addDeskTopShortcut, Notify failed called, ");
                  if (object != null) {
                     text = object.toString();
                  }

                  LogCatLog.d("EmeraldEyesFilterListView2", builder.append(text).toString());
               } catch (Throwable e) {
                  LogCatLog.e("EmeraldEyesFilterListView2",
                        new StringBuilder("addDeskTopShortcut, Notify failed called, ")
                        .append(object != null ? object.toString() : text).toString());
               }
            } else {
               LogCatLog.w("SettingsActivity", "cancelFavorite failed, result=" + object);
            }
         } else {
            LogCatLog.w("SettingsActivity", "addFavorite failed, result=" + object);
         }
      }
   }

   @Override
   public final void success(JSONObject object) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect == null || !PatchProxy.proxy(object, this, redirect, "2", JSONObject.class, void.class).isSupported) {
            int mode = this.mode;
            if (mode != 0) {
               if (mode != 1) {
                  String text = "null";
                  try {
                     // In shortcut mode the target is cast without a check; a ClassCastException
                     // here is caught below and only logged.
                     View shortcutLayout = ((EmeraldEyesFilterListView2) this.target).shortcutLayout;
                     if (shortcutLayout != null) {
                        // The shortcut layout is hidden once the request succeeds.
                        shortcutLayout.setVisibility(View.GONE);
                     }

                     StringBuilder builder = new StringBuilder("addDeskTopShortcut, Notify success called, ");
                     if (object != null) {
                        text = object.toString();
                     }

                     LogCatLog.d("EmeraldEyesFilterListView2", builder.append(text).toString());
                  } catch (Throwable e) {
                     LogCatLog.e("EmeraldEyesFilterListView2",
                           new StringBuilder("addDeskTopShortcut, Notify failed called, ")
                           .append(object != null ? object.toString() : text).toString());
                  }
                  return;
               }

               LogCatLog.i("SettingsActivity", "cancelFavorite success, result=" + object);
               // The follow-up is posted to the activity's mainHandler rather than run inline; the
               // two favorite branches differ only in the code given to DispatchRunnable, 6 for
               // cancel and 5 for add, along with this callback.
               Handler handler = ((SettingsActivity) this.target).mainHandler;
               DispatchRunnable runnable = new DispatchRunnable(6, this);
               // The new runnable is reported to DexAOPEntry and then posted through its handler
               // proxy.
               DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
               DexAOPEntry.hanlerPostProxy(handler, runnable);
            } else {
               LogCatLog.i("SettingsActivity", "addFavorite success, result=" + object);
               Handler handler = ((SettingsActivity) this.target).mainHandler;
               DispatchRunnable runnable = new DispatchRunnable(5, this);
               DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
               DexAOPEntry.hanlerPostProxy(handler, runnable);
            }
         }
      } catch (Throwable throwable) {
         // Unlike the shortcut branch, errors in the favorite branches, such as a failed cast to
         // SettingsActivity, reach this point and propagate unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
