/*
 * Maps cursor offsets for a Compose text field between the raw input and a display form with
 * separator characters inserted. Each entry of offsetPairs is a Pair whose first value is an
 * offset. originalToTransformed counts the entries below the cursor and adds the separator shifts.
 * transformedToOriginal removes the shifts and looks up the entry at the resulting index.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class SegmentedOffsetMapping implements androidx.compose.ui.text.input.OffsetMapping {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   public ArrayList offsetPairs;
   public String originalText;
   public String transformedText;
   public String fallbackText;

   public SegmentedOffsetMapping(ArrayList offsetPairs, String originalText, String transformedText, String fallbackText) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{offsetPairs, originalText, transformedText, fallbackText});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.offsetPairs = offsetPairs;
      this.originalText = originalText;
      this.transformedText = transformedText;
      this.fallbackText = fallbackText;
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
      if (!pairs.isEmpty()) {
         int size = pairs.size();
         int index = 0;
         while (index < size) {
            Object item = pairs.get(index);
            index++;
            // Counts the pairs whose first value is below offset. The negative check guards the
            // counter against int overflow, in the same way as Kotlin's count.
            if (((Number) ((Pair) item).getFirst()).intValue() < offset && ++count < 0) {
               CollectionsKt.throwCountOverflow();
            }
         }
      }

      // shift past the separators in the transformed text
      if (count > 2) {
         // Example with first values 0 to 10: offset 2 gives 2 unchanged, offset 5 counts 5 and
         // becomes 6, and offset 8 counts 8 and becomes 10.
         if (count <= 6) {
            count++;
         } else {
            count += 2;
         }
      }

      // The result is capped at the length of the original text, not the transformed one.
      return RangesKt.coerceAtMost(count, this.originalText.length());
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
      // skip back over the separators in the transformed text
      if (offset > 3) {
         // Example: offset 3 stays 3, offset 5 becomes 4, and offset 10 becomes 8, which is then
         // used as a list index.
         if (offset <= 8) {
            offset--;
         } else {
            offset -= 2;
         }
      }

      int index = RangesKt.coerceAtMost(offset, this.transformedText.length());
      Pair pair = (Pair) CollectionsKt.getOrNull(this.offsetPairs, index);
      // An index past the end of the list, or a negative one, makes getOrNull return null, and the
      // result falls back to the length of fallbackText.
      return pair != null ? ((Number) pair.getFirst()).intValue() : this.fallbackText.length();
   }
}
