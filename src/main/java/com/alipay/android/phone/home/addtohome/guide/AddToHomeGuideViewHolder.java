/*
 * Sizes and binds the guide dialog's variant of the add-to-home item view. Fixed dimension
 * resources are multiplied by the holder's scale factor to size the item, the icon, the bottom
 * spacer and the name label. The display model from the adapter controls text resizing.
 * updateLayoutSize reloads the scale from HomeScaleUtil before it sizes anything, while
 * createLayoutParams uses whatever value scale holds at that moment. When no app is selected,
 * binding restores full opacity.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeGuideViewHolder extends BaseAddToHomeViewHolder {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once from the adapter's model when the holder is created, and used here only to resize
     * the name text.
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;

    public AddToHomeGuideViewHolder(View view, HomeRevisionUtils.GridDisplayModel gridDisplayModel) {
        super(view);
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{view, gridDisplayModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.gridDisplayModel = gridDisplayModel;
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder
    public RelativeLayout.LayoutParams createLayoutParams(boolean F2F) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(F2F), this, $redirectTarget, "1", boolean.class, RelativeLayout.LayoutParams.class);
            if (proxy.isSupported) {
                return (RelativeLayout.LayoutParams) proxy.result;
            }
        }
        // Multiplying as a float and then casting truncates, so 61 px at scale 1.1 (67.1) becomes
        // 67.
        int width = (int) (((float) this.context.getResources().getDimensionPixelOffset(R.dimen.grid_default_item_width)) * this.scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.topMargin = (int) (((float) this.context.getResources().getDimensionPixelOffset(R.dimen.addtohome_item_top_margin)) * this.scale);
        // These two rules place the item against its parent: one for vertical placement, one for
        // horizontal.
        layoutParams.addRule(10);
        layoutParams.addRule(14);
        return layoutParams;
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder
    public void updateLayoutSize(boolean isItemExposure) {
        if ($redirectTarget == null || !PatchProxy.proxy(Boolean.valueOf(isItemExposure), this, $redirectTarget, "2", boolean.class, void.class).isSupported) {
            // The scale is reloaded first so that every size below uses the current value rather
            // than a stale one.
            this.scale = HomeScaleUtil.getScale();
            Context context = this.itemView.getContext();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
            // The icon's height and width come from the same resource, so it stays square at any
            // scale.
            layoutParams.height = (int) (((float) context.getResources().getDimensionPixelOffset(R.dimen.addtohome_icon_size)) * this.scale);
            layoutParams.width = (int) (((float) context.getResources().getDimensionPixelOffset(R.dimen.addtohome_icon_size)) * this.scale);
            layoutParams.topMargin = (int) (((float) context.getResources().getDimensionPixelOffset(R.dimen.addtohome_icon_bottom_margin)) * this.scale);
            this.iconView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams bottomLayoutParams = this.bottomView.getLayoutParams();
            // The bottom spacer's height is set equal to the icon's scaled top margin, so both
            // spacings change together.
            bottomLayoutParams.height = layoutParams.topMargin;
            this.bottomView.setLayoutParams(bottomLayoutParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.nameView.getLayoutParams();
            // Only the top margin is set. The left, right and bottom margins are reset to zero.
            params.setMargins(0, (int) (((float) this.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.addtohome_name_top_margin)) * this.scale), 0, 0);
            this.nameView.setLayoutParams(params);
            // Text size follows the same scale, adjusted by the display model.
            ViewUtils.resizeTextView(this.nameView, this.scale, this.gridDisplayModel);
            ViewUtils.resizeTextView(this.nameView, this.scale, this.gridDisplayModel);
        }
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder
    public void bindWithCompare(BaseGridItemModel appModel, BaseGridItemModel selectedApp) {
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{appModel, selectedApp, BaseGridItemModel.class, BaseGridItemModel.class, void.class}, this, $redirectTarget, "3").isSupported) {
            super.bindWithCompare(appModel, selectedApp);
            if (selectedApp == null) {
                this.rootLayout.setAlpha(1.0F);
            }
        }
    }
}
