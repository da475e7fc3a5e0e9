/*
 * A selectable profile header tab built in code: a vertical, centered stack of a single-line white
 * title with an indicator bar below it. setSelected changes both parts together. When selected,
 * the bar shows and the title is bold and fully opaque. When unselected, the bar is hidden and the
 * title is regular at 45% opacity. The constructor ends in the unselected state.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product",  Product = ":multiplatform-phone-product_lens")
public final class ProfileHeaderTabItemView extends LinearLayout {
    public TextView titleView;
    public View indicatorView;

    /**
     * Children are added title first, then indicator, so with vertical orientation the indicator
     * sits under the text.
     */
    public ProfileHeaderTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Turns off the extra font padding, so the indicator's top margin is measured from the
        // text's own bounds and not from padded line bounds.
        titleView.setIncludeFontPadding(false);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        indicatorView = new View(getContext());
        indicatorView.setId(View.generateViewId());
        indicatorView.setBackgroundResource(R.drawable.profile_resident_favorite_indicator);
        // The indicator's width, height and gap all come from dimension resources, converted to
        // whole pixels.
        int indicatorWidth = getResources().getDimensionPixelSize(R.dimen.profile_header_tab_indicator_width);
        int indicatorHeight = getResources().getDimensionPixelSize(R.dimen.profile_header_tab_indicator_height);
        LayoutParams indicatorParams = new LayoutParams(indicatorWidth, indicatorHeight);
        indicatorParams.topMargin = getResources().getDimensionPixelSize(R.dimen.profile_header_tab_indicator_top_margin);
        addView(indicatorView, indicatorParams);

        // Runs the override below, so every new tab starts unselected: indicator hidden but still
        // taking space, and title dimmed.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // When a patch redirect is installed and reports the call as handled, it replaces the
        // whole body, including the super call.
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(selected), this, changeQuickRedirect, "1", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }

        super.setSelected(selected);

        final TextView iTitleView = this.titleView;
        final View iIndicatorView = this.indicatorView;

        if (selected) {
            iIndicatorView.setVisibility(View.VISIBLE);
            iTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            iTitleView.setAlpha(1f);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's height in the layout, so the title
            // does not shift when selection changes.
            iIndicatorView.setVisibility(View.INVISIBLE);
            iTitleView.setTypeface(Typeface.DEFAULT);
            iTitleView.setAlpha(0.45f);
        }
    }

    public void setText(final int resId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(resId), this, changeQuickRedirect, "2", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        // Takes a string resource id, not literal text.
        titleView.setText(resId);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
