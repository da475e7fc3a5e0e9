/*
 * Text span that puts one Typeface on the paint used for drawing and also on the paint used for
 * measuring. Both overrides go through applyTypeface, and each method offers its call to the
 * redirect hook first.
 */
package app.text.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class TypefaceSpan2 extends MetricAffectingSpan
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Typeface typeface;

    public TypefaceSpan2(Typeface typeface1) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] {
                typeface1
            });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The typeface is stored as given, with no null check.
        this.typeface = typeface1;
    }

    public final void applyTypeface(Paint paint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(paint, this, redirect, "4", android.graphics.Paint.class, Void.TYPE).isSupported) {
            return;
        }
        // Only the typeface changes; other paint settings such as text size are left as they were.
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(textpaint, this, redirect, "2", android.text.TextPaint.class, Void.TYPE).isSupported) {
            return;
        }
        // Drawing uses the same path as measuring below, so the drawn glyphs use the typeface that
        // layout measured.
        applyTypeface(textpaint);
    }

    @Override
    public void updateMeasureState(TextPaint textpaint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(textpaint, this, redirect, "3", android.text.TextPaint.class, Void.TYPE).isSupported) {
            return;
        }
        // Measuring has to apply the same typeface as drawing, or the measured widths would not
        // match the drawn text.
        applyTypeface(textpaint);
    }
}
