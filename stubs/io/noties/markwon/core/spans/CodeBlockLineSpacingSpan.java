// Stand-in for the Markwon fork's code block line spacing span (not in served Markwon 4.6.2): makes
// room for the block's header above its first line and adds spacing below its last line.
package io.noties.markwon.core.spans;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public class CodeBlockLineSpacingSpan implements LineHeightSpan {
    private final int headerHeight;
    private final int spacing;

    public CodeBlockLineSpacingSpan(int headerHeight, int spacing) {
        this.headerHeight = headerHeight;
        this.spacing = spacing;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        if (start == spanned.getSpanStart(this)) {
            fm.ascent -= headerHeight + spacing;
            fm.top -= headerHeight + spacing;
        }
        if (end >= spanned.getSpanEnd(this)) {
            fm.descent += spacing;
            fm.bottom += spacing;
        }
    }
}
