/*
 * Single list row for the multi-entity card mode: a fixed 8dp icon, then, after a 6dp gap, one
 * line of 14dp text that ends in an ellipsis when too long. Callers change only the text and
 * typeface, through the two setters.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact.star;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product", BundleName = "multiplatform-phone-product_lens")
public class LargeCardContentMultiTextLayout extends LinearLayout {

    /**
     * Only the text child is kept as a field; the icon view stays local to the constructor and
     * keeps its fixed drawable.
     */
    public TextView textView;


    public LargeCardContentMultiTextLayout(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon is an 8dp square, centered against the text by the row's CENTER_VERTICAL
        // gravity.
        ImageView iconImageView = new ImageView(context);
        int iconSize = DensityUtil.dip2px(context, 8f);
        addView(iconImageView, new LinearLayout.LayoutParams(iconSize, iconSize));
        iconImageView.setImageResource(R.drawable.emerald_easteregg_multi_text_icon);

        textView = new TextView(context);
        // MATCH_PARENT width lets the text take the row width left after the icon and margin, so
        // long names are cut with the ellipsis.
        LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMarginStart(DensityUtil.dip2px(context, 6f));
        addView(textView, linearLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 14f));
        textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
