// Stand-in for the Markwon fork's inline code span with rounded corners (not in served Markwon
// 4.6.2): draws the text in the theme's code style over a rounded rectangle of the code background.
package io.noties.markwon.core.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import io.noties.markwon.core.MarkwonTheme;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private final MarkwonTheme theme;
    private final int radius;
    private final int padding;
    private final TextPaint codePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public RoundedBackgroundSpan(MarkwonTheme theme, int radius, int padding) {
        this.theme = theme;
        this.radius = radius;
        this.padding = padding;
    }

    private Paint codePaint(Paint paint) {
        codePaint.set(paint);
        theme.applyCodeTextStyle(codePaint);
        return codePaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(codePaint(paint).measureText(text, start, end)) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = codePaint(paint);
        float width = p.measureText(text, start, end) + 2 * padding;
        int color = p.getColor();
        p.setColor(theme.getCodeBackgroundColor(p));
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, p);
        p.setColor(color);
        canvas.drawText(text, start, end, x + padding, y, p);
    }
}
