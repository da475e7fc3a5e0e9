package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The app's TextView. A scale rate enlarges or shrinks the text relative to the size it had when
 * the first rate was set; with dynamic text size on, the size also follows the system font scale.
 */
public class AUTextView extends TextView {
    private float baseTextSize = -1f;
    private float currentScaleRate = 1f;
    private float currentFontScale = 1f;

    public AUTextView(Context context) {
        super(context);
    }

    public AUTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleRate(float scaleRate) {
        if (baseTextSize < 0) {
            baseTextSize = getTextSize();
        }
        currentScaleRate = scaleRate;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * currentScaleRate * currentFontScale);
    }

    public void setDynamicTextSize(boolean dynamic) {
        if (baseTextSize < 0) {
            baseTextSize = getTextSize();
        }
        currentFontScale = dynamic ? getResources().getConfiguration().fontScale : 1f;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * currentScaleRate * currentFontScale);
    }
}
