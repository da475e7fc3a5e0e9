/*
 * Binds one feedback list item to a selection callback, so a click handler that takes no arguments
 * can still report which item was chosen. invoke passes the stored list, the index boxed as
 * Integer, and the item to onItemSelected, and does nothing when the callback is null. All fields
 * are final and set once: by the constructor, or from the patch's field values when PatchProxy
 * takes the constructor.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FeedbackItemAction implements Function0 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int kind;
   public final Function3 onItemSelected;
   public final List items;
   public final int index;
   public final AUFeedbackListItem item;

   public FeedbackItemAction(Function3 onItemSelected, List items, int index, AUFeedbackListItem item, int kind) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{onItemSelected, items, Integer.valueOf(index), item, Integer.valueOf(kind)});
         if (code != null) {
            // Every final field must be assigned on this path. Values are read by position 0 to 4
            // and cast, so a wrong type, or a null for kind or index, throws.
            this.kind = (Integer) code.getFieldValue(0);
            this.onItemSelected = (Function3) code.getFieldValue(1);
            this.items = (List) code.getFieldValue(2);
            this.index = (Integer) code.getFieldValue(3);
            this.item = (AUFeedbackListItem) code.getFieldValue(4);
            code.afterSuper(this);
            return;
         }
      }
      this.kind = kind;
      this.onItemSelected = onItemSelected;
      this.items = items;
      this.index = index;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Zero and non-zero kind lead to the same call. For example, kind 1 with index 2 invokes
      // onItemSelected(items, 2, item) exactly as kind 0 would.
      if (this.kind != 0) {
         Function3 callback = this.onItemSelected;
         if (callback != null) {
            Integer boxedIndex = this.index;
            callback.invoke(this.items, boxedIndex, this.item);
         }
         // Returns Unit even when the callback is null, so callers never receive null.
         return Unit.INSTANCE;
      }
      Function3 callback = this.onItemSelected;
      if (callback != null) {
         Integer boxedIndex = this.index;
         callback.invoke(this.items, boxedIndex, this.item);
      }
      return Unit.INSTANCE;
   }
}
