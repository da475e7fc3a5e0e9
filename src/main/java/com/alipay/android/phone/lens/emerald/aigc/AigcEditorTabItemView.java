/*
 * Tab item view that inflates its own layout, then restyles its label and icon whenever its
 * selection changes.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class AigcEditorTabItemView extends FrameLayout {
    public TextView label;
    public ImageView icon;
    /**
     * aigcType and filterItem are assigned from outside, and the getters return null until then.
     */
    public String aigcType;
    public EmeraldEyesFilterItem filterItem;
    public AigcEditorTabItemView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.layout_aigc_item, this);
        icon = findViewById(R.id.iv_tab_icon);
        label = findViewById(R.id.tv_label);
    }

    public String getAigcType() {
        return aigcType;
    }

    public EmeraldEyesFilterItem getFilterItem() {
        return filterItem;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(label != null) {
            // Cancelling first stops an unfinished fade from an earlier toggle before animating to
            // the new target alpha: 1.0 when selected, 0.6 otherwise.
            label.animate().cancel();
            label.animate().alpha(selected ? 1.0f : 0.6f).start();
        }

        if(icon != null) {
            // A null tint shows the icon's own colors when selected. Otherwise SRC_IN repaints
            // every opaque pixel in the gray color while keeping the icon's alpha shape.
            icon.setImageTintList(selected ? null :
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_666666))
            );

            icon.setImageTintMode(selected ? null : PorterDuff.Mode.SRC_IN);
        }
    }
}
