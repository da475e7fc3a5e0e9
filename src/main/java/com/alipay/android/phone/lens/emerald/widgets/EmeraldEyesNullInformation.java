/*
 * Builds a vertical, horizontally centred empty-state block of a 94dp image, a 16dp white title
 * and a 14dp translucent white description, with setters to replace each one afterward.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldEyesNullInformation extends LinearLayout {
    public TextView titleView;
    public TextView descView;
    public ImageView imageView;

    public EmeraldEyesNullInformation(Context context) {
        super(context);

        // Children stack top to bottom in the order they are added: image, title, description.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new ImageView(getContext());
        // The drawable is set as background, so it is stretched to the 94dp box; setImageResource
        // does the same.
        imageView.setBackgroundResource(698679786);
        addView(imageView, new LayoutParams(DimensionUtil.dip2px(getContext(), 94f), DimensionUtil.dip2px(getContext(), 94f)));

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Text comes from getEmptyFilter under the key textTitle, with the string resource passed
        // as the second argument.
        titleView.setText(AlipayUtils.getEmptyFilter("textTitle", getContext().getString(698876105)));
        titleView.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6dp above and 5dp below the title separate it from the image and the description.
        titleParams.topMargin = DimensionUtil.dip2px(getContext(), 6f);
        titleParams.bottomMargin = DimensionUtil.dip2px(getContext(), 5f);
        addView(titleView, titleParams);

        descView = new TextView(getContext());
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Alpha 0xC6 (198 of 255) gives roughly 78% opaque white.
        descView.setTextColor(0xC6FFFFFF);
        descView.setText(AlipayUtils.getEmptyFilter("textDesc", getContext().getString(698876104)));
        LinearLayout.LayoutParams descParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(descView, descParams);
    }

    /**
     * Replaces whatever text the constructor set.
     */
    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }
    public void setDescText(CharSequence text) {
        descView.setText(text);
    }
    public void setImageResource(int resId) {
        imageView.setBackgroundResource(resId);
    }
}
