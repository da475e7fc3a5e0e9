package com.alipay.mobile.antui.iconfont;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** An icon drawn from an icon font glyph (its unicode text), with the glyph's color and size; or a drawable. */
public class AUIconView extends TextView {
    public AUIconView(Context context) {
        this(context, null);
    }

    public AUIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setIconfontUnicode(String unicode) {
        setText(unicode);
    }

    public void setIconfontColor(int color) {
        setTextColor(color);
    }

    public void setIconfontColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    /** @param sizePx the glyph size in pixels */
    public void setIconfontSize(float sizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    /** @param size a dimension such as "16dp", "14sp" or "20px" (plain numbers are dp) */
    public void setIconfontSize(String size) {
        String s = size.trim().toLowerCase();
        int unit = s.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : s.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        setTextSize(unit, Float.parseFloat(s.replaceAll("[a-z]", "")));
    }

    public void setFakeBoldText() {
        setFakeBoldText(true);
    }

    /** A glyph view has no children to clip: the padding stays a plain inset. */
    public void setClipToPadding(boolean clip) {
    }

    public void setFakeBoldText(boolean bold) {
        getPaint().setFakeBoldText(bold);
        invalidate();
    }

    /** Shows a drawable in place of the glyph. */
    public void setImageDrawable(Drawable drawable) {
        setText("");
        setBackground(drawable);
    }
}
