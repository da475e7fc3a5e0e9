/*
 * Maps cursor offsets for a Compose text field using a list of Pairs whose first values are
 * original-text offsets, with no separator adjustment. originalToTransformed counts the entries
 * below the offset. transformedToOriginal uses the offset as an index and reads that entry.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SimpleOffsetMapping implements androidx.compose.ui.text.input.OffsetMapping {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   public ArrayList offsetPairs;
   public String text;

   public SimpleOffsetMapping(ArrayList offsetPairs, String text) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{offsetPairs, text});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.offsetPairs = offsetPairs;
      this.text = text;
   }

   @Override
   public final int originalToTransformed(int offset) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "1", int.class, int.class);
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      ArrayList pairs = this.offsetPairs;
      int count = 0;
      // An empty list maps every offset to 0.
      if (pairs.isEmpty()) {
         return 0;
      }
      int size = pairs.size();
      int index = 0;
      while (index < size) {
         Object item = pairs.get(index);
         index++;
         // Example with first values [0, 1, 3]: offset 2 counts 0 and 1 and returns 2, and offset
         // 4 returns 3. The negative check guards the counter against int overflow.
         if (((Number) ((Pair) item).getFirst()).intValue() < offset && ++count < 0) {
            CollectionsKt.throwCountOverflow();
         }
      }

      return count;
   }

   @Override
   public final int transformedToOriginal(int offset) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "2", int.class, int.class);
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      // Example with first values [0, 1, 3]: offset 2 returns 3. Offset 3 or more, or a negative
      // offset, gets null and returns the length of text.
      Pair pair = (Pair) CollectionsKt.getOrNull(this.offsetPairs, offset);
      return pair != null ? ((Number) pair.getFirst()).intValue() : this.text.length();
   }
}
