/*
 * Adapter for a composite view that loads each mini app icon item into its image view, behaving
 * exactly like UpdateGuideIconAdapter. It passes the item's default icon, icon URL and app id to
 * the shared icon loader.
 */
package home.updateguide;

import android.content.Context;
import android.widget.ImageView;

import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.update.UpdateGuideViewHolder;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideIconAdapterAlt extends CombinationViewAdapter {
    public final UpdateGuideViewHolder viewHolder;

    public UpdateGuideIconAdapterAlt(UpdateGuideViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, Object item) {
        // Items of any other type are ignored, leaving the image view as it was.
        if (item instanceof MiniAppIconModel.IconItemModel) {
            MiniAppIconModel.IconItemModel itemModel = (MiniAppIconModel.IconItemModel) item;
            // The 5 dp value is converted with the view holder's context, not the passed one; at
            // density 3.0 it becomes about 15 px.
            ToolUtils.loadIconImage(itemModel.defaultIcon, true, itemModel.iconUrl, itemModel.appId, imageView, true, DensityUtil.dip2px(viewHolder.context, 5.0F), "myApp");
        }
    }
}
