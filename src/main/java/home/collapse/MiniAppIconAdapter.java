/*
 * Binds images for the combined icon view on the home "more" cell. For each item that is a
 * MiniAppIconModel.IconItemModel, it loads the icon through ToolUtils.loadIconImage. It passes the
 * default icon, the URL, the app id, a 5dp value converted to pixels with the holder's context,
 * and the "myApp" tag. Items of any other type are ignored, and the ImageView is left as it was.
 */
package home.collapse;

import android.content.Context;
import android.widget.ImageView;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.CombinationViewAdapter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppIconAdapter extends CombinationViewAdapter {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Used only for its context in the dp-to-pixel conversion.
	 */
	public final HomeMoreViewHolder holder ;

	public MiniAppIconAdapter(HomeMoreViewHolder holder) {
		super();
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
			if (code != null) {
				this.holder = (HomeMoreViewHolder) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.holder=holder;
	}

	@Override
	public void onDisplayImage(Context context, ImageView view, Object obj) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// The patch call takes one array: the three argument values at 0–2, their declared
			// types at 3–5, and the void return type at 6.
			Object[] args = new Object[7];
			args[0] = context;
			args[3] = Context.class;
			args[1] = view;
			args[4] = ImageView.class;
			args[2] = obj;
			args[5] = Object.class;
			args[6] = void.class;
			if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
				return;
			}
		}
		// Only icon item models are loaded; any other object, including null, leaves the view
		// unchanged.
		if (obj instanceof MiniAppIconModel.IconItemModel) {
			MiniAppIconModel.IconItemModel model = (MiniAppIconModel.IconItemModel) obj;
			// The 5dp value is scaled by the screen density of holder.context before it is passed
			// to the loader.
			ToolUtils.loadIconImage(model.defaultIcon, true, model.iconUrl, model.appId, view, true, DensityUtil.dip2px(holder.context, 5.0F), "myApp");
		}
	}

}
