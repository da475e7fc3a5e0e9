/*
 * Loads each icon of the composite view built by BaseAddToHomeViewHolder through ToolUtils with a
 * 5dp corner radius. In fold-grid mode it records which appId each ImageView shows and, in the
 * holder's shared map, which URL each appId last loaded, so displaying the same app with the same
 * URL again is skipped.
 */
package com.alipay.android.phone.home.addtohome;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CompositeIconAdapter extends CombinationViewAdapter {
    public final BaseAddToHomeViewHolder viewHolder;
    /**
     * Weak keys let ImageViews released by the composite view be collected without being removed
     * here.
     */
    private final Map<ImageView, String> shownAppIds = new WeakHashMap<>();

    public CompositeIconAdapter(BaseAddToHomeViewHolder addToHomeViewHolder) {
        this.viewHolder = addToHomeViewHolder;
    }

    @Override // com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter
    public void onDisplayImage(Context context, ImageView imageView, Object data) {
        // Data of any other type is ignored.
        if (data instanceof MiniAppIconModel.IconItemModel) {
            MiniAppIconModel.IconItemModel iconItem = (MiniAppIconModel.IconItemModel) data;
            // skip reloading when the same url is already shown for this app
            if (this.viewHolder.foldGridEnabled && imageView != null && imageView.getDrawable() != null && TextUtils.equals(iconItem.appId, this.shownAppIds.get(imageView)) && this.viewHolder.iconUrlMap != null && TextUtils.equals(iconItem.iconUrl, this.viewHolder.iconUrlMap.get(iconItem.appId))) {
                HomeLoggerUtils.warn(this.viewHolder.logTag, "onDisplayImage same url appId:" + iconItem.appId + " iconUrl:" + iconItem.iconUrl);
                return;
            }
            ToolUtils.loadIconImage(iconItem.defaultIcon, true, iconItem.iconUrl, iconItem.appId, imageView, true, DensityUtil.dip2px(this.viewHolder.context, 5.0f), "myApp");
            if (imageView != null) {
                this.shownAppIds.put(imageView, iconItem.appId);
            }
            // The URL is recorded right after the load call; only the fold grid fills the map,
            // created with capacity 4.
            if (this.viewHolder.foldGridEnabled) {
                if (this.viewHolder.iconUrlMap == null) {
                    this.viewHolder.iconUrlMap = new HashMap<>(4);
                }
                this.viewHolder.iconUrlMap.put(iconItem.appId, iconItem.iconUrl);
            }
        }
    }
}
