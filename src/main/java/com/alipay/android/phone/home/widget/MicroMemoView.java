/*
 * The constructor fixes the style once: a single line ending in an ellipsis, centred text of size
 * 9, 3dp side padding and a 6dp-rounded background. setData then only changes the text and the two
 * colours, on the same background drawable.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/** The small memo (selling point / capsule) tag on an app cell: one line of text on a rounded background. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MicroMemoView extends AUTextView {
    /**
     * Kept in a field so setData can recolour this one drawable instead of setting a new
     * background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public MicroMemoView(Context context) {
        this(context, null);
    }

    public MicroMemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setTextSize(9.0f);
        int padH = DensityUtil.dip2px(context, 3.0f);
        setPadding(padH, 0, padH, 0);
        background.setCornerRadius(DensityUtil.dip2px(context, 6.0f));
        setBackground(background);
    }

    /** Text with its colour and background colour (0 = transparent). */
    public void setData(String memo, int textColor, int backgroundColor) {
        setText(memo);
        setTextColor(textColor);
        // Only the fill colour changes; the corner radius set in the constructor is kept.
        background.setColor(backgroundColor);
    }
}
