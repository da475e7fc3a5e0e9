package com.alipay.android.phone.home.homegrid.viewholder;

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
public class IconDisplayAdapter extends CombinationViewAdapter {

    public final HomeGridRecylerViewHolder viewHolder;
    private final Map<ImageView, String> shownAppIds = new WeakHashMap<>();

    public IconDisplayAdapter(HomeGridRecylerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, Object object) {
        // Objects of any other type are ignored, and the image view is left untouched.
        if(object instanceof MiniAppIconModel.IconItemModel){
            MiniAppIconModel.IconItemModel model = (MiniAppIconModel.IconItemModel) object;

            // skip reloading when the same icon url is already displayed
            if(viewHolder.isIconCacheEnabled() && imageView != null && imageView.getDrawable() != null && TextUtils.equals(model.appId, shownAppIds.get(imageView)) && viewHolder.iconUrlCache != null && TextUtils.equals(model.iconUrl, viewHolder.iconUrlCache.get(model.appId))) {
                HomeLoggerUtils.warn("HomeGridViewHolder", "onDisplayImage same url appId:" + model.appId+" iconUrl:"+model.iconUrl);
                return;
            }

            // The 5dp value is converted to pixels first, for example 15 px at density 3.0.
            ToolUtils.loadIconImage(model.defaultIcon, true, model.iconUrl, model.appId, imageView, true, DensityUtil.dip2px(viewHolder.context, 5.0F), "myApp");
            if(imageView != null) {
                shownAppIds.put(imageView, model.appId);
            }

            // The url is recorded once loading starts, not once it succeeds. A later call with the
            // same url is skipped while the view holds any drawable and last loaded this app. The
            // cache is keyed by appId and created on first use.
            if(viewHolder.isIconCacheEnabled()) {
                if(viewHolder.iconUrlCache == null) {
                    viewHolder.iconUrlCache = new HashMap<>(4);
                }
                viewHolder.iconUrlCache.put(model.appId, model.iconUrl);
            }
        }
    }
}
