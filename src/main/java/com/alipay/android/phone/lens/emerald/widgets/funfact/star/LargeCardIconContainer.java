/*
 * Fills one centre-cropped image view from a fun-fact item. If a callback is set and the item has
 * sub entities, the callback renders the first one at this container's current size. If that gives
 * no bitmap, the item's intent icon is loaded through ImageUtils instead.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact.star;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.List;

/**
 * The left part of the large fun-fact card: the picture of the card's first sub entity, cut from the photo by the
 * callback (LargeCardCallback.renderIcon); without one, the fun fact's own icon.
 */
public class LargeCardIconContainer extends FrameLayout {
    public final ImageView iconView;
    public LargeCardCallback callback;

    public LargeCardIconContainer(Context context) {
        super(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(LargeCardCallback callback) {
        this.callback = callback;
    }

    public void setContent(EmeraldEyesFunFactItem item) {
        List<SubEntityPB> subEntities = item.getSubEntityList();
        if (callback != null && subEntities != null && !subEntities.isEmpty()) {
            // Width and height are 0 before layout, so a call made then asks the callback for a
            // zero-sized icon.
            Bitmap icon = callback.renderIcon(subEntities.get(0), getWidth(), getHeight());
            if (icon != null) {
                iconView.setImageBitmap(icon);
                return;
            }
        }
        // With neither a rendered icon nor an intent icon, the view keeps whatever image it
        // already had.
        if (!TextUtils.isEmpty(item.getIntentIcon())) {
            ImageUtils.loadImage(item.getIntentIcon(), null, iconView, null);
        }
    }
}
