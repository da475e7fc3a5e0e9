/*
 * Computes the widest measured width, as an Integer, among a list of strings drawn at one font
 * size and weight. For each string it looks up a Pair of the text and the SizeUnit-wrapped font
 * size in measureCache. On a miss it measures the text with TextMeter, takes the width from the
 * packed size and stores it. An empty list yields 0.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import lib.state.CacheMap;
import lib.text.StyledText;
import lib.text.TextMeter;
import lib.unit.SizeUnit;

public final class MaxTextWidthCalculator implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public List textList;

  public long fontSize;

  /**
   * Shared across invokes, so a text and size pair is measured at most once while its entry stays
   * in the map; values must be Numbers, since reads cast to Number.
   */
  public CacheMap measureCache;

  public TextMeter textMeasurer;

  public FontWeight fontWeight;

  public MaxTextWidthCalculator(
      List list,
      long j,
      CacheMap cacheMap,
      TextMeter textMeasurer,
      FontWeight fontWeight) {
    ChangeQuickRedirect changeQuickRedirect = MaxTextWidthCalculator.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
          new Object[]{list, Long.valueOf(j), cacheMap, textMeasurer, fontWeight});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.textList = list;
    this.fontSize = j;
    this.measureCache = cacheMap;
    this.textMeasurer = textMeasurer;
    this.fontWeight = fontWeight;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect changeQuickRedirect = MaxTextWidthCalculator.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    Iterator listIterator = textList.iterator();
    Integer num = null;
    // The first string seeds num and the inner loop then drains the iterator, so this outer body
    // runs at most once.
    while (listIterator.hasNext()) {
      String str = (String) listIterator.next();
      long j = fontSize;
      Pair firstPair = TuplesKt.to(str, SizeUnit.wrap(j));
      Object cached = measureCache.get(firstPair);
      // On a miss the width is measured and cached before use; on a hit no StyledText or TextStyle
      // is built.
      if (cached == null) {
        StyledText annotatedString = new StyledText(str, null, 2, null);
        TextStyle textStyle = new TextStyle(
            0L, j, fontWeight, null, null, null, null, 0L,
            null, null, null, 0L, null, null, null,
            0, 0, 0L, null, null, null,
            0, 0, null, 16777209, null);
        // The high 32 bits of the packed size hold the width.
        int C = (int) (TextMeter.measure(
            textMeasurer, annotatedString, textStyle, 0, false,
            1, null, 0L, null,
            null, null, false, 2028, null)
            .getSize() >> 32);
        cached = Integer.valueOf(C);
        measureCache.put(firstPair, cached);
      }
      num = Integer.valueOf(((Number) cached).intValue());
      // Running maximum over the remaining strings: with widths 40, 72 and 55, num starts at 40,
      // becomes 72, and stays 72.
      while (listIterator.hasNext()) {
        String str2 = (String) listIterator.next();
        Pair pair = TuplesKt.to(str2, SizeUnit.wrap(j));
        Object cached2 = measureCache.get(pair);
        if (cached2 == null) {
          StyledText annotatedString2 = new StyledText(str2, null, 2, null);
          TextStyle textStyle2 = new TextStyle(
              0L, j, fontWeight, null, null, null, null, 0L,
              null, null, null, 0L, null, null, null,
              0, 0, 0L, null, null, null,
              0, 0, null, 16777209, null);
          int C2 = (int) (TextMeter.measure(
              textMeasurer, annotatedString2, textStyle2, 0, false,
              1, null, 0L, null,
              null, null, false, 2028, null)
              .getSize() >> 32);
          cached2 = Integer.valueOf(C2);
          measureCache.put(pair, cached2);
        }
        Integer num2 = Integer.valueOf(((Number) cached2).intValue());
        // The comparison is strict, so a tie keeps the value already held.
        if (num.compareTo(num2) < 0) {
          num = num2;
        }
      }
    }
    // num is null only when the list had no elements, which gives 0.
    return num != null ? Integer.valueOf(num.intValue()) : 0;
  }
}
