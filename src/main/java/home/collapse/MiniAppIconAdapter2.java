/*
 * Image binder for a combination view: when a data item is a mini-app icon model, its default
 * icon, icon URL and app id go to ToolUtils.loadIconImage together with the target view. The grid
 * holder passed in supplies only the context used for the dp-to-pixel conversion.
 */
package home.collapse;

import android.content.Context;
import android.widget.ImageView;

import com.alipay.android.phone.home.homegrid.viewholder.IntGridViewHolder;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppIconAdapter2 extends CombinationViewAdapter {
    public static ChangeQuickRedirect $redirectTarget;
    public final IntGridViewHolder gridHolder;

    public MiniAppIconAdapter2(IntGridViewHolder gridHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridHolder});
            if (code != null) {
                this.gridHolder = (IntGridViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.gridHolder = gridHolder;
    }

    @Override // com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter
    public void onDisplayImage(Context context, ImageView imageView, Object data) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Values fill slots 0 to 2, their types slots 3 to 5, and the return type slot 6.
            Object[] args = new Object[7];
            args[0] = context;
            args[3] = Context.class;
            args[1] = imageView;
            args[4] = ImageView.class;
            args[2] = data;
            args[5] = Object.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Any other data type, including null, leaves the image view untouched.
        if (data instanceof MiniAppIconModel.IconItemModel) {
            MiniAppIconModel.IconItemModel iconItem = (MiniAppIconModel.IconItemModel) data;
            // The 5 dp value is converted with the holder's context, which must be non-null here;
            // at a density of 3.0 it becomes about 15 px.
            ToolUtils.loadIconImage(iconItem.defaultIcon, true, iconItem.iconUrl, iconItem.appId, imageView, true, DensityUtil.dip2px(this.gridHolder.context, 5.0f), "myApp");
        }
    }
}
