/*
 * Draws an inline image whose vertical place in the line comes from the alignment given at
 * construction; the one-argument constructor picks ALIGN_TOP. draw measures the font, works out a
 * vertical offset for that alignment, and paints the drawable at that offset inside a saved canvas
 * state.
 */
package com.pelrilia.leopard.markdownintegration.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务")
public class SuperscriptImageSpan extends ImageSpan {

  public static final int ALIGN_CENTER = 2;
  public static final int ALIGN_TOP = 16;

  public SuperscriptImageSpan(Drawable d) {
    super(d, ALIGN_TOP);
  }

  public SuperscriptImageSpan(Drawable d, int verticalAlignment) {
    super(d, verticalAlignment);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {
    Drawable drawable = getDrawable();
    int fontAscent = paint.getFontMetricsInt().top;
    int fontDescent = paint.getFontMetricsInt().bottom;
    // Font top is negative and bottom positive, so the difference is the full font extent; for
    // example, top -20 and bottom 5 give 25.
    int yHeight = fontDescent - fontAscent;
    // Paired with restore below so the translation does not carry over to later text drawing on
    // the same canvas.
    canvas.save();
    Rect rect = drawable.getBounds();
    int baseTranslationY = bottom - rect.bottom;
    // ALIGN_TOP and any other alignment draw at the line top
    int translationY = top;
    if (mVerticalAlignment == ALIGN_BASELINE) {
      int descent = paint.getFontMetricsInt().descent;
      // Lifts the image from the line bottom by the font descent; for example, bottom 100,
      // rect.bottom 40 and descent 6 give 54.
      translationY = baseTranslationY - descent;
    } else if (mVerticalAlignment == ALIGN_CENTER) {
      // Centres the image on the middle of the font extent, measured from the line top; top 0,
      // yHeight 25 and height 16 give 0 + 12 - 8 = 4, using integer division.
      translationY = top + yHeight/2 - rect.height()/2;
    } else if (mVerticalAlignment == ALIGN_BOTTOM) {
      translationY = bottom - rect.bottom;
    }
    canvas.translate(x, translationY);
    drawable.draw(canvas);
    canvas.restore();
  }

}
