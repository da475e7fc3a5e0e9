// Stand-in for the Markwon fork's block header span (not in served Markwon 4.6.2): draws a header bar
// (title, copy icon, and the magnify icon when the theme shows it) above a code block or table, and a
// tap on the block hands its content to onMagnifyClicked (magnify shown) or onCopyClicked.
package io.noties.markwon.core.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import io.noties.markwon.core.MarkwonHeaderTheme;

public class CodeBlockHeaderSpan extends ClickableSpan implements LeadingMarginSpan {
    protected final MarkwonHeaderTheme headerTheme;
    protected final boolean darkTheme;
    protected Drawable copyIcon;
    protected Drawable magnifyIcon;

    public CodeBlockHeaderSpan(Context context, MarkwonHeaderTheme headerTheme, boolean darkTheme) {
        this.headerTheme = headerTheme;
        this.darkTheme = darkTheme;
        initCopyIcon(context);
        if (headerTheme.isShowMagnifyIcon()) {
            initMagnifyIcon(context);
        }
    }

    public void initCopyIcon(Context context) {
    }

    public void initMagnifyIcon(Context context) {
    }

    public String getOriginalBlockContent(TextView widget) {
        return widget.getText().toString();
    }

    public String getBlockContent(View widget, Spanned buffer, int spanStart) {
        int end = buffer.getSpanEnd(this);
        return end > spanStart ? buffer.subSequence(spanStart, end).toString() : "";
    }

    public String getBlockContent(View widget, int tableNumber) {
        return "";
    }

    public String getBlockTitle(CharSequence text, int startPos) {
        return "";
    }

    public int getHeaderTextLeftPadding() {
        return headerTheme.getIconSpacing();
    }

    public int getBackgroundColor() {
        return headerTheme.getBackgroundColor();
    }

    public void onCopyClicked(View view, String originalBlockText) {
    }

    public void onMagnifyClicked(View view, String content) {
    }

    @Override
    public void onClick(View widget) {
        if (!(widget instanceof TextView) || !(((TextView) widget).getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) ((TextView) widget).getText();
        String content = getBlockContent(widget, text, text.getSpanStart(this));
        if (headerTheme.isShowMagnifyIcon()) {
            onMagnifyClicked(widget, content);
        } else {
            onCopyClicked(widget, content);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int height = headerTheme.getHeaderHeight();
        int right = layout.getWidth();
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        float size = p.getTextSize();
        p.setStyle(Paint.Style.FILL);
        p.setColor(getBackgroundColor());
        float r = headerTheme.getCornerRadius();
        c.drawRoundRect(0, top, right, top + height, r, r, p);
        p.setColor(headerTheme.getTextColor());
        p.setTextSize(headerTheme.getTextSize());
        Paint.FontMetrics fm = p.getFontMetrics();
        float textBaseline = top + (height - fm.ascent - fm.descent) / 2f;
        c.drawText(getBlockTitle(text, start), getHeaderTextLeftPadding(), textBaseline, p);
        int iconRight = right - headerTheme.getIconSpacing();
        for (Drawable icon : new Drawable[]{copyIcon, magnifyIcon}) {
            if (icon == null) {
                continue;
            }
            int w = icon.getBounds().width();
            int h = icon.getBounds().height();
            c.save();
            c.translate(iconRight - w, top + (height - h) / 2f);
            icon.draw(c);
            c.restore();
            iconRight -= w + headerTheme.getIconSpacing();
        }
        p.setStyle(style);
        p.setColor(color);
        p.setTextSize(size);
    }
}
