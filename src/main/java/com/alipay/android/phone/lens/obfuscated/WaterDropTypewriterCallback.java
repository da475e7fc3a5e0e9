/*
 * Reacts to typing progress from one of the two typewriters in a WaterDropTextLayoutV3 and moves
 * the layout on to its next state. Mode 0 handles the sub typewriter, whose progress is logged as
 * desc typing. Any other mode handles the main typewriter. Each branch logs, may then call
 * changeState, showPendingDesc or a full reset, and always ends by invalidating the layout.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTypewriter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class WaterDropTypewriterCallback implements WaterDropTypewriter.Callback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int mode;
   public final WaterDropTextLayoutV3 textLayout;

   public WaterDropTypewriterCallback(WaterDropTextLayoutV3 textLayout, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textLayout, Integer.valueOf(mode)});
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.textLayout = (WaterDropTextLayoutV3) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.textLayout = textLayout;
   }

   @Override
   public final void onTypeStateChanged(boolean finished, boolean empty) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // The boolean arguments and their types are passed to PatchProxy in a single array, with
      // void as the return type.
      if (redirect == null || !PatchProxy.proxy(new Object[]{finished, empty, boolean.class, boolean.class, void.class}, this, redirect, "1").isSupported) {
         if (this.mode != 0) {
            WaterDropTextLayoutV3 layout = this.textLayout;
            WaterDropTypewriter mainTypewriter = layout.mainTypewriter;
            CharSequence text = mainTypewriter.getText();
            LogCatLog.d("WaterDropTextLayoutV3", "onTyping, finished=" + finished + ", empty=" + empty + ", mid=" + layout.mid + ", text=" + text);
            // Only finished and the main typewriter's text decide the outcome; empty is logged but
            // not otherwise read. While typing, state 6 is set; once finished, non-empty text
            // moves on to the pending description, and empty text resets both typewriters.
            if (!finished) {
               layout.changeState(6);
            } else if (!TextUtils.isEmpty(text)) {
               layout.showPendingDesc();
            } else {
               // Both typewriters go back to idle with no text and index 0, so a later text starts
               // from the beginning. The sub typewriter is hidden.
               mainTypewriter.isTyping = false;
               mainTypewriter.typedIndex = 0;
               mainTypewriter.fullText = null;
               WaterDropTypewriter subTypewriter = layout.subTypewriter;
               subTypewriter.isTyping = false;
               subTypewriter.typedIndex = 0;
               subTypewriter.fullText = null;
               subTypewriter.setVisibility(View.GONE);
               layout.changeState(4);
               layout.resetLayout();
            }

            // Invalidation runs on every path of this branch, including the reset, so the view
            // redraws with its new state.
            layout.invalidate();
         } else {
            WaterDropTextLayoutV3 layout = this.textLayout;
            CharSequence text = layout.subTypewriter.getText();
            LogCatLog.d("WaterDropTextLayoutV3", "onDescTyping, finished=" + finished + ", empty=" + empty + ", mid=" + layout.mid + ", text=" + text);
            // While typing, non-empty sub text shows the pending description if one exists and
            // otherwise sets state 7, while empty sub text changes nothing; once finished, state 7
            // is always set.
            if (!finished) {
               if (!TextUtils.isEmpty(text)) {
                  if (!TextUtils.isEmpty(layout.pendingDesc)) {
                     layout.showPendingDesc();
                  } else {
                     layout.changeState(7);
                  }
               }
            } else {
               layout.changeState(7);
            }

            // Invalidation runs here even when no state changed, for example while typing with
            // empty sub text.
            layout.invalidate();
         }
      }
   }
}
