// Stand-in for the Markwon fork's image line spacing span (not in served Markwon 4.6.2): adds the
// given spacing below the last line of an image.
package io.noties.markwon.core.spans;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public class ImageLineSpacingSpan implements LineHeightSpan {
    private final int spacing;

    public ImageLineSpacingSpan(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        if (text instanceof Spanned && end >= ((Spanned) text).getSpanEnd(this)) {
            fm.descent += spacing;
            fm.bottom += spacing;
        }
    }
}
